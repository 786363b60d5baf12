/*
 * Runs the app-mode face capture screen. onCreate wires the status icon, camera switch, capture,
 * saved names, toggle, save and back buttons to FaceEnterClickListener codes 0 to 6, then waits
 * for the camera provider. bindCamera attaches a preview and an analyzer that hands each frame to
 * CallbackAdapter code 0; its detection results reach capturedBitmap through FaceCaptureListener.
 * The two Bluetooth receivers are registered in onResume and removed in onStop. faceEmbedding is
 * static, and FaceActivity calls it to compute its embeddings the same way.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import app.state.AppState;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;

import library.version.CallbackAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * App mode face capture: the camera preview runs the face detector on each frame; a frame with a
 * face is kept in capturedBitmap, and the capture button hands it and its embedding on to
 * SaveDetectedFace.
 */
public class FaceEnterActivity extends AppCompatActivity {
    /**
     * The front lens and the mirrored flag start together; FaceCaptureListener reads mirrored when
     * it flips a frame.
     */
    public int lensFacing = CameraSelector.LENS_FACING_FRONT;
    public boolean mirrored = true;
    public ProcessCameraProvider cameraProvider;
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public PreviewView previewView;
    public Bitmap capturedBitmap;
    public ToggleButton toggleButton;
    public View containerLayout;
    public Dialog dialog;
    public ImageView statusIcon;
    public FaceDetector detector;
    /**
     * Two instances of one receiver class, told apart by code. Code 0 hears the local broadcasts
     * in AiModeFragment's filter; code 1 hears the system's ACL connect and disconnect actions.
     */
    public final BluetoothStateReceiver mainReceiver = new BluetoothStateReceiver(this, 0);
    public final BluetoothStateReceiver aclReceiver = new BluetoothStateReceiver(this, 1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_enter);
        previewView = findViewById(R.id.previewView);
        containerLayout = findViewById(R.id.containerLayout);
        toggleButton = findViewById(R.id.toggleButton);
        statusIcon = findViewById(R.id.statusIcon);
        // Only the connected state is set here; otherwise the icon from the layout stays.
        if (AppState.bluetoothConnected) {
            statusIcon.setImageResource(R.drawable.ic_connected);
        }
        statusIcon.setOnClickListener(new FaceEnterClickListener(this, 0));
        findViewById(R.id.cameraSwitchIcon).setOnClickListener(new FaceEnterClickListener(this, 1));
        findViewById(R.id.captureButton).setOnClickListener(new FaceEnterClickListener(this, 2));
        findViewById(R.id.savedNamesButton).setOnClickListener(new FaceEnterClickListener(this, 3));
        toggleButton.setOnClickListener(new FaceEnterClickListener(this, 4));
        findViewById(R.id.saveButton).setOnClickListener(new FaceEnterClickListener(this, 5));
        findViewById(R.id.back_btn).setOnClickListener(new FaceEnterClickListener(this, 6));

        detector = FaceDetection.getClient();
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(new MultiTaskRunnable(this, 2), ContextCompat.getMainExecutor(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // mainReceiver goes through LocalBroadcastManager, so it hears only broadcasts sent inside
        // this app.
        LocalBroadcastManager.getInstance(this).registerReceiver(mainReceiver, AiModeFragment.createBluetoothFilter());
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        // aclReceiver is registered with the system for Bluetooth link connect and disconnect
        // events.
        registerReceiver(aclReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each receiver is removed through the same manager it was registered with.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mainReceiver);
        unregisterReceiver(aclReceiver);
    }

    // Binds the preview and the frame analysis (the detector, through CallbackAdapter) to this screen.
    public final void bindCamera(ProcessCameraProvider provider) {
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        CameraSelector selector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
        ImageAnalysis analysis = new ImageAnalysis.Builder()
                .setTargetResolution(new Size(640, 480))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();
        // Same 640x480, keep-latest setup as FaceActivity, but frames go to CallbackAdapter
        // instead of a method here.
        analysis.setAnalyzer(Executors.newSingleThreadExecutor(), new CallbackAdapter(this, 0));
        provider.unbindAll();
        provider.bindToLifecycle(this, selector, preview, analysis);
    }

    // The face model's 192 values for a face, made as DetectionActivity.recognizeFace makes them
    // (112x112 pixels, each channel scaled to -1..1); null while the model is not downloaded.
    public static float[][] faceEmbedding(Context context, Bitmap face) {
        // The model is read from the app's external "AppMode/tffiles" folder on every call. A
        // missing file throws FileNotFoundException, which is an IOException, so the method
        // returns null.
        File model = new File(context.getExternalFilesDir("/AppMode/tffiles") + "/mobile_face_net.tflite");
        try (FileInputStream in = new FileInputStream(model)) {
            org.tensorflow.lite.a_2 interpreter = new org.tensorflow.lite.a_2(
                    in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, model.length()));
            int[] pixels = new int[112 * 112];
            // The face is scaled to 112x112 with filtering and read row by row, 112 ints per row.
            Bitmap.createScaledBitmap(face, 112, 112, true).getPixels(pixels, 0, 112, 0, 0, 112, 112);
            // Three floats per pixel at 4 bytes each: 3 * 112 * 112 * 4 = 150528 bytes, in native
            // byte order.
            ByteBuffer input = ByteBuffer.allocateDirect(3 * 112 * 112 * Float.BYTES).order(ByteOrder.nativeOrder());
            for (int pixel : pixels) {
                // For pixel 0xFF8040C0, red 128 gives 0.0, green 64 gives -0.5 and blue 192 gives
                // 0.5. The values are written red, green, blue for each pixel in turn.
                input.putFloat((((pixel >> 16) & 0xFF) - 128.0f) / 128.0f);
                input.putFloat((((pixel >> 8) & 0xFF) - 128.0f) / 128.0f);
                input.putFloat(((pixel & 0xFF) - 128.0f) / 128.0f);
            }
            // One row of 192 values, the length FaceActivity's mel expects when it reloads stored
            // features.
            float[][] embedding = new float[1][192];
            Map<Integer, Object> outputs = new HashMap<>();
            outputs.put(0, embedding);
            // The input buffer goes in as input 0; the embedding array is passed as output 0 and
            // returned afterwards.
            interpreter.c(new Object[]{input}, outputs);
            // On a normal run the interpreter is closed before returning, so each call builds and
            // releases its own.
            interpreter.close();
            return embedding;
        } catch (IOException e) {
            return null;
        }
    }
}
