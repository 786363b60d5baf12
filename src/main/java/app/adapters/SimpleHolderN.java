/*
 * ViewHolder that DemoAdapter uses for the four rows of its default set.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleHolderN extends RecyclerView.ViewHolder
{
    public SimpleHolderN(View itemView)
    { super(itemView); }
}
