package authconfig;

import android.content.Context;

// Stand-in for Firebase auth's client config: the context, the Firebase app and the API key its calls use.
public final class AuthClientConfig {
    public final Context context;
    public final Object app;
    public final String apiKey;

    public AuthClientConfig(Context context, Object app, String apiKey) {
        this.context = context;
        this.app = app;
        this.apiKey = apiKey;
    }
}
