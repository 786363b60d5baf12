/*
 * Handles clicks on the four servo buttons of ports B1 and B2, picking the button by the index set
 * at construction. A click flips the button's AppState flag, restyles it, records its key in
 * AppState.additionalConnections and calls PortSettingsFragment.removeAdditionalPorts. It then
 * hands the flag and port number 2 (B1) or 3 (B2) to FlashSwitchHelper.resetSwitchStyle for that
 * port's enable switch. The buttons and flags are static and shared by all instances.
 * SwitchClickListener2 drives these branches through performClick.
 */
package app.servo;

import com.quavovex.bisoftsuite.R;
import android.graphics.Color;
import android.view.View;
import android.widget.Switch;
import core.AppContext;
import app.flash.FlashSwitchHelper;
import app.model.BoardType;
import app.state.AppState;

/**
 * Click handler for the plain and 360 servo buttons on ports B1 and B2. Within a port the two are
 * mutually exclusive: turning one on clears the other's flag, style and additionalConnections entry.
 */
public final class ServoButtonListener implements View.OnClickListener {
    /**
     * 0 is B1 servo, 1 is B2 servo and 2 is B1 360 servo; 3 and every other value run the B2 360
     * servo branch.
     */
    public final int index;
    /**
     * Supplies the B1 and B2 enable switches and is passed to removeAdditionalPorts; the buttons
     * are static fields of PortSettingsFragment.
     */
    public final PortSettingsFragment fragment;

    public ServoButtonListener(PortSettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PortSettingsFragment fragment = this.fragment;
        switch (this.index) {
            case 0: {
                // Toggle B1 servo; selecting it deselects B1 360 servo
                AppState.b1ServoSelected = !AppState.b1ServoSelected;
                // The flag is flipped first, so a false flag takes this branch as true. Example:
                // if B1 360 servo was selected, this branch sets "B1 SERVO" true, "B1 360 SERVO"
                // false and b1Servo360Selected false.
                if (AppState.b1ServoSelected) {
                    PortSettingsFragment.b1ServoButton.setBackgroundResource(R.drawable.rounded_corner_button_selected);
                    // -1 is opaque white (Color.WHITE) for the selected look; deselected buttons
                    // get gray #717171.
                    PortSettingsFragment.b1ServoButton.setTextColor(-1);
                    AppState.additionalConnections.put("B1 SERVO", true);
                    // Selecting writes both keys of the pair, so after this branch additionalConnections
                    // never holds both B1 entries true.
                    PortSettingsFragment.b1Servo360Button.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment.b1Servo360Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("B1 360 SERVO", false);
                    // As in every selecting branch here, removeAdditionalPorts runs before the
                    // sibling flag is cleared, so it can still see that flag as true.
                    PortSettingsFragment.removeAdditionalPorts(fragment);
                    AppState.b1Servo360Selected = false;
                } else {
                    PortSettingsFragment.b1ServoButton.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment.b1ServoButton.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("B1 SERVO", false);
                    PortSettingsFragment.removeAdditionalPorts(fragment);
                    // Deselecting restyles only this button and re-enables the sibling. The
                    // sibling's flag and additionalConnections entry are left as they were.
                    PortSettingsFragment.b1Servo360Button.setEnabled(true);
                }
                // Reached from both branches, so the B1 switch is restyled to match the new flag.
                // Both B1 buttons pass port number 2.
                Switch enableSwitch = fragment.b1EnableSwitch;
                boolean selected = AppState.b1ServoSelected;
                FlashSwitchHelper.resetSwitchStyle(enableSwitch, 2, selected);
                break;
            }
            case 1: {
                // Toggle B2 servo; selecting it deselects B2 360 servo
                AppState.b2ServoSelected = !AppState.b2ServoSelected;
                if (AppState.b2ServoSelected) {
                    PortSettingsFragment.b2ServoButton.setBackgroundResource(R.drawable.rounded_corner_button_selected);
                    PortSettingsFragment.b2ServoButton.setTextColor(-1);
                    AppState.additionalConnections.put("B2 SERVO", true);
                    PortSettingsFragment.b2Servo360Button.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment.b2Servo360Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("B2 360 SERVO", false);
                    PortSettingsFragment.removeAdditionalPorts(fragment);
                    AppState.b2Servo360Selected = false;
                } else {
                    PortSettingsFragment.b2ServoButton.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment.b2ServoButton.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("B2 SERVO", false);
                    PortSettingsFragment.removeAdditionalPorts(fragment);
                    PortSettingsFragment.b2Servo360Button.setEnabled(true);
                }
                // Both B2 buttons pass 3 for the B2 enable switch.
                Switch enableSwitch = fragment.b2EnableSwitch;
                boolean selected = AppState.b2ServoSelected;
                FlashSwitchHelper.resetSwitchStyle(enableSwitch, 3, selected);
                break;
            }
            case 2: {
                // Toggle B1 360 servo; selecting it deselects B1 servo
                AppState.b1Servo360Selected = !AppState.b1Servo360Selected;
                if (AppState.b1Servo360Selected) {
                    PortSettingsFragment.b1Servo360Button.setBackgroundResource(R.drawable.rounded_corner_button_selected);
                    PortSettingsFragment.b1Servo360Button.setTextColor(-1);
                    AppState.additionalConnections.put("B1 360 SERVO", true);
                    PortSettingsFragment.b1ServoButton.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment.b1ServoButton.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("B1 SERVO", false);
                    PortSettingsFragment.removeAdditionalPorts(fragment);
                    AppState.b1ServoSelected = false;
                } else {
                    PortSettingsFragment.b1Servo360Button.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment.b1Servo360Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("B1 360 SERVO", false);
                    PortSettingsFragment.removeAdditionalPorts(fragment);
                    PortSettingsFragment.b1ServoButton.setEnabled(true);
                }
                Switch enableSwitch = fragment.b1EnableSwitch;
                // The 360 flag is passed, so the switch follows the button just clicked rather
                // than the plain B1 servo flag.
                boolean selected = AppState.b1Servo360Selected;
                FlashSwitchHelper.resetSwitchStyle(enableSwitch, 2, selected);
                break;
            }
            // Any index other than 0, 1 or 2 lands here.
            default: {
                // Toggle B2 360 servo; selecting it deselects B2 servo
                AppState.b2Servo360Selected = !AppState.b2Servo360Selected;
                if (AppState.b2Servo360Selected) {
                    PortSettingsFragment.b2Servo360Button.setBackgroundResource(R.drawable.rounded_corner_button_selected);
                    PortSettingsFragment.b2Servo360Button.setTextColor(-1);
                    AppState.additionalConnections.put("B2 360 SERVO", true);
                    PortSettingsFragment.b2ServoButton.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment.b2ServoButton.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("B2 SERVO", false);
                    PortSettingsFragment.removeAdditionalPorts(fragment);
                    AppState.b2ServoSelected = false;
                } else {
                    PortSettingsFragment.b2Servo360Button.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment.b2Servo360Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("B2 360 SERVO", false);
                    PortSettingsFragment.removeAdditionalPorts(fragment);
                    PortSettingsFragment.b2ServoButton.setEnabled(true);
                }
                Switch enableSwitch = fragment.b2EnableSwitch;
                boolean selected = AppState.b2Servo360Selected;
                FlashSwitchHelper.resetSwitchStyle(enableSwitch, 3, selected);
                break;
            }
        }
        AppContext.getInstance();
        BoardType boardType = BoardType.QUAVOVEX_ULTRA;
        if (!AppState.firmwareVersion.equals("")) {
            Integer.parseInt(AppState.firmwareVersion);
        }
    }
}
