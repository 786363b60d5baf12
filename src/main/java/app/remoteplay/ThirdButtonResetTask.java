/*
 * A Runnable posted through a RemotePlayTouchListener. Id 0 clears the activity's abortRequested
 * flag; any other id resets the right-direction icon and re-enables the activity's buttons.
 */
package app.remoteplay;

import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;

public final class ThirdButtonResetTask implements Runnable {
	
	public final int id;
	
	public final RemotePlayTouchListener listener;
	
	public ThirdButtonResetTask(RemotePlayTouchListener listener, int id) {
		this.id = id;
		this.listener = listener;
	}
	
	@Override
	public final void run() { 
		int id = this.id;
		RemotePlayTouchListener listener = this.listener;
		switch(id) {
			case 0:
				listener.activity.abortRequested = false;
				break;
			default:
				listener.activity.directionRightIcon.setImageResource(2131232150);
				// invalidate() makes the icon redraw with its new image.
				listener.activity.directionRightIcon.invalidate();
				RemotePlayActivity.setButtonsEnabled(listener.activity, true);
				break;
		}
	}
}
