package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Holds one page view built by InstructionAdapter kind 2, with no other state.
 */
public final class UploadHolder extends Z_2 {
    public UploadHolder(View view) { super(view); }
}
