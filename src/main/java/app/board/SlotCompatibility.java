/*
 * Answers, for a ModuleType slot and a model name, with a boolean from accepts, which overrides
 * PartView. The constructor passes the view and board type to PartView and fixes an integer mode
 * that picks one rule table in accepts. Mode 4 goes to isCompatibleWithSlotLevel, mode 8 to
 * isCompatibleWithModule and mode 9 to isCompatibleWithPinMode, while every other mode is answered
 * inline. Each rule ends in a call to u3_2.e with the model and a fixed list of names, and a slot
 * that a table does not name gets false. Nothing read from AppState is cached here, so each call
 * sees the static state as it stands at that moment.
 */
package app.board;

import app.flow.ModuleType;
import app.flow.PartView;
import app.model.BoardType;
import app.state.AppState;

import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import com.google.android.gms.internal.mlkit_vision_common.u3_2;

// Decides which module models may be placed on a slot. The allowed set depends
// on the mode given at construction and, for some slots, on AppState flags,
// the version text and the placed-module map.

public final class SlotCompatibility extends PartView {

    /**
     * Passes the view and board type straight to PartView before storing mode. Mode is the only
     * state this class adds, and accepts reads it on every call to choose its table.
     */
    public SlotCompatibility(QuavovexView view, BoardType type, int mode) {
        super(view, type);
        this.mode = mode;
    }

    /**
     * Set once, so an instance always takes the same branch of accepts. Values 0 to 10 each have
     * their own branch. Every other value, negative ones included, lands in the table that follows
     * the mode 10 block.
     */
    public final int mode;

