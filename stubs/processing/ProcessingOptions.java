package processing;

import android.graphics.Rect;

// Stand-in for TensorFlow Lite's ImageProcessingOptions: the region of interest (empty: the whole image) and the orientation.
public final class ProcessingOptions {
    public static final Rect defaultRoi = new Rect();
    public static final ImageOrientation defaultOrientation = ImageOrientation.TOP_LEFT;
    public final Rect roi;
    public final ImageOrientation orientation;

    public ProcessingOptions(Rect roi, ImageOrientation orientation) {
        this.roi = roi;
        this.orientation = orientation;
    }
}
