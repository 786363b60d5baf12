/*
 * Plain ViewHolder that only stores the given item view and adds no fields.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleHolderC extends RecyclerView.ViewHolder
{
    public SimpleHolderC(View itemView)
    { super(itemView); }
}
