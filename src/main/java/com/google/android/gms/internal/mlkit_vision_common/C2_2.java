/*
 * Robot link that adds a read request and two kinds of writes to E2_2's connect and disconnect.
 * The static field a holds the link in use, and c builds a Bluetooth LE one.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.content.Context;

import app.model.BleManager;

/**
 * The link to the robot. a holds the link that is connected now; c makes a new one for a screen.
 */
public abstract class C2_2 extends E2_2 {

    public static C2_2 a;

    // Makes a Bluetooth LE link for the given screen; null without a context.
    public static C2_2 c(Context context) {
        // Without a context no link is made, so callers must handle null.
        if (context == null) {
            return null;
        }
        return new BleManager(context);
    }

    // Requests a read.
    public abstract void d();

    // Sends with a response.
    public abstract boolean e(byte[] data);

    // Sends without a response.
    public abstract boolean f(byte[] data);
}
