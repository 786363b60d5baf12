package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Keeps only the view passed in, with no fields or listeners.
 */
public final class WireHolder extends Z_2 {
    public WireHolder(View view) { super(view); }
}
