/*
 * Reacts to taps on the F1 and F2 port controls of a ServoSettingsFragment, with clickType fixed
 * at construction choosing the action. Types 0 and 1 only show a centred toast explaining why the
 * F1 or F2 digital/analog control is unavailable, based on AppState servo flags and
 * BaseActivity.portStates. Type 2, type 3, type 4 and every other value each toggle one servo mode
 * (F1 standard, F2 standard, F1 360, F2 360), keeping the two modes of a port exclusive. Each
 * toggle restyles the static enable buttons, records the choice in AppState.additionalConnections,
 * calls syncAdditionalComponents and finally restyles the port's output switch through
 * FlashSwitchHelper.
 */
package app.servo;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import app.flash.FlashSwitchHelper;
import app.state.AppState;
import app.toast.ToastHelper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;

public final class ServoClickListener implements View.OnClickListener {

    // Selects which action onClick performs
    public final int clickType;
    /**
     * Owning fragment. Its q() result is passed as the toast context, and it supplies the output
     * switches and the switchBinder used after each toggle.
     */
    public final ServoSettingsFragment fragment;

    public ServoClickListener(ServoSettingsFragment servoSettingsFragment, int type) {
        clickType = type;
        fragment = servoSettingsFragment;
    }

    @Override
    public final void onClick(View v) {
        boolean s5State;
        boolean t5State;
        boolean u5State;
        boolean v5State;
        // Type 0: when neither F1 servo mode is on, the message depends on portStates[10][0]. A
        // value of 1 gives the digital-only message, 0 gives the port-not-enabled message, and any
        // other value shows nothing. When either servo mode is on, the servo message is shown
        // whatever the port state.
        if (clickType == 0) {
            if (!AppState.f1ServoEnabled && !AppState.f1Servo360Enabled) {
                int port1State = BaseActivity.portStates[10][0];
                if (port1State == 1) {
                    ToastHelper.cancel();
                    ToastHelper.show(fragment.q(), "F1 port is configured as only Digital");
                } else if (port1State == 0) {
                    SpannableString spString = new SpannableString("F1 Digital/Analog is Disabled because F1 Port is not Enabled");
                    spString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 59, 18);
                    ToastHelper.cancel();
                    ToastHelper.show(fragment.q(), spString);
                }
            } else {
                SpannableString spString2 = new SpannableString("F1 Digital/Analog is Disabled because Servo is Enabled");
                spString2.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 53, 18);
                ToastHelper.cancel();
                // This branch takes its context from the static portSection view rather than
                // fragment.q(), so portSection must be non-null or getContext throws
                // NullPointerException.
                ToastHelper.show(ServoSettingsFragment.portSection.getContext(), spString2);
            }
            return;
        }
        // Type 1 mirrors type 0 for F2, reading row 11 of portStates. Its messages break the line
        // after "because".
        if (clickType == 1) {
            if (!AppState.f2ServoEnabled && !AppState.f2Servo360Enabled) {
                int port2State = BaseActivity.portStates[11][0];
                if (port2State == 1) {
                    ToastHelper.cancel();
                    ToastHelper.show(fragment.q(), "F2 port is configured as only Digital");
                } else if (port2State == 0) {
                    SpannableString spString3 = new SpannableString("F2 Digital/Analog is Disabled because\n F2 Port is not Enabled");
                    spString3.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 60, 18);
                    ToastHelper.cancel();
                    ToastHelper.show(fragment.q(), spString3);
                }
            } else {
                SpannableString spString4 = new SpannableString("F2 Digital/Analog is Disabled because\n Servo is Enabled");
                spString4.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 54, 18);
                ToastHelper.cancel();
                ToastHelper.show(ServoSettingsFragment.portSection.getContext(), spString4);
            }
            return;
        }
        if (clickType == 2) {
            // Standard and 360 modes on one port are mutually exclusive. Enabling one clears the
            // other's flag, its additionalConnections entry and its button styling. Disabling leaves the
            // other mode off and only re-enables its button.
            AppState.f1ServoEnabled = !AppState.f1ServoEnabled;
            s5State = AppState.f1ServoEnabled;
            // Example: starting with f1ServoEnabled false and f1Servo360Enabled true, the flip
            // makes s5State true. F1 SERVO is then stored TRUE and F1 360 SERVO FALSE, the 360
            // flag is cleared, and the switch is restyled with true.
            if (s5State) {
                ServoSettingsFragment.servo1EnableButton.setBackgroundResource(R.drawable.box_border_rounded_selectedbg);
                // The int -1 is ARGB 0xFFFFFFFF, opaque white, for the selected button's text.
                // Unselected text uses grey #717171.
                ServoSettingsFragment.servo1EnableButton.setTextColor(-1);
                AppState.additionalConnections.put("F1 SERVO", Boolean.TRUE);
                ServoSettingsFragment.servo1360EnableButton.setBackgroundResource(R.drawable.box_border_rounded);
                ServoSettingsFragment.servo1360EnableButton.setTextColor(Color.parseColor("#717171"));
                AppState.additionalConnections.put("F1 360 SERVO", Boolean.FALSE);
                // Here the 360 flag is cleared before syncAdditionalComponents. In the other
                // toggle branches the opposite flag is cleared after it, so during the sync that
                // boolean still holds its previous value while additionalConnections is already updated.
                AppState.f1Servo360Enabled = false;
                ServoSettingsFragment.syncAdditionalComponents(fragment);
            } else {
                ServoSettingsFragment.servo1EnableButton.setBackgroundResource(R.drawable.box_border_rounded);
                ServoSettingsFragment.servo1EnableButton.setTextColor(Color.parseColor("#717171"));
                AppState.additionalConnections.put("F1 SERVO", Boolean.FALSE);
                ServoSettingsFragment.syncAdditionalComponents(fragment);
                // Only the opposite button is re-enabled here. Its flag, styling and map entry
                // were already cleared when this mode was turned on.
                ServoSettingsFragment.servo1360EnableButton.setEnabled(true);
            }
            FlashSwitchHelper flashSwitchHelper = fragment.switchBinder;
            // getClass() on the instance throws NullPointerException when switchBinder is null,
            // even though resetSwitchStyle is static and is not passed the instance.
            flashSwitchHelper.getClass();
            // Port index 10 is the same F1 row that type 0 reads from portStates. The flag passed
            // is the one just toggled, so turning the servo off passes false.
            FlashSwitchHelper.resetSwitchStyle(fragment.f1OutputSwitch, 10, AppState.f1ServoEnabled);
            return;
        }
        // Type 3 is the F2 counterpart of type 2, using row 11 and the F2 buttons and map keys.
        if (clickType == 3) {
            AppState.f2ServoEnabled = !AppState.f2ServoEnabled;
            t5State = AppState.f2ServoEnabled;
            if (t5State) {
                ServoSettingsFragment.servo2EnableButton.setBackgroundResource(R.drawable.box_border_rounded_selectedbg);
                ServoSettingsFragment.servo2EnableButton.setTextColor(-1);
                AppState.additionalConnections.put("F2 SERVO", Boolean.TRUE);
                ServoSettingsFragment.servo2360EnableButton.setBackgroundResource(R.drawable.box_border_rounded);
                ServoSettingsFragment.servo2360EnableButton.setTextColor(Color.parseColor("#717171"));
                AppState.additionalConnections.put("F2 360 SERVO", Boolean.FALSE);
                ServoSettingsFragment.syncAdditionalComponents(fragment);
                AppState.f2Servo360Enabled = false;
            } else {
                ServoSettingsFragment.servo2EnableButton.setBackgroundResource(R.drawable.box_border_rounded);
                ServoSettingsFragment.servo2EnableButton.setTextColor(Color.parseColor("#717171"));
                AppState.additionalConnections.put("F2 SERVO", Boolean.FALSE);
                ServoSettingsFragment.syncAdditionalComponents(fragment);
                ServoSettingsFragment.servo2360EnableButton.setEnabled(true);
            }
            FlashSwitchHelper flashSwitchHelper2 = fragment.switchBinder;
            flashSwitchHelper2.getClass();
            FlashSwitchHelper.resetSwitchStyle(fragment.f2OutputSwitch, 11, AppState.f2ServoEnabled);
            return;
        }
        // Type 4 toggles F1 360 mode. Enabling it clears F1 standard mode after the sync, and the
        // switch is restyled from the 360 flag.
        if (clickType == 4) {
            AppState.f1Servo360Enabled = !AppState.f1Servo360Enabled;
            u5State = AppState.f1Servo360Enabled;
            if (u5State) {
                ServoSettingsFragment.servo1360EnableButton.setBackgroundResource(R.drawable.box_border_rounded_selectedbg);
                ServoSettingsFragment.servo1360EnableButton.setTextColor(-1);
                AppState.additionalConnections.put("F1 360 SERVO", Boolean.TRUE);
                ServoSettingsFragment.servo1EnableButton.setBackgroundResource(R.drawable.box_border_rounded);
                ServoSettingsFragment.servo1EnableButton.setTextColor(Color.parseColor("#717171"));
                AppState.additionalConnections.put("F1 SERVO", Boolean.FALSE);
                ServoSettingsFragment.syncAdditionalComponents(fragment);
                AppState.f1ServoEnabled = false;
            } else {
                ServoSettingsFragment.servo1360EnableButton.setBackgroundResource(R.drawable.box_border_rounded);
                ServoSettingsFragment.servo1360EnableButton.setTextColor(Color.parseColor("#717171"));
                AppState.additionalConnections.put("F1 360 SERVO", Boolean.FALSE);
                ServoSettingsFragment.syncAdditionalComponents(fragment);
                ServoSettingsFragment.servo1EnableButton.setEnabled(true);
            }
            FlashSwitchHelper flashSwitchHelper3 = fragment.switchBinder;
            flashSwitchHelper3.getClass();
            FlashSwitchHelper.resetSwitchStyle(fragment.f1OutputSwitch, 10, AppState.f1Servo360Enabled);
            return;
        }
        // Any clickType not matched above, including values above 4 and negative ones, lands here
        // and toggles F2 360 mode, the F2 counterpart of type 4.
        AppState.f2Servo360Enabled = !AppState.f2Servo360Enabled;
        v5State = AppState.f2Servo360Enabled;
        if (v5State) {
            ServoSettingsFragment.servo2360EnableButton.setBackgroundResource(R.drawable.box_border_rounded_selectedbg);
            ServoSettingsFragment.servo2360EnableButton.setTextColor(-1);
            AppState.additionalConnections.put("F2 360 SERVO", Boolean.TRUE);
            ServoSettingsFragment.servo2EnableButton.setBackgroundResource(R.drawable.box_border_rounded);
            ServoSettingsFragment.servo2EnableButton.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("F2 SERVO", Boolean.FALSE);
            ServoSettingsFragment.syncAdditionalComponents(fragment);
            AppState.f2ServoEnabled = false;
        } else {
            ServoSettingsFragment.servo2360EnableButton.setBackgroundResource(R.drawable.box_border_rounded);
            ServoSettingsFragment.servo2360EnableButton.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("F2 360 SERVO", Boolean.FALSE);
            ServoSettingsFragment.syncAdditionalComponents(fragment);
            ServoSettingsFragment.servo2EnableButton.setEnabled(true);
        }
        FlashSwitchHelper flashSwitchHelper4 = fragment.switchBinder;
        flashSwitchHelper4.getClass();
        // Both F2 modes style switch row 11, so whichever mode was toggled last decides the value
        // passed in.
        FlashSwitchHelper.resetSwitchStyle(fragment.f2OutputSwitch, 11, AppState.f2Servo360Enabled);
    }
}
