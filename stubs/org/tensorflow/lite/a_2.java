package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * TensorFlow Lite stand-in (inference cannot run on this JVM): the interpreter (InterpreterImpl under
 * its shrunk name) holds the model but runs nothing. Its input and output tensors have the shape and
 * type the model file declares (first subgraph); a file that is no .tflite flatbuffer gets the emotion
 * model's [1, 48, 48, 1] input and [1, 7] output, as its callers use them. c runs nothing: output 0
 * gets the values a test put into outputsOfNextRuns (one entry a run, by any interpreter), else it
 * stays as it was given. The app never sets them.
 */
public class a_2 implements AutoCloseable {

    // test hook: the values output 0 holds after each of the next runs
    public static final List<float[]> outputsOfNextRuns = new ArrayList<>();

    public ByteBuffer model;
    public final Tensor input;
    public final Tensor output;

    public a_2(ByteBuffer model) {
        // Only null is refused in this stub; TensorFlow Lite also refuses a buffer that is neither
        // memory-mapped nor direct in native byte order.
        if (model == null) {
            throw new IllegalArgumentException("Model ByteBuffer should be a non-null buffer");
        }
        this.model = model;
        Tensor[] declared = declaredTensors(model);
        // A buffer that holds no model still gets these default tensors in this stub, while
        // TensorFlow Lite refuses such a buffer when the interpreter is built.
        input = declared != null ? declared[0] : new Tensor(new int[]{1, 48, 48, 1}, p7.b.FLOAT32);
        output = declared != null ? declared[1] : new Tensor(new int[]{1, 7}, p7.b.FLOAT32);
    }

    // the input tensor
    public final Tensor a() {
        checkOpen();
        return input;
    }

    // the output tensor
    public final Tensor b() {
        checkOpen();
        return output;
    }

    // runForMultipleInputsOutputs
    public final void c(Object[] inputs, Map<Integer, Object> outputs) {
        checkOpen();
        if (inputs == null || inputs.length == 0) {
            throw new IllegalArgumentException("Input error: Inputs should not be null or empty.");
        }
        // Inputs are not matched against the input tensors, and a null or empty output map is not
        // refused, unlike TensorFlow Lite, which checks both before it runs.
        synchronized (outputsOfNextRuns) {
            if (!outputsOfNextRuns.isEmpty()) {
                float[] values = outputsOfNextRuns.remove(0);
                System.arraycopy(values, 0, ((float[][]) outputs.get(0))[0], 0, values.length);
            }
        }
    }

    private void checkOpen() {
        if (model == null) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
    }

    @Override
    public void close() {
        model = null;
    }

    // The first subgraph's first input and output tensor of a .tflite flatbuffer (schema: Model.subgraphs = field 2,
    // SubGraph.tensors/inputs/outputs = 0/1/2, Tensor.shape/type = 0/1); null when the buffer is not one.
    static Tensor[] declaredTensors(ByteBuffer model) {
        ByteBuffer bb = model.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        try {
            if (bb.limit() < 8 || bb.get(4) != 'T' || bb.get(5) != 'F' || bb.get(6) != 'L' || bb.get(7) != '3') {
                return null;
            }
            int subgraphs = ref(bb, field(bb, bb.getInt(0), 2));
            if (subgraphs < 0 || bb.getInt(subgraphs) == 0) {
                return null;
            }
            int subgraph = ref(bb, subgraphs + 4);
            int tensors = ref(bb, field(bb, subgraph, 0));
            int inputs = ref(bb, field(bb, subgraph, 1));
            int outputs = ref(bb, field(bb, subgraph, 2));
            if (tensors < 0 || inputs < 0 || outputs < 0 || bb.getInt(inputs) == 0 || bb.getInt(outputs) == 0) {
                return null;
            }
            Tensor in = tensor(bb, ref(bb, tensors + 4 + 4 * bb.getInt(inputs + 4)));
            Tensor out = tensor(bb, ref(bb, tensors + 4 + 4 * bb.getInt(outputs + 4)));
            return in == null || out == null ? null : new Tensor[]{in, out};
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    private static Tensor tensor(ByteBuffer bb, int table) {
        int shapeAt = ref(bb, field(bb, table, 0));
        int[] shape = new int[shapeAt < 0 ? 0 : bb.getInt(shapeAt)];
        for (int i = 0; i < shape.length; i++) {
            shape[i] = bb.getInt(shapeAt + 4 + 4 * i);
        }
        int typeAt = field(bb, table, 1);
        // TensorType: FLOAT32 0, INT32 2, UINT8 3, INT64 4, STRING 5, BOOL 6, INT16 7, INT8 9; others have no DataType here
        switch (typeAt < 0 ? 0 : bb.get(typeAt)) {
            case 0: return new Tensor(shape, p7.b.FLOAT32);
            case 2: return new Tensor(shape, p7.b.INT32);
            case 3: return new Tensor(shape, p7.b.UINT8);
            case 4: return new Tensor(shape, p7.b.INT64);
            case 5: return new Tensor(shape, p7.b.STRING);
            case 6: return new Tensor(shape, p7.b.BOOL);
            case 7: return new Tensor(shape, p7.b.INT16);
            case 9: return new Tensor(shape, p7.b.INT8);
            default: return null;
        }
    }

    // where a table's field stands, -1 when the table leaves it out
    private static int field(ByteBuffer bb, int table, int index) {
        int vtable = table - bb.getInt(table);
        int entry = 4 + 2 * index;
        int offset = entry < (bb.getShort(vtable) & 0xFFFF) ? bb.getShort(vtable + entry) & 0xFFFF : 0;
        return offset == 0 ? -1 : table + offset;
    }

    // the table or vector an offset field points at, -1 for a missing field
    private static int ref(ByteBuffer bb, int at) {
        return at < 0 ? -1 : at + bb.getInt(at);
    }
}
