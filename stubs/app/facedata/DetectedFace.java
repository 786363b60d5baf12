package app.facedata;

import android.graphics.Rect;

// Stand-in for ML Kit's Face: where the face is in the frame.
public class DetectedFace {
    public final Rect boundingBox;

    public DetectedFace(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }
}
