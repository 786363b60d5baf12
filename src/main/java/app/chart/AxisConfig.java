/*
 * Holds the settings of one chart axis, which Chart.onDraw and the chart views read. Every setter
 * only assigns a field except setAxisMaximum, which also turns the fixed maximum on and recomputes
 * range.
 */
package app.chart;

import android.graphics.Color;

/**
 * Chart stand-in: one axis of a chart. maximum and minimum hold a fixed range when customMaximum or
 * customMinimum is set, range their span; entries holds the entryCount tick values an axis renderer
 * computed, with decimals digits.
 */
public class AxisConfig extends ChartComponent {

    public AxisPosition position = AxisPosition.TOP;
    public int textColor = Color.BLACK;
    public int gridColor = Color.GRAY;
    public float textSize = 10f;
    public float labelRotation;
    public boolean drawGridLines = true;
    public boolean drawZeroLine;
    public XAxisLabelFormatter valueFormatter;
    public boolean customMaximum;
    public boolean customMinimum;
    public float maximum;
    public float minimum;
    public float range;
    public int labelCount = 6;
    public float[] entries = new float[0];
    public int entryCount;
    public int decimals;

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setLabelRotation(float angle) {
        labelRotation = angle;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        maximum = max;
        // range is taken from the minimum as it is now, so set the minimum first: minimum 0 and
        // then maximum 50 gives range 50. A later change to minimum does not update range.
        range = Math.abs(maximum - minimum);
    }
}
