/*
 * Routes each click on the detection screen to one action, picked by a mode number fixed when the
 * listener is built. One mode toggles a fullscreen carousel dialog and another saves a FlowProject
 * assembled from the AppSharedState collections. Mode 2 starts the camera pipeline, speech
 * recognition and the PC link, each gated by its flag in AppSharedState.pendingMap, and mode 3
 * tears them down. The rest close the screen, open icon setup, or show and dismiss the overlay
 * dialog. All work is done through fields of the shared DetectionActivity and AppSharedState
 * statics, so an action depends on what an earlier action left there.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.view.Window;
import android.view.WindowManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DemoAdapter;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.controls.ComponentRunnable;
import app.dispatch.DispatchRunnable;
import app.listeners.CancelDialogListener;
import app.model.ConnectionStateRunnable;
import app.compat.PermissionHelper;
import snap.RecyclerSnapHelper;
import app.state.AppState;
import vision.DetectorOptions;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import com.google.android.gms.internal.mlkit_vision_common.F_2;

import java.io.IOException;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator2;

import org.tensorflow.lite.Interpreter;

public final class AppModeButtonClickListener implements View.OnClickListener {
    public final DetectionActivity activity;
    /**
     * Picks the branch in onClick: 0 to 6 are distinct actions, and 7 or any other value dismisses
     * overlayDialog.
     */
    public final int mode;

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                // The toggle's checked state has already flipped by the time the click arrives, so
                // checked means the carousel should be shown now.
                if (this.activity.micToggle.isChecked()) {
                    this.activity.rootLayout.setVisibility(View.INVISIBLE);
                    // A new dialog is created on every check, replacing any earlier reference in
                    // resultDialog; the translucent no-title theme plus FLAG_FULLSCREEN makes it
                    // cover the hidden root layout.
                    this.activity.resultDialog = new Dialog(this.activity, android.R.style.Theme_Translucent_NoTitleBar);
                    this.activity.resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    this.activity.resultDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    this.activity.resultDialog.setContentView(R.layout.activity_search_actions);
                    this.activity.resultDialog.setOnCancelListener(new CancelDialogListener(this, 16));

                    ImageView closeBtn = this.activity.resultDialog.findViewById(R.id.close_button_action);
                    CircleIndicator2 carouselIndicator = this.activity.resultDialog.findViewById(R.id.dots_indicator_res_action);

                    closeBtn.setOnClickListener(new ActionClickListener(this, 0));

                    RecyclerView recyclePrograms = this.activity.resultDialog.findViewById(R.id.RecyclePrograms);
                    // The carousel is horizontal and not reversed, so item 0 sits at the left
                    // edge.
                    recyclePrograms.setAdapter(new DemoAdapter(6));
                    recyclePrograms.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));

                    // The snap helper is attached before the indicator because the indicator takes
                    // that helper to work out which page is current.
                    RecyclerSnapHelper snapHelper = new RecyclerSnapHelper(1);
                    snapHelper.attachToRecyclerView(recyclePrograms);
                    carouselIndicator.attachToRecyclerView(recyclePrograms, snapHelper);

                    this.activity.resultDialog.show();
                    this.activity.micToggle.setBackgroundDrawable(this.activity.getDrawable(R.drawable.app_mode_on));
                } else {
                    this.activity.micToggle.setBackgroundDrawable(this.activity.getDrawable(R.drawable.app_mode_off));
                }
                return;

            case 1:
                // Each setter passes one shared AppSharedState collection or counter to the
                // builder, so the project holds whatever those statics contain at click time.
                FlowProject project = new ProjectDataBuilder()
                        .setConditionActionLabelData(AppSharedState.paramMap)
                        .setConditionActionUriDataArray(AppSharedState.tableCache)
                        .setpcRecieveDataActionLabelData(AppSharedState.idMap)
                        .setpcSendDataActionLabelData(AppSharedState.listenerMap)
                        .setspeechActionLabelData(AppSharedState.resultMap)
                        .settextActionlabelData(AppSharedState.nameMap)
                        .setTotal_sub_child_count(AppSharedState.sentinelCount)
                        .setTotal_child_count(AppSharedState.counter)
                        .setsettingsData(AppSharedState.pendingMap)
                        .build();

                // Unless a saved local project is open, the project goes to LocalSaveActivity as
                // an extra. Otherwise the save is handed to a task on the UI thread.
                if (!AppState.localProject) {
                    Intent localSaving = new Intent(this.activity, LocalSaveActivity.class);
                    // putExtra with an object only accepts Parcelable or Serializable values, so
                    // FlowProject must be one of these for this call to compile.
                    localSaving.putExtra("Saved_obj", project);
                    localSaving.putExtra("Type", "AppMode");
                    this.activity.startActivity(localSaving);
                } else {
                    this.activity.runOnUiThread(new ComponentRunnable(24, this, project));
                }
                return;

            case 2:
                // Resetting hasFace and showing only the right arrow marks the screen as started;
                // mode 3 reverses both.
                this.activity.hasFace = false;
                this.activity.leftArrow.setVisibility(View.INVISIBLE);
                this.activity.rightArrow.setVisibility(View.VISIBLE);

                // Mode 3 nulls uiHandler, so it is recreated here; built on the click thread, it
                // posts to the main looper, and SpeechResultListener later posts restarts and
                // image tasks through it.
                if (this.activity.uiHandler == null) {
                    this.activity.uiHandler = new Handler();
                }

                // Each start-up block reads its own Boolean flag; a missing key would fail on
                // unboxing.
                if (((Boolean) AppSharedState.pendingMap.get("camera")).booleanValue()) {
                    // Visibility configuration
                    this.activity.previewCard.setVisibility(View.VISIBLE);
                    this.activity.cameraContainer.setVisibility(View.VISIBLE);
                    this.activity.retryButton.setVisibility(View.VISIBLE);
                    this.activity.dateLabel.setVisibility(View.GONE);

                    this.activity.faceDatabase = DetectionActivity.loadFaceDatabase(this.activity);
                    this.activity.faceDatabase.putAll(DetectionActivity.loadFaceDatabase(this.activity));

                    this.activity.retryButton.setOnClickListener(new ActionClickListener(this, 1));

                    // If the model file cannot be read, the trace is printed and tfliteInterpreter
                    // keeps its previous value, while camera setup below still runs.
                    try {
                        this.activity.tfliteInterpreter = new Interpreter(this.activity.loadModelFile(this.activity, this.activity.getMelPlus));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    DetectorOptions options = new DetectorOptions(1, 1, 1, 2, false, 0.1F);
                    this.activity.faceDetector = F_2.a(options);

                    // The provider arrives asynchronously; the DispatchRunnable listener runs on
                    // the main executor once the future completes.
                    this.activity.cameraProviderFuture = ProcessCameraProvider.getInstance(this.activity);
                    this.activity.cameraProviderFuture.addListener(new DispatchRunnable(this.activity, 29), PermissionHelper.getMainExecutor(this.activity));
                }

                // Speech needs both the mic flag and busyFlag; mode 3 checks the same pair, so the
                // recognizer is only torn down when it was started here.
                if (((Boolean) AppSharedState.pendingMap.get("mic")).booleanValue() && AppSharedState.busyFlag) {
                    this.activity.statusText.setVisibility(View.VISIBLE);
                    this.activity.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this.activity);

                    // The action string and extras are the standard RecognizerIntent keys, asking
                    // for free-form recognition in the device's default locale.
                    Intent recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    recognizerIntent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());

                    // Mode 0 of SpeechResultListener sends callbacks to DetectionActivity fields,
                    // and its onResults reposts startListening with this same intent.
                    this.activity.speechRecognizer.setRecognitionListener(new SpeechResultListener(this.activity, recognizerIntent, 0));
                    this.activity.speechRecognizer.startListening(recognizerIntent);
                }

                if (((Boolean) AppSharedState.pendingMap.get("pc")).booleanValue()) {
                    // isRunning is set before the start command is sent, so anything reading it
                    // during the send already sees the program as running.
                    AppSharedState.isRunning = true;
                    // Only the first two bytes are set; the other five stay 0 from Java array
                    // initialisation.
                    byte[] startCmd = new byte[7];
                    startCmd[0] = (byte) 66;  // 'B'
                    startCmd[1] = (byte) 76;  // 'L'
                    this.activity.sendBytesToProgram(startCmd);
                    this.activity.nameLabel.setText(String.valueOf(this.activity.frameCount));
                }

                return;

            case 3:
                // Marks the screen as stopped and shows the left arrow, mirroring mode 2.
                this.activity.hasFace = true;
                this.activity.rightArrow.setVisibility(View.INVISIBLE);
                this.activity.leftArrow.setVisibility(View.VISIBLE);
                this.activity.retryButton.setVisibility(View.INVISIBLE);
                this.activity.cameraSwitchIcon.setImageResource(R.drawable.camera_switch_flip);

                if (((Boolean) AppSharedState.pendingMap.get("camera")).booleanValue()) {
                    // CountDownTimer.cancel does not call onFinish, so it is called by hand to run
                    // the timer's end-of-count work before the field is cleared.
                    if (this.activity.timeoutTimer != null) {
                        this.activity.timeoutTimer.cancel();
                        ((CountDownTimer) this.activity.timeoutTimer).onFinish();
                        this.activity.timeoutTimer = null;
                        this.activity.timeLabel.setText("Value");
                        this.activity.resultLabel.setText("");
                        this.activity.cameraSwitchIcon.setImageDrawable(this.activity.getDrawable(R.drawable.camera_switch_flip));
                    }
                    // Removing all callbacks with a null token drops pending speech restarts and
                    // staggered image posts; nulling the handler makes SpeechResultListener's null
                    // checks skip any further reposts.
                    if (this.activity.uiHandler != null) {
                        this.activity.uiHandler.removeCallbacksAndMessages(null);
                        this.activity.uiHandler = null;
                        this.activity.timeLabel.setText("Value");
                        this.activity.resultLabel.setText("");
                        this.activity.cameraSwitchIcon.setImageDrawable(this.activity.getDrawable(R.drawable.camera_switch_flip));
                    }
                    // These resets run even when neither timer nor handler was set, so the camera
                    // UI always ends in the stopped state.
                    this.activity.timeLabel.setText("Value");
                    this.activity.resultLabel.setText("");
                    this.activity.previewCard.setVisibility(View.INVISIBLE);
                    this.activity.cameraSwitchIcon.setImageDrawable(this.activity.getDrawable(R.drawable.camera_switch_flip));
                    this.activity.dateLabel.setVisibility(View.VISIBLE);
                }

                if (((Boolean) AppSharedState.pendingMap.get("mic")).booleanValue() && AppSharedState.busyFlag) {
                    if (this.activity.speechRecognizer != null) {
                        // stopListening ends the current session and destroy releases the
                        // recognizer; the field is not replaced, so mode 2 creates a new one next
                        // time.
                        this.activity.speechRecognizer.stopListening();
                        this.activity.speechRecognizer.destroy();
                    }
                    this.activity.statusText.setVisibility(View.GONE);
                    this.activity.timeLabel.setText("Value");
                    this.activity.resultLabel.setText("");
                }

                if (((Boolean) AppSharedState.pendingMap.get("pc")).booleanValue()) {
                    // Clearing isRunning and resetting the counter label to "0" undo what mode 2
                    // set for the PC link.
                    AppSharedState.isRunning = false;
                    this.activity.searchInput.setText("Value");
                    this.activity.nameLabel.setText("0");
                }

                return;

            case 4:
                // The static reference to the screen is cleared before finish so the finished
                // activity is not reached through AppSharedState.
                AppSharedState.detectionScreen = null;
                this.activity.finish();
                return;

            case 5:
                Intent iconConfiguration = new Intent(this.activity, IconConnectActivity.class);
                this.activity.startActivity(iconConfiguration);
                return;

            case 6:
                int defaultMode = DetectionActivity.defaultMode;
                this.activity.runOnUiThread(new ConnectionStateRunnable(22));

                // The close button gets a listener with mode 7, which falls to the default branch
                // and dismisses this same overlayDialog.
                this.activity.overlayDialog.findViewById(R.id.close_button_action).setOnClickListener(new AppModeButtonClickListener(activity, 7));
                this.activity.overlayDialog.setOnCancelListener(new CancelDialogListener(this.activity, 17));
                this.activity.overlayDialog.show();
                return;

            default:
                this.activity.overlayDialog.dismiss();
                return;
        }
    }

    /**
     * The activity is held for the listener's lifetime; every branch reads and writes its fields
     * directly.
     */
    public AppModeButtonClickListener(DetectionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
