/*
 * Removes the given row view from its parent when clicked; every mode does the same thing.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

public final class RemoveViewClickListener implements View.OnClickListener {

    private final View targetView;
    private final int mode;


    public RemoveViewClickListener(View view, int mode) {
        this.mode = mode;
        this.targetView = view;
    }



    @Override
    public final void onClick(View v) {

        // The row's parent must be a LinearLayout or the cast throws. A second click after removal
        // finds no parent and throws a NullPointerException.
        switch (mode) {
            case 0:

                LinearLayout layout = (LinearLayout) targetView.getParent();
                layout.removeView(targetView);

                break;

            case 1:

                LinearLayout layout1 = (LinearLayout) targetView.getParent();
                layout1.removeView(targetView);

                break;

            default:

                LinearLayout layout2 = (LinearLayout) targetView.getParent();
                layout2.removeView(targetView);

                break;
        }

    }
}
