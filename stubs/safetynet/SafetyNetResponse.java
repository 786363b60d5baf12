package safetynet;

// Stand-in for SafetyNet's AttestationResponse: result holds the attestation result.
public class SafetyNetResponse {
    public Object result;
}
