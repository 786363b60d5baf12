/*
 * Callers set the frame geometry and the frame-to-overlay matrix directly in public fields. One
 * list of recognitions is kept, and processResults refills it for each new frame.
 */
package app.appmode.ui;

import android.content.Context;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the latest detections with the frame size and orientation they were found in, and the
 * matrix that maps frame coordinates onto the overlay.
 */
public final class MultiBoxTracker {
    public final Context context;
    public int frameWidth;
    public int frameHeight;
    public int sensorOrientation;
    public Matrix frameToScreenMatrix;
    public final List<Recognition> trackedObjects = new ArrayList<>();

    public MultiBoxTracker(Context context) {
        this.context = context;
    }

    /**
     * The list is cleared before adding, so it holds only the newest frame's results. An empty
     * input leaves it empty.
     */
    public final void processResults(List<Recognition> results) {
        trackedObjects.clear();
        trackedObjects.addAll(results);
    }
}
