/*
 * Runs deferred sends for the camera-mode activity. Every branch calls sendBytes with an empty
 * byte array. Mode 3 sends only when AppState.bluetoothConnected is true and the current board
 * type is one of four. BluetoothStateRunnable posts mode 4, which falls to the default branch.
 */
package app.camera4;

import app.model.BoardType;

import core.AppContext;

import app.state.AppState;

import com.quavovex.bisoftsuite.camera.CameraModeActivity;

public final class CameraModeTask implements Runnable {
	public final int mode;
	public final CameraModeActivity activity;

	public CameraModeTask(CameraModeActivity CameraModeActivity2, int i) {
		this.mode = i;
		this.activity = CameraModeActivity2;
	}

	@Override
	public final void run() {
		CameraModeActivity CameraModeActivity2 = this.activity;
		switch (this.mode) {
			case 0:
				CameraModeActivity2.sendBytes(new byte[]{});
				return;
			case 1:
				CameraModeActivity2.sendBytes(new byte[]{});
				return;
			case 2:
				CameraModeActivity2.sendBytes(new byte[]{});
				return;
			case 3:
				// Both board groups act the same way and send only while connected. Any board type
				// outside the four sends nothing, even when connected.
				if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
					if (AppState.bluetoothConnected) {
						CameraModeActivity2.sendBytes(new byte[]{});
						return;
					}
					return;
				} else if (AppContext.getInstance().boardType != BoardType.QUAVOVEX_HUMANOID && AppContext.getInstance().boardType != BoardType.QUAVOVEX_CRAWLEE) {
					return;
				} else {
					if (AppState.bluetoothConnected) {
						CameraModeActivity2.sendBytes(new byte[]{});
						return;
					}
					return;
				}
			default:
				CameraModeActivity2.sendBytes(new byte[]{});
				return;
		}
	}
}
