/*
 * Carries out one deferred change to the host SimulationFragment, picked by mode. The changes are
 * swapping the bottom logo, re-enabling the resume button, refreshing the hex grid from the
 * assembly's logic-flow data, running the next step, or loading the assembly string into the
 * shared board view. Mode 1 also clears the fragment's stopped flag and reinstalls touch handling.
 */
package app.flow;

import com.quavovex.bisoftsuite.R;
import android.util.Log;

import app.state.AppState;

public final class DeferredUiUpdate implements Runnable {

    public final int mode;
    public final SimulationFragment host;

    public DeferredUiUpdate(SimulationFragment simulationFragment, int i) {
        this.mode = i;
        this.host = simulationFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 restores the plain logo, fetched through t().
                this.host.bottomImage.setImageDrawable(this.host.t().getDrawable(R.drawable.img_logo));
                return;
            case 1:
                SimulationFragment simulationFragment = this.host;
                // The stopped flag is cleared first. The blue logo is set only when q() is
                // non-null, and touch handling is reset either way.
                simulationFragment.stopped = false;
                if (simulationFragment.q() != null) {
                    this.host.bottomImage.setImageDrawable(this.host.q().getResources().getDrawable(R.drawable.img_logo_blue));
                }
                // A ConstantTouchListener(0), which consumes every touch, is installed before
                // setupTouchListener runs.
                this.host.touchLayout.setOnTouchListener(new ConstantTouchListener(0));
                this.host.setupTouchListener();
                return;
            case 2:
                // Modes 2 and 3 behave the same. Resume is enabled at once but gets full alpha
                // only while AppState.bluetoothConnected is true. Otherwise its alpha stays as it
                // was.
                this.host.resumeButton.setEnabled(true);
                if (AppState.bluetoothConnected) {
                    this.host.resumeButton.setAlpha(1.0f);
                    return;
                }
                return;
            case 3:
                this.host.resumeButton.setEnabled(true);
                if (AppState.bluetoothConnected) {
                    this.host.resumeButton.setAlpha(1.0f);
                    return;
                }
                return;
            case 4:
                this.host.resumeButton.setAlpha(1.0f);
                return;
            case 5:
                // Mode 5 copies the assembly's current logic-flow data into hexGrid.
                this.host.hexGrid.setLogicFlowData(this.host.assembly.getmLogicFlowData());
                return;
            case 6:
                // Mode 6 runs a step without moving bytePosition.
                this.host.processNextStep();
                return;
            // Any other mode loads the assembly string into the simulation board. A null string is
            // skipped without logging.
            default:
                String assemblyString = this.host.assembly.getAssemblyString();
                if (assemblyString != null) {
                    Log.d("errr", assemblyString);
                    // The board view is a static field, so resetScene acts on the one view shared
                    // by every SimulationFragment instance.
                    SimulationFragment.quavovexView.resetScene(assemblyString);
                    return;
                }
                return;
        }
    }
}
