/*
 * Toggles one output port of the logic flow between having a value and having none on each click,
 * and restyles the port's views to match. The constructor that runs fixes mode: 1 for a plain port
 * backed by an OutputNode, 2 for a port with a SeekBar, and 0 for a text port edited through an
 * EditText. onClick first reads the port's stored state into controller.hasValue and then branches
 * on it. A set port is cleared and drawn with one set of drawables and colours, and an empty port
 * gets a starting value and is drawn with the other set. All of this writes to the shared
 * LogicFlowFragment's hasValue field.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

public final class CounterClickListener implements View.OnClickListener {
    /**
     * Branch taken by onClick, fixed by the constructor: 0 for a text port, 1 for a plain port, 2
     * for a seek-bar port; any value other than 0 or 1 runs the seek-bar branch.
     */
    public final int mode;
    /** The controller for the logic flow fragment. */
    public final LogicFlowFragment controller;
    /** Output port.                               */
    public final int portNumber;
    /** The output node, or the text field in text mode. */
    public final Object node;
    /** View 1.                                    */
    public final LinearLayout view1;
    /** View 2.                                    */
    public final LinearLayout view2;
    /** View 3.                                    */
    public final TextView view3;
    /** View 4.                                    */
    public final View view4;
    /** View 5, or the text port char buffer in text mode. */
    public final Object view5;
    /**
     * Plain-port constructor (mode 1): the five views go to view1 through view5 in argument order,
     * and view4 and view5 are the TextViews that get PortTouchListeners when the port is switched
     * on.
     */
    public CounterClickListener(
        final LogicFlowFragment controller,
        final OutputNode node,
        final int portNumber,
        final LinearLayout view1,
        final LinearLayout view2,
        final TextView view3,
        final TextView view4,
        final TextView view5
    ) {
        mode = 1;
        this.controller = controller;
        this.node = node;
        this.portNumber = portNumber;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
    }
    /**
     * Seek-bar constructor (mode 2): arguments are not stored in field order; seekBar goes to
     * view4, the third layout to view5 and the label to view3, which is what the casts in the
     * default branch of onClick expect.
     */
    public CounterClickListener(
        final LogicFlowFragment controller,
        final OutputNode node,
        final int portNumber,
        final SeekBar seekBar,
        final LinearLayout layout1,
        final LinearLayout layout2,
        final LinearLayout layout3,
        final TextView label
    ) {
        mode = 2;
        this.controller = controller;
        this.node = node;
        this.portNumber = portNumber;
        this.view4 = seekBar;
        this.view1 = layout1;
        this.view2 = layout2;
        this.view5 = layout3;
        this.view3 = label;
    }
    /**
     * Text-port constructor (mode 0): takes no OutputNode; node holds the EditText and view5 holds
     * the char buffer that is stored when the port is switched on, so onClick casts both back to
     * those types.
     */
    public CounterClickListener(
        final LogicFlowFragment controller,
        final int portNumber,
        final EditText editText,
        final LinearLayout layout1,
        final LinearLayout layout2,
        final TextView label1,
        final TextView label2,
        final char[] textBuffer
    ) {
        mode = 0;
        this.controller = controller;
        this.portNumber = portNumber;
        this.node = editText;
        this.view1 = layout1;
        this.view2 = layout2;
        this.view3 = label1;
        this.view4 = label2;
        this.view5 = textBuffer;
    }
    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
                // In text mode the node field is the EditText, so the OutputNode is taken from
                // controller.controller.flow instead.
                final OutputNode node0 =
                    (OutputNode) controller.controller.flow;
                final char[] textValue = node0.getTextValue(portNumber);
                // A text port counts as set only when its stored array is non-null and has at
                // least one element; a zero-length array is treated like no value.
                if (
                    (
                        (textValue != null) &&
                        (textValue.length > 0)
                    )
                ) {
                    controller.hasValue = true;
                } else {
                    controller.hasValue = false;
                }
                // Switching off makes the EditText non-focusable and empties it, gives the port
                // views their off-state drawable and colours, and removes the port's text value
                // only as the last step.
                if (controller.hasValue) {
                    ((EditText) node).setFocusable(false);
                    ((EditText) node).setCursorVisible(false);
                    ((EditText) node).setText("");
                    // In every mode view1 gets drawable 2131231896 when switching off and
                    // 2131231895 when switching on, and the colour ids are paired the same way
                    // across modes.
                    view1.setBackground(
                       controller.q().getDrawable(
                           2131231896
                       )
                    );
                    view2.setForeground(
                      new ColorDrawable(
                          controller.t().getColor(
                              2131099729
                          )
                      )
                    );
                    view2.setBackground(
                      new ColorDrawable(
                          controller.t().getColor(
                              2131099728
                          )
                      )
                    );
                    ((EditText) node).setForeground(
                      new ColorDrawable(
                          controller.t().getColor(
                              2131099729
                          )
                      )
                    );
                    ((EditText) node).setBackground(
                      new ColorDrawable(
                          controller.t().getColor(
                              2131099728
                          )
                      )
                    );
                    view3.setTextColor(
                        controller.q().getColor(
                            2131099707
                        )
                    );
                    ((TextView) view4).setTextColor(
                        controller.q().getColor(
                            2131099707
                        )
                    );
                    node0.removeTextValue(
                        portNumber
                    );
                } else {
                    ((EditText) node).setFocusableInTouchMode(true);
                    ((EditText) node).setFocusable(true);
                    ((EditText) node).setEnabled(true);
                    // The EditText has just been made focusable and enabled for typing; these
                    // views now take the on-state drawable and colours, and then the constructor's
                    // char buffer is stored as this port's text value.
                    view1.setBackground(
                       controller.q().getDrawable(
                           2131231895
                       )
                    );
                    view2.setBackgroundColor(
                        controller.t().getColor(
                            2131099733
                        )
                    );
                    view2.setForeground(
                      new ColorDrawable(
                          controller.t().getColor(
                              2131099735
                          )
                      )
                    );
                    ((EditText) node).setBackgroundColor(
                        controller.t().getColor(
                            2131099733
                        )
                    );
                    ((EditText) node).setForeground(
                      new ColorDrawable(
                          controller.t().getColor(
                              2131099733
                          )
                      )
                    );
                    view3.setTextColor(
                        controller.q().getColor(
                            2131099728
                        )
                    );
                    ((TextView) view4).setTextColor(
                       controller.q().getColor(
                            2131099728
                    ));
                    node0.setTextValue(
                        (char[]) view5,
                        portNumber
                    );
                }
                break;
            case 1:
                // Plain port: getPortValue returning -1 means the port holds no value; any other
                // number, including 0, counts as set.
                final OutputNode node1 = (OutputNode) node;
                final int portValue1 = node1.getPortValue(portNumber);
                if (
                    (portValue1 != -1)
                ) {
                    controller.hasValue = true;
                } else {
                    controller.hasValue = false;
                }
                // Example: a port that reads -1 is set to 0 and hasValue ends true; the next click
                // reads 0, removes the port and leaves hasValue false, so successive clicks
                // alternate.
                if (controller.hasValue) {
                    view1.setBackground(
                        controller.q().getDrawable(
                            2131231896
                        )
                    );
                    view2.setForeground(
                      new ColorDrawable(
                          controller.t().getColor(
                              2131099729
                          )
                      )
                    );
                    view3.setTextColor(
                        controller.q().getColor(
                            2131099707
                        )
                    );
                    // hasValue is reset before the removal so that it describes the port's state
                    // after the click, not before it.
                    controller.hasValue = false;
                    if (portValue1 != -1) {
                        node1.removePort(portNumber);
                    }
                } else {
                    ((TextView) view4).setOnTouchListener(
                        new PortTouchListener(8)
                    );
                    ((TextView) view5).setOnTouchListener(
                        new PortTouchListener(9)
                    );
                    view1.setBackground(
                        controller.q().getDrawable(
                            2131231895
                        )
                    );
                    view2.setBackgroundColor(
                        controller.t().getColor(
                            2131099733
                        )
                    );
                    view2.setForeground(
                      new ColorDrawable(
                          controller.t().getColor(
                              2131099735
                          )
                      )
                    );
                    view3.setTextColor(
                        controller.q().getColor(
                            2131099728
                        )
                    );
                    // A plain port that is switched on always starts at 0, after its touch
                    // listeners (8 and 9) and on-state styling are in place; hasValue is then set
                    // true to match.
                    node1.setPortValue(0, portNumber);
                    controller.hasValue = true;
                }
                break;
            default:
                // Seek-bar port: the same -1 test decides the state, and view5 and view4 are cast
                // to the layout and SeekBar that the mode 2 constructor stored there.
                final OutputNode node2 = (OutputNode) node;
                final int portValue2 = node2.getPortValue(portNumber);
                if (
                    (portValue2 != -1)
                ) {
                    controller.hasValue = true;
                } else {
                    controller.hasValue = false;
                }
                final LinearLayout extraLayout = (LinearLayout) view5;
                final SeekBar seekBar = (SeekBar) view4;
                if (controller.hasValue) {
                    // Switching off resets the bar to 0 and marks it hovered, disables the port's
                    // component status, restyles both layouts, and swaps the bar's touch listener
                    // to PortTouchListener(20) before the port is removed.
                    seekBar.setProgress(0);
                    seekBar.setHovered(true);
                    view1.setBackground(
                        controller.q().getDrawable(
                            2131231896
                        )
                    );
                    // setComp_enable_status_bool gets false here and true in the other branch, so
                    // the component status follows whether the port has a value.
                    node2.setComp_enable_status_bool(portNumber, false);
                    view2.setForeground(
                      new ColorDrawable(
                          controller.t().getColor(
                              2131099729
                          )
                      )
                    );
                    extraLayout.setForeground(
                      new ColorDrawable(
                          controller.t().getColor(
                              2131099729
                          )
                      )
                    );
                    view2.setBackground(
                      new ColorDrawable(
                          controller.t().getColor(
                              2131099728
                          )
                      )
                    );
                    extraLayout.setBackground(
                      new ColorDrawable(
                          controller.t().getColor(
                              2131099728
                          )
                      )
                    );
                    view3.setTextColor(
                        controller.q().getColor(
                            2131099707
                        )
                    );
                    seekBar.setOnTouchListener(
                        new PortTouchListener(20)
                    );
                    controller.hasValue = false;
                    if (
                        (portValue2 != -1)
                    ) {
                        node2.removePort(portNumber);
                    }
                } else {
                    // Switching on reverses each step: hover cleared, component status enabled,
                    // on-state colours on both layouts, the touch listener swapped to
                    // PortTouchListener(21), and a starting value stored.
                    seekBar.setHovered(false);
                    view1.setBackground(
                        controller.q().getDrawable(
                            2131231895
                        )
                    );
                    node2.setComp_enable_status_bool(portNumber, true);
                    view2.setBackgroundColor(
                        controller.t().getColor(
                            2131099733
                        )
                    );
                    extraLayout.setBackgroundColor(
                        controller.t().getColor(
                            2131099733
                        )
                    );
                    view2.setForeground(
                      new ColorDrawable(
                          controller.t().getColor(
                              2131099735
                          )
                      )
                    );
                    extraLayout.setForeground(
                      new ColorDrawable(
                          controller.t().getColor(
                              2131099735
                          )
                      )
                    );
                    view3.setTextColor(
                        controller.q().getColor(
                            2131099728
                        )
                    );
                    seekBar.setOnTouchListener(
                        new PortTouchListener(21)
                    );
                    // As in the plain branch, the port is stored at 0, not at the bar's current
                    // progress.
                    node2.setPortValue(0, portNumber);
                    controller.hasValue = true;
                }
                break;
        }
    }
}
