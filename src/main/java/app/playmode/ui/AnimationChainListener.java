/*
 * Chains two view animations: when the watched animation ends, modes 0 and 1 hide the group and
 * start the stored next animation on the second view. Any other mode posts a KindRunnable, built
 * with this listener and kind 1, to the group's message queue. Repeat and start callbacks do
 * nothing in any mode. At end time the group and view are cast to RelativeLayout and the stored
 * object to Animation, so callers must pass those types or the end callback throws
 * ClassCastException.
 */
package app.playmode.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.activity.KindRunnable;

public final class AnimationChainListener implements Animation.AnimationListener {
    public final Object nextAnimation;
    public final int mode;
    public final ViewGroup group;
    public final View view;

    private final void repeatNoOp(Animation animation) {
    }

    private final void repeatAltNoOp(Animation animation) {
    }

    private final void repeatPostNoOp(Animation animation) {
    }

    private final void startNoOp(Animation animation) {
    }

    private final void startAltNoOp(Animation animation) {
    }

    private final void startPostNoOp(Animation animation) {
    }

    /**
     * mode picks the end-of-animation branch. obj stays an Object and is cast to Animation only
     * when the animation ends.
     */
    public AnimationChainListener(ViewGroup viewGroup, View view, Object obj, int i) {
        this.mode = i;
        this.group = viewGroup;
        this.view = view;
        this.nextAnimation = obj;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
            case 1:
                ((RelativeLayout) this.group).setVisibility(View.GONE);
                ((RelativeLayout) this.view).startAnimation((Animation) this.nextAnimation);
                return;
            default:
                // Posting defers the work to a later message on the group's UI thread, after this
                // end callback has returned.
                this.group.post(new KindRunnable(this, 1));
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        switch (this.mode) {
            default:
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        switch (this.mode) {
            default:
                return;
        }
    }
}
