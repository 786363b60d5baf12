package app.auth.token;

// Stand-in for Firebase auth's attestation tokens: the SafetyNet token and the reCAPTCHA token.
public final class BarGraphFragment2 {
    public final String safetyNetToken;
    public final String recaptchaToken;

    public BarGraphFragment2(String safetyNetToken, String recaptchaToken) {
        this.safetyNetToken = safetyNetToken;
        this.recaptchaToken = recaptchaToken;
    }
}
