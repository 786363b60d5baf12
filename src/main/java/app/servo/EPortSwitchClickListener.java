/*
 * Handles taps on the E1 and E2 logic switches of PortConfigFragment: index 0 drives E1 and any
 * other value drives E2. Each tap rebinds the switch through switchController with flag 0 or 1 and
 * restores its default thumb and track drawables. It then clicks any active servo button, so the
 * mode is cleared through whatever listener that button holds.
 */
package app.servo;

import android.view.View;

import com.quavovex.bisoftsuite.R;

import app.state.AppState;

public final class EPortSwitchClickListener implements View.OnClickListener {

    public final int index;
    public final PortConfigFragment fragment;

    public EPortSwitchClickListener(PortConfigFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                fragment.q();
                // Binding comes before the drawables are set, so the thumb and track resources
                // below are the last ones applied to the switch.
                fragment.switchController.bindFlagSwitch(
                        fragment.logicToggle1,
                        Integer.valueOf(0)
                );
                fragment.logicToggle1.setThumbResource(R.drawable.toggleswichk);
                fragment.logicToggle1.setTrackResource(R.drawable.toggleswichback);

                // Switch off any servo mode still active on E1
                if (AppState.e1ServoEnabled) {
                    // performClick goes through the button's click listener instead of changing
                    // AppState directly, so flag, style and map updates come from that listener
                    // alone.
                    PortConfigFragment.servo1ClickButton.performClick();
                }

                if (AppState.e1Servo360Enabled) {
                    PortConfigFragment.servo360ClickButton1.performClick();
                }
                break;

            default:
                fragment.q();
                fragment.switchController.bindFlagSwitch(
                        fragment.logicToggle2,
                        Integer.valueOf(1)
                );
                fragment.logicToggle2.setThumbResource(R.drawable.toggleswichk);
                fragment.logicToggle2.setTrackResource(R.drawable.toggleswichback);

                // Switch off any servo mode still active on E2
                if (AppState.e2ServoEnabled) {
                    PortConfigFragment.servo2ClickButton.performClick();
                }

                if (AppState.e2Servo360Enabled) {
                    PortConfigFragment.servo360ClickButton2.performClick();
                }
                break;
        }
    }
}
