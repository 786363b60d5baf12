package app.animation;

import app.camera2.ResourceHolder;

// Stand-in for Glide's BytesResource: a resource holding the bytes of an animated image.
public final class AnimatedResource extends ResourceHolder {
    public final byte[] bytes;

    public AnimatedResource(byte[] bytes) {
        super(bytes);
        this.bytes = bytes;
    }
}
