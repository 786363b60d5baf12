/*
 * Data of a bar chart. The constructor adds the given sets in order, and BarChartView reads
 * barWidth.
 */
package app.chart;

// Chart stand-in: the data of a bar chart; barWidth is the share of a slot a bar fills.
public class ChartData extends ChartData2 {

    public float barWidth = 0.85f;

    public ChartData(DataSet... sets) {
        for (DataSet set : sets) {
            addSeries(set);
        }
    }
}
