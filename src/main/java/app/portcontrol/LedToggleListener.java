/*
 * Click handler for the smile LED 3 and LED 4 buttons. Each click flips the LED's enabled flag in
 * AppState and copies it into BaseActivity.componentStates, into element 0 of the LED's state list
 * and into its "BUTTON M3" or "BUTTON M4" connection entry. When the LED is switched off, it first
 * strips that LED's ports from the logic flow through
 * SmileLedSecondFragment.updateAdditionalConnections. It then calls refreshButtons, which reads
 * the same componentStates row back to repaint the button, so the row written here must be the row
 * refreshButtons reads.
 */
package app.portcontrol;

import android.view.View;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.state.AppState;

public final class LedToggleListener implements View.OnClickListener {

    public final SmileLedSecondFragment portManagerObj;

    public final int portNumber;

    /**
     * Mode 1 maps to componentStates row 15, which refreshButtons reads for LED 4; any other mode
     * maps to row 14, the LED 3 row.
     */
    public LedToggleListener(SmileLedSecondFragment obj, int mode) {
        super();
        this.mode = mode;
        switch(mode) {
            case 1 :
                this.portManagerObj = obj;
                this.portNumber = 15;
                break;
            default:
                this.portManagerObj = obj;
                this.portNumber = 14;
                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch(this.mode) {
            case 0:
                boolean newState = !AppState.smileLed3Enabled;
                SmileLedSecondFragment owner = portManagerObj;
                int port = portNumber;
                AppState.smileLed3Enabled = newState;
                if (newState){
                    BaseActivity.componentStates[port][0] = 1;
                    // set(0, ...) needs a non-empty list; refreshButtons adds a false entry to an
                    // empty smileLed3States before it installs this listener.
                    AppState.smileLed3States.set(0,true);
                    AppState.additionalConnections.put("BUTTON M3", true);
                }
                else{
                    BaseActivity.componentStates[port][0] = 0;
                    AppState.smileLed3States.set(0,false);
                    AppState.additionalConnections.put("BUTTON M3", false);
                    // Only switching off runs the port cleanup. That pass visits both M3 and M4
                    // entries, so it also strips the other LED's ports again if its entry is
                    // false.
                    SmileLedSecondFragment.updateAdditionalConnections(owner);
                }
                owner.refreshButtons();
                return;
            default:
                newState = !AppState.smileLed4Enabled;
                owner = portManagerObj;
                port = portNumber;

                AppState.smileLed4Enabled = newState;
                if (newState){
                    BaseActivity.componentStates[port][0] = 1;
                    AppState.smileLed4States.set(0,true);
                    AppState.additionalConnections.put("BUTTON M4", true);
                }
                else{
                    BaseActivity.componentStates[port][0] = 0;
                    AppState.smileLed4States.set(0,false);
                    AppState.additionalConnections.put("BUTTON M4", false);
                    SmileLedSecondFragment.updateAdditionalConnections(owner);
                }
                owner.refreshButtons();
        }
    }

    public final int mode;

}
