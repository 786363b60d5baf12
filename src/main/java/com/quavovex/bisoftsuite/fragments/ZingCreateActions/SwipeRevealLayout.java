/*
 * Covers a row's hidden buttons by moving its top child back to translation zero, either animated
 * or at once. It keeps no swipe state of its own.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * An action row that slides its front child aside to show the buttons under it; close() slides
 * it back.
 */
public class SwipeRevealLayout extends FrameLayout {

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Covers the buttons again; with animation the front child slides back, else it jumps. */
    public void close(boolean animation) {
        // An empty layout has nothing to slide.
        if (getChildCount() == 0) {
            return;
        }
        // In a FrameLayout the last child is drawn on top, so it is treated as the front panel;
        // the children under it never move.
        View front = getChildAt(getChildCount() - 1);
        if (animation) {
            front.animate().translationX(0f).start();
        } else {
            front.setTranslationX(0f);
        }
    }
}
