/*
 * Runs a music screen with eight pad rows and header controls wired to shared listener classes,
 * and maps incoming byte codes from a connected board to sounds. onCreate binds the views, picks
 * robot images by AppContext's board type and stores itself in AppState. onResume and onPause
 * register and unregister two MusicModeReceiver instances: one local, one for ACL connect and
 * disconnect broadcasts. updateModeSelection shows one of eight step indicators and builds a
 * two-byte command; humanoid and crawlee boards send it only while AppState.readyToSend is true,
 * which checkReadyMarker sets again. handleSoundUpdate and handleSoundCode turn four- or five-byte
 * codes into the static sceneIndex and pass a raw resource to soundHolder.j only when the index
 * changes.
 */
package com.quavovex.bisoftsuite.activity;

import core.AppContext;

import app.auth.DispatchClickListener;

import app.listeners.MusicModeClickListener;
import app.listeners.MusicModeReceiver;
import app.listeners.MusicModeRunnable;
import app.listeners.MusicPadTouchListener;

import app.model.BoardType;

import app.state.AppState;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import base.BaseActivity2;

import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint({"CheckResult", "ClickableViewAccessibility"})
public class MusicModeActivity extends BaseActivity2 {

    public RelativeLayout containerLayout;
    private Timer timer = new Timer();
    public boolean skipNextResume = false;
    // Checked in onResume for humanoid and crawlee boards: when false, selector 4 of
    // MusicModeRunnable is posted. The flag is then reset to false, so a true value suppresses
    // only one resume.
    public boolean isPlaying = false;
    // Static, so it outlives this instance. onCreate replaces it with a new g1_2. onBackPressed
    // casts its y field to SoundPool, releases it and sets y to null.
    public static g1_2 soundHolder;
    // Static index of the last sound code handled, shared by handleSoundUpdate and
    // handleSoundCode. A repeated code does nothing until a different one arrives, and code index
    // 0 resets it so the next code plays again.
    public static int sceneIndex;

    public ToggleButton toggleButton;
    public ImageView hideImage, pageImage, backButton;
    public LinearLayout keyRow5, keyRow6, keyRow7, keyRow8, keyRow9, keyRow10, keyRow3, keyRow4;
    public ImageView modeImage, musicToggleImage, helpButton, robotImage, extraImage, secondaryImage, thirdImage;
    public TextView titleText;
    public RelativeLayout bottomBar;
    public LinearLayout bottomPanel;

    public Dialog dialog;

    // Eight step indicators. updateModeSelection makes only the one whose position matches target
    // (0..7) visible.
    public ImageView stepImage1, stepImage2, stepImage3, stepImage4, stepImage5, stepImage6, stepImage7, stepImage8;


    /*-----------------<Threads For Executing Code >-------------------*/
    private ExecutorService threadExecutor = Executors.newFixedThreadPool(5);

    // Marks the board as ready to receive a command once the last response matches the expected reply.
    public static void checkReadyMarker() {
        // Reads the first five bytes with no length check, so AppState.bytesZ6 must hold at least
        // five bytes when this runs.
        byte[] response = AppState.bytesZ6;
        // Only a full five-byte match sets the flag. A different response leaves readyToSend as it
        // was and never clears it.
        if (response[0] == 0x52 && response[1] == 0x64 && response[2] == 0x6f && response[3] == 0x6e && response[4] == 0x65) {
            AppState.readyToSend = true;
        }
    }

