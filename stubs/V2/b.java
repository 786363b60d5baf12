package V2;

import java.util.List;

// Chart stand-in: bars (BarDataSet under its shrunk name).
public class b extends e_2 {

    public b(List<? extends h_2> entries) {
        super(entries, "");
    }
}
