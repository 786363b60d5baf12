package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Holds one page view built by InstructionAdapter for its remaining kinds, with no other state.
 */
public final class PianoHolder extends Z_2 {
    public PianoHolder(View view) { super(view); }
}