    // When connected is true, target picks the indicator and code becomes the second payload byte;
    // when false, the step UI is cleared and nothing is sent. It returns without touching the UI
    // when AppState.bluetoothConnected is false.
    public static void updateModeSelection(MusicModeActivity ctx, int target, char code, boolean connected) {
        if (!AppState.bluetoothConnected) return;
        if (connected) {
            // A target outside 0..7 matches none of the eight checks, so every indicator is hidden
            // but the switch still turns on and the command is still built.
            ctx.stepImage1.setVisibility(target == 0 ? View.VISIBLE : View.INVISIBLE);
            ctx.stepImage2.setVisibility(target == 1 ? View.VISIBLE : View.INVISIBLE);
            ctx.stepImage3.setVisibility(target == 2 ? View.VISIBLE : View.INVISIBLE);
            ctx.stepImage4.setVisibility(target == 3 ? View.VISIBLE : View.INVISIBLE);
            ctx.stepImage5.setVisibility(target == 4 ? View.VISIBLE : View.INVISIBLE);
            ctx.stepImage6.setVisibility(target == 5 ? View.VISIBLE : View.INVISIBLE);
            ctx.stepImage7.setVisibility(target == 6 ? View.VISIBLE : View.INVISIBLE);
            ctx.stepImage8.setVisibility(target == 7 ? View.VISIBLE : View.INVISIBLE);

            ctx.musicToggleImage.setBackgroundResource(R.drawable.switch_on);
            // The char is narrowed to a byte, so code '3' becomes 51 and the payload is {77, 51}.
            byte[] payload = new byte[]{77, (byte) code};
            BoardType boardType = (BoardType) AppContext.getInstance().boardType;
            // The ACE board gets the bytes at once through sendCommand, with no readyToSend gating
            // and no mode flags changed.
            if (boardType == BoardType.QUAVOVEX_ACE) {
                ctx.sendCommand(payload);
            } else if (boardType == BoardType.QUAVOVEX_HUMANOID || boardType == BoardType.QUAVOVEX_CRAWLEE) {
                // Consumes the ready flag before writing, so a second selection made before
                // checkReadyMarker sees the matching reply is dropped silently. Board types other
                // than ACE, humanoid and crawlee update the UI but send nothing.
                if (AppState.readyToSend) {
                    AppState.readyToSend = false;
                    // Marks music as the single active mode by clearing the speak, remote and
                    // gesture flags together.
                    AppState.musicModeSelected = true;
                    AppState.speakModeSelected = false;
                    AppState.remoteModeSelected = false;
                    AppState.gestureModeSelected = false;
                    Log.d("printb", Arrays.toString(payload));
                    ProgramTypeActivity activity = AppState.programTypeActivity;
                    if (activity != null) activity.writeDataWithResponse(payload);
                }
            }
        } else {
            // The disconnected path hides all eight indicators and shows switch_off without
            // sending any bytes.
            ctx.stepImage1.setVisibility(View.INVISIBLE);
            ctx.stepImage2.setVisibility(View.INVISIBLE);
            ctx.stepImage3.setVisibility(View.INVISIBLE);
            ctx.stepImage4.setVisibility(View.INVISIBLE);
            ctx.stepImage5.setVisibility(View.INVISIBLE);
            ctx.stepImage6.setVisibility(View.INVISIBLE);
            ctx.stepImage7.setVisibility(View.INVISIBLE);
            ctx.stepImage8.setVisibility(View.INVISIBLE);
            ctx.musicToggleImage.setBackgroundResource(R.drawable.switch_off);
        }
    }


    /*----------------------------------------<  To Handle Data  >----------------------------------------*/

    public final MusicModeReceiver localReceiver = new MusicModeReceiver(this, 0);

