/*
 * ViewHolder that DemoAdapter uses for the five rows of set 0.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LowerSimpleHolderA extends RecyclerView.ViewHolder
{
    public LowerSimpleHolderA(View itemView)
    { super(itemView); }
}
