/*
 * Decides which named parts may be plugged into a given port of a splitter-type board component,
 * and keeps that component's child placements for drawing and copying. The entry point is accepts,
 * which picks a rule set from the component's name and hands the DUAL SPLITTER case to
 * isPortAllowed. isPortAllowed branches on the board type from AppContext, the port given as a
 * ModuleType, the static busy flags and firmware version in AppState, and then returns u3_2.e
 * applied to the candidate name and a per-port list. Because those AppState values are read on
 * every call, the same port and name can get different answers as the flags change. addComponent
 * appends placements to the inherited children list, getChildren and draw2 read that list back,
 * and copy builds a fresh instance around the same view and component.
 */
package app.flow;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import core.AppContext;
import app.board.Draggable;
import app.model.BoardType;
import app.state.AppState;

import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import com.google.android.gms.internal.mlkit_vision_common.u3_2;

import java.util.LinkedList;

/**
 * Apart from view and portsInitialized, the state used here lives in fields inherited from
 * ComponentDrawable: component, drawable, bounds and children, which the methods below read, copy
 * and draw.
 */
public final class SplitterComponent extends ComponentDrawable implements QuavovexComponent {

    /**
     * The view this component belongs to. copy hands it to every new instance and uses it to load
     * the OCTA SPLITTER image, and getView returns it.
     */
    public final QuavovexView view;
    // Set once the ports for the connected slot are laid out; ConnectionDrawer lays them out while false.
    public boolean portsInitialized;

    /**
     * Only the view is stored here; component and drawable go to ComponentDrawable.
     * portsInitialized keeps Java's default of false, so every new instance, each copy included,
     * starts with its ports not laid out.
     */
    public SplitterComponent(QuavovexView view, Component component, Drawable drawable) {
        super(component, drawable);
        this.view = view;
    }

    /**
     * Decides whether the part named str may sit on port moduleType of a DUAL SPLITTER. The checks
     * form a chain of board-type blocks: ACE and ROBOKI, then V1_ATR, then HUMANOID and CRAWLEE by
     * ordinal, then either KLAW or the generic switch at the end. A block with no case for the
     * port only breaks out of its switch, so the call carries on to the later blocks, and a port
     * that no block returns for yields false. Most branches return false first when an AppState
     * busy flag they name is set.
     */
    public static boolean isPortAllowed(ModuleType moduleType, String str) {
        // The port is logged under the tag printslot. String.valueOf prints "null" for a null
        // port, but every path below then switches on moduleType or calls its ordinal, and both
        // throw NullPointerException for null.
        Log.d("printslot",String.valueOf(moduleType));

        // ACE and ROBOKI share this block. A port with no case here, such as A12, C1 or C2, leaves
        // it. Neither board matches the V1_ATR, HUMANOID, CRAWLEE or KLAW tests below, so such a
        // port ends in the generic switch. That switch has no case for those ports either, so the
        // result is false.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI) {
            switch (moduleType) {
                case B12:
                    // On these boards B12, B1 and B2 all test the same portBBusy flag, so while it
                    // is set all three return false.
                    if (AppState.portBBusy) {
                        return false;
                    }
                    return u3_2.e(str, "LIGHT SENSOR", "LINEAR POT", "METAL SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DIP SWITCH", "EXTENDER", "TOUCH SENSOR", "PIR SENSOR", "DUAL SWITCH", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "Tact 2C SWITCH", "LED 2C");

                case C34:
                    if (AppState.portC34Busy) {
                        return false;
                    }
                    // Firmware gate: a version that parses above 1000, for example "1200", takes
                    // this longer list, which adds TOUCH SENSOR and METAL SENSOR. "1000", "0950"
                    // (parsed as 950) or an empty version take the list below instead. A
                    // non-empty, non-numeric version throws NumberFormatException from
                    // Integer.parseInt.
                    if (!AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                        return u3_2.e(str, "LED", "LED 2C", "LASER", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "TOUCH SENSOR", "METAL SENSOR");

                    }
                    return u3_2.e(str, "LED", "LASER", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "LED 2C");

                // AB checks no busy flag, so on these boards its answer does not change with
                // AppState.
                case AB:
                    return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "SERVO EXTENDER", "MOTOR DRIVER", "TOUCH SENSOR");

                case AA:
                    if (AppState.portAaBusy) {
                        return false;
                    }
                    return u3_2.e(str, "LIGHT SENSOR", "LINEAR POT", "METAL SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "BEEPER", "TACT SWITCH", "SOLAR PANEL", "LED", "LASER", "GAS SENSOR", "HEAT SENSOR", "DUAL SWITCH", "DIP SWITCH", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "EXTENDER", "TOUCH SENSOR", "WATERFLOW SENSOR", "PIR SENSOR", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "Tact 2C SWITCH", "LED 2C");

                // DB and ULTRASONIC share a case group here and so share one list. The generic
                // switch near the end gives them separate lists.
                case DB:
                case ULTRASONIC:
                    return u3_2.e(str, "LED", "LASER", "BUTTON", "HEARTBEAT SENSOR", "TOUCH SENSOR", "METAL DETECTOR");

                // B34, like AB, BC31 and BC42, reads no AppState flag in this block.
                case B34:
                    return u3_2.e(str, "LED", "LASER", "BUTTON", "HEARTBEAT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "LIGHT SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "TOUCH SENSOR", "METAL DETECTOR", "POT", "HALL SENSOR");

                case C12:
                    if (AppState.portCBusy) {
                        return false;
                    }
                    if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_V1_ATR) {
                        return u3_2.e(str, "BUTTON", "BUTTON 2C", "HEARTBEAT SENSOR", "TOUCH SENSOR", "METAL DETECTOR", "METAL SENSOR", "LINEAR POT", "LIGHT SENSOR", "RAIN SENSOR", "DUAL SWITCH", "DIP SWITCH", "LED", "LASER", "POT", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "EXTENDER", "TEMP SENSOR", "SOUND SENSOR", "RANGE SENSOR", "PIR SENSOR", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "Tact 2C SWITCH", "LED 2C");
                    }
                    return u3_2.e(str, "BUTTON", "BUTTON 2C", "HEARTBEAT SENSOR", "TOUCH SENSOR", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "METAL DETECTOR", "METAL SENSOR", "LINEAR POT", "LIGHT SENSOR", "RAIN SENSOR", "DUAL SWITCH", "DIP SWITCH", "LED", "LASER", "POT", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "EXTENDER", "TEMP SENSOR", "SOUND SENSOR", "RANGE SENSOR", "PIR SENSOR", "Tact 2C SWITCH", "LED 2C");

                case BC31:
                    return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "PIR SENSOR");

