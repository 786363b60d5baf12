/*
 * Touch listener whose result depends only on kind. Kinds 2 and 4 return true and consume the
 * touch. All other kinds return false, so the touch still reaches the view's other handling; the
 * view and the event are never read.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.quavovex.bisoftsuite.activity.AppModeSaveActivity;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;

public final class SaveTouchListener implements View.OnTouchListener {
    /**
     * There is no range check; any value not listed gets the false default.
     */
    public final int kind;

    public SaveTouchListener(int n) {
        kind = n;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                int modeDefault = AppModeSaveActivity.MODE_DEFAULT;
                return false;

            case 1:
                int defaultValue = LocalSaveActivity.DEFAULT_VALUE;
                return false;

            case 2:
                return true;

            case 3:
                return false;
            case 4:
                return true;
            default:
                return false;
        }
    }
}
