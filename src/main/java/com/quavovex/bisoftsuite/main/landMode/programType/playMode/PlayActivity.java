/*
 * Shows the Play menu with one inflated row per play mode, greying out modes the connected board
 * does not offer and sending taps to ModeClickListener through one shared ColorIconUpdater.
 * onCreate picks the available subset by board type and wraps it with the full list in a g1_2
 * config. It then builds the rows from that config's fields, not from the local lists. On humanoid
 * boards whose firmware version starts with '2', onCreate posts FlagTask(5) and onBackPressed
 * posts FlagTask(4), each 50 ms later. The static sendBytes passes commands to the program-type
 * activity and drops them when none is registered.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.playMode;

import dispatch.ColorIconUpdater;
import app.dispatch.DispatchRunnable;

import app.model.BoardType;

import app.playmode.ui.FlagTask;
import app.playmode.ui.ModeClickListener;
import app.playmode.ui.PlayClickListener;

import app.state.AppState;

import core.AppContext;

import modes.PlayModeItem;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import base.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

public class PlayActivity extends BaseActivity2 {
    public ImageView BackImage;
    public ToggleButton RedLightToggle;
    public RelativeLayout RootLayout;
    /**
     * No-argument Handler, bound to the looper of the thread that constructs the activity;
     * onCreate uses it for the delayed FlagTask and DispatchRunnable.
     */
    public final Handler handler = new Handler();
    public static final int NO_FLAG = 0;

    /**
     * Static, so callers need no instance; it returns nothing, so a dropped command is invisible
     * to the caller.
     */
    public static void sendBytes (byte[] command) {
        ProgramTypeActivity mainActivity = AppState.programTypeActivity;
        if (mainActivity != null)
            mainActivity.sendBytes(command);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // Only the first character of the version is checked, so any version beginning with '2'
        // matches.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID && AppState.firmwareVersion.charAt(0) == '2') {
            // Posts FlagTask(4) 50 ms after the back press on a new Handler; onCreate uses
            // FlagTask(5) on entry.
            Handler handler_ = new Handler();
            handler_.postDelayed(new FlagTask(4), 50);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.apply(this);
        setContentView(R.layout.activity_play);
        BackImage           = findViewById(R.id.playBackImage);
        RedLightToggle      = findViewById(R.id.toggle_button);

        RootLayout  = findViewById(R.id.RootLayout);
        TextView PlayText = findViewById(R.id.text_view_play);

        // check language
        String selectedLanguage = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("selectedLanguage", "English");     // Check selected language
        if(selectedLanguage.equals("Arabic"))   PlayText.setText("يلعب");
        else PlayText.setText(getString(R.string.play));

        PlayModeItem joystickMode;
        PlayModeItem dialogMode;
        PlayModeItem musicMode;
        PlayModeItem cameraMode;
        // Titles follow the same language choice as the heading; the icons are the same in both
        // branches.
        if (selectedLanguage.equals("Arabic")) {
            joystickMode = new PlayModeItem("عصا التحكم", R.drawable.play_joystick);
            dialogMode = new PlayModeItem("خطبة لغة", R.drawable.play_dialog);
            musicMode = new PlayModeItem("موسيقى", R.drawable.play_music);
            cameraMode = new PlayModeItem("آلة تصوير", R.drawable.play_camera);
        } else {
            joystickMode = new PlayModeItem(getString(R.string.joystickMode), R.drawable.play_joystick);
            dialogMode = new PlayModeItem(getString(R.string.dialog), R.drawable.play_dialog);
            musicMode = new PlayModeItem(getString(R.string.music), R.drawable.play_music);
            cameraMode = new PlayModeItem(getString(R.string.camera), R.drawable.play_camera);
        }

        // The order here fixes the indices used in the switch: 0 joystick, 1 dialog, 2 music, 3
        // camera.
        List<PlayModeItem> allModes = new ArrayList<>(List.of(joystickMode, dialogMode, musicMode, cameraMode));
        List<PlayModeItem> availableModes;

        // Example: for ROBOKI only indices 0 and 1 are available, so music and camera rows still
        // appear, but at half opacity.
        switch ((BoardType) AppContext.getInstance().boardType) {
            case QUAVOVEX_ROBOKI:
                availableModes = new ArrayList<>(List.of(
                        allModes.get(0),
                        allModes.get(1)
                ));
                break;
            case QUAVOVEX_ACE:
            case QUAVOVEX_HUMANOID:
            case QUAVOVEX_CRAWLEE: {
                availableModes = new ArrayList<>(List.of(
                        allModes.get(0),
                        allModes.get(1),
                        allModes.get(2),
                        allModes.get(3)
                ));
                break;
            }
            // KLAW and any board type not listed get the joystick mode only.
            case QUAVOVEX_KLAW:
            default:
                availableModes = new ArrayList<>(List.of(
                        allModes.get(0)
                ));
                break;
        }

        // Both lists go into g1_2 with 6 and false; the loop below reads its items back from this
        // object's fields.
        g1_2 modeConfig = new g1_2(availableModes, allModes, 6, false);

        // One updater is shared by every row's click listener.
        final ColorIconUpdater updater = new ColorIconUpdater(modeConfig, PlayActivity.this);

        LinearLayout layout = findViewById(R.id.modeLayout);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Clearing first keeps rows already in the layout from being shown next to the new ones.
        layout.removeAllViews();

        for (PlayModeItem item : (List<PlayModeItem>) modeConfig.B) {
            // Availability is checked with contains; it matches here because availableModes holds
            // the same instances taken from allModes.
            boolean isAvailable = ((List<?>) modeConfig.y).contains(item);

            // attachToRoot is false, so the row gets the parent's layout params but is added only
            // by addView below.
            View modeView = inflater.inflate(R.layout.item_play_mode, layout, false);
            ImageView icon = modeView.findViewById(R.id.icon);
            TextView name = modeView.findViewById(R.id.mode_name);

            icon.setImageResource(item.iconRes);
            name.setText(item.title);

            // Greyed rows stay clickable; the listener receives isAvailable and decides what a tap
            // on them does.
            if (!isAvailable) {
                modeView.setAlpha(0.5f);
            }

            modeView.setOnClickListener(new ModeClickListener(updater, isAvailable, name));

            layout.addView(modeView);
        }

        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID && AppState.firmwareVersion.charAt(0) == '2') {

            // Posts the entry counterpart of the back-press task on the shared handler.
            handler.postDelayed(new FlagTask(5), 50);
        }

        BackImage.setOnClickListener(new PlayClickListener(this,0));
        RedLightToggle.setOnClickListener(new PlayClickListener(this,1));
        // DispatchRunnable index 9 runs 100 ms after creation on the same handler, so it comes
        // after the 50 ms FlagTask when that task is posted.
        handler.postDelayed(new DispatchRunnable(this,9), 100);
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Applies full screen again on every resume, as already done in onCreate.
        FullScreen.apply(this);
    }
}
