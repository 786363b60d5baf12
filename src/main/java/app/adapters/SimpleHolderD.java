/*
 * ViewHolder that DemoAdapter uses for all thirteen rows of set 13.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleHolderD extends RecyclerView.ViewHolder
{
    public SimpleHolderD(View itemView)
    { super(itemView); }
}
