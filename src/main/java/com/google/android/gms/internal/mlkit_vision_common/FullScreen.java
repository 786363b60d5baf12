/*
 * Makes a screen full screen by setting the window's fullscreen flag and the decor view's
 * immersive flags.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Puts a screen in full-screen mode, hiding the status and navigation bars. Every screen calls it
 * in onCreate and onResume.
 */
public final class FullScreen {

    public static void apply(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With immersive sticky, a swipe shows the bars for a moment and then hides them again.
        // The layout flags keep content laid out as if the bars were absent, so it does not jump
        // when they appear.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
