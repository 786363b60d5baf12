/*
 * Drives one accessory toggle. The backgrounds, key, label, callbacks and ports all come from the
 * AccessoriesFragment that creates it, so this one class can serve any accessory that fits these
 * parameters. The toggle's checked state decides both the stored value and which of the two
 * runnables runs.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.toast.ToastHelper;
import state.AiState;

/**
 * Toggle for one accessory. It records the state in AiState.additionalConnections under key, then runs onEnable or
 * onDisable. On disable it also removes every port in ports.
 */
public final class ToggleBoxCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AccessoriesFragment fragment;
    public final ToggleButton toggle;
    public final int onBackgroundRes;
    public final int[] ports;

    public final int offBackgroundRes;
    public final String key;
    public final Runnable onEnable;
    public final String label;
    public final Runnable onDisable;

    public ToggleBoxCheckListener(AccessoriesFragment accessoriesFragment, ToggleButton tButton, int onBgRes, int offBgRes, String key,
            Runnable onEnable, String label, Runnable onDisable, int[] portNumbers) {
        this.fragment = accessoriesFragment;
        this.toggle = tButton;
        this.onBackgroundRes = onBgRes;
        this.offBackgroundRes = offBgRes;
        this.key = key;
        this.onEnable = onEnable;
        this.label = label;
        this.onDisable = onDisable;
        this.ports = portNumbers;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The background and the stored state change before either callback runs, so onEnable and
        // onDisable see the new value in AiState.additionalConnections.
        this.toggle.setBackgroundResource(isChecked ? this.onBackgroundRes : this.offBackgroundRes);
        AiState.additionalConnections.put(this.key, isChecked);
        if (isChecked) {
            this.onEnable.run();
            // The enable toast shows only when a press caused the change, so a setChecked call
            // from code enables silently. The disable toast has no such check and shows on every
            // disable.
            if (compoundButton.isPressed()) {
                ToastHelper.makeText(this.fragment.q(), this.label + " Enabled", Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        this.onDisable.run();
        // Ports are removed after onDisable runs. An empty array removes none, and a null array
        // would throw here.
        for (int port : this.ports) {
            this.fragment.removeOutputPort(port);
        }
        ToastHelper.makeText(this.fragment.q(), this.label + " Disabled", Toast.LENGTH_SHORT).show();
    }
}
