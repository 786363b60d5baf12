/*
 * Gathers option values for a SharingUseCase configuration in one mutable option store, then hands
 * them out wrapped as a stream-sharing config or as capture options. The options constructor pins
 * the target class to SharingUseCase and adds a unique target name when none is set.
 * setCaptureRequestOption writes capture-request keys into the same store that b() and
 * toCaptureOptions() later read.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.X_2;
import androidx.camera.core.impl.Y_2;
import androidx.camera.core.impl.a0_2;
import androidx.camera.core.impl.c;
import androidx.camera.core.impl.u0_2;
import androidx.camera.core.impl.v0_2;

import camera.config.TargetConfig;

import java.util.UUID;

import p.a_2;
import usecase.ConfigBuilder;

public final class Camera2Config implements u0_2, ConfigBuilder {
    /**
     * Set to 0 by the options constructor and 1 by the no-argument one; a() returns options only
     * for 0.
     */
    public final int type;
    public final Y_2 options;

    public Camera2Config(Y_2 initialOptions) {
        type = 0;
        options = initialOptions;

        // Ensure a target class has been set.
        Class<?> targetClass = null;
        c targetClassOption = TargetConfig.TARGET_CLASS;
        try {
            targetClass = (Class<?>) initialOptions.e(targetClassOption);
        } catch (IllegalArgumentException e) {
            // Option not set; keep null.
        }
        // Null or SharingUseCase is accepted and written back; any other class throws, so options
        // set up for a different use case are rejected.
        if (targetClass == null || targetClass.equals(SharingUseCase.class)) {
            initialOptions.m(
                    TargetConfig.TARGET_CLASS, SharingUseCase.class);
        } else {
            throw new IllegalArgumentException(
                    "Invalid target class configuration for "
                            + this
                            + ": "
                            + targetClass);
        }

        Object targetName = null;
        c targetNameOption = TargetConfig.TARGET_NAME;
        try {
            targetName = initialOptions.e(targetNameOption);
        } catch (IllegalArgumentException e) {
            // Option not set; keep null.
        }
        if (targetName == null) {
            // The name is the canonical class name, a dash and a random UUID, so each unnamed
            // config gets a distinct name.
            targetName = SharingUseCase.class.getCanonicalName()
                    + "-"
                    + UUID.randomUUID();
            initialOptions.m(
                    TargetConfig.TARGET_NAME, targetName);
        }
    }

    public Camera2Config() {
        type = 1;
        options = Y_2.f();
    }

    /** {@inheritDoc} */
    @Override
    public final X_2 a() {
        switch (type) {
            case 0:
                return options;
            default:
                // Throwing null raises a NullPointerException, so a() fails for any instance built
                // without options.
                throw null;
        }
    }

    /**
     * Builds a {@link StreamSharingConfig} from a snapshot of the current options.
     */
    @Override
    public v0_2 b() {
        return new StreamSharingConfig(
                a0_2.a(options));
    }

    /**
     * Wraps a snapshot of the current options as {@link a_2}.
     */
    public a_2 toCaptureOptions() {
        return new a_2(a0_2.a(options));
    }

    /** Sets the option value for a {@link CaptureRequest} key. */
    public void setCaptureRequestOption(CaptureRequest.Key key, Object obj) {
        // The key is first turned into an option by a_2.b0 and then stored in the shared store,
        // where later b() and toCaptureOptions() calls read it.
        c option = a_2.b0(key);
        options.m(option, obj);
    }
}
