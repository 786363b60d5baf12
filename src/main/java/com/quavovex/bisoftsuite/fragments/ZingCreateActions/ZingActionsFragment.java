/*
 * Sets up a screen where the user picks which motors a robot action uses, and keeps that choice in
 * the static fields of AppState that the other methods here read and write. D inflates the layout
 * and finds the toggles and the robot picture. It then shows or hides parts by board type and
 * firmware version, swaps the picture's layers to their unselected images, attaches listeners, and
 * restores toggle states from the FlowProject it reads as assembly data.
 * applyAdditionalConnections turns the name-to-flag map of extra connections into per-motor
 * enabled flags, and for each false flag it clears the matching port on every output action.
 * checkSavedActions reads five slot flags from a byte array. M registers the Bluetooth receiver
 * and P unregisters that same instance.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import app.assembly.FlowProject;
import app.model.BoardType;
import broadcast.LocalBroadcast;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.ComponentBuilder;
import com.quavovex.bisoftsuite.data.FlowUtils;
import app.bluetooth.receiver.BluetoothEventReceiver;
import core.AppContext;
import app.state.AppState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the views found in D as fields so that the listeners built with this fragment,
 * setLayerDrawables and M can reach them after D has returned.
 */
public class ZingActionsFragment extends androidx.fragment.app.m_2 {
    /**
     * Raw list handed to the ComponentBuilder constructor at the end of
     * applyAdditionalConnections; it starts empty and no method in this class adds to it.
     */
    public final ArrayList connections = new ArrayList();
    /**
     * One receiver instance is kept for the fragment's lifetime, so that P unregisters exactly the
     * object M registered.
     */
    public final BluetoothEventReceiver receiver = new BluetoothEventReceiver(this, 17);
    /**
     * Assigned only near the end of D from q(), so it stays null while D restores the toggle
     * states above that point.
     */
    public ZingActivity activity;
    public Button nextButton;
    public ToggleButton actionToggle;
    public View rootView;
    public ImageView backImage;
    public LinearLayout statusLayout;
    public ImageView robotImage;
    /**
     * Read in D from E under the key assemblydata; when it is null, D loads nothing from it and
     * the AppState action data stays as it was.
     */
    public FlowProject assemblyData;
    /**
     * Nineteen motor toggles; motorHeadToggle is bound to the view whose id is toggle_motor19, and
     * D may hide motor17Toggle, motor18Toggle or motorHeadToggle depending on board type and
     * firmware version.
     */
    public ToggleButton motor1Toggle, motor2Toggle, motor3Toggle, motor4Toggle, motor5Toggle,
            motor6Toggle, motor7Toggle, motor8Toggle, motor9Toggle, motor10Toggle,
            motor11Toggle, motor12Toggle, motor13Toggle, motor14Toggle, motor15Toggle,
            motor16Toggle, motorHeadToggle, motor17Toggle, motor18Toggle;
    public ImageView infoImage;

