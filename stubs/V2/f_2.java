package V2;

import java.util.ArrayList;

/**
 * Chart stand-in: the data of a chart (ChartData under its shrunk name); i its data sets.
 */
public class f_2 {

    public final ArrayList<e_2> i = new ArrayList<>();

    // adds a data set
    public final void a(e_2 set) {
        i.add(set);
    }

    // adds an entry to the data set with the given index
    public final void b(h_2 entry, int index) {
        if (index >= 0 && index < i.size()) {
            i.get(index).o.add(entry);
        }
    }

    // the data set with the given index, or null
    public final e_2 e(int index) {
        return index >= 0 && index < i.size() ? i.get(index) : null;
    }

    // number of entries of all sets
    public final int g() {
        int count = 0;
        for (e_2 set : i) {
            count += set.o.size();
        }
        return count;
    }
}
