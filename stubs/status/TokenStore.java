package status;

import registration.RegistrationStatus;
import registration.TokenInfo;

// Stand-in for Firebase installations' PersistedInstallation: the stored entry, kept in memory (none yet: NOT_GENERATED).
public class TokenStore {
    /**
     * Starts as NOT_GENERATED in this stub; Firebase's file-backed store reads ATTEMPT_MIGRATION
     * when nothing has been saved yet.
     */
    private TokenInfo entry = new TokenInfo(null, RegistrationStatus.NOT_GENERATED, null, null, 0L, 0L, null);

    public synchronized TokenInfo read() {
        return entry;
    }

    public synchronized TokenInfo save(TokenInfo info) {
        entry = info;
        return info;
    }
}
