/*
 * Handles clicks on the flowchart main screen, with the kind choosing the action. It can go back,
 * open the saved projects list with a p_type extra, start a new flowchart program, send an empty
 * payload over the current program connection and open ZingActivity, or open the create-action
 * project screen. For any other kind it toggles a full-screen modes dialog. The p_type depends on
 * the board type held by AppContext and the firmware version in AppState, and several branches set
 * the shared token before launching.
 */
package app.listeners;
import core.AppContext;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ZingModeAdapter;
import app.calnelix.ui.ClickDispatcher;
import app.model.BoardType;
import snap.RecyclerSnapHelper;
import app.state.AppState;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.activity.FlowchartMainActivity;
import com.quavovex.bisoftsuite.activity.LocalProjectActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionPrjActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActivity;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import me.relex.circleindicator.CircleIndicator2;

public final class FlowchartClickListener implements View.OnClickListener {

    public final FlowchartMainActivity activity;
    public final int kind;

    public FlowchartClickListener(FlowchartMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                Intent intent1 = new Intent(activity, LocalProjectActivity.class);
                // For this board type the firmware string is read as a number: "1500" gives
                // Flowchart_v1, while "999" or an empty string gives Flowchart.
                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (!AppState.firmwareVersion.equals("")) {
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            intent1.putExtra("p_type", "Flowchart_v1");
                        } else {
                            intent1.putExtra("p_type", "Flowchart");
                        }
                    } else {
                        intent1.putExtra("p_type", "Flowchart");
                    }
                } else if (AppState.firmwareVersion.length() != 0) {
                    if (AppState.firmwareVersion.charAt(0) == '0') {
                        intent1.putExtra("p_type", "Flowchart_zing");
                    } else if (AppState.firmwareVersion.charAt(0) == '1') {
                        intent1.putExtra("p_type", "Flowchart_zing_v1");
                    } else if (AppState.firmwareVersion.charAt(0) == '2') {
                        intent1.putExtra("p_type", "Flowchart_zing_v2");
                    }
                } else {
                    intent1.putExtra("p_type", "Flowchart_zing");
                }
                activity.startActivity(intent1);
                break;
            case 2:
                AppState.token = "Program";
                AppState.projectLoaded = false;
                Intent intent2 = new Intent(activity, BaseActivity.class);
                activity.startActivity(intent2);
                break;
            case 3:
                byte[] payload = new byte[]{};
                // The empty payload is sent only when a program-type activity is registered in
                // AppState and holds a connection; otherwise the screen still opens without
                // sending.
                if (AppState.programTypeActivity != null) {
                    C2_2 link2 = AppState.programTypeActivity.bleConnection;
                    if (link2 != null) {
                        link2.e(payload);
                    }
                }
                AppState.token = "Program";
                Intent intent3 = new Intent(activity, ZingActivity.class);
                activity.startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(activity, CrtActionPrjActivity.class);
                // The fixed p_type tells the project screen to work in create-action mode.
                intent4.putExtra("p_type", "create_action_zing");
                activity.startActivity(intent4);
                break;
            default:
                // The checked state, already flipped by the click, picks the branch. Checked hides
                // the extra layout, opens the dialog and shows the up arrow; unchecked only swaps
                // in the down arrow.
                if (activity.toggleButton.isChecked()) {
                    activity.extraLayout.setVisibility(View.INVISIBLE);
                    // A new Dialog is built on every checked click and stored on the activity,
                    // replacing any earlier reference.
                    activity.dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                    activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    activity.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    activity.dialog.setContentView(R.layout.content_zing_modes_create);
                    // Cancelling goes to CancelDialogListener kind 1 and the close icon to
                    // ClickDispatcher kind 8, both constructed with this listener.
                    activity.dialog.setOnCancelListener(new CancelDialogListener(this, 1));
                    ImageView closeAbout = (ImageView) activity.dialog.findViewById(R.id.closeAbout);
                    CircleIndicator2 circleIndicator = (CircleIndicator2) activity.dialog.findViewById(R.id.about_indicator);
                    closeAbout.setOnClickListener(new ClickDispatcher(this, 8));
                    RecyclerView modesRecyclerView = (RecyclerView) activity.dialog.findViewById(R.id.modes_recyclerView);
                    modesRecyclerView.setAdapter(new ZingModeAdapter(7));
                    // The modes list scrolls horizontally. The snap helper is attached before the
                    // indicator because the indicator is handed that helper to track the current
                    // page.
                    modesRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    RecyclerSnapHelper snapHelper = new RecyclerSnapHelper(1);
                    snapHelper.attachToRecyclerView(modesRecyclerView);
                    circleIndicator.attachToRecyclerView(modesRecyclerView, snapHelper);
                    activity.dialog.show();
                    activity.toggleButton.setBackgroundDrawable(activity.getDrawable(R.drawable.arrow_up));
                } else {
                    activity.toggleButton.setBackgroundDrawable(activity.getDrawable(R.drawable.arr_down));
                }
                break;
        }
    }
}
