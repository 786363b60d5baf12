/*
 * The values for ChartEntrySeries.mode, which starts at LINEAR.
 */
package app.chart;

// Chart stand-in: how a line is drawn between its points.
public enum LineMode {
    LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
}
