/*
 * Handles the save popup menu by matching the clicked item's title text. For "Save to " plus
 * target, it picks a board name from the current board type and uploads on a background
 * ItemViewRunnable when the flow is ended and Bluetooth is connected; otherwise it shows a
 * snackbar. "Save to local" calls saveAssembly. Every click returns true.
 */
package com.quavovex.bisoftsuite.fragments;
import core.AppContext;
import app.model.BoardType;

import app.state.AppState;
import android.view.MenuItem;
import android.widget.PopupMenu;

import state.AiState;

public final class SaveMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final PortSettingsFragment fragment;
    public final String target;

    public SaveMenuItemListener(PortSettingsFragment fragment, String target) {
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        PortSettingsFragment host = this.fragment;
        String text = item.getTitle().toString();
        // Titles are compared as exact strings, so any other title only returns true.
        if (text.equals("Save to " + this.target)) {
            String boardName;
            if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                boardName = "hexapod";
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                boardName = "zing";
            } else {
                // Every board type other than the two checked, null included, maps to "klaw".
                boardName = "klaw";
            }

            // Reload the flow data from the view before checking it. The upload thread starts only
            // for an ended program while AiState.bluetoothConnected is set.
            host.logicFlowData = this.fragment.hexView.getLogicFlowData();
            if (host.logicFlowData != null && host.logicFlowData.isEnded() && AiState.bluetoothConnected) {
                (new Thread(new ItemViewRunnable(this.fragment, boardName, 1))).start();
            } else {
                // The connect prompt appears only for an ended program; a null or unended flow
                // gets the end-your-program prompt whatever the connection state.
                if (!AiState.bluetoothConnected && host.logicFlowData != null && host.logicFlowData.isEnded()) {
                    host.showSnackbar(host.rightPanel, "Please connect to device then upload").h();
                    return true;
                }
                host.showSnackbar(host.rightPanel, "Make sure your program is ended").h();
            }
        } else if (text.equals("Save to local")) {
            host.saveAssembly();
        }

        return true;
    }
}