    /**
     * Returns false for any slot the current mode does not list. Modes 1, 2, 4 and 6 read mutable
     * AppState fields on each call. So the same slot and model can get a different answer after
     * the flags, additionalConnections or firmwareVersion change. A null slot throws NullPointerException at the switch.
     */
    @Override
    public final boolean accepts(ModuleType slot, String model) {
        // Reads the field once into a local. The chain below tests 0, 1 and 2 in turn and, past
        // the else, separates mode 3 from all remaining values.
        int m = mode;
        // Mode 0 reads no AppState, so its answer depends only on slot and model. PS_M1 and PS_M2
        // share one list, as do PS_C1 and PS_C2, through stacked case labels.
        if (m == 0) {
            switch (slot) {
                case AA:
                    return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "BUTTON 2C", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "AI", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "LINEAR POT", "JOYSTICK", "PIR SENSOR", "ULTRASONIC SENSOR", "OCTA SPLITTER", "4-in-1 SENSOR", "TOUCH SENSOR", "DUAL SWITCH", "MOTOR DRIVER", "WATERFLOW SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "DUAL SPLITTER", "METAL SENSOR", "EXTENDER", "BEEPER", "TACT SWITCH");
                case B1:
                    return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "SERVO EXTENDER", "ULTRASONIC SENSOR", "DUAL SPLITTER", "MOTOR DRIVER", "JOYSTICK", "PIR SENSOR", "4-in-1 SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "MP3", "BEEPER", "TACT SWITCH", "RGB", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
                case C34:
                    return u3_2.e(model, "LED", "LED 2C", "LASER", "TOUCH SENSOR", "METAL SENSOR", "DUAL SPLITTER", "OCTA SPLITTER", "OLED");
                case MOTOR:
                    return u3_2.e(model, "DYNAMEX MOTOR", "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR", "ELECTROMAGNET", "RELAY");
                case DB:
                    return u3_2.e(model, "LED", "LASER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR", "METAL DETECTOR", "ULTRASONIC SENSOR", "ACCELEROMETER", "DUAL SPLITTER", "4-in-1 SENSOR", "MOTOR DRIVER");
                case BATTERY:
                    return u3_2.e(model, "BATTERY");
                case ULTRASONIC:
                    return u3_2.e(model, "LED", "LASER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR", "METAL DETECTOR", "ULTRASONIC SENSOR", "DUAL SPLITTER", "MP3", "GSM", "ESP", "DUAL SWITCH", "MOTOR DRIVER");
                case PS_M1:
                case PS_M2:
                    return u3_2.e(model, "DYNAMEX MOTOR", "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR");
                case PS_C1:
                case PS_C2:
                    return u3_2.e(model, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360");
                // Every slot not named above, for example A1 or C12, is refused in mode 0.
                default:
                    return false;
            }
        }
        // In mode 1 only B1, C1, PS_D1 and PS_D2 read AppState flags. The other slots it names
        // always get fixed lists.
        if (m == 1) {
            switch (slot) {
                case AA:
                    // Same names as the mode 0 AA list, except that BEEPER, TACT SWITCH and 4-in-1
                    // SENSOR are left out.
                    return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "BUTTON 2C", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "AI", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "LINEAR POT", "JOYSTICK", "PIR SENSOR", "ULTRASONIC SENSOR", "OCTA SPLITTER", "TOUCH SENSOR", "DUAL SWITCH", "MOTOR DRIVER", "WATERFLOW SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "DUAL SPLITTER", "METAL SENSOR", "EXTENDER");
                case B1:
                    // The doubled negation reduces to the flag itself, so this branch runs when
                    // any of flagO3, flagP3, flagF3 or flagT3 is true. Its list is the one below
                    // without LED, LASER and LED 2C. For example, with only flagP3 set, a LED
                    // model goes to u3_2.e with a list that lacks LED.
                    if (!(!AppState.flagO3) || !(!AppState.flagP3) || !(!AppState.flagF3) || !(!AppState.flagT3)) {
                        return u3_2.e(model, "BEND SENSOR", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "GAS SENSOR", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "SERVO EXTENDER", "DUAL SPLITTER", "MOTOR DRIVER", "PIR SENSOR", "DIP SWITCH", "Tact 2C SWITCH", "MP3", "RGB", "METAL SENSOR", "EXTENDER");
                    }
                    return u3_2.e(model, "BEND SENSOR", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "SERVO EXTENDER", "DUAL SPLITTER", "MOTOR DRIVER", "PIR SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "MP3", "RGB", "METAL SENSOR", "EXTENDER");
                case C1:
                    // Same shape as B1, but the flags are flagN3, flagP3, flagD3 and flagS3. When
                    // any of them is true, the list drops LED, LASER and LED 2C compared with the
                    // one below.
                    if (!(!AppState.flagN3) || !(!AppState.flagP3) || !(!AppState.flagD3) || !(!AppState.flagS3)) {
                        return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "BUTTON 2C", "GAS SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "LINEAR POT", "JOYSTICK", "PIR SENSOR", "ULTRASONIC SENSOR", "OCTA SPLITTER", "TOUCH SENSOR", "DUAL SWITCH", "MOTOR DRIVER", "WATERFLOW SENSOR", "DIP SWITCH", "Tact 2C SWITCH", "DUAL SPLITTER", "METAL SENSOR", "EXTENDER");
                    }
                    return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "BUTTON 2C", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "LINEAR POT", "JOYSTICK", "PIR SENSOR", "ULTRASONIC SENSOR", "OCTA SPLITTER", "TOUCH SENSOR", "DUAL SWITCH", "MOTOR DRIVER", "WATERFLOW SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "DUAL SPLITTER", "METAL SENSOR", "EXTENDER");
                // In mode 1, C34 passes only these two motor names, unlike its lists in the other
                // modes.
                case C34:
                    return u3_2.e(model, "DC MOTOR", "MINI GEARED MOTOR");
                case PS_C1:
                case PS_C2:
                    return u3_2.e(model, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360");
                // PS_D1 is refused for every model if any of six flags is true: flagO3, flagN3,
                // flagF3, flagD3, flagT3 or flagS3. The servo list applies only when all six are
                // false.
                case PS_D1:
                    if (!(!AppState.flagO3) || !(!AppState.flagN3) || !(!AppState.flagF3) || !(!AppState.flagD3) || !(!AppState.flagT3) || !(!AppState.flagS3)) {
                        return false;
                    }
                    return u3_2.e(model, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360");
                // PS_D2 checks a different set of flags. flagT3 and flagS3 block both PS_D slots,
                // while flagO3 alone blocks PS_D1 and leaves PS_D2 open.
                case PS_D2:
                    if (!(!AppState.flagG3) || !(!AppState.flagE3) || !(!AppState.flagT3) || !(!AppState.flagS3)) {
                        return false;
                    }
                    return u3_2.e(model, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360");
                // Slots outside these cases, for example B12 or PS_M1, are refused in mode 1.
                default:
                    return false;
            }
        }
        // Mode 2 reads firmwareVersion in two ways. A1 and B1 compare its numeric value with 2000, while
        // C12, C1 and C34 test only its first character.
        if (m == 2) {
            // The case labels are ordered so that A1 can fall into B12 and B1 can fall into C12.
            // Moving a case changes which later rules an empty version text reaches.
            switch (slot) {
                case AA:
                    // AA in mode 2 reads neither firmwareVersion nor additionalConnections.
                    return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "ULTRASONIC SENSOR", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT");
                case A1:
                    // With non-empty text, A1 returns below without reading additionalConnections. Only the empty
                    // case falls through to the M2 check under B12.
                    if (!AppState.firmwareVersion.isEmpty()) {
                        // Integer.parseInt throws NumberFormatException for text that is not a
                        // plain decimal integer, so a version such as 1.2 ends the call with that
                        // exception. The comparison is strict: 2001 takes the first list, while
                        // 2000 and 0950 (parsed as 950) take the second.
                        if (2000 < Integer.parseInt(AppState.firmwareVersion)) {
                            return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "BUTTON 2C", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "AI", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "JOYSTICK", "PIR SENSOR", "ULTRASONIC SENSOR", "OCTA SPLITTER", "TOUCH SENSOR", "DUAL SWITCH", "DUAL SPLITTER", "MOTOR DRIVER", "WATERFLOW SENSOR", "LED 2C", "DIP SWITCH", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
                        } else {
                            // This list holds AI and BUTTON 2C, which the mode 2 AA list does not.
                            return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "ULTRASONIC SENSOR", "BUTTON 2C", "AI", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT", "LED 2C");
                        }
                    }
                    // an empty version text falls through to the B12 rules
                case B12:
                    // Refuses when additionalConnections maps the key M2 to true. The key is
                    // compared before the value is unboxed, so the values under other keys are
                    // never read. An empty map, or one without a true M2 entry, goes on to the
                    // list.
                    if (AppState.additionalConnections.size() > 0) {
                        for (java.util.Map.Entry<String, Boolean> it : AppState.additionalConnections.entrySet()) {
                            if ((it.getKey().equals("M2")) && (it.getValue() == true)) {
                                return false;
                            }
                        }
                    }
                    // There is no firmware split here, so an empty version text arriving from A1
                    // gets the same list as B12.
                    return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT");
                case B1:
                    // B1 repeats the M2 refusal first. A true M2 entry therefore gives false
                    // before firmwareVersion is examined, even when that text would not parse.
                    if (AppState.additionalConnections.size() > 0) {
                        for (java.util.Map.Entry<String, Boolean> it : AppState.additionalConnections.entrySet()) {
                            if ((it.getKey().equals("M2")) && (it.getValue() == true)) {
                                return false;
                            }
                        }
                    }
                    if (!AppState.firmwareVersion.isEmpty()) {
                        // Same strict 2000 cut as A1. For example, 2500 takes the wider list with
                        // SOLAR PANEL, MP3 and SERVO EXTENDER, and 1500 takes the shorter one.
                        if (2000 < Integer.parseInt(AppState.firmwareVersion)) {
                            return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "SERVO EXTENDER", "DUAL SPLITTER", "MOTOR DRIVER", "JOYSTICK", "PIR SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "MP3", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
                        } else {
                            return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "BUTTON 2C", "METAL SENSOR", "EXTENDER", "LINEAR POT");
                        }
                    }
                    // an empty version text falls through to the C12 rules
                case C12:
                    // This guard must come before charAt(0), which would throw
                    // StringIndexOutOfBoundsException on empty text. It is also where B1 lands
                    // when the version text is empty.
                    if (AppState.firmwareVersion.isEmpty()) {
                        return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT");
                    }
                    // Only the first character counts, so 0 and 0999 behave alike and match the
                    // empty case. Any other start, such as 1200 or 9, adds ULTRASONIC SENSOR to
                    // the same list.
                    if (AppState.firmwareVersion.charAt(0) == '0') {
                        return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT");
                    }
                    return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT", "ULTRASONIC SENSOR");
                case C1:
                    // C1 sorts by first character. A start of 0 adds BUTTON 2C to the base list,
                    // and 1 adds both BUTTON 2C and ULTRASONIC SENSOR. A start of 2 or 3 takes a
                    // wider list with PIR SENSOR, MOTOR DRIVER and WATERFLOW SENSOR. Empty text or
                    // any other start, such as 4, falls to the base list below.
                    if (!AppState.firmwareVersion.isEmpty()) {
                        if (AppState.firmwareVersion.charAt(0) == '0') {
                            return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "BUTTON 2C", "METAL SENSOR", "EXTENDER", "LINEAR POT");
                        } else if (AppState.firmwareVersion.charAt(0) == '1') {
                            return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "DIP SWITCH", "BUTTON 2C", "METAL SENSOR", "EXTENDER", "LINEAR POT", "ULTRASONIC SENSOR", "LED 2C");
                        } else if (AppState.firmwareVersion.charAt(0) == '2' || AppState.firmwareVersion.charAt(0) == '3') {
                            return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "BUTTON 2C", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "JOYSTICK", "PIR SENSOR", "ULTRASONIC SENSOR", "OCTA SPLITTER", "TOUCH SENSOR", "DUAL SWITCH", "DUAL SPLITTER", "MOTOR DRIVER", "WATERFLOW SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
                        }
                    }
                    return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT");
                case C34:
                    // C34 has three bands. A start of 0 takes the long list ending in OLED, 1
                    // passes OLED alone, and 2 or 3 gives false for every model. Empty text or any
                    // other start, such as 5, reaches the list below, which is the same as the 0
                    // list.
                    if (!AppState.firmwareVersion.isEmpty()) {
                        if (AppState.firmwareVersion.charAt(0) == '0') {
                            return u3_2.e(model, "LED", "LASER", "BEEPER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "4-in-1 SENSOR", "ULTRASONIC SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT", "OLED");
                        } else if (AppState.firmwareVersion.charAt(0) == '1') {
                            return u3_2.e(model, "OLED");
                        } else if (AppState.firmwareVersion.charAt(0) == '2' || AppState.firmwareVersion.charAt(0) == '3') {
                            return false;
                        }
                    }
                    return u3_2.e(model, "LED", "LASER", "BEEPER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "4-in-1 SENSOR", "ULTRASONIC SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT", "OLED");
                // Slots with no mode 2 rule, for example MOTOR or BATTERY, are refused.
                default:
                    return false;
            }
        } else {
            // Past mode 2 the code tests for mode 3 first. Mode 3 therefore takes the table in the
            // final else branch, while modes 4 to 10 and every remaining value are handled inside
            // this block.
            if (m != 3) {
                // The whole mode 4 decision goes to isCompatibleWithSlotLevel, which also prints
                // the slot each time it runs.
                if (m == 4) return isCompatibleWithSlotLevel(slot, model);
                // Mode 5 reads no shared state. Its switch has no default, so the slots it omits
                // drop through to the false after it.
                if (m == 5) {
                    switch (slot) {
                        case AA:
                        case AB:
                            return u3_2.e(model, "LIGHT SENSOR", "HALL SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "TACT SWITCH", "PIR SENSOR", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "BEEPER", "RELAY 1 CH", "DUAL SWITCH", "TOUCH SENSOR");
                        case PS_M1:
                        case PS_M2:
                            return u3_2.e(model, "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR", "ELECTROMAGNET", "RELAY");
                        case BC:
                        case DE:
                            return u3_2.e(model, "7 SEGMENT DISPLAY", "LED STRIP", "RFID SENSOR", "OCTA SPLITTER");
                        case DB:
                            return u3_2.e(model, "ULTRASONIC SENSOR", "DUAL SPLITTER", "ACCELEROMETER", "4-in-1 SENSOR", "DUAL SWITCH", "PIR SENSOR");
                        case BATTERY:
                            return u3_2.e(model, "BATTERY");
                        case ULTRASONIC:
                            return u3_2.e(model, "ULTRASONIC SENSOR", "DUAL SPLITTER", "MP3", "GSM", "ESP", "DUAL SWITCH", "PIR SENSOR");
                        case PS_C1:
                        case PS_C2:
                            return u3_2.e(model, "SERVO MOTOR");
                        // In mode 5, F1 and G1 pass only the DUAL SWITCH name.
                        case F1:
                        case G1:
                            return u3_2.e(model, "DUAL SWITCH");
                    }
                    return false;
                }
                // Mode 6 reads AppState only for the arm slot and the PWM slots. AA, B12, F1 and
                // F2 get fixed lists.
                if (m == 6) {
                    switch (slot) {
                        case AA:
                            return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "BUTTON 2C", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "AI", "JOYSTICK", "PIR SENSOR", "ULTRASONIC SENSOR", "OCTA SPLITTER", "TOUCH SENSOR", "DUAL SWITCH", "DUAL SPLITTER", "MOTOR DRIVER", "WATERFLOW SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
                        case B12:
                            return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "BUTTON 2C", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "JOYSTICK", "PIR SENSOR", "OCTA SPLITTER", "TOUCH SENSOR", "DUAL SWITCH", "DUAL SPLITTER", "MOTOR DRIVER", "WATERFLOW SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
                        case F1:
                        case F2:
                            return u3_2.e(model, "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR");
                        case AS_ARM:
                            // The arm slot opens only while flagF4 and flagA through flagF are all
                            // false. Even then, a SMILE LED4 entry mapped to true in additionalConnections refuses
                            // it. The value is unboxed only for that key.
                            if (!(AppState.flagF4) && (!AppState.flagA)&& (!AppState.flagB) && (!AppState.flagC)&& (!AppState.flagD) && (!AppState.flagE) && (!AppState.flagF)) {
                                // Same key-before-value test as the M2 loops, but on the SMILE
                                // LED4 key. An empty map goes straight to the arm list.
                                if (AppState.additionalConnections.size() > 0) {
                                    for (java.util.Map.Entry<String, Boolean> it : AppState.additionalConnections.entrySet()) {
                                        if (it.getKey().equals("SMILE LED4") && it.getValue() == true) {
                                            return false;
                                        }
                                    }
                                }
                                // Reached only with all seven flags false and no true SMILE LED4
                                // entry. The single arm servo name is then the only one passed.
                                return u3_2.e(model, "SERVO MOTOR ROBOTIC ARM");
                            }
                            return false;
                        case PWM_1:
                        case PWM_2:
                        case PWM_3:
                        case PWM_4:
                        case PWM_5:
                        case PWM_6:
                            // All six PWM slots share one rule, and only flagF4 refuses them. The
                            // other arm flags are not read here, so flagA alone closes the arm
                            // slot but leaves the PWM slots open.
                            if (!(AppState.flagF4)) {
                                return u3_2.e(model, "Servo MOTOR 300");
                            }
                            return false;
                    }
                    return false;
                }
                // Mode 7 reads no shared state. It gives nine slots one list of servo and 3-pin
                // names, and the four motor slots two motor names.
                if (m == 7) {
                    switch (slot) {
                        case AA:
                        case AB:
                        case C12:
                        case C34:
                        case B1:
                        case B2:
                        case BC42:
                        case F1:
                        case F2:
                            return u3_2.e(model, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "PMW 3 PIN OUTPUT", "DIGITAL 3 PIN OUTPUT", "DIGITAL 3 PIN INPUT", "ANALOG 3 PIN INPUT");
                        case PS_M1:
                        case PS_M2:
                        case ATR_M3:
                        case ATR_M4:
                            return u3_2.e(model, "DC MOTOR", "MINI GEARED MOTOR");
                        // G1 and G2 call u3_2.e with the model and no further names, so their
                        // answer rests wholly on that call.
                        case G1:
                            return u3_2.e(model);
                        case G2:
                            return u3_2.e(model);
                    }
                    return false;
                }
                // Modes 8 and 9 also delegate, to methods that read no AppState.
                if (m == 8) {
                    return isCompatibleWithModule(slot, model);
                }
                if (m == 9) {
                    return isCompatibleWithPinMode(slot, model);
                }
                // Mode 10 has rules for only six slots. PS_C1 and PS_C2 get the same list here,
                // whereas in mode 9 PS_C1 also takes ANALOG 3 PIN INPUT.
                if (m == 10) {
                    switch (slot) {
                        case AA:
                        case AB:
                            return u3_2.e(model, "ANALOG 3 PIN INPUT", "DIGITAL 3 PIN INPUT", "DIGITAL 3 PIN OUTPUT");
                        case PS_M1:
                        case PS_M2:
                            return u3_2.e(model, "DC MOTOR", "MINI GEARED MOTOR");
                        case PS_C1:
                            return u3_2.e(model, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "PMW 3 PIN OUTPUT", "DIGITAL 3 PIN OUTPUT", "DIGITAL 3 PIN INPUT");
                        case PS_C2:
                            return u3_2.e(model, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "PMW 3 PIN OUTPUT", "DIGITAL 3 PIN OUTPUT", "DIGITAL 3 PIN INPUT");
                    }
                    return false;
                }
                // any other mode
                switch (slot) {
                    case AA:
                        return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "BEEPER", "METAL DETECTOR", "TOUCH SENSOR", "DUAL SWITCH", "DUAL SPLITTER");
                    case AB:
                        return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "BEEPER", "DUAL SWITCH", "TOUCH SENSOR", "SERVO EXTENDER", "DUAL SPLITTER");
                    // Five slots share one list through stacked labels, and it matches the AA list
                    // name for name.
                    case C12:
                    case B1:
                    case B12:
                    case B34:
                    case A12:
                        return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "BEEPER", "METAL DETECTOR", "TOUCH SENSOR", "DUAL SWITCH", "DUAL SPLITTER");
                    case A34:
                        return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "BEEPER", "SERVO EXTENDER", "DUAL SWITCH", "TOUCH SENSOR");
                    case MOTOR:
                        return u3_2.e(model, "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR", "ELECTROMAGNET", "RELAY");
                    case BC:
                    case DE:
                        return u3_2.e(model, "7 SEGMENT DISPLAY", "LED STRIP", "DOT MATRIX", "RFID SENSOR", "OCTA SPLITTER");
                    // In this table DB passes only 4-in-1 SENSOR.
                    case DB:
                        return u3_2.e(model, "4-in-1 SENSOR");
                    case BATTERY:
                        return u3_2.e(model, "BATTERY");
                    case ULTRASONIC:
                        return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR", "METAL DETECTOR", "ULTRASONIC SENSOR", "COLOR SENSOR", "DUAL SPLITTER", "MP3", "DUAL SWITCH");
                }
                // Slots missing from this switch, such as A1 or PS_C1, give false.
                return false;
            } else {
                // The mode 3 table also reads no AppState. Within accepts, BC31 has a rule only
                // here.
                switch (slot) {
                    case AA:
                        return u3_2.e(model, "DUAL SPLITTER", "LIGHT SENSOR", "HALL SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "PIR SENSOR", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "BEEPER", "RELAY 1 CH", "DUAL SWITCH", "TOUCH SENSOR", "JOYSTICK", "PIR SENSOR", "ULTRASONIC SENSOR");
                    case AB:
                        return u3_2.e(model, "LIGHT SENSOR", "HALL SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "PIR SENSOR", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "BEEPER", "RELAY 1 CH", "SERVO EXTENDER", "DUAL SWITCH", "TOUCH SENSOR", "DUAL SPLITTER");
                    case MOTOR:
                        return u3_2.e(model, "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR", "ELECTROMAGNET", "RELAY");
                    case BC:
                    case DE:
                        return u3_2.e(model, "7 SEGMENT DISPLAY", "LED STRIP", "ACCELEROMETER", "DOT MATRIX", "RFID SENSOR", "OCTA SPLITTER");
                    case BATTERY:
                        return u3_2.e(model, "BATTERY");
                    case ULTRASONIC:
                        return u3_2.e(model, "LED", "LASER", "BEEPER", "JOYSTICK", "HEARTBEAT SENSOR", "ULTRASONIC SENSOR", "DUAL SPLITTER", "MP3", "BUTTON", "LIGHT SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "HALL SENSOR", "RANGE SENSOR", "METAL DETECTOR", "GSM", "ESP", "DUAL SWITCH", "PIR SENSOR", "TOUCH SENSOR");
                    case BC31:
                        return u3_2.e(model, "PIR SENSOR", "TOUCH SENSOR", "DUAL SPLITTER", "RANGE SENSOR", "LIGHT SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "METAL DETECTOR", "POT", "HALL SENSOR", "LED", "HEARTBEAT SENSOR", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH");
                    case BC42:
                        return u3_2.e(model, "PIR SENSOR", "TOUCH SENSOR", "DUAL SPLITTER", "JOYSTICK", "RANGE SENSOR", "LIGHT SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "METAL DETECTOR", "POT", "HALL SENSOR", "LED", "HEARTBEAT SENSOR", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH");
                    case DB:
                        return u3_2.e(model, "LED", "LASER", "BEEPER", "ULTRASONIC SENSOR", "DUAL SPLITTER", "ACCELEROMETER", "BUTTON", "METAL DETECTOR", "4-in-1 SENSOR", "HEARTBEAT SENSOR", "DUAL SWITCH", "PIR SENSOR", "PIR SENSOR", "TOUCH SENSOR");
                    case C12:
                        return u3_2.e(model, "DUAL SPLITTER", "RANGE SENSOR", "LIGHT SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "HALL SENSOR", "LED", "LASER", "BEEPER", "METAL DETECTOR", "BUTTON", "HEARTBEAT SENSOR", "DUAL SWITCH", "TOUCH SENSOR", "PIR SENSOR", "JOYSTICK");
                }
                // Any slot the mode 3 switch omits, for example A1 or PS_M1, gives false.
                return false;
            }
        }
    }

    /**
     * Mode 4 rules. As in mode 2, A1, B1, C1, C12 and C34 depend on firmwareVersion, and B1 and B12 depend
     * on additionalConnections. Several bands differ from mode 2.
     */
    private boolean isCompatibleWithSlotLevel(ModuleType slot, String model) {
        // Prints the slot to standard output on every mode 4 call, before any rule runs. A null
        // slot therefore prints null and then throws NullPointerException at the switch.
        System.out.println("slslots : " + slot);
        // Most cases return directly. A1 with empty text and B12 break out to the M2 check after
        // the switch, and B1 with empty text falls into C12.
        switch (slot) {
            case AA:
                // AA in mode 4 passes motor and servo names alongside the sensors, which mode 2 AA
                // does not.
                return u3_2.e(model, "LED", "LED 2C", "LASER", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "JOYSTICK", "GEARED MOTOR", "MINI GEARED MOTOR", "DC MOTOR", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270", "ULTRASONIC SENSOR", "DUAL SPLITTER", "AI");
            case A1:
                // An empty version text breaks out of the switch rather than parsing, since
                // Integer.parseInt on empty text throws NumberFormatException.
                if (AppState.firmwareVersion.isEmpty()) {
                    break;
                }
                // Three numeric bands, each with a strict cut. For example, 2500 takes the first
                // list, 1500 the second, and 1000 or 800 the third. Text that does not parse
                // throws NumberFormatException here.
                if (2000 < Integer.parseInt(AppState.firmwareVersion)) {
                    return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "PIR SENSOR", "ULTRASONIC SENSOR", "OCTA SPLITTER", "TOUCH SENSOR", "DUAL SPLITTER", "MOTOR DRIVER", "WATERFLOW SENSOR", "LED 2C", "LINEAR POT", "METAL SENSOR", "EXTENDER", "AI");
                }
                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                    return u3_2.e(model, "LED", "LED 2C", "LASER", "BUTTON", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "ULTRASONIC SENSOR", "AI", "JOYSTICK", "ULTRASONIC SENSOR", "DUAL SPLITTER");
                }
                return u3_2.e(model, "LED", "LASER", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "ULTRASONIC SENSOR", "JOYSTICK", "ULTRASONIC SENSOR", "DUAL SPLITTER", "LED 2C");
            // B12 has no body of its own. The break sends it to the M2 check and the shared list
            // after the switch.
            case B12:
                break;
            case B1:
                // A true M2 entry refuses B1 before the version text is parsed, so unparsable text
                // is never reached in that case.
                if (AppState.additionalConnections.size() > 0) {
                    for (java.util.Map.Entry<String, Boolean> it : AppState.additionalConnections.entrySet()) {
                        if ((it.getKey().equals("M2")) && (it.getValue() == true)) {
                            return false;
                        }
                    }
                }
                if (!AppState.firmwareVersion.isEmpty()) {
                    // Unlike mode 2, a version above 2000 refuses B1 for every model. A version of
                    // 2000 or below, for example 1800, takes the list below.
                    if (2000 < Integer.parseInt(AppState.firmwareVersion)) {
                        return false;
                    } else {
                        return u3_2.e(model, "LED", "LED 2C", "LASER", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "JOYSTICK", "DUAL SPLITTER");
                    }
                }
                // an empty version text falls through to the C12 rules
            case C12:
                // For non-empty text, a first character of 0 takes a list that includes motor and
                // servo names, and 1 takes a list with ULTRASONIC SENSOR. A start of 2 or 3
                // refuses. Any other start, such as 7, joins the empty case at the list below.
                if (!AppState.firmwareVersion.isEmpty()) {
                    if (AppState.firmwareVersion.charAt(0) == '0') {
                        return u3_2.e(model, "LED", "LED 2C", "LASER", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "JOYSTICK", "GEARED MOTOR", "MINI GEARED MOTOR", "DC MOTOR", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270", "DUAL SPLITTER");
                    }
                    if (AppState.firmwareVersion.charAt(0) == '1') {
                        return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT", "ULTRASONIC SENSOR");
                    }
                    if (AppState.firmwareVersion.charAt(0) == '2' || AppState.firmwareVersion.charAt(0) == '3') {
                        return false;
                    }
                }
                return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT");
            case C1:
                // The charAt(0) calls below need this guard. Empty text gets the same list as the
                // 0 band and the final else.
                if (AppState.firmwareVersion.isEmpty()) {
                    return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT");
                }
                if (AppState.firmwareVersion.charAt(0) == '0') {
                    return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT");
                } else if (AppState.firmwareVersion.charAt(0) == '1') {
                    // Compared with the 0 band, band 1 leaves out BEEPER, BEND SENSOR, SOUND
                    // SENSOR and HALL SENSOR and adds BUTTON 2C and ULTRASONIC SENSOR.
                    return u3_2.e(model, "LED", "LASER", "BUTTON", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "LED 2C", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "JOYSTICK", "ULTRASONIC SENSOR", "DUAL SPLITTER");
                } else if (AppState.firmwareVersion.charAt(0) == '2' || AppState.firmwareVersion.charAt(0) == '3') {
                    return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "BUTTON 2C", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "JOYSTICK", "PIR SENSOR", "ULTRASONIC SENSOR", "OCTA SPLITTER", "TOUCH SENSOR", "DUAL SWITCH", "DUAL SPLITTER", "MOTOR DRIVER", "WATERFLOW SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
                } else {
                    return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT");
                }
            case C34:
                if (AppState.firmwareVersion.isEmpty()) {
                    return u3_2.e(model, "LED", "LASER", "BEEPER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "4-in-1 SENSOR", "ULTRASONIC SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT", "OLED");
                }
                // The order of tests matters. With version 1400, the 0 test fails, the next test
                // fails because the start is 1, and the 2 or 3 test fails, so the final else
                // passes OLED alone. A start of 2 or 3 refuses. Any start outside 0 to 3 gets the
                // same list as empty text.
                if (AppState.firmwareVersion.charAt(0) == '0') {
                    return u3_2.e(model, "LED", "LED 2C", "LASER", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "JOYSTICK", "GEARED MOTOR", "MINI GEARED MOTOR", "DC MOTOR", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270", "ULTRASONIC SENSOR", "DUAL SPLITTER");
                } else if (AppState.firmwareVersion.charAt(0) != '1' && AppState.firmwareVersion.charAt(0) != '2' && AppState.firmwareVersion.charAt(0) != '3') {
                    return u3_2.e(model, "LED", "LASER", "BEEPER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR", "POT", "JOYSTICK", "HALL SENSOR", "4-in-1 SENSOR", "ULTRASONIC SENSOR", "DUAL SPLITTER", "LED 2C", "DIP SWITCH", "METAL SENSOR", "EXTENDER", "LINEAR POT", "OLED");
                } else if (AppState.firmwareVersion.charAt(0) == '2' || AppState.firmwareVersion.charAt(0) == '3') {
                    return false;
                } else {
                    return u3_2.e(model, "OLED");
                }
            // Slots without a mode 4 rule, such as MOTOR or PS_M1, return false here and never
            // reach the M2 check.
            default:
                return false;
        }
        // reached for B12 and for A1 with an empty version text
        if (AppState.additionalConnections.size() > 0) {
            for (java.util.Map.Entry<String, Boolean> it : AppState.additionalConnections.entrySet()) {
                if ((it.getKey().equals("M2")) && (it.getValue() == true)) {
                    return false;
                }
            }
        }
        // This list matches the mode 4 C12 list for a 0 start, so B12 and that C12 band pass the
        // same names.
        return u3_2.e(model, "LED", "LED 2C", "LASER", "BUTTON", "DIP SWITCH", "DUAL SWITCH", "TOUCH SENSOR", "METAL SENSOR", "POT", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR", "HUMIDITY SENSOR", "GAS SENSOR", "RAIN SENSOR", "EXTENDER", "LINEAR POT", "JOYSTICK", "GEARED MOTOR", "MINI GEARED MOTOR", "DC MOTOR", "SERVO MOTOR 360", "SERVO MOTOR", "Servo MOTOR 270", "DUAL SPLITTER");
    }

    /**
     * Mode 8 table with a fixed switch and no AppState reads, so a given slot and model always get
     * the same answer. Several lists match the table used for unlisted modes plus MOTOR DRIVER,
     * and unnamed slots fall to false after the switch.
     */
    private boolean isCompatibleWithModule(ModuleType slot, String model) {
        switch (slot) {
            case AA:
                return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "BEEPER", "METAL DETECTOR", "TOUCH SENSOR", "DUAL SWITCH", "DUAL SPLITTER", "MOTOR DRIVER", "WATERFLOW SENSOR");
            case AB:
                return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "BEEPER", "DUAL SWITCH", "TOUCH SENSOR", "SERVO EXTENDER", "DUAL SPLITTER", "MOTOR DRIVER");
            case A12:
                return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "BEEPER", "DUAL SWITCH", "TOUCH SENSOR", "MOTOR DRIVER");
            case A34:
                return u3_2.e(model, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "BEEPER", "SERVO EXTENDER", "DUAL SWITCH", "TOUCH SENSOR", "MOTOR DRIVER");
            case MOTOR:
                return u3_2.e(model, "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR", "ELECTROMAGNET", "RELAY");
            case BC:
            case DE:
                return u3_2.e(model, "7 SEGMENT DISPLAY", "LED STRIP", "DOT MATRIX", "RFID SENSOR", "OCTA SPLITTER");
            // DB passes thirteen names here, while the table for unlisted modes passes only 4-in-1
            // SENSOR.
            case DB:
                return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR", "METAL DETECTOR", "ULTRASONIC SENSOR", "ACCELEROMETER", "DUAL SPLITTER", "4-in-1 SENSOR", "MOTOR DRIVER");
            case BATTERY:
                return u3_2.e(model, "BATTERY");
            case ULTRASONIC:
                return u3_2.e(model, "LED", "LASER", "BEEPER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR", "METAL DETECTOR", "ULTRASONIC SENSOR", "DUAL SPLITTER", "MP3", "GSM", "ESP", "DUAL SWITCH", "MOTOR DRIVER");
        }
        return false;
    }

    /**
     * Mode 9 table of 3-pin input and output names for each slot, plus motor and servo names on
     * the PS slots. It reads no shared state and returns false for slots it does not name, such as
     * B1.
     */
    private boolean isCompatibleWithPinMode(ModuleType slot, String model) {
        switch (slot) {
            case AA:
            case AB:
                return u3_2.e(model, "ANALOG 3 PIN INPUT", "DIGITAL 3 PIN INPUT", "DIGITAL 3 PIN OUTPUT");
            case C1:
                return u3_2.e(model, "ANALOG 3 PIN INPUT", "PMW 3 PIN OUTPUT", "DIGITAL 3 PIN OUTPUT", "DIGITAL 3 PIN INPUT");
            case C2:
                return u3_2.e(model, "ANALOG 3 PIN INPUT", "DIGITAL 3 PIN OUTPUT", "DIGITAL 3 PIN INPUT");
            case F1:
            case F2:
                return u3_2.e(model, "ANALOG 3 PIN INPUT", "DIGITAL 3 PIN OUTPUT", "DIGITAL 3 PIN INPUT");
            case G1:
            case G2:
                return u3_2.e(model, "ANALOG 3 PIN INPUT", "PMW 3 PIN OUTPUT", "DIGITAL 3 PIN OUTPUT", "DIGITAL 3 PIN INPUT");
            case C34:
                return u3_2.e(model, "ANALOG 3 PIN INPUT", "DIGITAL 3 PIN OUTPUT", "DIGITAL 3 PIN INPUT");
            // BC31 passes the PMW output name and BC42 and BD do not. None of these three passes
            // ANALOG 3 PIN INPUT.
            case BC31:
                return u3_2.e(model, "PMW 3 PIN OUTPUT", "DIGITAL 3 PIN OUTPUT", "DIGITAL 3 PIN INPUT");
            case BC42:
                return u3_2.e(model, "DIGITAL 3 PIN OUTPUT", "DIGITAL 3 PIN INPUT");
            case BD:
                return u3_2.e(model, "DIGITAL 3 PIN OUTPUT", "DIGITAL 3 PIN INPUT");
            case PS_M1:
            case PS_M2:
                return u3_2.e(model, "DC MOTOR", "MINI GEARED MOTOR");
            // PS_C1 and PS_C2 differ only in ANALOG 3 PIN INPUT, which PS_C1 passes and PS_C2 does
            // not.
            case PS_C1:
                return u3_2.e(model, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "ANALOG 3 PIN INPUT", "PMW 3 PIN OUTPUT", "DIGITAL 3 PIN OUTPUT", "DIGITAL 3 PIN INPUT");
            case PS_C2:
                return u3_2.e(model, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "PMW 3 PIN OUTPUT", "DIGITAL 3 PIN OUTPUT", "DIGITAL 3 PIN INPUT");
        }
        return false;
    }
}
