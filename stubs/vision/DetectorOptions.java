package vision;

/**
 * ML Kit stand-in: the face detector's options (FaceDetectorOptions): performance mode, landmark,
 * classification and contour modes, tracking, smallest face size.
 */
public class DetectorOptions {

    public final int performanceMode;
    public final int landmarkMode;
    public final int classificationMode;
    public final int contourMode;
    public final boolean trackingEnabled;
    public final float minFaceSize;

    public DetectorOptions(int landmarkMode, int classificationMode, int contourMode, int performanceMode,
            boolean trackingEnabled, float minFaceSize) {
        this.landmarkMode = landmarkMode;
        this.classificationMode = classificationMode;
        this.contourMode = contourMode;
        this.performanceMode = performanceMode;
        this.trackingEnabled = trackingEnabled;
        this.minFaceSize = minFaceSize;
    }
}
