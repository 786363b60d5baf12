package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;

import app.graph.ui.StringHelpers;

import java.io.Serializable;

/**
 * Handles checked changes on port setting toggles, with two behaviours picked by the action id. Id
 * 0 treats the view as a mode toggle button. Turning it on selects that button in the fragment and
 * matches its label against saved preference entries for indices 1 to 5. It then sets the
 * OutputBlock's port value from the connection using the matching index plus 23, and turning it
 * off removes the connection's port. Any other id enables or disables a spinner and a text view
 * together. It also adds or removes the named output port on the fragment's OutputBlock, recording
 * the name in motorNames when enabled.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int actionId;
    public final View view;
    public final PortSettingsFragment fragment;
    /**
     * An OutputBlock for id 0; otherwise a TextView that is enabled or disabled along with the
     * spinner.
     */
    public final Object target;
    /**
     * A Connection for id 0 and the output port name String otherwise; a mismatch throws
     * ClassCastException when the toggle changes.
     */
    public final Serializable value;

    public ToggleListener(PortSettingsFragment portSettingsFragment, View view, Object obj, Serializable serializable, int i) {
        this.actionId = i;
        this.fragment = portSettingsFragment;
        this.view = view;
        this.target = obj;
        this.value = serializable;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.actionId) {
            case 0:
                PortSettingsFragment portSettingsFragment = this.fragment;
                OutputBlock outputBlock = (OutputBlock) this.target;
                Connection connection = (Connection) this.value;
                if (z) {
                    portSettingsFragment.selectModeButton((ToggleButton) this.view);
                    String string = ((ToggleButton) this.view).getText().toString();
                    // Indices are tried from 1 to 5 and the first match wins, e.g. a match at
                    // index 2 passes 25; with no match nothing changes.
                    for (int i = 1; i <= 5; i++) {
                        if (portSettingsFragment.settingsPrefs.getString(StringHelpers.appendInt(i, "item_"), "").equals(string)) {
                            FlowUtils.setPortValueFromPort(connection, portSettingsFragment.componentMapper, outputBlock, i + 23);
                            return;
                        }
                    }
                    return;
                }
                // Turning off finds the port by the connection's type, not by a name.
                outputBlock.removePort(portSettingsFragment.componentMapper.findPortByType(connection.getPortType()));
                return;
            default:
                PortSettingsFragment portSettingsFragment2 = this.fragment;
                // Unlike id 0, the block comes from the fragment's dataSource rather than from
                // target.
                OutputBlock outputBlock2 = (OutputBlock) portSettingsFragment2.dataSource;
                ((Spinner) this.view).setEnabled(z);
                ((TextView) this.target).setEnabled(z);
                String str = (String) this.value;
                if (z) {
                    outputBlock2.setPort(portSettingsFragment2.componentMapper.findPort(str, PortDirection.OUTPUT));
                    // Turning the toggle off does not take the name back out of motorNames.
                    portSettingsFragment2.motorNames.add(str);
                    return;
                } else {
                    outputBlock2.removePort(portSettingsFragment2.componentMapper.findPort(str, PortDirection.OUTPUT));
                    return;
                }
        }
    }
}
