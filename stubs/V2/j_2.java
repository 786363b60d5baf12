package V2;

// Chart stand-in: how a line is drawn (LineDataSet.Mode under its shrunk name).
public enum j_2 {
    LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
}
