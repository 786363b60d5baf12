/*
 * Multiplies the view's scale factor by each gesture step, so steps compound; example: 1.0
 * followed by steps 1.1 and 1.2 gives 1.32.
 */
package scaling;

import android.view.ScaleGestureDetector;

import com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView;

/** Pinch zoom of the hexagonal grid: scales HexView.mScaleFactor by each gesture step and redraws. */
public final class HexScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final HexView view;
    public final int mode;

    public HexScaleListener(HexView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.mScaleFactor *= detector.getScaleFactor();
        view.invalidate();
        // Returning true tells the detector the step was consumed, so the next factor is measured
        // from this one.
        return true;
    }
}
