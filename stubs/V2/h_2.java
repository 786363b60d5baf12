package V2;

// Chart stand-in: one point of a data set (Entry under its shrunk name).
public class h_2 {

    public final float x;
    public final float y;

    public h_2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
