/*
 * ViewHolder that DemoAdapter uses for both rows of set 12, with no extra fields.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleHolderA extends RecyclerView.ViewHolder
{
    public SimpleHolderA(View itemView)
    { super(itemView); }
}
