package org.tensorflow.lite.task.vision.detector;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * TensorFlow Lite stand-in (no inference on this JVM): the object detector of a model in the app's
 * assets. Opening fails with IOException when the model is not there; detecting finds nothing.
 */
public final class ObjectDetector {

    public final String modelFile;

    private ObjectDetector(String modelFile) {
        this.modelFile = modelFile;
    }

    public static ObjectDetector createFromFile(Context context, String modelFile) throws IOException {
        try (InputStream in = context.getAssets().open(modelFile)) {
            return new ObjectDetector(modelFile);
        }
    }
}
