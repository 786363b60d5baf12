/*
 * ViewHolder for ModeAdapter's record rows. ModeAdapter.onCreateViewHolder assigns title, the
 * RelativeLayout container and icon after construction, and onBindViewHolder sets their text,
 * image and foreground.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextRelativeImageHolder extends RecyclerView.ViewHolder
{
	public TextView title;
	public RelativeLayout container;
	public ImageView icon;

    public TextRelativeImageHolder(View itemView)
    { super(itemView); }
}
