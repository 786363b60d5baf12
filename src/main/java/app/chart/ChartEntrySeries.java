/*
 * A line data set that starts with no points. LineChart reads lineWidth and circleRadius when it
 * draws.
 */
package app.chart;

import java.util.ArrayList;

// Chart stand-in: one line of a line chart (its points, colour, circles and curve).
public class ChartEntrySeries extends DataSet {

    public LineMode mode = LineMode.LINEAR;
    public float cubicIntensity = 0.2f;
    public float lineWidth = 1f;
    public int circleColor = 0xff8cead8;
    public float circleRadius = 8f;
    public int fillAlpha = 85;

    public ChartEntrySeries(String label) {
        super(new ArrayList<DataPoint>(), label);
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /**
     * Takes no argument and sets the fixed radius 4 in place of the default 8.
     */
    public void applyCircleRadius() {
        circleRadius = 4f;
    }

    /**
     * Takes no argument and sets the fixed alpha 65 in place of the default 85.
     */
    public void applyFillAlpha() {
        fillAlpha = 65;
    }
}
