/*
 * Handles clicks in the port settings screen in one of three modes, fixed by which constructor
 * built the handler and stored in variant. Mode 0 turns a port of an OutputBlock on or off by its
 * direct index. Mode 1 does the same for a Connection: it resets the seek bar to a default chosen
 * from component name, port type, board type and firmware, then stores or removes port values,
 * often for a pair of ports at once. Mode 2 swaps the seek bar for a source spinner and fills it
 * with a filtered list of names. Every mode works through the owning fragment and writes its
 * shared active flag, and each field holds a different view or model type per mode, which onClick
 * casts back.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import core.AppContext;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortType;
import state.AiState;
import touch.ModeTouchListener;
import app.model.BoardType;

import java.util.ArrayList;

/**
 * One instance is attached per control, and the casts in onClick only hold when the fields were
 * filled by the constructor matching variant; building one mode and forcing another would throw
 * ClassCastException.
 */
public final class PortToggleHandler implements View.OnClickListener {

    /**
     * Owning fragment; supplies resources, componentMapper, dataSource and the active flag that
     * every toggle rewrites.
     */
    public final PortSettingsFragment fragment;
    /**
     * Cast to OutputBlock in mode 0, Connection in mode 1 and the add Button in mode 2.
     */
    public final Object target; // OutputBlock, Connection, or Button
    /**
     * In mode 0 a String compared against counter names, in mode 1 the live-write TextView
     * restyled when a port is switched off, in mode 2 the remove Button.
     */
    public final Object secondary; // String name, TextView, or Button
    /**
     * In mode 0 the index passed to the block's port methods; in mode 1 only the live-write key;
     * in mode 2 compared with fixed numbers to filter the source list.
     */
    public final int portIndex;
    public final SeekBar seekBar;
    /**
     * Cast to LinearLayout in modes 0 and 1 for foreground and background tinting, and to Spinner
     * in mode 2 to receive the adapter.
     */
    public final ViewGroup spinner;    // LinearLayout (Type 0/1) or Spinner (Type 2)
    /**
     * In mode 2 this is the row label whose text decides which BI DATA names are offered.
     */
    public final View container;       // LinearLayout (Type 0/1) or TextView (Type 2)
    public final TextView valueText;
    public final TextView statusText;
    /**
     * Gets the on or off box drawable in modes 0 and 1; mode 2 hides it.
     */
    public final LinearLayout panel;
    /**
     * 0 and 1 select their own branch; any other value, including 2, runs the source-list branch.
     */
    public final int variant;

    /** Toggles a port of the given output block by its index. */
    public PortToggleHandler(PortSettingsFragment fragment, OutputBlock output,
                      int index, SeekBar seekBar, String tag, TextView valueText,
                      LinearLayout panel, LinearLayout overlay, LinearLayout toggle, TextView status) {
        // The overlay is kept in spinner and the toggle in container, so mode 0 tints both as
        // LinearLayouts; the tag string ends up in secondary.
        this.variant = 0;
        this.fragment = fragment;
        this.target = output;
        this.portIndex = index;
        this.seekBar = seekBar;
        this.secondary = tag;
        this.valueText = valueText;
        this.panel = panel;
        this.spinner = overlay;
        this.container = toggle;
        this.statusText = status;
    }

    /** Toggles the port of a connection. */
    public PortToggleHandler(PortSettingsFragment fragment, Connection connection,
                      SeekBar seekBar, TextView valueText,
                      LinearLayout panel, LinearLayout overlay, LinearLayout toggle, 
                      TextView status, int index, TextView listRef) {
        // listRef goes into secondary here, because mode 1 restyles it as the live-write button
        // when the port is switched off.
        this.variant = 1;
        this.fragment = fragment;
        this.target = connection;
        this.seekBar = seekBar;
        this.valueText = valueText;
        this.panel = panel;
        this.spinner = overlay;
        this.container = toggle;
        this.statusText = status;
        this.portIndex = index;
        this.secondary = listRef;
    }
    
