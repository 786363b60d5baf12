/*
 * Turns the face detection result of one camera frame into a recognition request on
 * DetectionActivity. Only the first face is used: the frame is rotated and mirrored upright, cut
 * to that face's box, scaled, kept as lastBitmap and then recognised.
 */
package support;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.Image;

import androidx.camera.camera2.internal.compat.SharedCallback;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.face.Face;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionActivity;
import com.quavovex.bisoftsuite.fragments.appmode.FaceCaptureListener;

import java.util.List;

import tasks.SuccessListener;

/**
 * Success listener of DetectionActivity's face detection on one live camera frame (kind 28): the
 * first face found is cut out of the upright frame, scaled and handed to recognizeFace. The frame
 * itself is closed by the complete listener.
 */
public final class AppContext implements SuccessListener {
    public final SharedCallback owner;
    public final Image image;
    public final ImageProxy frame;
    public final int kind;

    public AppContext(SharedCallback owner, Image image, ImageProxy frame, int kind) {
        this.owner = owner;
        this.image = image;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        DetectionActivity activity = (DetectionActivity) owner.y;
        List faces = (List) result;
        // hasFace is the screen's stopped flag (set by its stop arrow), not this frame's face
        if (activity.hasFace || faces == null || faces.isEmpty() || image == null) {
            return;
        }
        Face face = (Face) faces.get(0);
        // The front camera (lens facing 0) gives a mirrored picture.
        Bitmap upright = DetectionActivity.rotateAndFlip(FaceCaptureListener.toBitmap(image),
                frame.getImageInfo().getRotationDegrees(), activity.lensFacing == 0);
        // lastBitmap is assigned before recognizeFace runs, so the bitmap being recognised is also
        // the one the activity holds afterwards.
        activity.lastBitmap = activity.scaleBitmap(DetectionActivity.cropBitmap(upright, new RectF(face.getBoundingBox())));
        activity.recognizeFace(activity.lastBitmap);
    }
}
