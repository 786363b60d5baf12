/*
 * Each instance runs one numbered step against the PortSettingsFragment held as dispatcher.target.
 * Step 0 restores helpText, step 5 marks a read as running and sends the request, and every other
 * step sends an empty array through forwardToProgram.
 */
package com.quavovex.bisoftsuite.fragments;

import app.calnelix.ui.ClickDispatcher;
import app.state.AppState;

/**
 * The delayed steps of the port settings screen's Read button (ClickDispatcher case 25, whose
 * target is the PortSettingsFragment): 0 enables the button again, 1 and 2 are the stop steps,
 * 3 and 4 the start steps (the same empty writes SensorPanelFragment's FragmentTask makes), and
 * 5 sends the sensor request bytes.
 */
public final class ViewUpdateTask implements Runnable {
    public final ClickDispatcher dispatcher;
    public final int step;

    public ViewUpdateTask(ClickDispatcher dispatcher, int step) {
        this.dispatcher = dispatcher;
        this.step = step;
    }

    @Override
    public final void run() {
        // The cast throws if dispatcher.target is anything other than a PortSettingsFragment.
        PortSettingsFragment fragment = (PortSettingsFragment) dispatcher.target;
        switch (step) {
            case 0:
                // Full opacity plus enabled makes the button usable and look usable again.
                fragment.helpText.setAlpha(1.0F);
                fragment.helpText.setEnabled(true);
                return;
            case 5:
                // A read is running from here on: the board's replies go back to this screen.
                AppState.flagU4 = true;
                fragment.forwardToProgram(AppState.sensorRequest);
                return;
            default:
                // Steps 1 to 4 land here, as would any unknown step number.
                fragment.forwardToProgram(new byte[0]);
                return;
        }
    }
}
