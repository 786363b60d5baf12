package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

// Tink's HybridDecrypt under its shrunk name (stand-in, no keys here): a refuses to decrypt.
public class N0_2 {

    public byte[] a(byte[] ciphertext) throws GeneralSecurityException {
        throw new GeneralSecurityException("no hybrid key available");
    }
}
