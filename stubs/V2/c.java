package V2;

// Chart stand-in: one bar (BarEntry under its shrunk name).
public class c extends h_2 {

    public c(float x, float y) {
        super(x, y);
    }
}
