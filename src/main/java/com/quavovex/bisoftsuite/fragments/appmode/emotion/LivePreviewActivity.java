/*
 * Runs the live camera emotion screen. It builds a CameraSource with a FrameProcessor, starts it
 * through CameraSourcePreview, and reacts to emotion results by updating text, showing configured
 * images and, in pc mode, sending a 7-byte packet through ProgramTypeActivity.writeData. Labels
 * are matched against AppSharedState.paramMap, whose keys also index nameMap, registry, tableCache
 * and listenerMap. Each packet sent in pc mode cancels and restarts repeatTimer. onResume rebuilds
 * the source and processor from preferences, onPause stops the preview's source, and onStop and
 * onDestroy close the classifier's interpreter.
 */
package com.quavovex.bisoftsuite.fragments.appmode.emotion;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.app.ActivityCompat;

import app.calnelix.ui.ClickHandler;
import app.calnelix.ui.ItemSelectListener;

import app.bluetooth.receiver.BluetoothEventReceiver;

import H4.l_2;

import app.playmode.ui.DelayedTask2;

import android.Manifest;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;

import app.emotion.EmotionClassifier;

import app.emotion.callbacks.ActionRunnable;
import app.emotion.callbacks.LivePreviewClickListener;
import app.emotion.callbacks.LivePreviewTimer;
import app.emotion.callbacks.LivePreviewUpdater;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.CameraSource;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionHolder;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;
import com.google.android.gms.internal.mlkit_vision_common.V3_2;

import base.BaseActivity2;

import N5.d_2;

import processor.FrameProcessor;

import actions.PcReceiveAction;
import actions.PcSendAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@KeepName
public final class LivePreviewActivity extends BaseActivity2 implements View.OnClickListener {
    public CameraSource cameraSource = null;
    public CameraSourcePreview preview;
    public GraphicOverlay graphicOverlay;
    /**
     * Checked as a pair after the first permission request returns, although onCreate asks for the
     * camera alone.
     */
    public final String[] cameraPermissions =
            new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    public EmotionClassifier tfliteHolder;
    public TextView rightLabel;
    public TextView leftLabel;
    public Spinner modeSpinner;
    public int selectedMode = 1;
    public static final int UNSET = 0;
    public Handler handler = new Handler();
    public Boolean sendEnabled = false;
    public Button helpButton;
    public Bitmap currentBitmap;
    public ImageView imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;
    public ImageView imageFour;
    public LinearLayout controlsLayout;
    public Button hiddenButton;
    public EditText inputText;
    public ImageView micIcon;
    public CardView cardView;
    public String displayText;
    public TextView statusText;
    public RelativeLayout bottomBar;
    public ToggleButton toggleButton;
    public Dialog dialog;
    public ImageView dialogImage;
    public TextView dialogText;
    public FrameLayout frameLayout;
    public TextView emotionLabel;
    /**
     * Set from AppSharedState.registry together with displayText before a LivePreviewUpdater runs
     * on the UI thread.
     */
    public Integer currentEmotionId;
    public SpeechRecognizer speechRecognizer;
    public FrameProcessor frameProcessor;
    public CountDownTimer firstTimer;
    /**
     * Holds at most one running LivePreviewTimer; restartTimer cancels the old one before starting
     * a new one.
     */
    public CountDownTimer repeatTimer;

    public final BluetoothEventReceiver broadcastReceiver = new BluetoothEventReceiver(this, 26);

