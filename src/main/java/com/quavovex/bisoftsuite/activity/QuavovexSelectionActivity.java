/*
 * Board picker in which a cover flow offers three boards, each tap routed by code to shared
 * listener classes. Start-up asks for the run-time Bluetooth permissions on newer Android and, on
 * older versions, for a high-accuracy location settings check. onStart registers installListener
 * with a LocationClientHandle and asks it for info, and onStop unregisters the listener, so the
 * two calls must stay paired. showReadyBar puts up a bar with an Install action.
 */
package com.quavovex.bisoftsuite.activity;

import core.AppContext;

import apiclient.LocationClient;

import app.calnelix.ui.ItemSelectListener;

import app.bluetooth.receiver.InstallStateListener;

import messages.MessageBar;

import appupdate.LocationClientHandle;

import app.connection.MultiComponentHelper;

import app.listeners.LocationResultCallback;
import app.listeners.QuavovexSelectionClickListener;

import androidx.core.app.ActivityCompat;

import app.compat.PermissionHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.ui.listeners.ClickHandler;

import app.async.AdapterCallback;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.ConnectionType;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.fragments.coverflow.QuavovexSelCoverFlow;
import com.quavovex.bisoftsuite.fragments.ComponentGestureAdapter;
import com.quavovex.bisoftsuite.model.KeyValueHolder;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.internal.mlkit_vision_common.A_2;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import locationservices.LocationApis;
import locationservices.SettingsRequest;

import locationsettings.SettingsCheckCall;

import tasks.LocationTask;
import tasks.AppModeState;


public class QuavovexSelectionActivity extends Activity {

    public static final int DEFAULT_VALUE = 0;

    public SharedPreferences prefs;
    public QuavovexSelCoverFlow coverFlow;
    public ToggleButton toggleButton;
    public ImageView imageView;

    public TextView titleText;

    /**
     * Board names in cover-flow order, parallel to components.
     */
    public final ArrayList holders = new ArrayList<>();

    public String selectedName = "";
    public int selectedIndex = 0;
    /**
     * Turns true once the three components are built, just before the adapter is set.
     */
    public Boolean ready = false;

    public LocationClientHandle locationHandle;

