package registration;

// Stand-in for Firebase installations' PersistedInstallationEntry: the installation id, its status, tokens and their times.
public final class TokenInfo {
    public final String firebaseInstallationId;
    public final RegistrationStatus status;
    public final String authToken;
    public final String refreshToken;
    public final Long expiresInSecs;
    public final Long tokenCreationEpochInSecs;
    public final String fisError;

    public TokenInfo(String firebaseInstallationId, RegistrationStatus registrationStatus, String authToken, String refreshToken,
            Long expiresInSecs, Long tokenCreationEpochInSecs, String fisError) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.status = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    public builders.TokenInfoBuilder toBuilder() {
        builders.TokenInfoBuilder builder = new builders.TokenInfoBuilder();
        builder.token = firebaseInstallationId;
        builder.status = status;
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.expiresInSecs = expiresInSecs;
        builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        builder.fisError = fisError;
        return builder;
    }
}
