/*
 * Places one board part's ports and decides, per port type, which named components may plug into
 * it. The constructor always passes BoardType.QUAVOVEX_ATR to the superclass, then reads the
 * AppContext board type together with AppState's atrBounds, token and firmwareVersion to choose
 * between two sets of ten anchor offsets or none. accepts switches on the port type: most cases
 * first return false when an AppState flag is true or when an additionalConnections entry with a
 * matching key maps to true, and otherwise hand the name and that port's fixed name list to
 * u3_2.e.
 */
package app.board;

import core.AppContext;
import app.flow.ModuleType;
import app.flow.PartView;
import app.model.BoardType;
import app.state.AppState;

import android.graphics.Rect;

import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import com.google.android.gms.internal.mlkit_vision_common.u3_2;

import java.util.Iterator;
import java.util.Map;

/**
 * Port layout and attachment rules for the QUAVOVEX_ATR part. Links are added only in the
 * constructor. accepts reads shared AppState on every call, so its answer can change between calls
 * while the part itself stays the same.
 */
public final class AtrDeviceRule extends PartView {
   public AtrDeviceRule( QuavovexView boardView, int w, int h) {
      super(boardView, BoardType.QUAVOVEX_ATR);
      // Links are added only when the current board is QUAVOVEX_ACE and the token is "Program" or
      // "Local". Otherwise the part is built with no links at all.
      if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
         Rect rect = AppState.atrBounds;
         // atrBounds may be null, in which case no bounds are applied here.
         if (rect != null) {
            setBounds(rect);
         }

         // The token match is case-sensitive, so "program" or "local" adds no links, and a null
         // token throws NullPointerException here.
         if (AppState.token.equals("Program") || AppState.token.equals("Local")) {
            // Port anchor offsets depend on the firmware version
            if (!AppState.firmwareVersion.equals("")) {
               // firmwareVersion must hold a decimal integer; anything else makes parseInt throw
               // NumberFormatException out of the constructor. Exactly 1000 takes the second
               // layout: "1000" puts A1 at (-0.58, 0.44), "1001" at (-0.58, 0.28).
               if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                  // Offsets are x, y pairs, and every y in this layout is smaller than its
                  // counterpart in the other one, for example ATR_M1 at y 0.888 against 1.33 and
                  // ATR_C1 at 1.17 against 1.645, so the two layouts are not a simple shift of
                  // each other.
                  this.addLink(PortType.A1, -0.58, 0.28);
                  this.addLink(PortType.B1, -0.58, 0.48);
                  this.addLink(PortType.C1, 0.88, 0.28);
                  this.addLink(PortType.D1, 0.88, 0.48);
                  // ATR_M1 and ATR_M4 sit on opposite sides at the same height, as do the
                  // ATR_M2/ATR_M3 and ATR_C1/ATR_A1 pairs below.
                  this.addLink(PortType.ATR_M1, -0.72, 0.888);
                  this.addLink(PortType.ATR_M4, 1.05, 0.888);
                  this.addLink(PortType.ATR_M2, -0.2, 1.442);
                  this.addLink(PortType.ATR_M3, 0.511, 1.442);
                  this.addLink(PortType.ATR_C1, -0.3, 1.17);
                  this.addLink(PortType.ATR_A1, 0.6, 1.17);
               } else {
                  // Zero and negative values also land here, since parseInt accepts a leading
                  // sign: "0" and "-5" both fail the above-1000 test and get this taller layout,
                  // with A1 at (-0.58, 0.44).
                  this.addLink(PortType.A1, -0.58, 0.44);
                  this.addLink(PortType.B1, -0.58, 0.69);
                  this.addLink(PortType.C1, 0.97, 0.44);
                  this.addLink(PortType.D1, 0.97, 0.69);
                  this.addLink(PortType.ATR_M1, -0.72, 1.33);
                  this.addLink(PortType.ATR_M4, 1.13, 1.33);
                  this.addLink(PortType.ATR_M2, -0.15, 1.96);
                  this.addLink(PortType.ATR_M3, 0.57, 1.96);
                  this.addLink(PortType.ATR_C1, -0.27, 1.645);
                  this.addLink(PortType.ATR_A1, 0.671, 1.645);
               }
            } else {
               // An empty firmwareVersion uses the same offsets as a value above 1000, so keep these in
               // step with that branch.
               this.addLink(PortType.A1, -0.58, 0.28);
               this.addLink(PortType.B1, -0.58, 0.48);
               this.addLink(PortType.C1, 0.88, 0.28);
               this.addLink(PortType.D1, 0.88, 0.48);
               this.addLink(PortType.ATR_M1, -0.72, 0.888);
               this.addLink(PortType.ATR_M4, 1.05, 0.888);
               this.addLink(PortType.ATR_M2, -0.2, 1.442);
               this.addLink(PortType.ATR_M3, 0.511, 1.442);
               this.addLink(PortType.ATR_C1, -0.3, 1.17);
               this.addLink(PortType.ATR_A1, 0.6, 1.17);
            }
         }
      }
   }


   // Whether a component with the given name may be attached to a port of the given type
   @Override
   public final boolean accepts(ModuleType type, String name) {
      // A null type makes this switch throw NullPointerException, and any port type without a case
      // below falls to default and is refused whatever the name.
      switch (type) {
         case AA:
            // The size check only skips building an iterator; an empty map would reach the same
            // checks below. Every key must be a String and every value a non-null Boolean, or the
            // casts and unboxing throw.
            if (AppState.additionalConnections.size() > 0) {
               Iterator iterator = AppState.additionalConnections.entrySet().iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  Map.Entry entry = (Map.Entry)iterator.next();
                  // Both spellings, with and without a space before the digit, refuse the port
                  // when mapped to true; an entry mapped to false is passed over and the scan
                  // continues.
                  if (((String)entry.getKey()).equals("TOUCH PAD0") && (Boolean)entry.getValue()) {
                     return false;
                  }

                  if (((String)entry.getKey()).equals("TOUCH PAD 0") && (Boolean)entry.getValue()) {
                     return false;
                  }
               }
            }

            // Reached only when no touch-pad entry refused AA; either flag being true then refuses
            // the port before the name list is consulted.
            if (AppState.aaPortBlocked) {
               return false;
            }

            if (AppState.aaPortReserved) {
               return false;
            }

            // Every refusal above has already returned false, so the name list decides only when
            // no touch pad, block or reservation applies.
            return u3_2.e(name, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR", "BUTTON", "BUTTON 2C", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "JOYSTICK", "PIR SENSOR", "ULTRASONIC SENSOR", "OCTA SPLITTER", "TOUCH SENSOR", "DUAL SWITCH", "DUAL SPLITTER", "MOTOR DRIVER", "WATERFLOW SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
         // B1 has no blocked or reserved flag; only the TOUCH PAD1 or TOUCH PAD 1 entry set to
         // true can refuse it before the name list.
         case B1:
            if (AppState.additionalConnections.size() > 0) {
               Iterator iterator = AppState.additionalConnections.entrySet().iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  Map.Entry entry = (Map.Entry)iterator.next();
                  if (((String)entry.getKey()).equals("TOUCH PAD1") && (Boolean)entry.getValue()) {
                     return false;
                  }

                  if (((String)entry.getKey()).equals("TOUCH PAD 1") && (Boolean)entry.getValue()) {
                     return false;
                  }
               }
            }

            // Compared with AA, this list adds SOLAR PANEL, HEAT SENSOR, SERVO EXTENDER, MP3 and
            // RGB, and leaves out OCTA SPLITTER, ULTRASONIC SENSOR and WATERFLOW SENSOR, so those
            // names get different answers on the two ports.
            return u3_2.e(name, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "SERVO EXTENDER", "DUAL SPLITTER", "MOTOR DRIVER", "JOYSTICK", "PIR SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "MP3", "RGB", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
         case C12:
            // Checked before the map scan, so a blocked C12 port returns without iterating
            // additionalConnections.
            if (AppState.c12PortBlocked) {
               return false;
            }

            if (AppState.additionalConnections.size() > 0) {
               Iterator iterator = AppState.additionalConnections.entrySet().iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  Map.Entry entry = (Map.Entry)iterator.next();
                  if (((String)entry.getKey()).equals("TOUCH PAD2") && (Boolean)entry.getValue()) {
                     return false;
                  }

                  if (((String)entry.getKey()).equals("TOUCH PAD 2") && (Boolean)entry.getValue()) {
                     return false;
                  }
               }
            }

            // Unlike c12PortBlocked, this flag is read only after the map scan; since every check
            // here only refuses, the order changes which check ends the call, not the answer.
            if (AppState.c12PortReserved) {
               return false;
            }

            return u3_2.e(name, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "JOYSTICK", "POT", "BUTTON", "BUTTON 2C", "SOUND SENSOR", "TEMP SENSOR", "PIR SENSOR", "SOLAR PANEL", "GAS SENSOR", "HEAT SENSOR", "LASER", "LED", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR", "METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "MOTOR DRIVER", "DUAL SPLITTER", "ULTRASONIC SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "LINEAR POT", "METAL SENSOR", "RAIN SENSOR", "EXTENDER");
         case C34:
            // A true 4-in-1 SENSOR entry narrows C34 to one name: with it, "LED" is passed to
            // u3_2.e against only "OLED" instead of the six names below. The first such true entry
            // ends the scan; a false one is skipped.
            if (AppState.additionalConnections.size() > 0) {
               Iterator iterator = AppState.additionalConnections.entrySet().iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  Map.Entry entry = (Map.Entry)iterator.next();
                  if (((String)entry.getKey()).equals("4-in-1 SENSOR") && (Boolean)entry.getValue()) {
                     return u3_2.e(name, "OLED");
                  }
               }
            }

            return u3_2.e(name, "LED", "LASER", "DUAL SPLITTER", "OCTA SPLITTER", "LED 2C", "OLED");
         // MOTOR, DB, BATTERY and ULTRASONIC read no AppState, so their answer depends on the name
         // alone.
         case MOTOR:
            return u3_2.e(name, "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR", "ELECTROMAGNET", "RELAY");
         case DB:
            return u3_2.e(name, "LED", "LASER", "BUTTON", "BUTTON 2C", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR", "METAL DETECTOR", "ULTRASONIC SENSOR", "ACCELEROMETER", "DUAL SPLITTER", "4-in-1 SENSOR", "MOTOR DRIVER");
         case BATTERY:
            return u3_2.e(name, "BATTERY");
         case ULTRASONIC:
            // Same names as DB minus ACCELEROMETER, 4-in-1 SENSOR and MOTOR DRIVER.
            return u3_2.e(name, "LED", "LASER", "BUTTON", "BUTTON 2C", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR", "METAL DETECTOR", "ULTRASONIC SENSOR", "DUAL SPLITTER");
         // ATR_A1 and ATR_C1 take the same three servo names and differ only in which flag refuses
         // them.
         case ATR_A1:
            if (AppState.servoA1Blocked) {
               return false;
            }

            return u3_2.e(name, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360");
         case ATR_C1:
            if (AppState.servoC1Blocked) {
               return false;
            }

            return u3_2.e(name, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360");
         case ATR_M1:
            // ATR_M1 and ATR_M4 are refused by servoC1Blocked, the flag that also refuses ATR_C1,
            // and ATR_M3 by servoA1Blocked, shared with ATR_A1; ATR_M2 has no flag check.
            if (AppState.servoC1Blocked) {
               return false;
            }

            if (AppState.additionalConnections.size() > 0) {
               Iterator iterator = AppState.additionalConnections.entrySet().iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  Map.Entry entry = (Map.Entry)iterator.next();
                  // Each motor port Mn is refused by the SMILE LEDn entry with the same digit
                  // mapped to true; unlike the touch pads, only this one spelling is checked.
                  if (((String)entry.getKey()).equals("SMILE LED1") && (Boolean)entry.getValue()) {
                     return false;
                  }
               }
            }

            // The four ATR motor ports take three motor names, fewer than the MOTOR case, which
            // also takes ELECTROMAGNET and RELAY.
            return u3_2.e(name, "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
         case ATR_M2:
            if (AppState.additionalConnections.size() > 0) {
               Iterator iterator = AppState.additionalConnections.entrySet().iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  Map.Entry entry = (Map.Entry)iterator.next();
                  if (((String)entry.getKey()).equals("SMILE LED2") && (Boolean)entry.getValue()) {
                     return false;
                  }
               }
            }

            return u3_2.e(name, "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
         case ATR_M3:
            if (AppState.servoA1Blocked) {
               return false;
            }

            if (AppState.additionalConnections.size() > 0) {
               Iterator iterator = AppState.additionalConnections.entrySet().iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  Map.Entry entry = (Map.Entry)iterator.next();
                  if (((String)entry.getKey()).equals("SMILE LED3") && (Boolean)entry.getValue()) {
                     return false;
                  }
               }
            }

            return u3_2.e(name, "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
         case ATR_M4:
            if (AppState.servoC1Blocked) {
               return false;
            }

            if (AppState.additionalConnections.size() > 0) {
               Iterator iterator = AppState.additionalConnections.entrySet().iterator();

               while(true) {
                  if (!iterator.hasNext()) {
                     break;
                  }

                  Map.Entry entry = (Map.Entry)iterator.next();
                  if (((String)entry.getKey()).equals("SMILE LED4") && (Boolean)entry.getValue()) {
                     return false;
                  }
               }
            }

            return u3_2.e(name, "DC MOTOR", "MINI GEARED MOTOR", "GEARED MOTOR");
         default:
            return false;
      }
   }
}
