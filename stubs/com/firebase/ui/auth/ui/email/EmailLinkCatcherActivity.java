package com.firebase.ui.auth.ui.email;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

// FirebaseUI's EmailLinkCatcherActivity, the e-mail link screen (stand-in, no auth server): z finishes with a result.
public class EmailLinkCatcherActivity extends AppCompatActivity {

    public void z(Intent data, int resultCode) {
        setResult(resultCode, data);
        finish();
    }
}
