package U2;

// Chart stand-in: which y axis a data set belongs to (YAxis.AxisDependency under its shrunk name).
public enum o_2 {
    LEFT, RIGHT
}
