/*
 * Wraps PagerSnapHelper so that a caller binds it to a RecyclerView through attach; the
 * constructor takes a kind number and keeps nothing.
 */
package snap;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Snaps a horizontal list one page at a time; the page indicators attach to it. */
public final class RecyclerSnapHelper extends PagerSnapHelper {

    public RecyclerSnapHelper(int kind) {
    }

    public void attach(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
