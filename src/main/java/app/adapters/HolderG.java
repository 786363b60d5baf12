/*
 * ViewHolder that DemoAdapter uses for the single row of set 5.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HolderG extends RecyclerView.ViewHolder
{
    public HolderG(View itemView)
    { super(itemView); }
}
