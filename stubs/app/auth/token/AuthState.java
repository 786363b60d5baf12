package app.auth.token;

// Stand-in for Firebase auth's phone-verification state handed to the reCAPTCHA fallback.
public class AuthState {
}
