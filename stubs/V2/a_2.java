package V2;

// Chart stand-in: the data of a bar chart (BarData under its shrunk name); j the bar width.
public class a_2 extends f_2 {

    public float j = 0.85f;

    public a_2(e_2... sets) {
        for (e_2 set : sets) {
            a(set);
        }
    }
}
