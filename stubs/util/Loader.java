package util;

import android.content.Context;

// Stand-in for Firebase auth's pending-operation store: cleanup drops the saved state of a finished sign-in.
public final class Loader {

    public static void cleanup(Context context) {
        context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
