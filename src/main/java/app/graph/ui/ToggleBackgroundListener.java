/*
 * Keeps a ToggleButton's background in step with its checked state on each click: switch_on when
 * checked and switch_off otherwise.
 */
package app.graph.ui;

import android.view.View;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.R;

/**
 * Swaps a toggle button between its switch-on and switch-off background
 * drawable; every mode behaves the same.
 */
public final class ToggleBackgroundListener implements View.OnClickListener {

    public final ToggleButton button;
    public final int mode;

    public ToggleBackgroundListener(ToggleButton button, int mode) {
        this.mode = mode;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ToggleButton toggle = this.button;
                // A ToggleButton flips its checked state before it calls the click listener, so
                // isChecked here is already the new state. A setChecked call from code does not
                // fire this listener and leaves the background unchanged.
                if (toggle.isChecked()) {
                    toggle.setBackgroundResource(R.drawable.switch_on);
                } else {
                    toggle.setBackgroundResource(R.drawable.switch_off);
                }
                break;
            }

            case 1: {
                ToggleButton toggle = this.button;
                if (toggle.isChecked()) {
                    toggle.setBackgroundResource(R.drawable.switch_on);
                } else {
                    toggle.setBackgroundResource(R.drawable.switch_off);
                }
                break;
            }

            default: {
                ToggleButton toggle = this.button;
                if (toggle.isChecked()) {
                    toggle.setBackgroundResource(R.drawable.switch_on);
                } else {
                    toggle.setBackgroundResource(R.drawable.switch_off);
                }
                break;
            }
        }
    }
}
