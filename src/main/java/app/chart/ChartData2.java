/*
 * Holds the data sets a Chart draws, in order. A set's index is its position in entries, which is
 * the number PointHighlight.dataSetIndex and addPoint use.
 */
package app.chart;

import java.util.ArrayList;

// Chart stand-in: what a chart shows, its data sets in entries.
public class ChartData2 {

    public final ArrayList<DataSet> entries = new ArrayList<>();

    public int getDataSetCount() {
        return entries.size();
    }

    // the data set with the given index, or null
    public DataSet getDataSetByIndex(int index) {
        // Any index out of range, negatives included, gives null instead of throwing.
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    public void addSeries(DataSet set) {
        entries.add(set);
    }

    // adds a point to the data set with the given index
    public void addPoint(DataPoint point, int index) {
        // A point meant for a set that does not exist is dropped without notice.
        DataSet set = getDataSetByIndex(index);
        if (set != null) {
            set.entries.add(point);
        }
    }

    // number of points of all sets
    public int getEntryCount() {
        int count = 0;
        for (DataSet set : entries) {
            count += set.entries.size();
        }
        return count;
    }
}
