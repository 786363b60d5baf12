/*
 * Chart.highlightValue calls it with a null point when the highlight's indices match no point.
 */
package app.chart;

// Chart stand-in: told which point a tap on the chart selected.
public interface ValueSelectedListener {

    void handlePointSelection(DataPoint point, PointHighlight highlight);
}
