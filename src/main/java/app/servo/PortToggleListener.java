/*
 * Handles switch changes in one of two ways, chosen by mode. Modes 0 to 15 each stand for one
 * named port from A1 to M4. For these, the owner is a FlashSwitchHelper and the value is the
 * portConfig row. A change records ANALOG or DIGITAL in the matching AppState mode field, sets the
 * paired BUTTON entries in AppState.buttonStates and calls
 * FlashSwitchHelper.setAdditionalComponentsValue. Any other mode handles an analog input port
 * toggle. There the owner is a PortSettingsFragment whose data source is an OutputBlock, and the
 * value is a port name. A change writes 1 or 0 for that port, keeps AppState.enabledPorts in step
 * and repaints the switch background.
 */
package app.servo;

import android.widget.CompoundButton;

import app.flash.FlashSwitchHelper;
import app.state.AppState;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;

/**
 * Switch-change listener for the analog/digital port switches and
 * for the analog input port toggles.
 */
public final class PortToggleListener implements CompoundButton.OnCheckedChangeListener {

    /** Selects the port handled; any other value is an analog input port toggle */
    public final int     mode;
    /** The switch helper, or the port settings fragment for a port toggle */
    public final Object  owner;
    /** The port slot, or the port name for a port toggle */
    public final Object  value;

    /**
     * General constructor, stored as given. onCheckedChanged casts owner and value without
     * checking them. Modes 0 to 15 need a FlashSwitchHelper and an Integer slot. Any other mode
     * needs a PortSettingsFragment and a String port name. A mismatch ends in a ClassCastException
     * when the switch changes.
     */
    public PortToggleListener(int mode, Object owner, Object value) {
        this.mode  = mode;
        this.owner = owner;
        this.value = value;
    }

