/*
 * Holds one shared 16:9 Rational constant, built once when the class loads.
 */
package app.camera3;

import android.util.Rational;

public abstract class AspectRatios {

    public static final Rational aspectRatio16x9 = new Rational(16, 9);
}
