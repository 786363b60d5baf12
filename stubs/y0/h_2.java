package y0;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

// RecyclerView's DefaultItemAnimator under its shrunk name: h/i the pending removals/additions, m resets a holder,
// h(...) queues a move.
public class h_2 extends DefaultItemAnimator {
    public final ArrayList<Z_2> h = new ArrayList<>();
    public final ArrayList<Z_2> i = new ArrayList<>();

    public void m(Z_2 holder) {
        endAnimation(holder);
    }

    public boolean h(Z_2 holder, int fromX, int fromY, int toX, int toY) {
        return animateMove(holder, fromX, fromY, toX, toY);
    }
}
