/*
 * Mutable pair of coordinates whose public fields callers may update in place.
 */
package app.state;

/** A point of the path the user draws. */
public final class FloatPoint {
    public float x;
    public float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