    // Registered in onResume with the activity context for ACL_CONNECTED and ACL_DISCONNECTED, and
    // removed in onPause.
    public final MusicModeReceiver bluetoothReceiver = new MusicModeReceiver(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.apply(this);
        setContentView(R.layout.activity_music_mode);

        // Each onCreate builds a fresh holder and stores it in the static field, replacing
        // whatever an earlier instance left there.
        soundHolder = new g1_2(MusicModeActivity.this, 25);


        titleText = findViewById(R.id.remote_text);

        backButton = findViewById(R.id.image_arrow);

        toggleButton = findViewById(R.id.music_option_toggle);
        hideImage = findViewById(R.id.image_hide);
        pageImage = findViewById(R.id.image_dots);

        bottomBar = findViewById(R.id.bottom_nav);
        bottomPanel = findViewById(R.id.bottom_panel);

        thirdImage = findViewById(R.id.image_third);
        musicToggleImage = findViewById(R.id.music_toggle);
        helpButton = findViewById(R.id.image_help);


        stepImage1 = findViewById(R.id.image_number1);
        stepImage2 = findViewById(R.id.image_number2);
        stepImage3 = findViewById(R.id.image_number3);
        stepImage4 = findViewById(R.id.image_number4);
        stepImage5 = findViewById(R.id.image_number5);
        stepImage6 = findViewById(R.id.image_number6);
        stepImage7 = findViewById(R.id.image_number7);
        stepImage8 = findViewById(R.id.image_number8);

        keyRow5 = findViewById(R.id.key_row_5);
        keyRow6 = findViewById(R.id.key_row_6);
        keyRow7 = findViewById(R.id.key_row_7);
        keyRow8 = findViewById(R.id.key_row_8);
        keyRow9 = findViewById(R.id.key_row_9);
        keyRow10 = findViewById(R.id.key_row_10);
        keyRow3 = findViewById(R.id.key_row_3);
        keyRow4 = findViewById(R.id.key_row_4);
        containerLayout = findViewById(R.id.parent_layout);

        TextView footerMusicText = findViewById(R.id.footer_music_text);
        // Language comes from the selectedLanguage key in MyPrefs, default English. The same value
        // goes to the page-dots listener below.
        SharedPreferences flagPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        String flagLanguage = flagPrefs.getString("selectedLanguage", "English");
        // Only the exact value "Arabic" shows the hard-coded text; every other value uses
        // R.string.musicmode.
        if (flagLanguage.equals("Arabic")) {
            footerMusicText.setText("\u0645\u0648\u0633\u064a\u0642\u0649");
        } else {
            footerMusicText.setText(getString(R.string.musicmode));
        }

        // onDestroy clears this reference, so code reading AppState.musicModeActivity can see null
        // after the screen is gone.
        AppState.musicModeActivity = this;
        modeImage = findViewById(R.id.image_angular);
        robotImage = findViewById(R.id.image_robot);
        extraImage = findViewById(R.id.image_extra);
        secondaryImage = findViewById(R.id.image_secondary);

        // Each board type sets its own robot image and the visibility of the extra, page and hide
        // images. Board types not listed keep the layout's defaults.
        BoardType boardType = (BoardType) AppContext.getInstance().boardType;
        if (boardType == BoardType.QUAVOVEX_TERN_PLUS) {
            Drawable background = getResources().getDrawable(R.drawable.quavovex_tern_option, null);
            robotImage.setImageDrawable(background);
            extraImage.setVisibility(View.VISIBLE);
            pageImage.setVisibility(View.VISIBLE);
        } else if (boardType == BoardType.QUAVOVEX_HUMANOID) {
            Drawable background = getResources().getDrawable(R.drawable.image_humanoid, null);
            robotImage.setImageDrawable(background);
            extraImage.setVisibility(View.GONE);
            pageImage.setVisibility(View.GONE);
            hideImage.setVisibility(View.GONE);
        } else if (boardType == BoardType.QUAVOVEX_ACE) {
            // An empty firmware string skips the parse and uses image_ace for both images.
            // Otherwise the numeric version must exceed 1000: "1001" selects the camera drawables,
            // including thirdImage, and "1000" falls back to image_ace.
            if (!AppState.firmwareVersion.equals("")) {
                int z = 1000;
                if (z < Integer.parseInt(AppState.firmwareVersion)) {
                    Drawable background = getResources().getDrawable(R.drawable.image_ace_camera_done, null);
                    robotImage.setImageDrawable(background);
                    Drawable background2 = getResources().getDrawable(R.drawable.image_ace_camera_done, null);
                    secondaryImage.setImageDrawable(background2);

                    Drawable background3 = getResources().getDrawable(R.drawable.image_camera_done, null);
                    thirdImage.setImageDrawable(background3);

                } else {
                    Drawable background = getResources().getDrawable(R.drawable.image_ace, null);
                    robotImage.setImageDrawable(background);
                    Drawable background2 = getResources().getDrawable(R.drawable.image_ace, null);
                    secondaryImage.setImageDrawable(background2);
                }
            } else {
                Drawable background = getResources().getDrawable(R.drawable.image_ace, null);
                robotImage.setImageDrawable(background);
                Drawable background2 = getResources().getDrawable(R.drawable.image_ace, null);
                secondaryImage.setImageDrawable(background2);
            }
            extraImage.setVisibility(View.VISIBLE);
            pageImage.setVisibility(View.VISIBLE);
            hideImage.setVisibility(View.VISIBLE);
        } else if (boardType == BoardType.QUAVOVEX_KLAW) {
            Drawable background = getResources().getDrawable(R.drawable.image_klaw, null);
            robotImage.setImageDrawable(background);
            extraImage.setVisibility(View.GONE);
            pageImage.setVisibility(View.GONE);
            hideImage.setVisibility(View.GONE);
        } else if (boardType == BoardType.QUAVOVEX_CRAWLEE) {
            Drawable background = getResources().getDrawable(R.drawable.image_crawlee, null);
            robotImage.setImageDrawable(background);
            extraImage.setVisibility(View.GONE);
            pageImage.setVisibility(View.GONE);
            hideImage.setVisibility(View.GONE);
        }


        // The main-thread Handler posts selector 5 of MusicModeRunnable 50 ms later, only for
        // humanoid and crawlee boards and only when already connected.
        if (AppState.bluetoothConnected) {
            modeImage.setImageResource(R.drawable.play);
            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID ||
                    AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                new Handler().postDelayed(new MusicModeRunnable(this, 5), 50);
            }
        }
        AppState.musicActivity = this;
        // Forced true on create and again on every resume, so the first humanoid or crawlee
        // selection after entering is never blocked by a flag left false earlier.
        AppState.readyToSend = true;


