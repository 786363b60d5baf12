package app.remoteplay;

import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;

/**
 * kind 0 clears overlayFlag. Any other kind restores the up icon, redraws it and calls
 * setButtonsEnabled with true.
 */
public final class OverlayFlagRefresher implements Runnable {
    public final int kind;
    public final RemotePlayTouchListener listener;

    public OverlayFlagRefresher(RemotePlayTouchListener remotePlayTouchListener, int i10) {
        this.kind = i10;
        this.listener = remotePlayTouchListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.listener.activity.overlayFlag = false;
                return;
            default:
                RemotePlayTouchListener remotePlayTouchListener = this.listener;
                remotePlayTouchListener.activity.directionUpIcon.setImageResource(2131232150);
                remotePlayTouchListener.activity.directionUpIcon.invalidate();
                RemotePlayActivity.setButtonsEnabled(remotePlayTouchListener.activity, true);
                return;
        }
    }
}
