package com.quavovex.bisoftsuite.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.NameComparator;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;
import com.quavovex.bisoftsuite.fragments.dragger.LogicView;

import app.assembly.FlowProject;
import app.flow.FlowListener;
import app.flow.LogicBlock;
import app.listeners.PortActionListener;
import models.DeviceModel;
import app.calnelix.ui.ItemSelectListener;
import session.DeviceRegistry;
import session.DeviceSession;
import state.AiState;

import java.util.ArrayList;
import java.util.Collections;

// Flowchart editor fragment.
public class LogicFlowFragment extends m_2 implements FlowListener {
    /**
     * Static, so this is shared by every instance and overwritten each time the view is created.
     */
    public static FlowProject assemblyData;
    public static LogicView logicView;
    public BaseActivity activity;
    public View rootView;
    public RelativeLayout containerLayout;
    /**
     * This holds the two values for the item selected in the port spinner, and setupDialog always
     * sets it to a two-element array when an item is selected.
     */
    public int[] portValues;
    public ImageView connectedIcon;
    public ImageView connectionIcon;
    public ImageButton actionButton;
    public DeviceRegistry flowHelper;
    public SharedPreferences preferences;
    public TextView readButton;
    public LogicBlock controller;
    public Spinner conditionSpinner;
    public ToggleButton firstToggle, secondToggle, thirdToggle;

    /**
     * This does nothing unless a read is in progress. The flag is cleared before the button is
     * restyled to its idle state.
     */
    public final void resetReadButton() {
        if (state.AiState.readInProgress) {
            state.AiState.readInProgress = false;
            if (DeviceSession.getInstance().model == DeviceModel.QUAVOVEX_ACE && state.AiState.bluetoothConnected) {
                // Only for QUAVOVEX_ACE while Bluetooth is connected, the button-enable runnable is
                // posted 200 ms later. The no-argument Handler binds to the calling thread's
                // Looper, so this must be called on a thread that has one.
                new Handler().postDelayed(new ButtonEnableRunnable(this, 4), 200);
            }
            readButton.setTextColor(t().getColor(R.color.colorText));
            readButton.setText("Read");
            readButton.setBackgroundDrawable(q().getDrawable(R.drawable.read_button_shape));
        }
    }

