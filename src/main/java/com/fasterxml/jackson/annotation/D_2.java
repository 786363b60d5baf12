/*
 * Stateless static helpers; each makes one small change or comparison and returns a value the
 * caller uses to continue.
 */
package com.fasterxml.jackson.annotation;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.List;
import java.util.Map;

/**
 * Small steps that the screens repeat: add a value and step an index, set a toggle, build labels,
 * compare a port's state and a connection id.
 */
public final class D_2 {

    // Adds value to list and returns index + step.
    public static int c(int value, List<Integer> list, int index, int step) {
        list.add(value);
        // E.g. c(5, list, 3, 2) appends 5 and returns 5.
        return index + step;
    }

    // Sets the toggle's checked state and returns index + step.
    public static int e(Boolean checked, ToggleButton toggle, int index, int step) {
        // A null checked value unchecks the toggle instead of throwing.
        toggle.setChecked(checked != null && checked);
        return index + step;
    }

    // Gives label its layout parameters and returns the next label, with the given text and style.
    public static TextView g(TextView label, ViewGroup.LayoutParams params, Context context, String text, int style) {
        label.setLayoutParams(params);
        TextView next = new TextView(context);
        next.setText(text);
        next.setTextAppearance(style);
        // Only label gets params; the new TextView is returned unattached, so the caller must add
        // it to a parent.
        return next;
    }

    public static void o(TextView label, String text) {
        label.setText(text);
    }

    // Whether the state stored for the port equals value.
    public static boolean w(int port, Map<?, ?> states, Boolean value) {
        // port is boxed to Integer, so the map needs Integer keys, and a null value throws
        // NullPointerException.
        return value.equals(states.get(port));
    }

    // Whether prefix followed by the port name is the connection id.
    public static boolean x(String prefix, Object port, String connectionId) {
        // A null prefix or port is written as "null" by string concatenation.
        return (prefix + port).equals(connectionId);
    }

    public static boolean y(StringBuilder prefix, Object port, String connectionId) {
        // The builder is changed in place, so reusing it across calls keeps appending ports.
        prefix.append(port);
        return prefix.toString().equals(connectionId);
    }
}
