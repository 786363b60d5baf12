package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Holds one page view built by ZingModeAdapter kind 0, with no other state.
 */
public final class GuideHolder extends Z_2 {
    public GuideHolder(View view) { super(view); }
}
