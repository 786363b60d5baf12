package M2;

import android.app.Activity;

// FirebaseUI's provider sign-in handler under its shrunk name (stand-in, no provider here): h records the request and signs nobody in.
public class c {
    public String appName;
    public String provider;

    public void h(String appName, Activity activity, String provider) {
        this.appName = appName;
        this.provider = provider;
    }
}
