/*
 * Keeps a port's switch from being turned on: any attempt to check it is undone at once, the
 * port's output flag in portStates is cleared, and a short toast explains why.
 */
package app.ioconfig;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.quavovex.bisoftsuite.activity.BaseActivity;

public final class InputOnlyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Switch toggle;
    public final int port;
    public final Context context;

    public InputOnlyCheckListener(Switch toggle, int port, Context context) {
        this.toggle = toggle;
        this.port = port;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            // Unchecking fires this listener again with z false, which skips the if and does
            // nothing, so the handler does not loop.
            toggle.setChecked(false);
            BaseActivity.portStates[port][1] = 0;
            Toast.makeText(context, "This port cannot be used for Output.", Toast.LENGTH_SHORT).show();
        }
    }
}
