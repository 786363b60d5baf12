/*
 * Runnable posted by RemotePlayTouchListener after a down-arrow release: kind 0 clears the
 * activity's resetRequested flag, and any other kind restores the down icon to image 2131232150,
 * redraws it and re-enables the buttons.
 */
package app.remoteplay;

import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;

public final class ButtonResetTask implements Runnable {
	
	public final int id;
	
	public final RemotePlayTouchListener listener;
	
	public ButtonResetTask(RemotePlayTouchListener listener, int id) {
		this.id = id;
		this.listener = listener;
	}
	
	@Override
	public final void run() { 
		int id = this.id;
		RemotePlayTouchListener listener = this.listener;
		switch(id) {
			case 0:
				listener.activity.resetRequested = false;
				break;
			default:
				listener.activity.directionDownIcon.setImageResource(2131232150);
				listener.activity.directionDownIcon.invalidate();
				RemotePlayActivity.setButtonsEnabled(listener.activity, true);
				break;
		}
	}
}
