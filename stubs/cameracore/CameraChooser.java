package cameracore;

import android.hardware.camera2.CameraCharacteristics;

import java.util.ArrayList;
import java.util.List;

import camera.CameraDetails;

// Stand-in for CameraX's CameraSelector: the lens facing it asks for (null for any) and the cameras that face that way.
public class CameraChooser {
    public final Integer lensFacing;

    public CameraChooser(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    public Object getCriteria() {
        return lensFacing;
    }

    public List filter(List cameras) {
        List<Object> result = new ArrayList<>();
        for (Object camera : cameras) {
            if (lensFacing == null) {
                result.add(camera);
                continue;
            }
            CameraDetails details = (CameraDetails) camera;
            try {
                Object facing = details.manager.b(details.cameraId).a(CameraCharacteristics.LENS_FACING);
                if (lensFacing.equals(facing)) {
                    result.add(camera);
                }
            } catch (androidx.camera.camera2.internal.compat.f_2 e) {
                // a camera that can't be read is left out
            }
        }
        return result;
    }
}
