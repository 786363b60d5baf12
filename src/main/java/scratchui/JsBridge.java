/*
 * Methods exposed to the page's JavaScript. The two getters read the current state on every call,
 * and showText sets the activity's text view.
 */
package scratchui;

import android.webkit.JavascriptInterface;

import app.state.AppState;

import com.quavovex.bisoftsuite.fragments.scratch.ScratchmainActivity;

/**
 * The page's "JSBridge": what the page reads of the screen (sub mode, connection) and the text it
 * shows under the editor.
 */
public final class JsBridge {
    public final ScratchmainActivity activity;

    public JsBridge(ScratchmainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String getSubMode() {
        return activity.subMode;
    }

    @JavascriptInterface
    public boolean isConnected() {
        return AppState.bluetoothConnected;
    }

    @JavascriptInterface
    public void showText(final String text) {
        // WebView calls JavaScript interface methods on a background thread, so the text is set on
        // the UI thread.
        activity.runOnUiThread(() -> activity.textView12.setText(text));
    }
}
