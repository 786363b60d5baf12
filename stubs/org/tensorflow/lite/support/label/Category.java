package org.tensorflow.lite.support.label;

// TensorFlow Lite stand-in: a detected class; b its label, d its score.
public final class Category {

    public final String b;
    public final float d;

    public Category(String label, float score) {
        this.b = label;
        this.d = score;
    }
}
