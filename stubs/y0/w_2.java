package y0;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

// PagerSnapHelper under its shrunk name; a attaches it.
public final class w_2 extends PagerSnapHelper {

    /**
     * The kind argument is unused; PagerSnapHelper's constructor takes no arguments.
     */
    public w_2(int kind) {
    }

    public final void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
