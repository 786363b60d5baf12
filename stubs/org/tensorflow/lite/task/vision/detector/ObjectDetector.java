package org.tensorflow.lite.task.vision.detector;

import android.content.Context;

import java.io.IOException;

/**
 * TensorFlow Lite stand-in (no inference on this JVM): the object detector of a model file. It
 * runs no model, so it neither opens nor needs the file; what it finds is what a test put into
 * BaseVisionTaskApi.detectionsInNextImage.
 */
public final class ObjectDetector {

    public final String modelFile;

    private ObjectDetector(String modelFile) {
        this.modelFile = modelFile;
    }

    public static ObjectDetector createFromFile(Context context, String modelFile) throws IOException {
        // Never throws, even for a missing file, unlike TensorFlow Lite's factory, which loads the
        // model and throws IOException when it cannot.
        return new ObjectDetector(modelFile);
    }
}
