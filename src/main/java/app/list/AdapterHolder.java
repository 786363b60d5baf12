package app.list;

import android.view.View;

import y0.Z_2;

/**
 * A list row that carries the callback of its list; ClickHandler reads the callback on a click.
 */
public final class AdapterHolder extends Z_2 {

    public Object callback;

    public AdapterHolder(View itemView, Object callback) {
        super(itemView);
        this.callback = callback;
    }
}
