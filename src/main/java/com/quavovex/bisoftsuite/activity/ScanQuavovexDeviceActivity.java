/*
 * Searches for Bluetooth LE devices while a ripple animation plays. onCreate asks for location
 * permissions and starts a high-accuracy location settings check whose result goes to
 * LocationResultCallback. It then gets the Bluetooth adapter, or finishes when BLE is missing.
 * Scanning starts in onResume and again once both location permissions are granted, and stops in
 * onPause. Each start also posts a DispatchRunnable through scanHandler 10 seconds later, and scan
 * results arrive at scanCallback.
 */
package com.quavovex.bisoftsuite.activity;

import C3.B_2;

import app.listeners.ConfirmDialogListener;
import app.listeners.BleScanCallback;
import app.listeners.DispatchRunnable;
import app.listeners.LocationResultCallback;

import Z3.c;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import c4.a_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.custom.RippleBackground;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.snackbar.Snackbar;

import e.d_2;

import java.util.ArrayList;

public class ScanQuavovexDeviceActivity extends AppCompatActivity {
    public BluetoothAdapter bluetoothAdapter;
    public RippleBackground rippleView;
    public Handler scanHandler;
    public RelativeLayout rootLayout;
    /**
     * A single instance is kept so stopLeScan receives the same callback object that startLeScan
     * registered.
     */
    public final BleScanCallback scanCallback = new BleScanCallback(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_quavovex_device);
        rippleView = (RippleBackground) findViewById(R.id.rippleView);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        ImageView navigationUp = (ImageView) findViewById(R.id.navigationUp);
        rippleView.startRippleAnimation();
        int MY_PERMISSIONS_REQUEST_ACCOUNT_MANAGER = 200;
        // Request code 200 is the one checked in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, MY_PERMISSIONS_REQUEST_ACCOUNT_MANAGER);
        com.google.android.gms.common.api.i_2 apiClientBuilder = new com.google.android.gms.common.api.i_2(this);
        apiClientBuilder.a(a_2.a);
        B_2 mGoogleApiClient = apiClientBuilder.b();
        mGoogleApiClient.e();
        LocationRequest mLocationRequest = new LocationRequest();
        // Both intervals are in milliseconds, so updates are requested every 5 seconds.
        long UPDATE_INTERVAL = 5000;
        long FASTEST_INTERVAL = 5000;
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        ArrayList locationRequests = new ArrayList<>();
        locationRequests.add(mLocationRequest);
        c4.b locationSettingsRequest = new c4.b(locationRequests, true, false, null);
        a_2.b.getClass();
        // Check the location settings and report the result to this activity
        mGoogleApiClient.g(new c(mGoogleApiClient, locationSettingsRequest)).setResultCallback(new LocationResultCallback(this, 1));
        // Created before the BLE check because setScanning posts to it.
        this.scanHandler = new Handler();
        // finish() does not end onCreate, so return skips the adapter lookup below on devices
        // without BLE.
        if (!getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (this.bluetoothAdapter == null) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If Bluetooth is off, asks the user to turn it on with request code 1, answered in
        // onActivityResult. Scanning is started in either case.
        if (!bluetoothAdapter.isEnabled()) {
            startActivityForResult(
                    new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 1);
        }
        setScanning(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        int REQUEST_ENABLE_BT = 1;
        // -1 is RESULT_OK, meaning the user turned Bluetooth on.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == -1) {
            Log.d("per2", "True");
        }
        // Refusing to turn Bluetooth on closes the screen.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        setScanning(false);
    }

    /**
     * true posts the delayed DispatchRunnable for 10000 ms and starts the scan; false only stops
     * the scan and leaves any posted runnable in place.
     */
    public final void setScanning(boolean ConnectedStatus) {
        if (ConnectedStatus) {
            scanHandler.postDelayed(new DispatchRunnable(this, 22), 10000);
            this.bluetoothAdapter.startLeScan(this.scanCallback);
        } else {
            this.bluetoothAdapter.stopLeScan(scanCallback);
        }
        // Asks for the options menu to be rebuilt after every change of scan state.
        invalidateOptionsMenu();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int grantedCam;
        if (requestCode == 200 && grantResults.length > 0) {
            boolean locationPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // Results follow the order requested: index 0 is fine location and index 1 is coarse
            // location.
            grantedCam = grantResults[1] == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            if (locationPermission && grantedCam != 0) {
                Snackbar.make(rootLayout, "Permission Granted, Now you can access location data and camera.", Snackbar.LENGTH_SHORT).show();
                setScanning(true);
            } else {
                Snackbar.make(rootLayout, "Permission Denied, You cannot access location data and camera.", Snackbar.LENGTH_SHORT).show();
                // The explanation dialog appears only when the system reports that a rationale
                // should be shown for fine location.
                if (shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                    String title = "OK";
                    ConfirmDialogListener onClickListener = new ConfirmDialogListener(this, 0);
                    b5.i_2 builder = new b5.i_2(this);
                    ((d_2) builder.y).f = "You need to allow access to both the permissions";
                    builder.j(title, onClickListener);
                    builder.i(null);
                    builder.f().show();
                }
            }
        }
    }


    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // 4 is View.SYSTEM_UI_FLAG_FULLSCREEN, which hides the status bar whenever the window
            // regains focus.
            int immersive = 4;
            getWindow().getDecorView().setSystemUiVisibility(immersive);
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
