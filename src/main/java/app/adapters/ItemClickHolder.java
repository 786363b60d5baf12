/*
 * Keeps a click callback and the title TextView found by id 2131362392 in the item view. It routes
 * clicks on the whole item to a ClickDispatcher built from this holder and the code 22.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.events.ClickCallback;
import app.calnelix.ui.ClickDispatcher;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickHolder extends RecyclerView.ViewHolder {

    public final ClickCallback callback;
    public final TextView titleView;

    public ItemClickHolder(final ClickCallback callback, View view) {
        super(view);
        this.callback = callback;
        this.titleView = (TextView) view.findViewById(2131362392);
        view.setOnClickListener(new ClickDispatcher(this, 22));
    }
}
