/*
 * Holds one program-menu row's root view plus the image and text views that ProgramTypeAdapter
 * fills in.
 */
package app.bluetooth.receiver;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ViewHolderBase;

public final class ItemViewHolder extends ViewHolderBase {
    public ImageView imageView;
    public TextView textView;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
