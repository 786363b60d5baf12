/*
 * Runs small posted steps for SpeechSettingsFragment, chosen by kind: 0 resets trainingState, 1
 * reports a training timeout and re-enables the controls, 2 scrolls the line list to its end. Any
 * other kind reports success and cancels the pending timeout.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import android.view.View;
import android.widget.Toast;

public final class SpeechTrainingTask implements Runnable {
    public final int kind;
    public final SpeechSettingsFragment owner;

    public SpeechTrainingTask(SpeechSettingsFragment speechSettingsFragment, int i) {
        this.kind = i;
        this.owner = speechSettingsFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.trainingState = 0;
                return;
            case 1:
                this.owner.trainingProgress.setVisibility(View.GONE);
                // Runs when the delay of lines × 5000 ms ends before a success task removed it.
                Toast.makeText(this.owner.q(), "Training failed!", Toast.LENGTH_SHORT).show();
                this.owner.setControlsEnabled(true);
                return;
            case 2:
                // Scrolls to index size - 1, so 4 lines scroll to position 3.
                this.owner.speechRecyclerView.scrollToPosition(this.owner.hardwareActivity.programLines.size() - 1);
                return;
            default:
                Toast.makeText(this.owner.hardwareActivity, "Speech trained successfully!", Toast.LENGTH_SHORT).show();
                this.owner.trainingProgress.setVisibility(View.GONE);
                this.owner.setControlsEnabled(true);
                // Removing timeoutTask keeps a later "Training failed!" from following the success
                // message.
                this.owner.trainingHandler.removeCallbacks(this.owner.timeoutTask);
                return;
        }
    }
}
