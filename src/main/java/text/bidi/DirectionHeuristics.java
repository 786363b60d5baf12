/*
 * Holds four shared heuristics: two built without an estimator and two sharing
 * DirectionEstimator.INSTANCE, each pair split by a false or true flag.
 */
package text.bidi;

import common.Loader;

public abstract class DirectionHeuristics {
    public static final Loader ltrAlways;
    public static final Loader ltrDetect;
    public static final Loader rtlAlways;
    public static final Loader rtlDetect;

    static {
        ltrAlways = new Loader(null, false);
        rtlAlways = new Loader(null, true);
        DirectionEstimator estimator = DirectionEstimator.INSTANCE;
        ltrDetect = new Loader(estimator, false);
        rtlDetect = new Loader(estimator, true);
    }
}