        modeImage.setOnClickListener(new MusicModeClickListener(this, 1));
        toggleButton.setOnClickListener(new MusicModeClickListener(this, 2));
        // The page-dots view uses DispatchClickListener with selector 4 and the chosen language,
        // not MusicModeClickListener.
        pageImage.setOnClickListener(new DispatchClickListener(4, this, flagLanguage));
        hideImage.setOnClickListener(new MusicModeClickListener(this, 3));

        // Pad rows are bound out of layout order: keyRow9 and keyRow10 take selectors 0 and 1,
        // keyRow3 and keyRow4 take 2 and 3, and keyRow5 to keyRow8 take 4 to 7.
        keyRow5.setOnTouchListener(new MusicPadTouchListener(this, 4));
        keyRow6.setOnTouchListener(new MusicPadTouchListener(this, 5));
        keyRow7.setOnTouchListener(new MusicPadTouchListener(this, 6));
        keyRow8.setOnTouchListener(new MusicPadTouchListener(this, 7));
        keyRow9.setOnTouchListener(new MusicPadTouchListener(this, 0));
        keyRow10.setOnTouchListener(new MusicPadTouchListener(this, 1));
        keyRow3.setOnTouchListener(new MusicPadTouchListener(this, 2));
        keyRow4.setOnTouchListener(new MusicPadTouchListener(this, 3));

        backButton.setOnClickListener(new MusicModeClickListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        AppState.musicModeActivity = null;   // clear reference on destroy
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch logs it so onPause still completes.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
            unregisterReceiver(bluetoothReceiver);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FullScreen.apply(this);
        AppState.readyToSend = true;

        // Registration happens on every resume, pairing with the unregistration in each onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        registerReceiver(bluetoothReceiver, filter);


        // The nested checks reduce to this: at least one of the two device lists is non-null and
        // non-empty. reRegisterReceivers is then consumed, so the extra registration happens once
        // per time the flag is set.
        if (AppState.connectedDevices != null || AppState.selectedDevices != null) {
            if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
                if (AppState.reRegisterReceivers) {
                    AppState.reRegisterReceivers = false;
                    LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
                    IntentFilter filter1 = new IntentFilter();
                    filter1.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                    filter1.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                    registerReceiver(bluetoothReceiver, filter1);
                }
            }
        }

