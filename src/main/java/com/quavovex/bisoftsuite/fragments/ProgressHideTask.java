package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Runnable that ends a loading state. GONE also frees the progress bar's layout space, and an
 * alpha of 1.0 makes the layout fully opaque.
 */
public final class ProgressHideTask implements Runnable {
    public final int mode;
    /** Progress bar view. */
    public final ProgressBar progressBar;
    /** Linear layout. */
    public final LinearLayout layout;
    public ProgressHideTask(
        final ProgressBar progressBar, final LinearLayout layout, final int mode
    ) {
        this.mode = mode;
        this.progressBar = progressBar;
        this.layout = layout;
    }
    @Override
    public final void run() {
        /* Every mode hides the progress bar and restores the layout. */
        progressBar.setVisibility(View.GONE);
        layout.setAlpha(1.0F);
    }
}
