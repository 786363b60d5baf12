package cacheconfig;

import cachesettings.CacheSettings;
import com.fasterxml.jackson.databind.introspect.K_2;

// Stand-in for Crashlytics' Settings: expiry time, session settings, feature flags and the on-demand upload limits.
public final class CacheConfig {
    public final long expiresAtMillis;
    public final CacheSettings settings;
    public final K_2 features;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public CacheConfig(long expiresAtMillis, CacheSettings settings, K_2 features, double onDemandUploadRatePerMinute,
            double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.settings = settings;
        this.features = features;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
