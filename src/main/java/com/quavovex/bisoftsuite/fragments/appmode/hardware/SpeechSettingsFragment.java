/*
 * Edits the wake word and the speech lines for the AI hardware. onCreate loads the activity's
 * programLines and lastMessage from AppState.speechMap and registers a Bluetooth receiver.
 * onViewCreated fills the wake word field, guarantees one line and hooks the buttons to
 * HardwareClickListener kinds 0 to 4. refreshSpeechList binds a new MultiTypeAdapter to the
 * activity's list and scrolls to its end. saveSpeechList writes the wake word into the map, posts
 * the training success task and stores the map as JSON in shared preferences.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import broadcast.LocalBroadcast;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.state.AppState;
import app.calnelix.ui.ItemTextWatcher;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;
import com.google.gson.Gson;

public class SpeechSettingsFragment extends m_2 {

    public RecyclerView speechRecyclerView;
    public EditText wakeWordEditText;
    public ImageView backButton, addButton, trainButton, connectButton;
    public RelativeLayout trainingProgress;
    public MultiTypeAdapter speechListAdapter;

    public final Handler mainHandler = new Handler();
    /**
     * Reset to 0 by saveSpeechList and by resetTask.
     */
    public int trainingState = 0;
    public HardwareBaseActivity hardwareActivity;
    public AiModeFragment parentModeFragment;
    /**
     * Holds the training timeout so the success task can remove it.
     */
    public final Handler trainingHandler = new Handler();
    public SpeechTrainingTask timeoutTask;

    public ToggleButton toggleButton;
    /**
     * SpeechTrainingTask kind 0, which only sets trainingState back to 0.
     */
    public SpeechTrainingTask resetTask;

    /**
     * Receiver kind 21, registered in onCreate and unregistered in onDestroy.
     */
    public final BluetoothEventReceiver statusCallback = new BluetoothEventReceiver(this, 21);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hardwareActivity = (HardwareBaseActivity) getActivity();
        LocalBroadcast.getInstance(hardwareActivity).registerReceiver(statusCallback, AiModeFragment.createBluetoothFilter());
        parentModeFragment = hardwareActivity.cameraFragment;
        // Cleared first because the list lives on the activity and would otherwise keep lines from
        // an earlier fragment.
        hardwareActivity.programLines.clear();
        // Key 101 holds the wake word, all other keys are speech lines
        for (Integer key : AppState.speechMap.keySet()) {
            if (key != 101) {
                hardwareActivity.programLines.add(AppState.speechMap.get(key));
            } else {
                hardwareActivity.lastMessage = AppState.speechMap.get(key);
            }
        }
        resetTask = new SpeechTrainingTask(this, 0);
    }

    @Override
    public void onDestroy() {
        LocalBroadcast.getInstance(hardwareActivity).unregisterReceiver(statusCallback);
        super.onDestroy();
    }

    @Override
    public View D(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_speech_settings, container, false);
        backButton = view.findViewById(R.id.backButton);
        addButton = view.findViewById(R.id.addButton);
        trainButton = view.findViewById(R.id.trainButton);
        speechRecyclerView = view.findViewById(R.id.speechRecyclerView);
        wakeWordEditText = view.findViewById(R.id.wakeWordEditText);
        toggleButton = view.findViewById(R.id.toggleButton);
        connectButton = view.findViewById(R.id.connectButton);
        trainingProgress = view.findViewById(R.id.trainingProgress);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (AppState.bluetoothConnected) {
            connectButton.setImageResource(R.drawable.connection_active);
        }
        connectButton.setOnClickListener(new HardwareClickListener(this, 0));
        // An empty lastMessage falls back to "Hi PeeCee", which is only shown here and not put
        // into the map.
        String wakeWordValue = hardwareActivity.lastMessage.isEmpty() ?
                "Hi PeeCee" : hardwareActivity.lastMessage;
        wakeWordEditText.setText(wakeWordValue);

        // Guarantees at least one editable row.
        if (hardwareActivity.programLines.isEmpty()) {
            hardwareActivity.programLines.add("");
        }

        refreshSpeechList();
        addButton.setOnClickListener(new HardwareClickListener(this, 1));
        trainButton.setOnClickListener(new HardwareClickListener(this, 2));
        wakeWordEditText.addTextChangedListener(new ItemTextWatcher(this, 8));
        this.toggleButton.setOnClickListener(new HardwareClickListener(this, 3));
        this.backButton.setOnClickListener(new HardwareClickListener(this, 4));
    }

    public void refreshSpeechList() {
        speechListAdapter = new MultiTypeAdapter();
        // host is given the activity's list itself, not a copy.
        speechListAdapter.host = hardwareActivity.programLines;
        speechRecyclerView.setLayoutManager(new LinearLayoutManager(q()));
        speechRecyclerView.setAdapter(speechListAdapter);
        // Posting defers the scroll until after the adapter is set; SpeechTrainingTask kind 2
        // moves to the last line.
        speechRecyclerView.post(new SpeechTrainingTask(this, 2));
    }

    public void saveSpeechList() {

        trainingState = 0;

        String wordToSave = wakeWordEditText.getText().toString().trim();


        // An empty field leaves any stored key 101 as it was, yet the empty word is still written
        // to preferences as defaultword below.
        if (!wordToSave.isEmpty()) {
            AppState.speechMap.put(101, wordToSave);
        }

        // Kind 3 reaches SpeechTrainingTask's default branch, which shows the success toast, hides
        // the progress view, turns the controls back on and cancels the timeout.
        hardwareActivity.runOnUiThread(new SpeechTrainingTask(this, 3));
        Gson gson = new Gson();
        // The JSON holds every key, including the wake word at 101.
        String json = gson.toJson(AppState.speechMap);

        SharedPreferences prefs = hardwareActivity.getSharedPreferences("QuavovexPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("speechList", json);
        editor.putString("defaultword", wordToSave);
        // apply() writes in the background and reports no failure.
        editor.apply();
    }
    /**
     * The wake word field stays editable.
     */
    public void setControlsEnabled(boolean enabled) {
        backButton.setEnabled(enabled);
        addButton.setEnabled(enabled);
        trainButton.setEnabled(enabled);
        connectButton.setEnabled(enabled);
        toggleButton.setEnabled(enabled);
    }
}
