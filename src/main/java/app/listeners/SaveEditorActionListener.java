/*
 * Handles the keyboard action key on the save screen's text fields, and every kind behaves the
 * same. Action code 6 hides the keyboard and returns true to consume the event. Any other code
 * returns false so default handling continues.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.quavovex.bisoftsuite.activity.AppModeSaveActivity;

public final class SaveEditorActionListener implements TextView.OnEditorActionListener {
    public final AppModeSaveActivity activity;
    public final int kind;


    public SaveEditorActionListener(AppModeSaveActivity appModeSaveActivity, int n) {
        kind = n;
        activity = appModeSaveActivity;

    }


    @Override
    public final boolean onEditorAction(TextView view, int n, KeyEvent keyEvent) {
        boolean b;
        AppModeSaveActivity activity = this.activity;
        switch (kind) {
            default:
                int modeDefault = AppModeSaveActivity.MODE_DEFAULT;
                // keyEvent is never read, so only the action code decides; for example, code 0
                // returns false.
                if (n == 6) {
                    activity.hideKeyboard();
                    b = true;
                } else {
                    activity.getClass();
                    b = false;
                }
                return b;
            case 0:
                int modeValue = AppModeSaveActivity.MODE_DEFAULT;
                if (n == 6) {
                    activity.hideKeyboard();
                    b = true;
                } else {
                    activity.getClass();
                    b = false;
                }
                return b;
            case 1:
                int modeDef = activity.MODE_DEFAULT;
                if(n == 6) {
                    activity.hideKeyboard();
                    b = true;
                } else {
                    activity.getClass();
                    b = false;
                }
                return b;
        }
    }
}
