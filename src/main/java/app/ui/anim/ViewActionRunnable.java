/*
 * Runnable that returns a view's horizontal offset to zero with a half-second animation.
 */
package app.ui.anim;

import android.view.View;

/**
 * End action of a view animation. Kind 1 slides the view back to where it started over 500 ms.
 */
public final class ViewActionRunnable implements Runnable {

    public final View view;
    public final int kind;

    public ViewActionRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // ViewPropertyAnimator starts on its own, so no start() call is needed.
        view.animate().setDuration(500L).translationX(0f);
    }
}