    /**
     * Takes the first whitespace-separated word of the result, so "Happy 0.92" gives "Happy", and
     * compares it without regard to case with each paramMap value. Only the first matching entry
     * is handled. The pc flag is unboxed from pendingMap, so that entry must be present.
     */
    public final void handleEmotionResult(String detectedEmotion) {
        // Log for debugging
        Log.d("LivePreviewActivity", "Received emotion result: " + detectedEmotion);
        Log.d("LivePreviewActivity", "Available emotion labels: " + new ArrayList<>(AppSharedState.paramMap.values()));

        // Extract the top emotion from the result
        String topEmotion = detectedEmotion.split("\\s+")[0]; // Get first word (emotion label)

        Log.d("LivePreviewActivity", "Extracted emotion: " + topEmotion);

        // Check if this emotion matches any of our configured emotions
        for (Map.Entry<Integer, String> entry : AppSharedState.paramMap.entrySet()) {
            if (topEmotion.equalsIgnoreCase(entry.getValue())) {
                // Match found
                Log.d("LivePreviewActivity", "Processing action for emotion: " + topEmotion);

                // Update display text and ID
                if (AppSharedState.nameMap.size() > 0 && AppSharedState.nameMap.get(entry.getKey()) != null) {
                    // Text and ID change only when nameMap has a name for this key; runOnUiThread
                    // moves the view update onto the UI thread, whatever thread calls this method.
                    currentEmotionId = AppSharedState.registry.get(entry.getKey());
                    displayText = AppSharedState.nameMap.get(entry.getKey());
                    Log.d("LivePreviewActivity", "Found display text: " + displayText);
                    runOnUiThread(new LivePreviewUpdater(this, 0));
                }

                // Handle image display
                if (AppSharedState.tableCache.length > entry.getKey() &&
                        AppSharedState.tableCache[entry.getKey()][1] != null) {
                    // Column 1 of a tableCache row holds encoded image bytes, and the length check
                    // keeps the key inside the table; the decoded bitmap is handed to
                    // ActionRunnable 100 ms later.
                    byte[] imageBytes = (byte[]) AppSharedState.tableCache[entry.getKey()][1];
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    Log.d("LivePreviewActivity", "Loaded bitmap for emotion: " + topEmotion);
                    if (handler != null) {
                        handler.postDelayed(new ActionRunnable(0,this, bitmap), 100);
                    }
                } else {
                    Log.d("LivePreviewActivity", "No action URI found for emotion: " + topEmotion);
                }

                // Send the configured output values
                if ((boolean) AppSharedState.pendingMap.get("pc")) {
                    // The running repeat timer is cancelled before the send so the new packet
                    // starts a fresh cycle through restartTimer.
                    if (repeatTimer != null) {
                        repeatTimer.cancel();
                        repeatTimer = null;
                    }
                    sendDegrees(entry.getKey());
                    restartTimer();
                }

                // Returning here skips the no-match branch, so one result triggers at most one
                // action set.
                return;
            }
        }

        // If we got here, the emotion wasn't found
        runOnUiThread(new LivePreviewUpdater(this, 1));

        if ((boolean) AppSharedState.pendingMap.get("pc")) {
            if (repeatTimer != null) {
                repeatTimer.cancel();
                repeatTimer = null;
            }
            sendDegrees(0);
            restartTimer();
        }
    }


    /**
     * Builds a 7-byte packet of two fixed header bytes and five value slots at indexes 2 to 6,
     * filled from the key's PcSendAction array. Each action writes the low 8 bits of its value at
     * index txid + 2, so txid must be 0 to 4, and a later action with the same txid overwrites an
     * earlier one. Example: txid 1 with val 300 writes 300 & 0xFF = 44 at index 3. Slots with no
     * action stay 0.
     */
    public final void sendDegrees(int emotionId) {
        byte[] outputData = new byte[7]; // Default packet
        outputData[0] = (byte) 66;  // 'B'
        outputData[1] = (byte) 76;  // 'L'

        PcSendAction[] actions = AppSharedState.listenerMap.get(emotionId);
        if (actions != null) {
            for (PcSendAction action : actions) {
                if (action != null) {
                    int txid = action.getTxid();
                    int value = action.getVal();
                    Log.d("corresponding_tx", "degree " + action.getTxid() + " " + action.getVal());
                    outputData[txid + 2] = (byte) (value & 0xFF);
                }
            }
        }

        sendBytes(outputData);
    }

    /**
     * Ends with exactly one newly started LivePreviewTimer in repeatTimer, after any previous one
     * is cancelled.
     */
    public final void restartTimer() {
        if (repeatTimer != null) {
            repeatTimer.cancel();
            repeatTimer = null;
        }
        if (repeatTimer == null) {
            repeatTimer = new LivePreviewTimer(this).start();
        }
    }

