/*
 * Runs one state update picked by its step value, changing shared AppState flags and redrawing
 * SimulationFragment.quavovexView. Some steps scan AppState.additionalConnections for an enabled
 * entry with a fixed key. Others scan AppState.listP, turning each ComponentDrawable link into a
 * Connection with ComponentBuilder.toAssignment and testing its connection id. Step 7 instead asks
 * the registered ProgramTypeActivity to check its version. Each scan stops at its first match,
 * sets one or two flags and invalidates the view once; an empty collection or no match leaves
 * every flag untouched.
 */
package app.remoteplay;

import android.util.Log;

import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.ComponentBuilder;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.fasterxml.jackson.annotation.D_2;

import java.util.Iterator;
import java.util.Map;

import app.flow.ComponentDrawable;
import app.flow.SimulationFragment;
import app.state.AppState;

public final class StateUpdateRunnable implements Runnable {

    /**
     * Picks the branch of run, and because it is final an instance performs the same update every
     * time it runs.
     */
    public final int step;

    public StateUpdateRunnable(int step) {
        this.step = step;
    }

    private final void idleA() {
    }

    private final void idleB() {
    }

    private final void idleC() {
    }

    private final void idleD() {
    }

    private final void idleE() {
    }

    private final void idleF() {
    }

    private final void idleG() {
    }

    private final void idleH() {
    }

    private final void idleI() {
    }

    private final void idleJ() {
    }

    private final void idleK() {
    }

    private final void idleL() {
    }