    /** Switches a data port to the source spinner and fills it with the available sources. */
    public PortToggleHandler(PortSettingsFragment fragment, Button addAction, Button rmAction,
                      SeekBar seekBar, Spinner spinner, TextView valueText,
                      TextView status, int index, TextView listRef, LinearLayout panel) {
        // listRef goes into container here, because mode 2 reads its text to pick matching data
        // sources.
        this.variant = 2;
        this.fragment = fragment;
        this.target = addAction;
        this.secondary = rmAction;
        this.seekBar = seekBar;
        this.spinner = spinner;
        this.valueText = valueText;
        this.statusText = status;
        this.portIndex = index;
        this.container = listRef;
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // Dispatches on the mode fixed at construction; nothing changes variant afterwards.
        switch (variant) {
            case 0: // Port of an output block
                OutputBlock block = (OutputBlock) target;
                // A value of -1 is read as the port having no stored value, so the click enables
                // it; any other value means it is on and the click disables it. Example: a stored
                // 0 gives active true and the off branch runs.
                int portValue = block.getPortValue(portIndex);
                // The flag is written from the lookup and reused at once as the branch condition,
                // then overwritten at the end of whichever branch runs.
                fragment.active = portValue != -1;
                if (fragment.active) {
                    seekBar.setProgress(0);
                    // The three counter names show -1 in the value text after switching off, every
                    // other tag shows 0; secondary must be the String tag for these comparisons to
                    // match.
                    if (secondary.equals("BI COUNTER 1") || secondary.equals("BI COUNTER 2") || secondary.equals("BI COUNTER 3"))
                        valueText.setText(String.valueOf(-1));
                    else
                        valueText.setText(String.valueOf(0));

                    panel.setBackground(fragment.q().getDrawable(R.drawable.box_disp_port_off));
                    // The enable status is cleared for portIndex before the stored value is
                    // removed.
                    block.setComp_enable_status_bool(portIndex, false);

                    ((LinearLayout) spinner).setForeground(new ColorDrawable(fragment.t().getColor(R.color.transparentBlack)));
                    ((LinearLayout) container).setForeground(new ColorDrawable(fragment.t().getColor(R.color.transparentBlack)));
                    statusText.setTextColor(fragment.q().getColor(R.color.black));
                    // Mode 2 of the touch listener is paired with the off look, mode 3 with the on
                    // look in the other branch.
                    seekBar.setOnTouchListener(new ModeTouchListener(2));
                    // Leaves the fragment flag matching the port's new off state.
                    fragment.active = false;

                    // Uses the value read before the click, so the removal is decided by the state
                    // seen when the click arrived.
                    if (portValue != -1) {
                        block.removePort(portIndex);
                    }
                } else {
                    panel.setBackground(fragment.q().getDrawable(R.drawable.box_disp_port_on));
                    // Enable status is raised before the value is written below, the reverse of
                    // the off branch.
                    block.setComp_enable_status_bool(portIndex, true);
                    ((LinearLayout) spinner).setBackgroundColor(fragment.t().getColor(R.color.transparentWhite));
                    ((LinearLayout) container).setBackgroundColor(fragment.t().getColor(R.color.transparentWhite));

                    ((LinearLayout) spinner).setForeground(new ColorDrawable(fragment.t().getColor(R.color.transparentBlue)));
                    ((LinearLayout) container).setForeground(new ColorDrawable(fragment.t().getColor(R.color.transparentBlue)));
                    statusText.setTextColor(fragment.q().getColor(R.color.white));
                    seekBar.setOnTouchListener(new ModeTouchListener(3));
                    // setPortValue takes the value first and the index second, so this stores 0 at
                    // portIndex.
                    block.setPortValue(0, portIndex);
                    fragment.active = true;
                }
                break;
            case 1: // Port of a connection
                // Connection ports need lookups through componentMapper and board-specific
                // pairing, so the work lives in its own method.
                applyPortState(v);
                break;
            default: // Data port source list
                Button addAction = (Button) target;
                Button rmAction = (Button) secondary;
                // Marks the add button selected and the remove button unselected, both by
                // background and by text colour below.
                addAction.setBackground(fragment.q().getDrawable(R.drawable.button_selected));
                rmAction.setBackground(fragment.q().getDrawable(R.drawable.button_unselected));
                // The seek bar is removed from layout while the spinner is shown in its place; the
                // value text is only made invisible, so it keeps its space.
                seekBar.setVisibility(View.GONE); 
                Spinner sourceSpinner = (Spinner) spinner;
                sourceSpinner.setVisibility(View.VISIBLE); 
                valueText.setVisibility(View.INVISIBLE);
                String text = fragment.u(R.string.tx1);
                statusText.setText(text);
                addAction.setTextColor(fragment.q().getColor(R.color.white));
                rmAction.setTextColor(fragment.q().getColor(R.color.black));
                
                // Rebuilt from scratch on every click, so the spinner reflects the fragment's
                // current output names and log entries.
                ArrayList<String> finalList = new ArrayList<>();
                for (String portName : fragment.componentMapper.getOutputNames()) {
                    // A BI DATA name is offered when portIndex equals its fixed index, or when the
                    // row label is one of BT TX1 to BT TX5.
                    if (portName.equals("BI DATA 1") && portIndex == 1039) finalList.add(portName);
                    if (portName.equals("BI DATA 2") && portIndex == 1038) finalList.add(portName);

                    // container must be a TextView in this mode; the cast is repeated for every
                    // output name.
                    TextView listRef = (TextView) container;
                    // Nothing removes duplicates: if portIndex is 1039 and the label is BT TX1, BI
                    // DATA 1 is added once by the index test and once here.
                    if (portName.equals("BI DATA 1") && listRef.getText().equals("BT TX1")) finalList.add(portName);
                    if (portName.equals("BI DATA 2") && listRef.getText().equals("BT TX1")) finalList.add(portName);
                    
                    if (portName.equals("BI DATA 1") && listRef.getText().equals("BT TX2")) finalList.add(portName);
                    if (portName.equals("BI DATA 2") && listRef.getText().equals("BT TX2")) finalList.add(portName);
                    
                    if (portName.equals("BI DATA 1") && listRef.getText().equals("BT TX3")) finalList.add(portName);
                    if (portName.equals("BI DATA 2") && listRef.getText().equals("BT TX3")) finalList.add(portName);
                    
                    if (portName.equals("BI DATA 1") && listRef.getText().equals("BT TX4")) finalList.add(portName);
                    if (portName.equals("BI DATA 2") && listRef.getText().equals("BT TX4")) finalList.add(portName);
                    
                    if (portName.equals("BI DATA 1") && listRef.getText().equals("BT TX5")) finalList.add(portName);
                    if (portName.equals("BI DATA 2") && listRef.getText().equals("BT TX5")) finalList.add(portName);
                    
                    // Each BT TX name is offered unless portIndex equals its own fixed number; for
                    // example portIndex 42 leaves BT TX3 out and keeps the other four.
                    if (portName.equals("BT TX1") && portIndex != 40) finalList.add(portName);
                    if (portName.equals("BT TX2") && portIndex != 41) finalList.add(portName);
                    if (portName.equals("BT TX3") && portIndex != 42) finalList.add(portName);
                    if (portName.equals("BT TX4") && portIndex != 43) finalList.add(portName);
                    if (portName.equals("BT TX5") && portIndex != 44) finalList.add(portName);

                    // Further label matching for each output name is left to the fragment's static
                    // helper, which adds to the same list.
                    PortSettingsFragment.addSensorLabel(portName, finalList);
                }
                // ArrayList.remove(Object) drops only the first "USB RX", so a second copy added
                // by the helper would stay.
                finalList.remove("USB RX");
                // Log entries are mapped to short port labels, either directly or through the last
                // two characters of the entry.
                for (String portName : fragment.componentMapper.getLogEntries()) {
                    PortSettingsFragment.addSensorLabel(portName, finalList);
                    if (portName.equals("AI LIDAR")) finalList.add("AI LIDAR");
                    // Ultrasonic entries need explicit mappings because their last two characters,
                    // such as " A", match none of the short labels below.
                    if (portName.equals("ULTRASONIC SENSOR -> A")) finalList.add("A1");
                    if (portName.equals("ULTRASONIC SENSOR -> C")) finalList.add("C1");
                    if (portName.equals("ULTRASONIC SENSOR -> D")) finalList.add("D1");
                    // Only the local loop variable is shortened, the entries themselves stay
                    // unchanged. Example: an entry ending "-> B2" becomes "B2" and adds B2;
                    // entries of two characters or fewer are compared unchanged.
                    if (portName.length() > 2) portName = portName.substring(portName.length() - 2);
                    if (portName.equals("A1")) finalList.add("A1");
                    if (portName.equals("A2")) finalList.add("A2");
                    if (portName.equals("B1")) finalList.add("B1");
                    if (portName.equals("B2")) finalList.add("B2");
                    if (portName.equals("C1")) finalList.add("C1");
                    if (portName.equals("C2")) finalList.add("C2");
                    if (portName.equals("D1")) finalList.add("D1");
                    if (portName.equals("D2")) finalList.add("D2");
                    if (portName.equals("E1")) finalList.add("E1");
                    if (portName.equals("E2")) finalList.add("E2");
                    if (portName.equals("F1")) finalList.add("F1");
                    if (portName.equals("F2")) finalList.add("F2");
                }
                // The panel is hidden while the source list is shown.
                panel.setVisibility(View.INVISIBLE);
                // The adapter is set only once the list is complete, so the spinner shows the
                // final filtered names in insertion order.
                sourceSpinner.setAdapter(new ArrayAdapter<>(fragment.q(),R.layout.spinner_text,finalList));

                break;
        }
    }

