package y0;

import android.view.VelocityTracker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

// ItemTouchHelper under its shrunk name: m its callback, r its RecyclerView, g attaches, q starts a drag.
public final class p_2 extends ItemTouchHelper {

    public final o_2 m;
    public RecyclerView r;
    public VelocityTracker t;
    public float h;
    public float i;

    public p_2(o_2 callback) {
        super(callback);
        this.m = callback;
    }

    public final void g(RecyclerView recyclerView) {
        this.r = recyclerView;
        attachToRecyclerView(recyclerView);
    }

    // select(viewHolder, actionState); 2 is dragging
    public final void q(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state (0) does nothing here, while ItemTouchHelper's select with the idle state
        // releases the selected holder.
        if (actionState == ACTION_STATE_DRAG) {
            startDrag(viewHolder);
        } else if (actionState == ACTION_STATE_SWIPE) {
            startSwipe(viewHolder);
        }
    }
}
