/*
 * Keeps an OutputBlock's port entry in step with a toggle button in PortSettingsFragment. Checking
 * the toggle selects it through selectModeButton and calls setPortValue with index and the mapped
 * port number. Unchecking calls removePort with that mapped port number only. Both branches map
 * the connection's PortType through fragment.componentMapper at the time of the change.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.OutputBlock;

public final class PortConnectListener implements CompoundButton.OnCheckedChangeListener {

    public final PortSettingsFragment fragment;
    public final ToggleButton toggle;
    public final OutputBlock portManager;
    public final int index;
    public final Connection portItem;

    public PortConnectListener(PortSettingsFragment portSettingsFragment, ToggleButton tButton, OutputBlock portManager,
                        int index, Connection item) {
        this.fragment = portSettingsFragment;
        this.toggle = tButton;
        this.portManager = portManager;
        this.index = index;
        this.portItem = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        OutputBlock portManager = this.portManager;
        int portToDeactivate = this.index;
        Connection item = this.portItem;
        if (isChecked) {
            this.fragment.selectModeButton(this.toggle);
            // The argument order differs from the uncheck branch: index comes first and the mapped
            // port is the value, while removePort gets only the mapped port.
            portManager.setPortValue(portToDeactivate, fragment.componentMapper.mapPort(item.getPortType()));
        } else {
            portManager.removePort(fragment.componentMapper.mapPort(item.getPortType()));
        }
    }
}