    public final void setupDialog(Dialog dialog, ArrayList arrayList, String str) {

        ToggleButton NO = dialog.findViewById(R.id.no);
        ToggleButton YES = dialog.findViewById(R.id.yes);
        ToggleButton IS = dialog.findViewById(R.id.is);
        ToggleButton IS_NOT = dialog.findViewById(R.id.is_not);
        ToggleButton OFF = dialog.findViewById(R.id.off);
        LinearLayout EqualTo = dialog.findViewById(R.id.equal_layout);
        // This copy feeds the condition spinner. The removals below must not touch arrayList,
        // which still backs the port spinner.
        ArrayList arrayList2 = new ArrayList(arrayList);


        Log.d("all_vars", arrayList + "  " + str);
        // This cast requires controller.flow to be a DecisionComponent. The same object is fetched
        // again below as decisionInfo.
        DecisionComponent decisionComponent = (DecisionComponent) controller.flow;
        SeekBar seekBar = dialog.findViewById(R.id.seek1);
        TextView textView = dialog.findViewById(R.id.input1condition);
        TextView textView2 = dialog.findViewById(R.id.seek_custom1);
        TextView textView3 = dialog.findViewById(R.id.seek_range1);
        TextView textView4 = dialog.findViewById(R.id.seek_range2);
        TextView textView5 = dialog.findViewById(R.id.input2condition);
        TextView textView6 = dialog.findViewById(R.id.input_value);
        TextView textView7 = dialog.findViewById(R.id.input1condition);
        SeekBar seekBar2 = dialog.findViewById(R.id.seek2);
        Spinner portSelectSpinner = dialog.findViewById(R.id.port_select);
        TextView textView8 = dialog.findViewById(R.id.not_equal_to);
        TextView textView9 = dialog.findViewById(R.id.greater_than);
        TextView textView10 = dialog.findViewById(R.id.equal_to);
        TextView textView11 = dialog.findViewById(R.id.less_than);
        TextView textView12 = dialog.findViewById(R.id.port_equal_cond);
        LinearLayout YES_NO = dialog.findViewById(R.id.yes_no_layout);
        SeekBar seekBar3 = dialog.findViewById(R.id.seek3);
        TextView textView14 = dialog.findViewById(R.id.seek3_condition);
        TextView textView15 = dialog.findViewById(R.id.seek3_val);
        TextView textView16 = dialog.findViewById(R.id.seek3_greater_than);
        // Both condition layouts start hidden, and the toggle listeners below decide when they are
        // shown.
        YES_NO.setVisibility(View.GONE);
        LinearLayout EQUAL_TO = dialog.findViewById(R.id.equal_to4_layout);
        SeekBar seekBar4 = dialog.findViewById(R.id.seek4);
        TextView textView18 = dialog.findViewById(R.id.seek4_condition);
        TextView textView19 = dialog.findViewById(R.id.seek4_val);
        TextView textView20 = dialog.findViewById(R.id.seek4_greater_than);
        EQUAL_TO.setVisibility(View.GONE);
        conditionSpinner = dialog.findViewById(R.id.condition);
        readButton = dialog.findViewById(R.id.read);

        // Each seek bar listener receives the other seek bar. The last argument tells the two
        // listeners apart.
        seekBar.setOnSeekBarChangeListener(new PortSeekListener(this, portSelectSpinner, textView, decisionComponent, str, seekBar2, 0));
        seekBar2.setOnSeekBarChangeListener(new PortSeekListener(this, portSelectSpinner, textView6, decisionComponent, str, seekBar, 1));

        // Each toggle listener receives the other three of NO, YES, IS_NOT and OFF, together with
        // IS, and a distinct index from 0 to 3.
        NO.setOnCheckedChangeListener(new ConditionToggleListener(YES, IS_NOT, OFF, IS, YES_NO, EQUAL_TO, portSelectSpinner, EqualTo, decisionComponent, 0));

        YES.setOnCheckedChangeListener(new ConditionToggleListener(NO, IS_NOT, OFF, IS, YES_NO, EQUAL_TO, portSelectSpinner, EqualTo, decisionComponent, 1));

        IS_NOT.setOnCheckedChangeListener(new ConditionToggleListener(YES, NO, OFF, IS, YES_NO, EQUAL_TO, portSelectSpinner, EqualTo, decisionComponent, 2));

        OFF.setOnCheckedChangeListener(new ConditionToggleListener(YES, IS_NOT, NO, IS, YES_NO, EQUAL_TO, portSelectSpinner, EqualTo, decisionComponent, 3));

        IS.setOnCheckedChangeListener(new TimeModeCheckedChangeListener(this, YES, IS_NOT, OFF, NO, portSelectSpinner, EqualTo, YES_NO, EQUAL_TO, textView12, seekBar3, seekBar4, textView15, textView19, textView16, textView20, textView14, decisionComponent, str, textView18));

        // The port spinner gets the full list, including Time and the counter, flag, data and
        // receive entries.
        portSelectSpinner.setAdapter(new ArrayAdapter(q(), R.layout.my_spinner_text, arrayList));

        // These names are offered only in the port spinner and are kept out of the condition
        // spinner. ArrayList.remove(Object) does nothing for a name that is absent.
        arrayList2.remove("Time");

        arrayList2.remove("COUNTER 1");
        arrayList2.remove("COUNTER 2");

        arrayList2.remove("FLAG 1");
        arrayList2.remove("FLAG 2");

        arrayList2.remove("BI DATA 1");
        arrayList2.remove("BI DATA 2");

        arrayList2.remove("BT RX1");
        arrayList2.remove("BT RX2");
        arrayList2.remove("BT RX3");
        arrayList2.remove("BT RX4");
        arrayList2.remove("BT RX5");
        arrayList2.remove("USB RX");
        arrayList2.remove("BT REMOTE");

        conditionSpinner.setAdapter(new ArrayAdapter(q(), R.layout.my_spinner_text, arrayList2));
        DecisionComponent decisionInfo = (DecisionComponent) controller.flow;
        // The stored port is restored only when str is empty or is one of the offered names.
        // Otherwise the decision's port value is reset to 0.
        if ((str.equals("") || arrayList.contains(str))) {
            if (decisionInfo.getPort() != -1) {
                String portName = flowHelper.getPortName(decisionInfo.getPort(), PortDirection.INPUT);
                if (DeviceSession.getInstance().model == DeviceModel.QUAVOVEX_SNIPE) {
                    // Only the first matching substring is replaced, because of the else-if chain.
                    // For example, "G1" becomes "B1" before indexOf looks the name up in
                    // arrayList.
                    if (portName.contains("G1")) {
                        portName = portName.replace("G1", "B1");
                    } else if (portName.contains("G2")) {
                        portName = portName.replace("G2", "B2");
                    } else if (portName.contains("F1")) {
                        portName = portName.replace("F1", "D1");
                    } else if (portName.contains("F2")) {
                        portName = portName.replace("F2", "D2");
                    } else if (portName.contains("A3")) {
                        portName = portName.replace("A3", "C1");
                    } else if (portName.contains("A4")) {
                        portName = portName.replace("A4", "C2");
                    }
                }
                portSelectSpinner.setSelection(arrayList.indexOf(portName));
            }
        } else {
            decisionInfo.setPortValue(0);
        }
        // Saved names are rewritten to the labels used in arrayList so indexOf can find them.
        // Names not listed pass through unchanged.
        if (!decisionInfo.getSaved_comp_name().equals("")) {
            String saved_comp_name = decisionInfo.getSaved_comp_name();
            if (saved_comp_name.equals("ULTRASONIC A -> A1")) {
                saved_comp_name = "ULTRASONIC SENSOR -> A";

            } else if (saved_comp_name.equals("ULTRASONIC C -> C1")) {

                saved_comp_name = "ULTRASONIC SENSOR -> C";
            } else if (saved_comp_name.equals("ULTRASONIC D -> D1")) {

                saved_comp_name = "ULTRASONIC SENSOR -> D";
            } else if (saved_comp_name.equals("MICROPHONE -> O4")) {
                saved_comp_name = "PC -> MICROPHONE";
            } else if (saved_comp_name.equals("TEMPERATURE -> TMP")) {

                saved_comp_name = "PC -> TEMPERATURE";
            } else if (saved_comp_name.equals("TOUCH PAD0 -> 0")) {

                saved_comp_name = "PC -> TOUCH 0";
            } else if (saved_comp_name.equals("TOUCH PAD1 -> 1")) {

                saved_comp_name = "PC -> TOUCH 1";
            } else if (saved_comp_name.equals("TOUCH PAD2 -> 2")) {

                saved_comp_name = "PC -> TOUCH 2";
            } else if (saved_comp_name.equals("TOUCH PAD3 -> O10")) {

                saved_comp_name = "PC -> TOUCH 3";
            } else if (saved_comp_name.equals("BATTERY -> O6")) {

                saved_comp_name = "PC -> BATTERY %";
            } else if (saved_comp_name.equals("ACCELEROMETER X -> O7")) {

                saved_comp_name = "PC -> ACCELEROMETER X";
            } else if (saved_comp_name.equals("ACCELEROMETER Y -> O8")) {

                saved_comp_name = "PC -> ACCELEROMETER Y";
            } else if (saved_comp_name.equals("ACCELEROMETER Z -> O9")) {

                saved_comp_name = "PC -> ACCELEROMETER Z";
            } else if (saved_comp_name.equals("GYRO X -> O7")) {

                saved_comp_name = "PC -> GYRO X";
            } else if (saved_comp_name.equals("GYRO Y -> O8")) {

                saved_comp_name = "PC -> GYRO Y";
            } else if (saved_comp_name.equals("GYRO Z -> O9")) {

                saved_comp_name = "PC -> GYRO Z";
            } else if (saved_comp_name.equals("4-in-1 SENSOR -> DISTANCE")) {

                saved_comp_name = "PC -> DISTANCE SENSOR";
            } else if (saved_comp_name.equals("4-in-1 SENSOR -> GESTURE")) {

                saved_comp_name = "PC -> GESTURE SENSOR";
            } else if (saved_comp_name.equals("4-in-1 SENSOR -> LIGHT")) {

                saved_comp_name = "PC -> LIGHT SENSOR";
            } else if (saved_comp_name.equals("4-in-1 SENSOR -> BLUE")) {

                saved_comp_name = "PC -> COLOUR SENSOR (BLUE)";
            } else if (saved_comp_name.equals("4-in-1 SENSOR -> GREEN")) {

                saved_comp_name = "PC -> COLOUR SENSOR (GREEN)";
            } else if (saved_comp_name.equals("4-in-1 SENSOR -> RED")) {

                saved_comp_name = "PC -> COLOUR SENSOR (RED)";

            } else if (saved_comp_name.equals("BI COUNTER 1")) {

                saved_comp_name = "COUNTER 1";
            } else if (saved_comp_name.equals("BI COUNTER 2")) {

                saved_comp_name = "COUNTER 2";
            } else if (saved_comp_name.equals("BI FLAG 1")) {

                saved_comp_name = "FLAG 1";
            } else if (saved_comp_name.equals("BI FLAG 2")) {

                saved_comp_name = "FLAG 2";
            }

            // This runs after the generic mapping, which leaves the "-> X1", "-> X2", "-> Bat" and
            // "-> UH" names untouched, so these branches still see the saved form.
            if (DeviceSession.getInstance().model == DeviceModel.QUAVOVEX_HUMANOID) {
                if (saved_comp_name.equals("BATTERY % -> Bat")) {
                    saved_comp_name = "ZING -> BATTERY %";
                } else if (saved_comp_name.equals("ULTRASONIC HEAD -> UH")) {
                    saved_comp_name = "ZING -> ULTRASONIC HEAD";
                } else if (saved_comp_name.equals("ACCELEROMETER X -> X1")) {
                    saved_comp_name = "ZING -> ACCELEROMETER X";
                } else if (saved_comp_name.equals("ACCELEROMETER Y -> Y1")) {
                    saved_comp_name = "ZING -> ACCELEROMETER Y";
                } else if (saved_comp_name.equals("ACCELEROMETER Z -> Z1")) {
                    saved_comp_name = "ZING -> ACCELEROMETER Z";
                } else if (saved_comp_name.equals("GYRO X -> X2")) {
                    saved_comp_name = "ZING -> GYRO X";
                } else if (saved_comp_name.equals("GYRO Y -> Y2")) {
                    saved_comp_name = "ZING -> GYRO Y";
                } else if (saved_comp_name.equals("GYRO Z -> Z2")) {
                    saved_comp_name = "ZING -> GYRO Z";
                }
            }
            if (DeviceSession.getInstance().model == DeviceModel.QUAVOVEX_CRAWLEE) {
                if (saved_comp_name.equals("BATTERY % -> Bat")) {
                    saved_comp_name = "CRAWLEE -> BATTERY %";
                } else if (saved_comp_name.equals("ACCELEROMETER X -> X1")) {
                    saved_comp_name = "CRAWLEE -> ACCELEROMETER X";
                } else if (saved_comp_name.equals("ACCELEROMETER Y -> Y1")) {
                    saved_comp_name = "CRAWLEE -> ACCELEROMETER Y";
                } else if (saved_comp_name.equals("ACCELEROMETER Z -> Z1")) {
                    saved_comp_name = "CRAWLEE -> ACCELEROMETER Z";
                } else if (saved_comp_name.equals("GYRO X -> X2")) {
                    saved_comp_name = "CRAWLEE -> GYRO X";
                } else if (saved_comp_name.equals("GYRO Y -> Y2")) {
                    saved_comp_name = "CRAWLEE -> GYRO Y";
                } else if (saved_comp_name.equals("GYRO Z -> Z2")) {
                    saved_comp_name = "CRAWLEE -> GYRO Z";
                }
            }
            // This runs after the port-based selection above, so a saved component name overrides
            // it.
            portSelectSpinner.setSelection(arrayList.indexOf(saved_comp_name));
        }
        // The listener is attached only after the initial setSelection calls above.
        portSelectSpinner.setOnItemSelectedListener(new PortSettingsListener(this, decisionComponent, seekBar, seekBar2, textView4, textView5, textView2, textView3, portSelectSpinner, NO, IS_NOT, YES, OFF, IS, EqualTo, textView8, textView9, textView10, textView12, YES_NO, EQUAL_TO, textView7, textView6, seekBar3, textView14, seekBar4, textView18));
        // getSelectedItem is null when arrayList is empty, and then no port values are read or
        // stored.
        if (portSelectSpinner.getSelectedItem() != null) {
            // Stored values for the selected item take precedence. Every default below applies
            // only while portValues is still null, so a stored pair is never overwritten.
            this.portValues = decisionComponent.getAllPortValues(portSelectSpinner.getSelectedItem().toString());
            // Default port values for motion sensors that have no stored values yet.
            if (!decisionComponent.getmInputList().containsKey("ACCELEROMETER -> O7")) {
                if (!decisionComponent.getmInputList().containsKey("PC -> ACCELEROMETER X")) {
                    if (FlowUtils.isSpinnerSelected(portSelectSpinner, "PC -> ACCELEROMETER X")) {
                        if (this.portValues == null) {
                            this.portValues = new int[]{32768, 32768};
                        }
                    }
                }
            }
            if (!decisionComponent.getmInputList().containsKey("GYRO -> O7")) {
                if (!decisionComponent.getmInputList().containsKey("PC -> GYRO X")) {
                    if (FlowUtils.isSpinnerSelected(portSelectSpinner, "PC -> GYRO X")) {
                        if (this.portValues == null) {
                            this.portValues = new int[]{2500, 2500};
                        }
                    }
                }
            }
            if (!decisionComponent.getmInputList().containsKey("ACCELEROMETER X -> X1") && !decisionComponent.getmInputList().containsKey("ZING -> ACCELEROMETER X")) {
                if (FlowUtils.isSpinnerSelected(portSelectSpinner, "ZING -> ACCELEROMETER X")) {
                    if (this.portValues == null) {
                        // Integer.parseInt throws NumberFormatException if firmwareVersion is not
                        // a plain integer. A version of "999" gives {30000, 30000}, and "1000" or
                        // higher gives {32768, 32768}.
                        if (1000 > Integer.parseInt(AiState.firmwareVersion)) {
                            this.portValues = new int[]{30000, 30000};
                        } else {
                            this.portValues = new int[]{32768, 32768};
                        }
                    }
                }
            }
            if (!decisionComponent.getmInputList().containsKey("GYRO X -> X2") && !decisionComponent.getmInputList().containsKey("ZING -> GYRO X")) {
                if (FlowUtils.isSpinnerSelected(portSelectSpinner, "ZING -> GYRO X")) {
                    if (this.portValues == null) {
                        // Same firmware threshold as the accelerometer above. Versions below 1000
                        // share the 30000 pair, and later versions use 2500.
                        if (1000 > Integer.parseInt(AiState.firmwareVersion)) {
                            this.portValues = new int[]{30000, 30000};
                        } else {
                            this.portValues = new int[]{2500, 2500};
                        }
                    }
                }
            }
            if (!decisionComponent.getmInputList().containsKey("ACCELEROMETER X -> X1") && !decisionComponent.getmInputList().containsKey("CRAWLEE -> ACCELEROMETER X")) {
                if (FlowUtils.isSpinnerSelected(portSelectSpinner, "CRAWLEE -> ACCELEROMETER X")) {
                    if (this.portValues == null) {
                        this.portValues = new int[]{30000, 30000};
                    }
                }
            }

            if (!decisionComponent.getmInputList().containsKey("GYRO X -> X2") && !decisionComponent.getmInputList().containsKey("CRAWLEE -> GYRO X")) {
                if (FlowUtils.isSpinnerSelected(portSelectSpinner, "CRAWLEE -> GYRO X")) {
                    if (this.portValues == null) {
                        this.portValues = new int[]{30000, 30000};
                    }
                }
            }
            // Fallback when nothing is stored and no sensor default matched. Combined with the
            // write below, the selected item always ends up with a two-value entry.
            if (this.portValues == null) {
                this.portValues = new int[]{0, 0};
            }
            // The pair is written back even when it is only a default, so the next call to
            // getAllPortValues for this item returns it.
            decisionComponent.setAllPortValues(portSelectSpinner.getSelectedItem().toString(), this.portValues);
        }

        conditionSpinner.setOnItemSelectedListener(new ItemSelectListener(this, 4));

        readButton.setOnClickListener(new FlowchartClickListener(this, 5));

        textView.setOnClickListener(new SeekValueClickListener(this, textView, seekBar, portSelectSpinner, 0));
        textView6.setOnClickListener(new SeekValueClickListener(this, textView6, seekBar2, portSelectSpinner, 1));
        textView14.setOnClickListener(new SeekValueClickListener(this, textView14, seekBar3, portSelectSpinner, 2));
        textView18.setOnClickListener(new SeekValueClickListener(this, textView18, seekBar4, portSelectSpinner, 3));

    }

