package org.tensorflow.lite.task.vision.detector;

import android.graphics.RectF;

import org.tensorflow.lite.support.label.Category;

import java.util.List;

// TensorFlow Lite stand-in: one detection; a its box, b its categories.
public final class Detection {

    public final RectF box;
    public final List<Category> categories;

    public Detection(RectF box, List<Category> categories) {
        this.box = box;
        this.categories = categories;
    }

    public RectF a() {
        return box;
    }

    public List<Category> b() {
        return categories;
    }
}
