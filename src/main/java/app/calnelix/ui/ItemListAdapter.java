/*
 * Shows a list of strings as text rows and highlights the one row whose position equals
 * selectedIndex. Rows are TextItemHolder views whose clicks reach ClickDispatcher branch 0, and
 * that branch reads listener and calls setSelectedIndex to move the highlight. There is no
 * constructor, so items and context must be assigned before the adapter is attached.
 */
package app.calnelix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavovex.bisoftsuite.R;

import java.util.List;

import app.async.AdapterCallback;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> items;

    public Context context;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex is called; an index
     * outside the list highlights no row.
     */
    public int selectedIndex = 0;

    /**
     * While this is null, row clicks do nothing in ClickDispatcher branch 0.
     */
    public AdapterCallback listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {

        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.k_activity_kit_select_item_view, parent, false);

        return new TextItemHolder(this, view);
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder,
            int position) {

        TextItemHolder holder = (TextItemHolder) viewHolder;

        String item = items.get(position);

        holder.label.setText(item);

        // Simple selection logic
        if (position == selectedIndex) {
            holder.label.setBackgroundResource(R.drawable.app_mode_rounded_tab_selector);
        } else {
            // Unselected rows are set to transparent explicitly because a recycled holder may
            // still carry the selector background from an earlier bind.
            holder.label.setBackgroundColor(
                    context.getColor(android.R.color.transparent));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the index and then calls notifyDataSetChanged(); onBindViewHolder() compares each position against it on bind.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }
}
