/*
 * Handles clicks on PlaycomputerRemoteModeActivity, with kind choosing the action. Kind 0 defers
 * DelayedToggleRunnable kind 10 by 500 ms. Kind 1 opens a full-screen demo dialog when
 * headerToggle is checked. Kinds 2 and 3 close any open side panels and schedule icon tasks, and
 * any other kind acts as back. Kinds 2 and 3 read and clear the activity's firstPanelOpen,
 * secondPanelOpen and thirdPanelOpen flags, where 1 means open and 0 means closed.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DemoAdapter;
import app.calnelix.ui.ClickDispatcher;
import snap.RecyclerSnapHelper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;

import me.relex.circleindicator.CircleIndicator2;

public final class ModeClickListener implements View.OnClickListener {

    public final int kind;
    public final PlaycomputerRemoteModeActivity activity;

    public ModeClickListener(PlaycomputerRemoteModeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {

            case 0: {
                new Handler().postDelayed(new DelayedToggleRunnable(this, 10), 500);
                break;
            }

            case 1: {

                PlaycomputerRemoteModeActivity a1 = this.activity;

                if (a1.headerToggle.isChecked()) {

                    a1.controlRoot.setVisibility(View.INVISIBLE);

                    // The new dialog is stored on the activity, replacing any earlier reference
                    // held in that field.
                    a1.dialog = new Dialog(a1, android.R.style.Theme_Translucent_NoTitleBar);
                    a1.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    a1.dialog.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                    );
                    a1.dialog.setContentView(R.layout.demo_dialog_a);
                    // Being cancelable lets the back key cancel the dialog, which triggers
                    // CancelDialogListener kind 6. That listener restores controlRoot and the
                    // toggle drawable that this branch changes.
                    a1.dialog.setCancelable(true);
                    a1.dialog.setOnCancelListener(
                            new CancelDialogListener(this, 6)
                    );
                    ImageView closeDialog = a1.dialog.findViewById(R.id.closeDialogBtn);
                    CircleIndicator2 indicatorN = a1.dialog.findViewById(R.id.indicatorN);

                    // The close button is handed to ClickDispatcher kind 16, with this listener as
                    // its owner.
                    closeDialog.setOnClickListener(new ClickDispatcher(this, 16));

                    RecyclerView recyclerView = a1.dialog.findViewById(R.id.rvPageIndicator);
                    DemoAdapter adapter = new DemoAdapter(15);
                    recyclerView.setAdapter(adapter);

                    LinearLayoutManager layoutManager =
                            new LinearLayoutManager(a1, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(layoutManager);

                    // The same snap helper is passed to the indicator below, so the indicator dots
                    // follow the page the helper snaps to.
                    RecyclerSnapHelper snapHelperN = new RecyclerSnapHelper(1);
                    snapHelperN.attachToRecyclerView(recyclerView);

                    indicatorN.attachToRecyclerView(recyclerView, snapHelperN);

                    a1.dialog.show();
                    a1.headerToggle.setBackgroundDrawable(a1.getDrawable(R.drawable.toggle_cross));
                } else {
                    a1.headerToggle.setBackgroundDrawable(a1.getDrawable(R.drawable.toggle_tick));
                }
                break;
            }

            case 2: {

                PlaycomputerRemoteModeActivity a2 = this.activity;

                // The two panel checks are independent. When both second and third panels are
                // open, both are closed, each with its own slide-left animation and its own
                // ToggleIconTask.
                if (a2.secondPanelOpen == 1) {

                    a2.secondPanelOpen = 0;
                    a2.rightArrowImage.setImageDrawable(a2.getResources()
                            .getDrawable(R.drawable.nexta));

                    Animation hideAnimation = AnimationUtils.loadAnimation(
                            a2.getApplicationContext(), R.anim.translate_left);
                    a2.rightArrowImage.startAnimation(hideAnimation);

                    new Handler().postDelayed(
                            new ToggleIconTask(this, 0),130
                    );
                }

                if (a2.thirdPanelOpen == 1) {

                    a2.thirdPanelOpen = 0;
                    a2.centerImage.setImageDrawable(a2.getResources()
                            .getDrawable(R.drawable.center_p));

                    Animation hideAnimationA = AnimationUtils.loadAnimation(
                            a2.getApplicationContext(), R.anim.translate_left);
                    a2.centerImage.startAnimation(hideAnimationA);

                    new Handler().postDelayed(
                            new ToggleIconTask(this, 1),130
                    );
                }

                // Posted with a 1 ms delay on the same looper, ToggleIconTask kind 2 runs before
                // kinds 0 and 1. Those two run only after their 130 ms delay, once the slide
                // animation has had that long to play.
                new Handler().postDelayed(
                        new ToggleIconTask(this, 2),1
                );

                break;
            }

            case 3: {

                PlaycomputerRemoteModeActivity a3 = this.activity;

                // Same pattern as kind 2, applied to the first and second panels without
                // animations, using PlaycomputerToggleTask kinds 0 and 1 and then always kind 2.
                if (a3.firstPanelOpen == 1) {

                    a3.firstPanelOpen = 0;
                    a3.leftArrowImage.setImageDrawable(a3.getResources()
                            .getDrawable(R.drawable.previousa));
                    a3.centerImage.setImageDrawable(a3.getResources()
                            .getDrawable(R.drawable.center));

                    new Handler().postDelayed(
                            new PlaycomputerToggleTask(this, 0),130
                    );
                }

                if (a3.secondPanelOpen == 1) {

                    a3.secondPanelOpen = 0;
                    a3.rightArrowImage.setImageDrawable(a3.getResources()
                            .getDrawable(R.drawable.nexta));

                    new Handler().postDelayed(
                            new PlaycomputerToggleTask(this, 1),130
                    );
                }

                new Handler().postDelayed(
                        new PlaycomputerToggleTask(this, 2),1
                );

                break;
            }

            // Any kind above 3, or a negative kind, delegates to the activity's back handling.
            default: {
                this.activity.onBackPressed();
                break;
            }
        }
    }
}
