/*
 * Returns a fixed onTouch result chosen by its mode, so a view either consumes every touch or
 * passes it on. DeferredUiUpdate installs mode 0 on the touch layout.
 */
package app.flow;

import android.view.MotionEvent;
import android.view.View;

public final class ConstantTouchListener implements View.OnTouchListener {

    public final int mode;

    public ConstantTouchListener(int i) {
        this.mode = i;
    }

    // Mode 1 lets touches through; all other modes consume them
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 1:
                return false;
            default:
                return true;
        }
    }
}
