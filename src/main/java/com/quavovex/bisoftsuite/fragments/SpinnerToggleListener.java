/*
 * Ties a spinner to a toggle. Checking enables the spinner and attaches the adapter again.
 * Unchecking disables it and removes the stored text value for the connection's port index from
 * the OutputBlock. Kind 0 and any other kind run the same steps.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.OutputBlock;

public final class SpinnerToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PortSettingsFragment settings;
    public final Spinner              spinner;
    public final ArrayAdapter         adapter;
    public final OutputBlock          portData;
    public final Connection           connection;
    public final int                  kind;

    public SpinnerToggleListener(PortSettingsFragment settings, Spinner spinner,
                                 ArrayAdapter adapter, OutputBlock portData,
                                 Connection connection, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.spinner = spinner;
        this.adapter = adapter;
        this.portData = portData;
        this.connection = connection;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0:
                if (isChecked) {
                    this.spinner.setEnabled(true);
                    // Assigning the adapter again resets the spinner's selection to the first item
                    // when the adapter has items.
                    this.spinner.setAdapter(this.adapter);
                } else {
                    this.spinner.setEnabled(false);
                    // The port index comes from componentMapper by the connection's port type, the
                    // same slot the other port listeners write.
                    int portNumber = this.settings.componentMapper
                            .getPortIndex(this.connection.getPortType());
                    // After this removal, checking the toggle again shows the spinner without the
                    // earlier text value.
                    this.portData.removeTextValue(portNumber);
                }
                return;
            default:
                if (isChecked) {
                    this.spinner.setEnabled(true);
                    this.spinner.setAdapter(this.adapter);
                } else {
                    this.spinner.setEnabled(false);
                    int portNumber = this.settings.componentMapper
                            .getPortIndex(this.connection.getPortType());
                    this.portData.removeTextValue(portNumber);
                }
        }
    }
}
