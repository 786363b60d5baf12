package com.google.android.gms.internal.mlkit_vision_face;

// ML Kit face's telemetry event names under their shrunk name.
public enum F3_2 {
    ON_DEVICE_FACE_CLOSE
}
