package app.camerax;

// Stand-in for a CameraX observable's observer handle.
public class ObserverHandle {
}
