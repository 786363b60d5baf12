package N5;

import vision.DetectorOptions;

// ML Kit's FaceDetectorOptions under its shrunk name.
public class d_2 extends DetectorOptions {

    public d_2(int landmarkMode, int classificationMode, int contourMode, int performanceMode,
            boolean trackingEnabled, float minFaceSize) {
        super(landmarkMode, classificationMode, contourMode, performanceMode, trackingEnabled, minFaceSize);
    }
}
