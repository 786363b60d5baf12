/*
 * ViewHolder with a public title field, which the constructor leaves null for the creator to
 * assign.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextHolder extends RecyclerView.ViewHolder
{
	public TextView title;

    public TextHolder(View itemView)
    { super(itemView); }
}
