/*
 * Returns true, consuming the touch, when the point lies to the right of width or below height in
 * view coordinates. For example, with 300 by 200, a touch at (310, 50) is consumed and (100, 50)
 * passes; kind is only stored.
 */
package app.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch interceptor of KeypadPopup (inferred from it): the popup covers the screen and shows its
 * keypad (width x height px) at the top left; touches outside the keypad are consumed, those on
 * it pass to the keys. Kind 1: the form with a port, 0: the form without.
 */
public final class DelayedAction2 implements View.OnTouchListener {
    public final int width;
    public final int height;
    public final int kind;

    public DelayedAction2(int width, int height, int kind) {
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return event.getX() > this.width || event.getY() > this.height;
    }
}
