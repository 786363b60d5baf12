/*
 * Handles clicks on the enable switches of ports B1 (index 0) and B2 (any other index). Each click
 * calls the fragment's q, binds the switch through the fragment's FlashSwitchHelper and sets the
 * thumb and track drawables. It then clicks each still-selected servo button of that port, so
 * ServoButtonListener turns it off.
 */
package app.servo;

import com.quavovex.bisoftsuite.R;
import android.view.View;
import android.widget.Switch;
import app.flash.FlashSwitchHelper;
import app.state.AppState;

public final class SwitchClickListener2 implements View.OnClickListener {
    public final int index;
    public final PortSettingsFragment fragment;

    public SwitchClickListener2(PortSettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                // Port B1 enable switch
                PortSettingsFragment fragment = this.fragment;
                FlashSwitchHelper helper = fragment.portController;
                Switch enableSwitch = fragment.b1EnableSwitch;
                fragment.q();
                // B1 uses bindDefaultSwitch while B2 below uses bindPreviewSwitch; neither passes
                // a port number, unlike the C-port switches.
                helper.bindDefaultSwitch(enableSwitch);
                fragment.b1EnableSwitch.setThumbResource(R.drawable.edittext_underline_ic);
                fragment.b1EnableSwitch.setTrackResource(R.drawable.ic_dp_blue_switch_track);
                // performClick runs ServoButtonListener at once. It flips the flag to false,
                // restyles the button, writes its additionalConnections key false, and then calls
                // resetSwitchStyle on this switch after the drawables set above.
                if (AppState.b1ServoSelected) {
                    PortSettingsFragment.b1ServoButton.performClick();
                }
                // Read again after the first click. Deselecting never clears the sibling flag, so
                // if both were set both buttons are clicked and both end false.
                if (AppState.b1Servo360Selected) {
                    PortSettingsFragment.b1Servo360Button.performClick();
                }
                return;
            }
            default: {
                // Port B2 enable switch
                PortSettingsFragment fragment = this.fragment;
                FlashSwitchHelper helper = fragment.portController;
                Switch enableSwitch = fragment.b2EnableSwitch;
                fragment.q();
                helper.bindPreviewSwitch(enableSwitch);
                fragment.b2EnableSwitch.setThumbResource(R.drawable.edittext_underline_ic);
                fragment.b2EnableSwitch.setTrackResource(R.drawable.ic_dp_blue_switch_track);
                if (AppState.b2ServoSelected) {
                    PortSettingsFragment.b2ServoButton.performClick();
                }
                if (AppState.b2Servo360Selected) {
                    PortSettingsFragment.b2Servo360Button.performClick();
                }
                return;
            }
        }
    }
}
