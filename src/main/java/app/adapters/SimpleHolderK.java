/*
 * ViewHolder that DemoAdapter uses for all eight rows of set 15.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleHolderK extends RecyclerView.ViewHolder
{
    public SimpleHolderK(View itemView)
    { super(itemView); }
}
