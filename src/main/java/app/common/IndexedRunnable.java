/*
 * Sends the release of a remote button once the delay has passed. run does the same for every
 * kind.
 */
package app.common;

import com.quavovex.bisoftsuite.activity.PcNewRemoteActivity;

import app.listeners.RemoteTouchListener;

/**
 * Posted 150 ms after one of the first five PcNewRemoteActivity buttons is released (kinds 25 to
 * 29): sends the release value 0, as DispatchRunnable 0 to 6 do for the other buttons.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // target must be a RemoteTouchListener whose TARGET is a PcNewRemoteActivity, or one of
        // the casts throws. The 0 is the release value.
        PcNewRemoteActivity.sendValue((PcNewRemoteActivity) ((RemoteTouchListener) this.target).TARGET, 0);
    }
}
