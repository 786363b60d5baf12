/*
 * Holds a PlayActivity and a mode, so one listener class serves both the screen's back control and
 * its help control.
 */
package app.playmode.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayActivity;
import com.google.android.gms.internal.mlkit_vision_common.HelpDialog;

import java.util.ArrayList;
import java.util.List;

import app.adapters.InstructionAdapter;

/**
 * Mode 0 acts as a back button. Other modes hand the toggle button, root layout and an adapter at
 * position 0 to HelpDialog.show.
 */
public final class PlayClickListener implements View.OnClickListener {

  public final PlayActivity activity;

  public final int mode;

  public PlayClickListener(PlayActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    PlayActivity playActivityR = this.activity;
    switch (mode) {
      case 0:
        int packetSize = PlayActivity.NO_FLAG;
        playActivityR.onBackPressed();
        break;
      default:
        int packetSizeTwo = PlayActivity.NO_FLAG;
        ToggleButton zPBTN = playActivityR.RedLightToggle;
        RelativeLayout rlPlay = playActivityR.RootLayout;

        // The adapter is built with 3 and set to selection 0 before HelpDialog.show receives it,
        // together with the activity's RedLightToggle and RootLayout.
        InstructionAdapter adapter = new InstructionAdapter(3);
        adapter.selection = 0;

        List<Integer> NewListt = new ArrayList<>();
        NewListt.add(2131558730);
        NewListt.add(2131558731);

        HelpDialog.show(playActivityR, zPBTN, rlPlay, adapter);
        break;
    }
  }
}
