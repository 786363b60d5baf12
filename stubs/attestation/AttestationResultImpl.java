package attestation;

import safetynet.AttestationPayload;

// Stand-in for SafetyNet's attestation result: payload the attestation data.
public class AttestationResultImpl {
    public AttestationPayload payload;
}
