/*
 * Plays one YouTube video, given by the VIDEO_ID extra, in a WebView that loads an embed iframe
 * page. The back key shrinks the screen into a 16:9 picture-in-picture window instead of closing
 * it, while onStop and onUserLeaveHint finish the activity and remove its task. Between onStart
 * and onStop, finishReceiver listens for the local "FINISH_ACTIVITY" broadcast.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.learnMode;

import app.ui.listeners.ClickHandler;

import app.bluetooth.receiver.UiHelper;
import app.bluetooth.receiver.BluetoothEventReceiver;

import app.video.ui.ButtonClickListener2;

import android.app.PictureInPictureParams;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavovex.bisoftsuite.R;

import base.BaseActivity2;

import broadcast.LocalBroadcast;

public class VideoPlayerActivity extends BaseActivity2 {
    public static final int defaultValue = 0;
    public final BluetoothEventReceiver finishReceiver = new BluetoothEventReceiver(this, 2);
    public WebView webView;
    public LottieAnimationView loadingAnimation;
    public ImageView closeButton;

    /**
     * super is not called, so back never finishes the activity here.
     */
    @Override
    public final void onBackPressed() {
        Rational aspect = new Rational(16, 9);
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        builder.setAspectRatio(aspect);
        enterPictureInPictureMode(builder.build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        webView = findViewById(R.id.webView);
        loadingAnimation = findViewById(R.id.animationView);
        closeButton = findViewById(R.id.closeBtn);
        // The animation file is read from the app's assets and plays at 1.75 times normal speed.
        loadingAnimation.setAnimation("lottie.json");
        loadingAnimation.setSpeed(1.75f);
        WebSettings webSettings = webView.getSettings();
        // The embedded player page runs JavaScript, and the iframe asks for its JS API with
        // enablejsapi=1.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webView.setWebViewClient(new ButtonClickListener2(this, defaultValue));

        String videoId = getIntent().getStringExtra("VIDEO_ID");
        // Without the extra, no page is loaded and the WebView stays blank.
        if (videoId != null) {
            // Uri.encode keeps the id from breaking the src query: an id "a&b" becomes "a%26b".
            String html = UiHelper.concatThree("<html><body style='margin: 0; padding: 0;'>" +
                    "<iframe id='youtube-player' width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/",Uri.encode(videoId), "?autoplay=1&enablejsapi=1&origin=http://localhost&rel=0\" " +
                    "frameborder=\"0\" allow=\"autoplay; encrypted-media\" allowfullscreen></iframe>" +
                    "</body></html>");
            webView.loadData(html, "text/html", "UTF-8");
        }
        closeButton.setOnClickListener(new ClickHandler(this, 9));
    }

    @Override
    public final void onStart() {

        super.onStart();
        LocalBroadcast.getInstance(this).registerReceiver(finishReceiver,new IntentFilter("FINISH_ACTIVITY"));
    }

    @Override public final void onStop() {
        super.onStop();
        // Unregistering here pairs with the registration in onStart; finishAndRemoveTask then ends
        // the activity and drops its task from Recents once it is no longer visible.
        LocalBroadcast.getInstance(this).unregisterReceiver(finishReceiver);
        Log.d("killed", "");
        finishAndRemoveTask();
    }

    @Override public final void onUserLeaveHint() {
        // Fires when the user leaves by choice, as with Home, so that path also ends the player
        // and its task.
        super.onUserLeaveHint();
        Log.d("Home", "");
        finishAndRemoveTask();
    }
}
