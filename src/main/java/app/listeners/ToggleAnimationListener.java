/*
 * When the animation it listens to ends, one panel of a MusicModeActivity is set to GONE and the
 * stored animation is started on the other panel. Mode 0 reaches the activity through a
 * DispatchClickListener's target, hides bottomBar and animates bottomPanel. Any other mode uses a
 * MusicModeClickListener's activity and does the reverse. Start and repeat events do nothing.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

import app.auth.DispatchClickListener;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;

public final class ToggleAnimationListener implements Animation.AnimationListener {
    public final Animation animation;
    public final View.OnClickListener clickListener;
    public final int mode;

    public ToggleAnimationListener(View.OnClickListener clickListener, Animation animation, int mode) {
        this.mode = mode;
        this.clickListener = clickListener;
        this.animation = animation;
    }

    private final void pauseAnimation(Animation animation) {}

    private final void resumeAnimation(Animation animation) {}

    private final void cancelAnimation(Animation animation) {}

    private final void resetAnimation(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // clickListener must match the mode: a DispatchClickListener whose target is a
        // MusicModeActivity for 0, or a MusicModeClickListener otherwise. Any other pairing makes
        // these casts throw ClassCastException.
        switch (mode) {
            case 0: {
                // Handle animation end for mode 0
                DispatchClickListener dispatchClickListener = (DispatchClickListener) clickListener;
                ((MusicModeActivity) dispatchClickListener.target).bottomBar.setVisibility(View.GONE);
                ((MusicModeActivity) dispatchClickListener.target).bottomPanel.startAnimation(this.animation);
                break;
            }
            default: {
                // Handle animation end for other modes
                MusicModeClickListener musicModeClickListener = (MusicModeClickListener) clickListener;
                musicModeClickListener.activity.bottomPanel.setVisibility(View.GONE);
                musicModeClickListener.activity.bottomBar.startAnimation(this.animation);
                break;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        int mode = this.mode;

    }

    @Override
    public void onAnimationStart(Animation animation) {
       int mode = this.mode;

    }

}
