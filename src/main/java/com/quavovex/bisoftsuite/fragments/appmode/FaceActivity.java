/*
 * Trains and stores faces. onCreate reads the match distance and the stored faces, wires seven
 * buttons to FaceButtonListener codes 0 to 6 and waits for the camera provider. bindCamera
 * attaches the preview and an analyzer that calls analyze for each frame. analyze keeps the newest
 * face embedding in embeddings, or null when no face is seen, where the button handlers can read
 * it. Learnt faces live in the static recognitions map; updateRecognitions writes them as JSON,
 * and loadRecognitions reads them back and rebuilds their features as float arrays.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.Image;
import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;

import com.quavovex.bisoftsuite.R;

import app.emotion.EmotionClassifier;
import base.BaseActivity2;
import tasks.TaskExecutors;
import vision.VisionImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Face training: the camera preview, the embeddings of the face in view (each camera frame runs
 * the face detector; the first face's embedding is kept) and the list of learnt faces (name to
 * RecognitionResult), kept in the "HashMap" preferences under "map".
 */
public class FaceActivity extends BaseActivity2 {
    /**
     * The map is static, so it outlives this activity and is shared by every instance. onCreate
     * merges stored entries into it with putAll, so entries already present but missing from
     * storage stay.
     */
    public static HashMap<String, RecognitionResult> recognitions = new HashMap<>();

    // Length of one face embedding.
    public final int mel = 192;
    public Context context;
    public FaceActivity selfActivity;
    // 1 is the back camera, 0 the front one
    public int lensFacing = 1;
    public boolean isFrontCamera;
    public ProcessCameraProvider cameraProvider;
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public PreviewView previewView;
    public float[][] embeddings;
    public String faceName;
    public boolean isAddingFace;
    public boolean developerMode;
    public boolean pickingImage;
    public boolean addFailed;
    /**
     * Read from the "Distance" preferences in onCreate; 1.00 is both the starting value and the
     * default when nothing is stored.
     */
    public float distance = 1.00f;
    public View addFaceButton, captureLayout;
    public TextView statusText, hintText;
    public FaceDetector detector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face);
        context = this;
        selfActivity = this;
        faceName = getIntent().getStringExtra("faceName");
        distance = getSharedPreferences("Distance", 0).getFloat("distance", 1.00f);
        recognitions.putAll(loadRecognitions());
        previewView = findViewById(R.id.previewView);
        addFaceButton = findViewById(R.id.addFaceButton);
        captureLayout = findViewById(R.id.captureLayout);
        statusText = findViewById(R.id.statusText);
        hintText = findViewById(R.id.hintText);
        findViewById(R.id.actionsButton).setOnClickListener(new FaceButtonListener(this, 0));
        findViewById(R.id.doneButton).setOnClickListener(new FaceButtonListener(this, 1));
        findViewById(R.id.back_btn).setOnClickListener(new FaceButtonListener(this, 2));
        findViewById(R.id.cameraSwitchIcon).setOnClickListener(new FaceButtonListener(this, 3));
        findViewById(R.id.cancelButton).setOnClickListener(new FaceButtonListener(this, 4));
        findViewById(R.id.trainButton).setOnClickListener(new FaceButtonListener(this, 5));
        addFaceButton.setOnClickListener(new FaceButtonListener(this, 6));
        detector = FaceDetection.getClient();
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main thread once the provider future completes, so nothing is
        // bound before then.
        cameraProviderFuture.addListener(new MultiTaskRunnable(this, 1), ContextCompat.getMainExecutor(this));
    }

    public final void bindCamera(ProcessCameraProvider provider) {
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        CameraSelector selector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
        // Asks for 640x480. With keep-only-latest, frames that arrive while one is still being
        // analyzed replace each other instead of queuing.
        ImageAnalysis analysis = new ImageAnalysis.Builder()
                .setTargetResolution(new Size(640, 480))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();
        // Each bind creates a new single-thread executor for the analyzer.
        analysis.setAnalyzer(Executors.newSingleThreadExecutor(), this::analyze);
        // Unbinding everything first lets a rebind with a different lensFacing replace the old use
        // cases instead of adding to them.
        provider.unbindAll();
        provider.bindToLifecycle(this, selector, preview, analysis);
    }

    // One camera frame: the first face's embedding (as FaceEnterActivity makes it), or none when
    // the frame holds no face. The frame is closed once the detection completes.
    public final void analyze(ImageProxy frame) {
        Image image = frame.getImage();
        // The rotation degrees go with the image so that the detector sees the frame upright.
        detector.process(image == null ? null : VisionImage.fromImage(image, frame.getImageInfo().getRotationDegrees()))
                .addOnSuccessListener(TaskExecutors.EXECUTOR, result -> {
                    List faces = (List) result;
                    // Clearing embeddings here keeps a face that has left the view from being
                    // used.
                    if (faces == null || faces.isEmpty() || image == null) {
                        embeddings = null;
                        return;
                    }
                    // Rotation, and the flip when isFrontCamera is set, happen before the crop;
                    // the first face's bounding box is then cut from that bitmap.
                    Bitmap upright = DetectionActivity.rotateAndFlip(FaceCaptureListener.toBitmap(image),
                            frame.getImageInfo().getRotationDegrees(), isFrontCamera);
                    Bitmap face = DetectionActivity.cropBitmap(upright, new RectF(((Face) faces.get(0)).getBoundingBox()));
                    // Null when the model file cannot be read, which also leaves embeddings null.
                    embeddings = FaceEnterActivity.faceEmbedding(this, face);
                })
                .addOnCompleteListener(new EmotionClassifier(frame, 3));
    }

    /**
     * Stores map as JSON, or an empty list when clear is set.
     */
    public final void updateRecognitions(HashMap<String, RecognitionResult> map, boolean clear) {
        // With clear set, map is ignored and an empty JSON object is written, erasing every stored
        // face. The in-memory recognitions map is not touched here.
        String json = new Gson().toJson(clear ? new HashMap<String, RecognitionResult>() : map);
        SharedPreferences.Editor editor = getSharedPreferences("HashMap", MODE_PRIVATE).edit();
        editor.putString("map", json);
        // apply writes to disk in the background, but the in-memory preferences hold the new value
        // at once.
        editor.apply();
    }

    /**
     * Reads the stored list; Gson gives the features back as nested lists of numbers, which are
     * rebuilt as float[1][mel].
     */
    public final HashMap<String, RecognitionResult> loadRecognitions() {
        // "{}" is the default, so with nothing stored the result is an empty map.
        String json = getSharedPreferences("HashMap", MODE_PRIVATE).getString("map", "{}");
        // The type token carries the generic map type, so Gson builds RecognitionResult values.
        HashMap<String, RecognitionResult> map = new Gson().fromJson(json, new HashMapTypeToken().getType());
        for (Map.Entry<String, RecognitionResult> entry : map.entrySet()) {
            // After Gson, features holds nested lists of numbers, not a float array; only the
            // first inner list is used.
            ArrayList features = (ArrayList) entry.getValue().features;
            if (features != null && features.size() > 0) {
                ArrayList row = (ArrayList) features.get(0);
                // A stored row [0.12, -0.5, ...] becomes output[0][0] = 0.12f, output[0][1] =
                // -0.5f and so on. A row shorter than mel leaves the remaining slots at 0.
                float[][] output = new float[1][mel];
                for (int i = 0; i < row.size(); i++) {
                    output[0][i] = ((Number) row.get(i)).floatValue();
                }
                // Entries whose features are null or empty keep what Gson produced.
                entry.getValue().features = output;
            }
        }
        return map;
    }
}
