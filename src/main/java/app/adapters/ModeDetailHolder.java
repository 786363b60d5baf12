/*
 * Plain RecyclerView view holder that keeps only the item view passed in.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ModeDetailHolder extends RecyclerView.ViewHolder {
    public ModeDetailHolder(View view) { super(view); }
}
