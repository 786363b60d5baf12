package buffer;

import java.util.concurrent.atomic.AtomicReference;

// Stand-in for Glide's ByteBufferUtil: its shared temporary buffer.
public final class BufferUtils {
    public static final AtomicReference<byte[]> bufferReference = new AtomicReference<>();
}
