/*
 * Handles two clicks on the device selection screen: kind 0 syncs the dropdown toggle's arrow with
 * its checked state, and any other kind closes the screen.
 */
package app.listeners;

import android.view.View;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.QuavovexSelectionActivity;

public final class QuavovexSelectionClickListener implements View.OnClickListener {

    public final QuavovexSelectionActivity activity;
    public final int kind;

    public QuavovexSelectionClickListener(QuavovexSelectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Swap the toggle's arrow background to match its checked state
                if (activity.toggleButton.isChecked()) {
                    activity.toggleButton.setBackgroundDrawable(activity.getDrawable(R.drawable.arrow_up));
                } else {
                    activity.toggleButton.setBackgroundDrawable(activity.getDrawable(R.drawable.arr_down));
                }
                break;

            default:
                // Back button — close this screen
                activity.finish();
                break;
        }
    }
}
