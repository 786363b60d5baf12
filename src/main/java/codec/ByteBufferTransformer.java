/*
 * Transforms a decoded-resource holder into another holder. Kind 0, shared as IDENTITY, returns
 * its input unchanged. Any other kind reaches the decoder data of the FrameDrawable held by the
 * input, reuses or copies its bytes, and wraps them in an AnimatedResource.
 */
package codec;

import app.animation.AnimatedResource;

import app.camera2.ResourceHolder;

import app.constraint.DecisionComponent;

import com.bumptech.glide.load.Options;

import buffer.BufferUtils;

import drawable.FrameDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferTransformer implements Transformer {
    public static final ByteBufferTransformer IDENTITY = new ByteBufferTransformer(0);
    public final int kind;

    public ByteBufferTransformer(int i10) {
        this.kind = i10;
    }

    @Override // codec.Transformer
    public final ResourceHolder transform(ResourceHolder resourceHolder, Options options) {
        switch (this.kind) {
            case 0:
                return resourceHolder;
            default:
                ByteBuffer asReadOnlyBuffer = ((FrameDrawable) resourceHolder.get()).state.frameLoader.decoder.data.asReadOnlyBuffer();
                AtomicReference atomicReference = BufferUtils.bufferReference;
                DecisionComponent decisionComponent = null;
                // A DecisionComponent is built only for a writable buffer with an accessible
                // backing array, and it records that array, its offset and the limit.
                if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
                    byte[] array = asReadOnlyBuffer.array();
                    int arrayOffset = asReadOnlyBuffer.arrayOffset();
                    int limit = asReadOnlyBuffer.limit();
                    decisionComponent = new DecisionComponent(array, arrayOffset, limit);
                }
                byte[] bArr;
                // Reuse the backing array only when the buffer covers all of it
                if (decisionComponent != null && decisionComponent.offset == 0 && decisionComponent.limit == ((byte[]) decisionComponent.data).length) {
                    bArr = asReadOnlyBuffer.array();
                } else {
                    // On the copy path a fresh view is read from position 0 into an array sized to
                    // its limit, so a 1,024-byte limit yields a 1,024-byte array whatever the
                    // source's current position.
                    ByteBuffer asReadOnlyBuffer2 = asReadOnlyBuffer.asReadOnlyBuffer();
                    bArr = new byte[asReadOnlyBuffer2.limit()];
                    ((Buffer) asReadOnlyBuffer2).position(0);
                    asReadOnlyBuffer2.get(bArr);
                }
                // The result is always a new holder; the input holder is not returned on this
                // path.
                return new AnimatedResource(bArr);
        }
    }
}
