/*
 * Handles clicks on the local project screen by mode: 0 goes back, 1 opens a full-screen info
 * dialog with a horizontally scrolling list and dot indicator, and any other mode closes that
 * dialog. The dialog is kept in the activity's loadingDialog field, so the close listener built in
 * mode 1 (this class with mode 2) can cancel it later. Running the close mode before any dialog
 * was opened finds no dialog to cancel.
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
import snap.RecyclerSnapHelper;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.LocalProjectActivity;
import me.relex.circleindicator.CircleIndicator2;

public final class LocalProjectClickListener implements View.OnClickListener {
    public final int mode;
    public final LocalProjectActivity activity;

    public LocalProjectClickListener(LocalProjectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LocalProjectActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = LocalProjectActivity.NO_FILTER;
                activity.onBackPressed();
                break;
            case 1:
                // While the dialog is open, the toggle is removed from the layout and the header
                // is hidden but still takes up space; the close mode reverses both.
                activity.filterToggle.setVisibility(View.GONE);
                activity.headerLayout.setVisibility(View.INVISIBLE);
                // The translucent no-title theme together with FLAG_FULLSCREEN makes the dialog
                // cover the screen, including the status bar.
                activity.loadingDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                activity.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.loadingDialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
                activity.loadingDialog.setContentView(R.layout.dialog_zp1_pgs_info);
                ImageView filterCloseBtn = activity.loadingDialog.findViewById(R.id.dialog_button_info);
                CircleIndicator2 circleIndicator2 = activity.loadingDialog.findViewById(R.id.indicator_zpgs_info);
                // The close button reuses this listener with mode 2.
                filterCloseBtn.setOnClickListener(new LocalProjectClickListener(activity, 2));
                RecyclerView recyclerView = activity.loadingDialog.findViewById(R.id.RecyclerViewmodel);
                ZingModeAdapter zingModeAdapter = new ZingModeAdapter(4);
                recyclerView.setAdapter(zingModeAdapter);
                // Orientation 0 is horizontal and the layout is not reversed, so items scroll
                // sideways.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
                RecyclerSnapHelper pagerSnapHelper = new RecyclerSnapHelper(1);
                pagerSnapHelper.attachToRecyclerView(recyclerView);
                // The indicator is given the same snap helper, so its dots follow the item that
                // the helper snaps to.
                circleIndicator2.attachToRecyclerView(recyclerView, pagerSnapHelper);
                activity.loadingDialog.show();
                // The toggle shows the green drawable while the dialog is up; the close mode
                // switches it back to grey.
                activity.filterToggle.setBackgroundDrawable(activity.getDrawable(R.drawable.ic_play_green));
                break;
            default:
                // This undoes every UI change made by mode 1; loadingDialog keeps the cancelled
                // dialog until mode 1 replaces it.
                activity.loadingDialog.cancel();
                activity.headerLayout.setVisibility(View.VISIBLE);
                activity.filterToggle.setChecked(false);
                activity.filterToggle.setVisibility(View.VISIBLE);
                activity.filterToggle.setBackgroundDrawable(activity.getDrawable(R.drawable.ph_play_grey));
                break;
        }
    }
}
