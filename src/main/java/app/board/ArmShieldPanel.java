/*
 * Builds the arm shield panel and decides which named modules each of its ports accepts. The
 * constructor acts only on the QUAVOVEX_ACE board: it applies any bounds stored in AppState, then
 * places ten port links, but only for the Program and Local tokens. accepts reads shared static
 * AppState fields (per-port boolean flags and the additionalConnections map) on every call, so its
 * answer changes with whatever other code has stored there. Most port cases refuse early when a
 * flag or a matching true map entry is set, and otherwise return u3_2.e on the name and that
 * port's list.
 */
package app.board;

import app.model.BoardType;

import android.graphics.Rect;

import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import com.google.android.gms.internal.mlkit_vision_common.u3_2;

import java.util.Map;

import core.AppContext;
import app.flow.ModuleType;
import app.flow.PartView;
import app.state.AppState;

public final class ArmShieldPanel extends PartView {
    public ArmShieldPanel(QuavovexView quavovexView, int number) {
        super(quavovexView, BoardType.QUAVOVEX_ARM_SHIELD);
        // Placement and port links happen only when the app's board type is QUAVOVEX_ACE; for any
        // other board the panel gets neither.
        if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE) {

            // setBounds is called only when bounds were stored earlier. It runs before the token
            // check, so the panel gets those bounds even in modes that receive no links.
            if (AppState.armShieldBounds != null) {
                setBounds(AppState.armShieldBounds);
            }
            // Port links are only placed in the program and local modes
            if (!AppState.token.equals("Program") && !AppState.token.equals("Local")) return;

            // A1/B1 and C1/D1 are nearly mirrored, at -0.78 and 0.79 in the first value, and share
            // 0.40 and 0.64 in the second.
            addLink(PortType.A1, -0.78,0.40);
            addLink(PortType.B1,-0.78,0.64);
            addLink(PortType.C1, 0.79,0.40);
            addLink(PortType.D1, 0.79,0.64);
            // These three servo links share 1.23 and step by 0.18 in the first value (0.09, 0.27,
            // 0.45), with AS_M12 placed before them at -0.07.
            addLink(PortType.AS_A1,0.09,1.23);
            addLink(PortType.AS_B1,0.27,1.23);
            addLink(PortType.AS_C1,0.45,1.23);
            addLink(PortType.AS_M12,-0.07,1.23);

            // -0.0 compares equal to 0.0 as a double, so AS_ARM's first value is effectively zero.
            addLink(PortType.AS_ARM,-0.0,1.415);
            addLink(PortType.PS_E1,-0.15,1.36);
        }
    }

    @Override
    public final boolean accepts(ModuleType moduleType, String name) {
        switch (moduleType) {
            case AA:
                // The whole map is scanned for the key, so one true entry for TOUCH PAD0 refuses
                // AA. Both early returns give false, so their order does not change the result.
                for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                    if (entry.getKey().equals("TOUCH PAD0") && entry.getValue()) return false;
                }
                if (AppState.aaBlocked) return false;
                // The names are passed exactly as written, including mixed-case entries such as
                // Tact 2C SWITCH.
                return u3_2.e(name, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR","POT",
                        "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "LED", "GAS SENSOR", "LASER","HEARTBEAT SENSOR",
                        "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "LINEAR POT" ,"JOYSTICK",
                        "PIR SENSOR","ULTRASONIC SENSOR","OCTA SPLITTER" ,"TOUCH SENSOR" ,"DUAL SWITCH","MOTOR DRIVER","WATERFLOW SENSOR","LED 2C","DIP SWITCH","Tact 2C SWITCH","DUAL SPLITTER","METAL SENSOR","EXTENDER");
            // Compared with AA, this list adds SOLAR PANEL, HEAT SENSOR, SERVO EXTENDER, MP3 and
            // RGB, and drops OCTA SPLITTER, ULTRASONIC SENSOR and WATERFLOW SENSOR.
            case B12:
                for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                    if (entry.getKey().equals("TOUCH PAD1") && entry.getValue()) return false;
                }
                if (AppState.b12Blocked) return false;
                return u3_2.e(name, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR","POT",
                        "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL","LED", "GAS SENSOR", "LASER","HEAT SENSOR","HEARTBEAT SENSOR",
                        "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR","DUAL SWITCH","TOUCH SENSOR","SERVO EXTENDER","LINEAR POT","MOTOR DRIVER","JOYSTICK","PIR SENSOR","LED 2C","DIP SWITCH","Tact 2C SWITCH","DUAL SPLITTER","METAL SENSOR","EXTENDER","MP3","RGB");
            // C12 is gated by TOUCH PAD2 and c12Blocked. Its list keeps ULTRASONIC SENSOR but has
            // no SERVO EXTENDER, MP3 or RGB.
            case C12:
                for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                    if (entry.getKey().equals("TOUCH PAD2") && entry.getValue()) return false;
                }
                if (AppState.c12Blocked) return false;
                return u3_2.e(name, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR","JOYSTICK","POT",
                        "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "PIR SENSOR","SOLAR PANEL", "GAS SENSOR", "HEAT SENSOR","LASER","LED","HEARTBEAT SENSOR",
                        "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR","DUAL SWITCH","TOUCH SENSOR","MOTOR DRIVER","ULTRASONIC SENSOR","LED 2C","DIP SWITCH","Tact 2C SWITCH","DUAL SPLITTER","METAL SENSOR","EXTENDER","LINEAR POT");
            case C34:
                // Both flags are checked before the 4-in-1 override, so an occupied or reserved
                // C34 refuses even the OLED.
                if (AppState.c34Occupied)
                    return false;
                if (AppState.c34Reserved)
                    return false;
                // With the 4-in-1 sensor attached only the OLED fits here
                for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                    if (entry.getKey().equals("4-in-1 SENSOR") && entry.getValue())
                        return u3_2.e(name, "OLED");
                }
                // This list is reached only when no true 4-in-1 SENSOR entry exists.
                return u3_2.e(name, "LED", "OLED", "LASER", "OCTA SPLITTER","LED 2C","DUAL SPLITTER");
            // MOTOR, DB, BATTERY and ULTRASONIC read no AppState, so their answer depends only on
            // the name.
            case MOTOR:
                return u3_2.e(name, "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR", "ELECTROMAGNET","RELAY");
          case DB:
              return u3_2.e(name, "LED", "LASER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR",
                  "METAL DETECTOR", "ULTRASONIC SENSOR", "ACCELEROMETER","DUAL SPLITTER","4-in-1 SENSOR","MOTOR DRIVER");

            case BATTERY:
                return u3_2.e(name, "BATTERY");

            case ULTRASONIC:
                return u3_2.e(name, "LED", "LASER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR",
                        "METAL DETECTOR", "ULTRASONIC SENSOR","DUAL SPLITTER");
            // The three servo ports pass the same list, and each is gated by its own flag.
            case AS_A1:
                if (AppState.asA1Blocked) return false;
                return u3_2.e(name, "SERVO MOTOR", "SERVO MOTOR 360","Servo MOTOR 270");
            case AS_B1:
                if (AppState.asB1Blocked) return false;
                return u3_2.e(name, "SERVO MOTOR", "SERVO MOTOR 360","Servo MOTOR 270");
            case AS_C1:
                if (AppState.asC1Blocked) return false;
                return u3_2.e(name, "SERVO MOTOR", "SERVO MOTOR 360","Servo MOTOR 270");
            case AS_M12:
                // A true entry for either SMILE LED1 or SMILE LED2 refuses AS_M12.
                for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                    if (entry.getKey().equals("SMILE LED1") && entry.getValue()) return false;
                    if (entry.getKey().equals("SMILE LED2") && entry.getValue()) return false;
                }
                return u3_2.e(name, "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
            case AS_ARM:
                // AS_ARM is gated by SMILE LED4, while PS_E below is gated by SMILE LED3.
                for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                    if (entry.getKey().equals("SMILE LED4") && entry.getValue()) return false;
                }
                return u3_2.e(name, "SERVO MOTOR ROBOTIC ARM");

            case PS_E:
                for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                    if (entry.getKey().equals("SMILE LED3") && entry.getValue()) return false;
                }
                return u3_2.e(name, "SPEAKER");

            // Any module type without its own case is refused.
            default:
                return false;
        }

    }


}
