package com.google.android.gms.internal.mlkit_vision_face;

import androidx.camera.camera2.internal.compat.f_2;

import cameracore.CameraNotAvailableException;

// CameraX's CameraUnavailableExceptionHelper under a shrunk name: a turns a camera access error into the unavailable error.
public final class n0_2 {

    public static CameraNotAvailableException a(f_2 e) {
        // Passes the reason through unchanged, where CameraX maps each access reason to its own
        // error code.
        return new CameraNotAvailableException(e.reason, e);
    }
}
