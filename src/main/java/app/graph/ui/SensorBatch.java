/*
 * A plain mutable holder; PortClickListener merges its values into chart series by sensor index.
 */
package app.graph.ui;

import java.util.HashMap;
import java.util.List;

import app.chart.DataPoint;

// One saved run of the line graph: its label and the points of each sensor index.
public final class SensorBatch {

    public String label;
    public HashMap<Integer, List<DataPoint>> values;
}
