package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.events.ClickCallback;
import app.calnelix.ui.ClickDispatcher;
import y0.Z_2;

public final class ItemClickHolder extends Z_2 {

    public final ClickCallback callback;
    public final TextView titleView;

    public ItemClickHolder(final ClickCallback callback, View view) {
        super(view);
        this.callback = callback;
        this.titleView = (TextView) view.findViewById(2131362392);
        // Clicks anywhere on the item view go to a ClickDispatcher built from this holder with
        // code 22.
        view.setOnClickListener(new ClickDispatcher(this, 22));
    }
}
