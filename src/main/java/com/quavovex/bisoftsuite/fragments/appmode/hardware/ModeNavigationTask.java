/*
 * Runs delayed steps for the AI mode screen, chosen by kind. Kinds 1 and 2 finish a data fetch:
 * they re-enable the speech button, hide the progress layout and replace the container with a new
 * face or speech settings fragment, stored on both the owner and the activity. Kind 0 and every
 * other kind act as the clear timeout. If the fragment is still attached they remove the pending
 * DataPollingTask, restore all three buttons and ask the user to check the AI module connection.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.quavovex.bisoftsuite.R;

public final class ModeNavigationTask implements Runnable {
    public final int kind;
    public final AiModeFragment owner;

    public ModeNavigationTask(AiModeFragment aiModeFragment, int i) {
        this.kind = i;
        this.owner = aiModeFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Skips all work once the fragment has left its activity, since the views and
                // toast context depend on it.
                if (this.owner.isAdded() && this.owner.getActivity() != null) {
                    // Stops the poll so it cannot open a settings screen after the failure
                    // message.
                    this.owner.callbackHandler.removeCallbacks(this.owner.pendingRunnable);
                    this.owner.rootLayout.setVisibility(View.GONE);
                    this.owner.speechButton.setEnabled(true);
                    this.owner.speechButton.setAlpha(1.0f);
                    this.owner.colorButton.setEnabled(true);
                    this.owner.colorButton.setAlpha(1.0f);
                    this.owner.faceButton.setEnabled(true);
                    this.owner.faceButton.setAlpha(1.0f);
                    Toast.makeText(this.owner.Y(), "Please ensure that, the AI module is properly connected to the device", Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            case 1: {
                // Only the speech button is restored because the fetch branches of
                // DataActionClickListener disable only that one.
                this.owner.speechButton.setEnabled(true);
                this.owner.speechButton.setAlpha(1.0f);
                this.owner.rootLayout.setVisibility(View.GONE);
                this.owner.faceFragment = FaceSettingsFragment.newInstance();
                this.owner.hardwareActivity.faceFragment = this.owner.faceFragment;
                FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.hardwareFragmentContainerView, this.owner.faceFragment, (String) null);
                transaction.commit();
                return;
            }
            case 2: {
                this.owner.speechButton.setEnabled(true);
                this.owner.speechButton.setAlpha(1.0f);
                this.owner.rootLayout.setVisibility(View.GONE);
                this.owner.speechFragment = new SpeechSettingsFragment();
                this.owner.hardwareActivity.textFragment = this.owner.speechFragment;
                FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.hardwareFragmentContainerView, this.owner.speechFragment, (String) null);
                transaction.commit();
                return;
            }
            // DataActionClickListener posts kind 3 for the face clear; it falls here and does what
            // kind 0 does.
            default:
                if (this.owner.isAdded() && this.owner.getActivity() != null) {
                    this.owner.callbackHandler.removeCallbacks(this.owner.pendingRunnable);
                    this.owner.rootLayout.setVisibility(View.GONE);
                    this.owner.speechButton.setEnabled(true);
                    this.owner.speechButton.setAlpha(1.0f);
                    this.owner.colorButton.setEnabled(true);
                    this.owner.colorButton.setAlpha(1.0f);
                    this.owner.faceButton.setEnabled(true);
                    this.owner.faceButton.setAlpha(1.0f);
                    Toast.makeText(this.owner.Y(), "Please ensure that, the AI module is properly connected to the device", Toast.LENGTH_LONG).show();
                    return;
                }
                return;
        }
    }
}
