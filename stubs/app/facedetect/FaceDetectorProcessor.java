package app.facedetect;

// The emotion step of a face processor: the TensorFlow Lite interpreter it runs and the names of its seven outputs.
public class FaceDetectorProcessor {
    public org.tensorflow.lite.a_2 interpreter;
    public final String[] emotionLabels;

    public FaceDetectorProcessor(org.tensorflow.lite.a_2 interpreter, String[] emotionLabels) {
        this.interpreter = interpreter;
        this.emotionLabels = emotionLabels;
    }
}
