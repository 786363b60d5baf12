/*
 * Runnable scheduled against a RemotePlayTouchListener's activity for the down direction. Kind 0
 * clears the activity's resetRequested flag. Any other kind calls enableButtonsExcept with the
 * down icon, sets that icon's image and redraws it, then calls setButtonsEnabled with true.
 */
package app.remoteplay;

import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;

public final class DownButtonRefresher implements Runnable {
    /**
     * Fixed at construction, so each instance performs the same one of its two actions every time
     * it runs.
     */
    public final int kind;
    public final RemotePlayTouchListener listener;

    public DownButtonRefresher(RemotePlayTouchListener remotePlayTouchListener, int i10) {
        this.kind = i10;
        this.listener = remotePlayTouchListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.listener.activity.resetRequested = false;
                return;
            default:
                RemotePlayTouchListener remotePlayTouchListener = this.listener;
                RemotePlayActivity remotePlayActivity = remotePlayTouchListener.activity;
                RemotePlayActivity.enableButtonsExcept(remotePlayActivity, remotePlayActivity.directionDownIcon);
                RemotePlayActivity remotePlayActivity2 = remotePlayTouchListener.activity;
                remotePlayActivity2.directionDownIcon.setImageResource(2131232150);
                remotePlayActivity2.directionDownIcon.invalidate();
                RemotePlayActivity.setButtonsEnabled(remotePlayActivity2, true);
                return;
        }
    }
}
