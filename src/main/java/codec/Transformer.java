/*
 * Converts a ResourceHolder into another, given Glide load Options.
 */
package codec;

import app.camera2.ResourceHolder;

import com.bumptech.glide.load.Options;

public interface Transformer {
    ResourceHolder transform(ResourceHolder resourceHolder, Options options);
}
