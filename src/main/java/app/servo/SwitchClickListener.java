/*
 * On a click, turns one of a ServoFragment's two port switches off. Mode 0 works on the A1 switch
 * and any other mode on A2. It calls host.q(), rebinds the switch through the fragment's
 * FlashSwitchHelper and paints it with the off drawables. It then clicks the servo buttons whose
 * selection flags are set in AppState.
 */
package app.servo;

import android.view.View;
import android.widget.Switch;

import app.flash.FlashSwitchHelper;
import app.state.AppState;
import com.quavovex.bisoftsuite.R;

public final class SwitchClickListener implements View.OnClickListener {

    public final int           mode;   // 0 = A1, otherwise A2
    public final ServoFragment host;

    public SwitchClickListener(ServoFragment host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            // ===== A1 version =====
            FlashSwitchHelper helper = host.portHelper;
            Switch a1 = host.a1Switch;
            host.q();
            // Index 0 is passed for A1. The A2 branch passes 1 but otherwise repeats these steps.
            helper.bindFlagSwitch(a1, 0);
            host.a1Switch.setThumbResource(R.drawable.toggle_off);
            host.a1Switch.setTrackResource(R.drawable.switch_m_off);

            // performClick runs the button's own click handling at once. When both flags are set,
            // both buttons fire, normal servo first.
            if (AppState.a1ServoSelected)
                ServoFragment.servoA1Button.performClick();

            if (AppState.a1Servo360Selected)
                ServoFragment.servo360A1Button.performClick();

        } else {
            // ===== A2 version =====
            FlashSwitchHelper helper = host.portHelper;
            Switch a2 = host.a2Switch;
            host.q();
            helper.bindFlagSwitch(a2, 1);
            host.a2Switch.setThumbResource(R.drawable.toggle_off);
            host.a2Switch.setTrackResource(R.drawable.switch_m_off);

            if (AppState.a2ServoSelected)
                ServoFragment.servoA2Button.performClick();

            if (AppState.a2Servo360Selected)
                ServoFragment.servo360A2Button.performClick();
        }
    }
}