    @Override
    public final void C(Bundle bundle) {
        super.C(bundle);
        this.flowHelper = new DeviceRegistry(l());
        AiState.currentScreen = "Flowchart";
    }

    @Override
    public final View D(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_logic_flow, viewGroup, false);
        logicView = this.rootView.findViewById(R.id.logic_view);
        this.actionButton = this.rootView.findViewById(R.id.logic_head_start_btn);
        this.connectionIcon = this.rootView.findViewById(R.id.icon3);
        this.preferences = q().getSharedPreferences("Saved_Zing_List", 0);

        this.firstToggle = this.rootView.findViewById(R.id.firstToggles);
        this.containerLayout = this.rootView.findViewById(R.id.layout_logic_linear);

        System.out.println("$$$$$$$$$$$$$$$$$" + state.AiState.flowDebugState);
        System.out.println("****************" + state.AiState.flowDebugData);

        System.out.println("kkkkkkkkkkkkkkkkk" + state.AiState.flowDebugMode);

        this.secondToggle = this.rootView.findViewById(R.id.logic_start_btn);
        this.thirdToggle = this.rootView.findViewById(R.id.nomadswelcome1);
        this.connectedIcon = this.rootView.findViewById(R.id.icon1);
        // The project comes from the fragment's argument bundle under "assemblydata". It is stored
        // in a static field shared by all instances and replaced on every call.
        assemblyData = (FlowProject) E.getSerializable("assemblydata");
        // A global reference to this fragment is kept in AiState.
        state.AiState.flowFragment = this;

