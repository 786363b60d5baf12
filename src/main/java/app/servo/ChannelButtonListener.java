/*
 * Handles clicks on the four servo buttons of ports C1 and C2, choosing the button by the index
 * given at construction. Each click flips one AppState flag, restyles the clicked button, writes
 * its key in AppState.additionalConnections and calls
 * PortSettingsFragment2.syncAdditionalComponents. It then passes the new flag and port number 4
 * (C1) or 5 (C2) to FlashSwitchHelper.resetSwitchStyle for that port's toggle switch. The buttons
 * and flags are reached through the class names, so they are static and every instance shares
 * them. ChannelSwitchListener reaches these branches by calling performClick on a selected button.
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
 * Click handler for the plain and 360 servo buttons on ports C1 and C2, mirroring the B-port
 * handler. Selecting one button of a port clears the other's flag, style and additionalConnections entry, so
 * at most one of the pair stays selected.
 */
public final class ChannelButtonListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 is C1 servo, 1 is C2 servo and 2 is C1 360 servo. Any other
     * value, such as 3, falls to the C2 360 servo branch.
     */
    public final int index;
    /**
     * Passed to syncAdditionalComponents and read for its per-port toggle switches; the buttons
     * themselves are static fields of PortSettingsFragment2.
     */
    public final PortSettingsFragment2 fragment;

    public ChannelButtonListener(PortSettingsFragment2 fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PortSettingsFragment2 fragment = this.fragment;
        switch (this.index) {
            case 0: {
                // Toggle C1 servo; selecting it deselects C1 360 servo
                AppState.c1ServoSelected = !AppState.c1ServoSelected;
                // The flag was flipped just above, so a false flag takes this branch as true.
                // Example: with C1 360 servo selected, a click on the C1 servo button sets "C1
                // SERVO" true and "C1 360 SERVO" false, and clears c1Servo360Selected.
                if (AppState.c1ServoSelected) {
                    PortSettingsFragment2.servoC1Button.setBackgroundResource(R.drawable.rounded_corner_button_selected);
                    // -1 is the ARGB int for opaque white (Color.WHITE), the selected text colour;
                    // gray #717171 marks a deselected button.
                    PortSettingsFragment2.servoC1Button.setTextColor(-1);
                    AppState.additionalConnections.put("C1 SERVO", true);
                    PortSettingsFragment2.servo360C1Button.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment2.servo360C1Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("C1 360 SERVO", false);
                    // Here the sibling flag is cleared before syncAdditionalComponents runs. In
                    // the other three selecting branches the flag is cleared after that call, so
                    // the call there still sees the old sibling flag.
                    AppState.c1Servo360Selected = false;
                    PortSettingsFragment2.syncAdditionalComponents(fragment);
                } else {
                    PortSettingsFragment2.servoC1Button.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment2.servoC1Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("C1 SERVO", false);
                    PortSettingsFragment2.syncAdditionalComponents(fragment);
                    // Deselecting leaves the sibling's flag and additionalConnections entry untouched and
                    // only re-enables the sibling button.
                    PortSettingsFragment2.servo360C1Button.setEnabled(true);
                }
                // Reached from both branches, so the C1 switch is restyled from the new flag
                // value. Both C1 buttons pass 4, the same port number ChannelSwitchListener binds
                // for the C1 switch.
                Switch toggleSwitch = fragment.c1ToggleSwitch;
                boolean selected = AppState.c1ServoSelected;
                FlashSwitchHelper.resetSwitchStyle(toggleSwitch, 4, selected);
                break;
            }
            case 1: {
                // Toggle C2 servo; selecting it deselects C2 360 servo
                AppState.c2ServoSelected = !AppState.c2ServoSelected;
                if (AppState.c2ServoSelected) {
                    PortSettingsFragment2.servoC2Button.setBackgroundResource(R.drawable.rounded_corner_button_selected);
                    PortSettingsFragment2.servoC2Button.setTextColor(-1);
                    AppState.additionalConnections.put("C2 SERVO", true);
                    PortSettingsFragment2.servo360C2Button.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment2.servo360C2Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("C2 360 SERVO", false);
                    // syncAdditionalComponents runs while c2Servo360Selected may still be true;
                    // the flag is cleared on the next line.
                    PortSettingsFragment2.syncAdditionalComponents(fragment);
                    AppState.c2Servo360Selected = false;
                } else {
                    PortSettingsFragment2.servoC2Button.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment2.servoC2Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("C2 SERVO", false);
                    PortSettingsFragment2.syncAdditionalComponents(fragment);
                    PortSettingsFragment2.servo360C2Button.setEnabled(true);
                }
                // Both C2 buttons pass 5 here, which matches the port number used when the C2
                // enable switch is bound.
                Switch toggleSwitch = fragment.c2ToggleSwitch;
                boolean selected = AppState.c2ServoSelected;
                FlashSwitchHelper.resetSwitchStyle(toggleSwitch, 5, selected);
                break;
            }
            case 2: {
                // Toggle C1 360 servo; selecting it deselects C1 servo
                AppState.c1Servo360Selected = !AppState.c1Servo360Selected;
                if (AppState.c1Servo360Selected) {
                    PortSettingsFragment2.servo360C1Button.setBackgroundResource(R.drawable.rounded_corner_button_selected);
                    PortSettingsFragment2.servo360C1Button.setTextColor(-1);
                    AppState.additionalConnections.put("C1 360 SERVO", true);
                    PortSettingsFragment2.servoC1Button.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment2.servoC1Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("C1 SERVO", false);
                    PortSettingsFragment2.syncAdditionalComponents(fragment);
                    AppState.c1ServoSelected = false;
                } else {
                    PortSettingsFragment2.servo360C1Button.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment2.servo360C1Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("C1 360 SERVO", false);
                    PortSettingsFragment2.syncAdditionalComponents(fragment);
                    PortSettingsFragment2.servoC1Button.setEnabled(true);
                }
                // The 360 flag is passed, so the C1 switch follows the button just clicked rather
                // than the plain C1 servo flag.
                Switch toggleSwitch = fragment.c1ToggleSwitch;
                boolean selected = AppState.c1Servo360Selected;
                FlashSwitchHelper.resetSwitchStyle(toggleSwitch, 4, selected);
                break;
            }
            // Reached for index 3 and for any other value not matched above.
            default: {
                // Toggle C2 360 servo; selecting it deselects C2 servo
                AppState.c2Servo360Selected = !AppState.c2Servo360Selected;
                if (AppState.c2Servo360Selected) {
                    PortSettingsFragment2.servo360C2Button.setBackgroundResource(R.drawable.rounded_corner_button_selected);
                    PortSettingsFragment2.servo360C2Button.setTextColor(-1);
                    AppState.additionalConnections.put("C2 360 SERVO", true);
                    PortSettingsFragment2.servoC2Button.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment2.servoC2Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("C2 SERVO", false);
                    PortSettingsFragment2.syncAdditionalComponents(fragment);
                    AppState.c2ServoSelected = false;
                } else {
                    PortSettingsFragment2.servo360C2Button.setBackgroundResource(R.drawable.rounded_corner_button_deselected);
                    PortSettingsFragment2.servo360C2Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("C2 360 SERVO", false);
                    PortSettingsFragment2.syncAdditionalComponents(fragment);
                    PortSettingsFragment2.servoC2Button.setEnabled(true);
                }
                Switch toggleSwitch = fragment.c2ToggleSwitch;
                boolean selected = AppState.c2Servo360Selected;
                FlashSwitchHelper.resetSwitchStyle(toggleSwitch, 5, selected);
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
