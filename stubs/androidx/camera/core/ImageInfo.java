package androidx.camera.core;

// CameraX stand-in: a frame's information.
public interface ImageInfo {

    int getRotationDegrees();

    long getTimestamp();
}
