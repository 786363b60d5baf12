package U2;

// Chart stand-in: where the x axis is drawn (XAxis.XAxisPosition under its shrunk name).
public enum m_2 {
    TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
}