    /**
     * Walks AppState.additionalConnections once and copies the flag of each recognised key into
     * the matching AppState enabled field. A false flag also clears one port on every action in
     * AppState.actionComponentMap: ZING TIME clears port 0, MOTOR n clears port n, MOTOR HEAD
     * clears port 17 and MOTOR HEAD SPEED clears port 18. For example, with {MOTOR 3=false} and
     * two actions whose getPort(3) return 5 and -1, motor3Enabled becomes false and removePort(3)
     * is called on the first action only.
     */
    public static void applyAdditionalConnections(ZingActionsFragment fragment) {
        // A null map skips the whole loop, but control still reaches the ComponentBuilder call at
        // the end.
        if (AppState.additionalConnections != null) {
            // An empty map changes no flag and only writes a zero count to the log.
            if (AppState.additionalConnections.size() > 0) {
                FlowUtils.logMapSize(
                        AppState.additionalConnections, new StringBuilder(), " ", "additional_connections");
                // The unchecked cast needs every key to be a String and every value a Boolean. A
                // null value throws NullPointerException when the if tests below unbox it.
                for (Map.Entry<String, Boolean> entry : (Set<Map.Entry<String, Boolean>>) AppState.additionalConnections.entrySet()) {
                    // A switch on a String compares with equals, so a key must match a case
                    // exactly, with the same capitals and single spaces, or it falls through to
                    // default.
                    switch (entry.getKey()) {
                        case "ZING TIME":
                            // A true value only sets the flag; it never puts back a port that an
                            // earlier false value removed.
                            if (entry.getValue()) {
                                AppState.zingTimeEnabled = true;
                            } else {
                                AppState.zingTimeEnabled = false;
                                // With no action map there are no ports to clear, so a false value
                                // changes only the flag.
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        // Each value is cast to OutputAction, so every entry in
                                        // the map must be one; any other BaseComponent subtype
                                        // throws ClassCastException here.
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            // -1 marks an unset port, so removePort is called only
                                            // on actions that have this port set. Every case below
                                            // repeats this test with its own port index.
                                            if (action.getPort(0) != -1) {
                                                action.removePort(0);
                                            }
                                        }
                                    } else {
                                        // Logs a zero count under the tag act when the action map
                                        // exists but is empty; the same log appears in every case.
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        // MOTOR 1 to MOTOR 18 follow the ZING TIME pattern, and each clears the
                        // port whose index equals its motor number.
                        case "MOTOR 1":
                            if (entry.getValue()) {
                                AppState.motor1Enabled = true;
                            } else {
                                AppState.motor1Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(1) != -1) {
                                                action.removePort(1);
                                            }
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 2":
                            if (entry.getValue()) {
                                AppState.motor2Enabled = true;
                            } else {
                                AppState.motor2Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(2) != -1) action.removePort(2);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 3":
                            if (entry.getValue()) {
                                AppState.motor3Enabled = true;
                            } else {
                                AppState.motor3Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(3) != -1) {
                                                action.removePort(3);
                                            }
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 4":
                            if (entry.getValue()) {
                                AppState.motor4Enabled = true;
                            } else {
                                AppState.motor4Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(4) != -1) action.removePort(4);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 5":
                            if (entry.getValue()) {
                                AppState.motor5Enabled = true;
                            } else {
                                AppState.motor5Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(5) != -1) action.removePort(5);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 6":
                            if (entry.getValue()) {
                                AppState.motor6Enabled = true;
                            } else {
                                AppState.motor6Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(6) != -1) action.removePort(6);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 7":
                            if (entry.getValue()) {
                                AppState.motor7Enabled = true;
                            } else {
                                AppState.motor7Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(7) != -1) action.removePort(7);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 8":
                            if (entry.getValue()) {
                                AppState.motor8Enabled = true;
                            } else {
                                AppState.motor8Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(8) != -1) action.removePort(8);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 9":
                            if (entry.getValue()) {
                                AppState.motor9Enabled = true;
                            } else {
                                AppState.motor9Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(9) != -1) action.removePort(9);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 10":
                            if (entry.getValue()) {
                                AppState.motor10Enabled = true;
                            } else {
                                AppState.motor10Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(10) != -1) action.removePort(10);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 11":
                            if (entry.getValue()) {
                                AppState.motor11Enabled = true;
                            } else {
                                AppState.motor11Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(11) != -1) action.removePort(11);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 12":
                            if (entry.getValue()) {
                                AppState.motor12Enabled = true;
                            } else {
                                AppState.motor12Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(12) != -1) action.removePort(12);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 13":
                            if (entry.getValue()) {
                                AppState.motor13Enabled = true;
                            } else {
                                AppState.motor13Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(13) != -1) action.removePort(13);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 14":
                            if (entry.getValue()) {
                                AppState.motor14Enabled = true;
                            } else {
                                AppState.motor14Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(14) != -1) action.removePort(14);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 15":
                            if (entry.getValue()) {
                                AppState.motor15Enabled = true;
                            } else {
                                AppState.motor15Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(15) != -1) action.removePort(15);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 16":
                            if (entry.getValue()) {
                                AppState.motor16Enabled = true;
                            } else {
                                AppState.motor16Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(16) != -1) action.removePort(16);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 17":
                            if (entry.getValue()) {
                                AppState.motor17Enabled = true;
                            } else {
                                AppState.motor17Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(17) != -1) action.removePort(17);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        case "MOTOR 18":
                            if (entry.getValue()) {
                                AppState.motor18Enabled = true;
                            } else {
                                AppState.motor18Enabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(18) != -1) action.removePort(18);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        // MOTOR HEAD clears port 17, the same index MOTOR 17 uses, so a false
                        // value for either key removes that port from every action that has it.
                        case "MOTOR HEAD":
                            if (entry.getValue()) {
                                AppState.motorHeadEnabled = true;
                            } else {
                                AppState.motorHeadEnabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(17) != -1) action.removePort(17);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        // MOTOR HEAD SPEED works the same way and shares port 18 with MOTOR 18.
                        case "MOTOR HEAD SPEED":
                            if (entry.getValue()) {
                                AppState.motorHeadSpeedEnabled = true;
                            } else {
                                AppState.motorHeadSpeedEnabled = false;
                                if (AppState.actionComponentMap != null) {
                                    if (AppState.actionComponentMap.size() > 0) {
                                        FlowUtils.logMapSize(
                                                AppState.actionComponentMap, new StringBuilder(), " ", "action_map");
                                        for (BaseComponent component : (Collection<BaseComponent>) AppState.actionComponentMap.values()) {
                                            OutputAction action = (OutputAction) component;
                                            if (action.getPort(18) != -1) action.removePort(18);
                                        }
                                    } else {
                                        Log.d("act", "0");
                                    }
                                }
                            }
                            break;

                        // A key not listed above only prints a message; its flag is not stored in
                        // any AppState field.
                        default:
                            System.out.println("No Additional Component");
                    }
                }
            } else {
                // An empty map logs a zero count under additional_conns and goes on to the
                // constructor call below.
                Log.d("additional_conns", "0");
            }
        }

        // Built on every call, whether the map was null, empty or filled, and given the fragment's
        // connections list; the new object is not kept in any field.
        new ComponentBuilder(fragment.connections);
    }

