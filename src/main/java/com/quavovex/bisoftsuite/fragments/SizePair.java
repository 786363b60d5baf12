/*
 * Pairs a camera preview size with an optional picture size, both held as android.util.Size.
 */
package com.quavovex.bisoftsuite.fragments;

import android.hardware.Camera;

public final class SizePair {

    public final android.util.Size previewSize;

    public final android.util.Size pictureSize;

    /**
     * Copies width and height from the old Camera.Size; sizePreview must be non-null, while a null
     * sizePicture leaves pictureSize null.
     */
    public SizePair(Camera.Size sizePreview, Camera.Size sizePicture) {
        this.previewSize = new android.util.Size(sizePreview.width, sizePreview.height);
        this.pictureSize = sizePicture != null ? new android.util.Size(sizePicture.width, sizePicture.height) : null;
    }

    /**
     * Stores both sizes as given, with no null check.
     */
    public SizePair(android.util.Size sizePreview, android.util.Size sizePicture) {
        this.previewSize = sizePreview;
        this.pictureSize = sizePicture;
    }
}
