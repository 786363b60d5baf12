/*
 * Handles taps on the D1 and D2 switches of ServoPortFragment: index 0 drives D1 and any other
 * value drives D2. Each tap rebinds the switch through servoPortHelper with flag 0 or 1 and resets
 * its thumb and track drawables. It then clicks any active servo button, so the mode is cleared
 * through whatever listener that button holds.
 */
package app.servo;

import android.view.View;

import com.quavovex.bisoftsuite.R;

import app.state.AppState;

public final class PortSwitchClickListener implements View.OnClickListener {

    public final int index;
    public final ServoPortFragment fragment;

    public PortSwitchClickListener(ServoPortFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                fragment.q();
                // Binding comes before the drawables are set, so these thumb and track resources
                // are the last ones applied to the switch.
                fragment.servoPortHelper.bindFlagSwitch(
                        fragment.d1ServoToggle,
                        Integer.valueOf(0)
                );
                fragment.d1ServoToggle.setThumbResource(R.drawable.toggleswichk);
                fragment.d1ServoToggle.setTrackResource(R.drawable.toggleswichback);

                // Switch off any servo mode still active on D1
                if (AppState.d1ServoEnabled) {
                    // performClick goes through the button's click listener rather than editing
                    // AppState here, so flag, style and map updates come from that listener alone.
                    ServoPortFragment.servoD1Button.performClick();
                }

                if (AppState.d1Servo360Enabled) {
                    ServoPortFragment.servo360D1Button.performClick();
                }
                break;

            default:
                fragment.q();
                fragment.servoPortHelper.bindFlagSwitch(
                        fragment.d2ServoToggle,
                        Integer.valueOf(1)
                );
                fragment.d2ServoToggle.setThumbResource(R.drawable.toggleswichk);
                fragment.d2ServoToggle.setTrackResource(R.drawable.toggleswichback);

                // Switch off any servo mode still active on D2
                if (AppState.d2ServoEnabled) {
                    ServoPortFragment.servoD2Button.performClick();
                }

                if (AppState.d2Servo360Enabled) {
                    ServoPortFragment.servo360D2Button.performClick();
                }
                break;
        }
    }
}
