package com.quavovex.bisoftsuite.fragments;

import android.hardware.Camera;

public final class SizePair {

    public final camera.FrameSize previewSize;

    public final camera.FrameSize pictureSize;

    /**
     * Only the picture size may be null. The preview size is read directly.
     */
    public SizePair(Camera.Size sizePreview, Camera.Size sizePicture) {
        this.previewSize = new camera.FrameSize(sizePreview.width, sizePreview.height);
        // A missing picture size stays null.
        this.pictureSize = sizePicture != null ? new camera.FrameSize(sizePicture.width, sizePicture.height) : null;
    }

    public SizePair(camera.FrameSize sizePreview, camera.FrameSize sizePicture) {
        this.previewSize = sizePreview;
        this.pictureSize = sizePicture;
    }
}
