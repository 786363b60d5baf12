package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.ToggleButton;

import app.state.AppState;

/**
 * Unchecks the toggle when the related state is still empty or unset, then
 * re-enables the action button and hides the progress bar.
 */
public final class CheckResetRunnable implements Runnable {

    private final AccessoriesFragment owner;
    private final ToggleButton button;
    /**
     * With kind 0 the check is the face names the robot sent (mapM1), with 1 the speech names (mapN1,
     * filled from its reply to command 21), and with any other value the speaker flag
     * mp3FilesAvailable.
     */
    private final int kind;

    public CheckResetRunnable(AccessoriesFragment owner, ToggleButton button, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0: {
                AccessoriesFragment owner = this.owner;
                // If nothing arrived for this accessory, the toggle is reverted to unchecked.
                if (AppState.mapM1.isEmpty()) {
                    this.button.setChecked(false);
                }

                // The action button and progress bar are restored in every branch, whether or not
                // the toggle was reverted.
                owner.actionButton.setEnabled(true);
                owner.actionButton.setAlpha(1.0F);
                // 8 is View.GONE.
                owner.progressBar.setVisibility(View.GONE);
                break;
            }
            case 1: {
                AccessoriesFragment owner = this.owner;
                if (AppState.mapN1.isEmpty()) {
                    this.button.setChecked(false);
                }

                owner.actionButton.setEnabled(true);
                owner.actionButton.setAlpha(1.0F);
                owner.progressBar.setVisibility(View.GONE);
                break;
            }
            default: {
                AccessoriesFragment owner = this.owner;
                if (!AppState.mp3FilesAvailable) {
                    this.button.setChecked(false);
                }

                owner.actionButton.setEnabled(true);
                owner.actionButton.setAlpha(1.0F);
                owner.progressBar.setVisibility(View.GONE);
                break;
            }
        }
    }
}
