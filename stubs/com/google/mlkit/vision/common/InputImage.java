package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

// ML Kit stand-in (no ML Kit on this JVM): an image to detect in, from a buffer, a bitmap or a camera image.
public class InputImage {

    public static final int IMAGE_FORMAT_NV21 = 17;
    public static final int IMAGE_FORMAT_YV12 = 842094169;
    public static final int IMAGE_FORMAT_BITMAP = -1;

    public final ByteBuffer byteBuffer;
    public final Bitmap bitmap;
    public final Image mediaImage;
    public final int width;
    public final int height;
    public final int rotationDegrees;
    public final int format;

    protected InputImage(ByteBuffer byteBuffer, Bitmap bitmap, Image mediaImage, int width, int height, int rotationDegrees, int format) {
        this.byteBuffer = byteBuffer;
        this.bitmap = bitmap;
        this.mediaImage = mediaImage;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.format = format;
    }

    public static InputImage fromByteBuffer(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        // Accepts any format and rotation, where ML Kit throws IllegalArgumentException unless the
        // format is NV21 or YV12 and the rotation is 0, 90, 180 or 270.
        return new InputImage(buffer, null, null, width, height, rotationDegrees, format);
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(null, bitmap, null, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees, IMAGE_FORMAT_BITMAP);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
