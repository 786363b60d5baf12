package com.google.android.gms.internal.mlkit_vision_common;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import vision.DetectorOptions;

// ML Kit's FaceDetection.getClient under its shrunk name.
public final class F_2 {

    public static FaceDetectorImpl a(DetectorOptions options) {
        return new FaceDetectorImpl(options);
    }
}
