package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Holds one page view built by InstructionAdapter kind 0, with no other state.
 */
public final class CameraModeHolder extends Z_2 {
    public CameraModeHolder(View view) { super(view); }
}
