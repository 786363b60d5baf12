/*
 * Handles clicks for two buttons of CodeModeActivity, which pass different mode values to tell
 * them apart.
 */
package app.events;

import android.view.View;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.codeMode.CodeModeActivity;

/** Buttons of the coding-mode screen: mode 0 is the back button, any other the play toggle. */
public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final CodeModeActivity activity;

    public ActivityClickListener(CodeModeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            // Returns here so that a back press does not also change the play icon.
            activity.onBackPressed();
            return;
        }
        // Same green/grey play icon as the program-mode screen's toggle.
        if (activity.toggleButton.isChecked()) {
            activity.toggleButton.setBackgroundDrawable(activity.getDrawable(R.drawable.ic_play_green));
        } else {
            activity.toggleButton.setBackgroundDrawable(activity.getDrawable(R.drawable.ph_play_grey));
        }
    }
}
