/*
 * Decides which module names may connect to each port type of a play shield part, and lays out the
 * part's port anchors when it is built on one specific board type. The constructor reads the
 * global board type from AppContext, plus the static bounds and mode token from AppState.
 * accepts() reads only AppState: per-port occupancy flags and the shared additionalConnections map
 * of named flags. Most port cases first return false when a blocking flag is true, then pass the
 * name and that port's own list to u3_2.e and return its result, so answers change as other code
 * updates AppState between calls.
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

import java.util.Map;

/**
 * Part drawn for the play shield board; accepts() decides which module names may attach to each
 * port, using the shared AppState occupancy flags and additionalConnections.
 */
public final class DecisionComponent extends PartView {
	/**
	 * Anchors and the rect are set only when the app's current board type is QUAVOVEX_ACE; on any
	 * other board this part has no links.
	 */
	public DecisionComponent(QuavovexView board, int id) {
		// The play shield type goes to the superclass for every instance; the board check below
		// controls only the bounds and links.
		super(board, BoardType.QUAVOVEX_PLAY_SHIELD);
		// The board type is read once, at construction, and links are added nowhere else here, so
		// a part keeps the links it was built with.
		if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
			Rect rect = AppState.playShieldBounds;
			// A null playShieldBounds leaves the rect from the superclass unchanged.
			if (rect != null) {
				this.setBounds(rect);
			}

			// Port anchors are only laid out in program and local mode
			if (AppState.token.equals("Program") || AppState.token.equals("Local")) {
				// Sixteen anchors are added, each with a port type and two offsets; several reuse
				// the same first offset, such as -0.55 for A1, B1, PS_A1, PS_A2 and PS_E1.
				this.addLink(PortType.A1, -0.55, 0.44);

				this.addLink(PortType.B1, -0.55, 0.64);

				this.addLink(PortType.C1, 0.84, 0.44);

				this.addLink(PortType.D1, 0.84, 0.64);

				// Each PS_A and PS_B pair shares its first offset and steps the second by 0.2, for
				// example PS_A1 at 1.2 and PS_A2 at 1.4, or PS_B1 at 1.23 and PS_B2 at 1.43.
				this.addLink(PortType.PS_A1, -0.55, 1.2);

				this.addLink(PortType.PS_A2, -0.55, 1.4);

				this.addLink(PortType.PS_B1, 0.84, 1.23);

				this.addLink(PortType.PS_B2, 0.84, 1.43);

				this.addLink(PortType.PS_E1, -0.55, 1.75);

				this.addLink(PortType.PS_F1, 0.88, 1.75);

				this.addLink(PortType.PS_M1, -0.13, 2.0);

				this.addLink(PortType.PS_M2, 0.47, 2.0);

				// All four servo anchors share the second offset 1.6; PS_D1 at 0.52 is added
				// before PS_D2 at 0.37, the reverse of the PS_C pair's order in the first offset.
				this.addLink(PortType.PS_C1, -0.17, 1.6);

				this.addLink(PortType.PS_C2, -0.02, 1.6);

				this.addLink(PortType.PS_D1, 0.52, 1.6);

				this.addLink(PortType.PS_D2, 0.37, 1.6);
			}
		}
	}

	/**
	 * Returns true only when the type matches a case and no blocking flag is set; a type with no
	 * case gives false, and a null type makes the switch throw NullPointerException.
	 */
	@Override
	public final boolean accepts(ModuleType type, String name) {
		switch (type) {

			case DB:
				// DB and ULTRASONIC read no AppState flags, so the answer for a given name never
				// depends on what else is attached.
				return u3_2.e(name,"LED", "LASER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR", "METAL DETECTOR", "ULTRASONIC SENSOR", "ACCELEROMETER", "DUAL SPLITTER", "4-in-1 SENSOR","MOTOR DRIVER");
			case ULTRASONIC:
				return u3_2.e(name,"LED", "LASER", "BUTTON", "DUAL SWITCH", "TOUCH SENSOR", "HEARTBEAT SENSOR", "METAL DETECTOR", "ULTRASONIC SENSOR", "DUAL SPLITTER");
			
			case AA:
				// An entry keyed TOUCH PAD0 with value true rejects every name before the
				// occupancy flags are read; the key absent or set to false lets the checks
				// continue.
				if (AppState.additionalConnections.size() > 0) {
					for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
						if (entry.getKey().equals("TOUCH PAD0") && entry.getValue()) {
							return false;
						}
					}
				}
				// Either AA flag alone closes the port; both must be false to reach the name list.
				if (AppState.aaFirstOccupied)
					return false;
				if (AppState.aaSecondOccupied)
					return false;

				return u3_2.e(name, "AI", "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT","SOUND SENSOR", "TEMP SENSOR", "BUTTON", "LED", "GAS SENSOR", "LASER", "HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR","METAL DETECTOR", "LINEAR POT", "JOYSTICK", "PIR SENSOR","ULTRASONIC SENSOR", "OCTA SPLITTER", "TOUCH SENSOR", "DUAL SWITCH", "MOTOR DRIVER", "WATERFLOW SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "DUAL SPLITTER", "METAL SENSOR", "EXTENDER");

			case C12:
				if (AppState.additionalConnections.size() > 0) {
					for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
						// C12 is closed by TOUCH PAD2, and B12 and B1 by TOUCH PAD1.
						if (entry.getKey().equals("TOUCH PAD2") && entry.getValue()) {
							return false;
						}
					}
				}
				if (AppState.c12FirstOccupied)
					return false;
				if (AppState.c12SecondOccupied)
					return false;
				return u3_2.e(name, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "JOYSTICK", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "PIR SENSOR", "SOLAR PANEL", "GAS SENSOR",  "HEAT SENSOR", "LASER", "LED", "HEARTBEAT SENSOR","HUMIDITY SENSOR","HALL SENSOR","METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "MOTOR DRIVER", "ULTRASONIC SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "DUAL SPLITTER", "METAL SENSOR", "EXTENDER", "LINEAR POT");
			case B12:
				if (AppState.additionalConnections.size() > 0) {
					for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
						if (entry.getKey().equals("TOUCH PAD1") && entry.getValue()) {
							return false;
						}
					}
				}
				if (AppState.bFirstOccupied)
					return false;
				if (AppState.bSecondOccupied)
					return false;
				return u3_2.e(name, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR","HALL SENSOR","METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "SERVO EXTENDER", "LINEAR POT", "MOTOR DRIVER", "JOYSTICK", "PIR SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "DUAL SPLITTER", "METAL SENSOR", "EXTENDER", "MP3","RGB");
			case B1:
				// B1 repeats B12 exactly, with the same TOUCH PAD1 key, the same two b flags and
				// the same list, so both ports give the same answer for the same state and name.
				if (AppState.additionalConnections.size() > 0) {
					for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
						if (entry.getKey().equals("TOUCH PAD1") && entry.getValue()) {
							return false;
						}
					}
				}
				if (AppState.bFirstOccupied)
					return false;
				if (AppState.bSecondOccupied)
					return false;
				return u3_2.e(name, "LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR", "RANGE SENSOR", "POT", "BUTTON", "SOUND SENSOR", "TEMP SENSOR", "SOLAR PANEL", "LED", "GAS SENSOR", "LASER", "HEAT SENSOR", "HEARTBEAT SENSOR", "HUMIDITY SENSOR","HALL SENSOR","METAL DETECTOR", "DUAL SWITCH", "TOUCH SENSOR", "SERVO EXTENDER", "LINEAR POT", "MOTOR DRIVER", "JOYSTICK", "PIR SENSOR", "LED 2C", "DIP SWITCH", "Tact 2C SWITCH", "DUAL SPLITTER", "METAL SENSOR", "EXTENDER", "MP3","RGB");
			case C34:
				// With the 4-in-1 sensor attached only the OLED fits here
				if (AppState.additionalConnections.size() > 0) {
					for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
						// This branch skips the c34 flags, so with 4-in-1 SENSOR true and
						// c34FirstOccupied also true, the name is still passed to u3_2.e, with
						// OLED as the only listed name; map order does not matter because only the
						// matching key decides.
						if (entry.getKey().equals("4-in-1 SENSOR") && entry.getValue()) {
							return u3_2.e(name, "OLED");
						}
					}
				}

				if (AppState.c34FirstOccupied)
					return false;
				if (AppState.c34SecondOccupied)
					return false;
				return u3_2.e(name, "LED", "OLED", "LASER", "OCTA SPLITTER","LED 2C", "DUAL SPLITTER");

			case BATTERY:

				// BATTERY and MOTOR check a fixed list, with no state checks.
				return u3_2.e(name, "BATTERY");

			case MOTOR:
				return u3_2.e(name, "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR","ELECTROMAGNET","RELAY");
			case PS_A1:
				// PS_A1 is closed by psAOccupied alone; additionalConnections is not read here.
				if (AppState.psAOccupied)
					return false;
				return u3_2.e(name,
						"LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR",
						"RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR",
						"BUTTON", "LED", "LED 2C", "GAS SENSOR","LASER","HEARTBEAT SENSOR", "HUMIDITY SENSOR", "HALL SENSOR","METAL DETECTOR","TOUCH SENSOR","PIR SENSOR","OCTA SPLITTER","EXTENDER", "LINEAR POT", "MOTOR DRIVER","WATERFLOW SENSOR","BUTTON", "METAL SENSOR", "DUAL SWITCH", "DIP SWITCH");
			case PS_B1:
				if (AppState.psBOccupied)
					return false;
				return u3_2.e(name,
						"LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR",
						"RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR",
						"BUTTON", "LED", "LED 2C", "GAS SENSOR","LASER","HEARTBEAT SENSOR", "TOUCH SENSOR","HUMIDITY SENSOR", "HALL SENSOR","METAL DETECTOR","RGB","PIR SENSOR","OCTA SPLITTER","EXTENDER", "LINEAR POT", "MOTOR DRIVER","WATERFLOW SENSOR","BUTTON", "METAL SENSOR", "DUAL SWITCH", "DIP SWITCH");
			// PS_B1 and PS_B2 share psBOccupied, and their lists differ only in that PS_B1 also
			// names RGB.
			case PS_B2:
				if (AppState.psBOccupied)
					return false;
				return u3_2.e(name,
						"LIGHT SENSOR", "BEND SENSOR", "RAIN SENSOR",
						"RANGE SENSOR", "POT", "SOUND SENSOR", "TEMP SENSOR",
						"BUTTON", "LED", "LED 2C","GAS SENSOR","LASER","HEARTBEAT SENSOR",
						"TOUCH SENSOR", "HUMIDITY SENSOR", "HALL SENSOR","METAL DETECTOR","PIR SENSOR","OCTA SPLITTER","EXTENDER", "LINEAR POT", "MOTOR DRIVER","WATERFLOW SENSOR","BUTTON", "METAL SENSOR", "DUAL SWITCH", "DIP SWITCH");
			case PS_F:
				// PS_F has no state check at all.
				return u3_2.e(name,"BEND SENSOR","SOUND SENSOR","LED", "LASER", "HEARTBEAT SENSOR","HALL SENSOR", "PIR SENSOR","OCTA SPLITTER", "DUAL SPLITTER", "MOTOR DRIVER","WATERFLOW SENSOR","LED 2C","BUTTON", "DIP SWITCH","TOUCH SENSOR","DUAL SWITCH","METAL SENSOR");
			case PS_M1:
				if (AppState.additionalConnections.size() > 0) {
					for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
						// && binds tighter than ||, so this rejects when SMILE LED1 is true or
						// SMILE LED2 is true; for example, with SMILE LED1 false and SMILE LED2
						// true, it returns false on reaching the second entry.
						if (entry.getKey().equals("SMILE LED1") && entry.getValue() || entry.getKey().equals("SMILE LED2") && entry.getValue()) {
							return false;
						}
					}
				}
				return u3_2.e(name, "DC MOTOR","GEARED MOTOR", "MINI GEARED MOTOR","DYNAMEX MOTOR");
			case PS_M2:
				// PS_M2 is closed only by the other pair, SMILE LED3 and LED4, so a true SMILE
				// LED1 leaves PS_M2 open.
				if (AppState.additionalConnections.size() > 0) {
					for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
						if (entry.getKey().equals("SMILE LED3") && entry.getValue() || entry.getKey().equals("SMILE LED4") && entry.getValue()) {
							return false;
						}
					}
				}
				return u3_2.e(name, "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR","DYNAMEX MOTOR");
			case PS_C1:
				// Both PS_C ports share psCOccupied and the same three servo names.
				if (AppState.psCOccupied)
					return false;
				return u3_2.e(name, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360");
			case PS_C2:
				if (AppState.psCOccupied)
					return false;
				return u3_2.e(name, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360");
			case PS_D1:
				// Unlike the PS_C ports, both PS_D ports also close when 4-in-1 SENSOR is true,
				// the same key that narrows C34 to OLED.
				if (AppState.additionalConnections.size() > 0) {
					for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
						if (entry.getKey().equals("4-in-1 SENSOR") && entry.getValue()) {
							return false;
						}
					}
				}
				if (AppState.psDOccupied)
					return false;
				return u3_2.e(name, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360");
			case PS_D2:
				if (AppState.additionalConnections.size() > 0) {
					for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
						if (entry.getKey().equals("4-in-1 SENSOR") && entry.getValue()) {
							return false;
						}
					}
				}
				if (AppState.psDOccupied)
					return false;
				return u3_2.e(name, "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360");
		}
		// Reached only for a type with no case above, since every case returns.
		return false;
	}

}
