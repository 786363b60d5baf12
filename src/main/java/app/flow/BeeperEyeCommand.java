/*
 * Turns a mode code into one change of a beeper, smile LED or eye flag in AppState, gated by the
 * additionalConnections map. Codes 0 to 13 come in pairs per part: the even code of a pair sets
 * that part's flag to true and the odd code sets it to false. run looks for the part's name among
 * the map entries. On an entry whose value is true, it writes the flag, pushes the part name onto
 * AppState.stackR2 for every part except the beeper, and invalidates
 * SimulationFragment.quavovexView. Apart from the code fixed at construction, everything is read
 * from shared state on each run, so one instance can be run repeatedly.
 */
package app.flow;

import app.state.AppState;

import java.util.Map;

/**
 * Sets the beeper, smile LED and eye state flags chosen by the mode when that part is enabled.
 */
public final class BeeperEyeCommand implements Runnable {

    /**
     * Set once in the constructor and read only by run. Values 0 to 13 select a part and a
     * direction; any other value, including a negative one, makes run return without touching
     * state.
     */
    public final int modeCode;

    public BeeperEyeCommand(int modeCode) {
        this.modeCode = modeCode;
    }

    private void idleHookA() {
    }

    private void idleHookB() {
    }

    private void idleHookC() {
    }

    private void idleHookD() {
    }

    private void idleHookE() {
    }

    private void idleHookF() {
    }


