package com.google.android.gms.internal.mlkit_vision_common;

import androidx.core.util.DebugUtils;

// AndroidX's DebugUtils under a shrunk name: a appends the object's short class tag (name{hash}).
public final class D3 {

    public static void a(Object object, StringBuilder sb) {
        DebugUtils.buildShortClassTag(object, sb);
    }
}
