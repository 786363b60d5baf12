package V2;

// Chart stand-in: the data of a line chart (LineData under its shrunk name).
public class i_2 extends f_2 {
}
