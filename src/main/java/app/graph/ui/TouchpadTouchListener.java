/*
 * For kind 0, for kind 1 and for any other kind, shows a short Toast saying that touchpad 0, 1 or
 * 2 is disabled because a port is enabled. It returns false, so the touch is not consumed.
 */
package app.graph.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.quavovex.bisoftsuite.fragments.appmode.DispatchRunnable;

public final class TouchpadTouchListener implements View.OnTouchListener {

    public final int kind;
    public final DispatchRunnable target;

    public TouchpadTouchListener(DispatchRunnable controller, int kind) {
        this.kind = kind;
        this.target = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                // target.target must be a PortPanelFragment or the cast throws. A duration of 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(((PortPanelFragment) target.target).l(), "Touchpad 0 is disabled due to Port A1 being enabled.", 0).show();
                return false;
            case 1:
                Toast.makeText(((PortPanelFragment) target.target).l(), "Touchpad 1 is disabled due to Port B1 being enabled.", 0).show();
                return false;
            default:
                Toast.makeText(((PortPanelFragment) target.target).l(), "Touchpad 2 is disabled due to Port C1 being enabled.", 0).show();
                return false;
        }
    }
}
