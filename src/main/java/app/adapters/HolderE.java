/*
 * ViewHolder that DemoAdapter uses for every row of set 4.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HolderE extends RecyclerView.ViewHolder
{
    public HolderE(View itemView)
    { super(itemView); }
}
