/*
 * ZingModeAdapter kind 3 uses this holder for its pages. It stores only the view given.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlayHolder extends RecyclerView.ViewHolder {
    public PlayHolder(View view) { super(view); }
}
