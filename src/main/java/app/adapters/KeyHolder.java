/*
 * ZingModeAdapter kind 4 uses this holder for its single page. It stores only the view.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class KeyHolder extends RecyclerView.ViewHolder {
    public KeyHolder(View view) { super(view); }
}
