/*
 * Copies a compound button's checked state into BaseActivity.portStates[port][1], writing 1 for
 * checked and 0 for unchecked.
 */
package app.ioconfig;

import android.widget.CompoundButton;

import com.quavovex.bisoftsuite.activity.BaseActivity;

// Listener for A1/A2 port toggle switches
public final class PortCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Every mode branch below does the same write, so mode does not change the result.
     */
    public final int mode;
    public final int port;

    /**
     * The arguments come in (port, mode) order; port must be a valid row of portStates, otherwise
     * the write throws ArrayIndexOutOfBoundsException.
     */
    public PortCheckListener(int port, int mode) {
        this.mode = mode;
        this.port = port;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Each of the four branches stores z as 1 or 0 in column 1 of the port's row, the same
        // cell IoSettingsFragment reads to restore the switch.
        switch (this.mode) {
            case 0:
                int p0 = this.port;
                if (z) {
                    BaseActivity.portStates[p0][1] = 1;
                } else {
                    BaseActivity.portStates[p0][1] = 0;
                }
                break;

            case 1:
                int p1 = this.port;
                if (z) {
                    BaseActivity.portStates[p1][1] = 1;
                } else {
                    BaseActivity.portStates[p1][1] = 0;
                }
                break;

            case 2:
                int p2 = this.port;
                if (z) {
                    BaseActivity.portStates[p2][1] = 1;
                } else {
                    BaseActivity.portStates[p2][1] = 0;
                }
                break;

            default:
                int p3 = this.port;
                if (z) {
                    BaseActivity.portStates[p3][1] = 1;
                } else {
                    BaseActivity.portStates[p3][1] = 0;
                }
                break;
        }
    }
}
