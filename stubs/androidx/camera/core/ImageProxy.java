package androidx.camera.core;

import android.media.Image;

// CameraX stand-in: one camera frame.
public interface ImageProxy extends AutoCloseable {

    int getWidth();

    int getHeight();

    int getFormat();

    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
