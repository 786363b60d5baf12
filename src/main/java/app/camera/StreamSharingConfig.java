/*
 * Wraps one a0_2 option set as a stream-sharing use case config; u() returns that set as the
 * backing options, and CAPTURE_TYPES_OPTION names the list-valued capture-types option.
 */
package app.camera;

import camera.config.ExecutorConfig;

import androidx.camera.core.impl.F_2;
import androidx.camera.core.impl.P_2;
import androidx.camera.core.impl.a0_2;
import androidx.camera.core.impl.c;
import androidx.camera.core.impl.v0_2;

import java.util.List;

public final class StreamSharingConfig implements v0_2, P_2, ExecutorConfig {
    /** Option holding the capture types. */
    public static final c CAPTURE_TYPES_OPTION =
            new c(
                    null, "camerax.core.streamSharing.captureTypes", List.class);

    public final a0_2 config;

    public StreamSharingConfig(a0_2 cameraXConfig) {
        this.config = cameraXConfig;
    }

    @Override
    public final F_2 u() {
        return config;
    }
}
