package app.listeners;

import android.animation.AnimatorListenerAdapter;

// Listener of the selection shrink animation (QuavovexSelectionActivity); nothing is done when it ends.
public final class AnimationListener extends AnimatorListenerAdapter {
    public final int kind;

    public AnimationListener(int kind) {
        this.kind = kind;
    }
}
