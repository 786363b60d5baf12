/*
 * A deferred task whose behaviour depends on kind. Kind 0 clears the selected flag for one arrow
 * on AnimatronicsRemoteActivity. Kind 1 sets a download progress bar. Kind 2 updates
 * LivePreviewActivity's labels and restarts its timer. Any other kind either delivers a response
 * value to a request callback or re-runs the request once. value is, in turn, an arrow index, a
 * progress amount, a map key or a response value.
 */
package app.playmode.ui;

import android.os.CountDownTimer;

import app.emotion.callbacks.LivePreviewTimer;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.Tffilesdownload;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;
import com.quavovex.bisoftsuite.net.RequestConfig;
import com.quavovex.bisoftsuite.net.RequestContext;
import com.quavovex.bisoftsuite.net.RequestExecutor;
import com.quavovex.bisoftsuite.net.RequestWrapper;

public final class DelayedTask2 implements Runnable {
    public final int kind;
    public final int value;
    public final Object target;

    /**
     * The second argument is value and the third is kind.
     */
    public DelayedTask2(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AnimatronicsRemoteActivity animatronicsRemoteActivity = (AnimatronicsRemoteActivity) this.target;
                int i = this.value;
                // Values 0 to 3 stand for up, down, left and right, matching the indices
                // TouchListener posts. Any other value changes no flag.
                if (i == 0) {
                    animatronicsRemoteActivity.upSelected = false;
                } else if (i == 1) {
                    animatronicsRemoteActivity.downSelected = false;
                } else if (i == 2) {
                    animatronicsRemoteActivity.leftSelected = false;
                } else if (i == 3) {
                    animatronicsRemoteActivity.rightSelected = false;
                } else {
                    int i2 = AnimatronicsRemoteActivity.screenWidth;
                    animatronicsRemoteActivity.getClass();
                }
                return;
            case 1:
                ((Tffilesdownload) this.target).progressBar.setProgress(this.value);
                return;
            case 2:
                LivePreviewActivity livePreviewActivity = (LivePreviewActivity) this.target;
                // The left label is refreshed only in continuous mode. With String.valueOf, a key
                // missing from nameMap shows as "null".
                if (livePreviewActivity.modeSpinner.getSelectedItem().toString().equals(livePreviewActivity.getString(R.string.continuous))) {
                    livePreviewActivity.leftLabel.setText(String.valueOf(AppSharedState.nameMap.get(Integer.valueOf(this.value))));
                }
                livePreviewActivity.rightLabel.setText((CharSequence) AppSharedState.resultMap.get(Integer.valueOf(this.value)));
                // The old timer is cancelled before it is replaced, so only one countdown runs at
                // a time. Each new result starts a fresh 2000 ms window.
                CountDownTimer countDownTimer = livePreviewActivity.firstTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    livePreviewActivity.firstTimer = null;
                }
                livePreviewActivity.firstTimer = new LivePreviewTimer(livePreviewActivity, 2000).start();
                return;
            default:
                RequestContext requestContext = ((RequestWrapper) this.target).requestContext;
                RequestConfig requestConfig = requestContext.config;
                // The value goes straight to the callback unless a retry is pending and state is
                // not 1.
                if (!requestConfig.retryPending || requestConfig.state == 1) {
                    requestContext.callback.onResponse(this.value);
                    return;
                }
                // The flag is cleared before re-executing, so the retry happens only once and the
                // next delivery goes to the callback.
                requestConfig.retryPending = false;
                RequestExecutor executor = RequestExecutor.getInstance();
                try {
                    // A failed cancel is ignored so that re-execution is still attempted. If
                    // execute throws, the exception is swallowed and no response is delivered for
                    // this value.
                    executor.cancel(requestContext.callback);
                } catch (Exception unused) {
                }
                try {
                    executor.execute(requestContext.source, requestContext.config, requestContext.callback, requestContext.extras);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
