/*
 * Runs a deferred action on a BarGraphFragment2, and mode picks it: 0 sends an empty byte array, 1
 * calls K() on the result of s(), and any other mode forwards AppState.sensorRequest.
 * CheckedChangeListener posts the last one 200 ms after a switch is turned on.
 */
package app.graph.ui;

import androidx.fragment.app.z_2;

import app.state.AppState;

public final class ScanActionRunner implements Runnable {
    public final int mode;
    public final BarGraphFragment2 enclosing;

    public ScanActionRunner(BarGraphFragment2 fragment, int mode) {
        this.mode = mode;
        this.enclosing = fragment;
    }

    @Override public void run() {
        switch (mode) {
            case 0: {
                enclosing.sendBluetoothData(new byte[]{});
                return;
            }
            case 1: {
                z_2 nav = null;
                // An IllegalStateException from s() is swallowed and leaves nav null, so the K()
                // call is skipped.
                try {
                    nav = enclosing.s();
                } catch (IllegalStateException ignored) { }
                if (nav != null) { nav.K(); }
                return;
            }
            default: {
                enclosing.forwardToProgram(AppState.sensorRequest);
                return;
            }
        }
    }
}
