package com.firebase.ui.auth.ui.email;

import androidx.fragment.app.m_2;

// FirebaseUI's "trouble signing in" fragment (stand-in, no auth server); its e-mail comes in the arguments ("extra_email").
public class TroubleSigningInFragment extends m_2 {
}
