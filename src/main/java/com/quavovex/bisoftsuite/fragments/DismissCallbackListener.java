package com.quavovex.bisoftsuite.fragments;

import android.content.DialogInterface;

/**
 * Calls back into the port-settings fragment when a dialog is dismissed.
 */
public final class DismissCallbackListener implements DialogInterface.OnDismissListener {

    public final PortSettingsFragment owner;

    public DismissCallbackListener(PortSettingsFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Runs for any dismissal, including cancel, so the read state is always reset.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.resetReadState();
    }
}
