/*
 * Switches a pair of AppState flags for the first board component found on a port chosen by a mode
 * code, then draws that component onto a supplied Canvas. run walks AppState.listP in order and
 * turns each item's link into a Connection through ComponentBuilder.toAssignment. It compares that
 * connection id with names for the mode's port, for example "LED_B2" or "LASER_B2" for modes 2 and
 * 3. On the first match it writes one flag of the pair true and the other false, draws the
 * component, invalidates SimulationFragment.quavovexView and returns. The canvas and code are
 * fixed at construction; all other state is read from and written to AppState on each run.
 */
package app.flow;

import android.graphics.Canvas;

import app.board.BoardItem;
import app.board.ComponentBase;
import app.state.AppState;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.ComponentBuilder;
import com.quavovex.bisoftsuite.data.PortType;
import com.fasterxml.jackson.annotation.D_2;

import java.util.ArrayList;

/**
 * Finds the component on the port chosen by the mode, updates its state flags and redraws it.
 */
public final class CanvasCommandTask implements Runnable {

    /**
     * Selects the port and which flag of its pair becomes true. Codes 0 to 11 have their own
     * cases; every other value, 12 or negative alike, runs the default PS_F2 branch rather than
     * doing nothing.
     */
    public final int modeCode;
    /**
     * Stored as given and passed unchanged to draw of the matched component on each run.
     */
    public final Canvas canvas;

    public CanvasCommandTask(Canvas canvas, int modeCode) {
        this.modeCode = modeCode;
        this.canvas = canvas;
    }

