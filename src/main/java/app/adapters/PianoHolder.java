/*
 * Gives RecyclerView a holder for the page view it is handed, so that the adapter can reuse the
 * page.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one page view built by InstructionAdapter for its remaining kinds, with no other state.
 */
public final class PianoHolder extends RecyclerView.ViewHolder {
    public PianoHolder(View view) { super(view); }
}
