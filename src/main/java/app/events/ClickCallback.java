/*
 * A RecyclerView adapter whose row list and selected index depend on kind. shown() picks the list,
 * and each row is a plain TextView with id title_view wrapped in an ItemClickHolder. Rows are
 * rebound one at a time through g.
 */
package app.events;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;

import java.util.List;

import app.adapters.ItemClickHolder;
import app.async.AdapterCallback;

/**
 * A one-line text list of a mode screen: kind 1 ProgramModeActivity (primaryItems), kind 2
 * AiModeFragment (items, the selected row marked; a click goes through ItemClickHolder to
 * clickCallback), any other kind CodeModeActivity (displayedItems).
 */
public final class ClickCallback extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public int selectedPosition;
    public int selected;
    public List primaryItems;
    public List secondaryItems;
    public List items;
    public List displayedItems;
    public Context context;
    public RecyclerView recyclerView;
    public AdapterCallback clickCallback;

    public ClickCallback(int kind) {
        this.kind = kind;
    }

    /**
     * kind 1 reads primaryItems, kind 2 items and any other kind displayedItems; shown() never
     * returns secondaryItems.
     */
    private List shown() {
        return this.kind == 1 ? this.primaryItems : this.kind == 2 ? this.items : this.displayedItems;
    }

    @Override
    public final int getItemCount() {
        List list = shown();
        // A null list counts as empty, so a list can be assigned after the adapter is attached.
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemClickHolder row = (ItemClickHolder) holder;
        // Each row shows String.valueOf of its item, so items of any type work and a null item
        // shows as "null".
        row.titleView.setText(String.valueOf(shown().get(position)));
        // kind 2 compares position with selected and every other kind with selectedPosition; only
        // the matching row is marked selected.
        row.titleView.setSelected(position == (this.kind == 2 ? this.selected : this.selectedPosition));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setId(R.id.title_view);
        return new ItemClickHolder(this, row);
    }

    /** Redraws the row at position (the newly selected one). */
    public final void g(int position) {
        // Only this row is rebound, so the row that was selected before keeps its mark until it is
        // rebound as well.
        notifyItemChanged(position);
    }
}
