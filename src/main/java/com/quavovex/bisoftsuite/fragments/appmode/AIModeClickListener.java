/*
 * Handles clicks on an AIMode screen, with the action code choosing the behaviour: 0 starts
 * IconConnectActivity from that screen, and any other value cancels dialog1, shows relativeLayout
 * again, unchecks toggleButton and resets its background drawable.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.content.Intent;
import android.view.View;

import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

public final class AIModeClickListener implements View.OnClickListener{

  public final AIMode mode;
  public final int action;


  public AIModeClickListener(AIMode mode, int action) {

    this.action=action;
    this.mode=mode;

  }

  @Override
  public final void onClick(View v) {
    switch (action){
      case 0:
        mode.startActivity(new Intent(mode,IconConnectActivity.class));
        break;
      default:
        mode.dialog1.cancel();
        mode.relativeLayout.setVisibility(View.VISIBLE);
        mode.toggleButton.setChecked(false);
        mode.toggleButton.setBackgroundDrawable(mode.getDrawable(2131231002));
        break;
    }
  }
}
