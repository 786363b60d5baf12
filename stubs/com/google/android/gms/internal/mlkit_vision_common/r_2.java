package com.google.android.gms.internal.mlkit_vision_common;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

// Material's CornerTreatment under a shrunk name: a draws the corner into the path (nothing by default).
public class r_2 extends CornerTreatment {

    public void a(@NonNull ShapePath shapePath, float interpolation, float size) {
    }

    @Override
    public void getCornerPath(@NonNull ShapePath shapePath, float angle, float interpolation, float radius) {
        a(shapePath, interpolation, radius);
    }
}
