/*
 * Recomputes the shared MultiBoxTracker's frame-to-screen matrix for the canvas it is given, and
 * OverlayView calls it on every draw. It locks the tracker, so frame size, sensor orientation and
 * the matrix are read and written together. When the orientation is 90 or 270 degrees it swaps the
 * frame's width and height, then scales the frame to fit inside the canvas while keeping its
 * aspect ratio.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.graphics.Canvas;

import app.appmode.ui.MultiBoxTracker;

public final class FrameTransformer {
    public final DetectionAndTracking tracker;

    public FrameTransformer(DetectionAndTracking detectionAndTracking) {
        super();
        this.tracker = detectionAndTracking;
    }

    public final void drawOn(Canvas canvas) {
        MultiBoxTracker multitracker = tracker.tracker;
        synchronized(multitracker) {
            int targetWidth;
            float heightScale;
            int rotationViewAngle = multitracker.sensorOrientation % 180;
            boolean rotated = rotationViewAngle == 90;

            heightScale = rotated ? multitracker.frameWidth : multitracker.frameHeight;
            int widthDivisor = rotated ? multitracker.frameHeight : multitracker.frameWidth;
            // One scale for both axes: the smaller of the two fits. For example, a 640x480 frame
            // at orientation 90 on a 1080x1920 canvas gives min(1920/640, 1080/480) = min(3.0,
            // 2.25) = 2.25.
            heightScale = Math.min((float)canvas.getHeight() / (float)heightScale, (float)canvas.getWidth() / (float)widthDivisor);
            targetWidth = multitracker.frameWidth;
            if (rotated) {
                targetWidth = multitracker.frameHeight;
            }

            int scaledWidth = (int)((float)targetWidth * heightScale);
            if (rotated) {
                targetWidth = multitracker.frameWidth;
            } else {
                targetWidth = multitracker.frameHeight;
            }

            // Continuing the example, the target is 480*2.25 = 1080 wide and 640*2.25 = 1440 high,
            // which fits the 1080-wide canvas.
            int targetHeightNew = (int)((float)targetWidth * heightScale);
            // The matrix is replaced while the lock is still held, so code locking the same
            // tracker never sees it paired with a different frame size or orientation.
            multitracker.frameToScreenMatrix = ImageUtils.rotatedScaleMatrix(multitracker.frameWidth, multitracker.frameHeight, scaledWidth, targetHeightNew, multitracker.sensorOrientation);
        }
    }
}
