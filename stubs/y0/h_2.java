package y0;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// RecyclerView's DefaultItemAnimator under its shrunk name: h/i the pending removals/additions, m resets a holder,
// h(...) queues a move.
public class h_2 extends DefaultItemAnimator {
    public final ArrayList<RecyclerView.ViewHolder> h = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> i = new ArrayList<>();

    public void m(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
    }

    public boolean h(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        return animateMove(holder, fromX, fromY, toX, toY);
    }
}