    // ---------- port switch constructor: the slot equals the mode ----------
    public PortToggleListener(FlashSwitchHelper helper, int mode) {
        // The mode is stored unchanged, and only the slot is picked from it. Modes 0 and 2 to 15
        // are listed explicitly with their own number. Mode 1 has no case of its own and reaches
        // the default. For example, mode 7 stores slot 7, and mode 1 stores slot 1 through the
        // default.
        this.mode = mode;
        switch (mode) {
            case 0:
                this.owner = helper; this.value = 0;
                break;
            case 2:
                this.owner = helper; this.value = 2;
                break;
            case 3:
                this.owner = helper; this.value = 3;
                break;
            case 4:
                this.owner = helper; this.value = 4;
                break;
            case 5:
                this.owner = helper; this.value = 5;
                break;
            case 6:
                this.owner = helper; this.value = 6;
                break;
            case 7:
                this.owner = helper; this.value = 7;
                break;
            case 8:
                this.owner = helper; this.value = 8;
                break;
            case 9:
                this.owner = helper; this.value = 9;
                break;
            case 10:
                this.owner = helper; this.value = 10;
                break;
            case 11:
                this.owner = helper; this.value = 11;
                break;
            case 12:
                this.owner = helper; this.value = 12;
                break;
            case 13:
                this.owner = helper; this.value = 13;
                break;
            case 14:
                this.owner = helper; this.value = 14;
                break;
            case 15:
                this.owner = helper; this.value = 15;
                break;
            // Any mode outside 0 to 15 also lands here, so it gets slot 1 while keeping its own
            // mode value.
            default:
                this.owner = helper; this.value = 1;
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Copies the fields into locals. Each case casts them to the types its mode expects.
        Object o   = owner;
        Object v   = value;

        int   m = mode;

        // Cases 0 to 15 follow one pattern, explained at case 0. Only cases 6 and 7 add a guard on
        // the buttonStates updates.
        switch (m) {

            // ─── 0  A1 ───────────────────────────────
            case 0: {
                // For a port switch, the owner must be the helper and the value an Integer row
                // index. A null slot fails when it is unboxed as the array index.
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                Integer slot = (Integer) v;
                // Checked means analog. Column 2 of the row becomes 1 and a1Mode becomes ANALOG.
                // The two BUTTON A1 keys are written as a pair, so afterwards ANALOG is true and
                // DIGITAL is false.
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.a1Mode = "ANALOG";
                    AppState.buttonStates.put("BUTTON A1 ANALOG", true);
                    AppState.buttonStates.put("BUTTON A1 DIGITAL", false);
                    // On the checked side, the extra-components call runs only while
                    // helper.enabled is false. With it true, checking the switch updates
                    // portConfig and AppState without that call.
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("A1_digital");
                    }
                } else {
                    // Unchecked means digital. Column 2 becomes 0, a1Mode becomes DIGITAL, and the
                    // BUTTON A1 pair is flipped the other way.
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.a1Mode = "DIGITAL";
                    AppState.buttonStates.put("BUTTON A1 DIGITAL", true);
                    AppState.buttonStates.put("BUTTON A1 ANALOG", false);
                    // Unlike the checked side, this call runs every time the switch turns off,
                    // whatever helper.enabled holds.
                    FlashSwitchHelper.setAdditionalComponentsValue("A1_analog");
                }
                break;
            }

            // ─── 1  A2 ───────────────────────────────
            case 1: {
                // Mode 1 reaches this case both from the general constructor and from the helper
                // constructor's default. With the helper constructor the slot is 1, so checking
                // writes portConfig[1][2] = 1.
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    // Same steps as case 0, applied to a2Mode and the BUTTON A2 keys.
                    AppState.a2Mode = "ANALOG";
                    AppState.buttonStates.put("BUTTON A2 ANALOG", true);
                    AppState.buttonStates.put("BUTTON A2 DIGITAL", false);
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("A2_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.a2Mode = "DIGITAL";
                    AppState.buttonStates.put("BUTTON A2 DIGITAL", true);
                    AppState.buttonStates.put("BUTTON A2 ANALOG", false);
                    // Passes A2_analog on every uncheck. A2_digital is passed on a check only
                    // while helper.enabled is false.
                    FlashSwitchHelper.setAdditionalComponentsValue("A2_analog");
                }
                break;
            }

            // ─── 2  B1 ───────────────────────────────
            case 2: {
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                // Built with the helper constructor and mode 2, the slot is 2. Checking therefore
                // writes portConfig[2][2] = 1 and unchecking writes 0 there.
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.b1Mode = "ANALOG";
                    AppState.buttonStates.put("BUTTON B1 ANALOG", true);
                    AppState.buttonStates.put("BUTTON B1 DIGITAL", false);
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("B1_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.b1Mode = "DIGITAL";
                    AppState.buttonStates.put("BUTTON B1 DIGITAL", true);
                    AppState.buttonStates.put("BUTTON B1 ANALOG", false);
                    // As in case 0, the unchecked side calls the helper without looking at
                    // helper.enabled.
                    FlashSwitchHelper.setAdditionalComponentsValue("B1_analog");
                }
                break;
            }

            // ─── 3  B2 ───────────────────────────────
            case 3: {
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                // With the helper constructor the slot is 3, so row 3 of portConfig is the one
                // changed.
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.b2Mode = "ANALOG";
                    AppState.buttonStates.put("BUTTON B2 ANALOG", true);
                    AppState.buttonStates.put("BUTTON B2 DIGITAL", false);
                    // The digital-name call is skipped whenever helper.enabled is true.
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("B2_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.b2Mode = "DIGITAL";
                    AppState.buttonStates.put("BUTTON B2 DIGITAL", true);
                    AppState.buttonStates.put("BUTTON B2 ANALOG", false);
                    FlashSwitchHelper.setAdditionalComponentsValue("B2_analog");
                }
                break;
            }

            // ─── 4  C1 ───────────────────────────────
            case 4: {
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                // With the helper constructor and mode 4, the slot is 4 and row 4 of portConfig
                // holds the C1 state.
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.c1Mode = "ANALOG";
                    AppState.buttonStates.put("BUTTON C1 ANALOG", true);
                    AppState.buttonStates.put("BUTTON C1 DIGITAL", false);
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("C1_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.c1Mode = "DIGITAL";
                    AppState.buttonStates.put("BUTTON C1 DIGITAL", true);
                    AppState.buttonStates.put("BUTTON C1 ANALOG", false);
                    FlashSwitchHelper.setAdditionalComponentsValue("C1_analog");
                }
                break;
            }

            // ─── 5  C2 ───────────────────────────────
            case 5: {
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                // With the helper constructor the slot is 5, so row 5 of portConfig is the one
                // changed.
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.c2Mode = "ANALOG";
                    AppState.buttonStates.put("BUTTON C2 ANALOG", true);
                    AppState.buttonStates.put("BUTTON C2 DIGITAL", false);
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("C2_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.c2Mode = "DIGITAL";
                    AppState.buttonStates.put("BUTTON C2 DIGITAL", true);
                    AppState.buttonStates.put("BUTTON C2 ANALOG", false);
                    FlashSwitchHelper.setAdditionalComponentsValue("C2_analog");
                }
                break;
            }

            // ─── 6  D1 ───────────────────────────────
            case 6: {
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                // With the helper constructor and mode 6, the slot is 6, so row 6 of portConfig
                // holds the D1 state.
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.d1Mode = "ANALOG";
                    // The BUTTON D1 pair is written only while AppState.switchFlags holds at least
                    // one false. When every flag is true, or the collection is empty, buttonStates
                    // keeps its earlier D1 entries. In both cases d1Mode, portConfig and the
                    // extra-components call still change.
                    if (AppState.switchFlags.contains(false)) {
                        AppState.buttonStates.put("BUTTON D1 ANALOG", true);
                        AppState.buttonStates.put("BUTTON D1 DIGITAL", false);
                    }
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("D1_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.d1Mode = "DIGITAL";
                    // The same guard applies on the digital side. So d1Mode can read DIGITAL while
                    // the map still holds the D1 entries from an earlier change.
                    if (AppState.switchFlags.contains(false)) {
                        AppState.buttonStates.put("BUTTON D1 DIGITAL", true);
                        AppState.buttonStates.put("BUTTON D1 ANALOG", false);
                    }
                    FlashSwitchHelper.setAdditionalComponentsValue("D1_analog");
                }
                break;
            }

            // ─── 7  D2 ───────────────────────────────
            case 7: {
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                // With the helper constructor the slot is 7, so row 7 of portConfig is the one
                // changed.
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.d2Mode = "ANALOG";
                    // D2 uses the same switchFlags guard as D1. Its BUTTON entries change only
                    // while some flag is false.
                    if (AppState.switchFlags.contains(false)) {
                        AppState.buttonStates.put("BUTTON D2 ANALOG", true);
                        AppState.buttonStates.put("BUTTON D2 DIGITAL", false);
                    }
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("D2_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.d2Mode = "DIGITAL";
                    // Unchecking D2 with every switch flag true still writes 0 to column 2 and
                    // sets d2Mode to DIGITAL, but leaves the BUTTON D2 entries as they were.
                    if (AppState.switchFlags.contains(false)) {
                        AppState.buttonStates.put("BUTTON D2 DIGITAL", true);
                        AppState.buttonStates.put("BUTTON D2 ANALOG", false);
                    }
                    FlashSwitchHelper.setAdditionalComponentsValue("D2_analog");
                }
                break;
            }

            // ─── 8  E1 ───────────────────────────────
            case 8: {
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                // With the helper constructor the slot is 8, so row 8 of portConfig is the one
                // changed.
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.e1Mode = "ANALOG";
                    AppState.buttonStates.put("BUTTON E1 ANALOG", true);
                    AppState.buttonStates.put("BUTTON E1 DIGITAL", false);
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("E1_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.e1Mode = "DIGITAL";
                    AppState.buttonStates.put("BUTTON E1 DIGITAL", true);
                    AppState.buttonStates.put("BUTTON E1 ANALOG", false);
                    FlashSwitchHelper.setAdditionalComponentsValue("E1_analog");
                }
                break;
            }

            // ─── 9  E2 ───────────────────────────────
            case 9: {
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                // With the helper constructor the slot is 9, so row 9 of portConfig is the one
                // changed.
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.e2Mode = "ANALOG";
                    AppState.buttonStates.put("BUTTON E2 ANALOG", true);
                    AppState.buttonStates.put("BUTTON E2 DIGITAL", false);
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("E2_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.e2Mode = "DIGITAL";
                    AppState.buttonStates.put("BUTTON E2 DIGITAL", true);
                    AppState.buttonStates.put("BUTTON E2 ANALOG", false);
                    FlashSwitchHelper.setAdditionalComponentsValue("E2_analog");
                }
                break;
            }

            // ─── 10  F1 ──────────────────────────────
            case 10: {
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                // With the helper constructor the slot is 10, so row 10 of portConfig is the one
                // changed.
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.f1Mode = "ANALOG";
                    AppState.buttonStates.put("BUTTON F1 ANALOG", true);
                    AppState.buttonStates.put("BUTTON F1 DIGITAL", false);
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("F1_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.f1Mode = "DIGITAL";
                    AppState.buttonStates.put("BUTTON F1 DIGITAL", true);
                    AppState.buttonStates.put("BUTTON F1 ANALOG", false);
                    FlashSwitchHelper.setAdditionalComponentsValue("F1_analog");
                }
                break;
            }

            // ─── 11  F2 ──────────────────────────────
            case 11: {
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                // With the helper constructor the slot is 11, so row 11 of portConfig is the one
                // changed.
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.f2Mode = "ANALOG";
                    AppState.buttonStates.put("BUTTON F2 ANALOG", true);
                    AppState.buttonStates.put("BUTTON F2 DIGITAL", false);
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("F2_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.f2Mode = "DIGITAL";
                    AppState.buttonStates.put("BUTTON F2 DIGITAL", true);
                    AppState.buttonStates.put("BUTTON F2 ANALOG", false);
                    FlashSwitchHelper.setAdditionalComponentsValue("F2_analog");
                }
                break;
            }

            // ─── 12  M1 ──────────────────────────────
            case 12: {
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                // With the helper constructor the slot is 12, so row 12 of portConfig is the one
                // changed.
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.m1Mode = "ANALOG";
                    AppState.buttonStates.put("BUTTON M1 ANALOG", true);
                    AppState.buttonStates.put("BUTTON M1 DIGITAL", false);
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("M1_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.m1Mode = "DIGITAL";
                    AppState.buttonStates.put("BUTTON M1 DIGITAL", true);
                    AppState.buttonStates.put("BUTTON M1 ANALOG", false);
                    FlashSwitchHelper.setAdditionalComponentsValue("M1_analog");
                }
                break;
            }

            // ─── 13  M2 ──────────────────────────────
            case 13: {
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                // With the helper constructor the slot is 13, so row 13 of portConfig is the one
                // changed.
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.m2Mode = "ANALOG";
                    AppState.buttonStates.put("BUTTON M2 ANALOG", true);
                    AppState.buttonStates.put("BUTTON M2 DIGITAL", false);
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("M2_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.m2Mode = "DIGITAL";
                    AppState.buttonStates.put("BUTTON M2 DIGITAL", true);
                    AppState.buttonStates.put("BUTTON M2 ANALOG", false);
                    FlashSwitchHelper.setAdditionalComponentsValue("M2_analog");
                }
                break;
            }

            // ─── 14  M3 ──────────────────────────────
            case 14: {
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                // With the helper constructor the slot is 14, so row 14 of portConfig is the one
                // changed.
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.m3Mode = "ANALOG";
                    AppState.buttonStates.put("BUTTON M3 ANALOG", true);
                    AppState.buttonStates.put("BUTTON M3 DIGITAL", false);
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("M3_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.m3Mode = "DIGITAL";
                    AppState.buttonStates.put("BUTTON M3 DIGITAL", true);
                    AppState.buttonStates.put("BUTTON M3 ANALOG", false);
                    FlashSwitchHelper.setAdditionalComponentsValue("M3_analog");
                }
                break;
            }

            // ─── 15  M4 ──────────────────────────────
            case 15: {
                FlashSwitchHelper helper = (FlashSwitchHelper) o;
                // With the helper constructor and mode 15, the slot is 15. portConfig therefore
                // needs at least 16 rows for every port switch to work.
                Integer slot = (Integer) v;
                if (isChecked) {
                    BaseActivity.portConfig[slot][2] = 1;
                    AppState.m4Mode = "ANALOG";
                    AppState.buttonStates.put("BUTTON M4 ANALOG", true);
                    AppState.buttonStates.put("BUTTON M4 DIGITAL", false);
                    if (!helper.enabled) {
                        FlashSwitchHelper.setAdditionalComponentsValue("M4_digital");
                    }
                } else {
                    BaseActivity.portConfig[slot][2] = 0;
                    AppState.m4Mode = "DIGITAL";
                    AppState.buttonStates.put("BUTTON M4 DIGITAL", true);
                    AppState.buttonStates.put("BUTTON M4 ANALOG", false);
                    FlashSwitchHelper.setAdditionalComponentsValue("M4_analog");
                }
                break;
            }


            // ─── default  analog input port toggle ───────────
            default: {
                // Port toggle branch. The fragment's dataSource is cast to OutputBlock, so the
                // fragment must hold one before the switch is used.
                PortSettingsFragment f = (PortSettingsFragment) o;
                OutputBlock out = (OutputBlock) f.dataSource;
                String portName = (String) v;
                // The port name is turned into the single index used both for the OutputBlock
                // write and for enabledPorts.
                int port = PortSettingsFragment.portNameToIndex(portName);

                if (isChecked) {
                    out.setPortValue(1, port);
                    // The contains check keeps each port in enabledPorts at most once. So one
                    // remove on uncheck is enough, and checking a port already listed leaves the
                    // collection as it is.
                    if (!AppState.enabledPorts.contains(port)) {
                        AppState.enabledPorts.add(Integer.valueOf(port));
                    }
                } else {
                    // Writes 0 for the port. Removing a port that is not listed leaves
                    // enabledPorts unchanged.
                    out.setPortValue(0, port);
                    // remove the value, not the element at that index
                    AppState.enabledPorts.remove(Integer.valueOf(port));
                }

                // Starts from the plain background. Only a checked port named A1 to D2 switches to
                // circle2_on. For example, "B2" checked gives circle2_on, while "B2" unchecked or
                // "E1" in either state gives circle2.
                int bg = R.drawable.circle2;
                switch (portName) {
                    case "A1":
                    case "A2":
                    case "B1":
                    case "B2":
                    case "C1":
                    case "C2":
                    case "D1":
                    case "D2":
                        if (isChecked) {
                            bg = R.drawable.circle2_on;
                        }
                        break;
                    default: {
                        // do nothing
                    }
                }
                // The background is set on every change, so unchecking an A to D port puts circle2
                // back.
                buttonView.setBackgroundResource(bg);
                break;
            }
        }
    }
}
