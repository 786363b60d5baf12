package credentials;

// Stand-in for Firebase's AuthCredential: the provider a credential is for.
public class AuthCredential {
    public String provider;
}
