package t7;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;


// TensorFlow Lite support's TensorBuffer under its shrunk name (stand-in): a buffer of a fixed shape and data type.
public class b {
    public final int[] shape;
    public final p7.b type;
    public final ByteBuffer buffer;

    public b(int[] shape, p7.b type) {
        this.shape = shape.clone();
        this.type = type;
        int count = 1;
        for (int d : shape) {
            count *= d;
        }
        int bytes = type == p7.b.UINT8 || type == p7.b.INT8 || type == p7.b.BOOL ? 1 : 4;
        this.buffer = ByteBuffer.allocateDirect(count * bytes).order(ByteOrder.nativeOrder());
    }

    // createFixedSize
    public static t7.b e(int[] shape, p7.b type) {
        return new t7.b(shape, type);
    }
}
