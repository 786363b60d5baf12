/*
 * Plain RecyclerView view holder that stores only the item view it is given.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BuildHolder extends RecyclerView.ViewHolder {
    public BuildHolder(View view) { super(view); }
}
