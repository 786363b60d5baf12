/*
 * Maps the checked speed button to one value and writes it to both sticks' previous fields on the
 * activity, so the two sticks always share a maximum.
 */
package armpanel;

import android.widget.RadioGroup;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AtrJoystickActivity;

/**
 * Speed choice of the two-joystick screen. The checked button sets the value that both sticks
 * scale their strength up to (JoystickAngleListener caps it at 100).
 */
public final class ArmShieldPanel implements RadioGroup.OnCheckedChangeListener {
    public final AtrJoystickActivity activity;
    public final int kind;

    public ArmShieldPanel(AtrJoystickActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Fast gives 100 and slow 70, and any other checked id falls back to 85, so an unexpected
        // button still yields a middle speed.
        int center;
        if (checkedId == R.id.fastbtn) {
            center = 100;
        } else if (checkedId == R.id.slowbtn) {
            center = 70;
        } else {
            center = 85;
        }
        activity.leftPrevious = center;
        activity.rightPrevious = center;
    }
}
