/*
 * Sets up port dots and part rules for the ACE board from shared app state. The constructor reads
 * AppState.token, AppState.firmwareVersion and AppState.recentItems to choose which ports get a
 * dot and where, then passes each one to addLink. accepts answers for one module type and part
 * name by calling u3_2.e with that name and a list of part names. For several types, that list, or
 * an outright false, depends on the firmware number and on flags in
 * AppState.additionalConnections. Both read this state at call time, so its values at that moment
 * decide the outcome.
 */
package app.flow;

import android.util.Log;

import core.AppContext;
import app.model.BoardType;
import app.state.AppState;

import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import com.google.android.gms.internal.mlkit_vision_common.u3_2;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.Map;

/**
 * Places the port dots for a QUAVOVEX_ACE board and decides which parts each port type accepts. Any
 * other board gets no dots.
 */
public final class SlotDotPlacer extends PartView {
  public SlotDotPlacer(QuavovexView quavovexView, int i, int i2) {
    super(quavovexView, BoardType.QUAVOVEX_ACE);
    // Dots are added only when the app-wide board type is also QUAVOVEX_ACE. The kind passed to super
    // does not affect this check.
    if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE) {
      this.kind = BoardType.QUAVOVEX_ACE;
      // Program and Local share one dot layout. Tutorial builds its dots from the first recent
      // item, and any other token adds none.
      String str = AppState.token;
      if (str.equals("Program") || str.equals("Local")) {
        Log.d("red_dots", "appear");
        // A firmware string above 1000 selects the first coordinate set. A value of 1000 or less,
        // or an empty string, falls back to the same second set. Example: "1200" takes the first
        // set and "1000" the second. A non-empty, non-numeric string makes parseInt throw
        // NumberFormatException.
        if (!AppState.firmwareVersion.equals("")) {
          if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
            addLink(PortType.A1, -0.85d, 0.3d);
            addLink(PortType.B1, -0.85d, 0.53d);
            addLink(PortType.C1, 0.829d, 0.297d);
            addLink(PortType.D1, 0.829d, 0.533d);
            // P_S and A_S get the same point, so their two dots coincide.
            addLink(PortType.P_S, -0.01d, 0.7d);
            addLink(PortType.A_S, -0.01d, 0.7d);
          } else {
            addLink(PortType.A1, -0.92d, 0.24d);
            addLink(PortType.B1, -0.92d, 0.48d);
            addLink(PortType.C1, 0.8d, 0.24d);
            addLink(PortType.D1, 0.8d, 0.48d);
            addLink(PortType.P_S, -0.08d, 0.78d);
            addLink(PortType.A_S, -0.08d, 0.78d);
          }
        } else {
          addLink(PortType.A1, -0.92d, 0.24d);
          addLink(PortType.B1, -0.92d, 0.48d);
          addLink(PortType.C1, 0.8d, 0.24d);
          addLink(PortType.D1, 0.8d, 0.48d);
          addLink(PortType.P_S, -0.08d, 0.78d);
          addLink(PortType.A_S, -0.08d, 0.78d);
        }
      } else if (str.equals("Tutorial")) {
        // recentItems must hold at least one String here, or get(0) or the cast throws. Ports are
        // matched by substring, so an entry such as "A1 C1" adds dots for both A1 and C1, and an
        // entry naming no port adds none.
        if (((String) AppState.recentItems.get(0)).contains("A1")) {
          addLink(PortType.A1, -1.0d, -0.04d);
        }
        if (((String) AppState.recentItems.get(0)).contains("C1")) {
          addLink(PortType.C1, 1.0d, 0.001d);
        }
        if (((String) AppState.recentItems.get(0)).contains("B1")) {
          addLink(PortType.B1, -1.0d, 0.38d);
        }
        if (((String) AppState.recentItems.get(0)).contains("D1")) {
          addLink(PortType.D1, 1.0d, 0.38d);
        }
      }
    }
  }

  @Override
  public final boolean accepts(ModuleType moduleType, String str) {
    Iterator it;
    PrintStream printStream = System.out;
    printStream.println("slslots : " + moduleType);
    // Each case reads firmwareVersion and additionalConnections anew, so changing them between
    // calls can change the answer for the same type and name.
    switch (moduleType) {
      case BATTERY:
        return u3_2.e(str, "BATTERY");
      case ULTRASONIC:
        return u3_2.e(str, "LED", "LASER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR", "METAL DETECTOR", "ULTRASONIC SENSOR", "DUAL SPLITTER", "MP3", "GSM", "ESP", "DUAL SWITCH", "MOTOR DRIVER");
      case PS:
        return u3_2.e(str, "PLAY SHIELD", "V1 PLAY SHIELD");
      // C34 narrows to OLED alone when a matching flag is true. Above 1000 that is a 4-in-1 SENSOR
      // or ACCELEROMETER entry; at 1000 or less, or with an empty version, only a 4-in-1 SENSOR
      // entry counts. Without such a flag, firmware above 1000 gets the longer list with TOUCH
      // SENSOR and METAL SENSOR, and every other case gets the shorter one.
      case C34:
        if (!AppState.firmwareVersion.equals("")) {
          if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
            // additionalConnections values must be non-null Booleans, or the cast or booleanValue() throws.
            if (AppState.additionalConnections.size() > 0) {
              Iterator it2 = AppState.additionalConnections.entrySet().iterator();
              while (it2.hasNext()) {
                Map.Entry entry = (Map.Entry) it2.next();
                // Entries whose value is false are passed over, so a 4-in-1 SENSOR key mapped to
                // false does not narrow the list. The first true match returns at once.
                if (((String) entry.getKey()).equals("4-in-1 SENSOR") && ((Boolean) entry.getValue()).booleanValue()) {
                  return u3_2.e(str, "OLED");
                }
                if (((String) entry.getKey()).equals("ACCELEROMETER") && ((Boolean) entry.getValue()).booleanValue()) {
                  return u3_2.e(str, "OLED");
                }
              }
            }
            // Reached above 1000 when the map is empty or holds no true 4-in-1 SENSOR or
            // ACCELEROMETER entry.
            return u3_2.e(str, "LED", "LED 2C", "LASER", "TOUCH SENSOR", "METAL SENSOR", "DUAL SPLITTER", "OCTA SPLITTER", "OLED");
          } else if (AppState.additionalConnections.size() > 0) {
            Iterator it3 = AppState.additionalConnections.entrySet().iterator();
            while (it3.hasNext()) {
              Map.Entry entry3 = (Map.Entry) it3.next();
              if (((String) entry3.getKey()).equals("4-in-1 SENSOR") && ((Boolean) entry3.getValue()).booleanValue()) {
                return u3_2.e(str, "OLED");
              }
            }
          }
          // Reached by firmware at or below 1000, with an empty or non-empty map, once no true
          // 4-in-1 SENSOR entry was found.
          return u3_2.e(str, "LED", "LASER", "DUAL SPLITTER", "OCTA SPLITTER", "LED 2C", "OLED");
        } else if (AppState.additionalConnections.size() > 0) {
          it = AppState.additionalConnections.entrySet().iterator();
          while (it.hasNext()) {
            Map.Entry entry4 = (Map.Entry) it.next();
            if (((String) entry4.getKey()).equals("4-in-1 SENSOR") && ((Boolean) entry4.getValue()).booleanValue()) {
              return u3_2.e(str, "OLED");
            }
          }
          return u3_2.e(str, "LED", "LASER", "DUAL SPLITTER", "OCTA SPLITTER", "LED 2C", "OLED");
        } else {
          return u3_2.e(str, "LED", "LASER", "DUAL SPLITTER", "OCTA SPLITTER", "LED 2C", "OLED");
        }
      case MOTOR:
        return u3_2.e(str, "DC MOTOR", "DYNAMEX MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR", "ELECTROMAGNET", "RELAY");
      case AS:
        return u3_2.e(str, "ARM SHIELD", "ATR", "ATR V1");
      case DB:
        return u3_2.e(str, "LED", "LASER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR", "METAL DETECTOR", "ULTRASONIC SENSOR", "ACCELEROMETER", "DUAL SPLITTER", "4-in-1 SENSOR", "MOTOR DRIVER");
      // AA skips the touch-pad check when the firmware is above 1000 or the map is empty.
      // Otherwise a true TOUCH PAD0 or TOUCH PAD 0 entry refuses every part. Example: version
      // "900" with {TOUCH PAD 0: true} returns false, while "1500" with the same map checks str
      // against the list.
      case AA:
        if (!AppState.firmwareVersion.equals("")) {
          if (1000 < Integer.parseInt(AppState.firmwareVersion) || AppState.additionalConnections.size() <= 0) {
            return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "BUTTON 2C", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "JOYSTICK", "PIR SENSOR", "ULTRASONIC SENSOR", "OCTA SPLITTER", "TOUCH SENSOR", "DUAL SWITCH", "DUAL SPLITTER", "MOTOR DRIVER", "WATERFLOW SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER", "AI");
          }
          // Reached only with firmware at or below 1000 and a non-empty map.
          Iterator it6 = AppState.additionalConnections.entrySet().iterator();
          while (it6.hasNext()) {
            Map.Entry entry7 = (Map.Entry) it6.next();
            if (((String) entry7.getKey()).equals("TOUCH PAD0") && ((Boolean) entry7.getValue()).booleanValue()) {
              return false;
            }
            if (((String) entry7.getKey()).equals("TOUCH PAD 0") && ((Boolean) entry7.getValue()).booleanValue()) {
              return false;
            }
          }
        } else if (AppState.additionalConnections.size() > 0) {
          // An empty version string with a non-empty map runs the same touch-pad check as low
          // firmware.
          Iterator it7 = AppState.additionalConnections.entrySet().iterator();
          while (it7.hasNext()) {
            Map.Entry entry8 = (Map.Entry) it7.next();
            if (((String) entry8.getKey()).equals("TOUCH PAD0") && ((Boolean) entry8.getValue()).booleanValue()) {
              return false;
            }
            if (((String) entry8.getKey()).equals("TOUCH PAD 0") && ((Boolean) entry8.getValue()).booleanValue()) {
              return false;
            }
          }
        }
        // Every path that finds no blocking flag ends here, with the same list as the early return
        // above.
        return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "BUTTON 2C", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "JOYSTICK", "PIR SENSOR", "ULTRASONIC SENSOR", "OCTA SPLITTER", "TOUCH SENSOR", "DUAL SWITCH", "DUAL SPLITTER", "MOTOR DRIVER", "WATERFLOW SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER", "AI");
      // C12 blocks on a true TOUCH PAD2 or TOUCH PAD 2 entry only for firmware at or below 1000 or
      // an empty version. Above 1000 the flags are ignored.
      case C12:
        if (!AppState.firmwareVersion.equals("")) {
          if (1000 >= Integer.parseInt(AppState.firmwareVersion) && AppState.additionalConnections.size() > 0) {
            Iterator it8 = AppState.additionalConnections.entrySet().iterator();
            while (it8.hasNext()) {
              Map.Entry entry9 = (Map.Entry) it8.next();
              if (((String) entry9.getKey()).equals("TOUCH PAD2") && ((Boolean) entry9.getValue()).booleanValue()) {
                return false;
              }
              if (((String) entry9.getKey()).equals("TOUCH PAD 2") && ((Boolean) entry9.getValue()).booleanValue()) {
                return false;
              }
            }
          }
        } else if (AppState.additionalConnections.size() > 0) {
          Iterator it9 = AppState.additionalConnections.entrySet().iterator();
          while (it9.hasNext()) {
            Map.Entry entry10 = (Map.Entry) it9.next();
            if (((String) entry10.getKey()).equals("TOUCH PAD2") && ((Boolean) entry10.getValue()).booleanValue()) {
              return false;
            }
            if (((String) entry10.getKey()).equals("TOUCH PAD 2") && ((Boolean) entry10.getValue()).booleanValue()) {
              return false;
            }
          }
        }
        // After the flag check, the list depends only on the version. Above 1000 it adds BUTTON 2C
        // and OID SENSOR; 1000 or less, and an empty string, share the shorter list.
        if (!AppState.firmwareVersion.equals("")) {
          if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
            return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "JOYSTICK", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "PIR SENSOR", "SOLAR PANEL", "GAS SENSOR", "HEAT SENSOR", "LASER", "LED", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "MOTOR DRIVER", "DUAL SPLITTER", "ULTRASONIC SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER", "OID SENSOR");
          }
          return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "JOYSTICK", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "PIR SENSOR", "SOLAR PANEL", "GAS SENSOR", "HEAT SENSOR", "LASER", "LED", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "MOTOR DRIVER", "DUAL SPLITTER", "ULTRASONIC SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
        }
        return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "JOYSTICK", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "PIR SENSOR", "SOLAR PANEL", "GAS SENSOR", "HEAT SENSOR", "LASER", "LED", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "MOTOR DRIVER", "DUAL SPLITTER", "ULTRASONIC SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
      // B12 follows the AA pattern, with TOUCH PAD1 and TOUCH PAD 1 as the blocking keys, and
      // allows the same part list as B1.
      case B12:
        if (!AppState.firmwareVersion.equals("")) {
          if (1000 < Integer.parseInt(AppState.firmwareVersion) || AppState.additionalConnections.size() <= 0) {
            return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "SERVO EXTENDER", "DUAL SPLITTER", "MOTOR DRIVER", "JOYSTICK", "PIR SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "MP3", "RGB", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
          }
          Iterator it10 = AppState.additionalConnections.entrySet().iterator();
          while (it10.hasNext()) {
            Map.Entry entry11 = (Map.Entry) it10.next();
            if (((String) entry11.getKey()).equals("TOUCH PAD1") && ((Boolean) entry11.getValue()).booleanValue()) {
              return false;
            }
            if (((String) entry11.getKey()).equals("TOUCH PAD 1") && ((Boolean) entry11.getValue()).booleanValue()) {
              return false;
            }
          }
        } else if (AppState.additionalConnections.size() > 0) {
          Iterator it11 = AppState.additionalConnections.entrySet().iterator();
          while (it11.hasNext()) {
            Map.Entry entry12 = (Map.Entry) it11.next();
            if (((String) entry12.getKey()).equals("TOUCH PAD1") && ((Boolean) entry12.getValue()).booleanValue()) {
              return false;
            }
            if (((String) entry12.getKey()).equals("TOUCH PAD 1") && ((Boolean) entry12.getValue()).booleanValue()) {
              return false;
            }
          }
        }
        return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "SERVO EXTENDER", "DUAL SPLITTER", "MOTOR DRIVER", "JOYSTICK", "PIR SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "MP3", "RGB", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
      // B1 matches B12 exactly: the same version test, the same TOUCH PAD1 and TOUCH PAD 1 keys
      // and the same list.
      case B1:
        if (!AppState.firmwareVersion.equals("")) {
          if (1000 < Integer.parseInt(AppState.firmwareVersion) || AppState.additionalConnections.size() <= 0) {
            return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "SERVO EXTENDER", "DUAL SPLITTER", "MOTOR DRIVER", "JOYSTICK", "PIR SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "MP3", "RGB", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
          }
          Iterator it12 = AppState.additionalConnections.entrySet().iterator();
          while (it12.hasNext()) {
            Map.Entry entry13 = (Map.Entry) it12.next();
            if (((String) entry13.getKey()).equals("TOUCH PAD1") && ((Boolean) entry13.getValue()).booleanValue()) {
              return false;
            }
            if (((String) entry13.getKey()).equals("TOUCH PAD 1") && ((Boolean) entry13.getValue()).booleanValue()) {
              return false;
            }
          }
        } else if (AppState.additionalConnections.size() > 0) {
          Iterator it13 = AppState.additionalConnections.entrySet().iterator();
          while (it13.hasNext()) {
            Map.Entry entry14 = (Map.Entry) it13.next();
            if (((String) entry14.getKey()).equals("TOUCH PAD1") && ((Boolean) entry14.getValue()).booleanValue()) {
              return false;
            }
            if (((String) entry14.getKey()).equals("TOUCH PAD 1") && ((Boolean) entry14.getValue()).booleanValue()) {
              return false;
            }
          }
        }
        return u3_2.e(str, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "SERVO EXTENDER", "DUAL SPLITTER", "MOTOR DRIVER", "JOYSTICK", "PIR SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "MP3", "RGB", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
      // Every module type without a case above, such as A1, C1 or BC, accepts no part.
      default:
        return false;
    }
  }
}
