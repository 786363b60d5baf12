/*
 * Keeps the last toast in one static field. Every make or show variant goes through makeText,
 * which cancels the toast it holds before storing the new one, and the many cancel-named methods
 * all end in cancel. The show variants use LENGTH_SHORT.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new message cancels the one still on screen. The screens call the
 * cancel step under several names (cancel, dismiss, prepare, reset, ...) before they show.
 */
public final class ToastHelper {
    private static Toast current;

    private ToastHelper() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        cancel();
        // The stored toast is returned unshown, so make and makeToast callers must call show
        // themselves.
        current = Toast.makeText(context, text, duration);
        return current;
    }

    public static Toast make(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static void show(Context context, CharSequence text) {
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showSpannable(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void cancel() {
        if (current != null) {
            // Clearing the field makes a second cancel do nothing until a new toast is made.
            current.cancel();
            current = null;
        }
    }

    public static void dismiss() {
        cancel();
    }

    public static void cancelCurrent() {
        cancel();
    }

    public static void cancelPrevious() {
        cancel();
    }

    public static void prepare() {
        cancel();
    }

    public static void reset() {
        cancel();
    }

    public static void clear() {
        cancel();
    }

    public static void init() {
        cancel();
    }

    /**
     * Despite its name it returns nothing and only cancels the current toast.
     */
    public static void getInstance() {
        cancel();
    }
}
