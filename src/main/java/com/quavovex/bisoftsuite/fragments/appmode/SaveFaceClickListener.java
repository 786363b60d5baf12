/*
 * Handles the clicks of a SaveDetectedFace screen, with kind choosing the action: saving the
 * captured face under a name, toggling the sub-items dialog, building the project or closing the
 * screen, while other kinds open the connection screen. Saving reads the embedding that
 * FaceEnterClickListener left in AppSharedState.matrixBuffer. It merges that embedding into
 * AppSharedState.modelMap with the faces already stored, then writes the whole map as JSON to
 * shared preferences and moves on to ShowSavedNames.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.view.Window;
import android.view.WindowManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DemoAdapter;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.controls.ComponentRunnable;
import app.bluetooth.receiver.UiHelper;
import app.listeners.CancelDialogListener;
import snap.RecyclerSnapHelper;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import com.google.gson.Gson;

import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator2;

public final class SaveFaceClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and picks the onClick branch, and kinds above 3 open
     * IconConnectActivity.
     */
    public final int kind;
    public final SaveDetectedFace face;

    public SaveFaceClickListener(SaveDetectedFace face, int kind) {
        this.kind = kind;
        this.face = face;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Only an empty string is refused; the text is not trimmed, so a name of spaces
                // alone passes.
                if (face.nameInput.getText().toString().isEmpty()) {
                    Toast.makeText(face, "Please Enter the name", 1).show();
                }
                else {
                    // Without an embedding the click does nothing, not even a toast.
                    if (AppSharedState.matrixBuffer == null) {
                        break;
                    }
                    final RecognitionResult recognitionResult = new RecognitionResult();
                    recognitionResult.features = AppSharedState.matrixBuffer;
                    UiHelper.logAppended(new StringBuilder("onClick: "), AppSharedState.matrixBuffer.length, "TAG");
                    // modelMap is the shared map itself, so the merge and put below change
                    // AppSharedState.modelMap too.
                    final HashMap modelMap = AppSharedState.modelMap;
                    // The saved faces are merged before the new entry, so saving an existing name
                    // replaces its stored features with the ones just captured.
                    modelMap.putAll(face.loadSavedFaces());
                    AppSharedState.modelMap.put(face.nameInput.getText().toString(), recognitionResult);
                    // Old and new entries are written as one JSON string that includes each
                    // RecognitionResult's features array.
                    final String json = new Gson().toJson(modelMap);
                    // Mode 0 is private. The "map" key is replaced on every save, and apply writes
                    // it to disk in the background.
                    final SharedPreferences.Editor edit = face.getSharedPreferences("HashMap", 0).edit();
                    edit.putString("map", json);
                    edit.apply();
                    Toast.makeText(face, "Recognitions Saved", 0).show();
                    final Intent intent = new Intent(face, ShowSavedNames.class);
                    face.startActivity(intent);
                    // Finishing removes the save screen, so going back from ShowSavedNames does
                    // not return here.
                    face.finish();
                }
                break;
            }
            case 1: {
                // When checked, the container is hidden and a full-screen translucent dialog with
                // a horizontally paged list is shown.
                if (face.toggleButton.isChecked()) {
                    face.containerLayout.setVisibility(View.INVISIBLE);
                    face.dialog = new Dialog(face, android.R.style.Theme_Translucent_NoTitleBar);
                    // requestWindowFeature must come before setContentView, or Android throws.
                    face.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    face.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    face.dialog.setContentView(R.layout.sub_items_layout);
                    // Cancel code 19 and action code 3 tie this dialog to the save screen, and
                    // DemoAdapter(1) selects its items.
                    face.dialog.setOnCancelListener(new CancelDialogListener(this, 19));
                    final ImageView imageView = (ImageView) face.dialog.findViewById(R.id.sub_items_load_save_logs);
                    final CircleIndicator2 circleIndicator2 = (CircleIndicator2) face.dialog.findViewById(R.id.sub_items_circle_indicator);
                    imageView.setOnClickListener(new ActionClickListener(this, 3));
                    final RecyclerView recyclerView = (RecyclerView) face.dialog.findViewById(R.id.sub_items_recycler_view);
                    recyclerView.setAdapter(new DemoAdapter(1));
                    recyclerView.setLayoutManager(new LinearLayoutManager(face, LinearLayoutManager.HORIZONTAL, false));
                    final RecyclerSnapHelper recyclerSnapHelper = new RecyclerSnapHelper(1);
                    recyclerSnapHelper.attach(recyclerView);
                    // The snap helper is attached first, because the indicator is given it to
                    // follow the snapped page.
                    circleIndicator2.attachToRecyclerView(recyclerView, recyclerSnapHelper);
                    face.dialog.show();
                    face.toggleButton.setBackgroundDrawable(face.getDrawable(R.drawable.run_on_bg));
                }
                else {
                    // Unchecking only swaps the background drawable.
                    face.toggleButton.setBackgroundDrawable(face.getDrawable(R.drawable.run_off_bg));
                }
                break;
            }
            case 2: {
                // The same nine AppSharedState values as on the other screens go into the
                // FlowProject.
                final FlowProject build = new ProjectDataBuilder().setConditionActionLabelData(AppSharedState.paramMap).setConditionActionUriDataArray(AppSharedState.tableCache).setpcRecieveDataActionLabelData(AppSharedState.idMap).setpcSendDataActionLabelData(AppSharedState.listenerMap).setspeechActionLabelData(AppSharedState.resultMap).settextActionlabelData(AppSharedState.nameMap).setTotal_sub_child_count(AppSharedState.sentinelCount).setTotal_child_count(AppSharedState.counter).setsettingsData(AppSharedState.pendingMap).build();
                // Unless AppState.localProject is set, the project is opened in
                // LocalSaveActivity. Otherwise it is handed to a ComponentRunnable and the screen
                // stays open.
                if (!AppState.localProject) {
                    final Intent intent2 = new Intent(face, LocalSaveActivity.class);
                    intent2.putExtra("Saved_obj", build);
                    intent2.putExtra("Type", "AppMode");
                    face.startActivity(intent2);
                }
                else {
                    face.runOnUiThread(new ComponentRunnable(26, this, build));
                }
                break;
            }
            case 3: {
                // Closes the screen without saving anything.
                face.finish();
                break;
            }
            default: {
                final Intent intent3 = new Intent(face, IconConnectActivity.class);
                // The connection screen opens on top, and this screen is kept beneath it.
                face.startActivity(intent3);
            }
        }
    }
}
