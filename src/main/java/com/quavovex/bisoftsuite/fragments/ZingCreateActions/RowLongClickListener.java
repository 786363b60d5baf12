/*
 * Starts a drag of the long-pressed action row through the adapter's item touch helper. It first
 * checks that dragging is enabled and that the row is a direct child of the helper's RecyclerView,
 * and either failure only logs an error.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

import java.util.WeakHashMap;

import androidx.recyclerview.widget.RecyclerView;

public final class RowLongClickListener implements View.OnLongClickListener {
    public final ZingActionsAdapter owner;
    public final RecyclerView.ViewHolder viewHolder;

    public RowLongClickListener(ZingActionsAdapter adapter, RecyclerView.ViewHolder viewHolder) {
        this.owner = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        Log.d("onRowL", "onRowMoved: ");
        // Starts dragging the long-pressed row if the touch helper allows dragging
        y0.p_2 touchHelper = owner.listener.itemTouchHelper;
        y0.o_2 callback = touchHelper.m;
        View recyclerView = touchHelper.r;
        int movementFlags = callback.d();
        WeakHashMap viewMap = i0.t_2.a;
        // The flags, adjusted for the RecyclerView's layout direction, are masked with 0xff0000;
        // zero there is treated as dragging disabled.
        if (((y0.o_2.b(movementFlags, recyclerView.getLayoutDirection()) & 0xff0000) != 0 ? 1 : 0) == 0) {
            Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
        } else {
            if (viewHolder.itemView.getParent() != touchHelper.r) {
                Log.e("ItemTouchHelper",
                        "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
            } else {
                // Any earlier VelocityTracker is recycled before a new one is obtained, and i and
                // h are zeroed before q is called.
                VelocityTracker tracker = touchHelper.t;
                if (tracker != null) {
                    tracker.recycle();
                }
                touchHelper.t = VelocityTracker.obtain();
                touchHelper.i = 0.0F;
                touchHelper.h = 0.0F;
                touchHelper.q(viewHolder, 2);
            }
        }
        // Returns true on every path, so the long press is consumed even when no drag starts.
        return true;
    }
}
