/*
 * Polls the shared clearStatus after a clear request and finishes the flow once the device
 * confirms. Mode 0 handles speech and any other value handles faces. On status 1 it cancels the
 * pending timeout, restores the owner's buttons, resets the status, empties the matching map and
 * shows a fresh settings fragment. On -1 it resends the clear command and runs again a second
 * later; on any other status it stops and leaves failure reporting to the five-second
 * ModeNavigationTask.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;

public final class DataPollingTask implements Runnable {
    /**
     * Selects the path: 0 for speech, any other value for faces.
     */
    public final int syncing_timeout;
    public final AiModeFragment owner;

    public DataPollingTask(AiModeFragment aiModeFragment, int i) {
        this.syncing_timeout = i;
        this.owner = aiModeFragment;
    }

    @Override
    public final void run() {
        int i = this.syncing_timeout;
        if (i == 0) {
            int status = AppState.clearStatus;
            if (status == 1) {
                // Drops every pending message on delayHandler, including the ModeNavigationTask
                // timeout, so no failure toast follows a success.
                this.owner.delayHandler.removeCallbacksAndMessages((Object) null);
                this.owner.rootLayout.setVisibility(View.GONE);
                this.owner.speechButton.setEnabled(true);
                this.owner.speechButton.setAlpha(1.0f);
                this.owner.colorButton.setEnabled(true);
                this.owner.colorButton.setAlpha(1.0f);
                this.owner.faceButton.setEnabled(true);
                this.owner.faceButton.setAlpha(1.0f);
                // Back to 0 so a later request starts from a neutral status; a poll that sees 0
                // does nothing.
                AppState.clearStatus = 0;
                // Emptied before the new fragment is made, because SpeechSettingsFragment.onCreate
                // rebuilds its lines from speechMap.
                AppState.speechMap.clear();
                this.owner.speechFragment = new SpeechSettingsFragment();
                this.owner.hardwareActivity.textFragment = this.owner.speechFragment;
                FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.hardwareFragmentContainerView, this.owner.speechFragment, (String) null);
                transaction.commit();
            } else if (status == -1) {
                // Not cleared yet: resend the clear command and poll again
                this.owner.activity.sendTextCommand('D', 0, -1, "S");
                this.owner.callbackHandler.postDelayed(this, 1000);
            }
            return;
        }
        // Face path: the same steps with faceNameMap and FaceSettingsFragment, whose onCreate then
        // reads an empty map and shows one placeholder row.
        int status = AppState.clearStatus;
        if (status == 1) {
            this.owner.delayHandler.removeCallbacksAndMessages((Object) null);
            this.owner.rootLayout.setVisibility(View.GONE);
            this.owner.speechButton.setEnabled(true);
            this.owner.speechButton.setAlpha(1.0f);
            this.owner.colorButton.setEnabled(true);
            this.owner.colorButton.setAlpha(1.0f);
            this.owner.faceButton.setEnabled(true);
            this.owner.faceButton.setAlpha(1.0f);
            AppState.clearStatus = 0;
            AppState.faceNameMap.clear();
            this.owner.faceFragment = FaceSettingsFragment.newInstance();
            this.owner.hardwareActivity.faceFragment = this.owner.faceFragment;
            FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.hardwareFragmentContainerView, this.owner.faceFragment, (String) null);
            transaction.commit();
        } else if (status == -1) {
            // Resends the face clear command and polls again one second later.
            this.owner.activity.sendTextCommand('D', 0, -1, "F");
            this.owner.callbackHandler.postDelayed(this, 1000);
        }
    }
}
