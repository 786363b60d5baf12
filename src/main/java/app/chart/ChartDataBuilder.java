/*
 * A data set with an empty label, built from the given points in their order.
 */
package app.chart;

import java.util.List;

// Chart stand-in: the bars of a bar chart, one entry per bar, coloured bar by bar from colors.
public class ChartDataBuilder extends DataSet {

    public ChartDataBuilder(List<? extends DataPoint> entries) {
        super(entries, "");
    }
}