                case BC42:
                    return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR");

                // B1 is gated by the same portBBusy flag as B12 and B2.
                case B1:
                    if ((AppState.portBBusy)) {
                        return false;
                    }
                    if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_V1_ATR) {

                        return u3_2.e(str, "LIGHT SENSOR", "LINEAR POT", "METAL SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "BEEPER", "TACT SWITCH", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DIP SWITCH", "EXTENDER", "TOUCH SENSOR", "PIR SENSOR", "DUAL SWITCH", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "Tact 2C SWITCH", "LED 2C", "RGB");
                    }
                    if (!(AppState.motorC1Busy) && !(AppState.pin1Busy)) {

                        return u3_2.e(str, "METAL SENSOR", "BEND SENSOR", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DIP SWITCH", "EXTENDER", "TOUCH SENSOR", "PIR SENSOR", "DUAL SWITCH", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "Tact 2C SWITCH", "LED 2C", "RGB");
                    }
                    return u3_2.e(str, "METAL SENSOR", "BEND SENSOR", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "GAS SENSOR", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DIP SWITCH", "EXTENDER", "TOUCH SENSOR", "PIR SENSOR", "DUAL SWITCH", "Tact 2C SWITCH", "RGB");

                case B2:
                    if ((AppState.portBBusy)) {
                        return false;
                    }
                    if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_V1_ATR) {

                        return u3_2.e(str, "LIGHT SENSOR", "LINEAR POT", "METAL SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "BEEPER", "TACT SWITCH", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DIP SWITCH", "EXTENDER", "TOUCH SENSOR", "PIR SENSOR", "DUAL SWITCH", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "Tact 2C SWITCH", "LED 2C");
                    }
                    if (!(AppState.motorC2Busy) && !(AppState.pin2Busy)) {

                        return u3_2.e(str, "METAL SENSOR", "BEND SENSOR", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DIP SWITCH", "EXTENDER", "TOUCH SENSOR", "PIR SENSOR", "DUAL SWITCH", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "Tact 2C SWITCH", "LED 2C");
                    }
                    return u3_2.e(str, "METAL SENSOR", "BEND SENSOR", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "GAS SENSOR", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DIP SWITCH", "EXTENDER", "TOUCH SENSOR", "PIR SENSOR", "DUAL SWITCH", "Tact 2C SWITCH");

                // Each motor port needs both flags of its pair clear, for example motorA1Busy and
                // motorA2Busy for MOTORS_A1. If either one is set, the answer is false before
                // u3_2.e is called.
                case MOTORS_A1:
                    if (!(AppState.motorA1Busy) && !(AppState.motorA2Busy)) {
                        return u3_2.e(str, "DYNAMEX MOTOR", "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    return false;

                case MOTORS_B1:
                    if (!(AppState.motorB1Busy) && !(AppState.motorB2Busy)) {
                        return u3_2.e(str, "DYNAMEX MOTOR", "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    return false;

                // MOTORS_C1, D1 and E1 each return false while either flag of their own pair is
                // set.
                case MOTORS_C1:
                    if ((AppState.motorC1Busy) || (AppState.motorC2Busy)) {
                        return false;
                    }
                    if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_V1_ATR) {
                        return u3_2.e(str, "DYNAMEX MOTOR", "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    // fall through to the next motor port
                case MOTORS_D1:
                    if ((AppState.motorD1Busy) || (AppState.motorD2Busy)) {
                        return false;
                    }
                    if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_V1_ATR) {
                        return u3_2.e(str, "DYNAMEX MOTOR", "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    // fall through to the next motor port
                case MOTORS_E1:
                    if ((AppState.motorE1Busy) || (AppState.motorE2Busy)) {
                        return false;
                    }
                    if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_V1_ATR) {
                        return u3_2.e(str, "DYNAMEX MOTOR", "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    // fall through to the next motor port
                case MOTORS_F1:
                    if (!(AppState.motorF1Busy) && !(AppState.motorF2Busy)) {
                        // F1 adds a firmware gate on top of its two flags. An empty version, or
                        // one above 1000 such as "1200", reaches the motor list, while "1000" or
                        // "0800" returns false. An empty version therefore passes here, whereas at
                        // C34 it selects the shorter list.
                        if (!AppState.firmwareVersion.equals("") && 1000 >= Integer.parseInt(AppState.firmwareVersion)) {
                            return false;
                        }
                        return u3_2.e(str, "DYNAMEX MOTOR", "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    return false;

                case PS_E:
                    if ((AppState.portEBusy)) {
                        return false;
                    }
                    // Above 1000, for example "1100", PS_E takes the long list of buttons,
                    // switches, sensors, LEDs and servos. At or below 1000, or with an empty
                    // version, it takes only LED, LASER and the three servo names.
                    return !AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion) ? u3_2.e(str, "LED", "LED 2C", "LASER", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270", "BUTTON", "BUTTON 2C", "TOUCH SENSOR", "DUAL SWITCH", "METAL SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "HUMIDITY SENSOR", "TEMP SENSOR", "GAS SENSOR", "POT", "LINEAR POT", "DIP SWITCH", "EXTENDER", "RAIN SENSOR") : u3_2.e(str, "LED", "LASER", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270");

                case PS_F:
                    if ((AppState.portFBusy)) {
                        return false;
                    }
                    // PS_F uses the same long list as PS_E above 1000. Its fallback list instead
                    // carries buttons, switches, LEDs and METAL SENSOR, but no servo names.
                    return !AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion) ? u3_2.e(str, "LED", "LED 2C", "LASER", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270", "BUTTON", "BUTTON 2C", "TOUCH SENSOR", "DUAL SWITCH", "METAL SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "HUMIDITY SENSOR", "TEMP SENSOR", "GAS SENSOR", "POT", "LINEAR POT", "DIP SWITCH", "EXTENDER", "RAIN SENSOR") : u3_2.e(str, "LED", "LED 2C", "LASER", "BUTTON", "DIP SWITCH", "TOUCH SENSOR", "DUAL SWITCH", "METAL SENSOR");

                // Ports with no case in this switch, among them C1, C2 and A12, break out here and
                // are tested by the blocks below.
                default:
                    break;
            }
        }

        // This block repeats much of the ACE and ROBOKI rules but ties the B pins, C pins and B
        // and C motors together. B1, B2, C1, C2, MOTORS_B1 and MOTORS_C1 each read flags belonging
        // to the other group before they answer.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR) {
            switch (moduleType) {
                case B12:
                    if (AppState.portBBusy) {
                        return false;
                    }
                    return u3_2.e(str, "LIGHT SENSOR", "LINEAR POT", "METAL SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DIP SWITCH", "EXTENDER", "TOUCH SENSOR", "PIR SENSOR", "DUAL SWITCH", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "Tact 2C SWITCH", "LED 2C");

                case C34:
                    if (AppState.portC34Busy) {
                        return false;
                    }
                    // The same firmware gate as the ACE and ROBOKI C34 case: "1200" takes the list
                    // with TOUCH SENSOR and METAL SENSOR, while "1000" or an empty version takes
                    // the shorter one.
                    if (!AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                        return u3_2.e(str, "LED", "LED 2C", "LASER", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "TOUCH SENSOR", "METAL SENSOR");
                    }
                    return u3_2.e(str, "LED", "LASER", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "LED 2C");

                case AB:
                    return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "SERVO EXTENDER", "MOTOR DRIVER", "TOUCH SENSOR");

                case AA:
                    if (AppState.portAaBusy) {
                        return false;
                    }
                    return u3_2.e(str, "LIGHT SENSOR", "LINEAR POT", "METAL SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "LASER", "GAS SENSOR", "HEAT SENSOR", "DUAL SWITCH", "DIP SWITCH", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "EXTENDER", "TOUCH SENSOR", "WATERFLOW SENSOR", "PIR SENSOR", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "Tact 2C SWITCH", "LED 2C");

                case DB:
                case ULTRASONIC:
                    return u3_2.e(str, "LED", "LASER", "BUTTON", "HEARTBEAT SENSOR", "TOUCH SENSOR", "METAL DETECTOR");

                case B34:
                    return u3_2.e(str, "LED", "LASER", "BUTTON", "HEARTBEAT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "LIGHT SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "TOUCH SENSOR", "METAL DETECTOR", "POT", "HALL SENSOR");

                case BC31:
                    return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "PIR SENSOR");

                case BC42:
                    return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR");

                // Once portBBusy is clear, B1 is not refused outright by the C-side flags.
                // Instead, if any of motorC1Busy, pin1Busy, portCBusy or secondPortCBusy is set,
                // the list is swapped for one without LED, LASER, LED 2C and the three servo
                // names.
                case B1:
                    if (AppState.portBBusy) {
                        return false;
                    }
                    if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR) {
                        if (!AppState.motorC1Busy && !AppState.pin1Busy && !AppState.portCBusy && !AppState.secondPortCBusy) {
                            return u3_2.e(str, "METAL SENSOR", "BEND SENSOR", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DIP SWITCH", "EXTENDER", "TOUCH SENSOR", "PIR SENSOR", "DUAL SWITCH", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "Tact 2C SWITCH", "LED 2C", "RGB");
                        }
                        return u3_2.e(str, "METAL SENSOR", "BEND SENSOR", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "GAS SENSOR", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DIP SWITCH", "EXTENDER", "TOUCH SENSOR", "PIR SENSOR", "DUAL SWITCH", "Tact 2C SWITCH", "RGB");
                    }
                    return u3_2.e(str, "LIGHT SENSOR", "LINEAR POT", "METAL SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DIP SWITCH", "EXTENDER", "TOUCH SENSOR", "PIR SENSOR", "DUAL SWITCH", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "Tact 2C SWITCH", "LED 2C", "RGB");

                // B2 follows B1's pattern but checks motorC2Busy, pin2Busy and portCBusy.
                // secondPortCBusy is not consulted here, so it alone does not narrow the B2 list.
                case B2:
                    if (AppState.portBBusy) {
                        return false;
                    }
                    if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR) {
                        if (!AppState.motorC2Busy && !AppState.pin2Busy && !AppState.portCBusy) {
                            return u3_2.e(str, "METAL SENSOR", "BEND SENSOR", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DIP SWITCH", "EXTENDER", "TOUCH SENSOR", "PIR SENSOR", "DUAL SWITCH", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "Tact 2C SWITCH", "LED 2C");
                        }
                        return u3_2.e(str, "METAL SENSOR", "BEND SENSOR", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "GAS SENSOR", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DIP SWITCH", "EXTENDER", "TOUCH SENSOR", "PIR SENSOR", "DUAL SWITCH", "Tact 2C SWITCH");
                    }
                    return u3_2.e(str, "LIGHT SENSOR", "LINEAR POT", "METAL SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DIP SWITCH", "EXTENDER", "TOUCH SENSOR", "PIR SENSOR", "DUAL SWITCH", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "Tact 2C SWITCH", "LED 2C");

                case MOTORS_A1:
                    if (!AppState.motorA1Busy && !AppState.motorA2Busy) {
                        return u3_2.e(str, "DYNAMEX MOTOR", "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    return false;

                // On this board MOTORS_B1 needs eight flags clear: both B motor flags, both C
                // motor flags, pin1Busy, pin2Busy, portCBusy and secondPortCBusy. Any one of them
                // set returns false.
                case MOTORS_B1:
                    if (!AppState.motorB1Busy && !AppState.motorB2Busy && !AppState.motorC1Busy && !AppState.motorC2Busy && !AppState.pin1Busy && !AppState.pin2Busy && !AppState.portCBusy
                            && !AppState.secondPortCBusy) {
                        return u3_2.e(str, "DYNAMEX MOTOR", "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    return false;

                // MOTORS_C1 mirrors MOTORS_B1 with the sides swapped. It needs the C and B motor
                // pairs, both pin flags, portBBusy and secondPortBBusy all clear.
                case MOTORS_C1:
                    if (!AppState.motorC1Busy && !AppState.motorC2Busy && !AppState.motorB1Busy && !AppState.motorB2Busy && !AppState.pin1Busy && !AppState.pin2Busy && !AppState.portBBusy
                            && !AppState.secondPortBBusy) {
                        return u3_2.e(str, "DYNAMEX MOTOR", "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    return false;

                // Inside this block the board test below is false, so a clear MOTORS_D1 drops into
                // E1's and then F1's checks. The call reaches the motor list only if the D, E and
                // F flag pairs are all clear and F1's firmware gate passes, for example with
                // "1200" or an empty version. With "0900" it returns false.
                case MOTORS_D1:
                    if (AppState.motorD1Busy || AppState.motorD2Busy) {
                        return false;
                    }
                    if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_V1_ATR) {
                        return u3_2.e(str, "DYNAMEX MOTOR", "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    // fall through to the next motor port
                case MOTORS_E1:
                    if (AppState.motorE1Busy || AppState.motorE2Busy) {
                        return false;
                    }
                    if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_V1_ATR) {
                        return u3_2.e(str, "DYNAMEX MOTOR", "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    // fall through to the next motor port
                case MOTORS_F1:
                    if (!AppState.motorF1Busy && !AppState.motorF2Busy) {
                        if (!AppState.firmwareVersion.equals("") && 1000 >= Integer.parseInt(AppState.firmwareVersion)) {
                            return false;
                        }
                        return u3_2.e(str, "DYNAMEX MOTOR", "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    return false;

                case PS_E:
                    if ((AppState.portEBusy)) {
                        return false;
                    }
                    return !AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion) ? u3_2.e(str, "LED", "LED 2C", "LASER", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270", "BUTTON", "BUTTON 2C", "TOUCH SENSOR", "DUAL SWITCH", "METAL SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "HUMIDITY SENSOR", "TEMP SENSOR", "GAS SENSOR", "POT", "LINEAR POT", "DIP SWITCH", "EXTENDER", "RAIN SENSOR") : u3_2.e(str, "LED", "LASER", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270");

                case PS_F:
                    if ((AppState.portFBusy)) {
                        return false;
                    }
                    return !AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion) ? u3_2.e(str, "LED", "LED 2C", "LASER", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270", "BUTTON", "BUTTON 2C", "TOUCH SENSOR", "DUAL SWITCH", "METAL SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "HUMIDITY SENSOR", "TEMP SENSOR", "GAS SENSOR", "POT", "LINEAR POT", "DIP SWITCH", "EXTENDER", "RAIN SENSOR") : u3_2.e(str, "LED", "LED 2C", "LASER", "BUTTON", "DIP SWITCH", "TOUCH SENSOR", "DUAL SWITCH", "METAL SENSOR");

                // C1 exists only in this block; on ACE and ROBOKI it ends at the final return
                // false. After portCBusy, any of motorB1Busy, pin1Busy, portBBusy or
                // secondPortBBusy being set drops LED, LASER, LED 2C and the servo names from the
                // list.
                case C1:
                    if (AppState.portCBusy) {
                        return false;
                    }
                    if (!AppState.motorB1Busy && !AppState.pin1Busy && !AppState.portBBusy && !AppState.secondPortBBusy) {
                        return u3_2.e(str, "BUTTON", "BUTTON 2C", "HEARTBEAT SENSOR", "TOUCH SENSOR", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "METAL DETECTOR", "METAL SENSOR", "LINEAR POT", "LIGHT SENSOR", "RAIN SENSOR", "DUAL SWITCH", "DIP SWITCH", "LASER", "POT", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "EXTENDER", "LED", "TEMP SENSOR", "SOUND SENSOR", "RANGE SENSOR", "PIR SENSOR", "Tact 2C SWITCH", "LED 2C");
                    }
                    return u3_2.e(str, "BUTTON", "BUTTON 2C", "HEARTBEAT SENSOR", "TOUCH SENSOR", "METAL DETECTOR", "METAL SENSOR", "LINEAR POT", "LIGHT SENSOR", "RAIN SENSOR", "DUAL SWITCH", "DIP SWITCH", "POT", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "EXTENDER", "TEMP SENSOR", "SOUND SENSOR", "RANGE SENSOR", "PIR SENSOR", "Tact 2C SWITCH");

                // C2 mirrors C1 with motorB2Busy, pin2Busy and portBBusy. Like B2, it ignores the
                // second-port flag.
                case C2:
                    if (AppState.portCBusy) {
                        return false;
                    }
                    if (!AppState.motorB2Busy && !AppState.pin2Busy && !AppState.portBBusy) {
                        return u3_2.e(str, "BUTTON", "BUTTON 2C", "HEARTBEAT SENSOR", "TOUCH SENSOR", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "METAL DETECTOR", "METAL SENSOR", "LINEAR POT", "LIGHT SENSOR", "RAIN SENSOR", "DUAL SWITCH", "DIP SWITCH", "LASER", "POT", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "EXTENDER", "LED", "TEMP SENSOR", "SOUND SENSOR", "RANGE SENSOR", "PIR SENSOR", "Tact 2C SWITCH", "LED 2C");
                    }
                    return u3_2.e(str, "BUTTON", "BUTTON 2C", "HEARTBEAT SENSOR", "TOUCH SENSOR", "METAL DETECTOR", "METAL SENSOR", "LINEAR POT", "LIGHT SENSOR", "RAIN SENSOR", "DUAL SWITCH", "DIP SWITCH", "POT", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "EXTENDER", "TEMP SENSOR", "SOUND SENSOR", "RANGE SENSOR", "PIR SENSOR", "Tact 2C SWITCH");

                // C12 has no case in this block, so on V1_ATR it continues to the generic switch.
                // There it returns the shared C34 and C12 list with no busy flag checked. A12 and
                // other unlisted ports continue the same way.
                default:
                    break;
            }
        }

        // Both board types share one ordinal-keyed block. No ACE, ROBOKI or V1_ATR block has run
        // for them, so only this block and the generic switch apply.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
            // these boards match ports by their position in ModuleType
            int ordinal = moduleType.ordinal();
            // The case labels are bare numbers, so inserting, removing or reordering ModuleType
            // constants moves these rules onto other ports without any compile error. An ordinal
            // with no case here goes on to the generic switch, which matches by constant name.
            switch (ordinal) {
                case 9:
                    if (AppState.portBBusy) {
                        return false;
                    }
                    // An empty version takes the first list, and a non-numeric version throws
                    // NumberFormatException. Below 1000, for example "0900" parsed as 900, the
                    // first list applies, which includes JOYSTICK. From 1000 up, the second list
                    // applies, which drops JOYSTICK and adds BEEPER, SOUND SENSOR, BEND SENSOR and
                    // HALL SENSOR.
                    if (AppState.firmwareVersion.isEmpty() || 1000 > Integer.parseInt(AppState.firmwareVersion)) {
                        return u3_2.e(str, "LED", "LED 2C", "LASER", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "JOYSTICK", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270");
                    }

                    return u3_2.e(str, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "LINEAR POT", "HALL SENSOR", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "LED 2C", "METAL SENSOR", "DIP SWITCH", "EXTENDER");

                case 12:
                    if (AppState.portC34Busy) {
                        return false;
                    }
                    // Ordinal 12 goes by the first character of the version, not its numeric
                    // value. '0' returns the list below, while '1', '2' or '3' return false. Any
                    // other first character, such as "4100", or an empty version, runs on into
                    // ordinal 23's motor check, so the answer then rests on motorA1Busy,
                    // motorA2Busy and the motor list.
                    if (!AppState.firmwareVersion.isEmpty()) {
                        if (AppState.firmwareVersion.charAt(0) == '0') {
                            return u3_2.e(str, "LED", "LED 2C", "LASER", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "JOYSTICK", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270");
                        } else if (AppState.firmwareVersion.charAt(0) == '1') {
                            return false;
                        } else if ((AppState.firmwareVersion.charAt(0) == '2') || (AppState.firmwareVersion.charAt(0) == '3')) {
                            return false;
                        }
                    }
                    // fall through to the first motor port check
                case 23:
                    if (!AppState.motorA1Busy && !AppState.motorA2Busy) {
                        // An empty version, including one arriving from ordinal 12, skips this
                        // refusal.
                        if (!AppState.firmwareVersion.isEmpty() && AppState.firmwareVersion.charAt(0) == '1') {
                            return false;
                        }
                        // These ordinal-keyed motor lists leave out DYNAMEX MOTOR, which the ACE,
                        // ROBOKI and V1_ATR motor ports include.
                        return u3_2.e(str, "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    return false;

                // Ordinal 0 has no firmware gate. With portAaBusy clear it uses the same list that
                // ordinals 9 and 11 use below 1000.
                case 0:
                    if ((AppState.portAaBusy)) {
                        return false;
                    }

                    return u3_2.e(str, "LED", "LED 2C", "LASER", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "JOYSTICK", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270");

                case 11:
                    if (AppState.portCBusy) {
                        return false;
                    }
                    // This uses the same firmware split as ordinal 9, and it throws the same
                    // NumberFormatException on a non-numeric version.
                    if (AppState.firmwareVersion.isEmpty() || 1000 > Integer.parseInt(AppState.firmwareVersion)) {
                        return u3_2.e(str, "LED", "LED 2C", "LASER", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "JOYSTICK", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270");
                    }
                    return u3_2.e(str, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "LINEAR POT", "HALL SENSOR", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "LED 2C", "METAL SENSOR", "DIP SWITCH", "EXTENDER");

                case 13:
                    if (AppState.portBBusy) {
                        return false;
                    }
                    // Any version not starting with '2' or '3', including those starting with '0'
                    // or '1', gets the first list, and so does an empty version.
                    if (AppState.firmwareVersion.isEmpty() || (AppState.firmwareVersion.charAt(0) != '2' && AppState.firmwareVersion.charAt(0) != '3')) {
                        return u3_2.e(str, "LED", "LED 2C", "LASER", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "BUTTON 2C", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270");
                    }
                    // A version starting with '2' or '3', for example "2100", gets this list. This
                    // case checks only the first character, so Integer.parseInt is not called on
                    // this path and a non-numeric version cannot throw here.
                    return u3_2.e(str, "LED", "LED 2C", "LASER", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "LINEAR POT", "POT", "LIGHT SENSOR", "RAIN SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "BUTTON");

                // Ordinal 58 uses ordinal 13's flag and its first-character split, with its own
                // pair of lists.
                case 58:
                    if (AppState.portBBusy) {
                        return false;
                    }
                    if (AppState.firmwareVersion.isEmpty() || (AppState.firmwareVersion.charAt(0) != '2' && AppState.firmwareVersion.charAt(0) != '3')) {
                        return u3_2.e(str, "LED", "LED 2C", "LASER", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "SERVO MOTOR 360", "BUTTON 2C", "SERVO MOTOR", "Servo MOTOR 270");
                    }
                    return u3_2.e(str, "LED", "LASER", "LED 2C", "LASER", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "LINEAR POT", "POT", "LIGHT SENSOR", "RAIN SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "BUTTON");

                // Ordinals 24 and 25 need their B or C motor pair clear, and a version starting
                // with '1' refuses them. An empty version skips that refusal.
                case 24:
                    if (!AppState.motorB1Busy && !AppState.motorB2Busy) {
                        if (!AppState.firmwareVersion.isEmpty() && AppState.firmwareVersion.charAt(0) == '1') {
                            return false;
                        }
                        return u3_2.e(str, "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    return false;

                case 25:
                    if (!AppState.motorC1Busy && !AppState.motorC2Busy) {
                        if (!AppState.firmwareVersion.isEmpty() && AppState.firmwareVersion.charAt(0) == '1') {
                            return false;
                        }
                        return u3_2.e(str, "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    return false;

                // Ordinal 26 has no firmware test; only the D motor pair decides before u3_2.e is
                // called.
                case 26:
                    if (!AppState.motorD1Busy && !AppState.motorD2Busy) {
                        return u3_2.e(str, "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    return false;

                case 62:
                    if (AppState.portCBusy) {
                        return false;
                    }
                    // This is a two-level version test. An empty version takes the inner fallback
                    // list, and one starting with '2' or '3', such as "2500", takes the outer list
                    // at the end. Otherwise the value is parsed: "1500" or "4000" take the first
                    // inner list and "0900" the second. A version such as "1x", which starts with
                    // neither '2' nor '3' and is not numeric, throws NumberFormatException.
                    if (AppState.firmwareVersion.isEmpty() || (AppState.firmwareVersion.charAt(0) != '2' && AppState.firmwareVersion.charAt(0) != '3')) {
                        if (!AppState.firmwareVersion.isEmpty() && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            return u3_2.e(str, "LED", "LASER", "BUTTON", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270");
                        }
                        return u3_2.e(str, "LED", "LASER", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "BUTTON 2C", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270");
                    }
                    return u3_2.e(str, "LED", "LED 2C", "LASER", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "LINEAR POT", "POT", "LIGHT SENSOR", "RAIN SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "BUTTON");

                // Ordinal 63 has the same version tree as ordinal 62. Only a version starting with
                // '2' or '3' gets LED, LASER, LED 2C and the servo names. The other branches offer
                // just buttons, switches, sensors, EXTENDER and LINEAR POT.
                case 63:
                    if (AppState.portCBusy) {
                        return false;
                    }
                    if (AppState.firmwareVersion.isEmpty() || (AppState.firmwareVersion.charAt(0) != '2' && AppState.firmwareVersion.charAt(0) != '3')) {
                        if (!AppState.firmwareVersion.isEmpty() && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            return u3_2.e(str, "BUTTON", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT");
                        }
                        return u3_2.e(str, "BUTTON", "DIP SWITCH", "DUAL SWITCH", "BUTTON 2C", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT");
                    }
                    return u3_2.e(str, "LED", "LED 2C", "LASER", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "LINEAR POT", "POT", "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "BUTTON");

                // Ordinal 60 uses ordinal 62's version tree, gated by portAaBusy instead of
                // portCBusy.
                case 60:
                    if (AppState.portAaBusy) {
                        return false;
                    }
                    if (AppState.firmwareVersion.isEmpty() || (AppState.firmwareVersion.charAt(0) != '2' && AppState.firmwareVersion.charAt(0) != '3')) {
                        if (!AppState.firmwareVersion.isEmpty() && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            return u3_2.e(str, "LED", "LASER", "BUTTON 2C", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270");
                        }
                        return u3_2.e(str, "LED", "LASER", "BUTTON 2C", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270");
                    }
                    return u3_2.e(str, "LED", "LED 2C", "LASER", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "LINEAR POT", "POT", "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "BUTTON");

                // Ordinal 61 is gated by portAaBusy, and here the two inner lists differ: only a
                // parsed version above 1000, such as "1200", adds BUTTON 2C.
                case 61:
                    if (AppState.portAaBusy) {
                        return false;
                    }
                    if (AppState.firmwareVersion.isEmpty() || (AppState.firmwareVersion.charAt(0) != '2' && AppState.firmwareVersion.charAt(0) != '3')) {
                        if (!AppState.firmwareVersion.isEmpty() && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            return u3_2.e(str, "BUTTON", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT");
                        }
                        return u3_2.e(str, "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT");
                    }
                    return u3_2.e(str, "LED", "LED 2C", "LASER", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "LINEAR POT", "POT", "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "BUTTON");

                // Unmatched ordinals fall to the generic switch below, because these boards are
                // not KLAW.
                default:
                    break;
            }
        }

        // KLAW handles only four ports. Being the if branch, it skips the generic switch in else,
        // so any other port on KLAW reaches the final return false.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW) {
            switch (moduleType) {
                case B12:
                    if (AppState.portBBusy) {
                        return false;
                    }
                    return u3_2.e(str, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "BUTTON 2C", "HUMIDITY SENSOR", "POT", "LINEAR POT", "HALL SENSOR", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "LED 2C", "METAL SENSOR", "DIP SWITCH", "EXTENDER");
                case AA:
                    if ((AppState.portAaBusy)) {
                        return false;
                    }
                    return u3_2.e(str, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "LINEAR POT", "HALL SENSOR", "SERVO MOTOR", "Servo MOTOR 270", "BUTTON 2C", "SERVO MOTOR 360", "LED 2C", "METAL SENSOR", "DIP SWITCH", "EXTENDER");
                // KLAW motor ports check only their own pair and leave DYNAMEX MOTOR out of the
                // list.
                case MOTORS_A1:
                    if (!(AppState.motorA1Busy) && !(AppState.motorA2Busy)) {
                        return u3_2.e(str, "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    return false;
                case MOTORS_B1:
                    if (!(AppState.motorB1Busy) && !(AppState.motorB2Busy)) {
                        return u3_2.e(str, "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
                    }
                    return false;
                default:
                    break;
            }
        } else {
            // Reached by every board except KLAW whose earlier block did not return, including
            // board types not named above. This switch reads no AppState flag and no firmware
            // version, so its answers depend only on the port and str.
            switch (moduleType) {
                case B12:
                    return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "BEEPER", "PIR SENSOR");

                case AB:
                    return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "BEEPER", "SERVO EXTENDER", "MOTOR DRIVER", "TOUCH SENSOR");

                // C34 and C12 share one list here, with no busy check. This is how C12 is answered
                // on V1_ATR.
                case C34:
                case C12:
                    return u3_2.e(str, "LED", "LASER", "TOUCH SENSOR", "BEEPER", "BUTTON", "HEARTBEAT SENSOR", "TOUCH SENSOR", "METAL DETECTOR", "PIR SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "HUMIDITY SENSOR", "BEND SENSOR");

                case AA:
                    return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "PIR SENSOR", "BEEPER", "TOUCH SENSOR", "WATERFLOW SENSOR");

                // DB and ULTRASONIC get separate lists here. ULTRASONIC's list adds METAL DETECTOR
                // and a set of sensors to DB's.
                case DB:
                    return u3_2.e(str, "LED", "BEEPER", "LASER", "BUTTON", "PIR SENSOR", "HEARTBEAT SENSOR", "TOUCH SENSOR", "TOUCH SENSOR");

                case ULTRASONIC:
                    return u3_2.e(str, "LED", "BEEPER", "LASER", "BUTTON", "PIR SENSOR", "HEARTBEAT SENSOR", "TOUCH SENSOR", "TOUCH SENSOR", "METAL DETECTOR", "PIR SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "HUMIDITY SENSOR", "BEND SENSOR");

                case BC42:
                    return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "BEEPER", "TOUCH SENSOR", "PIR SENSOR");

                case BC31:
                    return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "BEEPER", "TOUCH SENSOR", "PIR SENSOR");

                case B34:
                    return u3_2.e(str, "LED", "LASER", "BEEPER", "BUTTON", "HEARTBEAT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "LIGHT SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "TOUCH SENSOR", "PIR SENSOR", "METAL DETECTOR", "POT", "HALL SENSOR");

                case B1:
                    return u3_2.e(str, "LED", "LASER", "BEEPER", "TOUCH SENSOR", "BUTTON", "HEARTBEAT SENSOR", "TOUCH SENSOR", "METAL DETECTOR");
                default:
                    break;
            }
        }
        // Reached for any port that no block returned for, such as C1 on ACE or an unlisted port
        // on KLAW.
        return false;
    }

    /**
     * Appends a ComponentPlacement for portType at (d, d2) to the end of children, passing this
     * splitter as the first argument. This method only appends, so placements keep the order of
     * the calls. getChildren and draw2 read them back in that order.
     */
    public final void addComponent(PortType portType, double d, double d2) {
        this.children.add(new ComponentPlacement(this, portType, d, d2));
    }

    /**
     * Builds a new SplitterComponent that shares this view and component. The OCTA SPLITTER gets
     * its own drawable from loadNamedDrawable(400, "playcomp_driver2") and fixed 400 by 150
     * bounds. Any other name reuses this drawable object. The copy is built only from the
     * constructor and bounds, so placements added with addComponent are not carried over and
     * portsInitialized starts false.
     */
    @Override
    public final SplitterComponent copy() {
        if (this.component.getComponentName().equals("OCTA SPLITTER")) {
            SplitterComponent splitterComponent = new SplitterComponent(this.view, this.component, this.view.loadNamedDrawable(400, "playcomp_driver2"));
            splitterComponent.bounds = new Rect(0, 0, 400, 150);
            return splitterComponent;
        }
        Rect rect = this.bounds;
        SplitterComponent splitterComponent2 = new SplitterComponent(this.view, this.component, this.drawable);
        // Only the size is kept and the copy sits at the origin. For example, a Rect(30, 40, 150,
        // 100) of width 120 and height 60 becomes Rect(0, 0, 120, 60).
        splitterComponent2.bounds = new Rect(0, 0, rect.width(), rect.height());
        return splitterComponent2;
    }

    /**
     * Returns the view given at construction, which copies share.
     */
    @Override
    public final QuavovexView getView() {
        return this.view;
    }

    /**
     * Chooses the rule set from the component's name, and names other than the four cases reach
     * the final return false. Only DUAL SPLITTER consults AppState, through isPortAllowed. The
     * other three answer from board type, port and str alone, so busy flags and firmware do not
     * affect them.
     */
    @Override
    public final boolean accepts(ModuleType moduleType, String str) {


        String componentName = this.component.getComponentName();

        // A String switch compares with equals, so names must match exactly, including case, and a
        // null name throws NullPointerException.
        switch (componentName) {

            case "MOTOR DRIVER":

                // All six ports lead to the same DC MOTOR check, whatever the board type. The
                // inner switch has no default, so any other port drops to the return false after
                // it.
                switch (moduleType) {

                    case DB:
                    case AA:
                    case AB:
                    case A34:
                    case ULTRASONIC:
                    case A12:
                        return u3_2.e(str, "DC MOTOR");
                }
                return false;

            case "SERVO EXTENDER":

                // On ACE and ROBOKI the extender answers only for B12 and C34. On every other
                // board it answers only for AB and A34. Any other port returns false.
                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    switch (moduleType) {
                        case B12:
                        case C34:
                            return u3_2.e(str, "SERVO MOTOR", "Servo MOTOR 270");
                    }
                } else {
                    switch (moduleType) {
                        case AB:
                        case A34:
                            return u3_2.e(str, "SERVO MOTOR", "Servo MOTOR 270");
                    }
                }
                return false;


            case "DUAL SPLITTER":
                return isPortAllowed(moduleType, str);

            // The OCTA SPLITTER answers only on ACE. On ROBOKI or any other board every port
            // returns false.
            case "OCTA SPLITTER":
                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {

                    // ports are matched by their position in ModuleType
                    switch (moduleType.ordinal()) {

                        // Ordinals pair up on shared lists: 2 and 3 take DC and geared motors, 4
                        // and 19 take STEPPER MOTOR, and 9, 12, 0 and 11 take the two servo names.
                        // As in the ordinal block of isPortAllowed, reordering ModuleType
                        // constants moves these rules onto other ports.
                        case 2:
                        case 3:
                            return u3_2.e(str, "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR");
                        case 4:
                        case 19:
                            return u3_2.e(str, "STEPPER MOTOR");


                        case 9:
                        case 12:
                            return u3_2.e(str, "SERVO MOTOR", "Servo MOTOR 270");
                        case 0:
                        case 11:
                            return u3_2.e(str, "SERVO MOTOR", "Servo MOTOR 270");
                    }
                }

                return false;


        }
        return false;
    }


    /**
     * Returns a new LinkedList holding the same child objects in order, without whatever sits at
     * index 0. Callers can change the returned list without touching children, but the elements
     * themselves are the same objects.
     */
    @Override
    public final LinkedList getChildren() {
        Iterable<?> iterable = this.children;
        LinkedList<Object> arrayList = new LinkedList<>();
        for (Object add : iterable) {
            arrayList.add(add);
        }
        // For example, children [a, b, c] gives [b, c]. With an empty children list,
        // LinkedList.remove(0) throws IndexOutOfBoundsException.
        arrayList.remove(0);
        return arrayList;
    }

    /**
     * Draws the children in list order, so later entries land on top of earlier ones where they
     * overlap on the canvas.
     */
    @Override
    public final void draw2(Canvas canvas) {
        for (Draggable draggable : (LinkedList<Draggable>) this.children) {
            // An entry that is this splitter itself, compared by reference, is skipped, so only
            // the other children are drawn here.
            if (draggable != this) {
                draggable.draw(canvas);
            }
        }
    }
}
