/*
 * Runs delayed sends and panel slides for the remote mode activity, posted from handlers
 * elsewhere, for example the connection runnable's step at 1300 ms. Sends go through the
 * activity's sendBytes or sendDefaultPacket. The two slide kinds share the activity's
 * bottomPanelAnimating flag, which this class sets but never clears, so a slide only starts while
 * the flag is false.
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.util.Log;

import app.playmode.ui.AnimationEndListener;
import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;

/**
 * Runnable for Playcomputer remote mode actions, selected by kind.
 *
 * Kinds:
 *   0 - log and send an empty packet
 *   1 - send an empty packet for each open panel, or the default packet if none is open
 *   2 - slide the bottom panel up with AnimationEndListener 10
 *   other - slide the bottom panel back down with AnimationEndListener 12
 */
public final class PlaycomputerStepRunnable implements Runnable {

    public final PlaycomputerRemoteModeActivity activity;
    public final int kind;

    public PlaycomputerStepRunnable(PlaycomputerRemoteModeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Log.d("gggg","run: ");
                activity.sendBytes(new byte[]{});
                break;
            }

            case 1: {
                // Each open flag sends its own packet, so two open panels send two packets; the
                // default packet goes out only when all three flags are 0.
                if (activity.secondPanelOpen == 1) {
                    activity.sendBytes(new byte[]{});
                }
                if (activity.thirdPanelOpen == 1) {
                    activity.sendBytes(new byte[]{});
                }
                if (activity.firstPanelOpen == 1) {
                    activity.sendBytes(new byte[]{});
                }
                if (activity.secondPanelOpen == 0 && activity.thirdPanelOpen == 0 && activity.firstPanelOpen == 0) {
                    activity.sendDefaultPacket();
                }
                break;
            }

            case 2: {
                // The flag is set before the animator starts, so another run during the 500 ms
                // slide starts nothing.
                if (!activity.bottomPanelAnimating) {
                    activity.bottomPanelAnimating = true;
                    // Moves the panel from 0 to minus the screen height, one screen up. The
                    // default kind plays the reverse, from -screenHeight back to 0.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(activity.bottomPanel, "translationY", new float[]{0.0F, -PlaycomputerRemoteModeActivity.screenHeight});
                    animator.setDuration(500L);
                    animator.addListener(new AnimationEndListener(this, 10));
                    animator.start();
                }
                break;
            }

            default: {
                if (!activity.bottomPanelAnimating) {
                    activity.bottomPanelAnimating = true;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(activity.bottomPanel, "translationY", new float[]{-PlaycomputerRemoteModeActivity.screenHeight, 0.0F});
                    animator.setDuration(500L);
                    animator.addListener(new AnimationEndListener(this, 12));
                    animator.start();
                }
                break;
            }
        }
    }
}
