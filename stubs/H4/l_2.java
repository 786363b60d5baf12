package H4;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

// Snackbar under its shrunk name: delegates to the real one; b its context, c its view.
public final class l_2 {

    public final Snackbar snackbar;
    public final Context b;
    public final View c;

    private l_2(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.b = snackbar.getContext();
        this.c = snackbar.getView();
    }

    public static l_2 e(View view, CharSequence text, int duration) {
        return new l_2(Snackbar.make(view, text, duration));
    }

    // dismisses, for the given event
    public final void a(int event) {
        // The event is ignored here; Snackbar.dismiss() always reports DISMISS_EVENT_MANUAL to its
        // callbacks.
        snackbar.dismiss();
    }

    public final void f(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
    }

    public final void g() {
        snackbar.show();
    }

    public final void h() {
        snackbar.show();
    }

    public final void show() {
        snackbar.show();
    }
}
