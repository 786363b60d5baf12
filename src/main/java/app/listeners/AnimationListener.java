/*
 * Subclasses AnimatorListenerAdapter without overriding anything, so every animator callback stays
 * empty; kind is only stored.
 */
package app.listeners;

import android.animation.AnimatorListenerAdapter;

// Listener of the selection shrink (kind 0) and grow-back (kind 1) animations (QuavovexSelectionActivity); nothing is done when they end.
public final class AnimationListener extends AnimatorListenerAdapter {
    public final int kind;

    public AnimationListener(int kind) {
        this.kind = kind;
    }
}
