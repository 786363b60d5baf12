/*
 * WebViewClient that runs the default error handling and then sets the WebView to GONE, so a
 * failed load leaves no visible view and no layout space.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebErrorHideClient extends WebViewClient {
    @Override
    public final void onReceivedError(WebView view, int code, String desc, String failUrl) {
        super.onReceivedError(view, code, desc, failUrl);
        view.setVisibility(View.GONE);
    }
}
