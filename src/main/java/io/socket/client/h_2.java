package io.socket.client;

import android.content.SharedPreferences;

import app.flow.SensorPanelFragment;
import app.state.AppState;
import com.quavovex.bisoftsuite.R;

/**
 * The assembly screen's 3-second poll (kind 12): shows the connected state as M does and runs
 * again 3 s later, until E, J or P remove it.
 */
public final class h_2 implements Runnable {

    public final int kind;
    public final SensorPanelFragment fragment;
    public final SharedPreferences prefs;

    public h_2(int kind, SensorPanelFragment fragment, SharedPreferences prefs) {
        this.kind = kind;
        this.fragment = fragment;
        this.prefs = prefs;
    }

    @Override
    public final void run() {
        SensorPanelFragment f = this.fragment;
        if (AppState.connected) {
            f.deviceImage.setImageResource(R.drawable.active_board_image);
            SensorPanelFragment.connectionImage.setAlpha(1f);
        } else {
            SensorPanelFragment.connectionImage.setAlpha(0.5f);
        }
        f.pollHandler.postDelayed(this, 3000);
    }
}
