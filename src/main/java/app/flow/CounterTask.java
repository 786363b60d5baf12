/*
 * A TimerTask that advances the host's bytePosition by one and then calls processNextStep. Both
 * modes do the same. It runs on the Timer's thread, not the UI thread.
 */
package app.flow;

import java.util.TimerTask;

public final class CounterTask extends TimerTask {

    public final int mode;
    public final SimulationFragment host;

    public CounterTask(SimulationFragment simulationFragment, int i) {
        this.mode = i;
        this.host = simulationFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Incrementing first means the step sees the new position. For example, 7 becomes
                // 8 before processing.
                this.host.bytePosition++;
                this.host.processNextStep();
                return;
            default:
                this.host.bytePosition++;
                this.host.processNextStep();
                return;
        }
    }
}
