/*
 * Runnable scheduled against a RemotePlayTouchListener's activity for the up direction. Unlike the
 * down, left and right refreshers, its restoring branch does not call enableButtonsExcept. It only
 * changes the up icon and then calls setButtonsEnabled with true.
 */
package app.remoteplay;

import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;

/**
 * kind 0 clears stopRequested. Any other kind restores the up icon, redraws it and re-enables the
 * buttons.
 */
public final class OverlayRefresher implements Runnable {
    /**
     * Fixed at construction: 0 selects the flag reset, and any other value selects the icon
     * restore.
     */
    public final int kind;
    public final RemotePlayTouchListener listener;

    public OverlayRefresher(RemotePlayTouchListener remotePlayTouchListener, int i10) {
        this.kind = i10;
        this.listener = remotePlayTouchListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.listener.activity.stopRequested = false;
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
