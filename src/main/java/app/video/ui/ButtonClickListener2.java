/*
 * WebViewClient for the video player page that hides the activity's loading animation when a page
 * finishes loading.
 */
package app.video.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavovex.bisoftsuite.main.landMode.programType.learnMode.VideoPlayerActivity;

/**
 * The video player's page client: the loading animation goes once the player page has loaded.
 */
public final class ButtonClickListener2 extends WebViewClient {
    public final VideoPlayerActivity activity;
    public final int kind;

    public ButtonClickListener2(VideoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hiding again is harmless, so repeated finish events such as reloads do no damage;
        // WebViewClient calls this on the main thread.
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
