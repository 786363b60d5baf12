/*
 * Runs a voice-control screen that listens for speech and talks to the connected robot through the
 * ProgramTypeActivity held in AppState. onCreate requests microphone access, picks a title from
 * the stored language and a robot image from the board type, and publishes itself in AppState. It
 * then wires the listeners, and when AppState.autoListen is set it starts listening after 50 ms.
 * onResume registers two Bluetooth receivers and restarts recognition if listening is true.
 * onPause unregisters them and posts a delayed runnable. Bytes leave through sendBytes or
 * sendBytesWithFlags, and handleIncomingBytes reacts to replies stored in AppState's byte buffers.
 */
package com.quavovex.bisoftsuite.activity;

import core.AppContext;

import app.toast.ToastHelper;

import app.listeners.SpeakModeRunnable;
import app.listeners.SpeakModeReceiver;
import app.listeners.SpeakModeClickListener;
import app.listeners.SpeechRecognitionListener;
import app.listeners.ActivityTouchListener;

import app.model.BoardType;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import base.BaseActivity2;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.custom.RippleBackground;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.Executors;

public class SpeakModeActivity extends BaseActivity2 {
    public ImageView micButton;
    /**
     * Read by onResume and onBackPressed to decide whether recognition is active; this class never
     * changes it.
     */
    public boolean listening = false;
    public RelativeLayout rootLayout;
    public SpeechRecognizer speechRecognizer;
    public Handler handler = new Handler();
    public ImageView listenButton;
    public ImageView robotImage;
    public TextView statusText;
    public ImageView robotTouchImage;
    public ToggleButton speechToggle;
    public RippleBackground rippleView;
    public String language = "";
    public TextView promptText;
    public LinearLayout firstOptionLayout;
    public LinearLayout secondOptionLayout;
    public LinearLayout thirdOptionLayout;
    public TextView languageText;
    public Dialog dialog;
    /**
     * When true, handleIncomingBytes never calls disconnectDevice for a "busy" or "GRERR" reply.
     */
    public boolean busy = false;

