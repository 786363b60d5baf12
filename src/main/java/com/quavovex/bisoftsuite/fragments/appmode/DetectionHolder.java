/*
 * Carries one detection result and, when run, hands it on by kind. Kind 0 casts host to
 * DetectionActivity, posts the bitmap to that activity's UI thread when there is one and calls
 * showProgramInfo with value. Kind 3 runs DispatchRunnable code 21 with this holder, and every
 * other kind runs code 28.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.graphics.Bitmap;
import android.net.Uri;

import data.observers.ViewTaskRunnable;

/**
 * One matched program entry (its audio or image uri, its image and its key), shown on the screen
 * that found it: kind 0 DetectionActivity, 3 DetectionActivity2, any other LivePreviewActivity.
 */
public final class DetectionHolder implements Runnable {
    public final Object host;
    public final Uri uri;
    public final Bitmap bitmap;
    public final int value;
    public final int kind;

    public DetectionHolder(Object host, Uri uri, Bitmap bitmap, int value, int kind) {
        this.host = host;
        this.uri = uri;
        this.bitmap = bitmap;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DetectionActivity activity = (DetectionActivity) host;
                if (bitmap != null) {
                    // A null bitmap skips the image update, but the program info is still shown.
                    activity.runOnUiThread(new ViewTaskRunnable(6, activity, bitmap));
                }
                // Called on whatever thread runs this holder, not through runOnUiThread like the
                // image.
                activity.showProgramInfo(value);
                return;
            }
            case 3:
                // run is called directly, so the dispatch happens on the current thread.
                new DispatchRunnable(this, 21).run();
                return;
            default:
                new DispatchRunnable(this, 28).run();
        }
    }
}
