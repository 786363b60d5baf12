package org.tensorflow.lite.task.vision.core;

import org.tensorflow.lite.task.vision.detector.Detection;

import java.util.ArrayList;
import java.util.List;

/**
 * TensorFlow Lite stand-in (no inference on this JVM): b runs a vision task on an image. Nothing
 * is detected here: the result is what a test put into detectionsInNextImage before the image went
 * in (each list serves one image, then it is empty again), else nothing. The app never sets it.
 */
public abstract class BaseVisionTaskApi {

    // test hook: the detections the next image holds
    public static final List<Detection> detectionsInNextImage = new ArrayList<>();

    public static List<Detection> b(Object inferenceCall, Object image, Object options) {
        synchronized (detectionsInNextImage) {
            List<Detection> detections = new ArrayList<>(detectionsInNextImage);
            detectionsInNextImage.clear();
            return detections;
        }
    }
}
