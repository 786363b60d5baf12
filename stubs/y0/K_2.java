package y0;

import androidx.recyclerview.widget.RecyclerView;

// RecyclerView.LayoutParams under its shrunk name.
public class K_2 extends RecyclerView.LayoutParams {
    public K_2(int width, int height) {
        super(width, height);
    }
}
