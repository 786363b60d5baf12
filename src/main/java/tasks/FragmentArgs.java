/*
 * Carries a target and two payload values, so one Runnable class can serve two jobs. The kind
 * picks the job when it runs on whatever thread it was handed to.
 */
package tasks;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.KindRunnable;

import app.appmode.ui.DetectionActivity2;

/**
 * A job handed to a thread or kept for later with the two values it needs: kind 4 loads a saved
 * flowchart into the logic view (androidx.activity.KindRunnable kind 7 reads contentName and components on
 * the main thread); kind 19 hands a processed preview buffer back to the camera.
 */
public final class FragmentArgs implements Runnable {
    public final int kind;
    public final Object target;
    public final Object contentName;
    public final Object components;

    public FragmentArgs(Object target, Object contentName, Object components, int kind) {
        this.kind = kind;
        this.target = target;
        this.contentName = contentName;
        this.components = components;
    }

    @Override
    public final void run() {
        if (this.kind == 19) {
            // contentName holds the camera and components the preview buffer here.
            ((Camera) this.contentName).addCallbackBuffer((byte[]) this.components);
            ((DetectionActivity2) this.target).processingFrame = false;
            return;
        }
        // Kind 4: the view is touched on the main thread only.
        new Handler(Looper.getMainLooper()).post(new KindRunnable(this, 7));
    }
}
