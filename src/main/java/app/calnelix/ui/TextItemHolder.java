/*
 * Holds the text view of one ItemListAdapter row and the adapter it belongs to. The constructor
 * routes row clicks to ClickDispatcher branch 0, which reads this holder's adapter and its adapter
 * position.
 */
package app.calnelix.ui;

import android.view.View;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;

import androidx.recyclerview.widget.RecyclerView;

public final class TextItemHolder
        extends RecyclerView.ViewHolder {

    public final TextView label;
    public final ItemListAdapter adapter;

    public TextItemHolder(ItemListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        this.label = view.findViewById(R.id.textView3);

        view.setOnClickListener(new ClickDispatcher(this, 0));
    }
}
