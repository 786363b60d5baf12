/*
 * Feeds NV21 camera frames to the face detector one at a time: the busy flag drops new frames
 * until a result is handled, and both listeners run on a single-thread executor. The constructor
 * used decides the path. With a LivePreviewActivity, each face is cut from an upright bitmap and
 * classified. With a tracker factory, each face is matched by tracking id to a graphic on an
 * overlay. Either way the DetectionResultHandler is told afterwards; busy is cleared directly on
 * failure and otherwise in onDetectionSuccess.
 */
package processor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import app.dispatch2.FaceTaskRunnable;
import app.emotion.EmotionClassifier;
import app.emotion.callbacks.DetectionResultHandler;
import app.emotion.callbacks.OverlayBitmap;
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

import detection.ProcessorInput;

import factories.InstanceFactory;

import frames.FrameResult;

import mapping.ResultMapper;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the face detector on the camera frames, one at a time on its own thread; a frame that comes
 * while one is in work is dropped. Each face found goes through the emotion model (FaceTaskRunnable
 * kind 5), which hands its label to the screen. On the camera screens (camera mode, googly eyes)
 * each face instead gets a tracker from the screen's factory and is drawn on the tracker's overlay.
 */
public class FrameProcessor extends FaceDetectorProcessor implements ResultSink {
    public final LivePreviewActivity activity;
    public final FaceDetector detector;
    /**
     * A single thread, so detector results are handled in arrival order and never at the same time
     * as each other.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * True from submission until onDetectionSuccess runs or detection fails; while it is true,
     * processFrame returns at once.
     */
    public boolean busy;
    // The camera screens' tracker factory (ResultMapper: camera mode, InstanceFactory: googly eyes)
    // and the graphic drawn for each tracked face, by tracking id.
    public final Object trackerFactory;
    /**
     * Replaced as a whole by trackFaces on every frame, so it only holds faces seen in the latest
     * frame.
     */
    public HashMap<Integer, OverlayBitmap> faceGraphics = new HashMap<>();

    /**
     * Emotion path: trackerFactory stays null, which routes every result to classifyEmotions.
     */
    public FrameProcessor(LivePreviewActivity activity, d_2 options) {
        super(null, activity.getResources().getStringArray(R.array.emotions));
        this.activity = activity;
        trackerFactory = null;
        detector = FaceDetection.getClient(options);
    }

    /**
     * Tracker path: activity stays null, and the non-null factory keeps classifyEmotions, which
     * reads activity, from ever running for this instance.
     */
    public FrameProcessor(Activity screen, Object trackerFactory, d_2 options) {
        super(null, screen.getResources().getStringArray(R.array.emotions));
        this.activity = null;
        this.trackerFactory = trackerFactory;
        detector = FaceDetection.getClient(options);
    }

    // data holds one NV21 frame of width x height
    public final void processFrame(ByteBuffer data, int width, int height, int rotation, GraphicOverlay overlay) {
        // A frame that arrives while busy is dropped, not queued, and its buffer is never read.
        if (busy) {
            return;
        }
        busy = true;
        // The same buffer is read again later by classifyEmotions on the executor thread, so the
        // caller must not reuse it before the result arrives.
        InputImage image = InputImage.fromByteBuffer(data, width, height, rotation, InputImage.IMAGE_FORMAT_NV21);
        DetectionResultHandler handler = new DetectionResultHandler(this, overlay);
        detector.process(image)
                .addOnSuccessListener(executor, faces -> {
                    if (trackerFactory != null) {
                        trackFaces((List<Face>) faces, width, height, rotation);
                    } else {
                        classifyEmotions((List<Face>) faces, data, width, height, rotation);
                    }
                    // The handler gets the same face list only after drawing or classifying is
                    // done; busy is still true here.
                    handler.onSuccess(faces);
                })
                .addOnFailureListener(executor, e -> {
                    // Failure clears busy itself, so the next frame is accepted even without
                    // onDetectionSuccess.
                    busy = false;
                    handler.onFailure(e);
                });
    }

