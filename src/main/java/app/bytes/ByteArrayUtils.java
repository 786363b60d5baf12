/*
 * Writes and reads little-endian integers of up to eight bytes in a byte array, with the least
 * significant byte at the lowest offset.
 */
package app.bytes;

public abstract class ByteArrayUtils {
    public static final byte[] EMPTY_BYTES = new byte[0];

    public static long readLongLE(int offset, byte[] bytes, int length) {
        if (length <= 8) {
            long value = 0;
            for (int i = 0; i < length; i++) {
                // Masking with 255L stops sign extension; bytes 0x01, 0x02 at length 2 give
                // 0x0201.
                value |= (bytes[offset + i] & 255L) << (i * 8);
            }
            return value;
        }
        throw new IllegalArgumentException("Can't read more than eight bytes into a long value");
    }

    public static void writeLongLE(long value, byte[] bytes, int offset, int length) {
        for (int i = 0; i < length; i++) {
            bytes[offset + i] = (byte) (value & 255);
            value >>= 8;
        }
    }
}
