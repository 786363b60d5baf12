/*
 * Returns false for the listed modes so the slider handles the touch, and true for every other
 * mode so the touch is swallowed.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for a port row's slider: the odd modes set when the row is switched on let
 * touches through, the modes set when it is switched off consume them.
 */
public final class PortTouchListener implements View.OnTouchListener {
    public final int mode;

    public PortTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Modes 1, 3, 8, 9, 13, 17, 19 and 21 pass; mode 2 or 4, for example, consumes the touch.
        switch (mode) {
            case 1:
            case 3:
            case 8:
            case 9:
            case 13:
            case 17:
            case 19:
            case 21:
                return false;
            default:
                return true;
        }
    }
}
