package com.firebase.ui.auth.ui.email;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

// FirebaseUI's e-mail sign-in screen (stand-in, no auth server): D shows a fragment, z finishes with a result.
public class EmailActivity extends AppCompatActivity {

    public void D(Fragment fragment, String tag, boolean withTransition, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (withTransition) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        // Always uses the window's content view; FirebaseUI's version replaces into a container id
        // passed in.
        transaction.replace(android.R.id.content, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void z(Intent data, int resultCode) {
        setResult(resultCode, data);
        finish();
    }
}
