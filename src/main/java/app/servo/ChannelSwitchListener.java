/*
 * Handles clicks on the enable switches of ports C1 (index 0) and C2 (any other index). Each click
 * calls the fragment's q and binds the switch through the fragment's FlashSwitchHelper with port
 * number 4 or 5. It then sets the thumb and track drawables and clicks each still-selected servo
 * button of that port, so ChannelButtonListener toggles it off.
 */
package app.servo;

import com.quavovex.bisoftsuite.R;
import android.view.View;
import android.widget.Switch;
import app.flash.FlashSwitchHelper;
import app.state.AppState;

public final class ChannelSwitchListener implements View.OnClickListener {
    public final int index;
    public final PortSettingsFragment2 fragment;

    public ChannelSwitchListener(PortSettingsFragment2 fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                // Port C1 enable switch
                PortSettingsFragment2 fragment = this.fragment;
                FlashSwitchHelper helper = fragment.portBindingHelper;
                Switch toggleSwitch = fragment.c1ToggleSwitch;
                Integer portNumber = 4;
                fragment.q();
                helper.bindIndexedSwitch(toggleSwitch, portNumber);
                fragment.c1ToggleSwitch.setThumbResource(R.drawable.edittext_underline_ic);
                fragment.c1ToggleSwitch.setTrackResource(R.drawable.ic_dp_blue_switch_track);
                // performClick runs ChannelButtonListener at once. The flag flips from true to
                // false, the button is restyled as deselected and its additionalConnections entry
                // is set false. resetSwitchStyle is then called on this switch, after the
                // drawables set above.
                if (AppState.c1ServoSelected) {
                    PortSettingsFragment2.servoC1Button.performClick();
                }
                // Read again after the first click. Deselecting never clears the sibling flag, so
                // if both flags were true both buttons are clicked and both end false.
                if (AppState.c1Servo360Selected) {
                    PortSettingsFragment2.servo360C1Button.performClick();
                }
                return;
            }
            default: {
                // Port C2 enable switch
                PortSettingsFragment2 fragment = this.fragment;
                FlashSwitchHelper helper = fragment.portBindingHelper;
                Switch toggleSwitch = fragment.c2ToggleSwitch;
                Integer portNumber = 5;
                fragment.q();
                helper.bindIndexedSwitch(toggleSwitch, portNumber);
                fragment.c2ToggleSwitch.setThumbResource(R.drawable.edittext_underline_ic);
                fragment.c2ToggleSwitch.setTrackResource(R.drawable.ic_dp_blue_switch_track);
                if (AppState.c2ServoSelected) {
                    PortSettingsFragment2.servoC2Button.performClick();
                }
                if (AppState.c2Servo360Selected) {
                    PortSettingsFragment2.servo360C2Button.performClick();
                }
                return;
            }
        }
    }
}
