package androidx.camera.core.impl;

// CameraX's CameraCaptureResult under its shrunk name: c time stamp, b tags, m/j/q/h the AF, AE, AWB and flash states.
public interface q_2 {
    long c();

    s0_2 b();

    p_2 m();

    o_2 j();

    n q();

    m_2 h();
}
