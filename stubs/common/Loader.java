package common;

import text.bidi.DirectionEstimator;

// Stand-in for AndroidX's TextDirectionHeuristicImpl: the first strong character decides, else the default direction.
public final class Loader {
    public final DirectionEstimator estimator;
    public final boolean defaultIsRtl;

    public Loader(DirectionEstimator estimator, boolean defaultIsRtl) {
        this.estimator = estimator;
        this.defaultIsRtl = defaultIsRtl;
    }

    /**
     * Unlike AndroidX, which takes a start index and throws IllegalArgumentException for null text
     * or an out-of-range span, this stub takes no start and checks nothing.
     */
    public boolean isRtl(CharSequence text, int length) {
        if (estimator == null) {
            return defaultIsRtl;
        }
        switch (estimator.estimateDirection(text, length)) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                return defaultIsRtl;
        }
    }
}
