package authdata;

import android.net.Uri;

// Stand-in for FirebaseUI's User: the provider it signed in with, and its e-mail, phone, name and photo.
public final class AuthUser {
    public final String providerId;
    public final String email;
    public final String phoneNumber;
    public final String name;
    public final Uri photoUri;

    public AuthUser(String providerId, String email, String phoneNumber, String name, Uri photoUri) {
        this.providerId = providerId;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.photoUri = photoUri;
    }
}
