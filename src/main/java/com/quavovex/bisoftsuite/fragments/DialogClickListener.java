/*
 * Handles a dialog button by mode. Mode 0 dismisses the dialog, restores the saved assembly on the
 * fragment and then opens the second recover dialog. Every other mode skips the restore and only
 * dismisses and opens that dialog.
 */
package com.quavovex.bisoftsuite.fragments;

public final class DialogClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final com.quavovex.bisoftsuite.fragments.AccessoriesFragment fragment;
    public final android.app.Dialog dialog;

    public DialogClickListener(com.quavovex.bisoftsuite.fragments.AccessoriesFragment fragment, android.app.Dialog dialog, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        switch(this.mode) {
              case 0: {
                // The dialog is dismissed before the restore runs, so the restore and the next
                // dialog both happen with this one closed.
                dialog.dismiss();
                fragment.restoreSavedAssembly();
                
                fragment.showRecoverDialog2();
                return;
              }
            default: {
                dialog.dismiss();
                fragment.showRecoverDialog2();
                return;
            }
        }
    }
}
