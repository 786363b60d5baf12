package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Holds the single page view built by ZingModeAdapter kind 4, with no other state.
 */
public final class KeyHolder extends Z_2 {
    public KeyHolder(View view) { super(view); }
}
