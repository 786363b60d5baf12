/*
 * Handles clicks on the components screen, branching on action: action 0 flips
 * AppState.serialServoEnabled, restyles owner.servoButton, stores opposite values for SERVO MOTOR
 * ROBOTIC ARM and BUTTON M1, then calls ComponentsFragment.updateAdditionalComponents, which
 * strips output ports for each entry that is now false. Other actions only show centered toasts
 * explaining why a control is off, based on the servo flag and column 0 of BaseActivity.portStates
 * rows 12 and 13. ComponentsFragment builds it with action 0 for the servo button, 1 and 2 for the
 * L1 and L2 toggles, and 3 for the L1 info button.
 */
package app.servo;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.View;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.state.AppState;
import app.toast.ToastHelper;

// action 0 toggles the serial servo, the other actions explain why a control is disabled
public final class ComponentClickListener implements View.OnClickListener {
    /**
     * 0 toggles the servo and 1 and 2 have their own cases; any other value, such as the 3 used
     * for the L1 info button, takes the default branch.
     */
    public final int action;
    public final ComponentsFragment owner;

    public ComponentClickListener(ComponentsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                AppState.serialServoEnabled = !AppState.serialServoEnabled;
                if (AppState.serialServoEnabled) {
                    owner.servoButton.setBackgroundResource(R.drawable.button_enabled);
                    owner.servoButton.setTextColor(Color.WHITE);
                    // Example: turning the servo off stores SERVO MOTOR ROBOTIC ARM false and
                    // BUTTON M1 true, so updateAdditionalComponents removes ports 51 and 53 to 57
                    // from output blocks; turning it on instead leaves BUTTON M1 false, which
                    // removes port 18.
                    AppState.additionalConnections.put("SERVO MOTOR ROBOTIC ARM",true);
                    AppState.additionalConnections.put("BUTTON M1",false);
                    ComponentsFragment.updateAdditionalComponents(owner);
                } else {
                    owner.servoButton.setBackgroundResource(R.drawable.button_disabled);
                    owner.servoButton.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("SERVO MOTOR ROBOTIC ARM",false);
                    AppState.additionalConnections.put("BUTTON M1",true);
                    ComponentsFragment.updateAdditionalComponents(owner);
                }
                // Needs owner.switchController, which ComponentsFragment.onViewCreated assigns;
                // index 12 is the one that fragment pairs with L1.
                owner.switchController.resetSwitchStyle(owner.l1Switch, 12, AppState.serialServoEnabled);
                break;
            case 1:
                // The servo reason wins over the port reason; the port message shows only with the
                // servo off and row 12 column 0 equal to 0, and any other value shows nothing.
                if (AppState.serialServoEnabled) {
                    SpannableString message = new SpannableString("L1 Digital/Analog is Disabled because\n Serial Servo is Enabled");
                    message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, message.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ToastHelper.cancel();
                    ToastHelper.show(owner.q(), message);
                } else {
                    if (BaseActivity.portStates[12][0] != 1) {
                        if (BaseActivity.portStates[12][0] == 0) {
                            SpannableString message = new SpannableString("L1 Digital/Analog is Disabled because\n L1 Port is not Enabled");
                            message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, message.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            ToastHelper.cancel();
                            ToastHelper.show(owner.q(), message);
                        }
                    }
                }
                break;
            case 2:
                // Only a value of exactly 0 produces the L2 message; any other value shows
                // nothing.
                if (BaseActivity.portStates[13][0] != 1) {
                    if (BaseActivity.portStates[13][0] == 0) {
                        SpannableString message = new SpannableString("L2 Digital/Analog is Disabled because\n L2 Port is not Enabled");
                        message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, message.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ToastHelper.cancel();
                        ToastHelper.show(owner.q(), message);
                    }
                }
                break;
            default:
                if (BaseActivity.portStates[12][0] == 0) {
                    SpannableString message = new SpannableString("Serial Servo is Disabled because\n L1 Port is not Enabled");
                    message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, message.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ToastHelper.cancel();
                    ToastHelper.show(owner.q(), message);
                }
                break;
        }
    }
}
