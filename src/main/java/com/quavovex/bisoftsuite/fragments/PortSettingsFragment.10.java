package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.fragment.app.m_2;
import app.hexview.SelectListener;
import app.hexview.StateListener;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.ConnectionListener;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortSubtype;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.StartElementComparator;
import config.Globals;
import device.DeviceModel;
import state.AiState;
import state.DeviceRegistry;
import touch.ModeTouchListener;
import utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment whose rows let the user set the values of RGB panels and ports.
 *
 * @see com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView
 */
public class PortSettingsFragment extends m_2 implements SelectListener, StateListener, ConnectionListener {

    public Block dataSource;
    public DeviceRegistry componentMapper;
    public HexView hexView;
    public MidLevelMainActivity activity2;
    public IntRange logicFlow;
    public boolean start = false;
    public boolean filterBluetooth = false;

    public final LinearLayout createRgbRow(Connection connection, int num) {
        LinearLayout cardView = (LinearLayout) FlowUtils.inflateView(this, 2131558791, null);
        cardView.setTag(num);
        final TextView portTitle = cardView.findViewById(2131363102);
        SeekBar redBar = cardView.findViewById(2131363240);
        SeekBar greenBar = cardView.findViewById(2131363237);
        SeekBar blueBar = cardView.findViewById(2131363234);
        final LinearLayout cardView2 = (LinearLayout) cardView.findViewById(2131362301);
        final LinearLayout detailLayout = (LinearLayout) cardView.findViewById(2131362879);
        RelativeLayout ll;
        RelativeLayout ll1;
        RelativeLayout ll2;
        ll = cardView.findViewById(2131363589);
        ll1 = cardView.findViewById(2131363587);
        ll2 = cardView.findViewById(2131363588);
        final TextView txtProgress1 = new TextView(l());
        txtProgress1.setText("" + 0);
        txtProgress1.setHeight(85);
        txtProgress1.setTextSize(18f);
        txtProgress1.setPadding(8, 8, 8, 8);
        txtProgress1.setGravity(Gravity.CENTER);
        txtProgress1.setTextColor(t().getColor(2131099707));
        ll.addView(txtProgress1);

        final TextView txtProgress2 = new TextView(l());
        txtProgress2.setText("" + 0);
        txtProgress2.setHeight(85);
        txtProgress2.setTextSize(18f);
        txtProgress2.setPadding(8, 8, 8, 8);
        txtProgress2.setGravity(Gravity.CENTER);
        txtProgress2.setTextColor(t().getColor(2131099707));
        ll2.addView(txtProgress2);

        final TextView txtProgress3 = new TextView(l());
        txtProgress3.setText("" + 0);
        txtProgress3.setHeight(85);
        txtProgress3.setTextSize(18f);
        txtProgress3.setPadding(8, 8, 8, 8);
        txtProgress3.setGravity(Gravity.CENTER);
        txtProgress3.setTextColor(t().getColor(2131099707));
        ll1.addView(txtProgress3);
        /**The three textviews which show the maximum value of each color bar*/
        TextView totalRedSeek = cardView.findViewById(2131363576);
        TextView totalGreenSeek = cardView.findViewById(2131363569);
        TextView totalBlueSeek = cardView.findViewById(2131363564);
        // Titles number panels from 1. Device models not listed keep the title from the layout.
        if (AiState.getInstance().deviceModel == DeviceModel.QUAVOVEX_ACE) {
            portTitle.setText("PC RGB " + (num + 1));
        } else if (AiState.getInstance().deviceModel == DeviceModel.QUAVOVEX_ROBOKI) {
            portTitle.setText("ROBOKI " + connection.getComponent().getComponentName() + " " + (num + 1));
        } else if (AiState.getInstance().deviceModel == DeviceModel.QUAVOVEX_CRAWLEE) {
            portTitle.setText("CRAWLEE " + connection.getComponent().getComponentName() + " " + (num + 1));
        } else if (AiState.getInstance().deviceModel == DeviceModel.QUAVOVEX_HUMANOID) {
            portTitle.setText("ZING " + connection.getComponent().getComponentName() + " " + (num + 1));
        }

        // dataSource must be an OutputBlock here; any other Block type makes this cast throw.
        final OutputBlock block = (OutputBlock) dataSource;
        int[] rgb_values = new int[3];
        final int total_rgb_panels_bser = block.getTotal_rgb_panels_v1_internal();
        if (num == 0 && total_rgb_panels_bser == 0) {
            block.setTotal_rgb_panels_v1_internal(num + 1);
        }
        int port = 0;
        // Panel indexes 0..5 map to port codes 23..28, and 6..11 map to 84..89. Any other index
        // leaves port at 0.
        switch (num) {
            case 0:
                port = 23;
                break;
            case 1:
                port = 24;
                break;
            case 2:
                port = 25;
                break;
            case 3:
                port = 26;
                break;
            case 4:
                port = 27;
                break;
            case 5:
                port = 28;
                break;
            case 6:
                port = 84;
                break;
            case 7:
                port = 85;
                break;
            case 8:
                port = 86;
                break;
            case 9:
                port = 87;
                break;
            case 10:
                port = 88;
                break;
            case 11:
                port = 89;
                break;
        }
        // Every RGB row built sets the block back to hardware subtype with no wait.
        block.setSubtype(PortSubtype.HARDWARE);
        ((OutputBlock) dataSource).setWaitmillis(0L);
        // The block's panel count follows the row built last, as num + 1. Rows must be built in
        // ascending order so the count ends at the highest index plus one.
        block.setTotal_rgb_panels_v1_internal(num + 1);
        IntRange range = DeviceRegistry.getConnectionRange(connection);
        // All three bars share one maximum, the length of the connection's range, and start from
        // 0. The labels show that same length.
        redBar.setMax(range.getLength());
        greenBar.setMax(range.getLength());
        blueBar.setMax(range.getLength());

        final TextView redMax = totalRedSeek;
        final TextView greenMax = totalGreenSeek;
        final TextView blueMax = totalBlueSeek;

        redMax.setText(String.valueOf(range.getLength()));
        greenMax.setText(String.valueOf(range.getLength()));
        blueMax.setText(String.valueOf(range.getLength()));

        redBar.setOnTouchListener(new ModeTouchListener(2));
        greenBar.setOnTouchListener(new ModeTouchListener(2));
        blueBar.setOnTouchListener(new ModeTouchListener(2));

        // In stored RGB values, -1 marks a channel as unset. With no stored array, the zero-filled
        // local array is handed to the listeners instead.
        int[] rgbValues = block.getRgbPortv1Value(port);
        int rGB1 = -1, rGB2 = -1, rGB3 = -1;
        if (rgbValues != null) {
            rGB1 = rgbValues[0];
            rGB2 = rgbValues[1];
            rGB3 = rgbValues[2];
            rgb_values = rgbValues;
        }
        // Any one channel with a value is enough to draw the whole card in the active style. Its
        // bar also switches to touch mode 3.
        if (rGB1 != -1) {
            redBar.setProgress(rGB1);
            redBar.setHovered(true);
            cardView2.setBackground(q().getDrawable(2131231895));
            txtProgress1.setText("" + rGB1);
            detailLayout.setBackgroundColor(t().getColor(2131099733));
            detailLayout.setForeground(new ColorDrawable(t().getColor(2131099735)));
            portTitle.setTextColor(q().getColor(2131099728));
            redBar.setOnTouchListener(new ModeTouchListener(3));
        }
        if (rGB2 != -1) {
            greenBar.setProgress(rGB2);
            greenBar.setHovered(true);
            cardView2.setBackground(q().getDrawable(2131231895));
            detailLayout.setBackgroundColor(t().getColor(2131099733));
            detailLayout.setForeground(new ColorDrawable(t().getColor(2131099735)));
            portTitle.setTextColor(q().getColor(2131099728));
            txtProgress2.setText("" + rGB2);
            greenBar.setOnTouchListener(new ModeTouchListener(3));
        }
        if (rGB3 != -1) {
            blueBar.setProgress(rGB3);
            blueBar.setHovered(true);
            cardView2.setBackground(q().getDrawable(2131231895));
            txtProgress3.setText("" + rGB3);
            detailLayout.setBackgroundColor(t().getColor(2131099733));
            detailLayout.setForeground(new ColorDrawable(t().getColor(2131099735)));
            portTitle.setTextColor(q().getColor(2131099728));
            blueBar.setOnTouchListener(new ModeTouchListener(3));
        }
        txtProgress1.setOnClickListener(new PopupClickListener3(this, block, port, portTitle, txtProgress1, redBar, 1));
        txtProgress2.setOnClickListener(new PopupClickListener3(this, block, port, portTitle, txtProgress2, greenBar, 2));
        txtProgress3.setOnClickListener(new PopupClickListener3(this, block, port, portTitle, txtProgress3, blueBar, 3));
        cardView2.setOnClickListener(new RgbToggleListener(this, port, redBar, greenBar, blueBar, cardView2, detailLayout, portTitle, 1));

        // All three bar listeners get the same rgb_values array, each with its own index 0, 1 or
        // 2. The popup listeners above use 1..3 for the same channels.
        redBar.setOnSeekBarChangeListener(new RgbSeekBarListener2(txtProgress1, redBar, rgb_values, block, port, 0));
        greenBar.setOnSeekBarChangeListener(new RgbSeekBarListener2(txtProgress2, greenBar, rgb_values, block, port, 1));
        blueBar.setOnSeekBarChangeListener(new RgbSeekBarListener2(txtProgress3, blueBar, rgb_values, block, port, 2));
        return cardView;
    }

