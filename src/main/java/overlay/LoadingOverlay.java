/*
 * Holds a Snackbar and its root view. show and dismiss pass straight through, and updateMargins
 * copies the three inset fields into the view's margins.
 */
package overlay;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

/** A bar at the bottom of a screen (a material Snackbar) that the screens show, keep and dismiss. */
public class LoadingOverlay {
    public final Snackbar snackbar;
    public final View view;
    public int bottomInset;
    public int leftInset;
    public int rightInset;

    protected LoadingOverlay(Snackbar snackbar) {
        this.snackbar = snackbar;
        // The view is captured once at construction, so margins always act on this bar's own view.
        this.view = snackbar.getView();
    }

    public void show() {
        snackbar.show();
    }

    public void dismiss() {
        snackbar.dismiss();
    }

    /** Keeps the bar clear of the system bars by the insets last handed in. */
    public void updateMargins() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only margin-capable layout params are changed; with any other kind, the insets are not
        // applied.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = leftInset;
            margins.rightMargin = rightInset;
            margins.bottomMargin = bottomInset;
            // Setting the params again makes the view request a new layout with the changed
            // margins.
            view.setLayoutParams(margins);
        }
    }
}
