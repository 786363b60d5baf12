package com.firebase.ui.auth.ui.email;

import android.content.Context;

import androidx.fragment.app.m_2;

// FirebaseUI's e-mail entry fragment (stand-in, no auth server): host is the screen it sits in.
public class EmailFragment extends m_2 {
    public Object host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = getActivity();
    }
}
