/*
 * Turns an x value into a label by casting it to int, which truncates toward zero: 3.9 gives "3"
 * and -3.9 gives "-3".
 */
package app.chart;

// Chart stand-in: the text of an x axis label, the x value as a whole number.
public class XAxisLabelFormatter {

    public String format(float value) {
        return String.valueOf((int) value);
    }
}
