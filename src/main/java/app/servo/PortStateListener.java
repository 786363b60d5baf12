/*
 * Mirrors a switch's checked state into column 2 of one port's row in the shared
 * BaseActivity.portConfig table, writing 1 when the switch is on and 0 when it is off.
 */
package app.servo;

import android.widget.CompoundButton;

import app.state.AppState;
import com.quavovex.bisoftsuite.activity.BaseActivity;

/**
 * Sets portConfig[port][2] to 1 or 0 when the switch changes.
 * mode == 0 → sets the value only
 * other     → also reads AppState.stateFlag
 */
public final class PortStateListener implements CompoundButton.OnCheckedChangeListener {

    public final int     mode;
    public final Integer port;

    /**
     * The port is kept boxed and is unboxed on each write, so a null port throws when the switch
     * changes, and the row must already exist in portConfig.
     */
    public PortStateListener(int mode, Integer port) {
        this.mode = mode;
        this.port = port;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean on) {
        // Every branch writes the same value to column 2; the mode only decides whether
        // AppState.stateFlag is also read into a local.
        switch (mode) {
            case 0:
                if (on) BaseActivity.portConfig[port][2] = 1;
                else   BaseActivity.portConfig[port][2] = 0;
                break;

            case 1:
                if (on) { BaseActivity.portConfig[port][2] = 1; boolean flag = AppState.stateFlag; }
                else     { BaseActivity.portConfig[port][2] = 0; boolean flag = AppState.stateFlag; }
                break;

            default:
                if (on) { BaseActivity.portConfig[port][2] = 1; boolean flag = AppState.stateFlag; }
                else     { BaseActivity.portConfig[port][2] = 0; boolean flag = AppState.stateFlag; }
                break;
        }
    }
}
