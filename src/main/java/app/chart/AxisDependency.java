/*
 * The values a Chart or DataSet keeps in axisDependency; both start at LEFT.
 */
package app.chart;

// Chart stand-in: which y axis a data set is drawn against.
public enum AxisDependency {
    LEFT, RIGHT
}
