package androidx.camera.core.impl;

// CameraX's DeferrableSurface under its shrunk name.
public class J_2 extends DeferrableSurface {
}
