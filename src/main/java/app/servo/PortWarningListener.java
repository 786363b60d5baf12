/*
 * Stops a switch from being turned on for a port that cannot serve the chosen use. On a check it
 * shows a short toast, clears column 2 of that port's BaseActivity.portConfig row and unchecks the
 * paired Switch. Turning a switch off does nothing.
 */
package app.servo;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.quavovex.bisoftsuite.activity.BaseActivity;

/**
 * Warns that the port cannot be used this way and switches it back off.
 * mode == 0 or 1 → PWM output warning
 * other modes    → analog input warning
 */
public final class PortWarningListener implements CompoundButton.OnCheckedChangeListener {

    public final int     mode;
    public final Context ctx;
    public final Integer port;
    public final Switch  toggle;

    public PortWarningListener(Context ctx, Integer port, Switch toggle, int mode) {
        this.mode   = mode;
        this.ctx    = ctx;
        this.port   = port;
        this.toggle = toggle;
    }

    @Override
    public void onCheckedChanged(CompoundButton b, boolean checked) {
        // Modes 0 and 1 run the same steps. They differ from all other modes only in the toast
        // text.
        switch (mode) {
            case 0:
                if (checked) {
                    Toast.makeText(ctx,
                                   "This port cannot be used for PWM Output.",
                                   Toast.LENGTH_SHORT).show();
                    // Column 2 is forced to 0 before the switch flips back, so the stored value
                    // reads off.
                    BaseActivity.portConfig[port][2] = 0;
                    // If toggle is the switch this listener is attached to, setChecked(false)
                    // calls onCheckedChanged again with checked false. That call passes every
                    // branch without action, so the reset does not repeat.
                    toggle.setChecked(false);
                }
                break;

            case 1:
                if (checked) {
                    Toast.makeText(ctx,
                                   "This port cannot be used for PWM Output.",
                                   Toast.LENGTH_SHORT).show();
                    BaseActivity.portConfig[port][2] = 0;
                    toggle.setChecked(false);
                }
                break;

            default:
                if (checked) {
                    Toast.makeText(ctx,
                                   "This port cannot be used for Analog Input.",
                                   Toast.LENGTH_SHORT).show();
                    BaseActivity.portConfig[port][2] = 0;
                    toggle.setChecked(false);
                }
                break;
        }
    }
}
