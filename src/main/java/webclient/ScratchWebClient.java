/*
 * Extends WebViewClient without overriding anything, so page handling is WebViewClient's default;
 * it only keeps the activity and a kind number.
 */
package webclient;

import android.webkit.WebViewClient;

import com.quavovex.bisoftsuite.fragments.scratch.ScratchmainActivity;

/**
 * The Scratch editor's page client: the editor's own pages open inside the screen's WebView.
 */
public final class ScratchWebClient extends WebViewClient {
    public final ScratchmainActivity activity;
    public final int kind;

    public ScratchWebClient(ScratchmainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
