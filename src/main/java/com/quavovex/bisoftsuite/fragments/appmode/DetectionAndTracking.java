/*
 * Runs object detection on camera frames and reacts to detections whose category appears in a
 * shared name table. setupPreview must run before processFrame, because it builds the tracker, the
 * detector, a 300x300 crop bitmap and the matrices between preview and crop, and it registers a
 * FrameTransformer on the overlay. processFrame copies the converted frame into rgbFrameBitmap,
 * draws it into the crop and runs the detector. For each confident match it shows cached images,
 * updates selection state, may send a command, restarts the timeout timers and classifies the
 * box's screen region. The matches are then handed to the tracker.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ImageReader;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.camera.core.impl.s_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.ObjectDetection.OverlayView;
import org.tensorflow.lite.support.image.TensorImage;

import app.appmode.ui.CameraPreviewFragment;
import app.appmode.ui.DetectionActivity2;
import app.appmode.ui.Detector;
import app.appmode.ui.MultiBoxTracker;
import app.appmode.ui.Recognition;
import app.appmode.ui.UiUpdateTask;
import inference.InferenceCall;
import processing.ImageOrientation;
import processing.ProcessingOptions;
import data.observers.ViewTaskRunnable;
import p7.b;
import tasks.LightNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.tensorflow.lite.support.label.Category;
import org.tensorflow.lite.task.vision.core.BaseVisionTaskApi;
import org.tensorflow.lite.task.vision.detector.Detection;
import org.tensorflow.lite.task.vision.detector.ObjectDetector;

public class DetectionAndTracking extends DetectionActivity2 implements
        ImageReader.OnImageAvailableListener, View.OnClickListener {
    public static final Size PREVIEW_SIZE = new Size(200, 230);

    /**
     * This is a fixed constant, so the switch in processFrame that picks the confidence threshold
     * can only take the TF_OD_API case.
     */
    public static final DetectorMode MODEL = DetectorMode.TF_OD_API;

    /**
     * This is an inclusive lower bound, so a detection scoring exactly 0.6 is kept.
     */
    private static final float MINIMUM_CONFIDENCE_DETECTION = 0.6f;
    /**
     * Cancelled and recreated on every match, so its countdown restarts from the latest matching
     * detection.
     */
    public CountDownTimer detectionTimer;
    /**
     * Restarted the same way after each command sent while the pc pending flag is true.
     */
    public CountDownTimer pcTimer;



    /**
     * Busy flag: while it is set, processFrame only runs postProcessTask and returns instead of
     * starting another detection.
     */
    public boolean computingDetection = false;


    /**
     * Holds the full preview-size frame. The next field holds the 300x300 detector input, and the
     * one after holds a copy of that crop on which matched boxes are drawn in red.
     */
    public Bitmap rgbFrameBitmap = null;
    public Bitmap croppedBitmap = null;
    public Bitmap cropCopyBitmap = null;


    /**
     * Read and updated under its own monitor in both setupPreview and processFrame.
     */
    public MultiBoxTracker tracker;

    public Detector detector;

    public Integer sensorOrientation;

    public Matrix frameToCropTransform;
    public Matrix cropToFrameTransform;


    public OverlayView overlayView;


    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the activity. It is used to stagger the display of cached images.
     */
    public final Handler handler = new Handler();

    @Override
    public final void setupPreview(final Size cameraSize) {
        final float textSizePx =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        // Paint object for drawing text on bitmap
        Paint fillPaint = new Paint();
        fillPaint.setTextSize(textSizePx);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(false);
        fillPaint.setAlpha(255);

        Paint strokePaint = new Paint();
        strokePaint.setTextSize(textSizePx);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeWidth(textSizePx / 8);
        strokePaint.setAntiAlias(false);
        strokePaint.setAlpha(255);

        Typeface typeface = Typeface.MONOSPACE;
        fillPaint.setTypeface(typeface);
        strokePaint.setTypeface(typeface);

        tracker = new MultiBoxTracker(this);
        // If the detector fails to load, a short toast is shown and the activity is finished.
        try {
            detector = new Detector(this);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Detector could not be initialized", Toast.LENGTH_SHORT)
                    .show();
            finish();
        }

        previewWidth = cameraSize.getWidth();
        previewHeight = cameraSize.getHeight();

        int actualSensorOrientation;
        final Display display =
                getWindowManager().getDefaultDisplay();
        final int screenOrientation = display.getRotation();
        switch (screenOrientation) {
            case Surface.ROTATION_270:
                actualSensorOrientation = 270;
                break;
            case Surface.ROTATION_180:
                actualSensorOrientation = 180;
                break;
            case Surface.ROTATION_90:
                actualSensorOrientation = 90;
                break;
            default:
                actualSensorOrientation = 0;
                break;
        }
        // Maps the display rotation to an offset from 90: ROTATION_0 gives 90, ROTATION_90 gives
        // 0, ROTATION_180 gives -90 and ROTATION_270 gives -180.
        actualSensorOrientation = 90 - actualSensorOrientation;
        sensorOrientation = actualSensorOrientation;

        rgbFrameBitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
        croppedBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);

        // Maps the preview to the 300x300 crop, rotated by sensorOrientation. The inverse below
        // maps detector boxes back to preview coordinates.
        frameToCropTransform = ImageUtils.rotatedScaleMatrix(previewWidth, previewHeight, 300, 300, sensorOrientation);

        cropToFrameTransform = new Matrix();
        frameToCropTransform.invert(cropToFrameTransform);

        overlayView = findViewById(R.id.tracking_overlay);
        // Setup the frameTransformation and OverlayView
        overlayView.transformers.add(
                new FrameTransformer(this));
        // Frame size and orientation are published under the tracker's lock, the same lock
        // processFrame holds while passing results.
        synchronized (tracker) {
            tracker.frameWidth = previewWidth;
            tracker.frameHeight = previewHeight;
            tracker.sensorOrientation = sensorOrientation;
        }
    }

    @Override
    public final void processFrame() {
        // The overlay is invalidated on every frame, including frames skipped while a detection is
        // in progress.
        overlayView.postInvalidate();

        if (computingDetection) {
            if (postProcessTask != null) {
                postProcessTask.run();
            }
            return;
        }
        // Set before work starts and cleared only at the end of this method.
        computingDetection = true;

        // Fill rgbPixels from the current camera frame
        imageConverter.run();
        // rgbPixels must hold at least previewWidth * previewHeight pixels; the stride equals the
        // width.
        rgbFrameBitmap.setPixels(rgbPixels, 0, previewWidth, 0, 0, previewWidth, previewHeight);

        if (postProcessTask != null) {
            postProcessTask.run();
        }

        // Draws the whole frame through the rotate-and-scale matrix, so the detector always sees a
        // 300x300 image.
        final Canvas frameCanvas = new Canvas(croppedBitmap);
        frameCanvas.drawBitmap(rgbFrameBitmap, frameToCropTransform, null);

        final long startTime = SystemClock.uptimeMillis();

        // Run the object detector on the cropped bitmap
        Trace.beginSection("recognizeImage");
        // Wraps the crop bitmap as UINT8 image data for the detector.
        TensorImage tensorImage = new TensorImage(b.UINT8);
        tensorImage.B = new s_2(croppedBitmap);
        ObjectDetector objectDetector = detector.objectDetector;
        Rect defaultRoi = ProcessingOptions.defaultRoi;
        // Both processing defaults must be set. The ROI is copied into a new Rect, so the options
        // hold their own instance rather than the default one.
        if (defaultRoi == null) {
            throw new NullPointerException("Null roi");
        }
        ImageOrientation defaultOrientation = ProcessingOptions.defaultOrientation;
        if (defaultOrientation == null) {
            throw new NullPointerException("Null orientation");
        }
        ProcessingOptions options = new ProcessingOptions(new Rect(defaultRoi), defaultOrientation);
        // Each returned detection becomes a Recognition whose id is its list position ("0", "1",
        // ...). It is built from its first category's b and d values and from detection.a(), so
        // every detection needs at least one category.
        List<Detection> detections =
                (List<Detection>) BaseVisionTaskApi.b(new InferenceCall(objectDetector, 27), tensorImage, options);
        final List<Recognition> results = new ArrayList<>();
        int detectionIndex = 0;
        for (Detection detection : detections) {
            results.add(new Recognition("" + detectionIndex, ((Category) detection.b().get(0)).b,
                    ((Category) detection.b().get(0)).d, detection.a()));
            detectionIndex++;
        }
        Trace.endSection();
        SystemClock.uptimeMillis();

        // A copy of the crop, so red match boxes can be drawn without altering the crop that later
        // frames reuse.
        cropCopyBitmap = Bitmap.createBitmap(croppedBitmap);
        Canvas canvas = new Canvas(cropCopyBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);

        // MODEL is always TF_OD_API, so the threshold stays at 0.6.
        float minimumConfidence = MINIMUM_CONFIDENCE_DETECTION;
        switch (MODEL) {
            case TF_OD_API:
                minimumConfidence = MINIMUM_CONFIDENCE_DETECTION;
                break;
        }

        final List<Recognition> mappedRecognitions =
                new ArrayList<>();

        // Matching and the tracker update happen only when paramMap is set; computingDetection is
        // cleared either way.
        if(AppSharedState.paramMap != null){
            // The names are the table's values, and matching is a substring test. A category of
            // cup matches a name such as coffee cup, and one result can match several names.
            List<String> nameList = new ArrayList<>(AppSharedState.paramMap.values());
            // Counts the cached images scheduled in this frame across all results, so each post
            // gets a longer delay than the last.
            int index = 0;
            for (final Recognition result : results) {
                // Both copies start as the crop-space box. cropLocation keeps the original so that
                // location can be reset before mapping.
                final RectF location = new RectF(result.location);
                final RectF cropLocation = new RectF(result.location);
                if (result.confidence >= minimumConfidence) {
                    System.out.println("result: "+result.category+result.confidence);

                    for(int i=0; i<nameList.size(); i++)
                    {
                        String name = nameList.get(i);
                        if(name.contains(result.category)){
                            Log.d("location", String.valueOf(location));

                            ContentResolver cr = getApplicationContext().getContentResolver();

                            // Every entry whose value equals the matched name is handled, so
                            // duplicate values run the steps below once per key. Keys are cast to
                            // int.
                            Set set = AppSharedState.paramMap.entrySet();
                            Iterator iterator = set.iterator();
                            while(iterator.hasNext())
                            {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                if(entry.getValue().equals(name))
                                {
                                    // The key must index a row of tableCache whose second column
                                    // holds image bytes. The decoded bitmap is shown after
                                    // index*100 ms, so the first image waits 100 ms and the second
                                    // 200 ms.
                                    if((AppSharedState.tableCache.length > (int) entry.getKey()  ) && (AppSharedState.tableCache[(int) entry.getKey()][1] != null)){

                                        byte[] bytes = (byte[]) AppSharedState.tableCache[(int) entry.getKey()][1];
                                        Bitmap entryBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                                        index++;
                                        handler.postDelayed(new ViewTaskRunnable(7, DetectionAndTracking.this, entryBitmap), index * 100);
                                    }

                                    int location_indx = (int) entry.getKey();

                                    // Selection fields are set from registry and nameMap for this
                                    // key. Then the UI task and the LightNode for this key are
                                    // posted to the UI thread.
                                    if(AppSharedState.nameMap.size() > 0 && AppSharedState.nameMap.get(location_indx) != null){
                                        selectedIndex = (Integer) AppSharedState.registry.get(location_indx);
                                        selectedLabel = (String) AppSharedState.nameMap.get(location_indx);
                                        runOnUiThread(new UiUpdateTask(DetectionAndTracking.this, 0));
                                        runOnUiThread(new LightNode(DetectionAndTracking.this, location_indx, 4));
                                    }

                                    // pendingMap must hold a Boolean under pc, since the value is
                                    // unboxed here. When it is true, the key is sent as a command
                                    // and pcTimer restarts.
                                    if ((boolean) AppSharedState.pendingMap.get("pc")) {
                                        sendCommand((int) entry.getKey());

                                        if(pcTimer != null) {
                                            pcTimer.cancel();
                                            pcTimer = null;
                                        }

                                        if(pcTimer == null){
                                            pcTimer = new TimeoutTimer(DetectionAndTracking.this, 1);
                                            pcTimer.start();
                                        }
                                    }

                                }
                            }


                            // Resetting from cropLocation stops a second matching name from
                            // mapping an already mapped box again. The red box is drawn in crop
                            // space and then mapped to preview coordinates.
                            location.set(cropLocation);
                            canvas.drawRect(location, paint);

                            cropToFrameTransform.mapRect(location);

                            float left = location.left;
                            float top = location.top;
                            float right = location.right;
                            float bottom = location.bottom;

                            // The centre is scaled by fixed factors before it is compared with the
                            // preview size. For example, a mapped centre of (500, 400) becomes
                            // (180, 168).
                            float x_center = (float) (location.centerX()*0.36);
                            float y_center = (float) (location.centerY()*0.42);
                            int objWidth = (int) location.width();
                            int objHeight = (int) location.height();

                            int previewWidth = CameraPreviewFragment.previewSize.getWidth();
                            int previewHeight = CameraPreviewFragment.previewSize.getHeight();

                            Log.d("previewSize", "width: "+previewHeight+" height: "+previewWidth);

                            // previewX takes the preview height and previewY the width. The local
                            // names shadow the fields set in setupPreview.
                            float previewX = (float) previewHeight;
                            float previewY = (float) previewWidth;

                            // 0 = center, 1-4 = top left, top right, bottom left, bottom right
                            int position = -1;
                            // The central band covers 45-55% of each axis. For a 640x480 preview,
                            // previewX is 480 and previewY is 640, so x must lie in 216-264 and y
                            // in 288-352.
                            if(x_center >= previewX*0.45f && x_center <= previewX*0.55f && y_center >= previewY*0.45f && y_center <= previewY*0.55f){
                                position = 0;
                            }else{
                                // Outside the band, the quadrant is chosen against halves computed
                                // with integer division: 240 and 320 in the 640x480 example.
                                float centerScreenHorizontal = previewHeight / 2;
                                float centerScreenVertical = previewWidth / 2;

                                if (x_center < centerScreenHorizontal && y_center < centerScreenVertical) {
                                    position = 1;
                                } else if (x_center >= centerScreenHorizontal && y_center < centerScreenVertical) {
                                    position = 2;
                                } else if (x_center < centerScreenHorizontal && y_center >= centerScreenVertical) {
                                    position = 3;
                                } else if (x_center >= centerScreenHorizontal && y_center >= centerScreenVertical) {
                                    position = 4;
                                }
                            }

                            Log.d("Object Position", "Detected Position: "+position);
                            Log.d("Object Dimensions", "width: "+objWidth+" height: "+objHeight);
                            Log.d("DetectedObject", "left: "+left+" top: "+top+" right: "+right+" bottom: "+bottom);


                            // Written to shared state on every match, so the last matched result
                            // in a frame sets the final value.
                            AppSharedState.selectedIndex = position;
                            Log.d("Rect Coordinates", String.valueOf(position));


                            // The result now carries preview-space coordinates. The contains check
                            // keeps a result matched by several names from being added twice.
                            result.location = location;
                            if (!mappedRecognitions.contains(result)) {
                                mappedRecognitions.add(result);
                            }


                            // Cancelled and recreated on every match, which restarts the kind 0
                            // timeout.
                            if(detectionTimer != null) {
                                detectionTimer.cancel();
                                detectionTimer = null;
                            }

                            if(detectionTimer == null){
                                detectionTimer = new TimeoutTimer(DetectionAndTracking.this, 0);
                                detectionTimer.start();
                            }

                        }
                    }
                }
            }

            // Only matched results reach the tracker, under the lock shared with setupPreview.
            synchronized (tracker) {
                tracker.processResults(mappedRecognitions);
            }

            overlayView.postInvalidate();
        }

        // Cleared even when paramMap is null, so the next frame starts a new detection.
        computingDetection = false;

    }

    /**
     * Toggle events have no effect in this activity.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
    }

}
