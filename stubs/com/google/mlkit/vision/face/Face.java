package com.google.mlkit.vision.face;

import android.graphics.Rect;

// ML Kit stand-in: a detected face, its box and tracking id.
public class Face {

    public final Rect boundingBox;
    public final Integer trackingId;

    public Face(Rect boundingBox, Integer trackingId) {
        this.boundingBox = boundingBox;
        this.trackingId = trackingId;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public Integer getTrackingId() {
        return trackingId;
    }
}
