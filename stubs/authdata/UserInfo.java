package authdata;

import android.net.Uri;

// Stand-in for FirebaseUI's data.model.User: name and photo from sign-in.
public final class UserInfo {
    public String displayName;
    public Uri photoUri;
}
