/*
 * Exposes showToast to JavaScript in the page. Only the exact message "loaded" posts a
 * DispatchRunnable to the activity's UI thread; other messages are ignored.
 */
package ui.handlers;

import android.webkit.JavascriptInterface;

import com.quavovex.bisoftsuite.fragments.PCV1AIMode.AIActivity;
import com.quavovex.bisoftsuite.fragments.appmode.DispatchRunnable;

public final class AiWebBridge {
    public final AIActivity activity;

    public AiWebBridge(AIActivity aIActivity) {
        this.activity = aIActivity;
    }

    @JavascriptInterface
    public void showToast(String message) {
        String loadedMessage = "loaded";
        // A null message throws NullPointerException here.
        if (message.equals(loadedMessage)) {
            DispatchRunnable dispatchRunnable = new DispatchRunnable(this, 19);
            this.activity.runOnUiThread(dispatchRunnable);
        }
    }
}
