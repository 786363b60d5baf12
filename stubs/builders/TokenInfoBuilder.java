package builders;

import registration.RegistrationStatus;
import registration.TokenInfo;

// Stand-in for Firebase installations' entry builder.
public final class TokenInfoBuilder {
    public String token;
    public RegistrationStatus status;
    public String authToken;
    public String refreshToken;
    public Long expiresInSecs;
    public Long tokenCreationEpochInSecs;
    public String fisError;

    public void setRegistrationStatus(RegistrationStatus status) {
        this.status = status;
    }

    /**
     * Unset fields stay null here, while Firebase's builder rejects a missing status.
     */
    public TokenInfo build() {
        return new TokenInfo(token, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
    }
}
