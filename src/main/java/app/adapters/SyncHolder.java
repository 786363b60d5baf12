/*
 * ZingModeAdapter kind 2 uses this holder for its four pages. It stores only the view.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SyncHolder extends RecyclerView.ViewHolder {
    public SyncHolder(View view) { super(view); }
}
