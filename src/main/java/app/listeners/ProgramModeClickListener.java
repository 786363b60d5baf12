/*
 * Handles clicks on the program mode screen: mode 0 goes back, and any other mode reacts to the
 * mode toggle. When the toggle is checked, it opens a full-screen info dialog with a horizontally
 * snapping list and dot indicator, stores it in the activity's dialog field and tints the toggle
 * green. When the toggle is unchecked, it only sets the grey drawable. Cancelling and the info
 * button are handled by CancelDialogListener and ClickDispatcher, both given this listener.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ZingModeAdapter;
import app.calnelix.ui.ClickDispatcher;
import snap.RecyclerSnapHelper;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.ProgramModeActivity;
import me.relex.circleindicator.CircleIndicator2;

public final class ProgramModeClickListener implements View.OnClickListener {
    public final int mode;
    public final ProgramModeActivity activity;

    public ProgramModeClickListener(ProgramModeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                ProgramModeActivity activity = this.activity;
                // The checked state alone decides the branch; an unchecked click only changes the
                // drawable and does not close any dialog.
                if (activity.modeToggle.isChecked()) {
                    // While the dialog shows, the toggle is removed from the layout and the
                    // container is hidden but still takes up space.
                    activity.modeToggle.setVisibility(View.GONE);
                    activity.containerLayout.setVisibility(View.INVISIBLE);
                    activity.dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                    activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    activity.dialog.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                    );
                    activity.dialog.setContentView(R.layout.dialog_zp1_pgs_info);
                    // Both the cancel listener and the info-button listener receive this listener,
                    // whose public activity field gives them the screen.
                    activity.dialog.setOnCancelListener(new CancelDialogListener(this, 7));
                    ImageView infoIcon = activity.dialog.findViewById(R.id.dialog_button_info);
                    CircleIndicator2 circleIndicator2 = activity.dialog.findViewById(R.id.indicator_zpgs_info);
                    infoIcon.setOnClickListener(new ClickDispatcher(this, 17));
                    RecyclerView recyclerView = activity.dialog.findViewById(R.id.RecyclerViewmodel);
                    // ZingModeAdapter(1) is used here, while the local project screen uses 4 with
                    // the same dialog layout.
                    ZingModeAdapter zingModeAdapter = new ZingModeAdapter(1);
                    recyclerView.setAdapter(zingModeAdapter);
                    // Orientation 0 is horizontal and the layout is not reversed.
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
                    RecyclerSnapHelper pagerSnapHelper = new RecyclerSnapHelper(1);
                    pagerSnapHelper.attachToRecyclerView(recyclerView);
                    circleIndicator2.attachToRecyclerView(recyclerView, pagerSnapHelper);
                    activity.dialog.show();
                    activity.modeToggle.setBackgroundDrawable(activity.getDrawable(R.drawable.ic_play_green));
                } else {
                    activity.modeToggle.setBackgroundDrawable(activity.getDrawable(R.drawable.ph_play_grey));
                }
                break;
        }
    }
}