    /**
     * Reads one flag from each of the first five bytes: a byte equal to 0x54 records true for that
     * slot, and any other value records false. The array must be non-null and hold at least five
     * bytes, or indexing throws. For example, {0x54, 0, 0, 0x54, 1} records true, false, false,
     * true, false for slots 0 to 4.
     */
    public static void checkSavedActions(byte[] bytes) {
        // Only exact equality counts. Each block passes its byte index as the slot index, and a
        // true slot also writes a debug log tagged c1 to c5 for slots 0 to 4.
        if (bytes[0] == 0x54) {
            AppState.slotSavedStates.add(0, true);
            Log.d("c1", "check_for_saved_action: ");
        } else {
            AppState.slotSavedStates.add(0, false);
        }

        if (bytes[1] == 0x54) {
            AppState.slotSavedStates.add(1, true);
            Log.d("c2", "check_for_saved_action: ");
        } else {
            AppState.slotSavedStates.add(1, false);
        }

        if (bytes[2] == 0x54) {
            AppState.slotSavedStates.add(2, true);
            Log.d("c3", "check_for_saved_action: ");
        } else {
            AppState.slotSavedStates.add(2, false);
        }

        if (bytes[3] == 0x54) {
            AppState.slotSavedStates.add(3, true);
            Log.d("c4", "check_for_saved_action: ");
        } else {
            AppState.slotSavedStates.add(3, false);
        }

        if (bytes[4] == 0x54) {
            AppState.slotSavedStates.add(4, true);
            Log.d("c5", "check_for_saved_action: ");
        } else {
            AppState.slotSavedStates.add(4, false);
        }
    }

