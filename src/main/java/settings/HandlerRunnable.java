/*
 * Sets AppState.flagQ, then posts a DispatchRunnable of kind 13 for About on the given handler, to
 * run 500 ms later.
 */
package settings;

import android.os.Handler;

import app.dispatch.DispatchRunnable;
import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.setting.About;

/**
 * Posted by About while a device is connected (mode 0 from onCreate, 1 from onResume). The next
 * reply the device sends is taken as its name, and 500 ms later About shows it.
 */
public final class HandlerRunnable implements Runnable {

    public final About activity;
    public final Handler handler;
    public final int mode;

    public HandlerRunnable(About activity, Handler handler, int mode) {
        this.activity = activity;
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // The flag is raised before the delayed post, so it is already set for the whole 500 ms
        // wait.
        AppState.flagQ = true;
        handler.postDelayed(new DispatchRunnable(activity, 13), 500L);
    }
}
