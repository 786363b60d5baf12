package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Holds one page view built by ZingModeAdapter kind 3, with no other state.
 */
public final class PlayHolder extends Z_2 {
    public PlayHolder(View view) { super(view); }
}
