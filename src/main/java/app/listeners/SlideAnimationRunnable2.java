/*
 * Slides a given panel of the remote mode activity vertically over 500 ms: kind 0 brings it up
 * from one screen height below into place, and any other kind moves it back down by one screen
 * height. Both kinds share the activity's slidePanelAnimating flag, which is set here before the
 * animator starts and blocks a new slide while it stays true.
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import app.playmode.ui.AnimationEndListener;
import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;

public final class SlideAnimationRunnable2 implements Runnable {

    public final PlaycomputerRemoteModeActivity activity;
    public final RelativeLayout layout;
    public final int kind;

    public SlideAnimationRunnable2(PlaycomputerRemoteModeActivity activity, RelativeLayout layout, int kind) {
        this.activity = activity;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void run() {
        RelativeLayout panel = layout;
        switch (kind) {
            case 0: {
                if (!activity.slidePanelAnimating) {
                    activity.slidePanelAnimating = true;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(panel, "translationY", new float[]{PlaycomputerRemoteModeActivity.screenHeight, 0.0F});
                    animator.setDuration(500L);
                    animator.addListener(new AnimationEndListener(this, 9));
                    animator.start();
                }
                // The panel is made visible even when the flag blocked the animation, so it can
                // appear without sliding in.
                panel.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                if (!activity.slidePanelAnimating) {
                    activity.slidePanelAnimating = true;
                    // The outgoing slide leaves visibility unchanged, so after it ends the panel
                    // stays visible, offset one screen height down.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(panel, "translationY", new float[]{0.0F, PlaycomputerRemoteModeActivity.screenHeight});
                    animator.setDuration(500L);
                    animator.addListener(new AnimationEndListener(this, 11));
                    animator.start();
                }
                break;
            }
        }
    }
}
