package com.quavovex.bisoftsuite.data;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.assembly.FlowProject;
import core.AppContext;
import core.PortMapper;
import device.DeviceRegistry;
import app.connection.MultiComponentHelper;
import app.toast.ToastHelper;

import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.fragments.FlowchartFragment;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.OutputAction;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.PortOutput;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import com.quavovex.bisoftsuite.fragments.dragger.LogicView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Utility class that provides static helper methods.
 */
public abstract class FlowUtils {

    /** Checks if the connection's component name matches the given string. */
    public static boolean hasComponentName(Connection connection, String componentName) {
        // Throws NullPointerException when the component or its name is null; the match is
        // case-sensitive.
        return connection.getComponent().getComponentName().equals(componentName);
    }

    /** Sums two ints and sets the result as text. */
    public static void setSumText(int a, int b, TextView tv) {
        // The sum can overflow and wrap: Integer.MAX_VALUE + 1 shows -2147483648.
        tv.setText(String.valueOf(a + b));
    }

    /** Sets seekbar progress and displays the difference. */
    public static void setSeekBarDiffText(SeekBar sb, int progress, int base, TextView tv) {
        // Progress is read back after setting because SeekBar clamps it to its max: max 100,
        // progress 150, base 50 shows 50, not 100.
        sb.setProgress(progress);
        tv.setText(String.valueOf(sb.getProgress() - base));
    }

    /** Checks if the connection's port type matches the given string. */
    public static boolean hasPortType(Connection connection, String portType) {
        // Compares the string form of the port type, case-sensitively; a null port type throws.
        return connection.getPortType().toString().equals(portType);
    }

    /** Gets port value from the OutputBlock using DeviceRegistry. */
    public static int getPortValue(Connection connection, DeviceRegistry portMapper,
                                   OutputBlock store) {
        // The port type is first mapped to a port number, and the store is read by that number.
        return store.getPortValue(portMapper.getPortNumber(connection.getPortType()));
    }

    /** Gets port value from OutputNode using DeviceRegistry. */
    public static int getFlowPortValue(Connection connection, DeviceRegistry portMapper,
                                       OutputNode node) {
        return node.getPortValue(portMapper.getPortNumber(connection.getPortType()));
    }

    /** Configures component with connection type, color, and input flag; returns MultiComponentHelper. */
    public static MultiComponentHelper configureConnection(Component component,
            ConnectionType type, String colorString, boolean isInput) {
        component.setConnectionType(type);
        // Color.parseColor throws IllegalArgumentException on an unknown string; the connection
        // type set on the line above stays set when it does.
        component.setComponentColor(Color.parseColor(colorString));
        component.setAsInputType(isInput);
        // Returns the shared helper from AppContext, whatever component was configured.
        return AppContext.getInstance().connectionHelper;
    }

    /** Inflates a layout from the PortSettingsFragment's host activity. */
    public static View inflateView(PortSettingsFragment fragment, int layoutId, ViewGroup parent) {
        // With a non-null parent, LayoutInflater attaches the new view and returns the parent, not
        // the inflated view; with a null parent it returns the unattached view.
        return fragment.l().getLayoutInflater().inflate(layoutId, parent);
    }

    /** Returns iterator over FlowProject's binary tree elements. */
    public static Iterator iterateBinaryTree(FlowProject flowProject) {
        return flowProject.getmLogicFlowData().getBinaryTree().iterator();
    }

    /** Returns iterator over the items of the LogicView's board model. */
    public static Iterator iterateLogicView(LogicView logicView) {
        return ((LinkedList) logicView.getViewport().items).iterator();
    }

    /** Logs the list via Log.d and returns iterator over it. */
    public static Iterator logAndIterate(String tag, String msg, List list) {
        // msg is used as the log tag, and tag is prefixed to the list's text.
        Log.d(msg, tag.concat(String.valueOf(list)));
        return list.iterator();
    }

    /** Sets byte values at two index pairs in an ArrayList. */
    public static void setBytePair(byte val1, ArrayList list, int idx1,
                                   byte val2, int idx2) {
        // Both indices must be below the list size or set throws; if the second set fails, the
        // first value is already written. The bytes are stored boxed as Byte.
        list.set(idx1, val1);
        list.set(idx2, val2);
    }

    /** Computes a minus b and displays the result as text. */
    public static void setDiffText(int a, int b, TextView tv) {
        tv.setText(String.valueOf(a - b));
    }

    /** Sets seekbar progress and displays (progress + offset). */
    public static void setSeekBarSumText(SeekBar sb, int progress, int offset, TextView tv) {
        // The shown value uses the clamped progress: max 100, progress 120, offset 5 shows 105.
        sb.setProgress(progress);
        tv.setText(String.valueOf(sb.getProgress() + offset));
    }

