/*
 * Toggles whether port 50 is in use on either a logic-flow OutputNode or an OutputBlock, chosen by
 * actionIndex. Each click reads port 50 and treats -1 as unset. If the port is set, the click
 * locks the spinner, switches the row to one set of drawables and colours, leaves only "Select
 * Port" and removes port 50. If the port is unset, it unlocks and recolours the row, rebuilds the
 * spinner from the owner's start elements and port names, and stores 0 at port 50. The two
 * branches share this shape.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * target and owner are cast according to actionIndex. A value of 0 expects an OutputNode and a
 * LogicFlowFragment; anything else expects an OutputBlock and a PortSettingsFragment, and a
 * mismatch throws ClassCastException.
 */
public final class PortSelectClickListener implements View.OnClickListener {
    public final m_2 owner;
    /**
     * Declared as Serializable so that one field can hold either an OutputNode or an OutputBlock.
     */
    public final Serializable target;
    public final Spinner spinner;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final TextView firstText;
    public final TextView secondText;
    /**
     * 0 selects the OutputNode path; any other value selects the OutputBlock path.
     */
    public final int actionIndex;

    public PortSelectClickListener(m_2 m2, Serializable serializable, Spinner spinner2, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, int i) {
        this.actionIndex = i;
        this.owner = m2;
        this.target = serializable;
        this.spinner = spinner2;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
        this.firstText = textView;
        this.secondText = textView2;
    }

