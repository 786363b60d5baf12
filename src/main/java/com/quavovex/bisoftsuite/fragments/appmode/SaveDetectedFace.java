/*
 * Shows the bitmap held in AppSharedState.lastBitmap and sends each control's clicks to a
 * SaveFaceClickListener chosen by action code 0 to 4. On create it replaces
 * AppSharedState.modelMap with the face embeddings stored in SharedPreferences. Between onResume
 * and onStop it listens for the app's local Bluetooth broadcasts through LocalBroadcastManager and
 * for system ACL connect and disconnect broadcasts. It shows the connected icon whenever
 * AppState.bluetoothConnected is set.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.state.AppState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SaveDetectedFace extends e.i_2 {
    public ImageView faceImage;
    public Dialog dialog;
    public RelativeLayout cardLayout;
    public EditText nameInput;
    public Button backButton;
    public ToggleButton toggleButton;
    public Button cancelButton;
    public ConstraintLayout containerLayout;
    /**
     * Length of one stored embedding: loadSavedFaces allocates a 1 x 192 array per face, so a
     * stored vector must have at most 192 values or the copy throws.
     */
    public final int faceSize = 192;
    /**
     * Registered through LocalBroadcastManager with the filter built by
     * AiModeFragment.createBluetoothFilter.
     */
    public final SaveFaceBluetoothReceiver mainReceiver = new SaveFaceBluetoothReceiver(this, 0);
    /**
     * Registered with the system for ACL connect and disconnect actions.
     */
    public final SaveFaceBluetoothReceiver btReceiver = new SaveFaceBluetoothReceiver(this, 1);
    private Timer timer = new Timer();
    private ExecutorService cameraExecutor = Executors.newFixedThreadPool(5);
    public ImageView actionIcon;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_detected_face);
        TextView saveFace = findViewById(R.id.tv5);
        TextView namesForSavedFaces = findViewById(R.id.tv6);

        // Highlights the save-face tab and shows the names tab as deselected; both labels use the
        // same text color.
        saveFace.setBackgroundResource(R.color.select_tab);
        namesForSavedFaces.setBackgroundResource(R.drawable.deselect_tab);
        saveFace.setTextColor(getColor(R.color.deselect_tab));
        namesForSavedFaces.setTextColor(getColor(R.color.deselect_tab));

        faceImage = findViewById(R.id.detected_face);
        cardLayout = findViewById(R.id.cardview2);
        nameInput = findViewById(R.id.et2);
        backButton = findViewById(R.id.btn4);
        toggleButton = findViewById(R.id.toggleButton);
        cancelButton = findViewById(R.id.btn2);
        containerLayout = findViewById(R.id.constraint1);
        actionIcon = findViewById(R.id.icon1save);

        // Reflects a connection that was made before this screen opened.
        if (AppState.bluetoothConnected) {
            actionIcon.setImageResource(R.drawable.ic_connected);
        }

        // With no bitmap held, the image view is left as the layout set it.
        if (AppSharedState.lastBitmap != null) {
            faceImage.setImageBitmap(AppSharedState.lastBitmap);
        }

        // modelMap is replaced by the map read from preferences, so any in-memory entries that
        // were never stored are dropped.
        AppSharedState.modelMap = loadSavedFaces();
        AppSharedState.modelMap.putAll(loadSavedFaces());

        // Each integer picks a case in SaveFaceClickListener, so these codes must stay in step
        // with that listener.
        cardLayout.setOnClickListener(new SaveFaceClickListener(this, 0));

        toggleButton.setOnClickListener(new SaveFaceClickListener(this, 1));

        cancelButton.setOnClickListener(new SaveFaceClickListener(this, 2));

        backButton.setOnClickListener(new SaveFaceClickListener(this, 3));

        actionIcon.setOnClickListener(new SaveFaceClickListener(this, 4));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Registering here and unregistering in onStop limits broadcast handling to the time
        // between those two callbacks.
        LocalBroadcastManager.getInstance(this).registerReceiver(mainReceiver, AiModeFragment.createBluetoothFilter());

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(btReceiver, filter);

        // When a device is connected or selected and AppState.reregisterReceivers is set, the flag
        // is cleared and both receivers are registered again with new filters. Clearing the flag
        // first makes this happen once per setting.
        if ((AppState.connectedDevices != null || AppState.selectedDevices != null)) {
            if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0)
                    || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
                if (AppState.reregisterReceivers) {
                    AppState.reregisterReceivers = false;
                    LocalBroadcastManager.getInstance(this).registerReceiver(mainReceiver, AiModeFragment.createBluetoothFilter());

                    IntentFilter filter2 = new IntentFilter();
                    filter2.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                    filter2.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                    registerReceiver(btReceiver, filter2);
                }
            }
        }

        // Checked again on each resume, so the icon picks up a connection made while another
        // screen was showing.
        if (AppState.bluetoothConnected) {
            actionIcon.setImageResource(R.drawable.ic_connected);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // An IllegalArgumentException, which Context.unregisterReceiver throws for a receiver that
        // is not registered, is logged instead of ending the activity.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mainReceiver);
            unregisterReceiver(btReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the JSON stored under "map" in the private "HashMap" preferences, falling back to an
     * empty map's JSON, so with nothing saved the result is empty. Gson yields each features value
     * as nested lists of Double, and the loop rebuilds it as float[1][192]. For example, [[0.5,
     * 1.0]] becomes a row starting 0.5f, 1.0f, with the other 190 slots left at 0.
     */
    public final HashMap<String, RecognitionResult> loadSavedFaces() {
        SharedPreferences sharedPreferences = getSharedPreferences("HashMap", MODE_PRIVATE);

        String json = sharedPreferences.getString("map", (new Gson()).toJson(new HashMap<String, RecognitionResult>()));
        java.lang.reflect.Type type = new TypeToken<HashMap<String, RecognitionResult>>() {}.getType();
        HashMap<String, RecognitionResult> retrievedModelMap = (new Gson()).fromJson(json, type);

        // pull out double values from nested array to get back embedding
        for (Map.Entry<String, RecognitionResult> entry : retrievedModelMap.entrySet()) {
            float[][] output = new float[1][faceSize];
            ArrayList arrayList = (ArrayList) entry.getValue().features;

            // Entries with null or empty features keep their decoded value unchanged.
            if (arrayList != null && arrayList.size() > 0) {
                arrayList = (ArrayList) arrayList.get(0);

                for (int counter = 0; counter < arrayList.size(); counter++) {
                    output[0][counter] = ((Double) arrayList.get(counter)).floatValue();
                }

                entry.getValue().features = output;
            }
        }

        return retrievedModelMap;
    }

}
