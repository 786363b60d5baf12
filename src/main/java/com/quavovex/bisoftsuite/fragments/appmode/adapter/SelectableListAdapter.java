/*
 * RecyclerView-style adapter for a list of labels with one selected position and an optional array
 * of highlighted positions. Binding sets each label's background from both: selection picks a
 * drawable and no selection a colour, while a highlight overrides either with its own selected or
 * unselected variant. The enabled flag disables and dims every row together.
 */
package com.quavovex.bisoftsuite.fragments.appmode.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.async.AdapterCallback;
import recycler.AdapterBase;
import recycler.ViewHolderBase;
import app.bluetooth.receiver.UiHelper;

public final class SelectableListAdapter extends AdapterBase {
    public AdapterCallback listener;
    public int selectedPosition;
    public final int[] highlightedPositions;
    public final List items;
    public final Context context;
    public boolean enabled = true;

    public SelectableListAdapter(Context context, List items, int[] highlightedPositions) {
        this.items = items;
        this.highlightedPositions = highlightedPositions;
        // -1 means no row is selected, because no position can equal it.
        this.selectedPosition = -1;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        ToggleViewHolder holder1 = (ToggleViewHolder)holder;
        // Items are cast to CharSequence, so the list must hold text.
        holder1.labelText.setText((CharSequence)this.items.get(position));
        if (position == this.selectedPosition) {
            holder1.labelText.setBackgroundResource(2131231162);
        } else {
            holder1.labelText.setBackgroundColor(this.context.getColor(2131099728));
        }

        if (this.highlightedPositions != null) {
            int index = 0;

            for(int count = this.highlightedPositions.length; index < count; ++index) {
                // Highlight entries are 1-based: a value of 3 marks position 2. A repeated value
                // just applies the same background again.
                if (this.highlightedPositions[index] == position + 1) {
                    if (position == this.selectedPosition) {
                        holder1.labelText.setBackgroundResource(2131232042);
                    } else {
                        holder1.labelText.setBackgroundColor(this.context.getColor(2131099731));
                    }
                }
            }
        }

        // A change to enabled reaches rows already on screen only when they are bound again.
        holder1.itemView.setEnabled(this.enabled);
        holder1.itemView.setAlpha(this.enabled ? 1.0F : 0.5F);
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UiHelper.inflateView(parent,2131558794, parent, false);
        return new ToggleViewHolder(this, view);
    }

    
}
