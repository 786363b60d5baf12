/*
 * ViewHolder that DemoAdapter uses for both rows of set 14, with no extra fields.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleHolderH extends RecyclerView.ViewHolder
{
    public SimpleHolderH(View itemView)
    { super(itemView); }
}
