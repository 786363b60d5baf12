/*
 * Every index starts at -1; Chart.highlightValue turns an index that matches no point into a null
 * point.
 */
package app.chart;

// Chart stand-in: a highlighted point: its x and y, its index in its set and the set's index.
public class PointHighlight {

    public float x;
    public float y;
    public int dataIndex = -1;
    public int dataSetIndex = -1;
    public int stackIndex = -1;
}
