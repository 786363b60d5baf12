/*
 * Handles clicks on the connectivity screen, choosing the action by the kind code fixed at
 * construction. Kind 0 goes back and kind 1 switches scanning on or off. Kind 2 starts
 * WifisettingActivity, kind 3 shows a full-screen dialog, kind 4 calls HelpDialog.show, and any
 * other kind dismisses the dialog. All branches share state through the static
 * ConnectivityActivity.autoConnect and AppState.scanBlocked flags, and through the target's timer,
 * dialog, device list and info map. The default case dismisses target.dialog, which kind 3
 * creates, so it expects that dialog to exist.
 */
package app.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ZingModeAdapter;
import app.calnelix.ui.ClickHandler;
import app.bluetooth.receiver.DispatchTimerTask;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.WifisettingActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;
import com.google.android.gms.internal.mlkit_vision_common.HelpDialog;

import java.util.Timer;

/**
 * One listener per button or view. The kind picks the branch, and the target is the screen whose
 * fields that branch reads and writes.
 */
public final class ScanClickListener implements View.OnClickListener {
    public final int kind;
    public final ConnectivityActivity target;

    public ScanClickListener(ConnectivityActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ConnectivityActivity target = this.target;
        switch (kind) {
            case 0:
                boolean autoConnectOnBack = ConnectivityActivity.autoConnect;
                target.getClass();
                // Turning autoConnect off first stops ScanResultCallback from opening a connection
                // to a nearby device while the screen is being left.
                ConnectivityActivity.autoConnect = false;
                target.onBackPressed();
                break;
            case 1:
                // The toggle's checked state after the click picks the branch: checked starts
                // listing and polling, and unchecked stops both and forgets every device seen so
                // far.
                if (target.scanToggle.isChecked()) {
                    // With auto-connect off while the list is shown, a close device is only listed
                    // and is not opened automatically.
                    ConnectivityActivity.autoConnect = false;
                    target.scanToggle.setBackgroundDrawable(
                            target.getDrawable(2131230987));
                    target.layoutContainer.setBackgroundColor(
                            target.getResources().getColor(2131099723));
                    target.cardView.setVisibility(View.VISIBLE);
                    // The list shows target.adapter, which ScanResultCallback refreshes each time
                    // it adds a device to target.devices.
                    RecyclerView recyclerView = target.findViewById(R.id.rv_wifi_list11);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(target, 1, false);
                    linearLayoutManager.setOrientation(1);
                    // Reverse layout lays items out from the bottom, so the most recently added
                    // device appears at the top.
                    linearLayoutManager.setReverseLayout(true);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(target, 1, false);
                    linearLayoutManager2.setOrientation(1);
                    linearLayoutManager2.setReverseLayout(true);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(target.adapter);
                    // Polling starts only when a timer exists; DispatchTimerTask with code 4 runs
                    // at once and then every 1000 ms on that timer.
                    if (target.timer != null) {
                        DispatchTimerTask task = new DispatchTimerTask(target, 4);
                        target.timer.schedule(task, 0, 1000);
                    }
                } else {
                    // A cancelled java.util.Timer cannot accept new tasks, so a fresh Timer
                    // replaces it for the next time scanning is switched on.
                    if (target.timer != null) {
                        target.timer.cancel();
                        target.timer.purge();
                        target.timer = null;
                        target.timer = new Timer();
                    }
                    ConnectivityActivity.autoConnect = true;
                    target.layoutContainer.setBackgroundColor(0x00000000);
                    target.cardView.setVisibility(View.GONE);
                    target.scanToggle.setBackgroundDrawable(
                            target.getDrawable(2131230988));
                    // Clearing both the list and the info map means a device seen before gets
                    // listed again after the next switch-on, because the contains check no longer
                    // finds it.
                    target.devices.clear();
                    target.deviceInfo.clear();
                }
                break;
            case 2:
                boolean autoConnectOnSettings = ConnectivityActivity.autoConnect;
                target.getClass();
                target.startActivity(new Intent(
                        target, WifisettingActivity.class));
                break;
            case 3:
                boolean autoConnectOnDialog = ConnectivityActivity.autoConnect;
                target.getClass();
                // While the dialog covers the screen, scanBlocked makes ScanResultCallback stop
                // after its broadcast, and autoConnect off prevents any automatic connection.
                AppState.scanBlocked = true;
                ConnectivityActivity.autoConnect = false;
                target.dialog = new Dialog(
                        target,
                        android.R.style.Theme_Translucent_NoTitleBar);
                // Android only accepts window features requested before content is set, so this
                // call has to stay ahead of setContentView.
                target.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                target.dialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                target.dialog.setContentView(2131558572);
                Window window = target.dialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                ImageView imageView = target.dialog.findViewById(R.id.image_view);
                Button continueButton = target.dialog.findViewById(R.id.btnContinue);
                continueButton.setOnClickListener(new ClickHandler(
                        7,
                        target,
                        target));
                // kind 5 closes the dialog again
                imageView.setOnClickListener(new ScanClickListener(
                        target,
                        5));
                // Closing with the back key undoes kind 3 the same way
                target.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        AppState.scanBlocked = false;
                        ConnectivityActivity.autoConnect = true;
                    }
                });
                // Centre gravity is written back into the window first; setLayout then stretches
                // the window to the full screen in both directions.
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
                target.dialog.getWindow().setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                target.dialog.show();
                break;
            case 4:
                boolean autoConnectOnMenu = ConnectivityActivity.autoConnect;
                HelpDialog.show(
                        target, target.reconnectToggle, target.rootLayout,
                        new ZingModeAdapter(0));
                break;
            default:
                boolean autoConnectOnDismiss = ConnectivityActivity.autoConnect;
                target.getClass();
                // Reverses what kind 3 set, so results are listed again and a nearby device can
                // once more trigger auto-connect.
                AppState.scanBlocked = false;
                ConnectivityActivity.autoConnect = true;
                target.dialog.dismiss();
                break;
        }
    }
}
