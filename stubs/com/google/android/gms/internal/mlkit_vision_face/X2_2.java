package com.google.android.gms.internal.mlkit_vision_face;

// Stand-in for Google sign-in's result reader: takes the account from the result intent's extras, else fails as cancelled.

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.internal.clearcut.m0_2;

import tasks.LocationTask;

/**
 * Stand-in for GoogleSignIn.getSignedInAccountFromIntent (no Google sign-in here): a finished task with
 * the account the result intent carries (m0_2's EXTRA_ fields), or failed with status 12501 (cancelled)
 * when it carries none.
 */
public final class X2_2 {

    public static LocationTask a(Intent data) {
        LocationTask task = new LocationTask();
        if (data == null || data.getStringExtra(m0_2.EXTRA_EMAIL) == null) {
            task.setException(new f_2(new Status(12501, null)));
            return task;
        }
        String photo = data.getStringExtra(m0_2.EXTRA_PHOTO_URL);
        task.setResult(new GoogleSignInAccount(data.getStringExtra(m0_2.EXTRA_ID), data.getStringExtra(m0_2.EXTRA_EMAIL),
                data.getStringExtra(m0_2.EXTRA_DISPLAY_NAME), data.getStringExtra(m0_2.EXTRA_FAMILY_NAME),
                photo == null ? null : Uri.parse(photo)));
        return task;
    }
}
