/*
 * Gathers fixed camera setup: a 320 by 240 preview size and settings built with false, both static
 * and shared.
 */
package app.camera3;

import android.util.Size;

import app.camera.CameraBackend;
import app.camera.ServiceLocator;

import app.settings.CameraSettings;

public final class CameraHolder {

    public static final Size previewSize = new Size(320, 240);

    public static final CameraSettings options = new CameraSettings(false);

    /**
     * Fetched from the service locator and cast, once for each holder instance.
     */
    public final CameraBackend cameraService =
            (CameraBackend) ServiceLocator.instance.get(CameraBackend.class);

}
