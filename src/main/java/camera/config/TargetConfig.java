package camera.config;

import androidx.camera.core.impl.e0_2;

/**
 * Option keys for the target name and the target class.
 */
public interface TargetConfig extends e0_2 {

    /**
     * Interface fields are implicitly public static final. Each key pairs an id string with its
     * value type.
     */
    androidx.camera.core.impl.c TARGET_NAME = new androidx.camera.core.impl.c(null, "camerax.core.target.name", String.class);
    androidx.camera.core.impl.c TARGET_CLASS = new androidx.camera.core.impl.c(null, "camerax.core.target.class", Class.class);

}
