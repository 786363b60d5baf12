/*
 * Converts camera frames from YUV to ARGB pixels and builds the matrix that rotates and scales a
 * frame to a target size. nv21ToArgb gives each pixel's luma and chroma samples to yuvToArgb,
 * which works in integer fixed point. rotatedScaleMatrix stands apart from both.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.graphics.Matrix;

import java.nio.ByteBuffer;

import java.util.ArrayList;

public abstract class ImageUtils {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new ArrayList<>();
    }

    // Converts one YUV sample to an opaque ARGB pixel using fixed-point arithmetic
    public static int yuvToArgb(int y, int u, int v) {
        // Inputs are 0..255 samples. The products carry 10 fractional bits, and clamping to
        // 0x3FFFF keeps 8 integer bits per channel.
        y -= 16;
        u -= 128;
        v -= 128;
        if (y < 0) {
            y = 0;
        }
        y *= 1192;
        int r = y + v * 1634;
        int g = y - v * 833 - u * 400;
        int b = y + u * 2066;
        if (r > 0x3FFFF) {
            r = 0x3FFFF;
        }
        else if (r < 0) {
            r = 0;
        }

        if (g > 0x3FFFF) {
            g = 0x3FFFF;
        }
        else if (g < 0) {
            g = 0;
        }

        if (b > 0x3FFFF) {
            b = 0x3FFFF;
        }
        else if (b < 0) {
            b = 0;
        }

        // Shifts of 6, -2 and -10 move each channel's top 8 bits to bits 16, 8 and 0 under full
        // alpha. Example: y=235, u=v=128 gives 219*1192=261048 for each channel, and
        // 261048>>10=254, so the result is 0xFFFEFEFE; y=16 gives opaque black.
        return -16777216 | r << 6 & 0xFF0000 | g >> 2 & 0xFF00 | b >> 10 & 0xFF;
    }

    // An NV21 frame (the Y plane, then V and U interleaved for each 2x2 block) into ARGB pixels
    public static void nv21ToArgb(ByteBuffer nv21, int width, int height, int[] out) {
        // The buffer needs width*height*3/2 bytes and out needs width*height entries. Chroma
        // starts after the luma plane, and each chroma row of width bytes serves two luma rows.
        int frameSize = width * height;
        for (int row = 0; row < height; row++) {
            int uvRow = frameSize + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                // col & ~1 rounds down to even, so two neighbouring pixels share one V,U pair.
                // Example: width 4, row 3, col 1 gives uvIndex 16+4=20, with V at 20 and U at 21.
                int uvIndex = uvRow + (col & ~1);
                out[row * width + col] = yuvToArgb(nv21.get(row * width + col) & 0xff,
                        nv21.get(uvIndex + 1) & 0xff, nv21.get(uvIndex) & 0xff);
            }
        }
    }

    public static Matrix rotatedScaleMatrix(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int rotDegrees) {
        Matrix matrix = new Matrix();
        if (rotDegrees != 0) {
            // Moving the source centre to the origin makes the rotation turn about the centre.
            matrix.postTranslate(((float) (-srcWidth)) / 2.0f, ((float) (-srcHeight)) / 2.0f);
            matrix.postRotate(((float) rotDegrees));
        }

        // A rotation by 90 or 270 degrees swaps width and height
        boolean transpose = (Math.abs(rotDegrees) + 90) % 180 == 0;
        int inWidth = transpose ? srcHeight : srcWidth;
        int inHeight = transpose ? srcWidth : srcHeight;

        // Example: 640x480 rotated 90 into 480x640 needs no scale, while rotated 90 into 240x320
        // it scales by 0.5 on both axes.
        if (inWidth != dstWidth || inHeight != dstHeight) {
            matrix.postScale(((float) dstWidth) / ((float) inWidth), ((float) dstHeight) / ((float) inHeight));
        }

        if (rotDegrees != 0) {
            // Places the rotated image's centre at the target centre. Without a rotation there is
            // no translation, and the scale acts from the top-left corner.
            matrix.postTranslate(((float) dstWidth) / 2.0f, ((float) dstHeight) / 2.0f);
        }

        return matrix;
    }
}
