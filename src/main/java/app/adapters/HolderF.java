/*
 * ViewHolder that DemoAdapter uses for every row of set 3.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HolderF extends RecyclerView.ViewHolder
{
    public HolderF(View itemView)
    { super(itemView); }
}
