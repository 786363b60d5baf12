/*
 * Single-method callback; implementers get the GraphicOverlay to draw results on.
 */
package app.vision;

import com.quavovex.bisoftsuite.fragments.appmode.emotion.GraphicOverlay;

/**
 * Told when a frame's detection has finished, with the overlay the results are drawn on.
 */
public interface ResultSink {
    void onDetectionSuccess(GraphicOverlay overlay);
}
