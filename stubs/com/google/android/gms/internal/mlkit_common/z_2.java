package com.google.android.gms.internal.mlkit_common;

import android.util.Log;

import tasks.FailureListener;

// A shrunk ML Kit failure listener: logs the failed detection under its kind.
public final class z_2 implements FailureListener {
    public final int kind;

    public z_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("MLKit", "Detection failed (" + kind + ")", e);
    }
}
