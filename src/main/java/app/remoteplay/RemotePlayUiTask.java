/*
 * Delayed UI action for RemotePlayActivity: kind 0 unchecks joystickToggle, and any other kind
 * writes the bytes 'R', 'a' through writeDataWithResponse.
 */
package app.remoteplay;

import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;

public final class RemotePlayUiTask implements Runnable {
	
	public final int id;
	
	public final RemotePlayActivity activity;
	
	public RemotePlayUiTask(RemotePlayActivity activity, int id) { 
		this.id = id;
		this.activity = activity;
	}
	
	@Override
	public final void run() { 
		int id = this.id;
		RemotePlayActivity activity = this.activity;
		switch(id) {
			case 0:
				activity.joystickToggle.setChecked(false);
				break;
			default:
				activity.writeDataWithResponse(new byte[]{'R', 'a'});
				break;
		}
	}
}