    /**
     * Gives the preview the current source and overlay and asks it to start; the preview starts
     * only when its surface is ready, so the actual start may come later from onLayout. On
     * IOException the source is released and set to null, so later calls do nothing until onResume
     * builds a new source.
     */
    public final void startCameraPreview() {
        if (cameraSource != null) {
            try {
                if (preview == null) {
                    Log.d("LivePreviewActivity", "resume: Preview is null");
                }
                if (graphicOverlay == null) {
                    Log.d("LivePreviewActivity", "resume: graphOverlay is null");
                }
                CameraSourcePreview cameraPreview = preview;
                CameraSource source = cameraSource;
                cameraPreview.overlay = graphicOverlay;
                if (source == null) {
                    CameraSource previous = cameraPreview.cameraSource;
                    if (previous != null) {
                        previous.stop();
                    }
                }
                cameraPreview.cameraSource = source;
                if (source != null) {
                    // Setting the request flag before startIfReady lets the preview retry from
                    // onLayout if the surface is not yet ready.
                    cameraPreview.startRequested = true;
                    cameraPreview.startIfReady();
                }
            } catch (IOException e) {
                Log.e("LivePreviewActivity", "Unable to start camera source.", e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    /**
     * Performs the same display update as a matched result, but from a key given directly, and
     * does nothing when nameMap has no name for it. Both tasks are queued on the UI thread in
     * order, text first and then the image task.
     */
    public final void showEmotion(int emotionId) {
        if (AppSharedState.nameMap.size() > 0 && AppSharedState.nameMap.get(emotionId) != null) {
            // Update the stored emotion ID
            currentEmotionId = AppSharedState.registry.get(emotionId);

            // Update the display text
            displayText = AppSharedState.nameMap.get(emotionId);

            // Update the UI
            runOnUiThread(new LivePreviewUpdater(this, 2));

            // Show the corresponding image
            runOnUiThread(new DelayedTask2(this, emotionId, 2));

        }
    }

    /**
     * Returns false when AppState has no ProgramTypeActivity; otherwise returns whatever writeData
     * reports.
     */
    public final boolean sendBytes(byte[] bytes) {
        Log.d("printb", Arrays.toString(bytes));

        ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
        if (programTypeActivity != null) {
            return programTypeActivity.writeData(bytes);
        }
        return false;
    }

    /**
     * For each idMap entry, reads byte rxnum of the received buffer and compares it with the
     * entry's expected value. Each match queues a DetectionHolder with that row's URI and decoded
     * bitmap. The delay grows by 100 ms per match, so the third match shows after 300 ms and the
     * images appear one after another. Every rxnum must fall inside bugRx.
     */
    public final void showMatchedImages(byte[] bugRx) {
        int count = 0;

        for (int key : AppSharedState.idMap.keySet()) {
            PcReceiveAction action = AppSharedState.idMap.get(key);
            Integer rxnum = action.getRxnum();
            Integer expectedVal = action.getVal();

            // Masking with 0xFF turns a signed byte such as -1 into 255, so received values above
            // 127 can match.
            int receivedVal = bugRx[rxnum] & 0xFF;

            // equals compares the numbers by value; a null expected value never matches.
            if (Integer.valueOf(receivedVal).equals(expectedVal)) {
                // Get URI and Bitmap
                String uriStr = (String) AppSharedState.tableCache[key][0];
                Uri imageUri = uriStr != null ? Uri.parse(uriStr) : null;

                Bitmap bitmap = null;
                if (AppSharedState.tableCache[key][1] != null) {
                    byte[] blob = (byte[]) AppSharedState.tableCache[key][1];
                    bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                }

                count++;

                if (handler != null) {
                    handler.postDelayed(new DetectionHolder(this, imageUri, bitmap, key, 4), count * 100);
                }
            }
        }
    }


    @Override
    public final void onBackPressed() {
        // shutdownNow stops the processor's executor and interrupts its running tasks before this
        // screen is removed from AppSharedState.
        frameProcessor.executor.shutdownNow();
        AppSharedState.livePreview = null;
        finish();
    }

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        FullScreen.apply(this);
        Log.d("LivePreviewActivity", "onCreate");

        setContentView(R.layout.activity_live_preview);

        preview = findViewById(R.id.firePreview);
        cardView = findViewById(R.id.card_view);

        imageOne = findViewById(R.id.imageOne);
        graphicOverlay = findViewById(R.id.fireFaceOverlay);
        imageThree = findViewById(R.id.imageThree);
        imageFour = findViewById(R.id.imageFour);
        modeSpinner = findViewById(R.id.modeSpinner);
        imageTwo = findViewById(R.id.imageTwo);
        controlsLayout = findViewById(R.id.controlsLayout);
        statusText = findViewById(R.id.statusText);
        inputText = findViewById(R.id.inputText);
        leftLabel = findViewById(R.id.left_label);
        rightLabel = findViewById(R.id.right_label);

        micIcon = findViewById(R.id.header_layout).findViewById(R.id.voiceIcon);
        frameLayout = findViewById(R.id.frameLayout);
        emotionLabel = findViewById(R.id.emotionText);
        toggleButton = findViewById(R.id.sendToggle);
        helpButton = findViewById(R.id.helpButton);
        bottomBar = findViewById(R.id.bottomBar);
        hiddenButton = findViewById(R.id.hiddenButton);
        hiddenButton.setVisibility(View.INVISIBLE);
        // Full-screen, title-less translucent dialog whose image and text views are kept in
        // dialogImage and dialogText.
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_payload);
        dialogImage = dialog.findViewById(R.id.dialogImage);
        dialogText = dialog.findViewById(R.id.dialogText);

// List of options
        List<String> modeList = new ArrayList<>();
        modeList.add("Text");

// Add PC options if mode is "pc"
        if (Boolean.TRUE.equals(AppSharedState.pendingMap.get("pc"))) {
            // After "Text", the spinner holds five pc entries at positions 1 to 5.
            modeList.add(AppSharedState.pcReceivedBtTx1);
            modeList.add(AppSharedState.pcReceivedBtTx2);
            modeList.add(AppSharedState.pcReceivedBtTx3);
            modeList.add(AppSharedState.pcReceivedBtTx4);
            modeList.add(AppSharedState.pcReceivedBtTx5);
        }

// Apply adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, modeList);
        modeSpinner.setAdapter(adapter);

// Set OnItemSelectedListener
        modeSpinner.setOnItemSelectedListener(new ItemSelectListener(this,11));

        if (preview == null) {
            Log.d("LivePreviewActivity", "Preview is null");
        }
        graphicOverlay = findViewById(R.id.fireFaceOverlay);
        if (graphicOverlay == null) {
            Log.d("LivePreviewActivity", "graphicOverlay is null");
        }

        int rc = Z.a_2.b(this, Manifest.permission.CAMERA);
        // Only the camera is requested here, with request code 2; onRequestPermissionsResult then
        // checks the camera and the microphone.
        if (rc != PackageManager.PERMISSION_GRANTED) {
            Log.w("LivePreviewActivity", "Camera permission is not granted. Requesting permission");
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            // With no rationale to show, the system prompt is requested at once; otherwise the
            // rationale text and an action bound to ClickHandler are shown over the preview.
            if (!shouldShowRequestPermissionRationale(permissions[0])) {
                ActivityCompat.requestPermissions(this, permissions, 2);
            } else {
                ClickHandler listener = new ClickHandler(19,this, permissions);
                View anchor = preview;
                final l_2 make = l_2.e(anchor, anchor.getResources().getText(R.string.picker_permission_rationale), -2);
                make.f(make.b.getText(R.string.picker_permission_action), listener);
                make.g();
                make.h();
            }
        }

        toggleButton.setOnClickListener(new LivePreviewClickListener(this, 0));
        helpButton.setOnClickListener(new LivePreviewClickListener(this,3));
        imageThree.setOnClickListener(new LivePreviewClickListener(this,4));
        imageFour.setOnClickListener(new LivePreviewClickListener(this,5));
        frameLayout.setOnClickListener(new LivePreviewClickListener(this,6));

        // Registers this activity in AppSharedState; leaving through back or the prev button sets
        // it to null again.
        AppSharedState.livePreview = this;

        TextView drawNmts = findViewById(R.id.footer_start_stop_drawNmts);

        drawNmts.setBackgroundResource(R.color.button_middle);
        TextView setUp = findViewById(R.id.footer_set_up);
        setUp.setBackgroundResource(R.color.button_middle);
        TextView memory = findViewById(R.id.footer_memory);
        memory.setBackgroundResource(R.drawable.bottom_bar_background);

        setUp.setTextColor(getColor(R.color.grayButtonFont));
        drawNmts.setTextColor(getColor(R.color.grayButtonFont));
        memory.setTextColor(getColor(R.color.grayButtonFont));

        findViewById(R.id.prevButton).setOnClickListener(new LivePreviewClickListener(this,1));

        if (AppState.micSelected) {
            micIcon.setImageResource(R.drawable.btn_micon_selected);
        }

        micIcon.setOnClickListener(new LivePreviewClickListener(this,7));

        // cameraSource starts as null, so on a fresh create this block always runs.
        if (cameraSource == null) {
            cameraSource = new CameraSource(this, graphicOverlay);
            d_2 detectorOptions = new d_2(
                    1,
                    1,
                    2,
                    2,
                    true,
                    0.1f);

            this.frameProcessor = new FrameProcessor(this, detectorOptions);
            cameraSource.setMachineLearningFrameProcessor(this.frameProcessor);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.prevButton) {
            AppSharedState.livePreview = null;
            finish();
        }
    }

    /**
     * Handles only request code 2. If the camera or microphone is still missing, both are
     * requested again with code 1001, which this method ignores; the preview starts only when both
     * are granted.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 2) {
            return;
        }

        boolean allGranted = true;
        for (String perm : cameraPermissions) {
            if (Z.a_2.b(this, perm) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        if (!allGranted) {
            ActivityCompat.requestPermissions(this, cameraPermissions, 1001);
            return;
        }

        startCameraPreview();
    }

    @Override
    public final void onResume() {
        super.onResume();
        FullScreen.apply(this);
        Log.d("LivePreviewActivity", "onResume");

        // Unregistering first keeps repeated onResume calls from registering the same receiver
        // twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, AiModeFragment.createBluetoothFilter());

        if ((AppState.connectedDevices != null && !AppState.connectedDevices.isEmpty()) ||
                (AppState.selectedDevices != null && !AppState.selectedDevices.isEmpty())) {
            // With known devices and a pending refresh, the receiver is registered once more and
            // the flag is cleared so this happens only once per refresh.
            if (AppState.receiverRefreshPending) {
                AppState.receiverRefreshPending = false;
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
                LocalBroadcastManager.getInstance(this)
                        .registerReceiver(broadcastReceiver, AiModeFragment.createBluetoothFilter());
            }
        }

        if (AppState.micSelected) {
            micIcon.setImageResource(R.drawable.btn_micon_selected);
        }

        // The previous processor's executor is shut down before a new source and processor replace
        // it; onCreate guarantees that frameProcessor exists at this point.
        frameProcessor.executor.shutdownNow();

        cameraSource = new CameraSource(this, graphicOverlay);
        Log.d("face", "test3");


        Log.d("face", "test1");
        try {
            // If the classifier fails to load, the error is logged and tfliteHolder keeps its
            // previous value.
            tfliteHolder = new EmotionClassifier(this);
            Log.d("face", "test2");
        } catch (IOException e) {
            Log.d("faceExc", e.getMessage().toString());
        }


        Log.i("LivePreviewActivity", "Using Face Detector Processor");

        // Read the face detector settings from preferences
        int colorSpace = V3_2.a(R.string.color_preference, 2, this);

        int landmarkMode = V3_2.a(R.string.landmark_mode_preference, 1, this);

        int contourMode = V3_2.a(R.string.contour_mode_preference, 1, this);

        int performanceMode = V3_2.a(R.string.face_detector_performance_mode_preference, 1, this);

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

        boolean isClassificationEnabled = sharedPreferences.getBoolean(
                this.getString(R.string.pref_face_detection_classification_key),
                false
        );

        // The minimum face size is stored as a string with default "0.5"; a non-numeric value
        // makes parseFloat throw NumberFormatException.
        float minFaceSize = Float.parseFloat(
                sharedPreferences.getString(
                        this.getString(R.string.pref_face_detection_min_face_size_key),
                        "0.5"
                )
        );

        d_2 detectorOptions = new d_2(
                colorSpace,
                landmarkMode,
                contourMode,
                performanceMode,
                isClassificationEnabled,
                minFaceSize
        );

        this.frameProcessor = new FrameProcessor(this, detectorOptions);
        cameraSource.setMachineLearningFrameProcessor(this.frameProcessor);

        // The preview starts the source just made, whose processor is the live one.
        startCameraPreview();
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Stops the source the preview holds, which is the one startCameraPreview last handed to
        // it.
        CameraSource source = preview.cameraSource;
        if (source != null) {
            source.stop();
        }
        AppSharedState.isRunning = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The interpreter is closed and its reference cleared, so the same check in onDestroy does
        // not close it a second time.
        EmotionClassifier classifier = tfliteHolder;
        if (classifier != null) {
            org.tensorflow.lite.a_2 interpreter = (org.tensorflow.lite.a_2) classifier.target;
            if (interpreter != null) {
                interpreter.close();
                classifier.target = null;
            }
        }
        AppSharedState.isRunning = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the activity's current source; onPause has already stopped the preview's
        // source.
        if (cameraSource != null) {
            cameraSource.release();
        }
        EmotionClassifier classifier = tfliteHolder;
        if (classifier != null) {
            org.tensorflow.lite.a_2 interpreter = (org.tensorflow.lite.a_2) classifier.target;
            if (interpreter != null) {
                interpreter.close();
                classifier.target = null;
            }
        }
    }
}
