/*
 * Handles taps on the D1 and D2 servo buttons of ServoPortFragment: index 0 is the D1 servo, 1 the
 * D2 servo, 2 the D1 360 servo and any other value the D2 360 servo. Each branch flips its
 * AppState flag, restyles the port's two buttons, writes their entries in
 * AppState.additionalConnections and calls applyAdditionalComponents. Turning a mode on switches
 * the port's other mode off. Every branch finishes by restyling the port's toggle through
 * FlashSwitchHelper, with port index 6 for D1 or 7 for D2.
 */
package app.servo;

import android.graphics.Color;
import android.view.View;

import com.quavovex.bisoftsuite.R;

import core.AppContext;
import app.flash.FlashSwitchHelper;
import app.model.BoardType;
import app.state.AppState;

public final class ServoModeClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and chooses the switch branch; negative or out-of-range values land in
     * the D2 360 servo branch.
     */
    public final int index;
    public final ServoPortFragment fragment;

    public ServoModeClickListener(ServoPortFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ServoPortFragment fragment = this.fragment;

        switch (index) {
            /* case 0: D1 servo. Enabling it turns the D1 360 servo off. */
            case 0:
                // Example: with the D1 servo off and D1 360 on, a tap sets d1ServoEnabled true,
                // paints servoD1Button on and servo360D1Button off, writes D1 SERVO true and D1
                // 360 SERVO false, then clears d1Servo360Enabled.
                AppState.d1ServoEnabled ^= true;

                if (AppState.d1ServoEnabled) {
                    ServoPortFragment.servoD1Button.setBackgroundResource(
                            R.drawable.servoontoggle);

                    ServoPortFragment.servoD1Button.setTextColor(Color.WHITE);

                    AppState.additionalConnections.put("D1 SERVO", Boolean.TRUE);

                    ServoPortFragment.servo360D1Button.setBackgroundResource(
                            R.drawable.servoofftoggle);

                    ServoPortFragment.servo360D1Button.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("D1 360 SERVO", Boolean.FALSE);

                    // Called once both map entries hold their new values, so
                    // applyAdditionalComponents works from the updated connection set.
                    ServoPortFragment.applyAdditionalComponents(fragment);

                    AppState.d1Servo360Enabled = false;
                } else {

                    ServoPortFragment.servoD1Button.setBackgroundResource(
                            R.drawable.servoofftoggle);

                    ServoPortFragment.servoD1Button.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("D1 SERVO", Boolean.FALSE);

                    ServoPortFragment.applyAdditionalComponents(fragment);

                    // On the off path only the 360 button is re-enabled; its flag is left as it
                    // was.
                    ServoPortFragment.servo360D1Button.setEnabled(true);
                }

                // If firmwareVersion is non-empty but not a decimal integer, parseInt throws
                // NumberFormatException here. That happens after the flags and map have changed
                // and before the toggle below is restyled.
                if (!AppState.firmwareVersion.equals("")) {
                    Integer.parseInt(AppState.firmwareVersion);
                }

                // The toggle style follows the D1 servo flag's value after the flip.
                FlashSwitchHelper.resetSwitchStyle(
                        fragment.d1ServoToggle,
                        /* portIndex= */ 6,
                        AppState.d1ServoEnabled);

                AppContext.getInstance();
                BoardType boardModel = BoardType.QUAVOVEX_ULTRA;
                if (!AppState.firmwareVersion.equals("")) {
                    Integer.parseInt(AppState.firmwareVersion);
                }
                break;

            /* case 1: D2 servo. Enabling it turns the D2 360 servo off. */
            case 1:
                // Same as index 0 for D2, using servoD2Button, servo360D2Button, the D2 map keys
                // and port index 7.
                AppState.d2ServoEnabled ^= true;

                if (AppState.d2ServoEnabled) {
                    ServoPortFragment.servoD2Button.setBackgroundResource(R.drawable.servoontoggle);

                    ServoPortFragment.servoD2Button.setTextColor(-1);

                    AppState.additionalConnections.put("D2 SERVO", Boolean.TRUE);

                    ServoPortFragment.servo360D2Button.setBackgroundResource(R.drawable.servoofftoggle);

                    ServoPortFragment.servo360D2Button.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("D2 360 SERVO", Boolean.FALSE);

                    ServoPortFragment.applyAdditionalComponents(fragment);

                    AppState.d2Servo360Enabled = false;
                } else {

                    ServoPortFragment.servoD2Button.setBackgroundResource(R.drawable.servoofftoggle);

                    ServoPortFragment.servoD2Button.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("D2 SERVO", Boolean.FALSE);

                    ServoPortFragment.applyAdditionalComponents(fragment);

                    ServoPortFragment.servo360D2Button.setEnabled(true);
                }

                if (!AppState.firmwareVersion.equals("")) {
                    Integer.parseInt(AppState.firmwareVersion);
                }

                FlashSwitchHelper.resetSwitchStyle(
                        fragment.d2ServoToggle, 7, AppState.d2ServoEnabled);

                AppContext.getInstance();
                BoardType boardModelD2 = BoardType.QUAVOVEX_ULTRA;

                if (!AppState.firmwareVersion.equals("")) {
                    Integer.parseInt(AppState.firmwareVersion);
                }

                break;

            /* case 2: D1 360 servo. Enabling it turns the D1 servo off. */
            case 2:
                // Toggles the D1 360 servo. Enabling it clears d1ServoEnabled last, after the map
                // writes and the sync, so at most one D1 mode is on once this branch finishes.
                AppState.d1Servo360Enabled ^= true;

                if (AppState.d1Servo360Enabled) {
                    ServoPortFragment.servo360D1Button.setBackgroundResource(
                            R.drawable.servoontoggle);

                    ServoPortFragment.servo360D1Button.setTextColor(Color.WHITE);

                    AppState.additionalConnections.put("D1 360 SERVO", Boolean.TRUE);

                    ServoPortFragment.servoD1Button.setBackgroundResource(
                            R.drawable.servoofftoggle);

                    ServoPortFragment.servoD1Button.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("D1 SERVO", Boolean.FALSE);

                    ServoPortFragment.applyAdditionalComponents(fragment);

                    AppState.d1ServoEnabled = false;
                } else {

                    ServoPortFragment.servo360D1Button.setBackgroundResource(
                            R.drawable.servoofftoggle);

                    ServoPortFragment.servo360D1Button.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("D1 360 SERVO", Boolean.FALSE);

                    ServoPortFragment.applyAdditionalComponents(fragment);

                    // Turning the 360 mode off re-enables servoD1Button without switching the
                    // plain servo mode on.
                    ServoPortFragment.servoD1Button.setEnabled(true);
                }

                AppState.firmwareVersion.equals("");

                // Uses the same port index 6 as the plain D1 servo but styles from the 360 flag,
                // so the most recently tapped D1 mode sets the toggle's look.
                FlashSwitchHelper.resetSwitchStyle(
                        fragment.d1ServoToggle,
                        /* portIndex= */ 6,
                        AppState.d1Servo360Enabled);

                AppContext.getInstance();
                BoardType boardModel360D1 = BoardType.QUAVOVEX_ULTRA;

                if (!AppState.firmwareVersion.equals("")) {
                    Integer.parseInt(AppState.firmwareVersion);
                }

                break;

            /* default: D2 360 servo. Enabling it turns the D2 servo off. */
            default:
                // Any index other than 0, 1 or 2 lands here and toggles the D2 360 servo,
                // mirroring index 2 with the D2 buttons, keys and port index 7.
                AppState.d2Servo360Enabled ^= true;

                if (AppState.d2Servo360Enabled) {
                    ServoPortFragment.servo360D2Button.setBackgroundResource(R.drawable.servoontoggle);

                    ServoPortFragment.servo360D2Button.setTextColor(-1);

                    AppState.additionalConnections.put("D2 360 SERVO", Boolean.TRUE);

                    ServoPortFragment.servoD2Button.setBackgroundResource(R.drawable.servoofftoggle);

                    ServoPortFragment.servoD2Button.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("D2 SERVO", Boolean.FALSE);

                    ServoPortFragment.applyAdditionalComponents(fragment);

                    AppState.d2ServoEnabled = false;
                } else {

                    ServoPortFragment.servo360D2Button.setBackgroundResource(R.drawable.servoofftoggle);

                    ServoPortFragment.servo360D2Button.setTextColor(Color.parseColor("#717171"));

                    AppState.additionalConnections.put("D2 360 SERVO", Boolean.FALSE);

                    ServoPortFragment.applyAdditionalComponents(fragment);

                    ServoPortFragment.servoD2Button.setEnabled(true);
                }

                // A non-empty firmwareVersion that is not a decimal integer throws here, before
                // the D2 toggle is restyled.
                if (!AppState.firmwareVersion.equals("")) {
                    Integer.parseInt(AppState.firmwareVersion);
                }

                // Restyles the D2 toggle from the 360 flag's new value.
                FlashSwitchHelper.resetSwitchStyle(
                        fragment.d2ServoToggle,
                        /* portIndex= */ 7,
                        AppState.d2Servo360Enabled);

                AppContext.getInstance();
                BoardType boardModel360D2 = BoardType.QUAVOVEX_ULTRA;

                if (!AppState.firmwareVersion.equals("")) {
                    Integer.parseInt(AppState.firmwareVersion);
                }

                break;
        }
    }
}
