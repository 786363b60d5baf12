/*
 * Work items for the speak mode screen, chosen by kind and often posted with a delay through a
 * Handler. Kind 0 sends bytes through the activity, and kind 2 schedules kind 0 after 1300 ms.
 * Kind 3 sends a final command for some board types and then finishes the screen. Higher kinds
 * hand off to a DispatchRunnable.
 */
package app.listeners;

import android.os.Handler;

import core.AppContext;
import app.model.BoardType;
import app.state.AppState;
import com.quavovex.bisoftsuite.activity.SpeakModeActivity;

/*
 * SpeakModeRunnable
 * 
 * Background work items for the Speak Mode activity.
 * Handles command transmission, SpeechRecognizer destruction,
 * delayed command sends, and screen exit with an optional
 * command depending on the selected board.
 */
public final class SpeakModeRunnable implements Runnable {
    public final int kind;
    public final SpeakModeActivity activity;

    public SpeakModeRunnable(SpeakModeActivity speakModeActivity, int i) {
        this.kind = i;
        this.activity = speakModeActivity;
    }

    @Override
    public final void run() {
        final SpeakModeActivity speakModeActivity = this.activity;
        switch (this.kind) {
            case 0:
                speakModeActivity.sendBytes(new byte[]{});
                return;
            case 1:
                // Only a non-null recognizer is destroyed; a null one is skipped.
                if (speakModeActivity.speechRecognizer != null) {
                    speakModeActivity.speechRecognizer.destroy();
                    return;
                }
                return;
            case 2:
                new Handler().postDelayed(new SpeakModeRunnable(speakModeActivity, 0), 1300);
                return;
            case 3:
                // A command is sent only when bluetoothConnected is true and the board is one of
                // the first two types or HUMANOID. Every other case skips the send, and finish()
                // runs either way.
                if (!(((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE || ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ROBOKI)) {
                    if ((((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID) && AppState.bluetoothConnected) {
                        speakModeActivity.sendBytes(new byte[]{});
                    }
                } else if (AppState.bluetoothConnected) {
                    speakModeActivity.sendBytes(new byte[]{});
                }
                speakModeActivity.finish();
                return;
            // Every kind above 3 posts DispatchRunnable 25 after 100 ms instead of acting
            // directly.
            default:
                new Handler().postDelayed(new DispatchRunnable(this, 25), 100);
                return;
        }
    }
}
