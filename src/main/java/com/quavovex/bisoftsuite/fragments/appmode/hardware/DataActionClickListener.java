/*
 * Handles the buttons of a confirmation dialog on the AI mode screen, with kind choosing the
 * action. Kinds 0 and 2 ask the device to clear stored faces ("F") or speech ("S") with a 'D' text
 * command. Each then starts a DataPollingTask after one second and a ModeNavigationTask timeout
 * after five seconds, both on the owner's handlers so either can cancel the other. Kind 1 and any
 * kind other than 0 and 2 send a mode command and open face or speech settings two seconds later.
 * Every branch shows the owner's progress layout, dims its buttons and dismisses the dialog.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

public final class DataActionClickListener implements View.OnClickListener {
    public final int kind;
    public final AiModeFragment owner;
    public final Dialog dialog;

    public DataActionClickListener(AiModeFragment aiModeFragment, Dialog dialog, int i) {
        this.kind = i;
        this.owner = aiModeFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            // Kind 1 sends 31 and then opens face settings; the catch-all branch replaces it with
            // 21 and opens speech settings.
            int command = 31;
            if (i == 1) {
                this.owner.titleText.setText("Fetching Data...");
                this.dialog.dismiss();
                AiModeFragment fragment = this.owner;
                fragment.speechButton.setEnabled(false);
                fragment.speechButton.setAlpha(0.5f);
                fragment.rootLayout.setVisibility(View.VISIBLE);
                AiModeFragment.sendModeCommand(command);
                Handler handler = new Handler();
                // The Handler is local and not kept, so nothing on the fragment can remove this
                // post; ModeNavigationTask kind 1 then swaps in a new FaceSettingsFragment.
                handler.postDelayed(new ModeNavigationTask(this.owner, 1), 2000);
            } else if (i != 2) {
                this.owner.titleText.setText("Fetching Data...");
                this.dialog.dismiss();
                AiModeFragment fragment = this.owner;
                fragment.speechButton.setEnabled(false);
                fragment.speechButton.setAlpha(0.5f);
                fragment.rootLayout.setVisibility(View.VISIBLE);
                command = 21;
                AiModeFragment.sendModeCommand(command);
                Handler handler = new Handler();
                handler.postDelayed(new ModeNavigationTask(this.owner, 2), 2000);
            } else {
                // Only the clear branches disable the colour and face buttons; the fetch branches
                // dim the speech button alone, which matches what ModeNavigationTask kinds 1 and 2
                // restore.
                this.owner.titleText.setText("Clearing Data...");
                AiModeFragment fragment = this.owner;
                fragment.rootLayout.setVisibility(View.VISIBLE);
                fragment.speechButton.setEnabled(false);
                fragment.speechButton.setAlpha(0.5f);
                fragment.colorButton.setEnabled(false);
                fragment.colorButton.setAlpha(0.5f);
                fragment.faceButton.setEnabled(false);
                fragment.faceButton.setAlpha(0.5f);
                fragment.activity.sendTextCommand('D', 0, -1, "S");
                // If polling has not finished within five seconds, timeout kind 0 removes
                // pendingRunnable and asks the user to check the AI module; a successful poll
                // empties delayHandler first.
                fragment.delayHandler.postDelayed(new ModeNavigationTask(fragment, 0), 5000);
                // Stored on the fragment so the timeout can remove it; DataPollingTask kind 0
                // reposts itself every second while clearStatus is -1.
                fragment.pendingRunnable = new DataPollingTask(fragment, 0);
                fragment.callbackHandler.postDelayed(fragment.pendingRunnable, 1000);
                this.dialog.dismiss();
            }
        } else {
            this.owner.titleText.setText("Clearing Data...");
            AiModeFragment fragment = this.owner;
            fragment.rootLayout.setVisibility(View.VISIBLE);
            fragment.speechButton.setEnabled(false);
            fragment.speechButton.setAlpha(0.5f);
            fragment.colorButton.setEnabled(false);
            fragment.colorButton.setAlpha(0.5f);
            fragment.faceButton.setEnabled(false);
            fragment.faceButton.setAlpha(0.5f);
            fragment.activity.sendTextCommand('D', 0, -1, "F");
            // Kind 3 falls to ModeNavigationTask's default branch, which does the same as kind 0.
            fragment.delayHandler.postDelayed(new ModeNavigationTask(fragment, 3), 5000);
            // Polling kind 1 is the face path: on success it empties faceNameMap and opens a fresh
            // FaceSettingsFragment.
            fragment.pendingRunnable = new DataPollingTask(fragment, 1);
            fragment.callbackHandler.postDelayed(fragment.pendingRunnable, 1000);
            this.dialog.dismiss();
        }
    }
}
