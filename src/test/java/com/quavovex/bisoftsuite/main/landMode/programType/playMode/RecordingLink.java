package com.quavovex.bisoftsuite.main.landMode.programType.playMode;

import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import java.util.ArrayList;
import java.util.List;

// Test stand-in for the robot link: records the bytes a screen hands to it.
public class RecordingLink extends C2_2 {
    public final List<byte[]> sent = new ArrayList<>();

    @Override
    public boolean a(String address) {
        return true;
    }

    @Override
    public void b() {
    }

    @Override
    public void d() {
    }

    @Override
    public boolean e(byte[] data) {
        sent.add(data.clone());
        return true;
    }

    @Override
    public boolean f(byte[] data) {
        sent.add(data.clone());
        return true;
    }
}
