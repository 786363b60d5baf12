/*
 * Animation listener that makes its layout visible when the animation starts. A layout that was
 * hidden therefore appears as soon as its animation runs. Kind 0 and every other kind behave the
 * same, and the end and repeat callbacks do nothing.
 */
package app.playmode.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final RelativeLayout layout;

    private final void endNoOp(Animation animation) {
    }

    private final void endAltNoOp(Animation animation) {
    }

    private final void repeatNoOp(Animation animation) {
    }

    private final void repeatAltNoOp(Animation animation) {
    }

    /**
     * kind is stored, but every kind leads to the same result.
     */
    public VisibilityAnimationListener(RelativeLayout relativeLayout, int i) {
        this.kind = i;
        this.layout = relativeLayout;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
            case 0:
                // Visibility is set when the animation starts, not when it is scheduled, so the
                // layout stays hidden during any start delay.
                this.layout.setVisibility(View.VISIBLE);
                return;
            default:
                this.layout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
