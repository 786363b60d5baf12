/*
 * Prepares a music-mode screen when an animation starts, with the branch chosen by the kind given
 * at construction. Kind 0 expects a DispatchClickListener whose target is a MusicModeActivity and
 * whose extra is a language name. It shows the bottom panel, sets a localized instruction, resets
 * the shared scene index, raises the touch-pad flag and writes a two-byte command to the
 * registered ProgramTypeActivity. Any other kind expects a MusicModeClickListener: it shows that
 * activity's bottom bar, sets the unlock_stop string and lowers the flag. The end and repeat
 * callbacks change nothing.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import app.auth.DispatchClickListener;
import app.state.AppState;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import java.util.Arrays;

public final class MusicModeAnimationListener implements Animation.AnimationListener {
    /**
     * Selects the branch in onAnimationStart: 0 takes the language path, and every other value,
     * including negatives, takes the unlock_stop path.
     */
    public final int kind;
    /**
     * Must be a DispatchClickListener when kind is 0 and a MusicModeClickListener otherwise, or
     * the casts in onAnimationStart throw ClassCastException.
     */
    public final View.OnClickListener listener;

    public MusicModeAnimationListener(View.OnClickListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int k = kind;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int k = kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        View.OnClickListener clickListener = this.listener;
        switch (this.kind) {
            case 0:
                // The target and extra fields are read without null checks, so a listener with
                // either left null fails with an exception here.
                DispatchClickListener dispatchListener = (DispatchClickListener) clickListener;
                ((MusicModeActivity) dispatchListener.target).bottomPanel.setVisibility(View.VISIBLE);
                String language = (String) dispatchListener.extra;
                MusicModeActivity activity = (MusicModeActivity) dispatchListener.target;
                // A switch on a null string throws NullPointerException. Any language not listed,
                // English included, falls through to the English default text.
                switch (language) {
                    case "Vietnamese":
                        activity.titleText.setText("Nhấn vào bàn di chuột của Play Computer để ứng dụng phát các âm thanh");
                        break;
                    case "Japanese":
                        activity.titleText.setText("Play Computer のタッチパッドを押して、アプリがトーンを再生するのを見てください");
                        break;
                    case "Thai":
                        activity.titleText.setText("กดแผ่นสัมผัสของ Play Computer เพื่อให้แอปเล่นโทนเสียง");
                        break;
                    case "Hindi":
                        activity.titleText.setText("Play Computer के टच पैड को दबाएं ताकि ऐप टोन बजा सके");
                        break;
                    case "Kannada":
                        activity.titleText.setText("Play Computer ನ ಟಚ್ ಪ್ಯಾಡ್ ಅನ್ನು ಒತ್ತಿರಿ ಆಪ್ ಟೋನ್\u200cಗಳನ್ನು ಪ್ಲೇ ಮಾಡಲು");
                        break;
                    default:
                        activity.titleText.setText("Press the touch pad of Play Computer to see the app play tones");
                        break;
                }
                // sceneIndex and touchPadActive are static, so these writes are shared by every
                // MusicModeActivity instance and any other code reading AppState.
                MusicModeActivity.sceneIndex = 0;
                AppState.touchPadActive = true;
                if (activity.bottomPanel.getVisibility() == View.VISIBLE) {
                    byte[] command = new byte[] {(byte) 75, (byte) 80};
                    Log.d("printb", Arrays.toString(command));
                    ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
                    // With no ProgramTypeActivity registered in AppState, the command is logged
                    // but never written.
                    if (programTypeActivity != null) {
                        programTypeActivity.writeDataWithResponse(command);
                    }
                }
                break;
            default:
                MusicModeClickListener musicListener = (MusicModeClickListener) clickListener;
                musicListener.activity.bottomBar.setVisibility(View.VISIBLE);
                musicListener.activity.titleText.setText(musicListener.activity.getString(R.string.unlock_stop));
                // Clears the flag that kind 0 raises, so only the language path leaves the touch
                // pad active.
                AppState.touchPadActive = false;
                break;
        }
    }
}
