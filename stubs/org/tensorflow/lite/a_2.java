package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * TensorFlow Lite stand-in (inference cannot run on this JVM): the interpreter (InterpreterImpl under
 * its shrunk name) holds the model but runs nothing. Its tensors have no known shape; c leaves the
 * outputs as they were given.
 */
public class a_2 implements AutoCloseable {

    public ByteBuffer model;
    public final Tensor input = new Tensor(new int[0], p7.b.FLOAT32);
    public final Tensor output = new Tensor(new int[0], p7.b.FLOAT32);

    public a_2(ByteBuffer model) {
        if (model == null) {
            throw new IllegalArgumentException("Model ByteBuffer should be a non-null buffer");
        }
        this.model = model;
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
}
