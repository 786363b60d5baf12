package androidx.camera.core;

// CameraX stand-in: something a camera is bound to (a preview or an analysis).
public abstract class UseCase {
}
