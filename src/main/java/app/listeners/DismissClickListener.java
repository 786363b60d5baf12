/*
 * Click handler that closes the dialog it was constructed with. Every kind, 0 to 5 and the
 * default, runs the same dismiss() call, so kind has no effect on behaviour.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    /**
     * Used only to pick a switch branch, and all branches are identical.
     */
    public final int kind;
    /**
     * Must be non-null, since a click calls dismiss() on it directly.
     */
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                break;
            case 1:
                this.dialog.dismiss();
                break;
            case 2:
                this.dialog.dismiss();
                break;
            case 3:
                this.dialog.dismiss();
                break;
            case 4:
                this.dialog.dismiss();
                break;
            case 5:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }

    }
}
