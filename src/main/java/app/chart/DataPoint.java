/*
 * A mutable x and y pair; Chart maps x through px and y through py.
 */
package app.chart;

// Chart stand-in: one point of a data set, x (time or index) and its value y.
public class DataPoint {

    public float x;
    public float y;

    public DataPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
