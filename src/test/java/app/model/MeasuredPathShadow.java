/*
 * Takes the place of PathMeasure: setPath flattens the path into points with their running
 * distance along it, and getPosTan interpolates between the two points either side of a distance.
 * setPath must come first, since getPosTan returns false while no points are held.
 */
package app.model;

import android.graphics.Path;
import android.graphics.PathMeasure;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the path measuring of the device's graphics library, which Robolectric's legacy
 * graphics lack (its PathMeasure keeps no path given through setPath, and gives a fraction, not a
 * point): finds the point at a distance along the path's outline, flattened by Path.approximate.
 */
@Implements(PathMeasure.class)
public final class MeasuredPathShadow {

    // The outline's points in order: x, y and the distance along the outline to each.
    private float[] xs = new float[0];
    private float[] ys = new float[0];
    private float[] along = new float[0];

    @Implementation
    protected void setPath(Path path, boolean forceClosed) {
        // approximate returns triples of fraction, x and y, so n is a third of its length and x, y
        // sit at 3i + 1 and 3i + 2. along adds up each segment's length: points (0, 0) and (3, 4)
        // give 0 and 5.
        float[] points = path.approximate(0.5f);
        int n = points.length / 3;
        xs = new float[n];
        ys = new float[n];
        along = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = points[3 * i + 1];
            ys[i] = points[3 * i + 2];
            along[i] = i == 0 ? 0 : along[i - 1] + (float) Math.hypot(xs[i] - xs[i - 1], ys[i] - ys[i - 1]);
        }
    }

    // Distances past either end give that end, as on the device; the tangent is not measured.
    @Implementation
    protected boolean getPosTan(float distance, float[] pos, float[] tan) {
        if (xs.length == 0) {
            return false;
        }
        // to becomes the first point at or past the distance (or the last point), and from is the
        // one before it. With along [0, 5] and distance 2.5, t = 0.5 and the point is (1.5, 2). A
        // negative distance leaves both at 0, where span 0 gives the first point; past the end, t
        // is clamped to 1.
        int to = 0;
        while (to < xs.length - 1 && along[to] < distance) {
            to++;
        }
        int from = Math.max(0, to - 1);
        float span = along[to] - along[from];
        float t = span == 0 ? 0 : Math.max(0, Math.min(1, (distance - along[from]) / span));
        pos[0] = xs[from] + (xs[to] - xs[from]) * t;
        pos[1] = ys[from] + (ys[to] - ys[from]) * t;
        return true;
    }
}
