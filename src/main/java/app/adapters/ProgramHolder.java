package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Keeps only the view passed in, with no fields or listeners.
 */
public final class ProgramHolder extends Z_2 {
    public ProgramHolder(View view) { super(view); }
}
