/*
 * Keeps a Switch in step with a ToggleButton whenever a watched button's checked state changes.
 * The toggle's background is repainted, and the switch is either given its selected look and made
 * tappable, or reset to unchecked, given its off look and made untappable. The toggle is the
 * leader and the switch the follower, so the switch can be tapped only while the toggle is
 * checked. The mode chosen at construction picks one of thirteen numbered branches or the default,
 * and all of them run the same steps, so mode does not change the outcome.
 */
package app.sensor;

import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.R;

public final class ToggleSwitchSyncListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged; any int is accepted, because values outside 0 to 12
     * fall to the default branch, which behaves the same.
     */
    public final int mode;
    /**
     * Leader view whose isChecked() is read on every callback in place of the callback's own
     * argument.
     */
    public final ToggleButton toggleButton;
    /**
     * Follower view whose thumb, track, checked state and clickability are all rewritten on each
     * callback.
     */
    public final Switch switchView;

    /**
     * Stores both views without checks, so a null view shows up only later, as a
     * NullPointerException on the first callback.
     */
    public ToggleSwitchSyncListener(ToggleButton toggleButton, Switch switchView, int mode) {
        this.mode = mode;
        this.toggleButton = toggleButton;
        this.switchView = switchView;
    }

    @Override
    public final void onCheckedChanged
    (
    CompoundButton buttonView,
    boolean isChecked
    )
        {
        // buttonView and isChecked are never read, so if this listener is attached to some other
        // button, the switch still follows the toggle rather than the button that fired.
        switch (mode) {
            case 0 : {
                // Worked case: mode 3 with the toggle just unchecked goes to case 3, which paints
                // toggle_off, gives the switch switch_off and switch_thb, forces it unchecked and
                // blocks taps.
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                    // The checked branch leaves the switch's own checked state alone; it only
                    // restores the selected look and makes it tappable, so the user still has to
                    // turn it on.
                    switchView.setThumbResource(R.drawable.thumb);
                    switchView.setTrackResource(R.drawable.switch_selected);
                    // Lets taps reach the switch again now that the toggle is on.
                    switchView.setClickable(true);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                    // The off track and thumb are applied before setChecked(false), so any
                    // listener the switch has that fires from that call already sees the off
                    // drawables.
                    switchView.setTrackResource(R.drawable.switch_off);
                    switchView.setThumbResource(R.drawable.switch_thb);
                    // CompoundButton notifies its own OnCheckedChangeListener only when the state
                    // actually changes, so an already-off switch gets no callback here and a
                    // switch that was on gets exactly one.
                    switchView.setChecked(false);
                    // setClickable(false) blocks user taps but does not stop code from calling
                    // setChecked on the switch later.
                    switchView.setClickable(false);
                }
                break;
            }
            case 1 : {
                // Modes 1 through 12 repeat case 0 step for step; a change to one branch has to be
                // copied to all fourteen to keep every mode behaving alike.
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                    // The checked branch sets the thumb before the track, while the unchecked
                    // branch sets the track first; each ends with the same pair of drawables, so
                    // the order does not change what is shown.
                    switchView.setThumbResource(R.drawable.thumb);
                    switchView.setTrackResource(R.drawable.switch_selected);
                    switchView.setClickable(true);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                    switchView.setTrackResource(R.drawable.switch_off);
                    switchView.setThumbResource(R.drawable.switch_thb);
                    switchView.setChecked(false);
                    switchView.setClickable(false);
                }
                break;
            }
            case 2 : {
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                    switchView.setThumbResource(R.drawable.thumb);
                    switchView.setTrackResource(R.drawable.switch_selected);
                    switchView.setClickable(true);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                    switchView.setTrackResource(R.drawable.switch_off);
                    switchView.setThumbResource(R.drawable.switch_thb);
                    switchView.setChecked(false);
                    switchView.setClickable(false);
                }
                break;
            }
            case 3 : {
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                    switchView.setThumbResource(R.drawable.thumb);
                    switchView.setTrackResource(R.drawable.switch_selected);
                    switchView.setClickable(true);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                    switchView.setTrackResource(R.drawable.switch_off);
                    switchView.setThumbResource(R.drawable.switch_thb);
                    switchView.setChecked(false);
                    switchView.setClickable(false);
                }
                break;
            }
            case 4 : {
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                    switchView.setThumbResource(R.drawable.thumb);
                    switchView.setTrackResource(R.drawable.switch_selected);
                    switchView.setClickable(true);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                    switchView.setTrackResource(R.drawable.switch_off);
                    switchView.setThumbResource(R.drawable.switch_thb);
                    switchView.setChecked(false);
                    switchView.setClickable(false);
                }
                break;
            }
            case 5 : {
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                    switchView.setThumbResource(R.drawable.thumb);
                    switchView.setTrackResource(R.drawable.switch_selected);
                    switchView.setClickable(true);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                    switchView.setTrackResource(R.drawable.switch_off);
                    switchView.setThumbResource(R.drawable.switch_thb);
                    switchView.setChecked(false);
                    switchView.setClickable(false);
                }
                break;
            }
            case 6 : {
                // Example: mode 6 with the toggle checked gives the toggle the toggle_on
                // background, gives the switch thumb and switch_selected, and makes it clickable,
                // with its checked state unchanged.
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                    switchView.setThumbResource(R.drawable.thumb);
                    switchView.setTrackResource(R.drawable.switch_selected);
                    switchView.setClickable(true);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                    switchView.setTrackResource(R.drawable.switch_off);
                    switchView.setThumbResource(R.drawable.switch_thb);
                    switchView.setChecked(false);
                    switchView.setClickable(false);
                }
                break;
            }
            case 7 : {
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                    switchView.setThumbResource(R.drawable.thumb);
                    switchView.setTrackResource(R.drawable.switch_selected);
                    switchView.setClickable(true);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                    switchView.setTrackResource(R.drawable.switch_off);
                    switchView.setThumbResource(R.drawable.switch_thb);
                    switchView.setChecked(false);
                    switchView.setClickable(false);
                }
                break;
            }
            case 8 : {
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                    switchView.setThumbResource(R.drawable.thumb);
                    switchView.setTrackResource(R.drawable.switch_selected);
                    switchView.setClickable(true);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                    switchView.setTrackResource(R.drawable.switch_off);
                    switchView.setThumbResource(R.drawable.switch_thb);
                    switchView.setChecked(false);
                    switchView.setClickable(false);
                }
                break;
            }
            case 9 : {
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                    switchView.setThumbResource(R.drawable.thumb);
                    switchView.setTrackResource(R.drawable.switch_selected);
                    switchView.setClickable(true);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                    switchView.setTrackResource(R.drawable.switch_off);
                    switchView.setThumbResource(R.drawable.switch_thb);
                    switchView.setChecked(false);
                    switchView.setClickable(false);
                }
                break;
            }
            case 10 : {
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                    switchView.setThumbResource(R.drawable.thumb);
                    switchView.setTrackResource(R.drawable.switch_selected);
                    switchView.setClickable(true);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                    switchView.setTrackResource(R.drawable.switch_off);
                    switchView.setThumbResource(R.drawable.switch_thb);
                    switchView.setChecked(false);
                    switchView.setClickable(false);
                }
                break;
            }
            case 11 : {
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                    switchView.setThumbResource(R.drawable.thumb);
                    switchView.setTrackResource(R.drawable.switch_selected);
                    switchView.setClickable(true);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                    switchView.setTrackResource(R.drawable.switch_off);
                    switchView.setThumbResource(R.drawable.switch_thb);
                    switchView.setChecked(false);
                    switchView.setClickable(false);
                }
                break;
            }
            case 12 : {
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                    switchView.setThumbResource(R.drawable.thumb);
                    switchView.setTrackResource(R.drawable.switch_selected);
                    switchView.setClickable(true);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                    switchView.setTrackResource(R.drawable.switch_off);
                    switchView.setThumbResource(R.drawable.switch_thb);
                    switchView.setChecked(false);
                    switchView.setClickable(false);
                }
                break;
            }
            // Reached by any mode outside 0 to 12, negatives included; as the last branch it needs
            // no break to end the switch.
            default : {
                if (toggleButton.isChecked()) {
                    toggleButton.setBackgroundResource(R.drawable.toggle_on);
                    switchView.setThumbResource(R.drawable.thumb);
                    switchView.setTrackResource(R.drawable.switch_selected);
                    switchView.setClickable(true);
                } else {
                    toggleButton.setBackgroundResource(R.drawable.toggle_off);
                    switchView.setTrackResource(R.drawable.switch_off);
                    switchView.setThumbResource(R.drawable.switch_thb);
                    switchView.setChecked(false);
                    switchView.setClickable(false);
                }
            }
        }
    }
}
