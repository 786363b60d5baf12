/*
 * One click listener class whose mode picks the action. Mode 0 defers to the activity's back
 * handling, and mode 1 posts DispatchRunnable code 28 after 500 ms. Any other mode acts as the
 * help toggle. When the toggle is checked, it hides the root layout and builds a full-screen
 * translucent help dialog with a horizontal RecyclerView and a circle indicator. When it is
 * unchecked, it only resets the toggle's background. The new dialog is stored in activity.dialog,
 * replacing any earlier reference.
 */
package app.camera4;

import android.view.Window;
import android.view.WindowManager;
import app.listeners.DispatchRunnable;

import app.adapters.InstructionAdapter;

import app.calnelix.ui.ClickDispatcher;

import app.listeners.CancelDialogListener;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.camera.CameraModeActivity;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator2;

import y0.w_2;

public final class CameraModeClickListener implements View.OnClickListener {
	public final int mode;
	public final CameraModeActivity activity;

	public CameraModeClickListener(CameraModeActivity activity, int i) {
		this.mode = i;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
			case 0:
				this.activity.onBackPressed();
				return;
			case 1:
				new Handler().postDelayed(new DispatchRunnable(this, 28), 500L);
				return;
			default:
				CameraModeActivity activity = this.activity;
				if (activity.toggleButton.isChecked()) {
					activity.rootLayout.setVisibility(View.INVISIBLE);
					// The dialog is created anew on every checked click, so each call gives it its
					// own listeners and adapter.
					activity.dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
					activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					// FLAG_FULLSCREEN is set both as the value and as the mask, so only that
					// window flag changes.
					activity.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
					activity.dialog.setContentView(R.layout.dialog_help);
					// Cancelling, for example with back or an outside touch, goes to
					// CancelDialogListener. The close button goes to ClickDispatcher instead.
					activity.dialog.setOnCancelListener(new CancelDialogListener(this, 9));
					ImageView imageView = (ImageView) activity.dialog.findViewById(R.id.close_bt);
					CircleIndicator2 circleIndicator = (CircleIndicator2) activity.dialog.findViewById(R.id.indicator);
					imageView.setOnClickListener(new ClickDispatcher(this, 23));
					RecyclerView recyclerView = (RecyclerView) activity.dialog.findViewById(R.id.viewPager);
					InstructionAdapter instructionAdapter = new InstructionAdapter(0);
					instructionAdapter.selection = 0;
					ArrayList arrayList = new ArrayList<Integer>();
					arrayList.add(R.layout.layout_instruction_camera);
					arrayList.add(R.layout.layout_instruction_control);
					recyclerView.setAdapter(instructionAdapter);
					// The layout is horizontal and not reversed, so the first item shows at the
					// left.
					recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
					w_2 pagerSnapHelper = new w_2(1);
					pagerSnapHelper.a(recyclerView);
					// The indicator receives the same helper object that was attached to
					// recyclerView, so both work from one instance.
					circleIndicator.attachToRecyclerView(recyclerView, pagerSnapHelper);
					activity.dialog.show();
				} else {
					// This branch only changes the toggle's background. It neither dismisses
					// activity.dialog nor restores rootLayout's visibility.
					activity.toggleButton.setBackgroundDrawable(activity.getDrawable(R.drawable.baseline_info_white_24));
				}
				return;
		}
	}
}