    public SpeakModeActivity() {
        new Timer();
        Executors.newFixedThreadPool(5);
        busy = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.apply(this);
        setContentView(R.layout.activity_speak_mode);
        language = "English";
        // 0 is PERMISSION_GRANTED. Both branches request the microphone with code 1, matched in
        // onRequestPermissionsResult, and the rationale branch also shows a long toast.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
            if (shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                Toast.makeText(this, "Please grant permissions to record audio", 1).show();
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 1);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 1);
            }
        } else {
            ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO");
        }
        micButton = (ImageView) findViewById(R.id.speak_mic_button);
        listenButton = (ImageView) findViewById(R.id.speak_listen_button);
        robotTouchImage = (ImageView) findViewById(R.id.speak_robot_touch_img);
        robotImage = (ImageView) findViewById(R.id.speak_robot_img);
        statusText = (TextView) findViewById(R.id.speak_status_txt);
        speechToggle = (ToggleButton) findViewById(R.id.speak_toggle);

        // Title text for the Arabic language setting
        TextView title = (TextView) findViewById(R.id.ai_title);
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // The language comes from the "MyPrefs" store under "selectedLanguage" and defaults to
        // "English"; only the exact value "Arabic" selects the fixed title below.
        String lang = prefs.getString("selectedLanguage", "English");
        if (lang.equals("Arabic")) {
            title.setText("خطبة لغة");
        } else {
            title.setText(getString(R.string.action_speak_mode));
        }

        firstOptionLayout = (LinearLayout) findViewById(R.id.first_option_layout);
        RelativeLayout secondOptionLayout = (RelativeLayout) findViewById(R.id.second_option_layout);
        this.secondOptionLayout = (LinearLayout) findViewById(R.id.third_option_layout);
        thirdOptionLayout = (LinearLayout) findViewById(R.id.fourth_option_layout);
        promptText = (TextView) findViewById(R.id.prompt_txt);
        this.languageText = (TextView) findViewById(R.id.lang_txt);
        rippleView = (RippleBackground) findViewById(R.id.rippleView);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        // QUAVOVEX_TERN_PLUS, and any board type not tested below, keeps the image set in the
        // layout.
        if (AppContext.getInstance().boardType != BoardType.QUAVOVEX_TERN_PLUS) {
            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                robotImage.setImageDrawable(this.getResources().getDrawable(R.drawable.humanoid_robot_back));
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                robotImage.setImageDrawable(this.getResources().getDrawable(R.drawable.roboki));
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                // firmwareVersion must be empty or an integer, since parseInt throws on other
                // text. For example, "1001" selects the circle icon, while "1000" or an empty
                // value selects the original image.
                if (!AppState.firmwareVersion.equals("")) {
                    int boardFeatureNumber = 1000;
                    if (boardFeatureNumber < Integer.parseInt(AppState.firmwareVersion)) {
                        robotImage.setImageDrawable(this.getResources().getDrawable(R.drawable.ace_robot_icon_circle_white));
                    } else {
                        robotImage.setImageDrawable(this.getResources().getDrawable(R.drawable.ace_original_speak));
                    }
                } else {
                    robotImage.setImageDrawable(this.getResources().getDrawable(R.drawable.ace_original_speak));
                }
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {
                robotImage.setImageDrawable(this.getResources().getDrawable(R.drawable.klaw_icon_circle));
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                robotImage.setImageDrawable(this.getResources().getDrawable(R.drawable.crawlee_image));
            }
        }

        if (AppState.autoListen) {
            listenButton.setImageResource(R.drawable.micn);
            // Listening begins on its own 50 ms after setup when auto-listen is on.
            new Handler().postDelayed(new SpeakModeRunnable(this, 2), 50);
        }

        // Publishes this activity so other code can reach it, and resets the flags so the first
        // command can be sent straight away.
        AppState.speakActivity = this;
        AppState.commandReady = true;
        AppState.pendingResponse = false;
        micButton.setOnClickListener(new SpeakModeClickListener(this, 0));
        speechToggle.setOnClickListener(new SpeakModeClickListener(this, 1));
        robotTouchImage.setOnTouchListener(new ActivityTouchListener(this, 1));
        listenButton.setOnClickListener(new SpeakModeClickListener(this, 2));
        this.secondOptionLayout.setOnClickListener(new SpeakModeClickListener(this, 3));
        thirdOptionLayout.setOnClickListener(new SpeakModeClickListener(this, 4));
    }

    /**
     * Registered through LocalBroadcastManager; aclConnectionReceiver below uses the system
     * registry instead, and both are registered in onResume and unregistered in onPause.
     */
    public final SpeakModeReceiver bluetoothStateReceiver = new SpeakModeReceiver(this, 0);

    public final SpeakModeReceiver aclConnectionReceiver = new SpeakModeReceiver(this, 1);

    @Override
    public final void onPause() {
        super.onPause();
        // onBackPressed sets handler to null, so it is recreated here before the delayed post.
        if (handler == null) {
            handler = new Handler();
        }
        try {
            if (handler != null) {
                // Runs SpeakModeRunnable action 1 two seconds after the screen pauses.
                handler.postDelayed(new SpeakModeRunnable(this, 1), 2000);
            }
        } catch (Exception e) {
             System.out.println("null crash");
        }
        try {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered; the catch keeps onPause from crashing in that case.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(bluetoothStateReceiver);
            unregisterReceiver(aclConnectionReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial is reported when the result array is empty or the first result is not granted.
        if (requestCode == 1 && (grantResults.length <= 0 || grantResults[0] != 0)) {
            Toast.makeText(this, "Permissions Denied to record audio", 1).show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the recognizer, and the null keeps later code from reusing a destroyed
        // instance.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FullScreen.apply(this);
        AppState.pendingResponse = false;
        AppState.commandReady = true;

        // Registration happens on every resume so that it pairs with the unregistering done in
        // onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(bluetoothStateReceiver, AiModeFragment.createBluetoothFilter());
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        registerReceiver(aclConnectionReceiver, filter);
        // Passes when at least one of connectedDevices or selectedDevices is non-null and
        // non-empty. The inner block registers the same receivers once more and clears
        // receiversNeedRegister, so this extra registration happens only once while the flag stays
        // false.
        if ((AppState.connectedDevices != null || AppState.selectedDevices != null)) {
            if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0)
                    || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
                if (AppState.receiversNeedRegister) {
                    AppState.receiversNeedRegister = false;
                    LocalBroadcastManager.getInstance(this).registerReceiver(bluetoothStateReceiver, AiModeFragment.createBluetoothFilter());
                    IntentFilter aclFilter = new IntentFilter();
                    aclFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                    aclFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                    registerReceiver(aclConnectionReceiver, aclFilter);
                }
            }
        }
        // Resuming always switches recognition back to English with the en-IN locale.
        if (listening) {
            language = "English";
            startSpeechRecognition("en-IN");
        }
    }

    /**
     * Destroys any earlier recognizer before creating a new one, so only one listens at a time. It
     * asks for up to 5 free-form results in the given locale, and they are delivered to
     * SpeechRecognitionListener action 0.
     */
    public final void startSpeechRecognition(String language) {
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", language);
        intent.putExtra("android.speech.extra.MAX_RESULTS", 5);
        intent.putExtra("calling_package", getApplicationContext().getPackageName());
        SpeechRecognitionListener listener = new SpeechRecognitionListener(this, 0);
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(listener);
        speechRecognizer.startListening(intent);
    }

    @Override
    public final void onBackPressed() {
        // Cleared on every back press, whether or not recognition is running.
        AppState.flagF7 = false;
        if (!listening) {
            finish();
            return;
        }
        // Stops and destroys the recognizer, then nulls it so onDestroy does not destroy it a
        // second time.
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        ToastHelper.cancel();
        ToastHelper.show(this, "Closing Speech Recognition");
        try {
            if (handler != null) {
                // Passing null removes every pending post, including the runnable queued in
                // onPause.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception e) {
              System.out.println("null crash");
        }
        // A fresh Handler is used because the field was just set to null; SpeakModeRunnable action
        // 3 runs after 2.5 seconds.
        new Handler().postDelayed(new SpeakModeRunnable(this, 3), 2500);

    }

    /**
     * Marks speak mode as the only selected mode and sets flagF7 before writing with response.
     * Returns false when no ProgramTypeActivity is published.
     */
    public final boolean sendBytesWithFlags(byte[] bytesOne) {
        boolean sent = false;
        AppState.speakModeSelected = true;
        AppState.musicModeSelected = false;
        AppState.remoteModeSelected = false;
        AppState.gestureModeSelected = false;
        AppState.flagF7 = true;
        Log.d("printb", Arrays.toString(bytesOne));
        if (AppState.programTypeActivity != null) {
            sent = AppState.programTypeActivity.writeDataWithResponse(bytesOne);
        }
        return sent;
    }

    /**
     * Writes without touching any mode flags, and returns false when no ProgramTypeActivity is
     * published.
     */
    public final boolean sendBytes(byte[] bytesOne) {
        boolean sent = false;
        Log.d("printb", Arrays.toString(bytesOne));
        if (AppState.programTypeActivity != null) {
            sent = AppState.programTypeActivity.writeData(bytesOne);
        }
        return sent;
    }

    // Reacts to the device replies "Rdone", "GRERR" and "busy"
    public final void handleIncomingBytes() {
        // bytesZ6 needs at least 5 bytes and bytesA7 at least 4. "Rdone" marks the
        // device ready and, if a reply is pending, runs the follow-up on the UI thread.
        if (AppState.bytesZ6[0] != 'R' || AppState.bytesZ6[1] != 'd' || AppState.bytesZ6[2] != 'o' || AppState.bytesZ6[3] != 'n' || AppState.bytesZ6[4] != 'e') {
            if (AppState.bytesZ6[0] != 'G' || AppState.bytesZ6[1] != 'R' || AppState.bytesZ6[2] != 'E' || AppState.bytesZ6[3] != 'R' || AppState.bytesZ6[4] != 'R') {
                byte[] statusBytes = AppState.bytesA7;
                // The buffer is zeroed after a "busy" match so the same reply is not acted on
                // again.
                if (statusBytes[0] == 'b' && statusBytes[1] == 'u' && statusBytes[2] == 's' && statusBytes[3] == 'y') {
                    Arrays.fill(AppState.bytesA7, (byte) 0);
                    // While busy is true, neither a "busy" nor a "GRERR" reply asks the device
                    // for its reply again.
                    if (!busy) {
                        // When busy is false, a "busy" reply disconnects the device through the
                        // shared ProgramTypeActivity.
                        ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
                        if (programTypeActivity != null) {
                            programTypeActivity.disconnectDevice();
                        }
                    }
                }
            } else if (!busy) {
                ProgramTypeActivity programTypeActivity2 = AppState.programTypeActivity;
                if (programTypeActivity2 != null) {
                    programTypeActivity2.disconnectDevice();
                }
            }
        } else {
            // "Rdone" allows the next command, and SpeakModeRunnable action 4 runs on the UI
            // thread only when a reply was pending.
            AppState.commandReady = true;
            if (AppState.pendingResponse) {
                runOnUiThread(new SpeakModeRunnable(this, 4));
            }
        }
    }
}