    @Override
    public final void run() {
        // Flag-changing branches end with View.invalidate(), which Android expects on the UI
        // thread, so run must execute there, as the runOnUiThread posts in BluetoothStateReceiver
        // provide. Values with no case of their own, negatives included, take the default BEEPER
        // branch.
        switch (step) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return;
            case 7:
                // Version checking happens only while flagA2 is false. BluetoothUiRunnable sets
                // flagA2 on a connected broadcast, and BluetoothStateReceiver clears it on a
                // disconnect or an interrupted send.
                if (!AppState.flagA2) {
                    // The activity is read once into a local before the null check, so the
                    // reference that is checked is the one used, and a null activity is skipped.
                    ProgramTypeActivity activity = AppState.programTypeActivity;
                    if (activity != null) {
                        activity.checkVersion();
                        return;
                    }
                }
                return;
            case 8:
            case 9:
            case 10:
                return;
            case 11:
                // The size check skips building an iterator for an empty map; either way an empty
                // map changes nothing.
                if (AppState.additionalConnections.size() > 0) {
                    // Iteration order follows the map implementation, but since at most one key
                    // can match, the outcome does not depend on it.
                    Iterator it = AppState.additionalConnections.entrySet().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Map.Entry entry = (Map.Entry) it.next();
                            // The value is unboxed from Boolean, so an entry mapped to false is
                            // passed over even with a matching key. Map keys are unique, so the
                            // break only ends the scan early.
                            if (((Boolean) entry.getValue()).booleanValue() && ((String) entry.getKey()).equals("TOUCH PAD 0")) {
                                // The push happens on every matching run, so running step 11 twice
                                // leaves "TOUCH PAD 0" on stackR2 twice.
                                AppState.stackR2.push("TOUCH PAD 0");
                                AppState.flagZ1 = true;
                                SimulationFragment.quavovexView.invalidate();
                                // The break leaves the while loop and the return below ends run,
                                // so the view is invalidated at most once per run.
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                return;
            case 12:
                // Mirror of step 11 with the same test and push, except that flagZ1 is cleared.
                // Running 11 then 12 leaves two pushes on stackR2 and flagZ1 false.
                if (AppState.additionalConnections.size() > 0) {
                    Iterator it2 = AppState.additionalConnections.entrySet().iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            Map.Entry entry2 = (Map.Entry) it2.next();
                            if (((Boolean) entry2.getValue()).booleanValue() && ((String) entry2.getKey()).equals("TOUCH PAD 0")) {
                                AppState.stackR2.push("TOUCH PAD 0");
                                Log.d("came", "here");
                                AppState.flagZ1 = false;
                                SimulationFragment.quavovexView.invalidate();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                return;
            case 13:
                // Steps 13 and 14 repeat the pattern for "TOUCH PAD 1", first setting and then
                // clearing flagA1Upper.
                if (AppState.additionalConnections.size() > 0) {
                    Iterator it3 = AppState.additionalConnections.entrySet().iterator();
                    while (true) {
                        if (it3.hasNext()) {
                            Map.Entry entry3 = (Map.Entry) it3.next();
                            if (((Boolean) entry3.getValue()).booleanValue() && ((String) entry3.getKey()).equals("TOUCH PAD 1")) {
                                AppState.stackR2.push("TOUCH PAD 1");
                                AppState.flagA1Upper = true;

                                SimulationFragment.quavovexView.invalidate();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                return;
            case 14:
                if (AppState.additionalConnections.size() > 0) {
                    Iterator it4 = AppState.additionalConnections.entrySet().iterator();
                    while (true) {
                        if (it4.hasNext()) {
                            Map.Entry entry4 = (Map.Entry) it4.next();
                            if (((Boolean) entry4.getValue()).booleanValue() && ((String) entry4.getKey()).equals("TOUCH PAD 1")) {
                                AppState.stackR2.push("TOUCH PAD 1");
                                AppState.flagA1Upper = false;

                                SimulationFragment.quavovexView.invalidate();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                return;
            case 15:
                // Steps 15 and 16 do the same for "TOUCH PAD 2" with flagB1Upper; the enabled test
                // and the stackR2 push are identical to those in steps 11 to 14.
                if (AppState.additionalConnections.size() > 0) {
                    Iterator it5 = AppState.additionalConnections.entrySet().iterator();
                    while (true) {
                        if (it5.hasNext()) {
                            Map.Entry entry5 = (Map.Entry) it5.next();
                            if (((Boolean) entry5.getValue()).booleanValue() && ((String) entry5.getKey()).equals("TOUCH PAD 2")) {
                                AppState.stackR2.push("TOUCH PAD 2");
                                AppState.flagB1Upper = true;
                                SimulationFragment.quavovexView.invalidate();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                return;
            case 16:
                if (AppState.additionalConnections.size() > 0) {
                    Iterator it6 = AppState.additionalConnections.entrySet().iterator();
                    while (true) {
                        if (it6.hasNext()) {
                            Map.Entry entry6 = (Map.Entry) it6.next();
                            if (((Boolean) entry6.getValue()).booleanValue() && ((String) entry6.getKey()).equals("TOUCH PAD 2")) {
                                AppState.stackR2.push("TOUCH PAD 2");
                                AppState.flagB1Upper = false;
                                SimulationFragment.quavovexView.invalidate();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                return;
            case 17:
                // Steps 17 to 20 share one loop: index over listP, convert each link, and return
                // at the first component whose connection id D_2.y accepts for PortType.B1.
                if (AppState.listP.size() > 0) {
                    for (int i = 0; i < AppState.listP.size(); i++) {
                        // size() is read again on every pass, and each element is cast to
                        // ComponentDrawable before its link is converted.
                        String connectionId = ComponentBuilder.toAssignment(((ComponentDrawable) AppState.listP.get(i)).link).getConnectionId();
                        if (D_2.y(new StringBuilder(""), PortType.B1, connectionId)) {
                            // Step 17 sets flagY0Set and clears flagZ0Set; step 18 below sets the
                            // opposite pair from the same test.
                            AppState.flagY0Set = true;
                            AppState.flagZ0Set = false;
                            SimulationFragment.quavovexView.invalidate();
                            // Returning here means later components are not examined, so several
                            // B1 matches still change the flags and redraw only once.
                            return;
                        }
                    }
                }
                return;
            case 18:
                if (AppState.listP.size() > 0) {
                    for (int i2 = 0; i2 < AppState.listP.size(); i2++) {
                        // Step 18 runs the identical scan; only the flags it writes differ.
                        String connectionId = ComponentBuilder.toAssignment(((ComponentDrawable) AppState.listP.get(i2)).link).getConnectionId();
                        if (D_2.y(new StringBuilder(""), PortType.B1, connectionId)) {
                            AppState.flagY0Set = false;
                            AppState.flagZ0Set = true;
                            SimulationFragment.quavovexView.invalidate();
                            return;
                        }
                    }
                }
                return;
            case 19:
                if (AppState.listP.size() > 0) {
                    for (int i3 = 0; i3 < AppState.listP.size(); i3++) {
                        String connectionId = ComponentBuilder.toAssignment(((ComponentDrawable) AppState.listP.get(i3)).link).getConnectionId();
                        // Steps 19 and 20 differ from 17 and 18 only in the builder handed to
                        // D_2.y, which starts with "RGB_". Steps 19 and 17 leave the same flags,
                        // as do steps 20 and 18.
                        if (D_2.y(new StringBuilder("RGB_"), PortType.B1, connectionId)) {
                            AppState.flagY0Set = true;
                            AppState.flagZ0Set = false;
                            SimulationFragment.quavovexView.invalidate();
                            return;
                        }
                    }
                }
                return;
            case 20:
                if (AppState.listP.size() > 0) {
                    for (int i4 = 0; i4 < AppState.listP.size(); i4++) {
                        String connectionId = ComponentBuilder.toAssignment(((ComponentDrawable) AppState.listP.get(i4)).link).getConnectionId();
                        if (D_2.y(new StringBuilder("RGB_"), PortType.B1, connectionId)) {
                            AppState.flagY0Set = false;
                            AppState.flagZ0Set = true;
                            SimulationFragment.quavovexView.invalidate();
                            return;
                        }
                    }
                }
                return;
            case 21:
            case 22:
                return;
            case 23:
                if (AppState.listP.size() > 0) {
                    for (int i5 = 0; i5 < AppState.listP.size(); i5++) {
                        // The Connection from toAssignment is held in a local, so each link is
                        // converted once per component even though the condition reads
                        // getConnectionId several times.
                        Connection assignment = ComponentBuilder.toAssignment(((ComponentDrawable) AppState.listP.get(i5)).link);
                        // The || chain stops at the first true test, so an id of "SERVO MOTOR_A1"
                        // matches on the literal without reaching D_2.y. The first match sets
                        // flagV0Set, clears flagU0Set and returns.
                        if (assignment.getConnectionId().equals("") || assignment.getConnectionId().equals("LASER_A1") || assignment.getConnectionId().equals("SERVO MOTOR_A1") || assignment.getConnectionId().equals("SERVO MOTOR 360_A1") || D_2.y(new StringBuilder(""), PortType.A1, assignment.getConnectionId())) {
                            if (assignment.getConnectionId().equals("SERVO MOTOR 360_A1")) {
                            }
                            if (assignment.getConnectionId().equals("SERVO MOTOR_A1")) {
                            }
                            AppState.flagV0Set = true;
                            AppState.flagU0Set = false;
                            SimulationFragment.quavovexView.invalidate();
                            return;
                        }
                    }
                }
                return;
            case 24:
                if (AppState.listP.size() > 0) {
                    for (int i6 = 0; i6 < AppState.listP.size(); i6++) {
                        Connection assignment2 = ComponentBuilder.toAssignment(((ComponentDrawable) AppState.listP.get(i6)).link);
                        // Same shape as step 23 with _B1 ids and PortType.B1, but it clears
                        // flagY0Set and sets flagZ0Set, the same pair that steps 18 and 20 leave.
                        if (assignment2.getConnectionId().equals("") || assignment2.getConnectionId().equals("LASER_B1") || assignment2.getConnectionId().equals("SERVO MOTOR_B1") || assignment2.getConnectionId().equals("SERVO MOTOR 360_B1") || D_2.y(new StringBuilder(""), PortType.B1, assignment2.getConnectionId())) {
                            if (assignment2.getConnectionId().equals("SERVO MOTOR 360_B1")) {
                            }
                            if (assignment2.getConnectionId().equals("SERVO MOTOR_B1")) {
                            }
                            AppState.flagY0Set = false;
                            AppState.flagZ0Set = true;
                            SimulationFragment.quavovexView.invalidate();
                            return;
                        }
                    }
                }
                return;
            case 25:
                if (AppState.listP.size() > 0) {
                    for (int i7 = 0; i7 < AppState.listP.size(); i7++) {
                        Connection assignment3 = ComponentBuilder.toAssignment(((ComponentDrawable) AppState.listP.get(i7)).link);
                        // Unlike steps 23 and 24 there is no D_2 test, so only the listed literal
                        // ids match; a match clears flagC1 and sets flagD1.
                        if (assignment3.getConnectionId().equals("") || assignment3.getConnectionId().equals("LASER_C1") || assignment3.getConnectionId().equals("SERVO MOTOR_C1") || assignment3.getConnectionId().equals("SERVO MOTOR 360_C1")) {
                            if (assignment3.getConnectionId().equals("SERVO MOTOR 360_C1")) {
                            }
                            if (assignment3.getConnectionId().equals("SERVO MOTOR_C1")) {
                            }
                            AppState.flagC1 = false;
                            AppState.flagD1 = true;
                            SimulationFragment.quavovexView.invalidate();
                            return;
                        }
                    }
                }
                return;
            case 26:
                if (AppState.listP.size() > 0) {
                    for (int i8 = 0; i8 < AppState.listP.size(); i8++) {
                        Connection assignment4 = ComponentBuilder.toAssignment(((ComponentDrawable) AppState.listP.get(i8)).link);
                        // A component matches when D_2.y, or any D_2.x call given the prefixes
                        // "LASER_", "SERVO MOTOR_" or "SERVO MOTOR 360_", accepts its id for
                        // PortType.PS_E1. The first match clears flagK1Set and sets flagL1.
                        if (D_2.y(new StringBuilder(""), PortType.PS_E1, assignment4.getConnectionId()) || D_2.x("LASER_", PortType.PS_E1, assignment4.getConnectionId()) || D_2.x("", PortType.PS_E1, assignment4.getConnectionId()) || D_2.x("SERVO MOTOR_", PortType.PS_E1, assignment4.getConnectionId()) || D_2.x("SERVO MOTOR 360_", PortType.PS_E1, assignment4.getConnectionId())) {
                            if (assignment4.getConnectionId().equals("SERVO MOTOR 360_C1")) {
                            }
                            if (assignment4.getConnectionId().equals("SERVO MOTOR_C1")) {
                            }
                            AppState.flagK1Set = false;
                            AppState.flagL1 = true;
                            SimulationFragment.quavovexView.invalidate();
                            return;
                        }
                    }
                }
                return;
            case 27:
                if (AppState.listP.size() > 0) {
                    for (int i9 = 0; i9 < AppState.listP.size(); i9++) {
                        Connection assignment5 = ComponentBuilder.toAssignment(((ComponentDrawable) AppState.listP.get(i9)).link);
                        // Step 27 applies the same tests for PortType.PS_F2, and on a match it
                        // clears flagO1 and sets flagP1.
                        if (D_2.y(new StringBuilder(""), PortType.PS_F2, assignment5.getConnectionId()) || D_2.x("LASER_", PortType.PS_F2, assignment5.getConnectionId()) || D_2.x("", PortType.PS_F2, assignment5.getConnectionId()) || D_2.x("SERVO MOTOR_", PortType.PS_F2, assignment5.getConnectionId()) || D_2.x("SERVO MOTOR 360_", PortType.PS_F2, assignment5.getConnectionId())) {
                            if (assignment5.getConnectionId().equals("SERVO MOTOR 360_C1")) {
                            }
                            if (assignment5.getConnectionId().equals("SERVO MOTOR_C1")) {
                            }
                            AppState.flagO1 = false;
                            AppState.flagP1 = true;
                            SimulationFragment.quavovexView.invalidate();
                            return;
                        }
                    }
                }
                return;
            case 28:
                if (AppState.additionalConnections.size() > 0) {
                    Iterator it7 = AppState.additionalConnections.entrySet().iterator();
                    while (true) {
                        if (it7.hasNext()) {
                            Map.Entry entry7 = (Map.Entry) it7.next();
                            // Step 28 and the default test for an enabled "BEEPER" entry like the
                            // touch pad steps do, but they push nothing onto stackR2. Step 28 sets
                            // flagS1.
                            if (((Boolean) entry7.getValue()).booleanValue() && ((String) entry7.getKey()).equals("BEEPER")) {
                                AppState.flagS1 = true;
                                SimulationFragment.quavovexView.invalidate();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                return;
            default:
                if (AppState.additionalConnections.size() > 0) {
                    Iterator it8 = AppState.additionalConnections.entrySet().iterator();
                    while (true) {
                        if (it8.hasNext()) {
                            Map.Entry entry8 = (Map.Entry) it8.next();
                            // The default clears flagS1, so any step value without its own case,
                            // for example 29 or -1, turns it off when "BEEPER" is enabled.
                            if (((Boolean) entry8.getValue()).booleanValue() && ((String) entry8.getKey()).equals("BEEPER")) {
                                AppState.flagS1 = false;
                                SimulationFragment.quavovexView.invalidate();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                return;
        }
    }
}
