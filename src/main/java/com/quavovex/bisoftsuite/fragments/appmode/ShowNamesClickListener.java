/*
 * Handles the clicks of a ShowSavedNames screen. Kind 0 continues to AICode, 1 toggles the
 * sub-items dialog, 2 builds the project and 3 closes the screen, while any other kind opens the
 * connection screen. Continuing needs at least one face in AppSharedState.modelMap, which the save
 * screen fills.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.view.Window;
import android.view.WindowManager;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DemoAdapter;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.controls.ComponentRunnable;
import app.listeners.CancelDialogListener;
import snap.RecyclerSnapHelper;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import me.relex.circleindicator.CircleIndicator2;

public final class ShowNamesClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, and selects the branch of onClick that every click takes.
     */
    public final int kind;
    public final ShowSavedNames names;

    public ShowNamesClickListener(ShowSavedNames names, int kind) {
        this.kind = kind;
        this.names = names;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // One saved face is enough; with an empty map a toast asks for training and the
                // user stays here.
                if (AppSharedState.modelMap.size() > 0) {
                    final Intent intent = new Intent(names, AICode.class);
                    // The list is finished, so going back from AICode does not return to it.
                    names.finish();
                    names.startActivity(intent);
                    return;
                }
                Toast.makeText(names, "Please train the face to continue", 1).show();
                return;
            }
            case 1: {
                // When checked, the container is hidden and a full-screen translucent dialog with
                // a horizontally paged list is shown.
                if (names.toggleButton.isChecked()) {
                    names.containerLayout.setVisibility(View.INVISIBLE);
                    names.dialog = new Dialog(names, android.R.style.Theme_Translucent_NoTitleBar);
                    // requestWindowFeature must come before setContentView, or Android throws.
                    names.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    names.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    names.dialog.setContentView(R.layout.sub_items_layout);
                    // Cancel code 20 and action code 4 tie this dialog to the list screen, and
                    // DemoAdapter(5) selects its items.
                    names.dialog.setOnCancelListener(new CancelDialogListener(this, 20));
                    final ImageView imageView = (ImageView) names.dialog.findViewById(R.id.sub_items_load_save_logs);
                    final CircleIndicator2 circleIndicator2 = (CircleIndicator2) names.dialog.findViewById(R.id.sub_items_circle_indicator);
                    imageView.setOnClickListener(new ActionClickListener(this, 4));
                    final RecyclerView recyclerView = (RecyclerView) names.dialog.findViewById(R.id.sub_items_recycler_view);
                    recyclerView.setAdapter(new DemoAdapter(5));
                    recyclerView.setLayoutManager(new LinearLayoutManager(names, LinearLayoutManager.HORIZONTAL, false));
                    final RecyclerSnapHelper recyclerSnapHelper = new RecyclerSnapHelper(1);
                    recyclerSnapHelper.attach(recyclerView);
                    // The snap helper is attached first, because the indicator is given it to
                    // follow the snapped page.
                    circleIndicator2.attachToRecyclerView(recyclerView, recyclerSnapHelper);
                    names.dialog.show();
                    names.toggleButton.setBackgroundDrawable(names.getDrawable(R.drawable.run_on_bg));
                }
                else {
                    // Unchecking only swaps the background drawable.
                    names.toggleButton.setBackgroundDrawable(names.getDrawable(R.drawable.run_off_bg));
                }
                return;
            }
            case 2: {
                // The same nine AppSharedState values as on the other screens go into the
                // FlowProject.
                final FlowProject build = new ProjectDataBuilder().setConditionActionLabelData(AppSharedState.paramMap).setConditionActionUriDataArray(AppSharedState.tableCache).setpcRecieveDataActionLabelData(AppSharedState.idMap).setpcSendDataActionLabelData(AppSharedState.listenerMap).setspeechActionLabelData(AppSharedState.resultMap).settextActionlabelData(AppSharedState.nameMap).setTotal_sub_child_count(AppSharedState.sentinelCount).setTotal_child_count(AppSharedState.counter).setsettingsData(AppSharedState.pendingMap).build();
                // Unless AppState.localProject is set, the project goes to LocalSaveActivity as
                // "Saved_obj" with type "AppMode". Otherwise a ComponentRunnable takes it on the
                // UI thread.
                if (!AppState.localProject) {
                    final Intent intent2 = new Intent(names, LocalSaveActivity.class);
                    intent2.putExtra("Saved_obj", build);
                    intent2.putExtra("Type", "AppMode");
                    names.startActivity(intent2);
                    return;
                }
                names.runOnUiThread(new ComponentRunnable(27, this, build));
                return;
            }
            case 3: {
                // Closes the list screen.
                names.finish();
                return;
            }
            default: {
                final Intent intent3 = new Intent(names, IconConnectActivity.class);
                // The connection screen opens on top, and this screen is kept beneath it.
                names.startActivity(intent3);
            }
        }
    }
}
