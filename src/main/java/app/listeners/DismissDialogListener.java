/*
 * Closes the dialog on any button press; which button was pressed is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.quavovex.bisoftsuite.activity.LocalProjectActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = LocalProjectActivity.NO_FILTER;
        dialog.dismiss();
    }
}
