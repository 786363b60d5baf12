/*
 * Runnable that sends a stored byte array through RemotePlayActivity.sendBytes. Kind 0 first
 * clears commandActive, which lets RemotePlayTouchListener accept its next press, and then always
 * sends. Other kinds send only while AppState.commandSent is false and then set it. Each accepted
 * press in the touch listener resets that flag.
 */
package app.remoteplay;

import android.util.Log;

import app.state.AppState;
import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;

public final class RemotePlayCommandTask implements Runnable {
	
	public final byte[] bytes;
	
	public final RemotePlayActivity owner;
	
	public final int id;
	
	public RemotePlayCommandTask(RemotePlayActivity activity, byte[] bytes, int id) { 
		this.id = id;
		this.owner = activity;
		this.bytes = bytes;
	}
	
	@Override
	public final void run() {
		int id = this.id;
		RemotePlayActivity owner = this.owner;
		byte[] bytes = this.bytes;
		switch (id) {
			case 0:
				Log.d("test", "");
				owner.commandActive = false;
				RemotePlayActivity.sendBytes(bytes); 
				break;
			default:
				// Send only once until a new command resets the flag
				if(!AppState.commandSent) {
					int screenWidth = RemotePlayActivity.screenWidth;
					RemotePlayActivity.sendBytes(bytes);
					AppState.commandSent = Boolean.valueOf(true);
				}
		}
	}
}
