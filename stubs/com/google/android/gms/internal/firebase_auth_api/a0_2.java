package com.google.android.gms.internal.firebase_auth_api;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

/**
 * Tink's keyset manager, handle and writer under one shrunk name (stand-in, no keys here): y the
 * manager, m its handle, i the decrypting primitive, g the public handle, k writes it (nothing).
 */
public class a0_2 {
    public a0_2 y;
    public final OutputStream out;
    public final int kind;

    public a0_2() {
        this.y = this;
        this.out = null;
        this.kind = 0;
    }

    public a0_2(OutputStream out, int kind) {
        this.y = this;
        this.out = out;
        this.kind = kind;
    }

    public a0_2 m() {
        return this;
    }

    public Object i() {
        return new N0_2();
    }

    public a0_2 g() {
        return this;
    }

    public void k(a0_2 writer) throws GeneralSecurityException, IOException {
        writer.out.flush();
    }
}
