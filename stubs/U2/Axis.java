package U2;

// Chart stand-in: an axis; a whether it is drawn, i its grid colour, B (x axis) its position.
public class Axis {

    public boolean a = true;
    public int i = 0xffcccccc;
    public float textSize = 10f;
    public m_2 B = m_2.TOP;

    // text size
    public final void d(float size) {
        textSize = size;
    }
}
