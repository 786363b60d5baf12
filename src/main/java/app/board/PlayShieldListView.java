/*
 * Builds the play-shield part and decides which named components may attach to each of its port
 * kinds. The constructor passes BoardType.QUAVOVEX_V1_PLAY_SHIELD to PartView. Only when the
 * AppContext board type is QUAVOVEX_ACE does it also apply bounds and port links drawn from
 * AppState. In accepts, each case other than default returns either false or the result of u3_2.e
 * with the name and a fixed list of names. Several cases return false first when an AppState lock
 * flag or a true entry in AppState.additionalConnections applies. All of this reads global state
 * at call time, so answers change as AppState changes.
 */
package app.board;

import android.graphics.Rect;

import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import com.google.android.gms.internal.mlkit_vision_common.u3_2;

import java.util.Map;

import core.AppContext;
import app.flow.ModuleType;
import app.flow.PartView;
import app.model.BoardType;
import app.state.AppState;

public final class PlayShieldListView extends PartView {
    /**
     * The board type is read once, here, so changing it later does not redo the bounds or links.
     */
    public PlayShieldListView(QuavovexView v, int i, int j) {
        super(v, BoardType.QUAVOVEX_V1_PLAY_SHIELD);
        // For any other board type nothing more is set up: no bounds change and no links.
        if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE) {
            Rect s = AppState.v1PlayShieldBounds;
            // A null v1PlayShieldBounds leaves the default geometry, but ports are still linked.
            if (s != null) {
                setBounds(s);
            }
            // Only the "Program" and "Local" tokens add links, and token must be non-null. Any
            // other token leaves an ACE shield with bounds but no links.
            if (AppState.token.equals("Program")|| AppState.token.equals("Local") ){
                {
                    // Ten ports are linked, each with two fixed numbers passed to addLink. A1 and
                    // B1 share the first value, as do C1 and D1.
                    addLink(PortType.A1, -0.715, 0.23);
                    addLink(PortType.B1, -0.715, 0.46);
                    addLink(PortType.C1, 0.950, 0.24);
                    addLink(PortType.D1, 0.950, 0.46);
                    addLink(PortType.PS_C1, -0.135, 1.06);
                    addLink(PortType.PS_C2, 0.395, 1.06);
                    addLink(PortType.PS_E1, -0.710, 0.94);
                    addLink(PortType.PS_F1, 1.010, 0.94);
                    addLink(PortType.PS_M1, -0.360, 1.09);
                    addLink(PortType.PS_M2, 0.650, 1.09);
                }
            }
        }
    }

    // Decides whether a component with the given name may be attached to the given port.
    @Override
    public final boolean
    accepts(ModuleType kind, String driverName) {
        // A null kind makes the switch throw NullPointerException. Each case returns on its own,
        // with no fall-through.
        switch (kind) {
            case BATTERY:
                return u3_2.e(driverName, "BATTERY");
            // PS_A1 and PS_B1 each check their own lock flag before the list. Both lists hold the
            // same names in a different order.
            case PS_A1:
                if (AppState.psA1Locked) {
                    return false;}
                return u3_2.e(driverName,  "LIGHT SENSOR","BEND SENSOR","RAIN SENSOR","RANGE SENSOR","POT","SOUND SENSOR","TEMP SENSOR","BUTTON","LED","GAS SENSOR","LASER","HEARTBEAT SENSOR","HUMIDITY SENSOR","HALL SENSOR","METAL DETECTOR", "TOUCH SENSOR", "PIR SENSOR", "OCTA SPLITTER","EXTENDER", "LINEAR POT","MOTOR DRIVER","WATERFLOW SENSOR","BUTTON","METAL SENSOR","DUAL SWITCH","DIP SWITCH");
            case PS_B1:
                if (AppState.psB1Locked) {
                    return false;}
                return u3_2.e(driverName,  "LIGHT SENSOR","BEND SENSOR","RAIN SENSOR","RANGE SENSOR","POT","SOUND SENSOR","TEMP SENSOR","BUTTON","LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "TOUCH SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "PIR SENSOR","OCTA SPLITTER","EXTENDER","LINEAR POT","MOTOR DRIVER","WATERFLOW SENSOR","BUTTON","METAL SENSOR","DUAL SWITCH","DIP SWITCH");
            // PS_C1 and PS_C2 have no lock check, while PS_D1 and PS_D2 share psDLocked. All four
            // pass the same three servo names.
            case PS_C1:

                return u3_2.e(driverName, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360");

            case PS_C2:
                return u3_2.e(driverName, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360");

            case PS_D1:
                if (AppState.psDLocked) {
                    return false;
                }
                return u3_2.e(driverName, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360");

            case PS_D2:
                if (AppState.psDLocked) {
                    return false;}
                return u3_2.e(driverName, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360");

            // MOTOR and DB read no state; only driverName affects the result.
            case MOTOR:
                return u3_2.e(driverName, "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR", "ELECTROMAGNET", "RELAY");

            case DB:

                return u3_2.e(driverName,"LED", "LASER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR", "METAL DETECTOR", "ULTRASONIC SENSOR","ACCELEROMETER", "DUAL SPLITTER","4-in-1 SENSOR","MOTOR DRIVER");

            // PS_E and PS_F pass identical lists, so editing one alone makes the two ports differ.
            case PS_E:
                return u3_2.e(driverName, "LED", "LED 2C", "LASER", "DUAL SPLITTER","BUTTON", "BUTTON 2C", "DIP SWITCH", "TOUCH SENSOR", "DUAL SWITCH", "METAL SENSOR","LIGHT SENSOR","RANGE SENSOR","RAIN SENSOR","HUMIDITY SENSOR","TEMP SENSOR","GAS SENSOR","EXTENDER","POT","LINEAR POT","JOYSTICK");

            case PS_F:
                return u3_2.e(driverName, "LED", "LED 2C", "LASER", "DUAL SPLITTER","BUTTON", "BUTTON 2C","DIP SWITCH", "TOUCH SENSOR", "DUAL SWITCH", "METAL SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR","HUMIDITY SENSOR","TEMP SENSOR","GAS SENSOR","EXTENDER","POT","LINEAR POT","JOYSTICK");

            // PS_M1 is refused while "SMILE LED1" or "SMILE LED2" maps to true, and PS_M2 likewise
            // for "SMILE LED3" or "SMILE LED4". For example, {"SMILE LED2": true} blocks PS_M1 but
            // leaves PS_M2 open.
            case PS_M1:
                boolean bln =false;
                // An empty additionalConnections never blocks. Keys must be non-null, and a value is
                // unboxed only when its key matches, so it must be non-null then.
                if ((AppState.additionalConnections.size()>0 )){
                    // bln only ever turns true, so scanning past a match and the map's order do
                    // not change the outcome.
                    for (Map.Entry<String, Boolean> pair : AppState.additionalConnections.entrySet()){
                        if ((pair.getKey().equals("SMILE LED1") && pair.getValue()) || (pair.getKey().equals("SMILE LED2") && pair.getValue())) {
                            bln = true;
                        }
                    }
                }
                if ( bln ) {
                    return false;}

                return u3_2.e(driverName,  "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR","DYNAMEX MOTOR");

            case PS_M2:
                boolean bln2 =false;
                if ((AppState.additionalConnections.size()>0 )){
                    for (Map.Entry<String, Boolean> pair : AppState.additionalConnections.entrySet()){
                        if ((pair.getKey().equals("SMILE LED3") && pair.getValue()) || (pair.getKey().equals("SMILE LED4") && pair.getValue())) {
                            bln2 = true;
                        }
                    }
                }
                if ( bln2 ) {
                    return false;}
                return u3_2.e(driverName, "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR", "DYNAMEX MOTOR");

            // AA is refused when "TOUCH PAD0" maps to true, or when either portA lock flag is set.
            // The map check runs first.
            case AA:

                if ((AppState.additionalConnections.size()>0 )){
                    for (Map.Entry<String, Boolean> pair : AppState.additionalConnections.entrySet()){
                        if (pair.getKey().equals("TOUCH PAD0") && pair.getValue()) {
                            return false;
                        }
                    }
                }
                if (AppState.portALocked1) {
                    return false;}
                if (AppState.portALocked2) {
                    return false;}
                return u3_2.e(driverName, "AI", "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "BUTTON 2C", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR","METAL DETECTOR", "LINEAR POT", "JOYSTICK", "PIR SENSOR", "ULTRASONIC SENSOR", "OCTA SPLITTER","TOUCH SENSOR", "DUAL SWITCH", "MOTOR DRIVER", "WATERFLOW SENSOR","LED 2C","DIP SWITCH","Tact 2C SWITCH","DUAL SPLITTER","METAL SENSOR","EXTENDER");

            // B1 and B12 run the same checks ("TOUCH PAD1" and both portB flags) and pass the same
            // list, so they always agree.
            case B1:
                if ((AppState.additionalConnections.size()>0 )){
                    for (Map.Entry<String, Boolean> pair : AppState.additionalConnections.entrySet()){
                        if (pair.getKey().equals("TOUCH PAD1") && pair.getValue()) {
                            return false;
                        }
                    }
                }
                if (AppState.portBLocked1) {
                    return false;}
                if (AppState.portBLocked2) {
                    return false;}
                return u3_2.e(driverName, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR","HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR","SERVO EXTENDER", "LINEAR POT", "MOTOR DRIVER", "JOYSTICK", "PIR SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "DUAL SPLITTER", "METAL SENSOR", "EXTENDER", "MP3", "RGB");
            case B12:
                if ((AppState.additionalConnections.size()>0 )){
                    for (Map.Entry<String, Boolean> pair : AppState.additionalConnections.entrySet()){
                        if (pair.getKey().equals("TOUCH PAD1") && pair.getValue()) {
                            return false;
                        }
                    }
                }
                if (AppState.portBLocked1) {
                    return false;}
                if (AppState.portBLocked2) {
                    return false;}
                return u3_2.e(driverName, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR","HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR","SERVO EXTENDER", "LINEAR POT", "MOTOR DRIVER", "JOYSTICK", "PIR SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "DUAL SPLITTER", "METAL SENSOR", "EXTENDER", "MP3", "RGB");

            // C12 is refused only through "TOUCH PAD2"; unlike AA, B1 and B12, it has no lock
            // flags.
            case C12:
                if ((AppState.additionalConnections.size()>0 )){
                    for (Map.Entry<String, Boolean> pair : AppState.additionalConnections.entrySet()){
                        if (pair.getKey().equals("TOUCH PAD2") && pair.getValue()) {
                            return false;
                        }
                    }
                }
                return u3_2.e(driverName, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "JOYSTICK", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "PIR SENSOR","SOLAR PANEL", "GAS SENSOR", "HEAT SENSOR", "LASER", "LED","HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR","METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR","MOTOR DRIVER", "ULTRASONIC SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "DUAL SPLITTER", "METAL SENSOR", "EXTENDER", "LINEAR POT");

            // The first entry found with key "4-in-1 SENSOR" or "ACCELEROMETER" and value true
            // ends the call, allowing only OLED and skipping the locks and firmware check.
            // Otherwise either portC flag refuses, and the firmware value then picks between two
            // lists.
            case C34:
                if ((AppState.additionalConnections.size()>0 )){
                    for (Map.Entry<String, Boolean> pair : AppState.additionalConnections.entrySet()){
                        if (pair.getKey().equals("4-in-1 SENSOR") && pair.getValue()) {
                            return u3_2.e(driverName, "OLED");
                        }
                        if (pair.getKey().equals("ACCELEROMETER") && pair.getValue()) {
                            return u3_2.e(driverName, "OLED");
                        }
                    }
                }
                if (AppState.portCLocked1) {
                    return false;}
                if (AppState.portCLocked2) {
                    return false;}

                // An empty firmwareVersion uses the fallback list. A non-empty one must parse as
                // an int, or Integer.parseInt throws NumberFormatException. For example, "1001"
                // picks the list below, while "1000" or "" picks the fallback.
                if (!AppState.firmwareVersion.equals("")) {
                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                        // This list adds TOUCH SENSOR and METAL SENSOR to the fallback's names.
                        return u3_2.e(driverName, "LED","LED 2C", "LASER",  "TOUCH SENSOR", "METAL SENSOR", "DUAL SPLITTER", "OCTA SPLITTER", "OLED");
                    }
                }
                return u3_2.e(driverName, "LED", "LASER", "DUAL SPLITTER",  "OCTA SPLITTER","LED 2C", "OLED");

            // ULTRASONIC reads no state. Its list is DB's minus ACCELEROMETER, 4-in-1 SENSOR and
            // MOTOR DRIVER.
            case ULTRASONIC:
                return u3_2.e(driverName, "LED", "LASER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR", "METAL DETECTOR", "ULTRASONIC SENSOR", "DUAL SPLITTER");
            // Any ModuleType value without a case here returns false, so such a port accepts
            // nothing.
            default:
                return false;
        }
    }
}
