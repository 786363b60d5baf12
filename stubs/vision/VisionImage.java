package vision;

import android.media.Image;

import com.google.mlkit.vision.common.InputImage;

// ML Kit's InputImage under the name the camera analyzer uses; fromImage wraps a camera image.
public class VisionImage extends InputImage {

    protected VisionImage(Image image, int rotationDegrees) {
        super(null, null, image, image.getWidth(), image.getHeight(), rotationDegrees, image.getFormat());
    }

    public static VisionImage fromImage(Image image, int rotationDegrees) {
        // Any rotation is accepted here; ML Kit's fromMediaImage rejects anything other than 0,
        // 90, 180 or 270.
        return new VisionImage(image, rotationDegrees);
    }
}
