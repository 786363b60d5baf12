package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Holds one page view built by ZingModeAdapter kind 2, with no other state.
 */
public final class SyncHolder extends Z_2 {
    public SyncHolder(View view) { super(view); }
}
