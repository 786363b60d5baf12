/*
 * Click actions for the PC remote screen, chosen by kind. Kind 0 opens the icon-connect screen,
 * and kind 1 sends value 0 and closes the activity. Kind 2 cancels the activity's dialog and
 * restores its root layout and first toggle. Any other kind animates the clicked view and sends
 * value 0.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.quavovex.bisoftsuite.activity.PcNewRemoteActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

public final class PcRemoteClickListener implements View.OnClickListener {
    public final PcNewRemoteActivity activity;
    public final int kind;


    public PcRemoteClickListener(PcNewRemoteActivity pcNewRemoteActivity, int n) {
        kind = n;
        activity = pcNewRemoteActivity;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Context ctx = activity;
                ctx.startActivity(new Intent(ctx, IconConnectActivity.class));
                break;
            case 1:
                // The value is sent before finish, while the activity is still running.
                PcNewRemoteActivity.sendValue(activity, 0);
                activity.finish();
                break;
            case 2:
                activity.dialog.cancel();
                activity.rootLayout.setVisibility(View.VISIBLE);
                // The toggle is unchecked and its drawable is reset together, so its check state
                // and its look stay in step.
                activity.optionToggleA.setChecked(false);
                activity.optionToggleA.setBackgroundDrawable(activity.getDrawable(2131231002));
                break;
            default:
                // The animation starts on the clicked view itself, and the send follows at once
                // without waiting for the animation.
                view.startAnimation(AnimationUtils.loadAnimation((PcNewRemoteActivity) activity, 2130771997));
                PcNewRemoteActivity.sendValue(activity, 0);
        }
    }
}
