/*
 * Handles clicks for an AICode activity by action type. Type 0 opens IconConnectActivity; any
 * other type cancels the activity's dialog, shows the overlay layout, and resets the toggle button
 * to unchecked with the run icon.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.content.Intent;
import android.view.View;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

public final class ConnectClickListener implements View.OnClickListener {

    public final int actionType;
    public final AICode activity;

    public ConnectClickListener(AICode activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0:
                Intent intent = new Intent(activity, IconConnectActivity.class);
                activity.startActivity(intent);
                break;

            default:
                // The activity's dialog must be non-null here, since cancel is called on it
                // unconditionally.
                activity.dialog.cancel();
                activity.overlayLayout.setVisibility(View.VISIBLE);
                activity.toggleButton.setChecked(false);
                activity.toggleButton.setBackgroundDrawable(activity.getDrawable(R.drawable.ic_run));
        }
    }
}
