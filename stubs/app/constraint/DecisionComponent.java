package app.constraint;

// Stand-in for Glide's ByteBufferUtil.SafeArray: a backing array and the part of it in use.
public final class DecisionComponent {
    public final Object data;
    public final int offset;
    public final int limit;

    public DecisionComponent(byte[] data, int offset, int limit) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
    }
}