    public final LinearLayout createPortRow(Connection connection, int portAddress) {
        /**
         * initialises the main layout which contains the basic widgets*/
        LinearLayout cardView = (LinearLayout) FlowUtils.inflateView(this, 2131558900, null);
        /**
         * Assign a id to the layout*/
        cardView.setId(portAddress);
        // The block stores values under the mapped code, not under portAddress.
        final int port = mapIndexToCode(portAddress);
        SeekBar seekBar = cardView.findViewById(2131363275);
        TextView txtProgress = cardView.findViewById(2131363243);
        TextView portName = cardView.findViewById(2131362303);
        TextView maxSeek = cardView.findViewById(2131363571);
        TextView minSeek = cardView.findViewById(2131363603);
        TextView portTitle = cardView.findViewById(2131363102);
        final LinearLayout cardView2 = (LinearLayout) cardView.findViewById(2131362301);
        final LinearLayout cardView3 = (LinearLayout) cardView.findViewById(2131362890);
        final TextView liveTBmin = (TextView) cardView.findViewById(2131362891);
        final View llTop = (LinearLayout) cardView.findViewById(2131362297);
        final LinearLayout ll1 = (LinearLayout) cardView.findViewById(2131362880);
        final LinearLayout ll2 = (LinearLayout) cardView.findViewById(2131362879);
        final TextView txtVal120 = cardView.findViewById(2131362701);
        // Address 0 is the time row. It hides the live-write strip, gets taller rows and uses
        // different weights than port rows.
        if (portAddress == 0) {
            txtVal120.setText("Milliseconds");
            cardView3.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = llTop.getLayoutParams();
            ((LinearLayout.LayoutParams) params).height = dpToPx(75);
            llTop.setLayoutParams(params);

            ViewGroup.LayoutParams params5 = ll1.getLayoutParams();
            ((LinearLayout.LayoutParams) params5).weight = (float) 2.5;
            ((LinearLayout.LayoutParams) params5).height = dpToPx(80);
            ll1.setLayoutParams(params5);

            txtVal120.setLayoutParams(new TableLayout.LayoutParams(dpToPx(100), dpToPx(40), 1.0F));

            ViewGroup.MarginLayoutParams params8 = new TableLayout.LayoutParams(-2, dpToPx(40), 1.0F);
            params8.setMargins(dpToPx(25), dpToPx(8), dpToPx(25), dpToPx(8));
            txtProgress.setLayoutParams(params8);

            ViewGroup.LayoutParams params6 = ll2.getLayoutParams();
            ((LinearLayout.LayoutParams) params6).weight = (float) 3.5;
            ((LinearLayout.LayoutParams) params6).height = dpToPx(80);
            ll2.setLayoutParams(params6);
        } else {
            txtVal120.setText("Value");
            ViewGroup.LayoutParams params5 = ll1.getLayoutParams();
            ((LinearLayout.LayoutParams) params5).weight = (float) 2.0;
            ll1.setLayoutParams(params5);

            ViewGroup.LayoutParams params6 = ll2.getLayoutParams();
            ((LinearLayout.LayoutParams) params6).weight = (float) 4.0;
            ll2.setLayoutParams(params6);
        }
        // Touch pads and MP3 rows show no port name line.
        if (FlowUtils.hasComponentName(connection, "TOUCH PAD 0") || FlowUtils.hasComponentName(connection, "TOUCH PAD 1") || FlowUtils.hasComponentName(connection, "TOUCH PAD 2") || FlowUtils.hasComponentName(connection, "MP3")) {
            portName.setVisibility(View.GONE);
        }
        final OutputBlock outputBlock = (OutputBlock) dataSource;
        seekBar.setOnTouchListener(new ModeTouchListener(2));

        cardView2.setOnClickListener(
                new PortToggleClickListener(this, outputBlock, port, portAddress, seekBar, cardView2, ll2, ll1, portName, portTitle, cardView3, liveTBmin, connection));
        // This call runs for every port row built.
        outputBlock.removealllivewrite();

        cardView3.setOnClickListener(new LiveWriteClickListener(this, outputBlock, port, cardView3, liveTBmin, portAddress, seekBar));
        // logicFlow is a field, so each row built overwrites it. Address 0 and any address above
        // 18 get range 3, and addresses 1..18 get range 1.
        logicFlow = DeviceRegistry.getRange(3);
        if (portAddress == 0) {
            logicFlow = DeviceRegistry.getRange(3);
        } else if (portAddress == 1) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 2) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 3) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 4) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 5) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 6) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 7) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 8) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 9) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 10) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 11) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 12) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 13) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 14) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 15) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 16) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 17) {
            logicFlow = DeviceRegistry.getRange(1);
        } else if (portAddress == 18) {
            logicFlow = DeviceRegistry.getRange(1);
        }
        if (portAddress == 0) {
            // The time row's slider runs 0..4950 and stands for 50..5000 milliseconds: progress 0
            // means 50 ms and progress 4950 means 5000 ms.
            seekBar.setMax(4950);
            maxSeek.setText(Integer.toString(5000));
            minSeek.setText(Integer.toString(50));
            seekBar.setProgress(0);
        } else {
            // Limits are looked up with portAddress - 1 because address 0 is the time row. Index
            // [0] is used as the minimum, [1] as the starting progress and [2] as the maximum.
            maxSeek.setText(Integer.toString(componentMapper.getPortLimits((portAddress - 1))[2]));
            seekBar.setMax(componentMapper.getPortLimits((portAddress - 1))[2]);
            seekBar.setMin(componentMapper.getPortLimits((portAddress - 1))[0]);
            minSeek.setText(Integer.toString(componentMapper.getPortLimits((portAddress - 1))[0]));
            seekBar.setProgress(componentMapper.getPortLimits((portAddress - 1))[1]);
        }
        // default positions of the humanoid's serial servos
        if (AiState.getInstance().deviceModel == DeviceModel.QUAVOVEX_HUMANOID) {
            if (portAddress == 1) {
                seekBar.setProgress(2048);
            } else if (portAddress == 2) {
                seekBar.setProgress(1585);
            } else if (portAddress == 3) {
                seekBar.setProgress(2048);
            } else if (portAddress == 4) {
                seekBar.setProgress(2428);
            } else if (portAddress == 5) {
                seekBar.setProgress(2048);
            } else if (portAddress == 6) {
                seekBar.setProgress(2355);
            } else if (portAddress == 7) {
                seekBar.setProgress(3276);
            } else if (portAddress == 8) {
                seekBar.setProgress(2965);
            } else if (portAddress == 9) {
                seekBar.setProgress(2048);
            } else if (portAddress == 10) {
                seekBar.setProgress(2506);
            } else if (portAddress == 11) {
                seekBar.setProgress(2048);
            } else if (portAddress == 12) {
                seekBar.setProgress(1662);
            } else if (portAddress == 13) {
                seekBar.setProgress(2048);
            } else if (portAddress == 14) {
                seekBar.setProgress(1740);
            } else if (portAddress == 15) {
                seekBar.setProgress(819);
            } else if (portAddress == 16) {
                seekBar.setProgress(1126);
            }
        }
        // A 360 servo's bar runs from 0 to end - start, and the labels show the real range ends.
        // Progress 100 is its starting point.
        if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {
            minSeek.setText(String.valueOf(logicFlow.start));
            maxSeek.setText(String.valueOf(logicFlow.end));
            seekBar.setMax(logicFlow.end - logicFlow.start);
            seekBar.setProgress(100);
        }
        // Order matters here. Any name with MOTOR starts at 20, but the next check puts names with
        // SERVO MOTOR back to 0, since they also contain MOTOR. Both checks read portName before
        // the titles below set it.
        if (FlowUtils.textContains(portName, "MOTOR") || FlowUtils.textContains(portName, "ELECTROMAGNET")) {
            seekBar.setProgress(20);
        }
        if (DeviceUtils.hasText(portName, "SERVO MOTOR")) {
            seekBar.setProgress(0);
        }
        final String byteString = connection.getPortType().toString();
        if (connection.getPortType() == PortType.MOTOR1) {
            portTitle.setText("Port A1");
        } else if (connection.getPortType() == PortType.LEFT_GREEN) {
            portTitle.setText("LEFT EYE");
            portName.setText("GREEN");
        } else {
            if (FlowUtils.hasComponentName(connection, "LED")) {
                portTitle.setText(connection.getComponent().getComponentName() + " 1C");
                portName.setText(connection.getPortType().toString());
            } else if (Globals.sensorMode.equals("ANALOG") && byteString.equals("A1") && Globals.analogFlag == false) {
                portTitle.setText("ANALOG");
                portName.setText(byteString);
            } else if (byteString.equals("TP3")) {
                portTitle.setText("TOUCH PAD0");
            } else {
                if (portAddress == 0) {
                    portTitle.setText("Time");
                } else if (portAddress >= 1 && portAddress <= 16 && AiState.getInstance().deviceModel == DeviceModel.QUAVOVEX_HUMANOID) {
                    portTitle.setText("Port S" + portAddress + "  :");
                    portName.setText("SERIAL SERVO MOTOR");
                } else if (portAddress >= 1 && portAddress <= 18 && AiState.getInstance().deviceModel == DeviceModel.QUAVOVEX_CRAWLEE) {
                    portTitle.setText("Port S" + portAddress + "  :");
                    portName.setText("SERIAL SERVO MOTOR");
                } else {
                    portTitle.setText(connection.getComponent().getComponentName());
                    portName.setText(connection.getPortType().toString());
                }
            }
        }
        int value = 0;
        seekBar.setEnabled(false);
        final OutputBlock block = (OutputBlock) dataSource;
        // A port value other than -1 means the block already holds a value for this port. The row
        // is then loaded from it and drawn in the active style.
        if (block.getPort(port) != -1) {
            seekBar.setEnabled(true);
            if ((portName.getText().toString()).equals("SERVO MOTOR")) {
                int b = ((OutputBlock) dataSource).getPortValue(port);
                if (b == 0) {
                    seekBar.setProgress(0);
                    txtProgress.setText(String.valueOf(0));
                } else {
                    // A stored servo value is turned back into slider steps as (b - 1800) / 20, so
                    // 3600 gives 90 and 1800 gives 0. A stored 0 is handled apart because the
                    // formula would give -90.
                    int c = (b - 1800) / 20;
                    seekBar.setProgress(c);
                    txtProgress.setText(String.valueOf(c));
                }
            } else {
                value = outputBlock.getPortValue(port);
                Log.d("value", value + " ");
                for (Integer m : outputBlock.getmOutputList().keySet()) {
                    System.out.println("Keys " + m);
                }
                // start is only ever set to true here, once any non-servo port with a stored value
                // is shown. It is never reset in this class.
                start = true;
                cardView2.setBackground(q().getDrawable(2131231895));
                seekBar.setHovered(true);
                ll2.setBackgroundColor(t().getColor(2131099733));
                ll1.setBackgroundColor(t().getColor(2131099733));
                ll2.setForeground(new ColorDrawable(t().getColor(2131099735)));
                ll1.setForeground(new ColorDrawable(t().getColor(2131099735)));
                portName.setTextColor(q().getColor(2131099728));
                portTitle.setTextColor(q().getColor(2131099728));
                if (portAddress == 0) {
                    seekBar.setProgress((outputBlock.getPortValue(port)) - 50);
                } else {
                    seekBar.setProgress(outputBlock.getPortValue(port));
                }
                seekBar.setOnTouchListener(new ModeTouchListener(3));
                Log.d("seekbar", seekBar.getProgress() + " ");

                if (portAddress == 0) {
                    txtProgress.setText(String.valueOf(seekBar.getProgress() + 50));
                } else {
                    FlowUtils.setProgressText(seekBar, txtProgress);
                }
                if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {
                    seekBar.setProgress(value);
                    value -= 100;
                }
            }
        }
        seekBar.setEnabled(true);
        if ((portName.getText().toString()).equals("SMILE LED")) {
            // The port type is added to the global list each time a SMILE LED row is built.
            Globals.smileLedPorts.add(byteString);
        }
        if (FlowUtils.textContains(portName, "ELECTROMAGNET")) {
            if (AiState.getInstance().deviceModel == DeviceModel.QUAVOVEX_HUMANOID || AiState.getInstance().deviceModel == DeviceModel.QUAVOVEX_CRAWLEE || AiState.getInstance().deviceModel == DeviceModel.QUAVOVEX_TERN || AiState.getInstance().deviceModel == DeviceModel.QUAVOVEX_ACE) {
                if (DeviceUtils.hasText(portName, "SERVO MOTOR")) {
                    // On these models a servo row writes 1800, which the formula above turns into
                    // 0. That is why its label is set to 0.
                    outputBlock.setPortValue(1800, componentMapper.getPortCode(connection.getPortType()));
                    txtProgress.setText(String.valueOf(0));
                } else {
                    FlowUtils.setPortValueFromPort(connection, componentMapper, outputBlock, 20);
                    FlowUtils.setSumText(logicFlow.end, logicFlow.start, txtProgress);
                }
            } else {
                FlowUtils.setSumText(logicFlow.end, logicFlow.start, txtProgress);
            }
        } else if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {
            txtProgress.setText(String.valueOf(value));
        } else {
            if (portAddress == 0) {
                txtProgress.setText(String.valueOf(seekBar.getProgress() + 50));
            } else {
                FlowUtils.setProgressText(seekBar, txtProgress);
            }
        }
        txtProgress.setOnClickListener(new PopupClickListener3(this, outputBlock, port, portTitle, txtProgress, seekBar, 0));
        seekBar.setOnSeekBarChangeListener(
                new ServoSeekListener(this, portAddress, txtProgress, seekBar, portName, outputBlock, port, cardView, 1));
        return cardView;
    }

    public final int dpToPx(int dp) {
        // Scales by screen density and rounds: at density 2.0, 75 dp gives 150 px, and at 1.5, 25
        // dp gives 38 px.
        return Math.round(dp * q().getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the names of the hex view's start elements that are marked true, sorted by
     * StartElementComparator. The sort is needed because HashMap order is undefined.
     */
    public final ArrayList collectStartElements() {
        //creates the array list for storing the start elements
        ArrayList<String> list = new ArrayList<>();
        //gets the start elements of the logic flow shown in the hex view
        HashMap<String, Boolean> map = hexView.getLogicFlowData().getStartElements();
        //collects each start element one by one from the map
        for (String key : map.keySet()) {
            //adds the collected start element in the list if its true
            if (map.get(key)) {
                // With filterBluetooth set, "MP3 (BT)" is dropped and "BT TX" is kept as a single
                // name, not split into its channels.
                if (filterBluetooth) {
                    if (!key.equals("MP3 (BT)")) {
                        list.add(key);
                    }
                    continue;
                }
                // "BT TX" stands for its five numbered channels
                if (key.equals("BT TX")) {
                    list.add("BT TX1");
                    list.add("BT TX2");
                    list.add("BT TX3");
                    list.add("BT TX4");
                    list.add("BT TX5");
                } else {
                    list.add(key);
                }
            }
        }
        list.sort(StartElementComparator.instance);
        return list;
    }
}