    /**
     * A mode acts only when additionalConnections holds its part's key with the value true. A missing key or a
     * false value leaves the flag, stackR2 and the view untouched. An entry reached with a null
     * value throws NullPointerException when unboxed in the check.
     */
    @Override
    public final void run() {
        // Pairs of codes share a part. For example, 4 and 5 both look for "SMILE LED2": 4 writes
        // flagU1 = true and 5 writes flagU1 = false.
        switch (this.modeCode) {
            case 0:
                // An empty map returns at once; the loop below would find nothing either, so this
                // check just skips creating an iterator.
                if (AppState.additionalConnections.size() <= 0) {
                    return;
                }
                // Map keys are unique, so the walk finds at most one entry named BEEPER, and the
                // return inside the match means iteration order cannot change the outcome.
                for (Map.Entry<String, Boolean> entry2 : AppState.additionalConnections.entrySet()) {
                    // getValue() is tested before the key, so every entry the walk reaches is
                    // unboxed, not only the one named BEEPER.
                    if (entry2.getValue() && entry2.getKey().equals("BEEPER")) {
                        // The beeper pair writes only flagS1 and, unlike every other part, pushes
                        // nothing onto stackR2.
                        AppState.flagS1 = true;
                        // invalidate is called after the write, so whatever it triggers sees the
                        // new flag value.
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                }
                // Reached when BEEPER is absent or maps to false; state and view stay as they
                // were.
                return;
            case 1:
                if (AppState.additionalConnections.size() <= 0) {
                    return;
                }
                for (Map.Entry<String, Boolean> entry2 : AppState.additionalConnections.entrySet()) {
                    if (entry2.getValue() && entry2.getKey().equals("BEEPER")) {
                        // Clearing the beeper flag still requires the part to be enabled; a
                        // disabled beeper keeps whatever flagS1 held.
                        AppState.flagS1 = false;
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                }
                return;
            case 2:
                if (AppState.additionalConnections.size() <= 0) {
                    return;
                }
                for (Map.Entry<String, Boolean> entry2 : AppState.additionalConnections.entrySet()) {
                    if (entry2.getValue() && entry2.getKey().equals("SMILE LED1")) {
                        // The part name is pushed before the flag is written. It is pushed for
                        // both the setting code 2 and the clearing code 3, so stackR2 gains one
                        // entry per successful run of either.
                        AppState.stackR2.push("SMILE LED1");
                        AppState.flagT1 = true;
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                }
                return;
            case 3:
                if (AppState.additionalConnections.size() <= 0) {
                    return;
                }
                for (Map.Entry<String, Boolean> entry2 : AppState.additionalConnections.entrySet()) {
                    if (entry2.getValue() && entry2.getKey().equals("SMILE LED1")) {
                        AppState.stackR2.push("SMILE LED1");
                        AppState.flagT1 = false;
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                }
                return;
            case 4:
                if (AppState.additionalConnections.size() <= 0) {
                    return;
                }
                for (Map.Entry<String, Boolean> entry2 : AppState.additionalConnections.entrySet()) {
                    if (entry2.getValue() && entry2.getKey().equals("SMILE LED2")) {
                        // Same shape as the LED1 pair, with key SMILE LED2 and flagU1. A run of
                        // code 4 with {"SMILE LED2"=true} leaves flagU1 true and "SMILE LED2" on
                        // top of stackR2.
                        AppState.stackR2.push("SMILE LED2");
                        AppState.flagU1 = true;
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                }
                return;
            case 5:
                if (AppState.additionalConnections.size() <= 0) {
                    return;
                }
                for (Map.Entry<String, Boolean> entry2 : AppState.additionalConnections.entrySet()) {
                    if (entry2.getValue() && entry2.getKey().equals("SMILE LED2")) {
                        AppState.stackR2.push("SMILE LED2");
                        AppState.flagU1 = false;
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                }
                return;
            case 6:
                if (AppState.additionalConnections.size() <= 0) {
                    return;
                }
                for (Map.Entry<String, Boolean> entry2 : AppState.additionalConnections.entrySet()) {
                    if (entry2.getValue() && entry2.getKey().equals("SMILE LED3")) {
                        // Codes 6 and 7 repeat the pattern for SMILE LED3 and flagV1, and codes 8
                        // and 9 for SMILE LED4 and flagW1.
                        AppState.stackR2.push("SMILE LED3");
                        AppState.flagV1 = true;
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                }
                return;
            case 7:
                if (AppState.additionalConnections.size() <= 0) {
                    return;
                }
                for (Map.Entry<String, Boolean> entry2 : AppState.additionalConnections.entrySet()) {
                    if (entry2.getValue() && entry2.getKey().equals("SMILE LED3")) {
                        AppState.stackR2.push("SMILE LED3");
                        AppState.flagV1 = false;
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                }
                return;
            case 8:
                if (AppState.additionalConnections.size() <= 0) {
                    return;
                }
                for (Map.Entry<String, Boolean> entry2 : AppState.additionalConnections.entrySet()) {
                    if (entry2.getValue() && entry2.getKey().equals("SMILE LED4")) {
                        AppState.stackR2.push("SMILE LED4");
                        AppState.flagW1 = true;
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                }
                return;
            case 9:
                if (AppState.additionalConnections.size() <= 0) {
                    return;
                }
                for (Map.Entry<String, Boolean> entry2 : AppState.additionalConnections.entrySet()) {
                    if (entry2.getValue() && entry2.getKey().equals("SMILE LED4")) {
                        AppState.stackR2.push("SMILE LED4");
                        AppState.flagW1 = false;
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                }
                return;
            case 10:
                if (AppState.additionalConnections.size() <= 0) {
                    return;
                }
                for (Map.Entry<String, Boolean> entry2 : AppState.additionalConnections.entrySet()) {
                    if (entry2.getValue() && entry2.getKey().equals("LEFT EYE")) {
                        // For the eyes the flag is written before the push, the reverse of the
                        // smile LED cases; within one run both writes finish before invalidate
                        // either way.
                        AppState.flagX1 = true;
                        AppState.stackR2.push("LEFT EYE");
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                }
                return;
            case 11:
                if (AppState.additionalConnections.size() <= 0) {
                    return;
                }
                for (Map.Entry<String, Boolean> entry2 : AppState.additionalConnections.entrySet()) {
                    if (entry2.getValue() && entry2.getKey().equals("LEFT EYE")) {
                        // Code 11 clears flagX1 but still pushes "LEFT EYE", so stackR2 records
                        // the eye in both switching directions.
                        AppState.flagX1 = false;
                        AppState.stackR2.push("LEFT EYE");
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                }
                return;
            case 12:
                if (AppState.additionalConnections.size() <= 0) {
                    return;
                }
                for (Map.Entry<String, Boolean> entry2 : AppState.additionalConnections.entrySet()) {
                    if (entry2.getValue() && entry2.getKey().equals("RIGHT EYE")) {
                        // The right-eye pair mirrors the left one with key RIGHT EYE and flagY1;
                        // codes 12 and 13 are the last handled values.
                        AppState.flagY1 = true;
                        AppState.stackR2.push("RIGHT EYE");
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                }
                return;
            case 13:
                if (AppState.additionalConnections.size() <= 0) {
                    return;
                }
                for (Map.Entry<String, Boolean> entry2 : AppState.additionalConnections.entrySet()) {
                    if (entry2.getValue() && entry2.getKey().equals("RIGHT EYE")) {
                        AppState.flagY1 = false;
                        AppState.stackR2.push("RIGHT EYE");
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                }
                return;
            // Any code outside 0 to 13 lands here and returns with no effect.
            default:
                return;
        }
    }
}
