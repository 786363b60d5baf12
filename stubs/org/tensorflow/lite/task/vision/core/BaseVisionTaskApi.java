package org.tensorflow.lite.task.vision.core;

import org.tensorflow.lite.task.vision.detector.Detection;

import java.util.ArrayList;
import java.util.List;

// TensorFlow Lite stand-in (no inference on this JVM): b runs a vision task on an image; it finds nothing.
public abstract class BaseVisionTaskApi {

    public static List<Detection> b(Object inferenceCall, Object image, Object options) {
        return new ArrayList<>();
    }
}
