package processor;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.dispatch2.FaceTaskRunnable;
import app.emotion.EmotionClassifier;
import app.emotion.callbacks.DetectionResultHandler;
import app.facedata.DetectedFace;
import app.facedetect.FaceDetectorProcessor;
import app.vision.ResultSink;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.ImageUtils;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.GraphicOverlay;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;

import N5.d_2;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the face detector on the camera frames, one at a time on its own thread; a frame that comes
 * while one is in work is dropped. Each face found goes through the emotion model (FaceTaskRunnable
 * kind 5), which hands its label to the screen.
 */
public class FrameProcessor extends FaceDetectorProcessor implements ResultSink {
    public final LivePreviewActivity activity;
    public final FaceDetector detector;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean busy;

    public FrameProcessor(LivePreviewActivity activity, d_2 options) {
        super(null, activity.getResources().getStringArray(R.array.emotions));
        this.activity = activity;
        detector = FaceDetection.getClient(options);
    }

    // data holds one NV21 frame of width x height
    public final void processFrame(ByteBuffer data, int width, int height, int rotation, GraphicOverlay overlay) {
        if (busy) {
            return;
        }
        busy = true;
        InputImage image = InputImage.fromByteBuffer(data, width, height, rotation, InputImage.IMAGE_FORMAT_NV21);
        DetectionResultHandler handler = new DetectionResultHandler(this, overlay);
        detector.process(image)
                .addOnSuccessListener(executor, faces -> {
                    classifyEmotions((List<Face>) faces, data, width, height, rotation);
                    handler.onSuccess(faces);
                })
                .addOnFailureListener(executor, e -> {
                    busy = false;
                    handler.onFailure(e);
                });
    }

    // The screen's loaded emotion model runs on each face cut from the upright frame.
    public final void classifyEmotions(List<Face> faces, ByteBuffer data, int width, int height, int rotation) {
        EmotionClassifier classifier = activity.tfliteHolder;
        interpreter = classifier == null ? null : (org.tensorflow.lite.a_2) classifier.target;
        if (faces.isEmpty() || interpreter == null) {
            return;
        }
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // NV21: the Y plane, then V and U interleaved for each 2x2 block
                int uv = width * height + (row / 2) * width + (col & ~1);
                pixels[row * width + col] = ImageUtils.yuvToArgb(data.get(row * width + col) & 0xFF,
                        data.get(uv + 1) & 0xFF, data.get(uv) & 0xFF);
            }
        }
        Bitmap frame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        frame = Bitmap.createBitmap(frame, 0, 0, width, height, matrix, true);
        for (Face face : faces) {
            new FaceTaskRunnable(this, frame, new DetectedFace(face.getBoundingBox()), activity, 5).run();
        }
    }

    @Override
    public final void onDetectionSuccess(GraphicOverlay overlay) {
        busy = false;
        overlay.postInvalidate();
    }
}
