package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Keeps only the view passed in, with no fields or listeners.
 */
public final class ModeDetailHolder extends Z_2 {
    public ModeDetailHolder(View view) { super(view); }
}
