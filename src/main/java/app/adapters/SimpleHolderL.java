/*
 * ViewHolder that DemoAdapter uses for set 16, which has three or four rows depending on board
 * type.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleHolderL extends RecyclerView.ViewHolder
{
    public SimpleHolderL(View itemView)
    { super(itemView); }
}
