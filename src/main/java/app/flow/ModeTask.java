/*
 * Turns one step of a loaded program into simulator state, with the integer mode choosing what the
 * step does. Modes 0 to 2 write one of three OLED text slots, modes 3 to 21 decode a two-byte
 * value and wire up one sensor label and seek bar, and every other mode switches on one output
 * port. The port branches share one pattern: scan AppState.placedComponents in order, act on the
 * first component whose connection matches, then redraw the static quavovexView and return. The
 * task reads owner.programData around position and writes both owner fields and static AppState
 * fields, so these must already be set up when run is called.
 */
package app.flow;

import android.view.View;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.ComponentBuilder;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.appmode.ActionClickListener;
import com.fasterxml.jackson.annotation.D_2;
import app.listeners.PlayModeSeekListener;
import app.state.AppState;

/** Runnable whose {@code mode} selects which simulation state update to apply for the entry at {@code position}. */
public final class ModeTask implements Runnable {
    /**
     * Picks the branch in run. 0 to 2 are OLED text slots, 3 to 21 are sensor controls, and 22 to
     * 26 are named output ports. Any other value, negative ones included, goes to the default
     * branch (port PS_F1).
     */
    public final int mode;
    /**
     * Fragment whose programData is read and whose sensorCount, labels and seek bars are written.
     * It must be non-null for every mode, because each branch either dereferences it or passes it
     * to a static SimulationFragment helper.
     */
    public final SimulationFragment owner;
    /**
     * Base index into owner.programData for this step. Branches read position + 2 (servo value),
     * position + 4 (high byte) and position + 5 (low byte), so the list must hold those indices
     * whenever the matching branch reads them.
     */
    public final int position;

    /**
     * Stores the three values as given, with no range check. A mode outside 0..26 is not rejected
     * here; it silently runs the default PS_F1 branch.
     */
    public ModeTask(SimulationFragment owner, int position, int mode) {
        this.owner = owner; this.position = position; this.mode = mode;
    }

