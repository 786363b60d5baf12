/*
 * One click listener serves several Scratch screen controls, chosen by kind. The upload path
 * checks the shared connection flag, then dims and disables the image and starts the update
 * activity for a result, passing the program bytes.
 */
package scratchui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import app.state.AppState;

import com.quavovex.bisoftsuite.activity.ProgramUpdateActivity;
import com.quavovex.bisoftsuite.fragments.scratch.ScratchmainActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import messages.MessageBar;

/**
 * The Scratch screen's buttons: 0 (Retry) and 3 (top image) upload the program the page handed to
 * JSArray, 1 goes back, 2 opens the connect screen, 4 and 5 pick the editor's sub mode (t1 "show",
 * t2 "hide"; the page reads it through JSBridge).
 */
public final class DelayedAction2 implements View.OnClickListener {
    public final ScratchmainActivity activity;
    public final int kind;

    public DelayedAction2(ScratchmainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 and 3, and any other unlisted kind, fall to default, the upload.
        switch (kind) {
            case 1:
                activity.onBackPressed();
                break;
            case 2:
                activity.startActivity(new Intent(activity, IconConnectActivity.class));
                break;
            case 4:
                // The two toggles are always set as a pair, so exactly one stays checked and
                // matches subMode.
                activity.subMode = "show";
                activity.t1.setChecked(true);
                activity.t2.setChecked(false);
                break;
            case 5:
                activity.subMode = "hide";
                activity.t1.setChecked(false);
                activity.t2.setChecked(true);
                break;
            default:
                // Disconnected shows a short message bar with a fixed background color and uploads
                // nothing; connected with no program yet does nothing at all.
                if (!AppState.bluetoothConnected) {
                    MessageBar bar = MessageBar.make(activity.root, "Please connect to device then upload", 0);
                    bar.view.setBackgroundColor(Color.parseColor("#F44336"));
                    bar.show();
                } else if (activity.program != null) {
                    // The button stays dimmed until ButtonClickListener2 runs after the result.
                    activity.image.setAlpha(0.5f);
                    activity.image.setEnabled(false);
                    // The program array goes in the bData extra, and request code 115 lets the
                    // activity's result handler tell this upload apart.
                    Intent intent = new Intent(activity, ProgramUpdateActivity.class);
                    intent.putExtra("bData", activity.program);
                    activity.startActivityForResult(intent, 115);
                }
        }
    }
}
