/*
 * A labelled set of points with its drawing settings. The constructor copies the given points into
 * its own list, so later changes to the caller's list do not reach it, and it starts colors with
 * one default colour.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

// Chart stand-in: a labelled list of points with its colours; hidden sets are not drawn.
public class DataSet {

    public String label;
    public final ArrayList<DataPoint> entries = new ArrayList<>();
    public List<Integer> colors = new ArrayList<>();
    public boolean visible = true;
    public AxisDependency axisDependency = AxisDependency.LEFT;
    public int valueTextColor = Color.BLACK;
    public float valueTextSize = 10f;
    public boolean drawValues = true;
    public int highlightColor = Color.GRAY;

    public DataSet(List<? extends DataPoint> points, String label) {
        entries.addAll(points);
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    // one colour for the whole set
    public void setColor(int color) {
        // A new list replaces the old one, so a list that was assigned to colors earlier is not
        // changed.
        colors = new ArrayList<>();
        colors.add(color);
    }

    public int getColor(int index) {
        // Colours cycle by index: with three colours, index 4 gives colors.get(1). An empty list
        // gives black rather than a division by zero.
        return colors.isEmpty() ? Color.BLACK : colors.get(index % colors.size());
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
