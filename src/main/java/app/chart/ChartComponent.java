/*
 * Only an on switch, on by default; onDraw checks it for xAxis.
 */
package app.chart;

// Chart stand-in (the chart library is not served): a part of a chart that can be switched off (legend, description, axes).
public class ChartComponent {

    public boolean enabled = true;
}
