package com.google.mlkit.vision.face;

import vision.DetectorOptions;

// ML Kit stand-in: makes face detectors.
public final class FaceDetection {

    public static FaceDetector getClient() {
        return new FaceDetector(new DetectorOptions(1, 1, 1, 1, false, 0.1f));
    }

    public static FaceDetector getClient(DetectorOptions options) {
        return new FaceDetector(options);
    }
}
