package com.firebase.ui.auth.ui.email;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

// FirebaseUI's RecoverPasswordActivity, the password-reset screen (stand-in, no auth server): z finishes with a result.
public class RecoverPasswordActivity extends AppCompatActivity {

    public void z(Intent data, int resultCode) {
        setResult(resultCode, data);
        finish();
    }
}
