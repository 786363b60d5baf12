package p7;

// TensorFlow Lite's DataType under its shrunk name.
public enum b {
    FLOAT32, INT32, UINT8, INT64, STRING, BOOL, INT16, INT8
}
