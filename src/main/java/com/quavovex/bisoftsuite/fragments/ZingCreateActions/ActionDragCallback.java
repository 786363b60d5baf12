/*
 * Keeps the adapter's row labels in step with a drag and, when the drag ends, reorders the shared
 * action component map and renames every action by its new position. onMove swaps labels one step
 * at a time and rebuilds adapter.items with each row's original index. A selection state of 2 sets
 * dragging, and the next state of 0 uses items to rebuild AppState.actionComponentMap and then
 * empties items. Scrolling to the target row is handed to DelayedScrollRunnable.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import recycler.TouchCallbackBase;
import recycler.ViewHolderBase;
import app.state.AppState;
import app.graph.ui.StringHelpers;

public final class ActionDragCallback extends TouchCallbackBase {
    public final ZingActionsAdapter adapter;
    /**
     * Set when the selection state becomes 2 and cleared on the next state 0, so the map rebuild
     * runs only once per finished drag.
     */
    public boolean dragging = false;

    public ActionDragCallback(ZingActionsAdapter zingActionsAdapter) {
        adapter = zingActionsAdapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, ViewHolderBase viewHolderBase) {
        super.clearView(recyclerView, viewHolderBase);
        Log.d("clear_state", "onSelectedChanged: ");
        Log.d("onRowC", "onRowMoved: ");
    }

    @Override
    public int getMovementFlags() {
        return 196611;
    }

    @Override
    public boolean onMove(ViewHolderBase viewHolderBase, ViewHolderBase viewHolderBase2) {
        // Adjacent swaps shift every row between the two positions by one. For example, labels
        // [Action 1, Action 2, Action 3] with b=0 and b2=2 become [Action 2, Action 3, Action 1],
        // and items becomes [1, 2, 0].
        int b = viewHolderBase.getAdapterPosition();
        int b2 = viewHolderBase2.getAdapterPosition();
        // items is rebuilt from the whole label list on each move, so after several moves it holds
        // the combined order.
        adapter.items = new ArrayList<>();
        if (b < b2) {
            for (int i = b; i < b2; i++) {
                List<String> list = adapter.labels;
                int i2 = i + 1;
                Collections.swap(list, i, i2);
            }
            // Remember the original index of each label ("Action N" -> N - 1) in its new order
            for (int i3 = 0; i3 <= adapter.labels.size() - 1; i3++) {
                String[] split = adapter.labels.get(i3).split(" ");
                // This needs every label to have the form word, space, number, because the second
                // token is parsed: "Action 3" gives 2.
                adapter.items.add(Integer.valueOf(Integer.parseInt(split[1]) - 1));
            }
        } else {
            for (int i4 = b; i4 > b2; i4--) {
                Collections.swap(adapter.labels, i4, i4 - 1);
            }
            for (int i5 = 0; i5 <= adapter.labels.size() - 1; i5++) {
                String[] split2 = adapter.labels.get(i5).split(" ");
                adapter.items.add(Integer.valueOf(Integer.parseInt(split2[1]) - 1));
            }
        }
        Log.d("onRowM", "onRowMoved: " + b + "onRowMoved: " + b2);
        // Only the last target position is kept, and it decides which action is marked Selected
        // when the drag ends.
        adapter.maxValue = b2;
        adapter.notifyItemMoved(b, b2);
        // A step of 0 makes the runnable wait before it scrolls.
        adapter.scrollView.post(new DelayedScrollRunnable(adapter, b2, 0));
        return true;
    }

    @Override
    public void onSelectedChanged(int i) {
        StringHelpers.logDebug("onSelectedChanged: ", i, "action_state");
        if (i != 0) {
            if (i == 2) {
                this.dragging = true;
                return;
            }
            return;
        }
        if (i == 0 && this.dragging) {
            this.dragging = false;
            ZingActionsAdapter zingActionsAdapter = adapter;
            Log.d("onRowE", "onDragEnded: ");
            // Rebuild the action map in the new order
            HashMap hashMap = new HashMap();
            // The new position is the key, and the value is the component that was stored under
            // the original index. With items [1, 2, 0], old entries 1, 2 and 0 become keys 0, 1
            // and 2.
            for (int i2 = 0; i2 <= zingActionsAdapter.labels.size() - 1; i2++) {
                if (zingActionsAdapter.items != null && zingActionsAdapter.items.size() > 0) {
                    hashMap.put(Integer.valueOf(i2), (BaseComponent) AppState.actionComponentMap.get(zingActionsAdapter.items.get(i2)));
                }
            }
            // With an empty items list no entries are added, so the existing map is kept.
            if (hashMap.size() > 0) {
                AppState.actionComponentMap = hashMap;
            }
            zingActionsAdapter.labels = new ArrayList<>();
            // Renumbering from 1 in actionList order makes each label's number equal its index
            // plus 1 again, which the parsing in onMove depends on.
            Iterator it = AppState.actionList.iterator();
            int i3 = 1;
            while (it.hasNext()) {
                ActionItem actionItem = (ActionItem) it.next();
                String str = "Action " + i3;
                actionItem.Text = str;
                zingActionsAdapter.labels.add(str);
                i3++;
            }
            for (int i4 = 0; i4 <= AppState.actionList.size() - 1; i4++) {
                ActionItem actionItem2 = (ActionItem) AppState.actionList.get(i4);
                if (i4 == zingActionsAdapter.maxValue) {
                    actionItem2.Selected = true;
                } else {
                    actionItem2.Selected = false;
                }
            }
            // Emptied so the next drag starts with no order left from this one.
            zingActionsAdapter.items = new ArrayList<>();
            zingActionsAdapter.recyclerView.post(new androidx.activity.KindRunnable(zingActionsAdapter, 15));
        }
    }

    @Override
    public void onItemReleased(ViewHolderBase viewHolderBase) {
    }
}
