package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Holds one page view built by ZingModeAdapter kind 5, with no other state.
 */
public final class BoardGuideHolder extends Z_2 {
    public BoardGuideHolder(View view) { super(view); }
}
