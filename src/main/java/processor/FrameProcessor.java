package processor;

import app.emotion.callbacks.DetectionResultHandler;
import app.vision.ResultSink;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;

import com.quavovex.bisoftsuite.fragments.appmode.emotion.GraphicOverlay;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;

import N5.d_2;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the face detector on the camera frames, one at a time on its own thread; a frame that comes
 * while one is in work is dropped.
 */
public class FrameProcessor implements ResultSink {
    public final LivePreviewActivity activity;
    public final FaceDetector detector;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean busy;

    public FrameProcessor(LivePreviewActivity activity, d_2 options) {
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
                .addOnSuccessListener(executor, faces -> handler.onSuccess(faces))
                .addOnFailureListener(executor, e -> {
                    busy = false;
                    handler.onFailure(e);
                });
    }

    @Override
    public final void onDetectionSuccess(GraphicOverlay overlay) {
        busy = false;
        overlay.postInvalidate();
    }
}
