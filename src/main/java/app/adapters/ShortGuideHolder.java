package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Holds one page view built by ZingModeAdapter kind 6, with no other state.
 */
public final class ShortGuideHolder extends Z_2 {
    public ShortGuideHolder(View view) { super(view); }
}
