package V2;

import java.util.ArrayList;

/**
 * Chart stand-in: a line (LineDataSet under its shrunk name); y its mode, D its curve strength, m its
 * circle radius, k sets the circle colour, l and m() turn off the circle holes and the values.
 */
public class k_2 extends e_2 {

    public j_2 y = j_2.LINEAR;
    public float D = 0.2f;
    public float m = 4f;
    public int circleColor = 0xff8cead8;
    public boolean drawCircleHole = true;
    public boolean drawValues = true;

    public k_2(String label) {
        super(new ArrayList<h_2>(), label);
    }

    public final void k(int color) {
        circleColor = color;
    }

    public final void l() {
        drawValues = false;
    }

    public final void m() {
        drawCircleHole = false;
    }
}