    /**
     * Each run applies at most one state change. Apart from the first three modes, it calls
     * Android view methods (invalidate, setMax, listener setters), so it is expected to be
     * executed on the main thread.
     */
    @Override
    public void run() {
        // Arrow-form switch, so no case falls through into the next one. Once a case body
        // finishes, run returns.
        switch (mode) {
            case 0 -> {
                if (AppState.placedComponents.size() > 0) {
                    // Components are checked in list order, and only the first whose connection
                    // passes the test is used. If none passes, the loop ends with no state change
                    // and no redraw.
                    for (int i = 0; i < AppState.placedComponents.size(); i++) {
                        // Every element of placedComponents must be a ComponentDrawable, or this
                        // cast throws ClassCastException. Its link is converted to a Connection so
                        // its id can be compared.
                        Connection obj = ComponentBuilder.toAssignment(
                                ((ComponentDrawable) AppState.placedComponents.get(i)).link);

                        // Only a connection accepted by this D_2.y call with the "OLED_" builder
                        // and PortType.D1 updates the display. Modes 1 and 2 use the same test.
                        if (D_2.y(new StringBuilder("OLED_"), PortType.D1, obj.getConnectionId())) {
                            AppState.oledActive = true;

                            // The text comes from readLabel for the same owner and position. Modes
                            // 1 and 2 fill oledText2 and oledText3 the same way, so the three
                            // slots differ only in which field is written.
                            AppState.oledText1 = SimulationFragment.readLabel(owner, position);

                            // The redraw comes after the state is written, so the next draw sees
                            // the new text. quavovexView is static and must exist by the time this
                            // runs.
                            SimulationFragment.quavovexView.invalidate();
                            // Leaves run entirely, not just the loop, so the slot is written and
                            // redrawn once even if several placed components would match.
                            return;
                        }
                    }
                }
            }
            // Same as mode 0 except that the label goes into the second text slot.
            case 1 -> {
                if (AppState.placedComponents.size() > 0) {
                    for (int i = 0; i < AppState.placedComponents.size(); i++) {
                        Connection obj = ComponentBuilder.toAssignment(
                                ((ComponentDrawable) AppState.placedComponents.get(i)).link);

                        if (D_2.y(new StringBuilder("OLED_"), PortType.D1, obj.getConnectionId())) {
                            AppState.oledActive = true;

                            AppState.oledText2 = SimulationFragment.readLabel(owner, position);

                            // As in mode 0, the redraw follows the write so the new text is drawn.
                            SimulationFragment.quavovexView.invalidate();
                            return;
                        }
                    }
                }
            }
            // Same as mode 0 except that the label goes into the third text slot.
            case 2 -> {
                if (AppState.placedComponents.size() > 0) {
                    for (int i = 0; i < AppState.placedComponents.size(); i++) {
                        Connection obj = ComponentBuilder.toAssignment(
                                ((ComponentDrawable) AppState.placedComponents.get(i)).link);

                        if (D_2.y(new StringBuilder("OLED_"), PortType.D1, obj.getConnectionId())) {
                            AppState.oledActive = true;

                            AppState.oledText3 = SimulationFragment.readLabel(owner, position);

                            SimulationFragment.quavovexView.invalidate();
                            return;
                        }
                    }
                }
            }
            case 3 -> {
                // The low byte sits at position + 5 and the high byte at position + 4, so the pair
                // is stored high-byte first. Both elements must be Integer, or the cast throws.
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                // Masking with 255 keeps only bits 0 to 7. For example -1 becomes 255 and 300
                // becomes 44, so each part is always 0..255.
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                // For example high 3 and low 232 give 3 * 256 + 232 = 1000. The result is always
                // in 0..65535. Modes 4 to 21 decode sensorCount exactly the same way.
                owner.sensorCount = (highByte << 8) + lowByte;
                // In modes 3 to 9 the click id is mode + 20, so mode 3 gives 23 and mode 9 gives
                // 29. The listener is handed this task.
                owner.sensorLabel.setOnClickListener(new ActionClickListener(this, 23));
                // 0 is View.VISIBLE. A hidden bar keeps whatever max and listener it had before,
                // and only the label listener and sensorCount change.
                if (owner.sensorBar.getVisibility() == 0) {
                    // The ultrasonic test has to stay ahead of the switch-name test, or that
                    // sensor would fall into the 1024 branch. selectedComponentName must not be null,
                    // because equals is called on it.
                    if ((AppState.selectedComponentName).equals("ULTRASONIC SENSOR")) {
                        // An ultrasonic sensor gets a 0..400 range.
                        owner.sensorBar.setMax(400);
                    } else if (!(AppState.selectedComponentName).equals("BUTTON") && !(AppState.selectedComponentName).equals("TOUCH SENSOR") && !(AppState.selectedComponentName).equals("DUAL SWITCH") && !(AppState.selectedComponentName).equals("Tact 2C SWITCH")) {
                        // Any name other than the four switch-type names gets a 0..1024 range.
                        owner.sensorBar.setMax(1024);
                    } else {
                        // The four switch-type names get a two-position range, 0 or 1.
                        owner.sensorBar.setMax(1);
                    }
                    // The seek listener id is mode - 2 for modes 3 to 21, so mode 3 gives 1 and
                    // mode 21 gives 19. The listener receives this task.
                    owner.sensorBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 1));
                }
            }
            // Same decode as mode 3 with click id 24 and seek id 2. There is no ultrasonic test
            // here, so an ultrasonic sensor gets 1024 in this mode.
            case 4 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.sensorLabel.setOnClickListener(new ActionClickListener(this, 24));
                if (owner.sensorBar.getVisibility() == 0) {
                    // Each equals call runs on selectedComponentName, so it must be non-null
                    // whenever the bar is visible.
                    if (!(AppState.selectedComponentName).equals("BUTTON") && !(AppState.selectedComponentName).equals("TOUCH SENSOR") && !(AppState.selectedComponentName).equals("DUAL SWITCH") && !(AppState.selectedComponentName).equals("Tact 2C SWITCH")) {
                        owner.sensorBar.setMax(1024);
                    } else {
                        owner.sensorBar.setMax(1);
                    }
                    owner.sensorBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 2));
                }
            }
            // Same as mode 4, with click id 25 and seek id 3.
            case 5 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.sensorLabel.setOnClickListener(new ActionClickListener(this, 25));
                if (owner.sensorBar.getVisibility() == 0) {
                    if (!(AppState.selectedComponentName).equals("BUTTON") && !(AppState.selectedComponentName).equals("TOUCH SENSOR") && !(AppState.selectedComponentName).equals("DUAL SWITCH") && !(AppState.selectedComponentName).equals("Tact 2C SWITCH")) {
                        owner.sensorBar.setMax(1024);
                    } else {
                        owner.sensorBar.setMax(1);
                    }
                    owner.sensorBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 3));
                }
            }
            // Same as mode 4, with click id 26 and seek id 4.
            case 6 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.sensorLabel.setOnClickListener(new ActionClickListener(this, 26));
                if (owner.sensorBar.getVisibility() == 0) {
                    if (!(AppState.selectedComponentName).equals("BUTTON") && !(AppState.selectedComponentName).equals("TOUCH SENSOR") && !(AppState.selectedComponentName).equals("DUAL SWITCH") && !(AppState.selectedComponentName).equals("Tact 2C SWITCH")) {
                        owner.sensorBar.setMax(1024);
                    } else {
                        owner.sensorBar.setMax(1);
                    }
                    owner.sensorBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 4));
                }
            }
            // Same as mode 3, including the 400 range for an ultrasonic sensor, with click id 27
            // and seek id 5.
            case 7 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.sensorLabel.setOnClickListener(new ActionClickListener(this, 27));
                if (owner.sensorBar.getVisibility() == 0) {
                    if ((AppState.selectedComponentName).equals("ULTRASONIC SENSOR")) {
                        owner.sensorBar.setMax(400);
                    } else if (!(AppState.selectedComponentName).equals("BUTTON") && !(AppState.selectedComponentName).equals("TOUCH SENSOR") && !(AppState.selectedComponentName).equals("DUAL SWITCH") && !(AppState.selectedComponentName).equals("Tact 2C SWITCH")) {
                        owner.sensorBar.setMax(1024);
                    } else {
                        owner.sensorBar.setMax(1);
                    }
                    owner.sensorBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 5));
                }
            }
            // Same as mode 4, with click id 28 and seek id 6.
            case 8 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.sensorLabel.setOnClickListener(new ActionClickListener(this, 28));
                if (owner.sensorBar.getVisibility() == 0) {
                    if (!(AppState.selectedComponentName).equals("BUTTON") && !(AppState.selectedComponentName).equals("TOUCH SENSOR") && !(AppState.selectedComponentName).equals("DUAL SWITCH") && !(AppState.selectedComponentName).equals("Tact 2C SWITCH")) {
                        owner.sensorBar.setMax(1024);
                    } else {
                        owner.sensorBar.setMax(1);
                    }
                    owner.sensorBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 6));
                }
            }
            // Click id 29 and seek id 7. The name test here lists only three switch names, so
            // "Tact 2C SWITCH" lands in the 1024 range in this mode and in mode 10.
            case 9 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.sensorLabel.setOnClickListener(new ActionClickListener(this, 29));
                if (owner.sensorBar.getVisibility() == 0) {
                    if (!(AppState.selectedComponentName).equals("BUTTON") && !(AppState.selectedComponentName).equals("TOUCH SENSOR") && !(AppState.selectedComponentName).equals("DUAL SWITCH")) {
                        owner.sensorBar.setMax(1024);
                    } else {
                        owner.sensorBar.setMax(1);
                    }
                    owner.sensorBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 7));
                }
            }
            // Same name test as mode 9, with seek id 8, but the label now gets a
            // PopupClickListener instead of an ActionClickListener.
            case 10 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                // From mode 10 to mode 21 the label gets a PopupClickListener with id mode - 10, so
                // the ids run from 0 to 11.
                owner.sensorLabel.setOnClickListener(new PopupClickListener(this, 0));
                if (owner.sensorBar.getVisibility() == 0) {
                    if (!(AppState.selectedComponentName).equals("BUTTON") && !(AppState.selectedComponentName).equals("TOUCH SENSOR") && !(AppState.selectedComponentName).equals("DUAL SWITCH")) {
                        owner.sensorBar.setMax(1024);
                    } else {
                        owner.sensorBar.setMax(1);
                    }
                    owner.sensorBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 8));
                }
            }
            // Modes 11 to 13 target the three touch-pad label and bar pairs (0, 1, 2). Their range
            // is always 1024, whatever the selected component name is.
            case 11 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.touchPad0Label.setOnClickListener(new PopupClickListener(this, 1));
                if (owner.touchPad0Bar.getVisibility() == 0) {
                    owner.touchPad0Bar.setMax(1024);
                    owner.touchPad0Bar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 9));
                }
            }
            case 12 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.touchPad1Label.setOnClickListener(new PopupClickListener(this, 2));
                if (owner.touchPad1Bar.getVisibility() == 0) {
                    owner.touchPad1Bar.setMax(1024);
                    owner.touchPad1Bar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 10));
                }
            }
            // Third touch pad, popup id 3 and seek id 11.
            case 13 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.touchPad2Label.setOnClickListener(new PopupClickListener(this, 3));
                if (owner.touchPad2Bar.getVisibility() == 0) {
                    owner.touchPad2Bar.setMax(1024);
                    owner.touchPad2Bar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 11));
                }
            }
            // Microphone bar, range 0..2000, popup id 4 and seek id 12.
            case 14 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.microphoneLabel.setOnClickListener(new PopupClickListener(this, 4));
                if (owner.microphoneBar.getVisibility() == View.VISIBLE) {
                    owner.microphoneBar.setMax(2000);
                    owner.microphoneBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 12));
                }
            }
            // Temperature bar, range 0..1024, popup id 5 and seek id 13.
            case 15 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.temperatureLabel.setOnClickListener(new PopupClickListener(this, 5));
                if (owner.temperatureBar.getVisibility() == View.VISIBLE) {
                    owner.temperatureBar.setMax(1024);
                    owner.temperatureBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 13));
                }
            }
            // Modes 16 to 18 cover the red, blue and green colour bars. They only attach a
            // listener and never call setMax, so each bar keeps whatever maximum it already has.
            case 16 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.colorRedLabel.setOnClickListener(new PopupClickListener(this, 6));
                if (owner.colorRedBar.getVisibility() == View.VISIBLE) {
                    owner.colorRedBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 14));
                }
            }
            case 17 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.colorBlueLabel.setOnClickListener(new PopupClickListener(this, 7));
                if (owner.colorBlueBar.getVisibility() == View.VISIBLE) {
                    owner.colorBlueBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 15));
                }
            }
            case 18 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.colorGreenLabel.setOnClickListener(new PopupClickListener(this, 8));
                if (owner.colorGreenBar.getVisibility() == View.VISIBLE) {
                    owner.colorGreenBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 16));
                }
            }
            // Light bar, range 0..255, popup id 9 and seek id 17.
            case 19 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.lightLabel.setOnClickListener(new PopupClickListener(this, 9));
                if (owner.lightBar.getVisibility() == View.VISIBLE) {
                    owner.lightBar.setMax(255);
                    owner.lightBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 17));
                }
            }
            // Distance bar, range 0..255, popup id 10 and seek id 18.
            case 20 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.distanceLabel.setOnClickListener(new PopupClickListener(this, 10));
                if (owner.distanceBar.getVisibility() == View.VISIBLE) {
                    owner.distanceBar.setMax(255);
                    owner.distanceBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 18));
                }
            }
            // Gesture bar, range 0..4 (five positions). Its label field is gestureText.
            case 21 -> {
                int lowRaw = ((Integer) owner.programData.get((position + 5))).intValue();
                int lowByte = lowRaw & 255;
                int highRaw = ((Integer) owner.programData.get((position + 4))).intValue();
                int highByte = highRaw & 255;
                owner.sensorCount = (highByte << 8) + lowByte;
                owner.gestureText.setOnClickListener(new PopupClickListener(this, 11));
                if (owner.gestureBar.getVisibility() == View.VISIBLE) {
                    owner.gestureBar.setMax(4);
                    owner.gestureBar.setOnSeekBarChangeListener(new PlayModeSeekListener(this, 19));
                }
            }
            // Port A1. A component matches by an exact id such as "LED_A1" or "SERVO MOTOR
            // 360_A1", or by the D_2.y call with the "LED 2C_" builder and PortType.A1.
            case 22 -> {
                if (AppState.placedComponents.size() > 0) {
                    for (int i = 0; i < AppState.placedComponents.size(); i++) {
                        Connection obj = ComponentBuilder.toAssignment(
                                ((ComponentDrawable) AppState.placedComponents.get(i)).link);
                        if (obj.getConnectionId().equals(
                                "LED_A1") || obj.getConnectionId().equals(
                                "LASER_A1") || obj.getConnectionId().equals(
                                "SERVO MOTOR_A1") || obj.getConnectionId().equals(
                                "SERVO MOTOR 360_A1") || D_2.y(new StringBuilder(
                                "LED 2C_"), PortType.A1, obj.getConnectionId())) {
                            boolean servo360AboveHundred = obj.getConnectionId().equals("SERVO MOTOR 360_A1") && owner.programData.size() > 0 && (((Integer) owner.programData.get((position + 2))).intValue() & 255) > 100;
                            // Only a plain servo stores a value. The byte at position + 2 is
                            // masked to 0..255 and passed through roundUpToTen. The size check
                            // only rules out an empty list; index position + 2 must still exist.
                            if (obj.getConnectionId().equals("SERVO MOTOR_A1") && owner.programData.size() > 0) {
                                AppState.servoA1Value = SimulationFragment.roundUpToTen(owner, (((Integer) owner.programData.get((position + 2))).intValue() & 255));
                            }
                            // On is set true and Off false together, so after this branch the two
                            // A1 flags are opposite.
                            AppState.portA1On = true;
                            AppState.portA1Off = false;
                            // The redraw comes after the flags change, so the next draw shows the
                            // port as on.
                            SimulationFragment.quavovexView.invalidate();
                            return;
                        }
                    }
                }
            }
            // Port B1, with the same matching as A1 (exact ids plus the "LED 2C_" test with
            // PortType.B1). It writes servoB1Value and the B1 flags.
            case 23 -> {
                if (AppState.placedComponents.size() > 0) {
                    for (int i = 0; i < AppState.placedComponents.size(); i++) {
                        Connection obj = ComponentBuilder.toAssignment(
                                ((ComponentDrawable) AppState.placedComponents.get(i)).link);
                        if (obj.getConnectionId().equals(
                                "LED_B1") || obj.getConnectionId().equals(
                                "LASER_B1") || obj.getConnectionId().equals(
                                "SERVO MOTOR_B1") || obj.getConnectionId().equals(
                                "SERVO MOTOR 360_B1") || D_2.y(new StringBuilder(
                                "LED 2C_"), PortType.B1, obj.getConnectionId())) {
                            boolean servo360AboveHundred = obj.getConnectionId().equals("SERVO MOTOR 360_B1") && owner.programData.size() > 0 && (((Integer) owner.programData.get((position + 2))).intValue() & 255) > 100;
                            if (obj.getConnectionId().equals("SERVO MOTOR_B1") && owner.programData.size() > 0) {
                                AppState.servoB1Value = SimulationFragment.roundUpToTen(owner, (((Integer) owner.programData.get((position + 2))).intValue() & 255));
                            }
                            AppState.portB1On = true;
                            AppState.portB1Off = false;
                            SimulationFragment.quavovexView.invalidate();
                            return;
                        }
                    }
                }
            }
            // Port C1 matches exact ids only: there is no "LED 2C_" test, so that component never
            // turns on C1 here. It writes servoC1Value and the C1 flags.
            case 24 -> {
                if (AppState.placedComponents.size() > 0) {
                    for (int i = 0; i < AppState.placedComponents.size(); i++) {
                        Connection obj = ComponentBuilder.toAssignment(
                                ((ComponentDrawable) AppState.placedComponents.get(i)).link);
                        if (obj.getConnectionId().equals(
                                "LED_C1") || obj.getConnectionId().equals(
                                "LASER_C1") || obj.getConnectionId().equals(
                                "SERVO MOTOR_C1") || obj.getConnectionId().equals(
                                "SERVO MOTOR 360_C1")) {
                            boolean servo360AboveHundred = obj.getConnectionId().equals("SERVO MOTOR 360_C1") && owner.programData.size() > 0 && (((Integer) owner.programData.get((position + 2))).intValue() & 255) > 100;
                            if (obj.getConnectionId().equals("SERVO MOTOR_C1") && owner.programData.size() > 0) {
                                AppState.servoC1Value = SimulationFragment.roundUpToTen(owner, (((Integer) owner.programData.get((position + 2))).intValue() & 255));
                            }
                            AppState.portC1On = true;
                            AppState.portC1Off = false;
                            SimulationFragment.quavovexView.invalidate();
                            return;
                        }
                    }
                }
            }
            // Mode 25 turns on port D1 and mode 26 turns on port PS_E1. Both helpers follow the
            // same scan, set and redraw pattern as modes 22 to 24.
            case 25 -> applyD1Connection();
            case 26 -> applyConnectionSelection();
            // Catches every mode that is not 0 to 26 and turns on port PS_F1. The match uses the
            // D_2 calls with five component prefixes, and the flags written are portPsF1On and
            // portPsF1Off.
            default -> {
                if (AppState.placedComponents.size() > 0) {
                    for (int i = 0; i < AppState.placedComponents.size(); i++) {
                        Connection obj = ComponentBuilder.toAssignment(
                                ((ComponentDrawable) AppState.placedComponents.get(i)).link);
                        if (D_2.y(new StringBuilder(
                                "LED_"), PortType.PS_F1, obj.getConnectionId()) || D_2.x(
                                "LASER_", PortType.PS_F1, obj.getConnectionId()) || D_2.x(
                                "LED 2C_", PortType.PS_F1, obj.getConnectionId()) || D_2.x(
                                "SERVO MOTOR_", PortType.PS_F1, obj.getConnectionId()) || D_2.x(
                                "SERVO MOTOR 360_", PortType.PS_F1, obj.getConnectionId())) {
                            boolean servo360AboveHundred = obj.getConnectionId().equals("SERVO MOTOR 360") && owner.programData.size() > 0 && (((Integer) owner.programData.get((position + 2))).intValue() & 255) > 100;
                            // A servo matched on PS_F1 stores its rounded byte at position + 2
                            // into servoC1Value.
                            if (D_2.x("SERVO MOTOR_", PortType.PS_F1, obj.getConnectionId()) && owner.programData.size() > 0) {
                                AppState.servoC1Value = SimulationFragment.roundUpToTen(owner, (((Integer) owner.programData.get((position + 2))).intValue() & 255));
                            }
                            AppState.portPsF1On = true;
                            AppState.portPsF1Off = false;
                            SimulationFragment.quavovexView.invalidate();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles mode 26 for port PS_E1. It matches the same five prefixes as the default branch,
     * puts a servo's rounded byte into servoC1Value, then sets the PS_E1 flags and redraws, all
     * for the first matching component only.
     */
    private void applyConnectionSelection() {
        if (AppState.placedComponents.size() > 0) {
            for (int i = 0; i < AppState.placedComponents.size(); i++) {
                Connection obj = ComponentBuilder.toAssignment(
                        ((ComponentDrawable) AppState.placedComponents.get(i)).link);
                if (D_2.y(new StringBuilder(
                        "LED_"), PortType.PS_E1, obj.getConnectionId()) || D_2.x(
                        "LASER_", PortType.PS_E1, obj.getConnectionId()) || D_2.x(
                        "LED 2C_", PortType.PS_E1, obj.getConnectionId()) || D_2.x(
                        "SERVO MOTOR_", PortType.PS_E1, obj.getConnectionId()) || D_2.x(
                        "SERVO MOTOR 360_", PortType.PS_E1, obj.getConnectionId())) {
                    boolean servo360AboveHundred = D_2.x("SERVO MOTOR 360", PortType.PS_E1, obj.getConnectionId()) && owner.programData.size() > 0 && (((Integer) owner.programData.get((position + 2))).intValue() & 255) > 100;
                    if (D_2.x("SERVO MOTOR", PortType.PS_E1, obj.getConnectionId()) && owner.programData.size() > 0) {
                        AppState.servoC1Value = SimulationFragment.roundUpToTen(owner, (((Integer) owner.programData.get((position + 2))).intValue() & 255));
                    }
                    // The PS_E1 flags are set in the same pair order as the other ports.
                    AppState.portPsE1On = true;
                    AppState.portPsE1Off = false;
                    SimulationFragment.quavovexView.invalidate();
                    return;
                }
            }
        }
    }

    /**
     * Handles mode 25 for port D1. It matches exact ids only, with no "LED 2C_" test, and a plain
     * servo's rounded byte goes to servoD1Value.
     */
    private void applyD1Connection() {
        if (AppState.placedComponents.size() > 0) {
            for (int i = 0; i < AppState.placedComponents.size(); i++) {
                Connection obj = ComponentBuilder.toAssignment(
                        ((ComponentDrawable) AppState.placedComponents.get(i)).link);
                if (obj.getConnectionId().equals(
                        "LED_D1") || obj.getConnectionId().equals(
                        "LASER_D1") || obj.getConnectionId().equals(
                        "SERVO MOTOR_D1") || obj.getConnectionId().equals(
                        "SERVO MOTOR 360_D1")) {
                    boolean servo360AboveHundred = obj.getConnectionId().equals("SERVO MOTOR 360_D1") && owner.programData.size() > 0 && (((Integer) owner.programData.get((position + 2))).intValue() & 255) > 100;
                    if (obj.getConnectionId().equals("SERVO MOTOR_D1") && owner.programData.size() > 0) {
                        AppState.servoD1Value = SimulationFragment.roundUpToTen(owner, (((Integer) owner.programData.get((position + 2))).intValue() & 255));
                    }
                    // The D1 flags follow the same pattern: On true, Off false, then a redraw.
                    AppState.portD1On = true;
                    AppState.portD1Off = false;
                    SimulationFragment.quavovexView.invalidate();
                    return;
                }
            }
        }
    }

}
