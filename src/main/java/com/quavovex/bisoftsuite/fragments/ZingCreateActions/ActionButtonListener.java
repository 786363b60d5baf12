/*
 * Acts on the delete and copy buttons revealed by swiping an action row in ZingActionsAdapter.
 * onClick picks a static handler by mode. Each handler reads the row's adapter position p and
 * edits the shared static state in AppState along with the adapter's labels list. Whether or not
 * the edit was allowed, the handler then closes the row's swipe layout and posts a KindRunnable to
 * the adapter's RecyclerView.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.view.View;
import android.widget.Toast;

import app.state.AppState;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Deletes (mode 0) or copies (any other mode) one action row. Both keep AppState.actionList, the
 * adapter's labels and AppState.actionComponentMap in step, then renumber the actions from 1.
 */
public final class ActionButtonListener implements View.OnClickListener {
    public final int mode;
    public final ZingActionsAdapter owner;
    public final RecyclerView.ViewHolder viewHolder;
    /**
     * Supplies the swipe layout that both handlers close once they have acted.
     */
    public final ActionRowHolder rowHolder;

    public ActionButtonListener(ZingActionsAdapter adapter, RecyclerView.ViewHolder viewHolder, ActionRowHolder rowHolder, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.viewHolder = viewHolder;
        this.rowHolder = rowHolder;
    }

    @Override
    public void onClick(View v) {
        switch(this.mode) {
            case 0:
                ActionButtonListener.onClick$lambda$3(this, owner, viewHolder, rowHolder, v);
                break;
            default:
                ActionButtonListener.onClick$lambda$4(this, owner, viewHolder, rowHolder, v);
        }
    }

    //Delete Action
    private static void onClick$lambda$3(ActionButtonListener listener, ZingActionsAdapter this$0, final RecyclerView.ViewHolder $viewHolder, final ActionRowHolder $rowHolder, View it) {
        // Position 0 is refused, so the first action is never removed here; a refused delete only
        // shows a toast and closes the row.
        if ($viewHolder.getAdapterPosition() != 0) {
            Toast.makeText(it.getContext(), "Action Deleted", Toast.LENGTH_SHORT)
                 .show();

            // Entry p is removed from the list, the labels and the map, so the three stay
            // index-aligned, and actionCount drops by one to match.
            AppState.actionList.remove($viewHolder.getAdapterPosition());
            this$0.labels.remove($viewHolder.getAdapterPosition());
            AppState.actionComponentMap.remove(Integer.valueOf($viewHolder.getAdapterPosition()));
            AppState.actionCount--;
            // Only the item just above the deleted one ends up selected, and every other item is
            // cleared; deleting p = 3 selects index 2.
            for (int j = 0; j <= AppState.actionList.size() - 1; j++) {
                if (j == $viewHolder.getAdapterPosition() - 1) {
                    ((ActionItem) AppState.actionList.get(j)).Selected = true;
                } else {
                    ((ActionItem) AppState.actionList.get(j)).Selected = false;
                }
            }

            // Labels are rebuilt from actionList instead of patched, so both hold the same names;
            // deleting the third of four actions leaves Action 1, Action 2, Action 3.
            this$0.labels = new ArrayList<String>();

            int i = 1;
            Iterator iterator = AppState.actionList.iterator();
            while (iterator.hasNext()) {
                ActionItem acitem = (ActionItem) iterator.next();
                String str = "Action " + i;
                acitem.Text = str;
                this$0.labels.add(str);
                i++;
            }

            // Removing key p leaves a gap, so the entries are copied under keys 0, 1, 2 and so on
            // in the old map's iteration order; {0, 1, 3} iterated in ascending order becomes {0,
            // 1, 2}.
            HashMap hashMap = new HashMap<>();
            Iterator entryIterator = AppState.actionComponentMap.entrySet().iterator();

            int index = 0;
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                hashMap.put(index, (BaseComponent) entry.getValue());
                index++;
            }
            AppState.actionComponentMap = hashMap;

        } else {
            Toast.makeText(it.getContext(), "Cannot Delete Action", Toast.LENGTH_SHORT)
                 .show();

        }
        $rowHolder.swipeLayout.close(false);
        // post queues the runnable on the RecyclerView's message queue, so it runs only after this
        // handler has finished changing the data.
        this$0.recyclerView.post(new androidx.activity.KindRunnable(listener, 12));

    }

    //Copy Action
    private static void onClick$lambda$4(ActionButtonListener listener, ZingActionsAdapter this$0, final RecyclerView.ViewHolder $viewHolder, final ActionRowHolder $rowHolder, View it) {
        // A copy is allowed while there are at most 99 labels, so this handler can grow the list
        // to 100 at most.
        if (this$0.labels.size() <= 99) {
            Toast.makeText(it.getContext(), "Action Copied", Toast.LENGTH_SHORT)
                 .show();

            // The new item goes right below its source at p + 1 with placeholder text; the
            // renumbering below overwrites that text and replaces the labels list, so only the
            // insert position matters.
            AppState.actionList.add($viewHolder.getAdapterPosition() + 1, new ActionItem("Action " + 1));
            this$0.labels.add($viewHolder.getAdapterPosition() + 1, "Action " + 1);

            this$0.labels = new ArrayList<String>();

            int i = 1;
            Iterator iterator = AppState.actionList.iterator();
            while (iterator.hasNext()) {
                ActionItem acitem = (ActionItem) iterator.next();
                String str = "Action " + i;
                acitem.Text = str;
                this$0.labels.add(str);
                i++;
            }

            // The map is rebuilt with one extra entry: key p keeps its value, a new OutputAction
            // holding that value's output list goes to p + 1, and every later entry moves up by
            // one. With p = 1, {0:A, 1:B, 2:C} becomes {0:A, 1:B, 2:new, 3:C}.
            HashMap hashMap = new HashMap<>();
            OutputAction outputAction = new OutputAction();
            Iterator entryIterator = AppState.actionComponentMap.entrySet().iterator();

            int i2 = 0;
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                if (i2 == $viewHolder.getAdapterPosition()) {
                    // The value at p must be an OutputAction, or this cast throws
                    // ClassCastException.
                    outputAction.putmOutputList(((OutputAction) entry.getValue()).getmOutputList());
                    int i3 = i2 + 1;
                    hashMap.put(i2, (BaseComponent) entry.getValue());
                    i2 += 2;
                    hashMap.put(i3, outputAction);
                } else {
                    hashMap.put(i2, (BaseComponent) entry.getValue());
                    i2 += 1;
                }
            }
            AppState.actionComponentMap = hashMap;
            AppState.actionCount = Integer.valueOf(AppState.actionCount.intValue() + 1);

        } else {
            Toast.makeText(it.getContext(), "Cannot Copy Action", Toast.LENGTH_SHORT)
                 .show();
        }
        $rowHolder.swipeLayout.close(false);
        this$0.recyclerView.post(new androidx.activity.KindRunnable(listener, 13));

    }
}
