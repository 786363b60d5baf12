package androidx.camera.core;

import android.media.Image;

import w.S_2;

// CameraX stand-in: one camera frame (w.S_2 is its closeable side as the shrunk code holds it).
public interface ImageProxy extends S_2 {

    int getWidth();

    int getHeight();

    int getFormat();

    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