    // Toggles port 50: disables and clears it when set, otherwise enables it and fills the spinner with available ports.
    @Override
    public final void onClick(View view) {
        switch (this.actionIndex) {
            case 0:
                OutputNode outputNode = (OutputNode) this.target;
                // The tests below treat -1 as an unset port; any other value, including the 0
                // stored by the enabling path, counts as set.
                int controlOutput = outputNode.getPortValue(50);
                LogicFlowFragment logicFlowFragment = (LogicFlowFragment) this.owner;
                if (controlOutput != -1) {
                    // hasValue only mirrors the port state for the branch test below; both paths
                    // overwrite it before returning.
                    logicFlowFragment.hasValue = true;
                } else {
                    logicFlowFragment.hasValue = false;
                }
                if (logicFlowFragment.hasValue) {
                    this.spinner.setEnabled(false);
                    // The locked row takes one set of drawable and colour resources and the
                    // enabled path below takes another, so edits must keep the two sets paired.
                    this.firstLayout.setBackground(logicFlowFragment.q().getDrawable(2131231896));
                    this.secondLayout.setForeground(new ColorDrawable(logicFlowFragment.t().getColor(2131099729)));
                    this.secondLayout.setBackground(new ColorDrawable(logicFlowFragment.t().getColor(2131099728)));
                    this.firstText.setTextColor(logicFlowFragment.q().getColor(2131099707));
                    this.secondText.setTextColor(logicFlowFragment.q().getColor(2131099707));
                    // A single placeholder entry replaces any earlier adapter, so stale port names
                    // disappear from the spinner while it is locked.
                    ArrayList<String> arrayList = new ArrayList<String>();
                    arrayList.add("Select Port");
                    this.spinner.setAdapter(new ArrayAdapter(logicFlowFragment.q(), 2131558528, arrayList));
                    // The flag ends false so that it matches the port about to be removed.
                    logicFlowFragment.hasValue = false;
                    // This test always passes here, since the path is reached only when
                    // controlOutput is not -1; the port is removed after the UI update.
                    if (controlOutput != -1) {
                        outputNode.removePort(50);
                        return;
                    }
                    return;
                }
                this.spinner.setEnabled(true);
                this.firstLayout.setBackground(logicFlowFragment.q().getDrawable(2131231895));
                this.secondLayout.setBackgroundColor(logicFlowFragment.t().getColor(2131099733));
                this.secondLayout.setForeground(new ColorDrawable(logicFlowFragment.t().getColor(2131099735)));
                this.firstText.setTextColor(logicFlowFragment.q().getColor(2131099728));
                this.secondText.setTextColor(logicFlowFragment.q().getColor(2131099728));
                ArrayList<String> arrayList2 = new ArrayList<String>();
                // TIME is added first, so the list always opens with it and is never empty.
                arrayList2.add("TIME");
                // Only the start elements matched below, plus whatever addDisplayName adds, reach
                // the list; BT RX expands into five numbered entries, BT RX1 to BT RX5.
                for (String str : (ArrayList<String>) logicFlowFragment.getSortedStartElements()) {
                    if (str.equals("BI DATA 1")) {
                        arrayList2.add(str);
                    }
                    if (str.equals("BI DATA 2")) {
                        arrayList2.add(str);
                    }
                    if (str.equals("BT RX")) {
                        arrayList2.add("BT RX1");
                        arrayList2.add("BT RX2");
                        arrayList2.add("BT RX3");
                        arrayList2.add("BT RX4");
                        arrayList2.add("BT RX5");
                    }
                    // addDisplayName runs for every start element after the specific checks, so
                    // its entries follow any BI DATA or BT RX entries from the same element.
                    LogicFlowFragment.addDisplayName(str, arrayList2);
                }
                // ArrayList.remove drops only the first USB TX, so a second copy would remain.
                if (arrayList2.contains("USB TX")) {
                    arrayList2.remove("USB TX");
                }
                for (String str2 : (ArrayList<String>) logicFlowFragment.getSortedPortNames()) {
                    // Called with the full name before the suffix is cut below; reassigning str2
                    // changes only the loop variable, not the source list.
                    LogicFlowFragment.addDisplayName(str2, arrayList2);
                    // Ultrasonic names map to a fixed label because their last two characters,
                    // such as " A", match no suffix test.
                    if (str2.equals("ULTRASONIC SENSOR -> A")) {
                        arrayList2.add("A1");
                    }
                    if (str2.equals("ULTRASONIC SENSOR -> C")) {
                        arrayList2.add("C1");
                    }
                    // Names longer than two characters are reduced to their last two, so a name
                    // ending in "B2" adds "B2"; a two-character name is tested as it stands.
                    if (str2.length() > 2) {
                        str2 = str2.substring(str2.length() - 2);
                    }
                    // Each match appends the suffix itself; only A1 to F2 pass, and any other
                    // ending adds nothing.
                    if (str2.equals("A1")) {
                        arrayList2.add("A1");
                    }
                    if (str2.equals("A2")) {
                        arrayList2.add("A2");
                    }
                    if (str2.equals("B1")) {
                        arrayList2.add("B1");
                    }
                    if (str2.equals("B2")) {
                        arrayList2.add("B2");
                    }
                    if (str2.equals("C1")) {
                        arrayList2.add("C1");
                    }
                    if (str2.equals("C2")) {
                        arrayList2.add("C2");
                    }
                    if (str2.equals("D1")) {
                        arrayList2.add("D1");
                    }
                    if (str2.equals("D2")) {
                        arrayList2.add("D2");
                    }
                    if (str2.equals("E1")) {
                        arrayList2.add("E1");
                    }
                    if (str2.equals("E2")) {
                        arrayList2.add("E2");
                    }
                    if (str2.equals("F1")) {
                        arrayList2.add("F1");
                    }
                    if (str2.equals("F2")) {
                        arrayList2.add("F2");
                    }
                }
                if (arrayList2.isEmpty()) {
                    arrayList2.add("Select Port");
                }
                this.spinner.setAdapter(new ArrayAdapter(logicFlowFragment.q(), 2131558528, arrayList2));
                // Stores 0 at port 50, so the next click reads a value other than -1 and takes the
                // locking path.
                outputNode.setPortValue(0, 50);
                logicFlowFragment.hasValue = true;
                return;
            default:
                // Same steps for an OutputBlock owned by a PortSettingsFragment, which uses its
                // active flag where the node path uses hasValue.
                OutputBlock outputBlock = (OutputBlock) this.target;
                int userSelected = outputBlock.getPortValue(50);
                boolean hasValue = false;
                if (userSelected != -1) {
                    hasValue = true;
                }
                PortSettingsFragment portSettingsFragment = (PortSettingsFragment) this.owner;
                // active mirrors the port state for the branch test and is overwritten on both
                // paths before returning.
                portSettingsFragment.active = hasValue;
                if (hasValue) {
                    this.spinner.setEnabled(false);
                    this.firstLayout.setBackground(portSettingsFragment.q().getDrawable(2131231896));
                    this.secondLayout.setForeground(new ColorDrawable(portSettingsFragment.t().getColor(2131099729)));
                    this.secondLayout.setBackground(new ColorDrawable(portSettingsFragment.t().getColor(2131099728)));
                    this.firstText.setTextColor(portSettingsFragment.q().getColor(2131099707));
                    this.secondText.setTextColor(portSettingsFragment.q().getColor(2131099707));
                    ArrayList<String> arrayList3 = new ArrayList<String>();
                    arrayList3.add("Select Port");
                    // As on the node path, the placeholder adapter clears the port names while the
                    // row is locked.
                    this.spinner.setAdapter(new ArrayAdapter(portSettingsFragment.q(), 2131558528, arrayList3));
                    portSettingsFragment.active = false;
                    if (userSelected != -1) {
                        outputBlock.removePort(50);
                        return;
                    }
                    return;
                }
                this.spinner.setEnabled(true);
                this.firstLayout.setBackground(portSettingsFragment.q().getDrawable(2131231895));
                this.secondLayout.setBackgroundColor(portSettingsFragment.t().getColor(2131099733));
                this.secondLayout.setForeground(new ColorDrawable(portSettingsFragment.t().getColor(2131099735)));
                this.firstText.setTextColor(portSettingsFragment.q().getColor(2131099728));
                this.secondText.setTextColor(portSettingsFragment.q().getColor(2131099728));
                ArrayList<String> arrayList4 = new ArrayList<String>();
                arrayList4.add("TIME");
                // Start elements come from collectStartElements here, and labels come from
                // addSensorLabel instead of addDisplayName.
                for (String str3 : (ArrayList<String>) portSettingsFragment.collectStartElements()) {
                    if (str3.equals("BI DATA 1")) {
                        arrayList4.add(str3);
                    }
                    if (str3.equals("BI DATA 2")) {
                        arrayList4.add(str3);
                    }
                    if (str3.equals("BT RX")) {
                        arrayList4.add("BT RX1");
                        arrayList4.add("BT RX2");
                        arrayList4.add("BT RX3");
                        arrayList4.add("BT RX4");
                        arrayList4.add("BT RX5");
                    }
                    PortSettingsFragment.addSensorLabel(str3, arrayList4);
                }
                // Calling remove without a contains check behaves the same, since ArrayList.remove
                // on an absent element changes nothing.
                arrayList4.remove("USB TX");
                // Beyond the node path, this list also maps AI LIDAR to itself and ULTRASONIC
                // SENSOR -> D to D1.
                for (String str4 : (ArrayList<String>) portSettingsFragment.buildSortedLogList()) {
                    PortSettingsFragment.addSensorLabel(str4, arrayList4);
                    if (str4.equals("AI LIDAR")) {
                        arrayList4.add("AI LIDAR");
                    }
                    if (str4.equals("ULTRASONIC SENSOR -> A")) {
                        arrayList4.add("A1");
                    }
                    if (str4.equals("ULTRASONIC SENSOR -> C")) {
                        arrayList4.add("C1");
                    }
                    if (str4.equals("ULTRASONIC SENSOR -> D")) {
                        arrayList4.add("D1");
                    }
                    // Same two-character suffix test as the node path; for example, a name ending
                    // in "F1" adds "F1".
                    if (str4.length() > 2) {
                        str4 = str4.substring(str4.length() - 2);
                    }
                    if (str4.equals("A1")) {
                        arrayList4.add("A1");
                    }
                    if (str4.equals("A2")) {
                        arrayList4.add("A2");
                    }
                    if (str4.equals("B1")) {
                        arrayList4.add("B1");
                    }
                    if (str4.equals("B2")) {
                        arrayList4.add("B2");
                    }
                    if (str4.equals("C1")) {
                        arrayList4.add("C1");
                    }
                    if (str4.equals("C2")) {
                        arrayList4.add("C2");
                    }
                    if (str4.equals("D1")) {
                        arrayList4.add("D1");
                    }
                    if (str4.equals("D2")) {
                        arrayList4.add("D2");
                    }
                    if (str4.equals("E1")) {
                        arrayList4.add("E1");
                    }
                    if (str4.equals("E2")) {
                        arrayList4.add("E2");
                    }
                    if (str4.equals("F1")) {
                        arrayList4.add("F1");
                    }
                    if (str4.equals("F2")) {
                        arrayList4.add("F2");
                    }
                }
                if (arrayList4.isEmpty()) {
                    arrayList4.add("Select Port");
                }
                this.spinner.setAdapter(new ArrayAdapter(portSettingsFragment.q(), 2131558528, arrayList4));
                // Marks port 50 as in use with value 0, which the next click reverses.
                outputBlock.setPortValue(0, 50);
                portSettingsFragment.active = true;
                return;
        }
    }
}
