/*
 * An adapter that builds each row in code as a padded TextView and fills it from the items array.
 * The listener should be set before rows are created, because onCreateViewHolder copies its
 * current value into each new holder.
 */
package app.list;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calnelix.ui.ClickHandler;

/**
 * A plain list of labels, one text row each (AIModule shows the labels the AI module sent). Each
 * row carries the list's listener; a click on it goes to ClickHandler 9 with the row's label.
 */
public final class ItemAdapter extends RecyclerView.Adapter<AdapterHolder> {
    public final int kind;
    /**
     * items starts as an empty array, so the list shows nothing until items are assigned.
     */
    public String[] items = new String[0];
    public Object listener;

    public ItemAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public AdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The padding values are in pixels.
        text.setPadding(24, 16, 24, 16);
        return new AdapterHolder(text, listener);
    }

    @Override
    public void onBindViewHolder(AdapterHolder holder, int position) {
        ((TextView) holder.itemView).setText(items[position]);
        // A new ClickHandler is attached on every bind, so a recycled row always clicks with the
        // label it currently shows.
        holder.itemView.setOnClickListener(new ClickHandler(9, holder, items[position]));
    }

    @Override
    public int getItemCount() {
        // A null items array counts as zero rows.
        return items == null ? 0 : items.length;
    }
}
