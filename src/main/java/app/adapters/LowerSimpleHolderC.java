/*
 * ViewHolder that DemoAdapter uses for the single row of set 1.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LowerSimpleHolderC extends RecyclerView.ViewHolder
{
    public LowerSimpleHolderC(View itemView)
    { super(itemView); }
}
