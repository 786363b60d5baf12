/*
 * Handles clicks on the face-recognition screen, with the action code choosing what happens. The
 * options are an action-list dialog, restarting into AICode, closing, flipping the camera,
 * stopping or saving a captured face, or showing the capture layout. A camera flip hands the new
 * provider future to MultiTaskRunnable action 1. Saving posts DispatchRunnable action 0, which
 * restarts into AICode after 100 ms.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import app.listeners.ConfirmDialogListener;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.quavovex.bisoftsuite.R;

import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActionListener;

public final class FaceButtonListener implements View.OnClickListener {
    public final int action;
    public final FaceActivity activity;

    public FaceButtonListener(FaceActivity faceActivity, int i) {
        this.action = i;
        this.activity = faceActivity;
    }

    @Override
    public final void onClick(View view) {
        FaceActivity faceActivity;
        Intent intent;
        switch (this.action) {
            case 0:
                // The six action labels become the dialog's item list, with ConfirmDialogListener
                // action 5 as the item handler; OK uses ZingActionListener 1.
                b5.i_2 alertDialogBuilder = new b5.i_2(this.activity.context);
                ((e.d_2) alertDialogBuilder.y).d = "Select Action:";
                String[] actions = {"View Recognition List", "Update Recognition List", "Save Recognitions", "Load Recognitions", "Clear All Recognitions", "Import Photo (Beta)"};
                ConfirmDialogListener confirmDialogListener = new ConfirmDialogListener(this, 5);
                e.d_2 alertParams = (e.d_2) alertDialogBuilder.y;
                alertParams.m = actions;
                alertParams.o = confirmDialogListener;
                alertDialogBuilder.j("OK", new ZingActionListener(1));
                alertDialogBuilder.i(null);
                alertDialogBuilder.f().show();
                return;
            case 1:
                FaceActivity faceActivity2 = this.activity;
                intent = new Intent(faceActivity2, AICode.class);
                intent.putExtra("HASHMAP", true);
                faceActivity2.finish();
                faceActivity2.startActivity(intent);
                return;
            case 2:
                this.activity.finish();
                return;
            case 3:
                faceActivity = this.activity;
                // lensFacing toggles: 1 becomes 0 with isFrontCamera true, and any other value
                // becomes 1 with isFrontCamera false.
                if (faceActivity.lensFacing == 1) {
                    faceActivity.lensFacing = 0;
                    faceActivity.isFrontCamera = true;
                } else {
                    faceActivity.lensFacing = 1;
                    faceActivity.isFrontCamera = false;
                }
                // Everything bound to the old provider is unbound before a fresh provider future
                // is requested, and the preview view is looked up again for the rebind.
                faceActivity.cameraProvider.unbindAll();
                faceActivity.cameraProviderFuture = ProcessCameraProvider.getInstance(faceActivity);
                faceActivity.previewView = (PreviewView) faceActivity.findViewById(R.id.previewView);
                faceActivity.cameraProviderFuture.addListener(new MultiTaskRunnable(faceActivity, 1), ContextCompat.getMainExecutor(faceActivity));
                return;
            case 4:
                this.activity.isAddingFace = false;
                return;
            case 5:
                faceActivity = this.activity;
                float[][] embeddings = faceActivity.embeddings;
                // A missing or empty embeddings array shows a toast and saves nothing.
                if (embeddings == null || embeddings.length <= 0) {
                    Toast.makeText(faceActivity, faceActivity.getString(2131951818), 1).show();
                    return;
                }
                // The whole embeddings array is stored as one RecognitionResult under the current
                // faceName.
                RecognitionResult recognitionResult = new RecognitionResult();
                recognitionResult.features = embeddings;
                Log.d("TAG", "onClick: " + faceActivity.embeddings.length);
                // recognitions is static and keyed by faceName, so it outlives this activity
                // instance.
                FaceActivity.recognitions.put(faceActivity.faceName, recognitionResult);
                faceActivity.isAddingFace = true;
                // isAddingFace is set before updateRecognitions runs, and false means the list is
                // passed without the flag set.
                faceActivity.updateRecognitions(FaceActivity.recognitions, false);
                // After 100 ms, DispatchRunnable action 0 finishes this activity and restarts
                // AICode with HASHMAP set; the Handler posts on the thread that handled the click.
                new Handler().postDelayed(new DispatchRunnable(this, 0), 100);
                return;
            default:
                // Any other action code shows the capture layout and sets the status text, hiding
                // the add button and the hint.
                faceActivity = this.activity;
                faceActivity.addFaceButton.setVisibility(View.INVISIBLE);
                faceActivity.captureLayout.setVisibility(View.VISIBLE);
                faceActivity.statusText.setText("Capturing Face");
                faceActivity.hintText.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
