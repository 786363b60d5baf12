/*
 * onTouch returns whether the touch is consumed. True stops it at the view, so the view's own
 * touch handling and clicks never get it; false lets normal handling go on.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Decides by its mode whether touches on a view stop there. The save screens (1, 2) and the
 * rows that are switched off or hold no value yet (9-11, 15-17, 24-26) take every touch; the
 * rows that are on or show a stored value (12-14, 18-23, 27-29) let touches through.
 */
public final class BlockingTouchListener implements View.OnTouchListener {
    public final int mode;

    public BlockingTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the twelve listed modes pass touches; every other number, including any new mode,
        // blocks them.
        switch (mode) {
            case 12:
            case 13:
            case 14:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 27:
            case 28:
            case 29:
                return false;
            default:
                return true;
        }
    }
}
