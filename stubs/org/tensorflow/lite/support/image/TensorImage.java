package org.tensorflow.lite.support.image;

// TensorFlow Lite stand-in: an image as a model input, of a data type; B holds the image container (a bitmap holder).
public class TensorImage {
    public final p7.b dataType;
    public Object B;

    public TensorImage(p7.b dataType) {
        this.dataType = dataType;
    }
}
