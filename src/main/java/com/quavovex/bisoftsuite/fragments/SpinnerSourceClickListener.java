/*
 * Switches a port editor from seek-bar input to spinner input and fills the spinner with the
 * sources the port may read. The first loop walks the sorted start elements, adding the BI DATA
 * entries only for certain indexes or labels and leaving out the BT TX entry that matches this
 * index. It then drops one "USB RX". The second loop walks the sorted port names and adds their
 * short port labels. Both loops also pass every name to LogicFlowFragment.addDisplayName. The list
 * can hold duplicates, which show as repeated spinner rows.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class SpinnerSourceClickListener implements android.view.View.OnClickListener {
    public final com.quavovex.bisoftsuite.fragments.LogicFlowFragment host;
    public final android.widget.Button buttonA;
    public final android.widget.Button buttonB;
    public final android.widget.SeekBar seekBar;
    public final android.widget.Spinner spinner;
    public final android.widget.TextView hintView;
    public final android.widget.TextView statusView;
    public final int index;
    public final android.widget.TextView labelView;
    public final android.widget.LinearLayout progressLayout;

    public SpinnerSourceClickListener(com.quavovex.bisoftsuite.fragments.LogicFlowFragment host, android.widget.Button buttonA, android.widget.Button buttonB, android.widget.SeekBar seekBar, android.widget.Spinner spinner, android.widget.TextView hintView, android.widget.TextView statusView, int index, android.widget.TextView labelView, android.widget.LinearLayout progressLayout) {
        super();
        this.host = host;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.seekBar = seekBar;
        this.spinner = spinner;
        this.hintView = hintView;
        this.statusView = statusView;
        this.index = index;
        this.labelView = labelView;
        this.progressLayout = progressLayout;
    }

    @Override
    public void onClick(android.view.View view) {
        com.quavovex.bisoftsuite.fragments.LogicFlowFragment logicFlowFragment = this.host;
        android.widget.Button btnA = this.buttonA;
        android.widget.Button btnB = this.buttonB;
        android.widget.SeekBar portProgress = this.seekBar;
        android.widget.Spinner spinLayout2 = this.spinner;
        android.widget.TextView titlePorts = this.hintView;
        android.widget.TextView tvStateA = this.statusView;
        int index = this.index;
        android.widget.TextView portsText = this.labelView;
        android.widget.LinearLayout progressBarLayout = this.progressLayout;
        
        // Button A is given the selected look and white text, while button B gets the other
        // background and black text.
        Drawable bgLeftContent = logicFlowFragment.q().getDrawable(2131231227);
        btnA.setBackground(bgLeftContent);
        Drawable bgLeft = logicFlowFragment.q().getDrawable(2131232060);
        btnB.setBackground(bgLeft);
        portProgress.setVisibility(View.GONE);
        spinLayout2.setVisibility(View.VISIBLE);
        titlePorts.setVisibility(View.INVISIBLE);
        // The status view gets its text from a string resource looked up through the host.
        String ts = logicFlowFragment.u(2131951669);
        tvStateA.setText(ts);
        int white = logicFlowFragment.q().getColor(2131099728);
        btnA.setTextColor(white);
        int black = logicFlowFragment.q().getColor(2131099707);
        btnB.setTextColor(black);
        // A plain list, so every matching rule below adds its own entry.
        java.util.ArrayList<java.lang.String> uniquePortsNames = new java.util.ArrayList<java.lang.String>();
        
        for (String str32 : (ArrayList<String>) logicFlowFragment.getSortedStartElements()){
            // BI DATA 1 is offered for index 1039, and BI DATA 2 for index 1038.
            if (str32.equals("BI DATA 1") && index == 1039) {
                uniquePortsNames.add(str32);
            }
            if (str32.equals("BI DATA 2") && index == 1038) {
                uniquePortsNames.add(str32);
            }
            // A label of BT TX1 through BT TX5 offers both BI DATA entries. If the index also
            // matches, the same name is added twice; for example, index 1039 with label "BT TX1"
            // adds "BI DATA 1" twice.
            if (str32.equals("BI DATA 1") && portsText.getText().equals("BT TX1")) {
                uniquePortsNames.add(str32);
            }
            if (str32.equals("BI DATA 2") && portsText.getText().equals("BT TX1")) {
                uniquePortsNames.add(str32);
            }
            if (str32.equals("BI DATA 1") && portsText.getText().equals("BT TX2")) {
                uniquePortsNames.add(str32);
            }
            if (str32.equals("BI DATA 2") && portsText.getText().equals("BT TX2")) {
                uniquePortsNames.add(str32);
            }
            if (str32.equals("BI DATA 1") && portsText.getText().equals("BT TX3")) {
                uniquePortsNames.add(str32);
            }
            if (str32.equals("BI DATA 2") && portsText.getText().equals("BT TX3")) {
                uniquePortsNames.add(str32);
            }
            if (str32.equals("BI DATA 1") && portsText.getText().equals("BT TX4")) {
                uniquePortsNames.add(str32);
            }
            if (str32.equals("BI DATA 2") && portsText.getText().equals("BT TX4")) {
                uniquePortsNames.add(str32);
            }
            if (str32.equals("BI DATA 1") && portsText.getText().equals("BT TX5")) {
                uniquePortsNames.add(str32);
            }
            if (str32.equals("BI DATA 2") && portsText.getText().equals("BT TX5")) {
                uniquePortsNames.add(str32);
            }
            // BT TX1 through BT TX5 map to indexes 40 through 44, and a port never lists its own
            // transmitter; for example, index 41 leaves out "BT TX2" but keeps the other four.
            if (str32.equals("BT TX1") && index != 40) {
                uniquePortsNames.add(str32);
            }
            if (str32.equals("BT TX2") && index != 41) {
                uniquePortsNames.add(str32);
            }
            if (str32.equals("BT TX3") && index != 42) {
                uniquePortsNames.add(str32);
            }
            if (str32.equals("BT TX4") && index != 43) {
                uniquePortsNames.add(str32);
            }
            if (str32.equals("BT TX5") && index != 44) {
                uniquePortsNames.add(str32);
            }
            // Runs for every start element whether or not a rule above matched.
            LogicFlowFragment.addDisplayName(str32, uniquePortsNames);
        }
        // ArrayList.remove(Object) takes out only the first "USB RX". Any further copies stay.
        if (uniquePortsNames.contains("USB RX")) {
            uniquePortsNames.remove("USB RX");
        }
        
        // Each port name is offered by its trailing two-character label; for example, "SERVO MOTOR
        // -> B2" adds "B2".
        for (String str34 : (ArrayList<String>) logicFlowFragment.getSortedPortNames()) {
            LogicFlowFragment.addDisplayName(str34, uniquePortsNames);
            // Ultrasonic names end in a single letter, whose last two characters are " A" and the
            // like, so the label checks below would miss them. They are mapped here to A1, C1 and
            // D1.
            if (str34.equals("ULTRASONIC SENSOR -> A")) {
                uniquePortsNames.add("A1");
            }
            if (str34.equals("ULTRASONIC SENSOR -> C")) {
                uniquePortsNames.add("C1");
            }
            if (str34.equals("ULTRASONIC SENSOR -> D")) {
                uniquePortsNames.add("D1");
            }
            
            // Keep only the trailing port label, e.g. "A1"
            if (str34.length() > 2) {
                str34 = str34.substring(str34.length() - 2);
            }
            
            // Names of two characters or fewer are compared as they are, so "A1" itself adds "A1".
            // Endings outside A1 through F2 add nothing here.
            if (str34.equals("A1")) {
                uniquePortsNames.add("A1");
            }
            if (str34.equals("A2")) {
                uniquePortsNames.add("A2");
            }
            if (str34.equals("B1")) {
                uniquePortsNames.add("B1");
            }
            if (str34.equals("B2")) {
                uniquePortsNames.add("B2");
            }
            if (str34.equals("C1")) {
                uniquePortsNames.add("C1");
            }
            if (str34.equals("C2")) {
                uniquePortsNames.add("C2");
            }
            if (str34.equals("D1")) {
                uniquePortsNames.add("D1");
            }
            if (str34.equals("D2")) {
                uniquePortsNames.add("D2");
            }
            if (str34.equals("E1")) {
                uniquePortsNames.add("E1");
            }
            if (str34.equals("E2")) {
                uniquePortsNames.add("E2");
            }
            if (str34.equals("F1")) {
                uniquePortsNames.add("F1");
            }
            if (str34.equals("F2")) {
                uniquePortsNames.add("F2");
            }
        }
        
        progressBarLayout.setVisibility(View.INVISIBLE);
        // The adapter holds the built list in its final order, duplicates included.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(logicFlowFragment.q(), 2131558528, uniquePortsNames);
        spinLayout2.setAdapter(adapter2);
    }
}
