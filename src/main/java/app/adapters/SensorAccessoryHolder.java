/*
 * InstructionAdapter kind 1 uses this holder for its four accessory pages. It stores only the
 * view.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SensorAccessoryHolder extends RecyclerView.ViewHolder {
    public SensorAccessoryHolder(View view) { super(view); }
}
