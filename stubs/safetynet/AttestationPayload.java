package safetynet;

// Stand-in for SafetyNet's attestation data: the signed JWS result.
public class AttestationPayload {
    public String jwsResult;
}
