package processing;

// Stand-in for TensorFlow Lite's ImageProcessingOptions.Orientation: where the image's first row and column lie.
public enum ImageOrientation {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT,
    LEFT_TOP,
    RIGHT_TOP,
    RIGHT_BOTTOM,
    LEFT_BOTTOM
}