    // The screen's loaded emotion model runs on each face cut from the upright frame.
    public final void classifyEmotions(List<Face> faces, ByteBuffer data, int width, int height, int rotation) {
        // interpreter is an inherited field, reset on every call from the activity's holder; with
        // no faces or no loaded model, nothing is decoded.
        EmotionClassifier classifier = activity.tfliteHolder;
        interpreter = classifier == null ? null : (org.tensorflow.lite.a_2) classifier.target;
        if (faces.isEmpty() || interpreter == null) {
            return;
        }
        // Example: a 640x480 frame fills 307200 ARGB ints before the bitmap is built.
        int[] pixels = new int[width * height];
        ImageUtils.nv21ToArgb(data, width, height, pixels);
        Bitmap frame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // Rotating by the frame's rotation gives the upright image; for 90 or 270 it becomes
        // height by width, matching the swapped sizes trackFaces uses.
        frame = Bitmap.createBitmap(frame, 0, 0, width, height, matrix, true);
        for (Face face : faces) {
            // Each face's runnable is run synchronously, one after another on the executor thread,
            // not posted.
            new FaceTaskRunnable(this, frame, new DetectedFace(face.getBoundingBox()), activity, 5).run();
        }
    }

    // A face seen for the first time gets its tracker from the screen's factory; each face is drawn
    // on its tracker's overlay, and the graphic of a face gone from the frame is taken off.
    public final void trackFaces(List<Face> faces, int width, int height, int rotation) {
        // A quarter turn swaps the upright frame's sides; example: 640x480 at 90 draws on a
        // 480x640 bitmap.
        boolean turned = rotation == 90 || rotation == 270;
        HashMap<Integer, OverlayBitmap> seen = new HashMap<>();
        for (Face face : faces) {
            // Removing matched entries leaves in faceGraphics only the faces missing from this
            // frame, which the later loop takes off their overlays.
            OverlayBitmap graphic = faceGraphics.remove(face.getTrackingId());
            GraphicOverlay overlay;
            // A known face keeps its overlay, and only new faces ask the factory, so each tracked
            // face gets one tracker.
            if (graphic != null) {
                overlay = graphic.overlay;
            } else if (trackerFactory instanceof ResultMapper) {
                overlay = ((appcontext.AppContext) ((ResultMapper) trackerFactory).setFragmentState(new FrameResult())).overlay;
            } else {
                overlay = (GraphicOverlay) ((InstanceFactory) trackerFactory).create(new ProcessorInput()).delegate;
            }
            // A new graphic is built each frame rather than updating the old one.
            OverlayBitmap next = new OverlayBitmap(overlay, drawFace(face.getBoundingBox(), turned ? height : width, turned ? width : height));
            // The lock makes the swap of old and new graphic one step for other users of
            // overlay.lock; removing null for a new face changes nothing.
            synchronized (overlay.lock) {
                overlay.graphics.remove(graphic);
                overlay.graphics.add(next);
            }
            seen.put(face.getTrackingId(), next);
        }
        // Anything still here was not seen in this frame.
        for (OverlayBitmap gone : faceGraphics.values()) {
            synchronized (gone.overlay.lock) {
                gone.overlay.graphics.remove(gone);
            }
        }
        // Swapping in seen makes the next frame's lookups start from exactly this frame's faces.
        faceGraphics = seen;
    }

    // The face's box (camera mode) or a pair of eyes in its upper half (googly eyes), on an image of the frame's size.
    public final Bitmap drawFace(Rect box, int width, int height) {
        // The bitmap spans the whole frame, so the face box coordinates are drawn unchanged.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // A ResultMapper factory gets the box; any other factory, such as InstanceFactory, gets
        // eyes.
        if (trackerFactory instanceof ResultMapper) {
            paint.setColor(Color.GREEN);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5.0f);
            canvas.drawRect(box, paint);
            return bitmap;
        }
        // Example: a 120x120 box at (0,0) gives radius 15 and eyes at x 40 and 80, y 40, each with
        // a black pupil of radius 7.5 centred at y 47.5.
        float radius = box.width() / 8.0f;
        float eyeY = box.top + box.height() / 3.0f;
        for (float eyeX : new float[] {box.left + box.width() / 3.0f, box.right - box.width() / 3.0f}) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(eyeX, eyeY, radius, paint);
            paint.setColor(Color.BLACK);
            canvas.drawCircle(eyeX, eyeY + radius / 2.0f, radius / 2.0f, paint);
        }
        return bitmap;
    }

    @Override
    public final void onDetectionSuccess(GraphicOverlay overlay) {
        // Clearing busy lets processFrame accept the next frame; postInvalidate may be called from
        // any thread.
        busy = false;
        overlay.postInvalidate();
    }
}
