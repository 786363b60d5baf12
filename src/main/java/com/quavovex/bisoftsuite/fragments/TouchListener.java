/*
 * Maps a fixed mode number to pass or consume: the listed modes return false so the view gets the
 * touch, and all others return true.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the sliders and layouts of the editors. The mode tells a view that is
 * switched on (touches pass, so the slider moves) from one that is switched off (touches are
 * consumed).
 */
public final class TouchListener implements View.OnTouchListener {
    public final int mode;

    public TouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            // Set or switched-on views, and the save and upload layouts, let touches through.
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 10:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 23:
            case 27:
                return false;
            // Any unlisted mode, e.g. 4, 5 or 20, consumes the touch, so a new mode stays blocked
            // until it is added above.
            default:
                return true;
        }
    }
}