    public ComponentList components;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quavovex_sel_activity);
        // From API level S, Bluetooth scanning needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT at run
        // time. Both are requested under code 100 when scan has not been granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionHelper.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 100);
            }
        } else {

            // Older versions instead connect a location client and ask it to check the location
            // settings for a high-accuracy request every 5000 ms. LocationResultCallback(this, 0)
            // receives the outcome.
            i_2 clientBuilder = new i_2(this);
            clientBuilder.a(LocationApis.api);
            LocationClient client = clientBuilder.b();
            client.connect();
            LocationRequest request = new LocationRequest();
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            request.setInterval(5000L);
            request.setFastestInterval(5000L);

            ArrayList<LocationRequest> requestList = new ArrayList<LocationRequest>();
            requestList.add(request);


            SettingsRequest settingsBuilder = new SettingsRequest(requestList, true, false, null);

            client.enqueue(new SettingsCheckCall(client, settingsBuilder)).setResultCallback(new LocationResultCallback(this, 0)
            );

        }

        prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);

        coverFlow = findViewById(R.id.quavovex_cover_flow);


        toggleButton = findViewById(R.id.audioToggleButton);
        imageView = findViewById(R.id.download);
        titleText = findViewById(R.id.boardNameTv);

        holders.clear();

        // Names are added in the same order as the components below, so indices 0 to 2 match in
        // both lists.
        KeyValueHolder holder = new KeyValueHolder();
        holder.value = "PLAYCOMPUTER";
        holders.add(holder);

        holder = new KeyValueHolder();
        holder.value = "PLAYCOMPUTER V1";
        holders.add(holder);

        holder = new KeyValueHolder();
        holder.value = "ZING";
        holders.add(holder);

        components = new ComponentList();

        // Component ids 0, 1 and 2 follow the order of holders.
        Component component = new Component(0, getApplicationContext());
        component.setComponentImageID(R.drawable.boards);
        component.setComponentName("PLAYCOMPUTER");
        component.setComponentColor(Color.parseColor("#03C7F8"));
        component.setConnectionType(ConnectionType.ANALOG);
        components.add(component);


        component = new Component(1, getApplicationContext());
        component.setComponentImageID(R.drawable.banana_board);
        component.setComponentName("PLAYCOMPUTER V1");
        component.setComponentColor(Color.parseColor("#03C7F8"));
        component.setConnectionType(ConnectionType.ANALOG);
        components.add(component);


        component = new Component(2, getApplicationContext());
        component.setComponentImageID(R.drawable.icon_zing);
        component.setComponentName("ZING");
        component.setComponentColor(Color.parseColor("#03C7F8"));
        component.setConnectionType(ConnectionType.ANALOG);
        components.add(component);

        ready = true;

        // connectionHelper is a field initializer, so although it is declared below, it already
        // exists when onCreate runs.
        ComponentGestureAdapter adapter = new ComponentGestureAdapter(this, components, connectionHelper);
        coverFlow.setAdapter(adapter);
        // Selection changes go to ItemSelectListener(this, 2). The toggle and the download icon
        // share QuavovexSelectionClickListener with codes 0 and 1.
        coverFlow.setOnItemSelectedListener(new ItemSelectListener(this, 2));

        toggleButton.setOnClickListener(new QuavovexSelectionClickListener(this, 0));
        imageView.setOnClickListener(new QuavovexSelectionClickListener(this, 1));

    }

    /**
     * Built when the activity object is constructed, before any lifecycle call, with this activity
     * and code 20.
     */
    public final MultiComponentHelper connectionHelper = new MultiComponentHelper(this, 20);

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0) {
            if (grantResults[0] != android.content.pm.PackageManager.PERMISSION_GRANTED) {

                return;

            }
        }


    }

    @Override
    public final void onResume() {
        super.onResume();
        AppContext.getInstance();
        AppContext.instance = AppContext.getInstance();
    }

    /**
     * Created at construction, so onStart registers and onStop unregisters the same object.
     */
    public final InstallStateListener installListener = new InstallStateListener(this, 1);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK goes on to ask for coarse and fine location under code
        // 144. Code 11 with RESULT_CANCELED only logs, and other codes are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    ActivityCompat.requestPermissions(QuavovexSelectionActivity.this, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION}, 144
                    );

                    Log.d("per2", "True");
                }
                break;
            case 11:
                if (resultCode == RESULT_CANCELED) {
                    Log.e("app dwnld fail", "onActivityResult: app download failed");
                }
                break;

        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A new handle is taken on each start. The listener is registered first, then the task
        // from requestInfo reports to AdapterCallback(this, 11) on AppModeState.executor.
        locationHandle = A_2.a(this);
        locationHandle.registerListener(installListener);
        final LocationTask locationTask = locationHandle.requestInfo();
        locationTask.addListener(AppModeState.executor, new AdapterCallback(this, 11
        ));
    }

    @Override
    public final void onStop() {

        super.onStop();
        // The null check covers a stop when no handle has been set.
        if (locationHandle != null) {
            locationHandle.unregisterListener(installListener);
        }
    }

    /**
     * The bar is given its colour, its Install action (routed to ClickHandler(this, 12)) and its
     * style before show is called.
     */
    public final void showReadyBar() {
        final MessageBar messageBar = MessageBar.make(findViewById(R.id.messengerView),
                "New app is ready!", -2
        );
        messageBar.view.setBackgroundColor(Color.parseColor("#7ab849"));
        messageBar.setAction("Install", new ClickHandler(this, 12));
        messageBar.applyStyle();
        messageBar.show();
    }


}
