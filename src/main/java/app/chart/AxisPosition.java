/*
 * The values for AxisConfig.position, which starts at TOP.
 */
package app.chart;

// Chart stand-in: where the x axis is drawn.
public enum AxisPosition {
    TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
}
