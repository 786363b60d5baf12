/*
 * Plain RecyclerView view holder that keeps only the item view passed in.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class WireHolder extends RecyclerView.ViewHolder {
    public WireHolder(View view) { super(view); }
}
