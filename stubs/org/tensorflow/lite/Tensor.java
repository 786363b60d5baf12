package org.tensorflow.lite;

// TensorFlow Lite stand-in (no inference on this JVM): a tensor's shape and type; a() is its type.
public final class Tensor {

    public final int[] shape;
    public final p7.b type;

    public Tensor(int[] shape, p7.b type) {
        this.shape = shape;
        this.type = type;
    }

    public int[] shape() {
        return shape;
    }

    public p7.b a() {
        return type;
    }
}
