package camera.config;

import androidx.camera.core.impl.e0_2;

import camera.usecase.UseCaseEventCallback;

/**
 * Option key for the use case event callback.
 */
public interface UseCaseEventConfig extends e0_2 {

    /**
     * The value stored under this key must be a UseCaseEventCallback.
     */
    androidx.camera.core.impl.c OPTION_USE_CASE_EVENT_CALLBACK =
            new androidx.camera.core.impl.c(null, "camerax.core.useCaseEventCallback", UseCaseEventCallback.class);

}
