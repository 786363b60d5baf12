/*
 * InstructionAdapter kind 3 uses this holder for all four music pages. It stores only the view.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MusicHolder extends RecyclerView.ViewHolder {
    public MusicHolder(View view) { super(view); }
}
