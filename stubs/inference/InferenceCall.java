package inference;

import org.tensorflow.lite.task.vision.detector.ObjectDetector;

// Stand-in for TensorFlow Lite task's inference callback: which detector runs on the image (no inference on this JVM).
public final class InferenceCall {
    public final ObjectDetector detector;
    public final int kind;

    public InferenceCall(ObjectDetector detector, int kind) {
        this.detector = detector;
        this.kind = kind;
    }
}
