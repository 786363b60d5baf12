package app.resource;

import android.graphics.drawable.AnimatedImageDrawable;

// Stand-in for Glide's AnimatedImageDecoder.AnimatedImageDrawableResource.
public final class AnimatedResource {
    public final AnimatedImageDrawable drawable;
    public final int kind;

    public AnimatedResource(AnimatedImageDrawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }
}
