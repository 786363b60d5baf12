/*
 * Plain RecyclerView view holder with no state beyond the wrapped item view.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgramHolder extends RecyclerView.ViewHolder {
    public ProgramHolder(View view) { super(view); }
}
