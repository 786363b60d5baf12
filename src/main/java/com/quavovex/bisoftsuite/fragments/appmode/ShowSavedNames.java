/*
 * Lists the names of saved faces in a RecyclerView and sends each button's clicks to a
 * ShowNamesClickListener chosen by action code 0 to 4. The names are the keys of
 * AppSharedState.modelMap. That map is loaded from SharedPreferences only when it is empty, so a
 * map already filled by another screen is reused as it is. Local and system Bluetooth receivers
 * are registered in onResume and removed in onStop, and the connected icon follows
 * AppState.bluetoothConnected.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.adapters.ModeAdapter;
import app.state.AppState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShowSavedNames extends e.i_2 {
    public Dialog dialog;
    public RecyclerView namesList;
    public Button addButton;
    public Button backButton;
    public ModeAdapter namesAdapter;
    public ImageView iconView;
    public ToggleButton toggleButton;
    public Button cancelButton;
    public ConstraintLayout containerLayout;
    /**
     * Length of one stored embedding: each saved face is copied into a 1 x 192 array, so stored
     * vectors must have at most 192 values.
     */
    public final int faceSize = 192;
    /**
     * Filled in onCreate from modelMap's keys, in the map's iteration order, and used directly as
     * the adapter's item list.
     */
    public final ArrayList names = new ArrayList();
    /**
     * Registered through LocalBroadcastManager with the filter built by
     * AiModeFragment.createBluetoothFilter.
     */
    public final ShowNamesBluetoothReceiver mainReceiver = new ShowNamesBluetoothReceiver(this, 0);
    /**
     * Registered with the system for ACL connect and disconnect actions.
     */
    public final ShowNamesBluetoothReceiver btReceiver = new ShowNamesBluetoothReceiver(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_saved_names);

        namesList = findViewById(R.id.saved_names);
        addButton = findViewById(R.id.btn3);
        backButton = findViewById(R.id.btn4);
        iconView = findViewById(R.id.icon1save);
        TextView saveFace = findViewById(R.id.tv5);
        TextView namesForSavedFaces = findViewById(R.id.tv6);

        // Highlights the save-face tab and shows the names tab as deselected; both labels use the
        // same text color.
        saveFace.setBackgroundResource(R.color.select_tab);
        namesForSavedFaces.setBackgroundResource(R.drawable.deselect_tab);
        saveFace.setTextColor(getColor(R.color.deselect_tab));
        namesForSavedFaces.setTextColor(getColor(R.color.deselect_tab));

        toggleButton = findViewById(R.id.toggleButton);
        cancelButton = findViewById(R.id.btn2);
        containerLayout = findViewById(R.id.constraint1);

        // Reflects a connection that was made before this screen opened.
        if (AppState.bluetoothConnected) {
            iconView.setImageResource(R.drawable.ic_connected);
        }

        // The load runs only for an empty map, so when nothing is saved the preferences are read
        // again on every create.
        if (AppSharedState.modelMap.size() == 0) {
            AppSharedState.modelMap = loadSavedFaces();
            AppSharedState.modelMap.putAll(loadSavedFaces());
        }


        // The loop variable is typed Object, so each element is cast to Map.Entry to reach its
        // String key.
        for (Object key : AppSharedState.modelMap.entrySet()) {
            names.add(((Map.Entry) key).getKey());
        }

        // The adapter gets its items and context through fields, and both are set before it is
        // attached to the list.
        namesAdapter = new ModeAdapter();
        namesAdapter.items = names;
        namesAdapter.context = this;
        // RecyclerView lays out no rows without a layout manager; this one stacks them vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        namesList.setLayoutManager(linearLayoutManager);
        namesList.setAdapter(namesAdapter);

        // Each integer picks a case in ShowNamesClickListener, so these codes must stay in step
        // with that listener.
        addButton.setOnClickListener(new ShowNamesClickListener(this, 0));

        toggleButton.setOnClickListener(new ShowNamesClickListener(this, 1));

        cancelButton.setOnClickListener(new ShowNamesClickListener(this, 2));

        backButton.setOnClickListener(new ShowNamesClickListener(this, 3));

        iconView.setOnClickListener(new ShowNamesClickListener(this, 4));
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
        if (AppState.connectedDevices != null || AppState.selectedDevices != null) {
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
            iconView.setImageResource(R.drawable.ic_connected);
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
     * empty map's JSON. Gson yields each features value as nested lists of Double, and the loop
     * rebuilds it as float[1][192]. For example, [[0.25]] becomes a row starting 0.25f, with the
     * other 191 slots left at 0.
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
