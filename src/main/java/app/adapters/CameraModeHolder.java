/*
 * InstructionAdapter kind 0 uses this holder for all of its camera pages. It stores only the view.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CameraModeHolder extends RecyclerView.ViewHolder {
    public CameraModeHolder(View view) { super(view); }
}
