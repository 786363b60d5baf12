package org.tensorflow.lite;

import java.nio.ByteBuffer;

// TensorFlow Lite stand-in: the public interpreter over a_2.
public final class Interpreter extends a_2 {

    public Interpreter(ByteBuffer model) {
        super(model);
    }
}
