/*
 * Dialog click listener that calls the stored activity's z method with a null first argument and
 * the stored code, whichever button was pressed.
 */
package app.auth;

import android.content.DialogInterface;

import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;

public final class DialogRetryListener implements DialogInterface.OnClickListener {

    public final EmailLinkCatcherActivity activity;
    /**
     * Fixed at construction and passed unchanged to z on every click.
     */
    public final int code;


    public DialogRetryListener(EmailLinkCatcherActivity activity, int code ) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        this.activity.z(null, this.code);
    }
}
