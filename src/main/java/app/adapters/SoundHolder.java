package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Holds one page view built by ZingModeAdapter kind 1, with no other state.
 */
public final class SoundHolder extends Z_2 {
    public SoundHolder(View view) { super(view); }
}
