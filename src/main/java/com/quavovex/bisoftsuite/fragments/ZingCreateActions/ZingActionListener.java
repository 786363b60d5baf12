/*
 * Closes the dialog it is attached to, choosing cancel or dismiss by kind, and does nothing else.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.content.DialogInterface;

/**
 * The closing button of the app's small dialogs: 0 cancels the delete prompt of the action list,
 * 1 to 4 close the face-recognition dialogs. Each only closes its dialog.
 */
public final class ZingActionListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ZingActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel also runs the dialog's cancel listener before closing, while dismiss only closes.
        // Kinds 0 and 2 take cancel; 1, 3, 4 and any other value take dismiss.
        if (this.kind == 0 || this.kind == 2) {
            dialog.cancel();
        } else {
            dialog.dismiss();
        }
    }
}
