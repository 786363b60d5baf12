/*
 * Handles a click on one of four servo mode buttons, chosen by the index given at construction:
 * standard or 360 servo on port A1 or A2. Each click toggles that mode's static flag in AppState,
 * restyles the static buttons held by ServoFragment, records the result under a port-and-mode key
 * in AppState.additionalConnections, and asks ServoFragment.updateAdditionalComponents to refresh.
 * The port's switch on the fragment is then restyled through FlashSwitchHelper with the new flag.
 * All state is static and shared, so listeners for the same port affect each other only through
 * AppState.
 */
package app.servo;

import android.graphics.Color;
import android.view.View;
import core.AppContext;
import app.flash.FlashSwitchHelper;
import app.model.BoardType;
import app.state.AppState;

/**
 * One instance is made per button, and it keeps nothing beyond its two constructor values; every
 * click reads and writes AppState directly.
 */
public final class ServoToggleListener implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 select A1 standard, A2 standard and A1 360; any other value falls to the
     * default branch and drives A2 360.
     */
    public final int index;
    /**
     * Passed to updateAdditionalComponents and used for its a1Switch and a2Switch fields, while
     * the buttons themselves are static on ServoFragment.
     */
    public final ServoFragment fragment;

    public ServoToggleListener(ServoFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ServoFragment fragment = this.fragment;
        // Each branch flips its own flag. When the mode turns on, it also clears the partner mode
        // on the same port, both in the AppState flags and in additionalConnections, so only one of the
        // two keys for a port is true after the click.
        switch (this.index) {
            case 0:
                // Example: with A1 360 active, a click here sets a1ServoSelected true, writes A1
                // SERVO true and A1 360 SERVO false, and clears a1Servo360Selected; a second click
                // writes A1 SERVO false and leaves both A1 keys false.
                AppState.a1ServoSelected = !AppState.a1ServoSelected;
                if (AppState.a1ServoSelected) {
                    ServoFragment.servoA1Button.setBackgroundResource(2131231848);
                    // -1 is opaque white as an Android color int and gives the selected look,
                    // while grey #717171 marks an unselected button.
                    ServoFragment.servoA1Button.setTextColor(-1);
                    AppState.additionalConnections.put("A1 SERVO", true);
                    ServoFragment.servo360A1Button.setBackgroundResource(2131231849);
                    ServoFragment.servo360A1Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("A1 360 SERVO", false);
                    AppState.a1Servo360Selected = false;
                    // Called only after additionalConnections has been written, so it sees this click's
                    // selection.
                    ServoFragment.updateAdditionalComponents(fragment);
                } else {
                    // Turning a mode off clears only that mode, and the partner flag and key keep
                    // their values.
                    ServoFragment.servoA1Button.setBackgroundResource(2131231849);
                    ServoFragment.servoA1Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("A1 SERVO", false);
                    ServoFragment.updateAdditionalComponents(fragment);
                    // Re-enables the 360 A1 button so the partner mode can be picked after this
                    // one is turned off.
                    ServoFragment.servo360A1Button.setEnabled(true);
                }
                fragment.portHelper.getClass();
                // Port number 0 stands for A1, and the switch style follows the standard-servo
                // flag that was just toggled.
                FlashSwitchHelper.resetSwitchStyle(fragment.a1Switch, 0, AppState.a1ServoSelected);
                AppContext.getInstance().getClass();
                BoardType boardType = BoardType.QUAVOVEX_ULTRA;
                // Only a non-empty firmware version is parsed, and both paths return the same way;
                // a non-numeric value makes Integer.parseInt throw NumberFormatException after all
                // the state above has already been written.
                if (!AppState.firmwareVersion.equals("")) {
                    Integer.parseInt(AppState.firmwareVersion);
                    return;
                }
                return;
            case 1:
                AppState.a2ServoSelected = !AppState.a2ServoSelected;
                if (AppState.a2ServoSelected) {
                    ServoFragment.servoA2Button.setBackgroundResource(2131231848);
                    ServoFragment.servoA2Button.setTextColor(-1);
                    AppState.additionalConnections.put("A2 SERVO", true);
                    ServoFragment.servo360A2Button.setBackgroundResource(2131231849);
                    ServoFragment.servo360A2Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("A2 360 SERVO", false);
                    // The refresh here runs before a2Servo360Selected is cleared on the next line,
                    // whereas the A1 branch clears its partner flag first.
                    ServoFragment.updateAdditionalComponents(fragment);
                    AppState.a2Servo360Selected = false;
                } else {
                    ServoFragment.servoA2Button.setBackgroundResource(2131231849);
                    ServoFragment.servoA2Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("A2 SERVO", false);
                    ServoFragment.updateAdditionalComponents(fragment);
                }
                fragment.portHelper.getClass();
                FlashSwitchHelper.resetSwitchStyle(fragment.a2Switch, 1, AppState.a2ServoSelected);
                AppContext.getInstance().getClass();
                BoardType boardType2 = BoardType.QUAVOVEX_ULTRA;
                if (!AppState.firmwareVersion.equals("")) {
                    Integer.parseInt(AppState.firmwareVersion);
                    return;
                }
                return;
            case 2:
                // Mirrors case 0 with the roles swapped: the 360 flag toggles, and the standard A1
                // mode is the one cleared.
                AppState.a1Servo360Selected = !AppState.a1Servo360Selected;
                if (AppState.a1Servo360Selected) {
                    ServoFragment.servo360A1Button.setBackgroundResource(2131231848);
                    ServoFragment.servo360A1Button.setTextColor(-1);
                    AppState.additionalConnections.put("A1 360 SERVO", true);
                    ServoFragment.servoA1Button.setBackgroundResource(2131231849);
                    ServoFragment.servoA1Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("A1 SERVO", false);
                    ServoFragment.updateAdditionalComponents(fragment);
                    AppState.a1ServoSelected = false;
                } else {
                    ServoFragment.servo360A1Button.setBackgroundResource(2131231849);
                    ServoFragment.servo360A1Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("A1 360 SERVO", false);
                    ServoFragment.updateAdditionalComponents(fragment);
                    ServoFragment.servoA1Button.setEnabled(true);
                }
                fragment.portHelper.getClass();
                // Both A1 cases share a1Switch and port 0, so the switch reflects whichever A1
                // mode was clicked last.
                FlashSwitchHelper.resetSwitchStyle(fragment.a1Switch, 0, AppState.a1Servo360Selected);
                AppContext.getInstance().getClass();
                BoardType boardType3 = BoardType.QUAVOVEX_ULTRA;
                if (!AppState.firmwareVersion.equals("")) {
                    Integer.parseInt(AppState.firmwareVersion);
                    return;
                }
                return;
            default:
                // Printed on every click that reaches this branch, before any state changes.
                System.out.println("#########");
                AppState.a2Servo360Selected = !AppState.a2Servo360Selected;
                if (AppState.a2Servo360Selected) {
                    ServoFragment.servo360A2Button.setBackgroundResource(2131231848);
                    ServoFragment.servo360A2Button.setTextColor(-1);
                    AppState.additionalConnections.put("A2 360 SERVO", true);
                    ServoFragment.servoA2Button.setBackgroundResource(2131231849);
                    ServoFragment.servoA2Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("A2 SERVO", false);
                    ServoFragment.updateAdditionalComponents(fragment);
                    AppState.a2ServoSelected = false;
                } else {
                    ServoFragment.servo360A2Button.setBackgroundResource(2131231849);
                    ServoFragment.servo360A2Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("A2 360 SERVO", false);
                    ServoFragment.updateAdditionalComponents(fragment);
                    ServoFragment.servoA2Button.setEnabled(true);
                }
                fragment.portHelper.getClass();
                // Port number 1 stands for A2, matching the standard A2 case, so the A2 switch
                // follows the last A2 mode clicked.
                FlashSwitchHelper.resetSwitchStyle(fragment.a2Switch, 1, AppState.a2Servo360Selected);
                AppContext.getInstance().getClass();
                BoardType boardType4 = BoardType.QUAVOVEX_ULTRA;
                if (!AppState.firmwareVersion.equals("")) {
                    Integer.parseInt(AppState.firmwareVersion);
                    return;
                }
                return;
        }
    }
}
