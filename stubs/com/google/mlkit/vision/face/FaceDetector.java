package com.google.mlkit.vision.face;

import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

import tasks.LocationTask;
import vision.DetectorOptions;

/**
 * ML Kit stand-in (face detection cannot run on this JVM): process gives a finished task whose
 * result is the list of faces found, which here is always empty; after close it fails.
 */
public class FaceDetector implements AutoCloseable {

    public final DetectorOptions options;
    public boolean closed;

    public FaceDetector(DetectorOptions options) {
        this.options = options;
    }

    public LocationTask process(InputImage image) {
        LocationTask task = new LocationTask();
        if (closed) {
            task.setException(new IllegalStateException("This detector is already closed!"));
        } else {
            List<Face> faces = new ArrayList<>();
            task.setResult(faces);
        }
        return task;
    }

    @Override
    public void close() {
        closed = true;
    }
}
