package com.google.mlkit.vision.face;

import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

import k4.q_2;
import tasks.LocationTask;
import vision.DetectorOptions;

/**
 * ML Kit stand-in (face detection cannot run on this JVM): process gives a finished task (the Tasks
 * API's Task, as the code's listeners take it) whose result is the list of faces found; after close it fails. Nothing is detected here: the faces are
 * those a test put into facesInNextImage before the image went in (each list serves one image,
 * then it is empty again), so the app's own face handling can run. The app never sets it.
 */
public class FaceDetector implements AutoCloseable {

    // test hook: the faces the next processed image holds (by any detector)
    public static final List<Face> facesInNextImage = new ArrayList<>();

    public final DetectorOptions options;
    public boolean closed;

    public FaceDetector(DetectorOptions options) {
        this.options = options;
    }

    public LocationTask process(InputImage image) {
        q_2 task = new q_2();
        if (closed) {
            task.setException(new IllegalStateException("This detector is already closed!"));
        } else {
            task.setResult(takeFaces());
        }
        return task;
    }

    private static List<Face> takeFaces() {
        synchronized (facesInNextImage) {
            List<Face> faces = new ArrayList<>(facesInNextImage);
            facesInNextImage.clear();
            return faces;
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
