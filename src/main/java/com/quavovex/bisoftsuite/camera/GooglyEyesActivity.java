/*
 * Shows a camera preview under a face overlay. Every resume builds a fresh CameraSource that feeds
 * frames to a FrameProcessor and starts it in the preview, and every pause stops the camera and
 * releases it. The same overlay goes to the source, which passes it with each frame, and to the
 * preview, which sizes it.
 */
package com.quavovex.bisoftsuite.camera;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import library.version.CallbackAdapter;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.CameraSource;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.GraphicOverlay;

import java.io.IOException;

import N5.d_2;

import processor.FrameProcessor;

/**
 * Camera screen that draws eyes over the faces it finds; hostContext is the overlay the face
 * graphics are drawn on.
 */
public class GooglyEyesActivity extends AppCompatActivity {
    public GraphicOverlay hostContext;
    public CameraSourcePreview preview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_googly_eyes);
        preview = findViewById(R.id.preview);
        hostContext = findViewById(R.id.faceOverlay);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The frames go to the face detector; each face gets a tracker from this screen's factory.
            CameraSource source = new CameraSource(this, hostContext);
            source.setMachineLearningFrameProcessor(new FrameProcessor(this, new CallbackAdapter(this, 0), new d_2(2, 1, 1, 1, true, 0.1f)));
            // If the surface isn't there yet, the preview starts the camera on its next layout
            // instead; the source's facing is never changed here, so it uses the back camera.
            preview.start(source, hostContext);
        } catch (IOException e) {
            // Reached when no back camera exists or the preview cannot be attached; the screen
            // then stays without a camera.
            Log.e("GooglyEyes", "Could not start camera source.", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping releases the camera, so the next onResume can open it again with a new source.
        preview.stop();
    }
}
