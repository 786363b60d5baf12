/*
 * Defines one constant, built from an identifier string and the Executor class, for the background
 * executor option.
 */
package camera.config;

import androidx.camera.core.impl.e0_2;

import java.util.concurrent.Executor;

/**
 * Option key for the background executor.
 */
public interface ExecutorConfig extends e0_2 {

    androidx.camera.core.impl.c OPTION_BACKGROUND_EXECUTOR =
            new androidx.camera.core.impl.c(null, "camerax.core.thread.backgroundExecutor", Executor.class);

}
