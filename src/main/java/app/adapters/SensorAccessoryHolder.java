package app.adapters;

import android.view.View;

import y0.Z_2;

/**
 * Holds one page view built by InstructionAdapter kind 1, with no other state.
 */
public final class SensorAccessoryHolder extends Z_2 {
    public SensorAccessoryHolder(View view) { super(view); }
}
