/*
 * ZingModeAdapter kind 1 uses this holder for its five pages. It stores only the view.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SoundHolder extends RecyclerView.ViewHolder {
    public SoundHolder(View view) { super(view); }
}
