/*
 * Click handler for the remote-control screen that switches on the action code fixed at
 * construction. Action 0 reacts to a toggle. When the toggle is checked, it hides the main layout
 * and shows a full-screen translucent dialog holding a horizontally snapping demo carousel with a
 * page indicator; when it is unchecked, only the toggle's background changes. Any other action
 * gathers the app-mode data held in AppSharedState into a FlowProject. It then either hands the
 * project to LocalSaveActivity or, for a local project, runs a ComponentRunnable with it on the UI
 * thread.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.activity.PcNewRemoteActivity;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;

import app.adapters.DemoAdapter;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.controls.ComponentRunnable;
import app.state.AppState;
import snap.RecyclerSnapHelper;

import me.relex.circleindicator.CircleIndicator2;

public final class RemoteActivityClickListener implements View.OnClickListener {
    public final int action;

    public RemoteActivityClickListener(PcNewRemoteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final PcNewRemoteActivity activity;

    @Override
    public final void onClick(View view) {
        PcNewRemoteActivity activity = this.activity;
        switch (action) {
            case 0: {
                if (activity.optionToggleA.isChecked()) {
                    // The main layout is made invisible behind the dialog, and nothing in this
                    // branch shows it again; the dialog's cancel listener and the close view's
                    // click listener, set below, are its exits.
                    activity.rootLayout.setVisibility(View.INVISIBLE);
                    activity.dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                    // requestWindowFeature has to come before setContentView, or Android throws an
                    // AndroidRuntimeException.
                    activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    activity.dialog.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    activity.dialog.setContentView(2131558732);
                    activity.dialog.setOnCancelListener(new CancelDialogListener(activity, 5));
                    View closeView = (ImageView) activity.dialog.findViewById(2131362629);
                    CircleIndicator2 indicator = (CircleIndicator2) activity.dialog.findViewById(2131362690);
                    closeView.setOnClickListener(new PcRemoteClickListener(activity, 2));
                    RecyclerView recyclerView = (RecyclerView) activity.dialog.findViewById(2131363180);
                    recyclerView.setAdapter(new DemoAdapter(14));
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL and the layout is not
                    // reversed, so the demo pages scroll sideways from first to last.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                    RecyclerSnapHelper snapHelper = new RecyclerSnapHelper(1);
                    // The indicator is given this same snap helper, so it follows the page the
                    // list settles on.
                    snapHelper.attachToRecyclerView(recyclerView);
                    indicator.attachToRecyclerView(recyclerView, snapHelper);
                    activity.dialog.show();
                    activity.optionToggleA.setBackgroundDrawable(activity.getDrawable(2131231001));
                } else {
                    activity.optionToggleA.setBackgroundDrawable(activity.getDrawable(2131231002));
                }
                break;
            }
            default: {
                int initialValue = PcNewRemoteActivity.INITIAL_VALUE;
                activity.getClass();

                // Each builder setter takes one piece of shared app-mode state (the label maps,
                // the URI table cache, the child counters and the settings map), and build
                // combines them into one FlowProject that is used below.
                FlowProject project =
                        new ProjectDataBuilder().setConditionActionLabelData(AppSharedState.paramMap)
                                .setConditionActionUriDataArray(AppSharedState.tableCache)
                                .setpcRecieveDataActionLabelData(AppSharedState.idMap)
                                .setpcSendDataActionLabelData(AppSharedState.listenerMap)
                                .setspeechActionLabelData(AppSharedState.resultMap)
                                .settextActionlabelData(AppSharedState.nameMap)
                                .setTotal_sub_child_count(AppSharedState.sentinelCount)
                                .setTotal_child_count(AppSharedState.counter)
                                .setsettingsData(AppSharedState.pendingMap).build();

                // Projects not marked local go to LocalSaveActivity as the Saved_obj extra, tagged
                // with Type AppMode; putExtra with an object compiles only because FlowProject is
                // Serializable or Parcelable.
                if (!AppState.localProject) {
                    Intent intent = new Intent(activity, LocalSaveActivity.class);
                    intent.putExtra("Saved_obj", project);
                    intent.putExtra("Type", "AppMode");
                    activity.startActivity(intent);
                    break;
                }
                // Local projects skip the save screen, and ComponentRunnable action 10 receives
                // the built project on the UI thread.
                activity.runOnUiThread(new ComponentRunnable(10, activity, project));
            }
        }
    }
}
