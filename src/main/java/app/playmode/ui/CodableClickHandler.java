/*
 * Routes three clicks on the codable remote screen by mode. Mode 0 goes back, and mode 1 opens a
 * help dialog anchored on the toggle button. Any other mode clears the selection and sets two
 * shared flags, then half a second later CodableRemoteTask mode 2 sends a packet and opens the
 * connect screen.
 */
package app.playmode.ui;

import android.os.Handler;

import app.adapters.DemoAdapter;
import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

public final class CodableClickHandler implements android.view.View.OnClickListener {
    public final int mode;
    public final CodableRemoteActivity activity;

    public CodableClickHandler(final CodableRemoteActivity ctx, int mode) {
        this.activity = ctx;
        this.mode = mode;
    }

    @Override
    public void onClick(final android.view.View view) {
        CodableRemoteActivity owner = activity;
        switch (mode) {
            case 0:
                owner.onBackPressed();
                break;
            case 1:
                com.google.android.gms.internal.mlkit_vision_common.HelpDialog.show(owner, owner.toggleButton, owner.rootLayout, new DemoAdapter(13));
                break;
            default:
                owner.resetSelection();
                AppState.flagH8 = false;
                AppState.flagG8 = true;
                new Handler().postDelayed(new CodableRemoteTask(owner, 2), 500L);
                break;
        }
    }
}
