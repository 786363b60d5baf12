package com.firebase.ui.auth;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

// FirebaseUI's KickoffActivity, the sign-in entry screen (stand-in, no auth server): z finishes with a result.
public class KickoffActivity extends AppCompatActivity {

    public void z(Intent data, int resultCode) {
        setResult(resultCode, data);
        finish();
    }
}