    /**
     * Runs the mode 1 toggle: reads the connection's current value from the fragment's data
     * source, then either resets the seek bar and removes the port values or restores the on look
     * and writes starting values, using the same port pairing both ways.
     */
    private final void applyPortState(View v) {
        // fragment.dataSource must hold an OutputBlock here; every write in this method goes to
        // that block.
        OutputBlock output = (OutputBlock) fragment.dataSource;
        int portValue = FlowUtils.getPortValue((Connection) target, fragment.componentMapper, output);
        // Same -1 rule as mode 0: -1 sends the click to the enable branch, any other value to the
        // disable branch.
        fragment.active = portValue != -1;
        if (fragment.active) {
            // Picks the seek bar reset value from component name and port type, first match wins.
            // Motors on A1–D2, PS_E1 and PS_F1 are caught here, so the branches below only see the
            // M, ATR_M and PWM ports. The arm shield (armShieldUsed) M3 branches must stay ahead of the
            // general M1/M3 branch at 228, or an arm shield M3 would get 100 or 20 instead of 0.
            if ((FlowUtils.hasComponentName((Connection) target, "DYNAMEX MOTOR") || FlowUtils.hasComponentName((Connection) target, "DC MOTOR") || FlowUtils.hasComponentName((Connection) target, "MINI GEARED MOTOR") || FlowUtils.hasComponentName((Connection) target, "GEARED MOTOR"))
                    && (((Connection) target).getPortType().equals(PortType.A1) || ((Connection) target).getPortType().equals(PortType.A2) || ((Connection) target).getPortType().equals(PortType.B1) || ((Connection) target).getPortType().equals(PortType.B2) || ((Connection) target).getPortType().equals(PortType.C1) || ((Connection) target).getPortType().equals(PortType.C2) || ((Connection) target).getPortType().equals(PortType.D1) || ((Connection) target).getPortType().equals(PortType.D2) || ((Connection) target).getPortType().equals(PortType.PS_E1) || ((Connection) target).getPortType().equals(PortType.PS_F1))) {
                // Among the first branch's motors, three board types give 0 on D1, C1 and C2; any
                // other port there gives 100. Example: DC MOTOR on A1 on any board resets to 100.
                if ((AppContext.getInstance().boardType == BoardType.QUAVOVEX_HORNBILL || AppContext.getInstance().boardType == BoardType.LOBOT || AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR)
                        && (((Connection) target).getPortType().equals(PortType.D1) || ((Connection) target).getPortType().equals(PortType.C1) || ((Connection) target).getPortType().equals(PortType.C2))) {
                    seekBar.setProgress(0);
                } else {
                    seekBar.setProgress(100);
                }
            } else if (FlowUtils.hasComponentName((Connection) target, "SERVO MOTOR 360")) {
                seekBar.setProgress(100);
            } else if (FlowUtils.hasComponentName((Connection) target, "DC MOTOR") && ((Connection) target).getPortType().equals(PortType.M3) && AiState.armShieldUsed) {
                seekBar.setProgress(0);
            } else if (FlowUtils.hasComponentName((Connection) target, "MINI GEARED MOTOR") && ((Connection) target).getPortType().equals(PortType.M3) && AiState.armShieldUsed) {
                seekBar.setProgress(0);
            } else if (FlowUtils.hasComponentName((Connection) target, "GEARED MOTOR") && ((Connection) target).getPortType().equals(PortType.M3) && AiState.armShieldUsed) {
                seekBar.setProgress(0);
            } else if (( FlowUtils.hasComponentName((Connection) target, "DC MOTOR") || FlowUtils.hasComponentName((Connection) target, "DYNAMEX MOTOR")) && (((Connection) target).getPortType().equals(PortType.M1) || ((Connection) target).getPortType().equals(PortType.M3) || ((Connection) target).getPortType().equals(PortType.ATR_M1) || ((Connection) target).getPortType().equals(PortType.ATR_M2))) {
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
                    seekBar.setProgress(20);
                } else {
                    seekBar.setProgress(100);
                }
            } else if (FlowUtils.hasComponentName((Connection) target, "DC MOTOR") && (((Connection) target).getPortType().equals(PortType.ATR_M3) || ((Connection) target).getPortType().equals(PortType.ATR_M4))) {
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                        seekBar.setProgress(100);
                    }else {
                        seekBar.setProgress(1);
                    }
                } else if (AppContext.getInstance().boardType == BoardType.LOBOT){
                    seekBar.setProgress(0);
                }else {
                    seekBar.setProgress(1);
                }
            } else if (FlowUtils.hasComponentName((Connection) target, "MINI GEARED MOTOR") && (((Connection) target).getPortType().equals(PortType.M1) || ((Connection) target).getPortType().equals(PortType.M3) || ((Connection) target).getPortType().equals(PortType.ATR_M1) || ((Connection) target).getPortType().equals(PortType.ATR_M2) )) {
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
                    seekBar.setProgress(20);
                } else {
                    seekBar.setProgress(100);
                }
            } else if (FlowUtils.hasComponentName((Connection) target, "MINI GEARED MOTOR") && (((Connection) target).getPortType().equals(PortType.ATR_M3) || ((Connection) target).getPortType().equals(PortType.ATR_M4))) {
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                        seekBar.setProgress(100);
                    }else {
                        seekBar.setProgress(1);
                    }
                } else if (AppContext.getInstance().boardType == BoardType.LOBOT){
                    seekBar.setProgress(0);
                }else {
                    seekBar.setProgress(1);
                }
            }else if (FlowUtils.hasComponentName((Connection) target, "GEARED MOTOR") && (((Connection) target).getPortType().equals(PortType.M1) || ((Connection) target).getPortType().equals(PortType.M3) || ((Connection) target).getPortType().equals(PortType.ATR_M1) || ((Connection) target).getPortType().equals(PortType.ATR_M2))) {
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
                    seekBar.setProgress(20);
                } else {
                    seekBar.setProgress(100);
                }
            } else if (FlowUtils.hasComponentName((Connection) target, "GEARED MOTOR") && (((Connection) target).getPortType().equals(PortType.ATR_M3) || ((Connection) target).getPortType().equals(PortType.ATR_M4))) {
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                        seekBar.setProgress(100);
                    }else {
                        seekBar.setProgress(1);
                    }
                } else {
                    seekBar.setProgress(1);
                }
            } else if (FlowUtils.hasComponentName((Connection) target, "M1")) {
                seekBar.setProgress(100);
            } else if (FlowUtils.hasComponentName((Connection) target, "M2")) {
                seekBar.setProgress(100);
            } else if (FlowUtils.hasComponentName((Connection) target, "Servo MOTOR 300")) {
                // PWM_1 to PWM_4 give 150; PWM_5, or a value text equal to "S6" ignoring case,
                // gives 160; any other port leaves the progress as it was.
                if (((Connection) target).getPortType() == PortType.PWM_1 || ((Connection) target).getPortType() == PortType.PWM_2 || ((Connection) target).getPortType() == PortType.PWM_3 || ((Connection) target).getPortType() == PortType.PWM_4) {
                    seekBar.setProgress(150);
                } else if (((Connection) target).getPortType() == PortType.PWM_5 || valueText.getText().toString().equalsIgnoreCase("S6")) {
                    seekBar.setProgress(160);
                }
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID && FlowUtils.hasComponentName((Connection) target, "ZING HEAD SERVO")) {
                seekBar.setProgress(90);
            } else {
                seekBar.setProgress(0);
            }
            seekBar.setHovered(false);

            panel.setBackground(fragment.q().getDrawable(R.drawable.box_disp_port_off));
            // Enable status is keyed by the mapper's index for the port type, not by portIndex, so
            // the two can differ.
            output.setComp_enable_status_bool(fragment.componentMapper.getPortValue(((Connection) target).getPortType()), false);

            ((LinearLayout) spinner).setForeground(new ColorDrawable(fragment.t().getColor(R.color.transparentBlack)));
            ((LinearLayout) container).setForeground(new ColorDrawable(fragment.t().getColor(R.color.transparentBlack)));

            ((LinearLayout) spinner).setBackground(new ColorDrawable(fragment.t().getColor(R.color.white)));
            ((LinearLayout) container).setBackground(new ColorDrawable(fragment.t().getColor(R.color.white)));
            // Value and status text turn black to match the white background set just above.
            valueText.setTextColor(fragment.q().getColor(R.color.black));
            statusText.setTextColor(fragment.q().getColor(R.color.black));

            seekBar.setOnTouchListener(new ModeTouchListener(2));
            fragment.active = false;

            // Uses the value read at the start of the method, so removal follows the state before
            // the click.
            if (portValue != -1) {
                // Motors free both halves of a port pair. Example: A1 removes the mapper indices
                // of A1 and A2. C1 is paired only off three board types and D1 off one; on those
                // boards the chain reaches the final else and removes C1 or D1 alone.
                if (FlowUtils.hasComponentName((Connection) target, "DC MOTOR") || FlowUtils.hasComponentName((Connection) target, "DYNAMEX MOTOR") || FlowUtils.hasComponentName((Connection) target, "MINI GEARED MOTOR") || FlowUtils.hasComponentName((Connection) target, "GEARED MOTOR")) {
                    if (((Connection) target).getPortType().equals(PortType.A1)) {
                        output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                        output.removePort(fragment.componentMapper.getPortValue(PortType.A2));
                    } else if (((Connection) target).getPortType().equals(PortType.B1)) {
                        output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                        output.removePort(fragment.componentMapper.getPortValue(PortType.B2));
                    } else if (((Connection) target).getPortType().equals(PortType.C1) && AppContext.getInstance().boardType != BoardType.QUAVOVEX_HORNBILL && AppContext.getInstance().boardType != BoardType.QUAVOVEX_V1_ATR && AppContext.getInstance().boardType != BoardType.LOBOT) {
                        output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                        output.removePort(fragment.componentMapper.getPortValue(PortType.C2));
                    } else if (((Connection) target).getPortType().equals(PortType.D1) && AppContext.getInstance().boardType != BoardType.QUAVOVEX_V1_ATR) {
                        output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                        output.removePort(fragment.componentMapper.getPortValue(PortType.D2));
                    } else if (((Connection) target).getPortType().equals(PortType.PS_E1)) {
                        output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                        output.removePort(fragment.componentMapper.getPortValue(PortType.PS_E2));
                    } else if (((Connection) target).getPortType().equals(PortType.PS_F1)) {
                        output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                        output.removePort(fragment.componentMapper.getPortValue(PortType.PS_F2));
                    } else if (((Connection) target).getPortType().equals(PortType.M1)) {
                        output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                        output.removePort(fragment.componentMapper.getPortValue(PortType.M2));
                    } else if (((Connection) target).getPortType().equals(PortType.M3) && AiState.armShieldUsed) {
                        output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                    } else if (((Connection) target).getPortType().equals(PortType.M3)) {
                        output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                        output.removePort(fragment.componentMapper.getPortValue(PortType.M4));
                    } else if (((Connection) target).getPortType().equals(PortType.ATR_M1)) {
                        output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                        output.removePort(fragment.componentMapper.getPortValue(PortType.M2));
                    } else if (((Connection) target).getPortType().equals(PortType.ATR_M2)) {
                        output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                        output.removePort(fragment.componentMapper.getPortValue(PortType.M4));
                    } else if (((Connection) target).getPortType().equals(PortType.ATR_M3)) {
                        output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                            if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                                output.removePort(9);
                            } else {
                                output.removePort(11);
                            }
                        } else if(AppContext.getInstance().boardType == BoardType.LOBOT ){
                            output.removePort(15);
                        }else {
                            output.removePort(11);
                        }
                    } else if (((Connection) target).getPortType().equals(PortType.ATR_M4)) {
                        output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                            if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                                output.removePort(11);
                            }else {
                                output.removePort(10);
                            }
                        } else if(AppContext.getInstance().boardType == BoardType.LOBOT ){
                            output.removePort(17);
                        } else {
                            output.removePort(10);
                        }
                    } else {
                        output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                    }
                } else if (FlowUtils.hasComponentName((Connection) target, "M1")) {
                    output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                    output.removePort(31);
                } else if (FlowUtils.hasComponentName((Connection) target, "M2")) {
                    output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                    output.removePort(3);
                } else {
                    output.removePort(fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                }
            }

            // Live write is keyed by portIndex, while enable status and removal use the index from
            // componentMapper. If live write was on, the flag is cleared before buildComponentBytes
            // (which then clears the port's slot in the shared buffer) and sendStopIfNeeded run.
            if (output.getlivewriteval(portIndex)) {
                output.removeindexlivewrite(portIndex);
                ((TextView) secondary).setBackgroundResource(R.drawable.live_button_off);
                ((TextView) secondary).setTextColor(Color.BLACK);
                output.setlivewrite(portIndex, false);

                // Rebuilds the component bytes after the live flag is gone, then lets the
                // fragment's static helper decide whether a stop is sent.
                fragment.buildComponentBytes((Connection) target, output);
                PortSettingsFragment.sendStopIfNeeded();
            }

        } else {
            // Enable branch: the look mirrors the disable branch, with transparent white
            // background, blue foreground and white text.
            panel.setBackground(fragment.q().getDrawable(R.drawable.box_disp_port_on));
            // Uses the mapper's index, the same index the disable branch clears.
            output.setComp_enable_status_bool(fragment.componentMapper.getPortValue(((Connection) target).getPortType()), true);

            ((LinearLayout) spinner).setBackgroundColor(fragment.t().getColor(R.color.transparentWhite));
            ((LinearLayout) container).setBackgroundColor(fragment.t().getColor(R.color.transparentWhite));

            ((LinearLayout) spinner).setForeground(new ColorDrawable(fragment.t().getColor(R.color.transparentBlue)));
            ((LinearLayout) container).setForeground(new ColorDrawable(fragment.t().getColor(R.color.transparentBlue)));
            valueText.setTextColor(fragment.q().getColor(R.color.white));
            statusText.setTextColor(fragment.q().getColor(R.color.white));
            seekBar.setOnTouchListener(new ModeTouchListener(3));
            // Compares the exact component name instead of using FlowUtils.hasComponentName, and
            // starts this servo at 100 rather than 0.
            if (((Connection) target).getComponent().getComponentName().equals("SERVO MOTOR 360")) {
                FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 100);
            } else if (FlowUtils.hasComponentName((Connection) target, "DC MOTOR") || FlowUtils.hasComponentName((Connection) target, "DYNAMEX MOTOR") || FlowUtils.hasComponentName((Connection) target, "MINI GEARED MOTOR") || FlowUtils.hasComponentName((Connection) target, "GEARED MOTOR")) {
                if (((Connection) target).getPortType().equals(PortType.A1)) {
                    FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
                    output.setPortValue(0, fragment.componentMapper.getPortValue(PortType.A2));
                } else if (((Connection) target).getPortType().equals(PortType.B1)) {
                    FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
                    output.setPortValue(0, fragment.componentMapper.getPortValue(PortType.B2));
                } else if (((Connection) target).getPortType().equals(PortType.C1) && AppContext.getInstance().boardType != BoardType.QUAVOVEX_HORNBILL && AppContext.getInstance().boardType != BoardType.QUAVOVEX_V1_ATR && AppContext.getInstance().boardType != BoardType.LOBOT) {
                    FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
                    output.setPortValue(0, fragment.componentMapper.getPortValue(PortType.C2));
                } else if (((Connection) target).getPortType().equals(PortType.D1) && AppContext.getInstance().boardType != BoardType.QUAVOVEX_V1_ATR) {
                    FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
                    output.setPortValue(0, fragment.componentMapper.getPortValue(PortType.D2));
                } else if (((Connection) target).getPortType().equals(PortType.PS_E1)) {
                    FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
                    output.setPortValue(0, fragment.componentMapper.getPortValue(PortType.PS_E2));
                } else if (((Connection) target).getPortType().equals(PortType.PS_F1)) {
                    FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
                    output.setPortValue(0, fragment.componentMapper.getPortValue(PortType.PS_F2));
                } else if (((Connection) target).getPortType().equals(PortType.M1)) {
                    FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
                    output.setPortValue(0, fragment.componentMapper.getPortValue(PortType.M2));
                } else if (((Connection) target).getPortType().equals(PortType.M3) && AiState.armShieldUsed) {
                    FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
                } else if (((Connection) target).getPortType().equals(PortType.M3)) {
                    FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
                    output.setPortValue(0, fragment.componentMapper.getPortValue(PortType.M4));
                } else if (((Connection) target).getPortType().equals(PortType.ATR_M1)) {
                    FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
                    output.setPortValue(0, fragment.componentMapper.getPortValue(PortType.M2));
                } else if (((Connection) target).getPortType().equals(PortType.ATR_M2)) {
                    FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
                    output.setPortValue(0, fragment.componentMapper.getPortValue(PortType.M4));
                } else if (((Connection) target).getPortType().equals(PortType.ATR_M3)) {
                    output.setPortValue(0, fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                        if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                            output.setPortValue(0, 9);
                        } else {
                            output.setPortValue(0, 11);
                        }
                    } else if(AppContext.getInstance().boardType == BoardType.LOBOT ){
                        output.setPortValue(0, 15);
                    }else {
                        output.setPortValue(0, 11);
                    }
                } else if (((Connection) target).getPortType().equals(PortType.ATR_M4)) {
                    output.setPortValue(0, fragment.componentMapper.getPortValue(((Connection) target).getPortType()));
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                        if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                            output.setPortValue(0, 11);
                        } else{
                            output.setPortValue(0, 10);
                        }
                    } else if(AppContext.getInstance().boardType == BoardType.LOBOT ){
                        output.setPortValue(0, 17);
                    } else {
                        output.setPortValue(0, 10);
                    }
                } else {
                    FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
                }
            } else if (FlowUtils.hasComponentName((Connection) target, "M1")) {
                FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
                output.setPortValue(0, 31);
            } else if (FlowUtils.hasComponentName((Connection) target, "M2")) {
                FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
                output.setPortValue(0, 3);
            } else if (FlowUtils.hasComponentName((Connection) target, "Servo MOTOR 300")) {
                if (((Connection) target).getPortType() == PortType.PWM_1 || ((Connection) target).getPortType() == PortType.PWM_2 || ((Connection) target).getPortType() == PortType.PWM_3 || ((Connection) target).getPortType() == PortType.PWM_4) {
                    FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 90);
                } else {
                    FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 96);
                }
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID && FlowUtils.hasComponentName((Connection) target, "ZING HEAD SERVO")) {
                FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 90);
            } else {
                FlowUtils.setPortValueFromPort((Connection) target, fragment.componentMapper, output, 0);
            }
            // Leaves the fragment flag matching the port's new on state.
            fragment.active = true;
        }
    }
}
