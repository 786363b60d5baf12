package com.google.mlkit.vision.face.internal;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetector;

import java.util.ArrayList;

import k4.q_2;
import vision.DetectorOptions;

// ML Kit stand-in: the face detector as the shrunk code holds it; b processes an image into a finished (empty) task.
public class FaceDetectorImpl extends FaceDetector {

    public FaceDetectorImpl(DetectorOptions options) {
        super(options);
    }

    public final q_2 b(InputImage image) {
        q_2 task = new q_2();
        if (closed) {
            task.setException(new IllegalStateException("This detector is already closed!"));
        } else {
            task.setResult(new ArrayList<>());
        }
        return task;
    }
}
