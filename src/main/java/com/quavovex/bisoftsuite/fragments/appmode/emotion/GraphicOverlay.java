/*
 * Draws bitmaps over the camera preview and keeps a matrix that maps source image coordinates onto
 * this view. setImageSourceInfo records the image size and the mirror flag and marks the matrix
 * dirty. onDraw rebuilds the matrix under the same lock when it is dirty, then draws each entry in
 * graphics. The lock guards the size fields and the list, and the setters repaint through
 * postInvalidate, which Android allows from any thread.
 */
package com.quavovex.bisoftsuite.fragments.appmode.emotion;

import F3.K_2;

import listeners.LayoutChangeListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import app.emotion.callbacks.OverlayBitmap;

import java.util.ArrayList;
import java.util.Iterator;

public class GraphicOverlay extends View {
    public int imageWidth;
    public int imageHeight;
    public boolean mirrored;
    public final Object lock;
    /**
     * Holds OverlayBitmap entries; onDraw reads it and clear empties it, both while holding lock.
     */
    public final ArrayList graphics;
    public final Matrix transformMatrix;
    public float scale;
    /**
     * Starts true and is set again by each setImageSourceInfo call, so the matrix is rebuilt on
     * the next draw after any size or mirror change.
     */
    public boolean transformDirty;
    public float offsetX;
    public float offsetY;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        lock = new Object();
        graphics = new ArrayList();
        transformMatrix = new Matrix();
        this.scale = 1.0f;
        this.transformDirty = true;
        addOnLayoutChangeListener(new LayoutChangeListener(this,1));
    }

    public final void  clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public final void setImageSourceInfo(int i, int i2, boolean z) {
        K_2.j("image width must be positive", i > 0);
        K_2.j("image height must be positive", i2 > 0);
        synchronized (lock) {
            imageWidth = i;
            imageHeight = i2;
            mirrored = z;
            transformDirty = true;
        }
        postInvalidate();
    }

    /**
     * Fits the image so it fills the view, like a centre crop: the scale comes from the side that
     * fills first, and the other axis is shifted by half its overflow.
     */
    public final void updateTransformation() {
        if (transformDirty) {
            // While either image size is zero, transformDirty stays true, so a later draw tries
            // again.
            if (imageWidth > 0 && imageHeight > 0) {
                float width = ((float) getWidth()) / ((float) getHeight());
                float f = ((float) imageWidth) / ((float) imageHeight);
                offsetX = 0.0f;
                offsetY = 0.0f;
                // Example: a 1080x1920 view (ratio 0.5625) and a 480x640 image (ratio 0.75) take
                // the else branch, giving scale 1920/640 = 3 and offsetX (1920*0.75 - 1080)/2 =
                // 180.
                if (width > f) {
                    scale = ((float) getWidth()) / ((float) imageWidth);
                    offsetY = ((((float) getWidth()) / f) - ((float) getHeight())) / 2.0f;
                } else {
                    scale = ((float) getHeight()) / ((float) imageHeight);
                    offsetX = ((((float) getHeight()) * f) - ((float) getWidth())) / 2.0f;
                }
                transformMatrix.reset();
                transformMatrix.setScale(this.scale, this.scale);
                // The offsets are subtracted so the overflow is cut equally from both sides.
                transformMatrix.postTranslate(-this.offsetX, -this.offsetY);
                if (mirrored) {
                    // The mirror flips around the view's vertical centre line after scaling and
                    // cropping, so front-camera drawings match the preview.
                    transformMatrix.postScale(-1.0f, 1.0f, ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f);
                }
                transformDirty = false;
            }
        }
    }
    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            updateTransformation();
            Iterator it = graphics.iterator();
            while (it.hasNext()) {
                OverlayBitmap bitmap = (OverlayBitmap) it.next();
                // Each bitmap is drawn with the matrix of the overlay stored in its entry; that is
                // the matrix just rebuilt only when the entry points to this view.
                Matrix matrix = bitmap.overlay.transformMatrix;
                canvas.drawBitmap(bitmap.bitmap, matrix, null);
            }
        }
    }
}
