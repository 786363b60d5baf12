package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Holds one page view built by ZingModeAdapter kind 7 and above, with no other state.
 */
public final class ExtraGuideHolder extends Z_2 {
    public ExtraGuideHolder(View view) { super(view); }
}
