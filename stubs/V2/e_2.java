package V2;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart stand-in: a data set (DataSet under its shrunk name); o its entries, a its colours, d its
 * axis, t its highlight colour.
 */
public class e_2 {

    public final String label;
    public final List<h_2> o;
    public List<Integer> a = new ArrayList<>();
    public U2.o_2 d = U2.o_2.LEFT;
    public int t = 0xffbbbbbb;
    public int valueTextColor = 0xff000000;

    public e_2(List<? extends h_2> entries, String label) {
        this.o = new ArrayList<>(entries);
        this.label = label;
        this.a.add(0xff8cead8);
    }

    // one colour for the whole set
    public final void i(int color) {
        a = new ArrayList<>();
        a.add(color);
    }

    // value text colour
    public final void j(int color) {
        valueTextColor = color;
    }

    public final int color() {
        return a.isEmpty() ? 0xff000000 : a.get(0);
    }
}
