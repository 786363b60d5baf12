/*
 * Hides the save screen's soft keyboard when the user presses Done in a text field; every mode
 * takes an identical branch.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quavovex.bisoftsuite.activity.LocalSaveActivity;

public final class EditorDoneListener implements TextView.OnEditorActionListener {

    private final int mode;

    private final LocalSaveActivity activity;



    public EditorDoneListener(LocalSaveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }




    /**
     * Returning true for Done consumes the action. Any other action id returns false, so the
     * field's default handling, such as moving to the next field, still runs.
     */
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        switch (mode) {

            case 0:

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.hideKeyboard();
                    return true;
                }
                break;

            case 1:

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.hideKeyboard();
                    return true;
                }
                break;

            default:

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    activity.hideKeyboard();
                    return true;
                }
                break;
        }

        return false;
    }


}
