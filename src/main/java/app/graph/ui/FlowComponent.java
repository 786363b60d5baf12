/*
 * A Runnable that SensorGraphFragment posts to run one step later. The constructor fixes the step,
 * and run() dispatches on it each time the task is posted.
 */
package app.graph.ui;

import androidx.fragment.app.z_2;

import app.state.AppState;

// Delayed steps of the line graph: 0 sends the empty stop packet, 1 leaves the screen, any other
// value sends the sensor request to the program.
public final class FlowComponent implements Runnable {
    public final int mode;
    public final SensorGraphFragment enclosing;

    public FlowComponent(SensorGraphFragment fragment, int mode) {
        this.mode = mode;
        this.enclosing = fragment;
    }

    @Override public void run() {
        switch (mode) {
            case 0: {
                // The stop packet is an empty array, not null.
                enclosing.sendBluetoothData(new byte[]{});
                return;
            }
            case 1: {
                z_2 nav = null;
                // An IllegalStateException from s() is swallowed and leaves nav null, so the step
                // ends without calling K().
                try {
                    nav = enclosing.s();
                } catch (IllegalStateException ignored) { }
                if (nav != null) { nav.K(); }
                return;
            }
            default: {
                enclosing.sendToProgram(AppState.sensorRequest);
                return;
            }
        }
    }
}
