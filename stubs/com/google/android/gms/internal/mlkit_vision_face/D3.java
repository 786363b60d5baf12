package com.google.android.gms.internal.mlkit_vision_face;

// ML Kit face's model type under its shrunk name.
public enum D3 {
    TYPE_THIN,
    TYPE_THICK
}
