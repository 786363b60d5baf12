package com.google.mlkit.vision.face;

import android.graphics.Rect;

import app.facedata.DetectedFace;

// ML Kit stand-in: a detected face, its box (DetectedFace, the name FaceTaskRunnable reads it under) and tracking id.
public class Face extends DetectedFace {

    public final Integer trackingId;

    public Face(Rect boundingBox, Integer trackingId) {
        super(boundingBox);
        this.trackingId = trackingId;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public Integer getTrackingId() {
        return trackingId;
    }
}
