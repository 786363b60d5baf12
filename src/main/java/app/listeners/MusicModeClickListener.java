/*
 * Dispatches clicks on the music mode screen by the integer fixed at construction, so one class
 * serves several buttons: 0 goes back, 1 opens the connect screen, 2 toggles a full-screen
 * carousel dialog, and any other value slides the bottom panel. Each branch reads and writes
 * fields of the shared activity, so the activity's views must be set up before a click arrives.
 * The dialog's cancel listener and close-icon dispatcher receive this listener as owner, which
 * gives them a path back to the same activity.
 */
package app.listeners;

import android.view.Window;
import android.view.WindowManager;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.InstructionAdapter;
import app.calnelix.ui.ClickDispatcher;
import snap.RecyclerSnapHelper;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import me.relex.circleindicator.CircleIndicator2;

import java.util.ArrayList;

/*
 * MusicModeClickListener
 * 
 * Handles UI click events in Music Mode activity: back navigation,
 * opening the connect screen, an instruction carousel dialog powered
 * by CircleIndicator, and the bottom panel animation.
 */
public final class MusicModeClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every value other than 0, 1 and 2 reaches the bottom-panel
     * branch.
     */
    public final int switching_field;
    public final MusicModeActivity activity;

    public MusicModeClickListener(MusicModeActivity musicModeActivity, int i) {
        switching_field = i;
        activity = musicModeActivity;
    }

    @Override
    public final void onClick(View view) {
        MusicModeActivity musicModeActivity;
        switch (switching_field) {
            case 0:
                MusicModeActivity musicModeActivity2 = activity;
                musicModeActivity2.onBackPressed();
                return;
            case 1:
                MusicModeActivity musicModeActivity3 = activity;
                // The flag is raised before startActivity, so it is already in place when this
                // activity is paused and later resumed around the connect screen.
                musicModeActivity3.skipNextResume = true;
                musicModeActivity3.startActivity(new Intent(musicModeActivity3, IconConnectActivity.class));
                return;
            case 2:
                final MusicModeActivity musicModeActivity4 = activity;
                // A checked toggle builds and shows the help dialog; an unchecked one only swaps
                // the toggle background.
                if (musicModeActivity4.toggleButton.isChecked()) {
                    // The main container is hidden so that only the dialog shows through the
                    // translucent theme.
                    musicModeActivity4.containerLayout.setVisibility(View.INVISIBLE);
                    // A new Dialog is stored in the activity's field on each open, replacing any
                    // reference held from an earlier open.
                    musicModeActivity4.dialog = new Dialog(musicModeActivity4, android.R.style.Theme_Translucent_NoTitleBar);
                    musicModeActivity4.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    musicModeActivity4.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    musicModeActivity4.dialog.setContentView(2131558732);
                    // The cancel listener and the close-icon dispatcher each get this listener
                    // plus their own branch number, so both can reach the same activity.
                    musicModeActivity4.dialog.setOnCancelListener(new CancelDialogListener(this, 3));
                    musicModeActivity = musicModeActivity4;
                    ((ImageView) musicModeActivity4.dialog.findViewById(2131362629)).setOnClickListener(new ClickDispatcher(this, 13));
                    CircleIndicator2 circleIndicator2 = (CircleIndicator2) musicModeActivity.dialog.findViewById(2131362690);
                    RecyclerView recyclerView = (RecyclerView) musicModeActivity.dialog.findViewById(2131363180);
                    // The adapter is built with value 4 and its selection is set to 0 before it is
                    // attached.
                    InstructionAdapter instructionAdapter = new InstructionAdapter(4);
                    instructionAdapter.selection = 0;
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(Integer.valueOf(2131558730));
                    arrayList.add(Integer.valueOf(2131558731));
                    recyclerView.setAdapter(instructionAdapter);
                    // Orientation 0 is horizontal and the layout is not reversed, so pages scroll
                    // side to side.
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
                    RecyclerSnapHelper recyclerSnapHelper = new RecyclerSnapHelper(1);
                    // The snap helper must be attached to the RecyclerView before the indicator
                    // is, because the indicator takes that same helper to track which page is
                    // snapped.
                    recyclerSnapHelper.attachToRecyclerView(recyclerView);
                    circleIndicator2.attachToRecyclerView(recyclerView, recyclerSnapHelper);
                    musicModeActivity.dialog.show();
                    // The toggle background changes only after the dialog is shown.
                    musicModeActivity.toggleButton.setBackgroundDrawable(musicModeActivity.getDrawable(2131231001));
                } else {
                    musicModeActivity = musicModeActivity4;
                    musicModeActivity.toggleButton.setBackgroundDrawable(musicModeActivity.getDrawable(2131231002));
                }
                return;
            default:
                MusicModeActivity musicModeActivity5 = activity;
                // 8 is View.GONE: the slide runs only while the bottom bar is gone; otherwise the
                // click does nothing.
                if (musicModeActivity5.bottomBar.getVisibility() == 8) {
                    // isPlaying is cleared and both icon backgrounds are reset before the
                    // animation starts.
                    musicModeActivity5.isPlaying = false;
                    musicModeActivity5.hideImage.setBackground(musicModeActivity5.getDrawable(2131231708));
                    musicModeActivity5.pageImage.setBackground(musicModeActivity5.getDrawable(2131231706));
                    Animation loadAnimation = AnimationUtils.loadAnimation(musicModeActivity5.getApplicationContext(), 2130772010);
                    Animation loadAnimation2 = AnimationUtils.loadAnimation(musicModeActivity5.getApplicationContext(), 2130772017);
                    loadAnimation2.setAnimationListener(new MusicModeAnimationListener(this, 1));
                    // The two animations are chained: the first one's listener holds the second,
                    // and the second has its own end listener, so only the first is started on the
                    // panel.
                    loadAnimation.setAnimationListener(new ToggleAnimationListener(this, loadAnimation2, 1));
                    musicModeActivity5.bottomPanel.startAnimation(loadAnimation);
                    return;
                }
                return;
        }
    }
}
