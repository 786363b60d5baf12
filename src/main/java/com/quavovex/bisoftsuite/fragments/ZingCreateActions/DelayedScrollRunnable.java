/*
 * Scrolls the adapter's NestedScrollView to a row in two passes: step 0 reposts a step-1 copy 300
 * ms later, and step 1 smooth-scrolls to x 0 and to y equal to position times 160.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.os.Handler;

import androidx.core.widget.NestedScrollView;

public final class DelayedScrollRunnable implements Runnable {
    public final int position;
    public final int step;
    public final ZingActionsAdapter adapter;

    public DelayedScrollRunnable(ZingActionsAdapter zingActionsAdapter, int i, int i2) {
        this.step = i2;
        this.adapter = zingActionsAdapter;
        this.position = i;
    }

    @Override
    public final void run() {
        int i = this.step;
        if (i == 0) {
            // First pass: schedule the actual scroll after a short delay
            new Handler().postDelayed(new DelayedScrollRunnable(this.adapter, this.position, 1), 300L);
        } else {
            // smoothScrollBy takes offsets, so the current scroll is subtracted. For example,
            // position 3 targets y 480, and from scrollY 100 it moves by 380.
            int i2 = this.position * 160;
            NestedScrollView nestedScrollView = this.adapter.scrollView;
            nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), i2 - nestedScrollView.getScrollY());
        }
    }
}
