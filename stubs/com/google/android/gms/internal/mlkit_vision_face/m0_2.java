package com.google.android.gms.internal.mlkit_vision_face;

import android.hardware.camera2.CameraCharacteristics;

import java.util.List;

import androidx.camera.camera2.internal.compat.f_2;
import androidx.camera.camera2.internal.compat.z_2;

// CameraX's CameraSelectionOptimizer under a shrunk name: a names the camera that need not be opened to find the
// requested lens (with cameras "0" and "1": "1" when "0" already faces back, "0" when "1" already faces front), else null.
public final class m0_2 {

    public static String a(z_2 manager, Object lensFacing, List ids) throws f_2 {
        if (!(lensFacing instanceof Integer) || !ids.contains("0") || !ids.contains("1")) {
            return null;
        }
        int facing = (Integer) lensFacing;
        if (facing == 1) {
            Object zero = manager.b("0").a(CameraCharacteristics.LENS_FACING);
            if (zero != null && (Integer) zero == CameraCharacteristics.LENS_FACING_BACK) {
                return "1";
            }
        } else if (facing == 0) {
            Object one = manager.b("1").a(CameraCharacteristics.LENS_FACING);
            if (one != null && (Integer) one == CameraCharacteristics.LENS_FACING_FRONT) {
                return "0";
            }
        }
        return null;
    }
}
