/*
 * Shows the face list for the AI hardware and lets the user name new faces. onCreate builds
 * parallel lists from AppState.faceNameMap, holding a label "Face N" and the map key as the face
 * id for each entry, and copies the ids into an int array for the SelectableListAdapter.
 * onViewCreated fills the activity's faceNames with the stored names, or with one empty
 * placeholder when the map is empty, and wires the buttons to FaceSettingsClickListener kinds 0 to
 * 4. refreshFaceList rebuilds the adapter from these lists and locks renaming for ids already
 * stored. A Bluetooth receiver is registered in onCreate and removed in onDestroy.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import broadcast.LocalBroadcast;
import app.async.AdapterCallback;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.state.AppState;
import app.calnelix.ui.ItemTextWatcher;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;
import com.quavovex.bisoftsuite.fragments.appmode.adapter.SelectableListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class FaceSettingsFragment extends m_2 {
    public ImageView nextButton, saveButton, previousButton, closeButton;
    public ToggleButton toggleButton;
    public EditText nameEditText;
    public RecyclerView faceRecyclerView;
    public SelectableListAdapter faceAdapter;
    public final ArrayList<String> faceNames = new ArrayList<>();
    /**
     * Zero-based selected row; refreshFaceList passes it to the adapter and compares selectedIndex
     * + 1 with the stored ids.
     */
    public int selectedIndex = 0;
    /**
     * Face ids in faceNameMap iteration order, at the same positions as the labels in faceNames.
     */
    public final ArrayList<Integer> faceIdList = new ArrayList<>();
    public int[] faceIds;
    public HardwareBaseActivity hardwareActivity;
    public Dialog dialog;
    /**
     * Receiver kind 20, registered with the Bluetooth filter in onCreate and unregistered in
     * onDestroy, so the two calls stay paired.
     */
    public final BluetoothEventReceiver refreshTask = new BluetoothEventReceiver(this, 20);
    public AiModeFragment modeFragment;

    public static FaceSettingsFragment newInstance() {
        FaceSettingsFragment fragment = new FaceSettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hardwareActivity = (HardwareBaseActivity) getActivity();
        LocalBroadcast.getInstance(hardwareActivity).registerReceiver(refreshTask, AiModeFragment.createBluetoothFilter());
        modeFragment = hardwareActivity.cameraFragment;
        faceNames.clear();
        faceIdList.clear();
        // Labels count from 1 in iteration order whatever the key values: two keys give "Face 1"
        // and "Face 2" regardless of their ids.
        if (!AppState.faceNameMap.isEmpty()) {
            int faceNumber = 1;
            for (Integer key : AppState.faceNameMap.keySet()) {
                faceNames.add("Face " + faceNumber);
                faceIdList.add(key);
                faceNumber++;
            }
        }
        // Plain copy of the stored face ids for the adapter
        faceIds = new int[faceIdList.size()];
        for (int i = 0; i < faceIdList.size(); i++) {
            faceIds[i] = faceIdList.get(i);
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcast.getInstance(hardwareActivity).unregisterReceiver(refreshTask);
        super.onDestroy();
    }

    @Override
    public View D(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_face_settings, container, false);

        nextButton = view.findViewById(R.id.nextButton);
        saveButton = view.findViewById(R.id.saveButton);
        previousButton = view.findViewById(R.id.backButton);
        nameEditText = view.findViewById(R.id.faceNameEditText);
        toggleButton = view.findViewById(R.id.toggleButton);
        closeButton = view.findViewById(R.id.connectButton);

        faceRecyclerView = view.findViewById(R.id.faceRecyclerView);
        faceAdapter = new SelectableListAdapter(hardwareActivity, faceNames, faceIds);
        faceRecyclerView.setLayoutManager(new LinearLayoutManager(q()));
        faceRecyclerView.setAdapter(faceAdapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(AppState.bluetoothConnected){
            closeButton.setImageResource(R.drawable.connection_active);
        }
        closeButton.setOnClickListener(new FaceSettingsClickListener(this, 0));
        // With no stored faces the screen is reset to a single row: faceNames is cleared just
        // below, so the later isEmpty check always holds and adds "Face 1" with an empty name in
        // the activity list.
        if (AppState.faceNameMap.isEmpty()) {
            faceIdList.clear();
            faceNames.clear();
            hardwareActivity.faceNames.clear();
            selectedIndex = 0;
            nameEditText.setText("");
            if (faceIds != null) {
                // Zeroes the ids but keeps the array length set in onCreate.
                Arrays.fill(faceIds,0);
            }
            nextButton.setVisibility(View.VISIBLE);
            if (faceNames.isEmpty()) {
                faceNames.add("Face " + (faceNames.size() + 1));
                hardwareActivity.faceNames.add("");
                refreshFaceList();
            }
        } else {
            hardwareActivity.faceNames.clear();
            // Iterates the same map as onCreate, so name i lines up with label i and id i as long
            // as the map has not changed in between.
            for (Integer key : AppState.faceNameMap.keySet()) {
                hardwareActivity.faceNames.add(AppState.faceNameMap.get(key));
            }
            if (!hardwareActivity.faceNames.isEmpty()) {
                selectedIndex = 0;
                nameEditText.setText((String) hardwareActivity.faceNames.get(0));
            }
        }
        refreshFaceList();
        // Watcher kind 7 is added after the text is set, so the initial setText does not reach it.
        nameEditText.addTextChangedListener(new ItemTextWatcher(this, 7));
        nextButton.setOnClickListener(new FaceSettingsClickListener(this, 1));
        // The add button is hidden once three or more rows exist; this check runs only when the
        // view is created.
        if (faceNames.size() > 2) {
            nextButton.setVisibility(View.GONE);
        }
        toggleButton.setOnClickListener(new FaceSettingsClickListener(this, 2));
        saveButton.setOnClickListener(new FaceSettingsClickListener(this, 3));
        previousButton.setOnClickListener(new FaceSettingsClickListener(this, 4));
    }

    /**
     * Builds a new adapter on every call rather than updating the old one, so it has to run after
     * any change to faceNames, faceIds or selectedIndex.
     */
    public void refreshFaceList() {
        faceAdapter = new SelectableListAdapter(hardwareActivity, faceNames, faceIds);
        faceRecyclerView.setAdapter(faceAdapter);

        faceAdapter.selectedPosition = selectedIndex;
        faceAdapter.notifyDataSetChanged();
        faceAdapter.notifyDataSetChanged();

        // Faces already stored on the device cannot be renamed
        if (faceIdList.contains(selectedIndex + 1)) {
            // Example: selectedIndex 1 checks id 2, so with stored ids [1, 2] the name field and
            // save button are locked, and with ids [1] they stay enabled.
            nameEditText.setEnabled(false);
            saveButton.setAlpha(0.5f);
            saveButton.setEnabled(false);

        } else {
            nameEditText.setEnabled(true);
            saveButton.setAlpha(1f);
            saveButton.setEnabled(true);
        }

        // Callback kind 20 is attached to the new adapter only after the notifications.
        faceAdapter.listener = new AdapterCallback(this, 20);
    }
    /**
     * Freezes input while the device works; the back button and name field are not touched.
     */
    public void setControlsEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
        nextButton.setEnabled(enabled);
        toggleButton.setEnabled(enabled);
        closeButton.setEnabled(enabled);

        faceAdapter.enabled = enabled;
        faceAdapter.notifyDataSetChanged();
    }

}
