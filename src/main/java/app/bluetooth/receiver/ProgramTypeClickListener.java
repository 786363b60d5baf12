/*
 * Click handler for buttons on ProgramTypeActivity, where kind picks the action for one button.
 * Actions include completing a pending app update, leaving for CalneLixActivity, opening a
 * full-screen success dialog, sending a four-byte command, going back, and showing a help dialog.
 * Any other kind opens AdvancedSettingActivity. Every action works through the activity passed in
 * at construction.
 */
package app.bluetooth.receiver;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;


import app.calnelix.ui.ClickHandler;
import app.calnelix.ui.DismissClickListener;
import app.adapters.ZingModeAdapter;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.setting.AdvancedSettingActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.internal.mlkit_vision_common.HelpDialog;

import appupdate.LocationClientHandle;

import java.util.ArrayList;
import java.util.Arrays;

public final class ProgramTypeClickListener implements View.OnClickListener {
  public final int kind;
  public final ProgramTypeActivity activity;

  public ProgramTypeClickListener(ProgramTypeActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ProgramTypeActivity a = activity;
    switch (kind) {
      case 0:
        LocationClientHandle um = a.updateManager;
        // Nothing happens if the activity has no update manager.
        if (um != null) um.completeUpdate();
        break;
      case 1:
        // Back handling runs first, then CalneLixActivity is started and this activity is
        // finished.
        a.onBackPressed();
        Context ctx = a.getApplicationContext();
        a.startActivity(new Intent(ctx, CalneLixActivity.class));
        a.finish();
        break;
      case 2:
        // A translucent no-title theme plus the FULLSCREEN flag lets the dialog cover the screen
        // and hides the status bar while it is shown.
        Dialog customDialog = new Dialog(a, android.R.style.Theme_Translucent_NoTitleBar);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        customDialog.setContentView(R.layout.dialog_success_connection);
        final Window window = customDialog.getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        final Button closebtn = customDialog.findViewById(R.id.dialog_exit);
        final ImageView info_button = customDialog.findViewById(R.id.info_imageView);
        final ImageView userhand = customDialog.findViewById(R.id.information_image);
        // The close button gets ClickHandler kind 2 with both the activity and the dialog, while
        // the info icon gets DismissClickListener kind 2 with the dialog.
        closebtn.setOnClickListener(new ClickHandler(2, a, customDialog));
        // The hand animation plays as a GIF.
        Glide.with(a).asGif().load(R.drawable.quavovex_final_six).into(userhand);
        info_button.setOnClickListener(new DismissClickListener(customDialog, 2));
        wlp.gravity = Gravity.CENTER;
        // applyDialogLayout sets wlp and a -1 by -1 layout (MATCH_PARENT both ways) and returns
        // isShowing(), so show() is called only when the dialog is not already up.
        if (!UiHelper.applyDialogLayout(window, wlp, customDialog, -1, -1)) {
          customDialog.show();
        }
        break;
      case 3:
        // Sent only while AppState.flagA2 is set; the log shows the bytes as numbers, [80, 65, 67,
        // 75].
        if(AppState.flagA2){
          byte[] packerloss = new byte[]{(byte) 'P', (byte) 'A', (byte) 'C', (byte) 'K'};
          a.sendBytes(packerloss);
          Log.d("data_play", Arrays.toString(packerloss));
        }
        break;
      case 4:
        a.onBackPressed();
        break;
      case 5:
        ToggleButton tb = a.firstToggle;
        RelativeLayout rl = a.loadingLayout;
        // The help dialog gets this adapter (built with 2 and false, selection reset to 0)
        // together with the activity's first toggle and loading layout.
        ZingModeAdapter adapter = new ZingModeAdapter(2, false);
        adapter.selection = 0;
        ArrayList<Integer> layouts = new ArrayList<>();
        layouts.add(2131558730);
        layouts.add(2131558731);
        HelpDialog.show(a, tb, rl, adapter);
        break;
      default:
        a.startActivity(new Intent(a, AdvancedSettingActivity.class));
    }
  }
}
