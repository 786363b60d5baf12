/*
 * Reacts to the end of an animation for one of two targets, chosen by which constructor was used.
 * For a QuavovexView it copies the flag given at construction into drawerOpen. For a
 * ToggleController it ignores the end that follows a cancel. Otherwise, if the animated value
 * finished at 0, it sets phase 0 and redraws frame 0; for any other value it sets phase 2 and
 * invalidates the view.
 */
package app.flow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.toggle.ToggleController;

import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;

public final class AnimationStateListener extends AnimatorListenerAdapter {

    // 0: target is a QuavovexView, 1: target is a ToggleController
    public final int kind;
    public final Object target;
    /**
     * For kind 0 this is the drawer state to apply at the end; for kind 1 it is a one-shot mark
     * that the animation was cancelled.
     */
    public boolean skipEnd;

    public AnimationStateListener(QuavovexView quavovexView, boolean open) {
        this.kind = 0;
        this.target = quavovexView;
        this.skipEnd = open;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            case 1:
                this.skipEnd = true;
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ((QuavovexView) this.target).drawerOpen = this.skipEnd;
                return;
            default:
                // Android calls onAnimationEnd after onAnimationCancel, so this uses up that one
                // end call and resets the mark for the next run.
                if (this.skipEnd) {
                    this.skipEnd = false;
                    return;
                }
                ToggleController toggleController = (ToggleController) this.target;
                if (((Float) toggleController.animator.getAnimatedValue()).floatValue() == 0.0f) {
                    toggleController.phase = 0;
                    toggleController.updateFrame(0);
                } else {
                    toggleController.phase = 2;
                    toggleController.view.invalidate();
                }
                return;
        }
    }

    public AnimationStateListener(ToggleController toggleController) {
        this.kind = 1;
        this.target = toggleController;
        this.skipEnd = false;
    }
}
