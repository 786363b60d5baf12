/*
 * Shows a Wi-Fi network list: onCreate wraps the WifiManager in a CallbackAdapter, turns Wi-Fi on
 * and starts a scan, then sets up a reversed vertical RecyclerView with a MultiTypeAdapter and a
 * ripple animation. Scan, connectivity and Bluetooth broadcasts reach three WifiScanReceiver
 * instances, which onResume registers and onPause unregisters as a matched set. The static
 * dataLoaded flag decides whether onResume starts BluetoothInitTask, and onStop calls b() on the
 * link from C2_2.c when there is one.
 */
package com.quavovex.bisoftsuite.activity;

import app.adapter.MultiTypeAdapter;

import app.listeners.BluetoothInitTask;
import app.listeners.WifiClickListener;
import app.listeners.WifiScanReceiver;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity2;

import broadcast.LocalBroadcast;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.custom.RippleBackground;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import java.util.ArrayList;

import library.version.CallbackAdapter;

public class WifisettingActivity extends BaseActivity2 {

    public final ArrayList<ScanResult> scanResults = new ArrayList<>();

    public RecyclerView wifiList;
    public MultiTypeAdapter wifiAdapter;
    public C2_2 bluetoothLink;
    public CallbackAdapter wifiHelper;
    public RippleBackground rippleView;
    public Button refreshButton;

    public ImageView backButton;

    /**
     * Static, so it is shared by all instances; while it is false, every onResume starts a new
     * BluetoothInitTask.
     */
    public static boolean dataLoaded;

    /**
     * One receiver class serves three roles, told apart only by the int passed in; each is
     * unregistered in onPause from the same registry onResume added it to.
     */
    public final WifiScanReceiver wifiReceiver = new WifiScanReceiver(this, 2);

    public final WifiScanReceiver localReceiver = new WifiScanReceiver(this, 0);

    public final WifiScanReceiver bluetoothReceiver = new WifiScanReceiver(this, 1);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_setting);
        CallbackAdapter wifiHelper = new CallbackAdapter(1);
        // The manager is stored in the helper's target field, so it is reached by casting target
        // back to WifiManager, as the next lines do.
        wifiHelper.target = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        ((WifiManager) wifiHelper.target).setWifiEnabled(true);
        this.wifiHelper = wifiHelper;
        ((WifiManager) wifiHelper.target).startScan();
        this.bluetoothLink = C2_2.c(this);
        this.backButton = (ImageView) findViewById(R.id.btn_back_setting1);
        this.rippleView = (RippleBackground) findViewById(R.id.ripple2);
        this.refreshButton = (Button) findViewById(R.id.btn_rescan);
        this.wifiList = (RecyclerView) findViewById(R.id.wifi_listview);

        // Orientation 1 is LinearLayoutManager.VERTICAL; with reverse layout the list fills from
        // the bottom, so the first adapter item appears at the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        layoutManager.setOrientation(1);
        layoutManager.setReverseLayout(true);
        this.wifiList.setLayoutManager(layoutManager);
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(this, 3);
        this.wifiAdapter = multiTypeAdapter;
        this.wifiList.setAdapter(multiTypeAdapter);
        this.rippleView.startRippleAnimation();
        this.refreshButton.setOnClickListener(new WifiClickListener(this, 0));
        this.backButton.setOnClickListener(new WifiClickListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Uses the same registries as onResume: the system for wifiReceiver and bluetoothReceiver,
        // LocalBroadcast for localReceiver.
        unregisterReceiver(this.wifiReceiver);
        LocalBroadcast.getInstance(this).unregisterReceiver(this.localReceiver);
        unregisterReceiver(this.bluetoothReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        wifiFilter.addAction("android.net.wifi.SCAN_RESULTS");
        wifiFilter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(this.wifiReceiver, wifiFilter);
        LocalBroadcast.getInstance(this).registerReceiver(this.localReceiver, AiModeFragment.createBluetoothFilter());
        WifiScanReceiver bluetoothStateReceiver = this.bluetoothReceiver;
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        intentFilter2.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        registerReceiver(bluetoothStateReceiver, intentFilter2);
        if (!dataLoaded) {
            new BluetoothInitTask(this, 1).execute();
        }
    }

    @Override
    public final void onStop() {
        C2_2 bluetoothLink = this.bluetoothLink;
        if (bluetoothLink != null) {
            bluetoothLink.b();
        }
        super.onStop();
    }
}
