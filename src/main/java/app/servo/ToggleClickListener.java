/*
 * Rebinds one of ServoSettingsFragment's two output switches when clicked: mode 0 works on
 * f1OutputSwitch with index 0, and any other mode on f2OutputSwitch with index 1. After binding it
 * sets fixed thumb and track drawables. It then clicks, in code, the servo and 360 enable buttons
 * whose AppState flags are set.
 */
package app.servo;

import app.flash.FlashSwitchHelper;
import app.state.AppState;

import android.view.View;
import android.widget.Switch;

import com.quavovex.bisoftsuite.R;

public final class ToggleClickListener implements View.OnClickListener {

    public final  int mode;
    public final ServoSettingsFragment fragment;

    public ToggleClickListener(ServoSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0, not only 1, takes the second-switch branch.
        switch (mode) {
            case 0:
                FlashSwitchHelper binder1 = fragment.switchBinder;
                Switch outputSwitch1 = fragment.f1OutputSwitch;
                Integer portIndex1 = 0;
                fragment.q();
                binder1.bindFlagSwitch(outputSwitch1, portIndex1);
                fragment.f1OutputSwitch.setThumbResource(R.drawable.flaqblue);
                fragment.f1OutputSwitch.setTrackResource(R.drawable.flaqbluethu);
                // Toggle button states based on flags
                if (AppState.flagS5Upper) {
                    // performClick runs the button's click listener immediately, so the static
                    // button fields of ServoSettingsFragment must already be bound.
                    ServoSettingsFragment.servo1EnableButton.performClick();
                }
                if (AppState.flagU5Upper) {
                    ServoSettingsFragment.servo1360EnableButton.performClick();
                }
                return;

            default:
                FlashSwitchHelper binder2 = fragment.switchBinder;
                Switch outputSwitch2 = fragment.f2OutputSwitch;
                Integer portIndex2 = 1;
                fragment.q();
                binder2.bindFlagSwitch(outputSwitch2, portIndex2);
                fragment.f2OutputSwitch.setThumbResource(R.drawable.flaqblue);
                fragment.f2OutputSwitch.setTrackResource(R.drawable.flaqbluethu);

                if (AppState.flagT5Upper) {
                    ServoSettingsFragment.servo2EnableButton.performClick();
                }
                if (AppState.flagV5Upper) {
                    ServoSettingsFragment.servo2360EnableButton.performClick();
                }
                return;


        }
    }
}
