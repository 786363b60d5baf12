/*
 * Only hands x and y on to DataPoint; it adds no state.
 */
package app.chart;

// Chart stand-in: one bar of a bar chart, at position x with height y.
public class ChartEntry extends DataPoint {

    public ChartEntry(float x, float y) {
        super(x, y);
    }
}
