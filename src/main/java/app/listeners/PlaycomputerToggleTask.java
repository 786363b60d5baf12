/*
 * Runs actions for the play-computer remote screen through the activity held by the
 * ModeClickListener host. Modes 0 and 1 send an empty byte payload. Any other mode flips the third
 * panel between open and closed, swaps the centre image and schedules a follow-up runnable.
 * thirdPanelOpen lives on the activity, so every toggle, from any instance, works from the same
 * state.
 */
package app.listeners;

import android.os.Handler;

import app.async.DispatchTask;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;

public final class PlaycomputerToggleTask implements Runnable {
    public final int mode;
    public final ModeClickListener host;

    public PlaycomputerToggleTask(ModeClickListener host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Sends an empty payload
                host.activity.sendBytes(new byte[]{});
                break;
            case 1:
                // Sends an empty payload
                host.activity.sendBytes(new byte[]{});
                break;
            default:
                // Toggles the panel state and schedules the follow-up task
                if (host.activity.thirdPanelOpen == 0) {
                    host.activity.thirdPanelOpen = 1;

                    // Set image for opened state
                    host.activity.centerImage.setImageDrawable(
                            host.activity.getResources().getDrawable(R.drawable.program_run_black)
                    );

                    PlaycomputerRemoteModeActivity.resetUi(host.activity);
                    // The default packet goes out first, and the DispatchTask posted below follows
                    // it 190 ms later.
                    host.activity.sendDefaultPacket();

                    // Sends the follow-up payload after a short delay
                    new Handler().postDelayed(
                            new DispatchTask(this, new byte[]{}, 25, false),
                            190L
                    );
                } else if (host.activity.thirdPanelOpen == 1) {
                    host.activity.thirdPanelOpen = 0;

                    // Set image for closed state
                    host.activity.centerImage.setImageDrawable(
                            host.activity.getResources().getDrawable(R.drawable.program_run_green)
                    );

                    // new Handler() binds to the calling thread's Looper, so both branches need a
                    // thread that has one. Closing waits 130 ms, shorter than the 190 ms used when
                    // opening.
                    new Handler().postDelayed(
                            new DelayedToggleRunnable(this, 16),
                            130L
                    );
                }
                break;
        }
    }
}
