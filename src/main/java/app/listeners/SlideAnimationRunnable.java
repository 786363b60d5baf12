/*
 * Runnable that slides a play-mode panel vertically by a full screen height over 500 ms, with the
 * direction chosen by the step code. Steps 0 and 2 bring a bottom panel in from below and send it
 * back out; step 1 and the default send a top panel out above and bring it back. The activity's
 * bottomPanelAnimated and topPanelAnimated flags are set here, and while one is set a later run
 * skips that panel's slide. Clearing them falls to whatever handles the animation's end
 * (AnimationEndListener codes 5 to 8).
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavovex.bisoftsuite.activity.PCV1PlayMode;

import app.playmode.ui.AnimationEndListener;

public final class SlideAnimationRunnable implements Runnable {
    /**
     * 0 brings the bottom panel in, 1 sends the top panel out, 2 sends the bottom panel out, and
     * any other value brings the top panel in.
     */
    public final int step;

    public SlideAnimationRunnable(PCV1PlayMode playMode, RelativeLayout layout, int step) {
        this.step = step;
        this.playMode = playMode;
        this.layout = layout;
    }

    public final RelativeLayout layout;
    public final PCV1PlayMode playMode;

    @Override
    public final void run() {
        RelativeLayout layout = this.layout;
        PCV1PlayMode playMode = this.playMode;
        switch (step) {
            case 0: {
                // Check-and-set on bottomPanelAnimated: while it is true, a second request is
                // ignored instead of restarting the slide.
                if (!playMode.bottomPanelAnimated) {
                    playMode.bottomPanelAnimated = true;
                    // Example: with screenHeight 1920, translationY runs from 1920 to 0, so the
                    // panel starts one screen below its laid-out place and ends there.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "translationY",
                            new float[]{PCV1PlayMode.screenHeight, 0f});
                    animator.setDuration(500L);
                    animator.addListener(new AnimationEndListener(this, 5));
                    animator.start();
                }
                // The panel is made visible whether or not an animation started, so a panel
                // already in place still appears.
                layout.setVisibility(View.VISIBLE);
                return;
            }

            case 1: {
                if (!playMode.topPanelAnimated) {
                    playMode.topPanelAnimated = true;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "translationY",
                            new float[]{0f, -PCV1PlayMode.screenHeight});
                    animator.setDuration(500L);
                    animator.addListener(new AnimationEndListener(this, 6));
                    animator.start();
                }
                return;
            }
            case 2: {
                if (!playMode.bottomPanelAnimated) {
                    playMode.bottomPanelAnimated = true;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "translationY",
                            new float[]{0f, PCV1PlayMode.screenHeight});
                    animator.setDuration(500L);
                    animator.addListener(new AnimationEndListener(this, 7));
                    animator.start();
                }
                return;
            }
            default: {

                if (!playMode.topPanelAnimated) {
                    playMode.topPanelAnimated = true;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "translationY",
                            new float[]{-PCV1PlayMode.screenHeight, 0f});
                    animator.setDuration(500L);
                    animator.addListener(new AnimationEndListener(this, 8));
                    animator.start();
                }
            }
        }
    }
}
