/*
 * A ViewHolder that stores an arbitrary object beside its row view; the field is mutable, so a
 * holder can be given another callback.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that carries the callback of its list; ClickHandler reads the callback on a click.
 */
public final class AdapterHolder extends RecyclerView.ViewHolder {

    public Object callback;

    public AdapterHolder(View itemView, Object callback) {
        super(itemView);
        this.callback = callback;
    }
}
