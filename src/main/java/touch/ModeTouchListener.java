/*
 * Consumes or passes touches by mode number; returning true keeps the view's own touch handling
 * from running.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the port settings rows: modes 2 and 4 (row off) consume touches, modes 3 and
 * 5 (row on) let them through.
 */
public final class ModeTouchListener implements View.OnTouchListener {
    public final int mode;

    public ModeTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only 3 and 5 pass touches; any other mode, not just 2 and 4, blocks them.
        switch (mode) {
            case 3:
            case 5:
                return false;
            default:
                return true;
        }
    }
}
