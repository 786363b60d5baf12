/*
 * Applies one of six view updates to the PortSettingsFragment held as the receiver's owner, picked
 * by the mode given at construction. Mode 0 also ends the scan in the shared AiState and may pick
 * a default device. Modes 1 and 4 enable or dim the action image, and the remaining modes swap the
 * help image or enable the help text.
 */
package com.quavovex.bisoftsuite.fragments;

import app.bluetooth.receiver.BluetoothEventReceiver;
import state.AiState;

public final class ViewStateRunnable implements Runnable {
    public final BluetoothEventReceiver holder;
    public final int mode;

    public ViewStateRunnable(BluetoothEventReceiver holder, int mode) {
            this.mode = mode;
            this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The cast throws ClassCastException if holder.owner is not a
                // PortSettingsFragment, and every branch, default included, makes the same cast.
                PortSettingsFragment fragment = (PortSettingsFragment) holder.owner;
                fragment.helpImage.setImageResource(2131231792);
                AiState.scanning = false;
                AiState.scanFinished = true;
                // Fall back to the first connected device when none is selected yet
                if (AiState.selectedDevices != null && AiState.selectedDevices.isEmpty() && AiState.connectedDevices != null && !AiState.connectedDevices.isEmpty()) {
                    // Inserting at index 0 of an empty list makes the first connected device the
                    // only selection. If either list is null, this step is skipped.
                    AiState.selectedDevices.add(0, AiState.connectedDevices.get(0));
                    break;
                }
                break;
            }
            case 1: {
                PortSettingsFragment fragment = (PortSettingsFragment) holder.owner;
                fragment.actionImage.setAlpha(1.0f);
                fragment.actionImage.setEnabled(true);
                break;
            }
            case 2: {
                PortSettingsFragment fragment = (PortSettingsFragment) holder.owner;
                if (fragment.helpText != null) {
                    fragment.helpText.setEnabled(true);
                }
                break;
            }
            case 3: {
                PortSettingsFragment fragment = (PortSettingsFragment) holder.owner;
                fragment.helpImage.setImageResource(2131231792);
                break;
            }
            case 4: {
                PortSettingsFragment fragment = (PortSettingsFragment) holder.owner;
                fragment.helpImage.setImageResource(2131232048);
                // Alpha 0.5 with enabled set to false reverses mode 1, which restores alpha 1 and
                // re-enables the image.
                fragment.actionImage.setAlpha(0.5f);
                fragment.actionImage.setEnabled(false);
                break;
            }
            default: {
                PortSettingsFragment fragment = (PortSettingsFragment) holder.owner;
                fragment.helpImage.setImageResource(2131232048);
                break;
            }
        }
    }
}
