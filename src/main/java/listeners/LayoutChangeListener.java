/*
 * Marks the overlay's transform for recomputation on every layout change, whatever the old and new
 * bounds and whatever kind holds.
 */
package listeners;

import android.view.View;

import com.quavovex.bisoftsuite.fragments.appmode.emotion.GraphicOverlay;

/**
 * A new layout of the overlay makes its image-to-view transform stale.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final GraphicOverlay overlay;
    public final int kind;

    public LayoutChangeListener(GraphicOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Nothing is recomputed here; the flag only marks the transform for whoever next reads
        // transformDirty.
        overlay.transformDirty = true;
    }
}
