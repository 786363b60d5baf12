package com.google.mlkit.vision.face.internal;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetector;

import k4.q_2;
import vision.DetectorOptions;

// ML Kit stand-in: the face detector as the shrunk code holds it; b processes an image into a finished task (the faces of FaceDetector.facesInNextImage).
public class FaceDetectorImpl extends FaceDetector {

    public FaceDetectorImpl(DetectorOptions options) {
        super(options);
    }

    public final q_2 b(InputImage image) {
        return (q_2) process(image);
    }
}
