/*
 * Click handler that redraws a toggle button's background from its checked state, taking the on or
 * off drawable at a fixed index from one of three drawable-array pairs on the sensor test
 * fragment, chosen by kind. For the third family it also keeps the buttons tagged 7 to 10 mutually
 * exclusive: clicking one of them while any of the other three is checked unchecks and redraws all
 * three others.
 */
package app.sensor;

import android.view.View;
import android.widget.ToggleButton;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final SensorTestFragment fragment;
    public final ToggleButton button;
    public final int index;

    public ToggleClickListener(SensorTestFragment fragment, ToggleButton button, int index, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.button = button;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 uses the CS arrays, 1 the RK arrays, and every other value the JR arrays; index
        // must lie within the chosen array or the lookup throws.
        switch (kind) {
            case 0:
                if (this.button.isChecked()) {
                    this.button.setBackgroundResource(fragment.CS_ON[this.index]);
                } else {
                    this.button.setBackgroundResource(fragment.CS_OFF[this.index]);
                }
                break;
            case 1:
                if (this.button.isChecked()) {
                    this.button.setBackgroundResource(fragment.RK_ON[this.index]);
                } else {
                    this.button.setBackgroundResource(fragment.RK_OFF[this.index]);
                }
                break;
            default:
                if (this.button.isChecked()) {
                    this.button.setBackgroundResource(fragment.JR_ON[this.index]);
                } else {
                    this.button.setBackgroundResource(fragment.JR_OFF[this.index]);
                }
                // The tag is compared with Integer.equals, so only an Integer tag of 7 matches,
                // and a button with no tag throws NullPointerException here. The others are
                // cleared even if the click just unchecked this button, and each setChecked(false)
                // that changes state fires that button's own checked-change listener.
                if (this.button.getTag().equals(7)) {
                    if (fragment.toggleButtons[9].isChecked() || fragment.toggleButtons[8].isChecked() || fragment.toggleButtons[10].isChecked()) {
                        fragment.toggleButtons[9].setChecked(false);
                        fragment.toggleButtons[9].setBackgroundResource(fragment.JR_OFF[9]);
                        fragment.toggleButtons[8].setChecked(false);
                        fragment.toggleButtons[8].setBackgroundResource(fragment.JR_OFF[8]);
                        fragment.toggleButtons[10].setChecked(false);
                        fragment.toggleButtons[10].setBackgroundResource(fragment.JR_OFF[10]);
                    }
                }
                // Same rule for tag 8: if any of 7, 9 or 10 is on, all three are switched off and
                // shown with their JR_OFF drawables, while the clicked button keeps the state the
                // click gave it.
                if (this.button.getTag().equals(8)) {
                    if (fragment.toggleButtons[9].isChecked() || fragment.toggleButtons[7].isChecked() || fragment.toggleButtons[10].isChecked()) {
                        fragment.toggleButtons[7].setChecked(false);
                        fragment.toggleButtons[7].setBackgroundResource(fragment.JR_OFF[7]);
                        fragment.toggleButtons[9].setChecked(false);
                        fragment.toggleButtons[9].setBackgroundResource(fragment.JR_OFF[9]);
                        fragment.toggleButtons[10].setChecked(false);
                        fragment.toggleButtons[10].setBackgroundResource(fragment.JR_OFF[10]);
                    }
                }
                if (this.button.getTag().equals(9)) {
                    if (fragment.toggleButtons[10].isChecked() || fragment.toggleButtons[8].isChecked() || fragment.toggleButtons[7].isChecked()) {
                        fragment.toggleButtons[10].setChecked(false);
                        fragment.toggleButtons[10].setBackgroundResource(fragment.JR_OFF[10]);
                        fragment.toggleButtons[7].setChecked(false);
                        fragment.toggleButtons[7].setBackgroundResource(fragment.JR_OFF[7]);
                        fragment.toggleButtons[8].setChecked(false);
                        fragment.toggleButtons[8].setBackgroundResource(fragment.JR_OFF[8]);
                    }
                }
                // Tag 10 completes the group of four; for example, clicking 10 while 8 is on
                // leaves 8, 7 and 9 unchecked with off drawables.
                if (this.button.getTag().equals(10)) {
                    if (fragment.toggleButtons[8].isChecked() || fragment.toggleButtons[9].isChecked() || fragment.toggleButtons[7].isChecked()) {
                        fragment.toggleButtons[8].setChecked(false);
                        fragment.toggleButtons[8].setBackgroundResource(fragment.JR_OFF[8]);
                        fragment.toggleButtons[7].setChecked(false);
                        fragment.toggleButtons[7].setBackgroundResource(fragment.JR_OFF[7]);
                        fragment.toggleButtons[9].setChecked(false);
                        fragment.toggleButtons[9].setBackgroundResource(fragment.JR_OFF[9]);
                    }
                    break;
                }
                break;
        }
    }
}
