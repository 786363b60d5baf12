/*
 * Camera play screen. onCreate binds the controls, records the screen in AppState.cameraActivity
 * and registers two receivers: aclReceiver for the system's ACL connect and disconnect broadcasts,
 * and stateReceiver for the app's local Bluetooth broadcasts. onDestroy removes both and clears
 * the reference. The camera runs only between onResume, which builds a new CameraSource with a
 * frame processor and starts the preview, and onPause, which stops it. sendBytes passes bytes on
 * to the program-type screen kept in AppState.
 */
package com.quavovex.bisoftsuite.camera;

import app.camera4.BluetoothStateReceiver;
import app.connection.MultiComponentHelper;
import app.camera4.CameraModeClickListener;
import app.state.AppState;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.CameraSource;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.GraphicOverlay;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import java.io.IOException;

import N5.d_2;

import processor.FrameProcessor;
import java.util.Arrays;

/**
 * Camera play mode: the camera preview with the face graphics on the overlay, a help toggle and
 * the connect button; the commands it sends go to the robot through the program-type screen.
 */
public class CameraModeActivity extends AppCompatActivity {
    public ToggleButton toggleButton;
    public View rootLayout;
    public Dialog dialog;
    public ImageView captureButton;
    public GraphicOverlay overlay;
    public CameraSourcePreview preview;
    public final BluetoothStateReceiver aclReceiver = new BluetoothStateReceiver(this, 0);
    public final BluetoothStateReceiver stateReceiver = new BluetoothStateReceiver(this, 1);

    // A 5-byte reply to the camera command has come: the flag that waited for it is cleared.
    public static void checkFlag() {
        // Static so the reply handling can call it without an instance; all it does is clear
        // AppState.flagC7.
        AppState.flagC7 = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_mode);
        // Set here and cleared in onDestroy, so other code can reach this screen only while it
        // exists.
        AppState.cameraActivity = this;
        rootLayout = findViewById(R.id.rootLayout);
        preview = findViewById(R.id.preview);
        overlay = findViewById(R.id.faceOverlay);
        captureButton = findViewById(R.id.captureButton);
        toggleButton = findViewById(R.id.toggleButton);
        findViewById(R.id.back_btn).setOnClickListener(new CameraModeClickListener(this, 0));
        captureButton.setOnClickListener(new CameraModeClickListener(this, 1));
        toggleButton.setOnClickListener(new CameraModeClickListener(this, 2));
        // The connected icon is set only when the link is already up as the screen opens; later
        // changes arrive through the receivers.
        if (AppState.bluetoothConnected) {
            captureButton.setImageResource(R.drawable.btn_bluetooth_connect);
        }
        IntentFilter aclFilter = new IntentFilter();
        aclFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        aclFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        // Registered with the context, not the local broadcast manager, because ACL events are
        // system broadcasts.
        registerReceiver(aclReceiver, aclFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, AiModeFragment.createBluetoothFilter());
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The frames go to the face detector; each face gets a tracker from this screen's factory.
            CameraSource source = new CameraSource(this, overlay);
            // A new source and processor are built on every resume; nothing from an earlier resume
            // is reused.
            source.setMachineLearningFrameProcessor(new FrameProcessor(this, new MultiComponentHelper(this, 0), new d_2(1, 1, 1, 1, true, 0.1f)));
            preview.start(source, overlay);
        } catch (IOException e) {
            // If the camera cannot start, the screen stays open without a preview.
            Log.e("CameraMode", "Could not start camera source.", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        preview.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both unregister calls must match the registrations in onCreate;
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        unregisterReceiver(aclReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
        AppState.cameraActivity = null;
    }

    public final void sendBytes(byte[] data) {
        // Every send is logged as a list of byte values.
        Log.d("CameraMode", Arrays.toString(data));
        ProgramTypeActivity activity = AppState.programTypeActivity;
        // Without the program-type screen there is no link to write to.
        if (activity != null) {
            activity.sendBytes(data);
        }
    }
}
