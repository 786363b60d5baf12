/*
 * Writes each non-empty edit of a text field into one port of the settings fragment's data source,
 * which must be an OutputBlock. The port index is fixed at construction.
 */
package com.quavovex.bisoftsuite.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavovex.bisoftsuite.data.OutputBlock;

public final class PortValueWatcher implements TextWatcher {
    public final PortSettingsFragment settingsFragment;
    public final int index;

    public PortValueWatcher(PortSettingsFragment portSettingsFragment, int i) {
        this.settingsFragment = portSettingsFragment;
        this.index = i;
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Entered values are stored offset by 100000.
    @Override
    public final void afterTextChanged(Editable s) {
        // Clearing the field writes nothing, so the port keeps its previous value. Text "42"
        // stores 100042 at index, and non-integer text makes Integer.parseInt throw
        // NumberFormatException.
        if (!s.toString().isEmpty()) {
            ((OutputBlock) this.settingsFragment.dataSource).setPortValue(Integer.parseInt(s.toString()) + 100000, this.index);
        }
    }
}
