/*
 * Shows a progress bar, asks for storage permissions when either is missing, and posts
 * DispatchRunnable action 19 after 100 ms. It posts that action a second time when the
 * "to_download" extra equals "/mobile_face_net.tflite". A receiver for DOWNLOAD_COMPLETE is
 * registered in onResume and unregistered in onPause, so completion broadcasts reach it only while
 * the screen is in the foreground.
 */
package com.quavovex.bisoftsuite.activity;

import app.dispatch.DispatchRunnable;

import app.bluetooth.receiver.BluetoothEventReceiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.quavovex.bisoftsuite.R;

public class Tffilesdownload extends AppCompatActivity {
    public String downloadPath = "";
    public ProgressBar progressBar;
    public final Handler handler = new Handler();
    public final BluetoothEventReceiver downloadCompleteReceiver = new BluetoothEventReceiver(this, 11);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tffilesdownload);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        String fileName = getIntent().getStringExtra("to_download");
        // -1 is PERMISSION_DENIED; request code 100 is used. The runnable below is posted whatever
        // the user answers.
        if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == -1 || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == -1) {
            String[] permissionList;
            permissionList = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            int requestCode = 100;
            requestPermissions(permissionList, requestCode);
        }
        this.handler.postDelayed(new DispatchRunnable(this, 19), 100);
        long TIME_DELAY_IN_SEC = 100L;
        String targetFile = "/mobile_face_net.tflite";
        // The null check keeps a missing extra from throwing on equals.
        boolean isFaceNetFile = fileName != null && fileName.equals(targetFile);
        if (isFaceNetFile) {
            this.handler.postDelayed(new DispatchRunnable(this, 19), TIME_DELAY_IN_SEC);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BluetoothEventReceiver bluetoothEventReceiver = this.downloadCompleteReceiver;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        // RECEIVER_EXPORTED lets broadcasts sent by other apps, such as the system download
        // service, reach this receiver.
        registerReceiver(bluetoothEventReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    @Override
    public final void onPause() {
        super.onPause();
        unregisterReceiver(downloadCompleteReceiver);
    }
}
