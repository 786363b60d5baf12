package com.firebase.ui.auth.ui.idp;

import android.content.Intent;



import A2.d_2;
import M2.c;

// FirebaseUI's AuthMethodPickerActivity (stand-in, no auth server): A the flow's parameters, d1 the provider handler; z finishes with a result.
public class AuthMethodPickerActivity extends e.i_2 {
    public static int i1;

    public final c d1 = new c();
    public d_2 flowParams = new d_2("[DEFAULT]");

    public d_2 A() {
        return flowParams;
    }

    public void z(Intent data, int resultCode) {
        setResult(resultCode, data);
        finish();
    }
}
