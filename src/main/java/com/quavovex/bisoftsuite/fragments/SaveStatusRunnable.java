/*
 * Applies one post-save or post-send update to the port settings fragment, chosen by kind. The
 * updates are toasts for a failed directory or a failed or finished file save, copying the
 * assembly's logic flow data into hexView, re-enabling controls, starting a local save of
 * builtAssembly, or forwarding a fixed two-byte command.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.Toast;

import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.data.ProgramState;

import state.AiState;

/** Runs UI and state updates for the port settings screen after save and send operations. */
public final class SaveStatusRunnable implements Runnable {
    public final int kind;

    public final PortSettingsFragment host;

    public SaveStatusRunnable(PortSettingsFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Toast.makeText(host.Z(), "Failed to create directory.", Toast.LENGTH_SHORT).show();
                break;

            case 1:
                ProgramState logicFlowData = host.assembly.getmLogicFlowData();
                host.hexView.setLogicFlowData(logicFlowData);
                break;

            case 2:
                // Both save-result kinds restore the same state: they hide bottomBar and bring
                // leftButton and actionImage back to enabled at full opacity. Only the toast text
                // differs.
                host.bottomBar.setVisibility(View.GONE);
                host.leftButton.setEnabled(true);
                host.leftButton.setAlpha(1f);
                host.actionImage.setEnabled(true);
                host.actionImage.setAlpha(1f);
                Toast.makeText(host.Z(), "File save failed.", Toast.LENGTH_SHORT).show();
                break;

            case 3:
                host.bottomBar.setVisibility(View.GONE);
                host.leftButton.setEnabled(true);
                host.leftButton.setAlpha(1f);
                host.actionImage.setEnabled(true);
                host.actionImage.setAlpha(1f);
                Toast.makeText(host.Z(), "File saved successfully.", Toast.LENGTH_SHORT).show();
                break;

            case 4:
                // Kinds 4, 8 and any unlisted kind re-enable actionImage only while AiState
                // reports Bluetooth connected; kind 5 does it unconditionally.
                if (AiState.bluetoothConnected) {
                    host.actionImage.setEnabled(true);
                    host.actionImage.setAlpha(1f);
                }
                break;

            case 5:
                host.actionImage.setAlpha(1f);
                host.actionImage.setEnabled(true);
                break;

            case 6:
                // This uses builtAssembly as it is when the runnable runs, not as it was when the
                // runnable was created.
                LocalSaveActivity.saveProject(host.builtAssembly, host.q());
                break;

            case 7:
                // A fresh array is built on each run and handed to forwardToProgram as it is.
                byte[] bS = {77, 56};
                host.forwardToProgram(bS);
                break;

            case 8:
                if (AiState.bluetoothConnected) {
                    host.actionImage.setEnabled(true);
                    host.actionImage.setAlpha(1f);
                }
                break;

            default:
                if (AiState.bluetoothConnected) {
                    host.actionImage.setEnabled(true);
                    host.actionImage.setAlpha(1f);
                }
                break;
        }
    }
}
