/*
 * Loads the detection model from the app assets once, when the object is built, and exposes the
 * resulting detector for callers to run.
 */
package app.appmode.ui;

import android.content.Context;

import org.tensorflow.lite.task.vision.detector.ObjectDetector;

import java.io.IOException;

/**
 * Holds the TensorFlow Lite object detector that DetectionAndTracking runs on each cropped frame.
 */
public final class Detector {
    // The detection model in the app's assets
    public static final String MODEL_FILE = "model.tflite";

    public final ObjectDetector objectDetector;

    /**
     * A model that fails to load surfaces as an IOException from this constructor.
     */
    public Detector(Context context) throws IOException {
        objectDetector = ObjectDetector.createFromFile(context, MODEL_FILE);
    }
}
