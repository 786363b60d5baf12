/*
 * Handles the clicks of a FaceEnterActivity screen, with kind choosing the action: opening the
 * connection screen, flipping the camera, capturing a face, listing saved faces, toggling the
 * sub-items dialog or building the project, while any other kind closes the screen. The captured
 * face reaches the save screen through static AppSharedState fields, and the project built by kind
 * 5 travels as an intent extra. The camera, bitmap, toggle and dialog it uses are fields of the
 * activity, so each action works on that activity's current values.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.view.Window;
import android.view.WindowManager;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DemoAdapter;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.controls.ComponentRunnable;
import app.listeners.CancelDialogListener;
import snap.RecyclerSnapHelper;
import app.state.AppState;
import app.compat.PermissionHelper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import me.relex.circleindicator.CircleIndicator2;

public final class FaceEnterClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, and selects the branch of onClick that every click takes.
     */
    public final int kind;
    public final FaceEnterActivity activity;

    public FaceEnterClickListener(FaceEnterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final Intent intent = new Intent(activity, IconConnectActivity.class);
                // The connection screen opens on top and this screen is not finished, so going
                // back returns here.
                activity.startActivity(intent);
                return;
            }
            case 1: {
                // Switch between the back and the front camera and rebind the preview
                if (activity.lensFacing == CameraSelector.LENS_FACING_BACK) {
                    activity.lensFacing = CameraSelector.LENS_FACING_FRONT;
                    activity.mirrored = true;
                }
                else {
                    activity.lensFacing = CameraSelector.LENS_FACING_BACK;
                    activity.mirrored = false;
                }
                // Every use case is unbound before the provider is fetched again, so nothing stays
                // bound to the previous lens.
                activity.cameraProvider.unbindAll();
                activity.cameraProviderFuture = ProcessCameraProvider.getInstance(activity);
                // MultiTaskRunnable with code 2 runs once the provider future completes, on the
                // main executor supplied by PermissionHelper.
                activity.cameraProviderFuture.addListener(new MultiTaskRunnable(activity, 2), PermissionHelper.getMainExecutor(activity));
                return;
            }
            case 2: {
                // The captured frame is handed to the next screen through the shared state
                if ((AppSharedState.lastBitmap = activity.capturedBitmap) == null) {
                    Toast.makeText(activity, "Face not detected cannot capture", 1).show();
                    return;
                }
                // The face's embedding is what the save screen stores under the name given there.
                AppSharedState.matrixBuffer = FaceEnterActivity.faceEmbedding(activity, AppSharedState.lastBitmap);
                // With the field cleared, a further press shows the toast until the activity sets
                // a new bitmap.
                activity.capturedBitmap = null;
                final Intent intent = new Intent(activity, SaveDetectedFace.class);
                intent.putExtra("bitmap", activity.capturedBitmap);
                activity.startActivity(intent);
                // Finishing after SaveDetectedFace starts takes the capture screen off the back
                // stack.
                activity.finish();
                return;
            }
            case 3: {
                final Intent viewSavedFaces = new Intent(activity, ShowSavedNames.class);
                // finish only schedules the close, so the saved-faces screen still starts.
                activity.finish();
                activity.startActivity(viewSavedFaces);
                return;
            }
            case 4: {
                // When checked, the main container is hidden and a full-screen translucent dialog
                // with a horizontally paged list takes its place.
                if (activity.toggleButton.isChecked()) {
                    activity.containerLayout.setVisibility(View.INVISIBLE);
                    activity.dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                    // requestWindowFeature must come before setContentView, or Android throws.
                    activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    activity.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    activity.dialog.setContentView(R.layout.sub_items_layout);
                    // Cancel code 18 and action code 2 tie this dialog to the capture screen, and
                    // DemoAdapter(2) selects its items.
                    activity.dialog.setOnCancelListener(new CancelDialogListener(this, 18));
                    final ImageView imageView = (ImageView) activity.dialog.findViewById(R.id.sub_items_load_save_logs);
                    final CircleIndicator2 circleIndicator2 = (CircleIndicator2) activity.dialog.findViewById(R.id.sub_items_circle_indicator);
                    imageView.setOnClickListener(new ActionClickListener(this, 2));
                    final RecyclerView recyclerView = (RecyclerView) activity.dialog.findViewById(R.id.sub_items_recycler_view);
                    recyclerView.setAdapter(new DemoAdapter(2));
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    final RecyclerSnapHelper recyclerSnapHelper = new RecyclerSnapHelper(1);
                    // The snap helper is attached first, because the indicator is given it to
                    // follow the snapped page.
                    recyclerSnapHelper.attach(recyclerView);
                    circleIndicator2.attachToRecyclerView(recyclerView, recyclerSnapHelper);
                    activity.dialog.show();
                    activity.toggleButton.setBackgroundDrawable(activity.getDrawable(R.drawable.run_on_bg));
                }
                else {
                    // Unchecking only swaps the background drawable.
                    activity.toggleButton.setBackgroundDrawable(activity.getDrawable(R.drawable.run_off_bg));
                }
                return;
            }
            case 5: {
                // Bundles nine AppSharedState values, the label maps, the URI table, both counts
                // and the settings, into one FlowProject.
                final FlowProject build = new ProjectDataBuilder().setConditionActionLabelData(AppSharedState.paramMap).setConditionActionUriDataArray(AppSharedState.tableCache).setpcRecieveDataActionLabelData(AppSharedState.idMap).setpcSendDataActionLabelData(AppSharedState.listenerMap).setspeechActionLabelData(AppSharedState.resultMap).settextActionlabelData(AppSharedState.nameMap).setTotal_sub_child_count(AppSharedState.sentinelCount).setTotal_child_count(AppSharedState.counter).setsettingsData(AppSharedState.pendingMap).build();
                // Unless AppState.localProject is set, the project goes to LocalSaveActivity
                // under "Saved_obj" with type "AppMode". Otherwise it is passed to a
                // ComponentRunnable on the UI thread, and this screen stays open.
                if (!AppState.localProject) {
                    final Intent intent2 = new Intent(activity, LocalSaveActivity.class);
                    intent2.putExtra("Saved_obj", build);
                    intent2.putExtra("Type", "AppMode");
                    // This screen stays open beneath LocalSaveActivity.
                    activity.startActivity(intent2);
                    return;
                }
                activity.runOnUiThread(new ComponentRunnable(25, this, build));
                return;
            }
            default: {
                // Any kind above 5 only closes the screen.
                activity.finish();
            }
        }
    }
}
