package app.auth.model;

// Stand-in for Firebase's user credential handed to a provider callback.
public class UserCredential {
    public Object credential;
}
