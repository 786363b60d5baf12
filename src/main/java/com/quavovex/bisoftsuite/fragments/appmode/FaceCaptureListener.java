/*
 * Turns one detection result into FaceEnterActivity's captured face, and converts camera YUV
 * frames to bitmaps for both face screens. onSuccess takes the first face and builds an upright
 * bitmap with toBitmap and DetectionActivity.rotateAndFlip, using the frame's rotation and the
 * activity's mirrored flag. It then crops that bitmap to the face's bounding box. capturedBitmap
 * is always overwritten, with null when no face is found.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.Image;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.face.Face;

import java.nio.ByteBuffer;
import java.util.List;

import tasks.SuccessListener;

/**
 * Success listener of FaceEnterActivity's face detection on one camera frame: the first face found
 * is cut out of the upright frame and kept as the activity's captured bitmap; with no face it is
 * cleared. The frame itself is closed by the complete listener.
 */
public final class FaceCaptureListener implements SuccessListener {
    public final FaceEnterActivity activity;
    public final Image image;
    public final ImageProxy frame;

    public FaceCaptureListener(FaceEnterActivity activity, Image image, ImageProxy frame) {
        this.activity = activity;
        this.image = image;
        this.frame = frame;
    }

    @Override
    public final void onSuccess(Object result) {
        List faces = (List) result;
        // Clearing when there is no face means the capture button never gets a face that has
        // already left the view.
        if (faces == null || faces.isEmpty() || image == null) {
            activity.capturedBitmap = null;
            return;
        }
        Face face = (Face) faces.get(0);
        Bitmap upright = DetectionActivity.rotateAndFlip(toBitmap(image),
                frame.getImageInfo().getRotationDegrees(), activity.mirrored);
        activity.capturedBitmap = DetectionActivity.cropBitmap(upright, new RectF(face.getBoundingBox()));
    }

    // A YUV_420_888 frame as an ARGB bitmap; the chroma planes are sampled at half resolution.
    public static Bitmap toBitmap(Image image) {
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer yPlane = planes[0].getBuffer();
        ByteBuffer uPlane = planes[1].getBuffer();
        ByteBuffer vPlane = planes[2].getBuffer();
        int width = image.getWidth();
        int height = image.getHeight();
        int yRowStride = planes[0].getRowStride();
        int uvRowStride = planes[1].getRowStride();
        // Only the U plane's strides are read and the same index is used for V, so both chroma
        // planes must share row and pixel stride.
        int uvPixelStride = planes[1].getPixelStride();
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // For row 5, col 7, with uvRowStride 320 and uvPixelStride 2, uvIndex is 2 * 320 +
                // 3 * 2 = 646. Each 2x2 block of luma pixels shares one U and one V sample.
                int uvIndex = (row / 2) * uvRowStride + (col / 2) * uvPixelStride;
                // The & 0xFF turns Java's signed bytes into 0 to 255. The luma index assumes one
                // byte per pixel along a row, and absolute get calls leave the buffer positions
                // unchanged.
                pixels[row * width + col] = ImageUtils.yuvToArgb(yPlane.get(row * yRowStride + col) & 0xFF,
                        uPlane.get(uvIndex) & 0xFF, vPlane.get(uvIndex) & 0xFF);
            }
        }
        // The pixel array is one int per pixel in row-major order, width by height.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
