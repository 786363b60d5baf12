package app.aimodule;

import com.quavovex.bisoftsuite.R;

/**
 * The attribute sets read by the ripple background and the cover flows; their index order is the
 * one the views read them in.
 */
public final class RippleStyleable {
    // 0 color, 1 duration, 2 startOffset, 3 topOffset, 4 baseRadius, 5 rippleCount, 6 scale, 7 radius, 8 type
    public static final int[] rippleBackground = R.styleable.RippleBackground;
    // 0 actionDistance, 1 maxRotation, 2 scaleDownGravity, 3 unselectedAlpha, 4 unselectedSaturation, 5 unselectedScale
    public static final int[] attributes = R.styleable.CoverFlow;
}
