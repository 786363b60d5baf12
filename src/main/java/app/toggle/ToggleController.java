/*
 * Holds an overlay's fade state. The listener attached in the constructor reacts to the animator's
 * events, and updateFrame stores the frame to draw and invalidates the view so the next draw uses
 * it.
 */
package app.toggle;

import android.animation.ValueAnimator;
import android.view.View;

import app.flow.AnimationStateListener;

/**
 * Fades an overlay of a view in and out (behaviour inferred from AnimationStateListener, its only
 * user): phase 0 hidden, 1 fading, 2 shown; the animator runs from 0 (hidden) to 1 (shown).
 */
public final class ToggleController {
    public final View view;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Starts at 0, the hidden phase.
     */
    public int phase;
    public int frame;

    public ToggleController(View view) {
        this.view = view;
        this.animator.addListener(new AnimationStateListener(this));
    }

    // Shows the given frame (0: hidden) and redraws the view
    public void updateFrame(int frame) {
        this.frame = frame;
        this.view.invalidate();
    }
}
