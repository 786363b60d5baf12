package app.chart;

// Chart stand-in: the data of a line chart, one ChartEntrySeries per line.
public class LineDataSet extends ChartData2 {
}
