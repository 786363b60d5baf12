/*
 * ViewHolder that exposes title, a FrameLayout container and an icon as public fields. The
 * constructor only stores the item view, so whoever creates it must look up and assign each field
 * before binding.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextImageFrameHolder extends RecyclerView.ViewHolder
{
	public TextView title;
	public FrameLayout container;
	public ImageView icon;

    public TextImageFrameHolder(View itemView)
    { super(itemView); }
}
