/*
 * Plain ViewHolder that only stores the given item view and adds no fields.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleHolderG extends RecyclerView.ViewHolder
{
    public SimpleHolderG(View itemView)
    { super(itemView); }
}
