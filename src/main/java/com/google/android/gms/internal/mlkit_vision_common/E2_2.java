/*
 * Root of the link types; C2_2 adds reads and writes on top of it.
 */
package com.google.android.gms.internal.mlkit_vision_common;

/**
 * A link to a robot: a connects to the device with the given address, b disconnects.
 */
public abstract class E2_2 {

    public abstract boolean a(String address);

    public abstract void b();
}
