package app.remoteplay;

import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;

/**
 * kind 0 clears stopRequested. Any other kind restores the up icon, redraws it and calls
 * setButtonsEnabled with true.
 */
public final class OverlayFlagRefresher implements Runnable {
	
	public final int id;
	
	public final RemotePlayTouchListener listener;
	
	public OverlayFlagRefresher(RemotePlayTouchListener listener, int id) {
		this.id = id;
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		int id = this.id;
		RemotePlayTouchListener listener = this.listener;
		switch (id) {
			case 0:
				listener.activity.stopRequested = false;
				break;
			default:
				listener.activity.directionUpIcon.setImageResource(2131232150);
				listener.activity.directionUpIcon.invalidate();
				RemotePlayActivity.setButtonsEnabled(listener.activity, true);
				break;
		}
	}
}
