/*
 * Unchecks a given toggle on a SensorPanelFragment when the data it depends on is missing, then
 * restores the calibrate button and hides the secondary layout. Kind 0 checks mapM1, kind 1 checks
 * mapN1, and any other kind checks mp3FilesAvailable.
 */
package app.flow;

import android.view.View;
import android.widget.ToggleButton;

import app.state.AppState;

public final class ToggleResetTask implements Runnable {

    /**
     * The toggle is unchecked only when the checked data is absent and is otherwise left in its
     * current state.
     */
    public final ToggleButton toggle;
    public final SensorPanelFragment fragment;
    public final int kind;

    public ToggleResetTask(SensorPanelFragment host, ToggleButton destination, int variant) {
        this.kind = variant;
        this.fragment = host;
        this.toggle = destination;
    }

    @Override
    public final void run() {
        SensorPanelFragment f = this.fragment;
        switch (this.kind) {
            case 0:
                if (AppState.mapM1.isEmpty()) {
                    this.toggle.setChecked(false);
                }
                // The button and layout restore runs in every kind, whether or not the toggle was
                // unchecked.
                f.calibrateButton.setEnabled(true);
                f.calibrateButton.setAlpha(1f);
                f.secondaryRelative.setVisibility(View.GONE);
                break;
            case 1:
                boolean probe = AppState.mapN1.isEmpty();
                if (probe) {
                    this.toggle.setChecked(false);
                }
                f.calibrateButton.setEnabled(true);
                f.calibrateButton.setAlpha(1f);
                f.secondaryRelative.setVisibility(View.GONE);
                break;
            default:
                // Every kind other than 0 and 1 ends up here.
                if (!AppState.mp3FilesAvailable) {
                    this.toggle.setChecked(false);
                }
                f.calibrateButton.setEnabled(true);
                f.calibrateButton.setAlpha(1f);
                f.secondaryRelative.setVisibility(View.GONE);
                break;
        }
    }
}
