package app.auth.token;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;

// Stand-in for Firebase auth's reCAPTCHA fallback (no auth server: the fallback fails).
public final class AccessoriesFragment {
    public static final AccessoriesFragment instance = new AccessoriesFragment();

    /**
     * Opens nothing; Firebase auth's fallback shows a reCAPTCHA page instead.
     */
    public static void startFallback(FirebaseAuth auth, AuthState state, FragmentActivity activity, tasks.AuthCallback callback) {
        callback.onError(new IllegalStateException("reCAPTCHA verification is not available"));
    }
}