    /** Displays (progress - offset) as text without changing progress. */
    public static void setProgressMinusText(SeekBar sb, int a, TextView tv) {
        // Leaves progress unchanged and only displays it minus a.
        tv.setText(String.valueOf(sb.getProgress() - a));
    }

    /** Displays seekbar progress as text. */
    public static void setProgressText(SeekBar sb, TextView tv) {
        tv.setText(String.valueOf(sb.getProgress()));
    }

    /** Sets port value from connection through DeviceRegistry into the OutputBlock. */
    public static void setPortValueFromPort(Connection connection, DeviceRegistry portMapper,
                                            OutputBlock store, int value) {
        // Value comes first and the mapped port number second, the reverse of how the arguments
        // are passed in.
        store.setPortValue(value, portMapper.getPortNumber(connection.getPortType()));
    }

    /** Removes a port from OutputNode using DeviceRegistry. */
    public static void removeFlowPort(Connection connection, DeviceRegistry portMapper,
                                      OutputNode node) {
        node.removePort(portMapper.getPortNumber(connection.getPortType()));
    }

    /** Sets port value in OutputNode using DeviceRegistry. */
    public static void setFlowPortValue(Connection connection, DeviceRegistry portMapper,
                                        OutputNode node, int value) {
        node.setPortValue(value, portMapper.getPortNumber(connection.getPortType()));
    }

    /** Sets condition values, port and port value on the DecisionNode. */
    public static void setConditionAndPort(DecisionNode nodeInfo, String identifier,
            char portType, int connectionId, int operationCode) {
        // Sets condition values, then port, then port value, in the same order as
        // setFlowCondition.
        nodeInfo.setConditionValues(identifier, portType);
        nodeInfo.setPort(connectionId);
        nodeInfo.setPortValue(operationCode);
    }

    /** Shows a toast message in the flowchart context. */
    public static void logConsoleMessage(FlowchartFragment fragment, String message) {
        ToastHelper.getInstance();
        ToastHelper.show(fragment.q(), message);
    }

    /** Creates a PortOutput and places it in the map at key. */
    public static void putZingAction(OutputAction readySignal, int count,
            HashMap map, Integer key) {
        // Overwrites any entry already under key; the map is raw, so no type check is made on the
        // value.
        map.put(key, new PortOutput(readySignal, count));
    }

    /** Configures DecisionComponent with identifier, port type, port ID, and value. */
    public static void setFlowCondition(DecisionComponent component,
            String identifier, char portType, int connectionId, int operationCode) {
        component.setConditionValues(identifier, portType);
        component.setPort(connectionId);
        component.setPortValue(operationCode);
    }

    /** Configures range UI: sets seekbar max minus start, sets start/end label text. */
    public static void setSeekBarRange(IntRange range, int totalRange,
            SeekBar seekBar, TextView startLabel, TextView endLabel) {
        // The seekbar max is relative to the range start: start 10 and totalRange 100 give max 90.
        // The end label shows range.getEnd(), not totalRange.
        seekBar.setMax(totalRange - range.getStart());
        startLabel.setText(String.valueOf(range.getStart()));
        endLabel.setText(String.valueOf(range.getEnd()));
    }

    /** Concatenates three strings, resolves the result through DeviceRegistry and adds it to the list. */
    public static void addConcatenated(String str1, String str2, String str3, ArrayList list) {
        // The three parts are joined with no separator, so "A", "1", "B" becomes "A1B" before
        // parsing.
        list.add(DeviceRegistry.resolvePortName(
                new StringBuilder(str1).append(str2).append(str3).toString()));
    }

    /** Logs a list via Log.d with tag and message. */
    public static void logList(String tag, String msg, List list) {
        // As in logAndIterate, msg is the log tag and tag prefixes the list text.
        Log.d(msg, tag.concat(String.valueOf(list)));
    }

    /** Appends map size and a string suffix to a StringBuilder, then logs it. */
    public static void logMapSize(HashMap map, StringBuilder sb, String suffix, String tag) {
        // Appends to the caller's builder, so the appended text stays in sb after logging.
        sb.append(map.size()).append(suffix);
        Log.d(tag, sb.toString());
    }

    /** Returns true if the spinner's selected item toString equals the given string. */
    public static boolean isSpinnerSelected(Spinner spinner, String value) {
        // getSelectedItem returns null when nothing is selected, and toString then throws.
        return spinner.getSelectedItem().toString().equals(value);
    }

    /** Returns true if the TextView's text contains the given substring. */
    public static boolean textContains(TextView tv, String substr) {
        // The match is case-sensitive.
        return tv.getText().toString().contains(substr);
    }

    /** Returns true if the given string equals the ToggleButton's text. */
    public static boolean isToggleTextEqual(ToggleButton toggle, String value) {
        // Throws NullPointerException when value is null; the text compared is the toggle's
        // current on or off label.
        return value.equals(toggle.getText().toString());
    }
}
