package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.fragment.app.m_2;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import core.DeviceSession;
import core.LogicFlowHelper;
import app.flow.FlowListener;
import app.flow.LogicBlock;
import robot.DeviceModel;
import state.AiState;
import support.FragmentSupport;
import util.DeviceUtils;

public class LogicFlowFragment
        extends m_2
        implements FlowListener {

    public LogicBlock controller;
    public LogicFlowHelper flowHelper;
    public ToggleButton toggleButton;
    public IntRange portRange;
    public FragmentSupport fragmentSupport;
    public boolean hasValue = false;

    /**
     * Builds one slider row for a connection. Index 0 is a time row covering 50 to 5000 ms, and
     * other indices are port rows whose range comes from LogicFlowHelper. The port code derived
     * from index keys every read and write on the shared output node.
     */
    public static LinearLayout l0(LogicFlowFragment flowFragment, Connection connection, int index) {

        // With a null parent, the layout params on the inflated root are not applied, so the
        // caller sets them when adding the row.
        final LinearLayout linearLayout = (LinearLayout) flowFragment.l().getLayoutInflater().inflate(R.layout.component_slider, (ViewGroup) null);

        // The row's view id equals its index, so rows added to one parent have distinct ids only
        // if their indices differ.
        linearLayout.setId(index);

        int port = mapPortToCode(index);

        SeekBar slider = linearLayout.findViewById(R.id.seekLine);
        TextView valueText = linearLayout.findViewById(R.id.value);
        TextView nameTxt = linearLayout.findViewById(R.id.text1);
        TextView maxValueTxt = linearLayout.findViewById(R.id.maxvalue);
        TextView minValueTxt = linearLayout.findViewById(R.id.minvalue);
        TextView sliderName = linearLayout.findViewById(R.id.from);
        LinearLayout linearSt = linearLayout.findViewById(R.id.linearTest);
        LinearLayout liveRow = linearLayout.findViewById(R.id.live);
        TextView textLiveWrite = linearLayout.findViewById(R.id.live_text);
        LinearLayout topLayout = linearLayout.findViewById(R.id.linearTop);
        LinearLayout secondLayout = linearLayout.findViewById(R.id.subliner2);
        LinearLayout thirdLayout = linearLayout.findViewById(R.id.linearLayoutMax);
        TextView txtUnit = linearLayout.findViewById(R.id.comparisontxt12);

        // The time row shows its unit as milliseconds, drops the live-write row and uses fixed
        // heights and weights. Port rows only change the weights.
        if((index == 0)) {
            txtUnit.setText("Milliseconds");
            liveRow.setVisibility(View.GONE);
            // These casts rely on the layout placing these views directly inside a LinearLayout.
            LinearLayout.LayoutParams paramsZero = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
            paramsZero.height = flowFragment.dpToPx(75);
            topLayout.setLayoutParams(paramsZero);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) secondLayout.getLayoutParams();
            params.weight = 2.5f;
            params.height = flowFragment.dpToPx(80);
            secondLayout.setLayoutParams(params);

            TableLayout.LayoutParams paramsName = new TableLayout.LayoutParams(flowFragment.dpToPx(100), flowFragment.dpToPx(40), 1f);
            txtUnit.setLayoutParams(paramsName);

            TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flowFragment.dpToPx(40), 1);
            layoutParams.setMargins(flowFragment.dpToPx(25), flowFragment.dpToPx(8), flowFragment.dpToPx(25), flowFragment.dpToPx(8));
            valueText.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams paramsThird = (LinearLayout.LayoutParams) thirdLayout.getLayoutParams();
            paramsThird.weight = 3.5f;
            paramsThird.height = flowFragment.dpToPx(80);
            thirdLayout.setLayoutParams(paramsThird);

        }else{
            txtUnit.setText("Value");

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) secondLayout.getLayoutParams();
            params.weight = 2f;
            secondLayout.setLayoutParams(params);

            LinearLayout.LayoutParams paramsThird = (LinearLayout.LayoutParams) thirdLayout.getLayoutParams();
            paramsThird.weight = 4f;
            thirdLayout.setLayoutParams(paramsThird);

        }

        // Touch pads and MP3 hide the component name
        if (((FlowUtils.hasComponentName(connection, "TOUCH PAD 0"))) ||
                (FlowUtils.hasComponentName(connection, "TOUCH PAD 1")) ||
                (FlowUtils.hasComponentName(connection, "TOUCH PAD 2")) ||
                (FlowUtils.hasComponentName(connection, "MP3"))) {
            nameTxt.setVisibility(View.GONE);
        }

        // This throws ClassCastException if the controller's flow is not an OutputNode. The same
        // node is read again further down.
        OutputNode outnode = (OutputNode) flowFragment.controller.flow;
        slider.setOnTouchListener(new TouchListener(12));

        linearSt.setOnClickListener(new RowClickListener(flowFragment, outnode, port, index, slider, linearSt, thirdLayout, secondLayout, nameTxt, sliderName, liveRow, textLiveWrite, connection));

        // This runs on every row build, against the node shared by all rows, before this row's
        // live-write listener is attached.
        outnode.removealllivewrite();

        liveRow.setOnClickListener(new LiveWriteToggleListener(flowFragment, outnode, port, liveRow, textLiveWrite, 1));

        flowFragment.flowHelper.getClass();

        // This is the default range. Index 0 also uses rangeFor(3), indices 1 to 18 switch to
        // rangeFor(1), and any other index keeps this default. Every call overwrites the
        // fragment-wide portRange, so after building several rows it holds the range of the last
        // one.
        flowFragment.portRange = LogicFlowHelper.rangeFor(3);

        if (index == 0){
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(3);

        } else if (index == 1) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 2) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 3) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 4) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 5) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 6) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 7) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 8) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 9) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 10) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 11) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 12) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 13) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 14) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 15) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 16) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 17) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        } else if (index == 18) {
            flowFragment.flowHelper.getClass();

            flowFragment.portRange = LogicFlowHelper.rangeFor(1);

        }

        if((index == 0)) {
            // The time row slider runs from 0 to 4950, and 50 is added for display. Progress 0
            // shows 50 ms and progress 4950 shows 5000 ms, matching the min and max labels.
            slider.setMax(4950);
            maxValueTxt.setText(Integer.toString(5000));
            minValueTxt.setText(Integer.toString(50));

            slider.setProgress(0);
        }else{
            // Port rows count from 0 up to the range length. The min label keeps whatever the
            // layout sets.
            slider.setMax(flowFragment.portRange.getLength());
            maxValueTxt.setText(Integer.toString(flowFragment.portRange.getLength()));

            slider.setProgress(0);
        }

        // Preset start positions apply only when AiState.textT7 is non-empty. They depend on its
        // first character and, for '1' or '2', on the connected model. The SeekBar clamps each
        // preset to its current max. Indices with no entry keep the progress set above, which is
        // 0.
        if(AiState.textT7.length()!=0) {

            if (AiState.textT7.charAt(0) == '0') {
                if (index == 1) {
                    slider.setProgress(500);
                } else if (index == 2) {
                    slider.setProgress(387);
                } else if (index == 3) {
                    slider.setProgress(500);
                } else if (index == 4) {
                    slider.setProgress(593);
                } else if (index == 5) {
                    slider.setProgress(500);
                } else if (index == 6) {
                    slider.setProgress(575);
                } else if (index == 7) {
                    slider.setProgress(800);
                } else if (index == 8) {
                    slider.setProgress(724);
                } else if (index == 9) {
                    slider.setProgress(500);
                } else if (index == 10) {
                    slider.setProgress(612);
                } else if (index == 11) {
                    slider.setProgress(500);
                } else if (index == 12) {
                    slider.setProgress(406);
                } else if (index == 13) {
                    slider.setProgress(500);
                } else if (index == 14) {
                    slider.setProgress(425);
                } else if (index == 15) {
                    slider.setProgress(200);
                } else if (index == 16) {
                    slider.setProgress(275);
                }
            } else if (AiState.textT7.charAt(0) == '1'
                    || AiState.textT7.charAt(0) == '2') {
                if ((DeviceModel) DeviceSession.getInstance().model == DeviceModel.QUAVOVEX_HUMANOID) {
                    if (index == 1) {
                        slider.setProgress(2048);
                    } else if (index == 2) {
                        slider.setProgress(1585);
                    } else if (index == 3) {
                        slider.setProgress(2048);
                    } else if (index == 4) {
                        slider.setProgress(2428);
                    } else if (index == 5) {
                        slider.setProgress(2048);
                    } else if (index == 6) {
                        slider.setProgress(2355);
                    } else if (index == 7) {
                        slider.setProgress(3276);
                    } else if (index == 8) {
                        slider.setProgress(2965);
                    } else if (index == 9) {
                        slider.setProgress(2048);
                    } else if (index == 10) {
                        slider.setProgress(2506);
                    } else if (index == 11) {
                        slider.setProgress(2048);
                    } else if (index == 12) {
                        slider.setProgress(1662);
                    } else if (index == 13) {
                        slider.setProgress(2048);
                    } else if (index == 14) {
                        slider.setProgress(1740);
                    } else if (index == 15) {
                        slider.setProgress(819);
                    } else if (index == 16) {
                        slider.setProgress(1126);
                    }
                } else if ((DeviceModel) DeviceSession.getInstance().model == DeviceModel.QUAVOVEX_CRAWLEE) {
                    if (index == 1) {
                        slider.setProgress(2048);
                    } else if (index == 2) {
                        slider.setProgress(1277);
                    } else if (index == 3) {
                        slider.setProgress(819);
                    } else if (index == 4) {
                        slider.setProgress(2048);
                    } else if (index == 5) {
                        slider.setProgress(1277);
                    } else if (index == 6) {
                        slider.setProgress(819);
                    } else if (index == 7) {
                        slider.setProgress(2048);
                    } else if (index == 8) {
                        slider.setProgress(1277);
                    } else if (index == 9) {
                        slider.setProgress(819);
                    } else if (index == 10) {
                        slider.setProgress(2048);
                    } else if (index == 11) {
                        slider.setProgress(2818);
                    } else if (index == 12) {
                        slider.setProgress(3276);
                    } else if (index == 13) {
                        slider.setProgress(2048);
                    } else if (index == 14) {
                        slider.setProgress(2818);
                    } else if (index == 15) {
                        slider.setProgress(3276);
                    } else if (index == 16) {
                        slider.setProgress(2048);
                    } else if (index == 17) {
                        slider.setProgress(2818);
                    } else if (index == 18) {
                        slider.setProgress(3276);
                    }
                }
            }
        }
        //360 servo(initial load value display)
        if (FlowUtils.hasComponentName(connection,"SERVO MOTOR 360")) {
            minValueTxt.setText(String.valueOf(flowFragment.portRange.start));
            maxValueTxt.setText(String.valueOf(flowFragment.portRange.end));
            slider.setMax(flowFragment.portRange.end - flowFragment.portRange.start);
            slider.setProgress(100);
        }
        // DC Motor handling for snipe
        if (((DeviceModel) DeviceSession.getInstance().model == DeviceModel.QUAVOVEX_SNIPE) && ((DeviceUtils.textEquals(nameTxt, "DC MOTOR")))) {
            slider.setProgress(0);
        } else if ((FlowUtils.textContains(nameTxt, "MOTOR")) || (FlowUtils.textContains(nameTxt, "ELECTROMAGNET"))) {
            slider.setProgress(20);
        }
        if (DeviceUtils.textEquals(nameTxt, "SERVO MOTOR")) {
            slider.setProgress(0);

        }

        String name = connection.getPortType().toString();
        // On Snipe only these six port names get alternate labels, and any other port shows its
        // own name.
        if ((DeviceModel) DeviceSession.getInstance().model == DeviceModel.QUAVOVEX_SNIPE) {
            if (name.equals("G1")) {
                sliderName.setText("Port B1");
            } else if (name.equals("G2")) {
                sliderName.setText("Port B2");
            } else if (name.equals("F1")) {
                sliderName.setText("Port D1");
            } else if (name.equals("F2")) {
                sliderName.setText("Port D2");
            } else if (name.equals("A3")) {
                sliderName.setText("Port C1");
            } else if (name.equals("A4")) {
                sliderName.setText("Port C2");
            } else {
                sliderName.setText(connection.getPortType().toString());
            }


        } else if (connection.getPortType() == PortType.MOTOR1) {

            sliderName.setText("Port A1");


        } else if (connection.getPortType() == PortType.LEFT_GREEN) {
            sliderName.setText("LEFT EYE");
            nameTxt.setText("GREEN");

        } else if (FlowUtils.hasComponentName(connection,"LED")) {
            sliderName.setText(connection.getComponent().getComponentName() + " 1C");

            nameTxt.setText(connection.getPortType().toString());
        } else if (AiState.deviceTypeY4.equals("ANALOG") && name.equals("A1") && !AiState.flagC0) {
            sliderName.setText("ANALOG");
            nameTxt.setText(name);
        } else if (name.equals("TP3")) {
            sliderName.setText("TOUCH PAD0");
        } else if (index == 0) {
            sliderName.setText("Time");
        } else if (index == 1) {
            sliderName.setText("Port S1 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 2) {
            sliderName.setText("Port S2 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 3) {
            sliderName.setText("Port S3 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 4) {
            sliderName.setText("Port S4 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 5) {
            sliderName.setText("Port S5 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 6) {
            sliderName.setText("Port S6 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 7) {
            sliderName.setText("Port S7 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 8) {
            sliderName.setText("Port S8 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 9) {
            sliderName.setText("Port S9 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 10) {
            sliderName.setText("Port S10 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 11) {
            sliderName.setText("Port S11 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 12) {
            sliderName.setText("Port S12 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 13) {
            sliderName.setText("Port S13 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 14) {
            sliderName.setText("Port S14 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 15) {
            sliderName.setText("Port S15 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 16) {
            sliderName.setText("Port S16 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 17) {
            sliderName.setText("Port S17 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else if (index == 18) {
            sliderName.setText("Port S18 :");
            nameTxt.setText("SERIAL SERVO MOTOR");
        } else {
            sliderName.setText(connection.getComponent().getComponentName());
            nameTxt.setText(connection.getPortType().toString());
        }


        slider.setEnabled(false);

        if (flowFragment.flowHelper == null) {
            System.out.println("Null logic helper");
        } else {
            Log.d("portType", connection.getPortType()+" ");
        }

        OutputNode currentNode = (OutputNode) flowFragment.controller.flow;

        // offset shown for a 360 servo
        int servoOffset;
        // A port other than -1 means the output node holds a value for this port. Only then is the
        // stored value restored and the row highlighted.
        if (currentNode.getPort(port) != -1) {
            slider.setEnabled(true);
            if (nameTxt.getText().toString().equals("SERVO MOTOR")) {
                int value = ((OutputNode) flowFragment.controller.flow).getPortValue(port);
                if (value == 0) {
                    slider.setProgress(0);
                    valueText.setText(String.valueOf(0));
                } else {
                    // Maps a stored servo value back to slider steps, 20 units per step from 1800.
                    // For example, 2800 gives (2800 - 1800) / 20 = 50, and 1800 gives 0. A stored
                    // 0 takes the branch above instead, because it would otherwise give -90.
                    int vl = (value - 1800) / 20;
                    slider.setProgress(vl);
                    valueText.setText(String.valueOf(vl));
                }
                servoOffset = 0;
            } else {
                int value = outnode.getPortValue(port);
                Log.d("value", value + " ");

                for (Integer key : outnode.getmOutputList().keySet()) {
                    System.out.println("Keys " + key);

                }

                // This is set as soon as any row has a stored value, and nothing in this method
                // resets it.
                flowFragment.hasValue = true;

                // Marks the row as selected, with white panels and black text, so assigned ports
                // stand out from unassigned ones.
                linearSt.setBackground(flowFragment.q().getDrawable(R.drawable.background_square_selected));
                slider.setHovered(true);
                int cl = flowFragment.t().getColor(R.color.white);
                thirdLayout.setBackgroundColor(cl);
                int cl2 = flowFragment.t().getColor(R.color.white);
                secondLayout.setBackgroundColor(cl2);
                thirdLayout.setForeground(new ColorDrawable(flowFragment.t().getColor(R.color.colorWhite)));
                secondLayout.setForeground(new ColorDrawable(flowFragment.t().getColor(R.color.colorWhite)));
                nameTxt.setTextColor(flowFragment.q().getColor(R.color.black));
                sliderName.setTextColor(flowFragment.q().getColor(R.color.black));

                // The slider takes the raw stored value, and values above max are clamped.
                slider.setProgress(outnode.getPortValue(port));
                // This replaces the touch listener set when the row was created, so rows holding a
                // stored value use the 15 variant.
                slider.setOnTouchListener(new TouchListener(15));

                Log.d("seekbar", slider.getProgress() + " ");


                // This reads the progress back after setProgress, which clamps to the slider
                // range, so the text shows the clamped value rather than a raw stored value beyond
                // the max.
                valueText.setText(String.valueOf(slider.getProgress()));

                // A 360 servo shows its stored value minus 100, while the slider keeps the raw
                // value. A stored 130 shows 30 and a stored 60 shows -40.
                if (FlowUtils.hasComponentName(connection,"SERVO MOTOR 360")) {
                    if (value > 100) {
                        servoOffset = value - 100;
                        slider.setProgress(value);
                    } else {
                        servoOffset = value - 100;
                        slider.setProgress(value);
                    }
                } else {
                    servoOffset = 0;
                }
            }

        } else {
            servoOffset = 0;
        }
        slider.setEnabled(true);


        // Records the port name of every SMILE LED row each time the row is built.
        if (nameTxt.getText().toString().equals("SMILE LED")) {
            AiState.listU1.add(name);

        }

        if (FlowUtils.textContains(nameTxt, "ELECTROMAGNET")) {
            if (((DeviceModel) DeviceSession.getInstance().model == DeviceModel.QUAVOVEX_HUMANOID) ||
                    ((DeviceModel) DeviceSession.getInstance().model == DeviceModel.QUAVOVEX_CRAWLEE) ||
                    ((DeviceModel) DeviceSession.getInstance().model == DeviceModel.QUAVOVEX_TERN_PLUS) ||
                    ((DeviceModel) DeviceSession.getInstance().model == DeviceModel.QUAVOVEX_ACE)) {
                if (DeviceUtils.textEquals(nameTxt, "SERVO MOTOR")) {
                    outnode.setPortValue(1800, flowFragment.flowHelper.getPortIndex(connection.getPortType()));
                    valueText.setText(String.valueOf(0));
                } else if (((DeviceModel) DeviceSession.getInstance().model == DeviceModel.QUAVOVEX_SNIPE)
                        && (DeviceUtils.textEquals(nameTxt, "DC MOTOR"))) {
                    OutputNode dcNode = (OutputNode) flowFragment.controller.flow;
                    FlowUtils.setSumText(FlowUtils.getFlowPortValue(connection, flowFragment.flowHelper, dcNode), flowFragment.portRange.start, valueText);
                } else {
                    // For an electromagnet on these models, 20 is written to the port, the same
                    // progress that the motor and electromagnet default above gives.
                    FlowUtils.setFlowPortValue(connection, flowFragment.flowHelper, outnode, 20);
                    FlowUtils.setSumText(flowFragment.portRange.end, flowFragment.portRange.start, valueText);
                }
            } else {
                FlowUtils.setSumText(flowFragment.portRange.end, flowFragment.portRange.start, valueText);
            }

        } else if (FlowUtils.hasComponentName(connection,"SERVO MOTOR 360")) {
            valueText.setText(String.valueOf(servoOffset));
        } else{
            if ((index == 0)) {
                if (outnode.getPortValue(port) == -1) {
                    // With no stored time for this row, the progress is shown shifted by the 50 ms
                    // floor, so progress 0 shows 50.
                    valueText.setText(String.valueOf(slider.getProgress()+50));
                } else {
                    FlowUtils.setProgressText(slider, valueText);
                }
            } else {
                FlowUtils.setProgressText(slider, valueText);
            }


        }

        // Tapping the value text opens editing for this port through the shared output node.
        valueText.setOnClickListener(new PortClickListener4(flowFragment, outnode, port, sliderName, valueText, slider, 4));


        // The change listener is attached only after every setProgress call above, so the presets
        // and restored values set while building the row are never reported to it.
        slider.setOnSeekBarChangeListener(new ServoSeekListener(flowFragment, index, valueText, slider, nameTxt, outnode, port, linearLayout, 0));

        return linearLayout;

    }

}