    /**
     * Inflates fragment_zing_actions and sets up the screen in this order: find views, seed the
     * action map, apply board and firmware visibility, set the robot picture and its layers,
     * attach toggle listeners, load assembly data and restore toggles, then attach click
     * listeners. It returns the inflated root view.
     */
    @Override
    public final View D(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With false as the last argument, the view is only inflated against viewGroup and is not
        // added to it here.
        rootView = layoutInflater.inflate(R.layout.fragment_zing_actions, viewGroup, false);

        // Every lookup goes through rootView, so it must come after the inflate call. An id that
        // is missing from the layout leaves its field null, and the first use of that field in D
        // throws.
        backImage = rootView.findViewById(R.id.back_img);
        nextButton = rootView.findViewById(R.id.next_button);
        infoImage = rootView.findViewById(R.id.info_image);
        actionToggle = rootView.findViewById(R.id.action_toggle);
        robotImage = rootView.findViewById(R.id.zing_image);

        motor1Toggle = rootView.findViewById(R.id.toggle_motor1);
        motor2Toggle = rootView.findViewById(R.id.toggle_motor2);
        motor3Toggle = rootView.findViewById(R.id.toggle_motor3);
        motor4Toggle = rootView.findViewById(R.id.toggle_motor4);
        motor5Toggle = rootView.findViewById(R.id.toggle_motor5);
        motor6Toggle = rootView.findViewById(R.id.toggle_motor6);
        motor7Toggle = rootView.findViewById(R.id.toggle_motor7);
        motor8Toggle = rootView.findViewById(R.id.toggle_motor8);
        motor9Toggle = rootView.findViewById(R.id.toggle_motor9);
        motor10Toggle = rootView.findViewById(R.id.toggle_motor10);
        motor11Toggle = rootView.findViewById(R.id.toggle_motor11);
        motor12Toggle = rootView.findViewById(R.id.toggle_motor12);
        motor13Toggle = rootView.findViewById(R.id.toggle_motor13);
        motor14Toggle = rootView.findViewById(R.id.toggle_motor14);
        motor15Toggle = rootView.findViewById(R.id.toggle_motor15);
        motor16Toggle = rootView.findViewById(R.id.toggle_motor16);
        motor17Toggle = rootView.findViewById(R.id.toggle_motor17);
        motor18Toggle = rootView.findViewById(R.id.toggle_motor18);
        // The head toggle is found by the id toggle_motor19, not by a head id.
        motorHeadToggle = rootView.findViewById(R.id.toggle_motor19);

        // Looked up so that a firmware version starting with '0' can hide it below.
        statusLayout = rootView.findViewById(R.id.status_layout_zing_actions);

        Integer num = 0;
        // An OutputAction goes in under key 0 only when the map exists and has no entry there, so
        // an existing entry is never replaced. The map loaded from assembly data further down can
        // still overwrite the whole map.
        if (AppState.actionComponentMap != null && !AppState.actionComponentMap.containsKey(num))
            AppState.actionComponentMap.put(num, new OutputAction());

        // An empty firmware version skips both branches below. A first character of '0' hides the
        // status layout. Any other first character hides the motor 17 and 18 toggles, but only on
        // a Humanoid board.
        if (AppState.firmwareVersion.length() != 0) {
            char c = AppState.firmwareVersion.charAt(0);
            if (c == '0') {
                statusLayout.setVisibility(View.INVISIBLE);
            } else {
                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                    motor17Toggle.setVisibility(View.GONE);
                    motor18Toggle.setVisibility(View.GONE);
                }
            }
        }

