/*
 * ViewHolder that DemoAdapter uses for every row of set 2.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HolderD extends RecyclerView.ViewHolder
{
    public HolderD(View itemView)
    { super(itemView); }
}
