/*
 * Handles taps on the E1 and E2 port controls of PortConfigFragment, and the constructor's index
 * chooses one of six actions. Indices 0 and 1 only show a centred toast explaining why the
 * digital/analog option is unavailable, while the other indices toggle a servo or 360-servo mode.
 * A port's two modes are kept apart: turning one on clears the other's flag, button style and
 * entry in AppState.additionalConnections. All of this state is held in static AppState flags and
 * static PortConfigFragment buttons, so every instance reads and writes the same values.
 */
package app.servo;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.flash.FlashSwitchHelper;
import app.state.AppState;
import app.toast.ToastHelper;

public final class EPortServoClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is the E1 notice, 1 the E2 notice, 2 the E1 servo, 3 the E2
     * servo and 4 the E1 360 servo. Any other value, negative included, falls to the E2 360 servo
     * branch.
     */
    public final int index;
    /**
     * Supplies the logic toggles passed to FlashSwitchHelper and is also passed to
     * syncAdditionalComponents on every toggle branch.
     */
    public final PortConfigFragment fragment;

    public EPortServoClickListener(PortConfigFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // Explain why the E1 digital/analog option cannot be used
                if (AppState.e1ServoEnabled || AppState.e1Servo360Enabled) {
                    // The servo check runs first, so when a servo mode is on this message wins
                    // even if the port itself is disabled. When neither condition holds, the tap
                    // does nothing.
                    SpannableString spannableString = new SpannableString(
                            "E1 Digital/Analog is Disabled because Servo is Enabled");
                    spannableString.setSpan(
                            new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                            0,
                            53,
                            18
                    );
                    // prepare is called right before every show in this class, so keep the pair
                    // together and in that order when adding toasts.
                    ToastHelper.prepare();
                    ToastHelper.show(PortConfigFragment.messageLayout.getContext(), spannableString);
                } else if (BaseActivity.portSettings[8][0] == 0) {
                    // Reached when no E1 servo mode is on and the first value of portSettings row
                    // 8 is zero. Row 8 is the same index later passed to resetSwitchStyle for E1.
                    SpannableString spannableString = new SpannableString(
                            "E1 Digital/Analog is Disabled because E1 Port is not Enabled");
                    spannableString.setSpan(
                            new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                            0,
                            59,
                            18
                    );
                    ToastHelper.prepare();
                    // Unlike the servo message, this toast takes its context from fragment.q()
                    // rather than from the static messageLayout.
                    ToastHelper.show(fragment.q(), spannableString);
                }
                break;

            case 1:
                // Explain why the E2 digital/analog option cannot be used
                if (AppState.e2ServoEnabled || AppState.e2Servo360Enabled) {
                    SpannableString spannableString = new SpannableString(
                            "E2 Digital/Analog is Disabled because Servo is Enabled");
                    spannableString.setSpan(
                            new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                            0,
                            53,
                            18
                    );
                    ToastHelper.prepare();
                    ToastHelper.show(PortConfigFragment.messageLayout.getContext(), spannableString);
                } else if (BaseActivity.portSettings[9][0] == 0) {
                    // The same check for E2 uses portSettings row 9. This message holds a line
                    // break, so its text is split over two centred lines.
                    SpannableString spannableString = new SpannableString(
                            "E2 Digital/Analog is Disabled because\n E2 Port is not Enabled");
                    spannableString.setSpan(
                            new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                            0,
                            60,
                            18
                    );
                    ToastHelper.prepare();
                    ToastHelper.show(fragment.q(), spannableString);
                }
                break;

            case 2:
                // Flips the E1 servo flag first, and the branch below styles the buttons from the
                // new value. Example: with the flag false and E1 360 on, one tap sets the servo
                // flag true, clears the 360 flag and writes E1 SERVO true and E1 360 SERVO false.
                AppState.e1ServoEnabled ^= true;

                if (AppState.e1ServoEnabled) {
                    PortConfigFragment.servo1ClickButton.setBackgroundResource(R.drawable.servoontoggle);

                    PortConfigFragment.servo1ClickButton.setTextColor(Color.WHITE);

                    AppState.additionalConnections.put("E1 SERVO", Boolean.TRUE);

                    // Enabling the servo forces the 360 mode off in three places: its button
                    // style, its map entry and its AppState flag.
                    PortConfigFragment.servo360ClickButton1.setBackgroundResource(R.drawable.servoofftoggle);

                    PortConfigFragment.servo360ClickButton1.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("E1 360 SERVO", Boolean.FALSE);

                    AppState.e1Servo360Enabled = false;

                    // Runs after both map entries are written, so the sync sees the updated
                    // connection set.
                    PortConfigFragment.syncAdditionalComponents(fragment);
                } else {

                    PortConfigFragment.servo1ClickButton.setBackgroundResource(R.drawable.servoofftoggle);

                    PortConfigFragment.servo1ClickButton.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("E1 SERVO", Boolean.FALSE);

                    PortConfigFragment.syncAdditionalComponents(fragment);

                    // Turning the servo off re-enables the 360 button but does not switch the 360
                    // mode on.
                    PortConfigFragment.servo360ClickButton1.setEnabled(true);
                }

                // Restyles the E1 logic toggle for port index 8 from the servo flag's new value;
                // this runs on both the on and off paths.
                FlashSwitchHelper.resetSwitchStyle(
                        fragment.logicToggle1,
                        /* portIndex= */ 8,
                        AppState.e1ServoEnabled);
                break;

            case 3:
                // Mirrors index 2 for E2, using servo2ClickButton, servo360ClickButton2, the E2
                // map keys and port index 9.
                AppState.e2ServoEnabled ^= true;

                if (AppState.e2ServoEnabled) {
                    PortConfigFragment.servo2ClickButton.setBackgroundResource(R.drawable.servoontoggle);

                    PortConfigFragment.servo2ClickButton.setTextColor(Color.WHITE);

                    AppState.additionalConnections.put("E2 SERVO", Boolean.TRUE);

                    PortConfigFragment.servo360ClickButton2.setBackgroundResource(R.drawable.servoofftoggle);

                    PortConfigFragment.servo360ClickButton2.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("E2 360 SERVO", Boolean.FALSE);

                    PortConfigFragment.syncAdditionalComponents(fragment);

                    AppState.e2Servo360Enabled = false;
                } else {

                    PortConfigFragment.servo2ClickButton.setBackgroundResource(R.drawable.servoofftoggle);

                    PortConfigFragment.servo2ClickButton.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("E2 SERVO", Boolean.FALSE);

                    PortConfigFragment.syncAdditionalComponents(fragment);

                    PortConfigFragment.servo360ClickButton2.setEnabled(true);
                }

                FlashSwitchHelper.resetSwitchStyle(
                        fragment.logicToggle2,
                        /* portIndex= */ 9,
                        AppState.e2ServoEnabled);
                break;

            case 4:
                // Toggles the E1 360 servo. When it turns on, the plain servo's button, map entry
                // and flag are switched off, so at most one E1 mode is on after this tap.
                AppState.e1Servo360Enabled ^= true;

                if (AppState.e1Servo360Enabled) {
                    PortConfigFragment.servo360ClickButton1.setBackgroundResource(R.drawable.servoontoggle);

                    PortConfigFragment.servo360ClickButton1.setTextColor(Color.WHITE);

                    AppState.additionalConnections.put("E1 360 SERVO", Boolean.TRUE);

                    PortConfigFragment.servo1ClickButton.setBackgroundResource(R.drawable.servoofftoggle);

                    PortConfigFragment.servo1ClickButton.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("E1 SERVO", Boolean.FALSE);

                    PortConfigFragment.syncAdditionalComponents(fragment);

                    AppState.e1ServoEnabled = false;
                } else {

                    PortConfigFragment.servo360ClickButton1.setBackgroundResource(R.drawable.servoofftoggle);

                    PortConfigFragment.servo360ClickButton1.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("E1 360 SERVO", Boolean.FALSE);

                    PortConfigFragment.syncAdditionalComponents(fragment);

                    // Turning the 360 mode off re-enables the plain servo button without switching
                    // that mode on.
                    PortConfigFragment.servo1ClickButton.setEnabled(true);
                }

                // Uses port index 8 again, but the switch style now follows the 360 flag, so the
                // last-tapped E1 mode decides the toggle's look.
                FlashSwitchHelper.resetSwitchStyle(
                        fragment.logicToggle1,
                        /* portIndex= */ 8,
                        AppState.e1Servo360Enabled);
                break;

            default:
                // Any index other than 0 to 4 toggles the E2 360 servo, mirroring index 4 with the
                // E2 buttons and map keys.
                AppState.e2Servo360Enabled ^= true;

                if (AppState.e2Servo360Enabled) {
                    PortConfigFragment.servo360ClickButton2.setBackgroundResource(R.drawable.servoontoggle);

                    PortConfigFragment.servo360ClickButton2.setTextColor(Color.WHITE);

                    AppState.additionalConnections.put("E2 360 SERVO", Boolean.TRUE);

                    PortConfigFragment.servo2ClickButton.setBackgroundResource(R.drawable.servoofftoggle);

                    PortConfigFragment.servo2ClickButton.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("E2 SERVO", Boolean.FALSE);

                    PortConfigFragment.syncAdditionalComponents(fragment);

                    AppState.e2ServoEnabled = false;
                } else {

                    PortConfigFragment.servo360ClickButton2.setBackgroundResource(R.drawable.servoofftoggle);

                    PortConfigFragment.servo360ClickButton2.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("E2 360 SERVO", Boolean.FALSE);

                    PortConfigFragment.syncAdditionalComponents(fragment);

                    PortConfigFragment.servo2ClickButton.setEnabled(true);
                }

                // Restyles the E2 logic toggle for port index 9 from the E2 360 flag.
                FlashSwitchHelper.resetSwitchStyle(
                        fragment.logicToggle2,
                        /* portIndex= */ 9,
                        AppState.e2Servo360Enabled);
                break;
        }
    }
}
