package recycler;

import android.view.View;

import y0.Z_2;

/** The base of the app's list rows: a RecyclerView view holder (y0.Z_2) over its item view. */
public abstract class ViewHolderBase extends Z_2 {

    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