        logicView.setOnClickListener(new PortActionListener(1));
        logicView.setSelectListner(this);
        // p1 is set before the call, so this block runs at most once while p1 stays true.
        if (!p1) {
            p1 = true;
            if (w() && !m1) {
                ui.handlers.D.q();
            }
        }
        state.AiState.flowchartVisible = true;
        this.activity = (BaseActivity) q();

        // The connection icon's alpha reflects the Bluetooth state. The connected icon's image is
        // changed only when connected.
        if (AiState.bluetoothConnected) {
            this.connectedIcon.setImageResource(R.drawable.bt_on);
            this.connectionIcon.setAlpha(1.0f);
        } else {
            this.connectionIcon.setAlpha(0.5f);
        }
        TextView textView = this.rootView.findViewById(R.id.b14);
        TextView textView2 = this.rootView.findViewById(R.id.b15);
        TextView textView3 = this.rootView.findViewById(R.id.b16);
        TextView textView4 = this.rootView.findViewById(R.id.b17);

        // The language defaults to "English" when none has been saved. Any other value matches no
        // case and leaves the layout's own texts in place.
        SharedPreferences urlPref = Y().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String selectedString = urlPref.getString("selectedLanguage", "English");

        Log.d("selectedString", selectedString);

        switch (selectedString) {
            case "English":
                textView.setText("Select Ports");
                textView2.setText("Input/Output");
                textView3.setText("Digital/Analog");
                textView4.setText("Flowchart");
                break;
            case "Hindi":
                textView.setText("पोर्ट चुनें");
                textView2.setText("इनपुट/आउटपुट");
                textView3.setText("डिजिटल/एनालॉग");
                textView4.setText("फ्लोचार्ट");
                break;
            case "Arabic":
                textView.setText("حدد المنفذ");
                textView2.setText("الإدخال/الإخراج");
                textView3.setText("رقمي/تناظري");
                textView4.setText("مخطط انسيابي");

                break;
        }


        // One listener class serves all these views, and the integer from 8 to 13 selects the
        // action.
        this.firstToggle.setOnClickListener(new FlowchartClickListener(this, 8));
        this.actionButton.setOnClickListener(new FlowchartClickListener(this, 9));

        this.connectionIcon.setOnClickListener(new FlowchartClickListener(this, 10));
        this.secondToggle.setOnClickListener(new FlowchartClickListener(this, 11));
        this.connectedIcon.setOnClickListener(new FlowchartClickListener(this, 12));
        this.thirdToggle.setOnClickListener(new FlowchartClickListener(this, 13));


        return this.rootView;
    }

    /**
     * "Time" is added to the list returned by getPortNames and sorted together with the port
     * names. setupDialog later removes it from the condition list.
     */
    public final ArrayList getSortedPortNames() {
        ArrayList names = this.flowHelper.getPortNames();
        names.add("Time");
        Collections.sort(names, NameComparator.instance);
        return names;
    }
}
