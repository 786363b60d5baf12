package com.google.android.gms.internal.firebase_auth_api;

// Tink's hybrid key templates under their shrunk name (stand-in): a names the ECIES P-256 template.
public final class A1 {
    public static final String a = "ECIES_P256_HKDF_HMAC_SHA256_AES128_GCM";
}
