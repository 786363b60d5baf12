package authrequest;

// Stand-in for Firebase's AuthCredential.
public class LinkCredential {
}
