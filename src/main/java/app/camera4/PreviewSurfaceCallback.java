/*
 * Surface lifecycle callback shared by two preview view types. Mode 0 casts the container to the
 * camera CameraSourcePreview, and any other mode casts it to the emotion-fragment
 * CameraSourcePreview. A container of the wrong type for the mode throws ClassCastException. When
 * the surface is created, the callback marks it usable and tries to start the camera source,
 * logging an IOException instead of rethrowing it. When it is destroyed, the callback clears the
 * flag. Size and format changes cause no action.
 */
package app.camera4;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.quavovex.bisoftsuite.camera.CameraSourcePreview;

import java.io.IOException;

public final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
	public final int mode;
	public final ViewGroup container;

	public PreviewSurfaceCallback(ViewGroup viewGroup, int i) {
		this.mode = i;
		this.container = viewGroup;
	}

	private final void ignoreSurfaceEvent(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
	}

	private final void ignoreSurfaceChange(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
	}

	@Override
	public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
		int mode = this.mode;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder surfaceHolder) {
		switch (this.mode) {
			case 0:
				CameraSourcePreview cameraSourcePreview = (CameraSourcePreview) this.container;
				// The flag is set before the start call, so it is already true while startCamera
				// runs.
				cameraSourcePreview.surfaceAvailable = true;
				try {
					cameraSourcePreview.startCamera();
				} catch (IOException e) {
					Log.e("CameraSourcePreview", "Could not start camera source.", e);
				}
				return;
			default:
				com.quavovex.bisoftsuite.fragments.appmode.emotion.CameraSourcePreview cameraSourcePreview2 = (com.quavovex.bisoftsuite.fragments.appmode.emotion.CameraSourcePreview) this.container;
				cameraSourcePreview2.surfaceReady = true;
				try {
					// If the start fails, only a log entry is written and surfaceReady stays true.
					cameraSourcePreview2.startIfReady();
				} catch (IOException e2) {
					Log.e("MIDemoApp:Preview", "Could not start camera source.", e2);
				}
				return;
		}
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// Destruction only clears the flag; this callback does not stop the camera source itself.
		switch (this.mode) {
			case 0:
				((CameraSourcePreview) this.container).surfaceAvailable = false;
				return;
			default:
				((com.quavovex.bisoftsuite.fragments.appmode.emotion.CameraSourcePreview) this.container).surfaceReady = false;
				return;
		}
	}
}