    /**
     * Every branch follows one shape. It returns on an empty listP, scans by index, and on the
     * first item whose connection id fits the port it sets a complementary flag pair, draws,
     * invalidates and returns. If nothing fits, nothing changes.
     */
    @Override
    public final void run() {
        switch (this.modeCode) {
            case 0: {
                // An empty list returns before any Connection is built.
                if (AppState.listP.size() <= 0) {
                    return;
                }
                // Indexing from 0 makes the scan follow list order, which decides which component
                // wins when several share a port.
                int idx = 0;
                while (true) {
                    // listP is read again on every pass, so the size bound and get use whatever
                    // list AppState holds at that moment.
                    ArrayList<BoardItem> bs = AppState.listP;
                    if (idx >= bs.size()) {
                        return;
                    }
                    BoardItem item = bs.get(idx);
                    // Each item is cast to ComponentDrawable to reach its link, so an item of
                    // another type throws ClassCastException here even if a later item would
                    // match.
                    Connection info = ComponentBuilder.toAssignment(((ComponentDrawable) item).link);
                    String connectionId;
                    // The two equals tests run first; only when both fail is D_2.y called with an
                    // "LED 2C_" builder and port A2. A null connection id throws
                    // NullPointerException at the first equals.
                    if (info.getConnectionId().equals("LED_A2") || info.getConnectionId().equals("LASER_A2") || D_2.y(new StringBuilder("LED 2C_"), PortType.A2, connectionId = info.getConnectionId()) || false) {
                        // The same item is now used as ComponentBase for drawing.
                        ComponentBase component = (ComponentBase) item;
                        // Mode 0 leaves flagW0Set true and flagX0Set false; mode 1 writes the
                        // opposite pair for the same A2 match.
                        AppState.flagW0Set = true;
                        AppState.flagX0Set = false;
                        // Flags are written before draw and invalidate, so any of these calls that
                        // reads them sees the new pair.
                        component.draw(canvas);
                        SimulationFragment.quavovexView.invalidate();
                        // Returning here means only the first matching component in list order is
                        // switched and drawn; a second component on the same port is left alone.
                        return;
                    }
                    // No match, so the scan moves on; passing the end returns with flags and
                    // canvas untouched.
                    idx++;
                }
            }
            case 1: {
                if (AppState.listP.size() <= 0) {
                    return;
                }
                int idx = 0;
                while (true) {
                    ArrayList<BoardItem> bs = AppState.listP;
                    if (idx >= bs.size()) {
                        return;
                    }
                    BoardItem item = bs.get(idx);
                    Connection info = ComponentBuilder.toAssignment(((ComponentDrawable) item).link);
                    // Mode 1 uses the same three tests as mode 0, so for an unchanged list both
                    // modes pick the same component.
                    if (info.getConnectionId().equals("LED_A2") || info.getConnectionId().equals("LASER_A2") || D_2.y(new StringBuilder("LED 2C_"), PortType.A2, info.getConnectionId())) {
                        ComponentBase component = (ComponentBase) item;
                        AppState.flagW0Set = false;
                        AppState.flagX0Set = true;
                        component.draw(canvas);
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                    idx++;
                }
            }
            case 2: {
                if (AppState.listP.size() <= 0) {
                    return;
                }
                int idx = 0;
                while (true) {
                    ArrayList<BoardItem> bs = AppState.listP;
                    if (idx >= bs.size()) {
                        return;
                    }
                    BoardItem item = bs.get(idx);
                    Connection info = ComponentBuilder.toAssignment(((ComponentDrawable) item).link);
                    // Worked example for mode 2: listP holds items whose ids are "LASER_A2" then
                    // "LED_B2". Index 0 fails all three tests and index 1 matches, so flagA1
                    // becomes true, flagB1 false, and the second item is drawn.
                    if (info.getConnectionId().equals("LED_B2") || info.getConnectionId().equals("LASER_B2") || D_2.y(new StringBuilder("LED 2C_"), PortType.B2, info.getConnectionId())) {
                        ComponentBase component = (ComponentBase) item;
                        AppState.flagA1 = true;
                        AppState.flagB1 = false;
                        component.draw(canvas);
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                    idx++;
                }
            }
            case 3: {
                if (AppState.listP.size() <= 0) {
                    return;
                }
                int idx = 0;
                while (true) {
                    ArrayList<BoardItem> bs = AppState.listP;
                    if (idx >= bs.size()) {
                        return;
                    }
                    BoardItem item = bs.get(idx);
                    Connection info = ComponentBuilder.toAssignment(((ComponentDrawable) item).link);
                    // Mode 3 mirrors mode 2 on port B2, making flagB1 true and flagA1 false.
                    if (info.getConnectionId().equals("LED_B2") || info.getConnectionId().equals("LASER_B2") || D_2.y(new StringBuilder("LED 2C_"), PortType.B2, info.getConnectionId())) {
                        ComponentBase component = (ComponentBase) item;
                        AppState.flagA1 = false;
                        AppState.flagB1 = true;
                        component.draw(canvas);
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                    idx++;
                }
            }
            case 4: {
                if (AppState.listP.size() <= 0) {
                    return;
                }
                int idx = 0;
                while (true) {
                    ArrayList<BoardItem> bs = AppState.listP;
                    if (idx >= bs.size()) {
                        return;
                    }
                    BoardItem item = bs.get(idx);
                    Connection info = ComponentBuilder.toAssignment(((ComponentDrawable) item).link);
                    // Port C2 has no D_2.y test, so only the exact ids LED_C2 and LASER_C2 match
                    // for modes 4 and 5.
                    if (info.getConnectionId().equals("LED_C2") || info.getConnectionId().equals("LASER_C2")) {
                        ComponentBase component = (ComponentBase) item;
                        AppState.flagE1 = true;
                        AppState.flagF1 = false;
                        component.draw(canvas);
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                    idx++;
                }
            }
            case 5: {
                if (AppState.listP.size() <= 0) {
                    return;
                }
                int idx = 0;
                while (true) {
                    ArrayList<BoardItem> bs = AppState.listP;
                    if (idx >= bs.size()) {
                        return;
                    }
                    BoardItem item = bs.get(idx);
                    Connection info = ComponentBuilder.toAssignment(((ComponentDrawable) item).link);
                    // Mode 5 writes flagF1 true and flagE1 false for the same C2 match.
                    if (info.getConnectionId().equals("LED_C2") || info.getConnectionId().equals("LASER_C2")) {
                        ComponentBase component = (ComponentBase) item;
                        AppState.flagE1 = false;
                        AppState.flagF1 = true;
                        component.draw(canvas);
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                    idx++;
                }
            }
            case 6: {
                if (AppState.listP.size() <= 0) {
                    return;
                }
                int idx = 0;
                while (true) {
                    ArrayList<BoardItem> bs = AppState.listP;
                    if (idx >= bs.size()) {
                        return;
                    }
                    BoardItem item = bs.get(idx);
                    Connection info = ComponentBuilder.toAssignment(((ComponentDrawable) item).link);
                    // D1 is the one port that also accepts SERVO MOTOR and SERVO MOTOR 360 ids
                    // through plain equals. It has just mode 6, which sets flagG1 false and flagH1
                    // true; no case here writes the reverse.
                    if (info.getConnectionId().equals("LED_D1") || info.getConnectionId().equals("LASER_D1") || info.getConnectionId().equals("SERVO MOTOR_D1") || info.getConnectionId().equals("SERVO MOTOR 360_D1")) {
                        info.getConnectionId().equals("SERVO MOTOR 360_D1");
                        info.getConnectionId().equals("SERVO MOTOR_D1");
                        ComponentBase component = (ComponentBase) item;
                        AppState.flagG1 = false;
                        AppState.flagH1 = true;
                        component.draw(canvas);
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                    idx++;
                }
            }
            case 7: {
                if (AppState.listP.size() <= 0) {
                    return;
                }
                int idx = 0;
                while (true) {
                    ArrayList<BoardItem> bs = AppState.listP;
                    if (idx >= bs.size()) {
                        return;
                    }
                    BoardItem item = bs.get(idx);
                    Connection info = ComponentBuilder.toAssignment(((ComponentDrawable) item).link);
                    // Modes 7 and 8 repeat the A2 pattern on port D2, writing flagI1 and flagJ1.
                    if (info.getConnectionId().equals("LED_D2") || info.getConnectionId().equals("LASER_D2") || D_2.y(new StringBuilder("LED 2C_"), PortType.D2, info.getConnectionId())) {
                        ComponentBase component = (ComponentBase) item;
                        AppState.flagI1 = true;
                        AppState.flagJ1 = false;
                        component.draw(canvas);
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                    idx++;
                }
            }
            case 8: {
                if (AppState.listP.size() <= 0) {
                    return;
                }
                int idx = 0;
                while (true) {
                    ArrayList<BoardItem> bs = AppState.listP;
                    if (idx >= bs.size()) {
                        return;
                    }
                    BoardItem item = bs.get(idx);
                    Connection info = ComponentBuilder.toAssignment(((ComponentDrawable) item).link);
                    if (info.getConnectionId().equals("LED_D2") || info.getConnectionId().equals("LASER_D2") || D_2.y(new StringBuilder("LED 2C_"), PortType.D2, info.getConnectionId())) {
                        ComponentBase component = (ComponentBase) item;
                        AppState.flagI1 = false;
                        AppState.flagJ1 = true;
                        component.draw(canvas);
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                    idx++;
                }
            }
            case 9: {
                if (AppState.listP.size() <= 0) {
                    return;
                }
                int idx = 0;
                while (true) {
                    ArrayList<BoardItem> bs = AppState.listP;
                    if (idx >= bs.size()) {
                        return;
                    }
                    BoardItem item = bs.get(idx);
                    Connection info = ComponentBuilder.toAssignment(((ComponentDrawable) item).link);
                    // From mode 9 on, the id is read into a local and the port into a variable so
                    // the five tests share them.
                    String connectionId = info.getConnectionId();
                    StringBuilder builder = new StringBuilder("LED_");
                    PortType port = PortType.PS_E2;
                    // Tests run left to right and stop at the first true: D_2.y with the "LED_"
                    // builder, then D_2.x for LASER_, LED 2C_, SERVO MOTOR_ and SERVO MOTOR 360_,
                    // each with port PS_E2.
                    if (D_2.y(builder, port, connectionId) || D_2.x("LASER_", port, info.getConnectionId()) || D_2.x("LED 2C_", port, info.getConnectionId()) || D_2.x("SERVO MOTOR_", port, info.getConnectionId()) || D_2.x("SERVO MOTOR 360_", port, info.getConnectionId())) {
                        ComponentBase component = (ComponentBase) item;
                        // Mode 9 leaves flagM1 true and flagN1 false.
                        AppState.flagM1 = true;
                        AppState.flagN1 = false;
                        component.draw(canvas);
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                    idx++;
                }
            }
            case 10: {
                if (AppState.listP.size() <= 0) {
                    return;
                }
                int idx = 0;
                while (true) {
                    ArrayList<BoardItem> bs = AppState.listP;
                    if (idx >= bs.size()) {
                        return;
                    }
                    BoardItem item = bs.get(idx);
                    Connection info = ComponentBuilder.toAssignment(((ComponentDrawable) item).link);
                    String connectionId = info.getConnectionId();
                    StringBuilder builder = new StringBuilder("LED_");
                    PortType port = PortType.PS_E2;
                    // The PS_E2 tests are identical to mode 9, so modes 9 and 10 select the same
                    // component; only the flag values differ.
                    if (D_2.y(builder, port, connectionId) || D_2.x("LASER_", port, info.getConnectionId()) || D_2.x("LED 2C_", port, info.getConnectionId()) || D_2.x("SERVO MOTOR_", port, info.getConnectionId()) || D_2.x("SERVO MOTOR 360_", port, info.getConnectionId())) {
                        ComponentBase component = (ComponentBase) item;
                        AppState.flagM1 = false;
                        AppState.flagN1 = true;
                        component.draw(canvas);
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                    idx++;
                }
            }
            case 11: {
                if (AppState.listP.size() <= 0) {
                    return;
                }
                int idx = 0;
                while (true) {
                    ArrayList<BoardItem> bs = AppState.listP;
                    if (idx >= bs.size()) {
                        return;
                    }
                    BoardItem item = bs.get(idx);
                    Connection info = ComponentBuilder.toAssignment(((ComponentDrawable) item).link);
                    String connectionId = info.getConnectionId();
                    StringBuilder builder = new StringBuilder("LED_");
                    // Mode 11 and the default branch use port PS_F2 with the same five tests as
                    // PS_E2, writing flagQ1 and flagR1.
                    PortType port = PortType.PS_F2;
                    if (D_2.y(builder, port, connectionId) || D_2.x("LASER_", port, info.getConnectionId()) || D_2.x("LED 2C_", port, info.getConnectionId()) || D_2.x("SERVO MOTOR_", port, info.getConnectionId()) || D_2.x("SERVO MOTOR 360_", port, info.getConnectionId())) {
                        ComponentBase component = (ComponentBase) item;
                        // Mode 11 leaves flagQ1 true and flagR1 false.
                        AppState.flagQ1 = true;
                        AppState.flagR1 = false;
                        component.draw(canvas);
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                    idx++;
                }
            }
            // Catches mode 12 and every value without a case, including negative ones, so such a
            // code clears flagQ1 and sets flagR1 when a PS_F2 component exists.
            default: {
                if (AppState.listP.size() <= 0) {
                    return;
                }
                int idx = 0;
                while (true) {
                    ArrayList<BoardItem> bs = AppState.listP;
                    if (idx >= bs.size()) {
                        return;
                    }
                    BoardItem item = bs.get(idx);
                    Connection info = ComponentBuilder.toAssignment(((ComponentDrawable) item).link);
                    String connectionId = info.getConnectionId();
                    // A StringBuilder is created afresh on each pass, so nothing carries from one
                    // item's tests to the next.
                    StringBuilder builder = new StringBuilder("LED_");
                    PortType port = PortType.PS_F2;
                    if (D_2.y(builder, port, connectionId) || D_2.x("LASER_", port, info.getConnectionId()) || D_2.x("LED 2C_", port, info.getConnectionId()) || D_2.x("SERVO MOTOR_", port, info.getConnectionId()) || D_2.x("SERVO MOTOR 360_", port, info.getConnectionId())) {
                        ComponentBase component = (ComponentBase) item;
                        // Example: modeCode 42 with one component matching PS_F2 ends here with
                        // flagQ1 false, flagR1 true and that component drawn.
                        AppState.flagQ1 = false;
                        AppState.flagR1 = true;
                        component.draw(canvas);
                        SimulationFragment.quavovexView.invalidate();
                        return;
                    }
                    idx++;
                }
            }
        }
    }
}
