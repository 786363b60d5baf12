/*
 * Repaints a ToggleButton's background to match its checked state on each click, with toggle_on
 * for checked and toggle_off for unchecked. The mode given at construction picks a switch branch,
 * but 0, 1 and every other value run the same steps.
 */
package app.sensor;

import android.view.View;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.R;

public final class ToggleBackgroundClickListener
    implements View.OnClickListener
    {
    public final int mode;
    public final ToggleButton toggleButton;

    public ToggleBackgroundClickListener(ToggleButton toggleButton, int mode) {
    this.mode = mode;
    this.toggleButton = toggleButton;
    }

    @Override
    public final void onClick
    (
    View v
    )
        {
        // The clicked view v is ignored and only the stored toggleButton is repainted; its
        // isChecked() already reports the flipped state, since a ToggleButton toggles itself
        // before calling its click listener.
        switch (mode) {
            case 0 : {
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                }

                break;
            }
            case 1 : {
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                }

                break;
            }
            default : {
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                }

                break;
            }
        }
    }
}
