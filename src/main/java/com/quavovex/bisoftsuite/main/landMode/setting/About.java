package com.quavovex.bisoftsuite.main.landMode.setting;

import core.AppContext;

import app.bluetooth.receiver.BluetoothEventReceiver;

import settings.AboutClickListener;
import settings.HandlerRunnable;

import app.model.BoardType;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import broadcast.LocalBroadcast;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;

import base.BaseActivity2;

/**
 * About screen that shows the app version and, unless the board is QUAVOVEX_TERN, the device name.
 */
public class About extends BaseActivity2 {
    public ImageView backImage;
    public ImageView logoImage;
    public TextView versionText;
    public TextView deviceNameText;
    public boolean handled=false;
    public final BluetoothEventReceiver stateReceiver = new BluetoothEventReceiver(About.this, 6);

    //region------------------ LIFECYCLE METHODS ------------------
    // Called when the activity is created
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        //call superclass onCreate
        super.onCreate(savedInstanceState);

        //set content view for current xml
        setContentView(R.layout.activity_about);

        //find the backImage from the layout
        backImage = findViewById(R.id.back);

        //find the logoImage from the layout
        logoImage = findViewById(R.id.logoraw);

        //find the version text from the layout
        versionText = findViewById(R.id.versionNo);

        //find the device name text from the layout
        deviceNameText = findViewById(R.id.DeviceName);
        // QUAVOVEX_TERN boards hide the device name row.
        if((BoardType) AppContext.getInstance().boardType==BoardType.QUAVOVEX_TERN){
            deviceNameText.setVisibility(View.GONE);
        }


        //set the version text and concat string value
        versionText.setText(getString(R.string.version) + ": V2.4.8");

        //set a click listener to the back image
        backImage.setOnClickListener(new AboutClickListener(About.this,0));

        // When connected, a task with mode 0 is posted after 50 ms and receives its own handler.
        if (AppState.bluetoothConnected) {
            //set the logo image to the image
            logoImage.setImageResource(R.drawable.first_img);

            Handler handler = new Handler();

            handler.postDelayed(new HandlerRunnable(About.this,handler,0), 50L);


        }

        //set a click listener to the logo image
        logoImage.setOnClickListener(new AboutClickListener(About.this,1));

    }

    @Override
    public final void onResume() {

        //call superclass onResume
        super.onResume();

        // Registered on every resume and unregistered in onPause.
        LocalBroadcast.getInstance(this).registerReceiver(stateReceiver, AiModeFragment.createBluetoothFilter());

        // The second registration only happens while pendingRegistration is true. The flag then
        // turns false, so this repeats only after IconConnectActivity sets it again.
        if (((AppState.currentDevices != null && AppState.currentDevices.size() != 0) || (AppState.previousDevices != null && !AppState.previousDevices.isEmpty())) && AppState.pendingRegistration) {
            AppState.pendingRegistration = false;

            LocalBroadcast.getInstance(this).registerReceiver(stateReceiver, AiModeFragment.createBluetoothFilter());

        }

        //check the connection flag
        if (AppState.bluetoothConnected) {
            //set the logo image to the image
            logoImage.setImageResource(R.drawable.first_img);

            // The handled check comes before posting. The flag is then reset to false, so the next
            // resume checks it again.
            if(!handled){

                Handler handler = new Handler();

                handler.postDelayed(new HandlerRunnable(About.this,handler,1), 50L);

            }

            handled=false;
        }


    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            // Here that exception is only logged.
            LocalBroadcast.getInstance(this).unregisterReceiver(stateReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region------------------ DEVICE METHODS ------------------
    // Update the device name text
    public static void refresh(About activity) {
        // Combine prefix text with device name
        activity.deviceNameText.setText(activity.getString(R.string.device_name) + ": " + AppState.deviceName);
    }
    //endregion


}
