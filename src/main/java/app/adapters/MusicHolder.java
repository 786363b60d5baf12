package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Holds one page view built by InstructionAdapter kind 3, with no other state.
 */
public final class MusicHolder extends Z_2 {
    public MusicHolder(View view) { super(view); }
}
