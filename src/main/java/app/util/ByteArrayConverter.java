/*
 * Unboxes Byte arrays element by element into new primitive arrays; every alias delegates to
 * toPrimitive.
 */
package app.util;

/** Turns the byte lists the screens build (as Byte[]) into the byte[] the Bluetooth link sends. */
public final class ByteArrayConverter {

    private ByteArrayConverter() {
    }

    /** A null element throws NullPointerException, as unboxing does. */
    public static byte[] toPrimitive(Byte[] bytes) {
        if (bytes == null) {
            // Null in gives null out, so callers that send the result must check it.
            return null;
        }
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // E.g. {1, -2, 127} becomes a new byte[] {1, -2, 127} of the same length, and the
            // input is left unchanged.
            result[i] = bytes[i];
        }
        return result;
    }

    // The screens call the same conversion under these names.
    public static byte[] toBytes(Byte[] bytes) {
        return toPrimitive(bytes);
    }

    public static byte[] toByteArray(Byte[] bytes) {
        return toPrimitive(bytes);
    }

    public static byte[] toPrimitiveArray(Byte[] bytes) {
        return toPrimitive(bytes);
    }

    public static byte[] toPrimitiveBytes(Byte[] bytes) {
        return toPrimitive(bytes);
    }

    public static byte[] convert(Byte[] bytes) {
        return toPrimitive(bytes);
    }
}
