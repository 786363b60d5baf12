/*
 * Writes a number typed into an output port's text field into the owning fragment's OutputBlock,
 * at the port chosen in the spinner. Only afterTextChanged does any work.
 */
package com.quavovex.bisoftsuite.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Spinner;

import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;

public final class PortInputWatcher implements TextWatcher {
    public final PortSettingsFragment owner;
    public final Spinner portSpinner;

    public PortInputWatcher(PortSettingsFragment fragment, Spinner spinner) {
        this.owner = fragment;
        this.portSpinner = spinner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        OutputBlock dataSource = (OutputBlock) this.owner.dataSource;
        // The spinner must have a selection, since toString is called on it.
        int portNumber = this.owner.componentMapper.getPortNumber(portSpinner.getSelectedItem().toString(), PortDirection.OUTPUT);

        String inputText = editable.toString();
        if (!inputText.isEmpty()) {
            // Nothing is written when the box is empty, the spinner's name maps to port 0, getPort
            // returns -1 for that port, or the text is not an integer.
            if (portNumber != 0) {
                int portValue = dataSource.getPort(portNumber);
                if (portValue != -1) {
                    int numericValue;
                    try {
                        numericValue = Integer.parseInt(inputText);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Typed values are stored with a 100000 offset
                    int encodedValue = numericValue + 100000;
                    // Example: typing 45 stores 100045; typing -5 stores 99995.
                    dataSource.setPortValue(encodedValue, portNumber);
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
