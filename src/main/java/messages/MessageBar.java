/*
 * Wraps a Snackbar in the shared bar base and is built only through make; setAction and keepOpen
 * change the bar, while applyStyle and animateIn are empty hooks.
 */
package messages;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import overlay.LoadingOverlay;

/** A message bar with an optional action, shown at the bottom of the given view's screen. */
public final class MessageBar extends LoadingOverlay {

    private MessageBar(Snackbar snackbar) {
        super(snackbar);
    }

    /** duration: 0 short, -1 long, -2 until dismissed (the Snackbar values). */
    public static MessageBar make(View view, CharSequence text, int duration) {
        // The view is passed straight to Snackbar.make, which finds a suitable parent above it to
        // host the bar.
        return new MessageBar(Snackbar.make(view, text, duration));
    }

    public void setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
    }

    /** A bar with an action stays until the user acts on it or it is dismissed. */
    public void keepOpen() {
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
    }

    public void prepareAction() {
        // Has the same effect as keepOpen: the duration becomes indefinite.
        keepOpen();
    }

    /** The bar keeps the theme's style; called before show(). */
    public void applyStyle() {
    }

    /** Snackbar animates in by itself on show(). */
    public void animateIn() {
    }
}
