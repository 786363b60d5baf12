/*
 * Holds the icon and label views of one MultiTypeListAdapter row, along with the adapter itself.
 * The constructor registers a ClickHandler built with this holder and code 2 on the whole row
 * view, so a tap anywhere on the row reaches that handler.
 */
package app.calnelix.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;

import app.ui.listeners.ClickHandler;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextHolder
        extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView label;

    public final MultiTypeListAdapter adapter;

    public ImageTextHolder(MultiTypeListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.icon = view.findViewById(R.id.imageView);
        this.label = view.findViewById(R.id.textView);

        view.setOnClickListener(new ClickHandler(this, 2));
    }
}