        // Mirrors onCreate but posts selector 4 instead of 5, and only when isPlaying is false.
        if (AppState.bluetoothConnected) {
            modeImage.setImageResource(R.drawable.play);
            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID ||
                    AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                if (!isPlaying) new Handler().postDelayed(new MusicModeRunnable(this, 4), 50);
                isPlaying = false;
            }
        }
    }

    @Override
    public final void onStop() {
        // Cleared on every stop; nothing in this class sets it back to true.
        AppState.screenActive = false;
        super.onStop();
    }


    @Override
    public final void onBackPressed() {
        // Calls super first, then releases the sound holder and sends the board-specific stop
        // steps.
        super.onBackPressed();
        // Guards only against a null holder. The y field is nulled after release so the holder no
        // longer points at the released SoundPool.
        if (soundHolder != null) {
            ((SoundPool) soundHolder.y).release();
            soundHolder.y = null;
        }
        BoardType boardType = (BoardType) AppContext.getInstance().boardType;
        // ACE sends {77, 56} only while connected. Humanoid and crawlee always post selector 0
        // after 50 ms, and selector 1 after 200 ms only while connected. Other board types send
        // nothing.
        if (boardType == BoardType.QUAVOVEX_ACE) {
            if (AppState.bluetoothConnected) {
                byte[] stopBytes = {77, 56};
                sendCommand(stopBytes);
            }
        } else if (boardType == BoardType.QUAVOVEX_HUMANOID ||
                boardType == BoardType.QUAVOVEX_CRAWLEE) {
            new Handler().postDelayed(new MusicModeRunnable(this, 0), 50);
            if (AppState.bluetoothConnected) {
                new Handler().postDelayed(new MusicModeRunnable(this, 1), 200);
            }
        }
    }

    // Logs the bytes under the tag "printb" and returns the result of
    // ProgramTypeActivity.sendBytes. It returns false when no ProgramTypeActivity is stored in
    // AppState; callers in this class ignore the result.
    public final boolean sendCommand(byte[] payload) {
        Log.d("printb", Arrays.toString(payload));
        ProgramTypeActivity activity = AppState.programTypeActivity;
        if (activity != null) {
            return activity.sendBytes(payload);
        } else {
            return false;
        }
    }

    // Posts selector 6 to the UI thread on every call, whether or not the code matches. Codes need
    // at least four bytes: byte 0 is 0x4B, and bytes 1..3 are each 0x30 or 0x31, read in order as
    // a three-bit pattern giving index 0..7.
    public final void handleSoundUpdate(byte[] data) {
        runOnUiThread(new MusicModeRunnable(this, 6));

        // This check is separate from the chain below: index 0 only resets sceneIndex and passes
        // nothing to the holder.
        if (data[0] == 0x4B && data[1] == 0x30 && data[2] == 0x30 && data[3] == 0x30) {
            sceneIndex = 0;
        }
        // Example: {0x4B, 0x31, 0x30, 0x31} reads as 101, which is 5, so sceneIndex becomes 5 and
        // R.raw.sirencar goes to soundHolder.j. A repeat of the same code changes nothing.
        if (data[0] == 0x4B && data[1] == 0x30 && data[2] == 0x30 && data[3] == 0x31) {
            if (sceneIndex != 1) {
                sceneIndex = 1;
                soundHolder.j(R.raw.beep2);
            }
        } else if (data[0] == 0x4B && data[1] == 0x30 && data[2] == 0x31 && data[3] == 0x30) {
            if (sceneIndex != 2) {
                sceneIndex = 2;
                soundHolder.j(R.raw.kick);
            }
        } else if (data[0] == 0x4B && data[1] == 0x30 && data[2] == 0x31 && data[3] == 0x31) {
            if (sceneIndex != 3) {
                sceneIndex = 3;
                soundHolder.j(R.raw.laughter);
            }
        } else if (data[0] == 0x4B && data[1] == 0x31 && data[2] == 0x30 && data[3] == 0x30) {
            if (sceneIndex != 4) {
                sceneIndex = 4;
                soundHolder.j(R.raw.mario);
            }
        } else if (data[0] == 0x4B && data[1] == 0x31 && data[2] == 0x30 && data[3] == 0x31) {
            if (sceneIndex != 5) {
                sceneIndex = 5;
                soundHolder.j(R.raw.sirencar);
            }
        } else if (data[0] == 0x4B && data[1] == 0x31 && data[2] == 0x31 && data[3] == 0x30) {
            if (sceneIndex != 6) {
                sceneIndex = 6;
                soundHolder.j(R.raw.horn);
            }
        } else if (data[0] == 0x4B && data[1] == 0x31 && data[2] == 0x31 && data[3] == 0x31) {
            if (sceneIndex != 7) {
                sceneIndex = 7;
                soundHolder.j(R.raw.horn3);
            }
        }

    }

    // Five-byte variant: byte 0 is 0x4B, and bytes 1..4 form a four-bit pattern giving index
    // 0..14, while the all-0x31 pattern matches no branch. Each new index calls refreshUi before
    // updating sceneIndex. Example: {0x4B, 0x31, 0x30, 0x31, 0x30} reads as 1010, which is 10, so
    // R.raw.melody2 is used.
    public final void handleSoundCode(byte[] guideStartByt) {
        if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x30 && guideStartByt[2] == 0x30 && guideStartByt[3] == 0x30 && guideStartByt[4] == 0x30) {
            sceneIndex = 0;
        } else if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x30 && guideStartByt[2] == 0x30 && guideStartByt[3] == 0x30 && guideStartByt[4] == 0x31) {
            if (sceneIndex != 1) {
                refreshUi();
                sceneIndex = 1;
                soundHolder.j(R.raw.beep2);
            }
        } else if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x30 && guideStartByt[2] == 0x30 && guideStartByt[3] == 0x31 && guideStartByt[4] == 0x30) {
            if (sceneIndex != 2) {
                refreshUi();
                sceneIndex = 2;
                soundHolder.j(R.raw.kick);
            }
        } else if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x30 && guideStartByt[2] == 0x30 && guideStartByt[3] == 0x31 && guideStartByt[4] == 0x31) {
            if (sceneIndex != 3) {
                refreshUi();
                sceneIndex = 3;
                soundHolder.j(R.raw.laughter);
            }
        } else if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x30 && guideStartByt[2] == 0x31 && guideStartByt[3] == 0x30 && guideStartByt[4] == 0x30) {
            if (sceneIndex != 4) {
                refreshUi();
                sceneIndex = 4;
                soundHolder.j(R.raw.mario);
            }
        } else if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x30 && guideStartByt[2] == 0x31 && guideStartByt[3] == 0x30 && guideStartByt[4] == 0x31) {
            if (sceneIndex != 5) {
                refreshUi();
                sceneIndex = 5;
                soundHolder.j(R.raw.sirencar);
            }
        } else if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x30 && guideStartByt[2] == 0x31 && guideStartByt[3] == 0x31 && guideStartByt[4] == 0x30) {
            if (sceneIndex != 6) {
                refreshUi();
                sceneIndex = 6;
                soundHolder.j(R.raw.horn);
            }
        } else if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x30 && guideStartByt[2] == 0x31 && guideStartByt[3] == 0x31 && guideStartByt[4] == 0x31) {
            if (sceneIndex != 7) {
                refreshUi();
                sceneIndex = 7;
                soundHolder.j(R.raw.horn3);
            }
        } else if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x31 && guideStartByt[2] == 0x30 && guideStartByt[3] == 0x30 && guideStartByt[4] == 0x30) {
            // Index 8 reuses R.raw.beep2, the same resource as index 1. Because the indices
            // differ, moving between 1 and 8 still counts as a change.
            if (sceneIndex != 8) {
                refreshUi();
                sceneIndex = 8;
                soundHolder.j(R.raw.beep2);
            }
        } else if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x31 && guideStartByt[2] == 0x30 && guideStartByt[3] == 0x30 && guideStartByt[4] == 0x31) {
            if (sceneIndex != 9) {
                refreshUi();
                sceneIndex = 9;
                soundHolder.j(R.raw.melody1);
            }
        } else if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x31 && guideStartByt[2] == 0x30 && guideStartByt[3] == 0x31 && guideStartByt[4] == 0x30) {
            if (sceneIndex != 10) {
                refreshUi();
                sceneIndex = 10;
                soundHolder.j(R.raw.melody2);
            }
        } else if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x31 && guideStartByt[2] == 0x30 && guideStartByt[3] == 0x31 && guideStartByt[4] == 0x31) {
            if (sceneIndex != 11) {
                refreshUi();
                sceneIndex = 11;
                soundHolder.j(R.raw.melody3);
            }
        } else if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x31 && guideStartByt[2] == 0x31 && guideStartByt[3] == 0x30 && guideStartByt[4] == 0x30) {
            if (sceneIndex != 12) {
                refreshUi();
                sceneIndex = 12;
                soundHolder.j(R.raw.melody4);
            }
        } else if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x31 && guideStartByt[2] == 0x31 && guideStartByt[3] == 0x30 && guideStartByt[4] == 0x31) {
            if (sceneIndex != 13) {
                refreshUi();
                sceneIndex = 13;
                soundHolder.j(R.raw.melody5);
            }
        } else if (guideStartByt[0] == 0x4B && guideStartByt[1] == 0x31 && guideStartByt[2] == 0x31 && guideStartByt[3] == 0x31 && guideStartByt[4] == 0x30) {
            if (sceneIndex != 14) {
                refreshUi();
                sceneIndex = 14;
                soundHolder.j(R.raw.melody6);
            }
        }
    }

    // Can be called from any thread. runOnUiThread runs selector 7 immediately when already on the
    // UI thread and posts it otherwise.
    public final void refreshUi() {
        runOnUiThread(new MusicModeRunnable(this, 7));
    }

}
