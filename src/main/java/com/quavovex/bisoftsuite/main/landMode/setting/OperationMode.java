package com.quavovex.bisoftsuite.main.landMode.setting;

import app.controls.ComponentRunnable;

import app.bluetooth.receiver.BluetoothEventReceiver;

import settings.OperationClickListener;
import settings.OperationCheckListener;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import broadcast.LocalBroadcast;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;

import base.BaseActivity2;

/**
 * Operation mode screen with two radio groups of two modes each. All four options are usable only
 * while a device is connected.
 */
public class OperationMode extends BaseActivity2 {

    //region------------------ FIELDS ------------------
    public RadioGroup modeOne, modeTwo;
    public RadioButton firstModeOn, firstModeOff, secondModeOn, secondModeOff;
    public ImageView backImage;
    public ImageView logoImage;
    public boolean handled = false;
    public final BluetoothEventReceiver stateReceiver = new BluetoothEventReceiver(OperationMode.this, 7);
    //endregion

    //region------------------ LIFECYCLE METHODS ------------------
    // Called when the activity is first created
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        //call superclass onCreate
        super.onCreate(savedInstanceState);

        //set content view for current xml
        setContentView(R.layout.activity_operationmode);

        //find the back image from the layout
        backImage = findViewById(R.id.back);
        //find the first radio group from the layout
        modeOne = findViewById(R.id.customise);

        //find the second radio group from the layout
        modeTwo = findViewById(R.id.edit);

        //find the first and second radio buttons from the layout
        firstModeOn = findViewById(R.id.firstMode);
        firstModeOff = findViewById(R.id.secondMode);

        //find the third and fourth radio buttons from the layout
        secondModeOn = findViewById(R.id.thirdMode);
        secondModeOff = findViewById(R.id.fourthMode);
        //find the logo image from the layout
        logoImage = findViewById(R.id.logoraw);

        //set click listener for back button
        backImage.setOnClickListener(new OperationClickListener(OperationMode.this,0));

        //enable condition
        firstModeOn.setEnabled(AppState.bluetoothConnected);
        // All four radios follow the connection flag. onResume re-applies it, since the connection
        // can change while the screen is away.
        firstModeOff.setEnabled(AppState.bluetoothConnected);
        secondModeOn.setEnabled(AppState.bluetoothConnected);
        secondModeOff.setEnabled(AppState.bluetoothConnected);

        //set change listener for radio group
        modeOne.setOnCheckedChangeListener(new OperationCheckListener(OperationMode.this,0));

        //set change listener for radio group
        modeTwo.setOnCheckedChangeListener(new OperationCheckListener(OperationMode.this,1));


        //check the connection flag then set the image
        if (AppState.bluetoothConnected) {
            //set the logo image to the image
            logoImage.setImageResource(R.drawable.first_img);

            // onResume runs right after onCreate, so on first start both methods can post this
            // task when connected.
            if(!handled) {

                Handler handler = new Handler();

                handler.postDelayed(new ComponentRunnable(6,OperationMode.this,handler), 50L);

            }

            handled = false;
        }

        //put click listener for the logo image
        logoImage.setOnClickListener(new OperationClickListener(OperationMode.this,1));


    }

    @Override
    public final void onResume() {

        //call superclass onResume
        super.onResume();
        firstModeOn.setEnabled(AppState.bluetoothConnected);
        firstModeOff.setEnabled(AppState.bluetoothConnected);
        secondModeOff.setEnabled(AppState.bluetoothConnected);
        secondModeOn.setEnabled(AppState.bluetoothConnected);

        // Registered on every resume and unregistered in onPause.
        LocalBroadcast.getInstance(this).registerReceiver(stateReceiver, AiModeFragment.createBluetoothFilter());

        // The second registration only happens while pendingRegistration is true. The flag then
        // turns false until IconConnectActivity sets it again.
        if (((AppState.currentDevices != null && !AppState.currentDevices.isEmpty()) || (AppState.previousDevices != null && !AppState.previousDevices.isEmpty())) && AppState.pendingRegistration) {
            AppState.pendingRegistration = false;

            LocalBroadcast.getInstance(this).registerReceiver(stateReceiver, AiModeFragment.createBluetoothFilter());

        }

        //check the connection flag
        if (AppState.bluetoothConnected) {
            //set the logo image to the image
            logoImage.setImageResource(R.drawable.first_img);

            if(!handled){

                Handler handler = new Handler();

                handler.postDelayed(new ComponentRunnable(6,OperationMode.this,handler), 50L);

            }

            handled=false;
        }

    }

    @Override
    public final void onPause() {

        //call superclass onPause
        super.onPause();

        try {
            // An IllegalArgumentException from unregistering a receiver that is not registered is
            // caught and only logged.
            LocalBroadcast.getInstance(this).unregisterReceiver(stateReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }


    }
    //endregion

}