        // The head toggle is hidden for Crawlee whatever the firmware version.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            motorHeadToggle.setVisibility(View.GONE);
        }
        // Uses the info LED image when the info icon flag is set; M repeats the same check each
        // time it runs.
        if (AppState.infoIconActive) {
            infoImage.setImageResource(R.drawable.info_led_image);
        }
        // Both branches put a drawable into robotImage and then call setLayerDrawables, which
        // casts it to LayerDrawable and looks up layers by id. The Crawlee image must therefore
        // also be a LayerDrawable that has every layer id that method uses.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            robotImage.setImageDrawable(this.q().getDrawable(R.drawable.create_crawlee_web));
            this.setLayerDrawables();
        } else {
            // Any board other than Crawlee uses the drawable with this raw resource id, cast to
            // LayerDrawable.
            LayerDrawable layerDrawable = (LayerDrawable) this.q().getDrawable(2131232133);
            robotImage.setImageDrawable(layerDrawable);
            this.setLayerDrawables();
        }

        // Runs after setLayerDrawables, which on a Humanoid board swaps the line_motor_head layer,
        // so alpha 0 goes to whatever that layer holds after the swap. If the layer is missing
        // from the current picture, findDrawableByLayerId returns null and setAlpha throws.
        if (AppState.firmwareVersion.length() != 0) {
            char c = AppState.firmwareVersion.charAt(0);
            if (c == '0') {
                LayerDrawable layerDrawable = (LayerDrawable) robotImage.getDrawable();
                layerDrawable.findDrawableByLayerId(R.id.line_motor_head).setAlpha(0);
            }
        }

        // Marks ZING TIME as enabled every time D runs, so a later applyAdditionalConnections sets
        // zingTimeEnabled and leaves port 0 alone. Unlike that method, this put needs
        // AppState.additionalConnections to be non-null.
        AppState.additionalConnections.put("ZING TIME", true);

        // Listeners are attached before the saved state below is restored, so setChecked(true) on
        // an unchecked toggle calls its listener as a tap would. The number passed is not the
        // motor number: motors 1 to 5 pass 14 to 18, motors 6 to 18 pass 0 to 12, and the head
        // toggle passes 13.
        motor1Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 14));
        motor2Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 15));
        motor3Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 16));
        motor4Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 17));
        motor5Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 18));
        motor6Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 0));
        motor7Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 1));
        motor8Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 2));
        motor9Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 3));
        motor10Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 4));
        motor11Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 5));
        motor12Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 6));
        motor13Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 7));
        motor14Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 8));
        motor15Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 9));
        motor16Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 10));
        motor17Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 11));
        motor18Toggle.setOnCheckedChangeListener(new MotorToggleListener(this, 12));
        motorHeadToggle.setOnCheckedChangeListener(new MotorToggleListener(this, 13));

        // A null result skips all loading below and leaves the toggles as the layout set them.
        assemblyData = (FlowProject) E.getSerializable("assemblydata");

        // localMode is only ever set to true here and never back to false. A null token throws on
        // equals.
        if (AppState.token.equals("Local")) {
            AppState.localMode = true;
        }

        // Loads the action totals, the action list and the action map from the project into
        // AppState before any toggle is restored, so the listeners fired by setChecked already see
        // the loaded data.
        if (assemblyData != null) {
            AppState.totalActionCount = assemblyData.getTotal_action_count();
            // The project's list replaces AppState.actionList as a whole rather than being merged
            // into it.
            AppState.actionList = (ArrayList) assemblyData.getMy_data_list();
            // This replaces the whole action map. The entry seeded under key 0 above survives only
            // if the loaded map carries it, and a null map from the assembly data leaves
            // AppState.actionComponentMap null.
            AppState.actionComponentMap = assemblyData.getAction_component();

            // Only entries whose value is true check a toggle. False entries, and the keys ZING
            // TIME and MOTOR HEAD SPEED, which have no case, leave the toggles unchanged. A null
            // value throws when it is unboxed.
            if (assemblyData.getAdditional_connections() != null && assemblyData.getAdditional_connections().size() > 0) {
                for (Map.Entry<String, Boolean> entry : assemblyData.getAdditional_connections().entrySet()) {
                    if (entry.getValue()) {
                        switch (entry.getKey()) {
                            case "MOTOR 1":
                                motor1Toggle.setChecked(true);
                                break;
                            case "MOTOR 2":
                                motor2Toggle.setChecked(true);
                                break;
                            case "MOTOR 3":
                                motor3Toggle.setChecked(true);
                                break;
                            case "MOTOR 4":
                                motor4Toggle.setChecked(true);
                                break;
                            case "MOTOR 5":
                                motor5Toggle.setChecked(true);
                                break;
                            case "MOTOR 6":
                                motor6Toggle.setChecked(true);
                                break;
                            case "MOTOR 7":
                                motor7Toggle.setChecked(true);
                                break;
                            case "MOTOR 8":
                                motor8Toggle.setChecked(true);
                                break;
                            case "MOTOR 9":
                                motor9Toggle.setChecked(true);
                                break;
                            case "MOTOR 10":
                                motor10Toggle.setChecked(true);
                                break;
                            case "MOTOR 11":
                                motor11Toggle.setChecked(true);
                                break;
                            case "MOTOR 12":
                                motor12Toggle.setChecked(true);
                                break;
                            case "MOTOR 13":
                                motor13Toggle.setChecked(true);
                                break;
                            case "MOTOR 14":
                                motor14Toggle.setChecked(true);
                                break;
                            case "MOTOR 15":
                                motor15Toggle.setChecked(true);
                                break;
                            case "MOTOR 16":
                                motor16Toggle.setChecked(true);
                                break;
                            case "MOTOR 17":
                                motor17Toggle.setChecked(true);
                                break;
                            case "MOTOR 18":
                                motor18Toggle.setChecked(true);
                                break;
                            case "MOTOR HEAD":
                                motorHeadToggle.setChecked(true);
                                break;
                        }
                    }
                }
            }
        }
        // Each click listener takes an index: 0 for the back image, 1 for the next button, 2 for
        // the info image and 3 for the action toggle.
        backImage.setOnClickListener(new ActionClickListener(this, 0));
        nextButton.setOnClickListener(new ActionClickListener(this, 1));
        // The cast needs q() to return a ZingActivity, or it throws. Because this comes after the
        // toggles are restored, any listener call made by setChecked above runs while activity is
        // still null.
        activity = (ZingActivity) q();

        infoImage.setOnClickListener(new ActionClickListener(this, 2));
        actionToggle.setOnClickListener(new ActionClickListener(this, 3));

        return rootView;
    }

    /**
     * Registers the shared receiver with the filter from AiModeFragment.createBluetoothFilter,
     * checks the info icon flag again and restores the next button's alpha. Each call must be
     * matched by a call to P, so that the receiver does not stay registered.
     */
    @Override
    public final void M() {
        r1 = true;
        LocalBroadcast.getInstance(l()).registerReceiver(receiver, AiModeFragment.createBluetoothFilter());
        if (AppState.infoIconActive) {
            infoImage.setImageResource(R.drawable.info_led_image);
        }
        // Alpha 1 is fully opaque, which resets whatever alpha the button had before.
        nextButton.setAlpha(1);
    }

    /**
     * Unregisters the same receiver object M registered, then sets r1 to true as M does.
     */
    @Override
    public final void P() {
        LocalBroadcast.getInstance(l()).unregisterReceiver(receiver);
        r1 = true;
    }

    /**
     * Puts the unselected image into each motor line and rotation layer of the robot picture.
     * Every board gets the motor 10 rotation layer, the line and rotation layers of motors 11 to
     * 17, and the layer with the raw id. After that, a Humanoid board gets only the head line
     * layer, while other boards get the motor 18 line and rotation layers.
     */
    public final void setLayerDrawables() {
        setLayerDrawable(R.id.rotation_line_motor_10, R.drawable.motor_10_rotation_unselected_image);
        setLayerDrawable(R.id.line_motor_12, R.drawable.motor_12_unselected_image);
        setLayerDrawable(R.id.rotation_line_motor_12, R.drawable.motor_12_rotation_unselected_image);
        setLayerDrawable(R.id.line_motor_13, R.drawable.motor_13_unselected_image);
        setLayerDrawable(R.id.rotation_line_motor_13, R.drawable.motor_13_rotation_unselected_image);
        setLayerDrawable(R.id.line_motor_14, R.drawable.motor_14_unselected_image);
        setLayerDrawable(R.id.rotation_line_motor_14, R.drawable.motor_14_rotation_unselected_image);
        setLayerDrawable(R.id.line_motor_15, R.drawable.motor_15_unselected_image);
        setLayerDrawable(R.id.rotation_line_motor_15, R.drawable.motor_15_rotation_unselected_image);
        setLayerDrawable(R.id.line_motor_11, R.drawable.motor_10_unselected_image);
        setLayerDrawable(R.id.rotation_line_motor_11, R.drawable.motor_11_rotation_unselected_image);
        setLayerDrawable(R.id.line_motor_16, R.drawable.motor_16_unselected_image);
        setLayerDrawable(R.id.rotation_line_motor_16, R.drawable.motor_16_rotation_unselected_image);
        setLayerDrawable(R.id.line_motor_17, R.drawable.motor_17_unselected_image);
        setLayerDrawable(R.id.rotation_line_motor_17, R.drawable.motor_17_rotation_unselected_image);
        // Layer and image given by raw resource ids; like the named ones, the layer must exist in
        // the current picture.
        setLayerDrawable(2131363803, 2131232106);
        // Board type is read again here rather than passed in, so it must already be set in
        // AppContext when D calls this method.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
            setLayerDrawable(R.id.line_motor_head, R.drawable.motor_head_unselected_image);
        } else {
            setLayerDrawable(R.id.line_motor_18, R.drawable.motor_18_unselected_image);
            setLayerDrawable(R.id.rotation_line_motor_18, R.drawable.motor_18_rotation_unselected_image);
        }
    }

    /**
     * Replaces one layer of robotImage's LayerDrawable with the drawable for motorDrawableId. The
     * old drawable is fetched before the swap, then mutated and passed to invalidateDrawable. A
     * layer id the drawable lacks makes findDrawableByLayerId return null, and the mutate call
     * then throws NullPointerException.
     */
    public final void setLayerDrawable(int lineMotorId, int motorDrawableId) {
        // The cast throws ClassCastException unless D has already put a LayerDrawable into
        // robotImage.
        LayerDrawable layerDrawable = (LayerDrawable) this.robotImage.getDrawable();
        Drawable drawable = layerDrawable.findDrawableByLayerId(lineMotorId);
        layerDrawable.setDrawableByLayerId(lineMotorId, this.t().getDrawable(motorDrawableId));
        layerDrawable.invalidateDrawable(drawable.mutate());
    }
}
