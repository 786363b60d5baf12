package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.OutputBlock;

import touch.ModeTouchListener;

/**
 * Toggles one port of a block on or off. The constructor fixes kind, which decides what the shared
 * fields hold, so the fields are typed Object and cast in onClick.
 */
public final class PortClickListener implements View.OnClickListener {
    private final PortSettingsFragment owner;
    private final Object target;
    private final int port;
    private final View view;
    private final LinearLayout layoutA;
    private final LinearLayout layoutB;
    private final Object extra;
    private final TextView label;

    /**
     * Switches a port that is set with a seek bar on or off.
     *
     * @param owner      fragment that holds the port state
     * @param dataSource block whose port value is changed
     * @param port       port index
     * @param target     seek bar of the port
     * @param layoutA    layout whose background shows the port state
     * @param layoutB    first layout that is greyed out when the port is off
     * @param extra      second layout that is greyed out when the port is off
     * @param label      port label
     */
    public PortClickListener(PortSettingsFragment owner, OutputBlock dataSource, int port, SeekBar target, LinearLayout layoutA, LinearLayout layoutB, LinearLayout extra, TextView label) {
        // For kind 0, target is the OutputBlock, view is the SeekBar and extra is the second
        // LinearLayout.
        this.kind = 0;
        this.owner = owner;
        this.target = dataSource;
        this.port = port;
        this.view = target;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.extra = extra;
        this.label = label;
    }

    /**
     * Switches a port that takes a text value on or off.
     *
     * @param contextData     fragment that holds the port state
     * @param index           port index
     * @param ageInput        text input of the port
     * @param layoutAnimation layout whose background shows the port state
     * @param layoutEnableAge layout that is greyed out when the port is off
     * @param layoutAgeBg     first port label
     * @param modeTextView    second port label
     * @param textValue       text value stored when the port is switched on
     */
    public PortClickListener(PortSettingsFragment contextData, int index, EditText ageInput, LinearLayout layoutAnimation, LinearLayout layoutEnableAge, TextView layoutAgeBg, TextView modeTextView, char[] textValue) {
        // For kind 1, target is the EditText, view is the second label and extra is the char[]
        // value. The block is read from owner.dataSource on each click instead of being stored.
        this.kind = 1;
        this.owner = contextData;
        this.port = index;
        this.target = ageInput;
        this.layoutA = layoutAnimation;
        this.layoutB = layoutEnableAge;
        this.label = layoutAgeBg;
        this.view = modeTextView;
        this.extra = textValue;
    }

    /**
     * This field is final and declared after the constructors, so each constructor must assign it
     * exactly once.
     */
    private final int kind;

    /**
     * Switches a port whose value is set with two text views on or off.
     *
     * @param owner   fragment that holds the port state
     * @param store   block whose port value is changed
     * @param port    port index
     * @param layoutA layout whose background shows the port state
     * @param layoutB layout that is greyed out when the port is off
     * @param label   port label
     * @param view    first value view
     * @param extra   second value view
     */
    public PortClickListener(PortSettingsFragment owner, OutputBlock store, int port,
                             LinearLayout layoutA, LinearLayout layoutB, TextView label, TextView view, TextView extra) {
        // For kind 2, target is the OutputBlock, and view and extra are the two value text views.
        this.kind = 2;
        this.owner = owner;
        this.target = store;
        this.port = port;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.label = label;
        this.view = view;
        this.extra = extra;
    }


    @Override
    public final void onClick(View v) {
        // State is read from the block on every click rather than cached, so the toggle always
        // follows the block's current value.
        switch (this.kind) {
            case 2: {
                PortSettingsFragment owner = this.owner;
                OutputBlock block = (OutputBlock) this.target;
                int port = this.port;
                // A port value of -1 means the port is off; any other value means it is on.
                int portValue = block.getPortValue(port);
                // This records the state before the click; each branch overwrites it with the
                // state after the click.
                owner.active = portValue != -1;
                LinearLayout background = layoutA;
                LinearLayout layout = layoutB;
                TextView text = label;
                if (portValue != -1) {
                    background.setBackground(owner.q().getDrawable(2131231896));
                    layout.setForeground(new ColorDrawable(owner.t().getColor(2131099729)));
                    text.setTextColor(owner.q().getColor(2131099707));
                    ((View) this.view).setOnTouchListener(new ModeTouchListener(2));
                    ((View) this.extra).setOnTouchListener(new ModeTouchListener(2));
                    owner.active = false;
                    if (portValue != -1) {
                        block.removePort(port);
                    }
                } else {
                    // Switching on puts mode-3 touch listeners on both value views. This is the
                    // same mode kind 0 gives its seek bar when switched on.
                    ModeTouchListener viewTouchListener = new ModeTouchListener(3);
                    View touched = (View) this.view;
                    touched.setOnTouchListener(viewTouchListener);
                    ModeTouchListener extraTouchListener = new ModeTouchListener(3);
                    touched = (View) this.extra;
                    touched.setOnTouchListener(extraTouchListener);
                    background.setBackground(owner.q().getDrawable(2131231895));
                    layout.setBackgroundColor(owner.t().getColor(2131099733));
                    layout.setForeground(new ColorDrawable(owner.t().getColor(2131099735)));
                    text.setTextColor(owner.q().getColor(2131099728));
                    // A port that is switched on starts at value 0.
                    block.setPortValue(0, port);
                    owner.active = true;
                }
            } return;
            case 1: {
                PortSettingsFragment owner = this.owner;
                OutputBlock block = (OutputBlock) owner.dataSource;
                char[] campoModificado = block.getTextValue(this.port);
                // Kind 1 counts the port as on only when a non-empty text value is stored; a null
                // or empty array means off.
                boolean hasText = campoModificado != null && campoModificado.length > 0;
                owner.active = hasText;

                EditText input = (EditText) this.target;
                View background = layoutA;
                LinearLayout layout = layoutB;
                TextView text = label;
                TextView secondText = (TextView) this.view;
                if (hasText) {
                    // Making the input unfocusable and clearing it stops a switched-off port from
                    // being edited.
                    input.setFocusable(false);
                    input.setCursorVisible(false);
                    input.setText("");
                    background.setBackground(owner.q().getDrawable(2131231896));
                    layout.setForeground(new ColorDrawable(owner.t().getColor(2131099729)));
                    layout.setBackground(new ColorDrawable(owner.t().getColor(2131099728)));
                    input.setForeground(new ColorDrawable(owner.t().getColor(2131099729)));
                    input.setBackground(new ColorDrawable(owner.t().getColor(2131099728)));
                    text.setTextColor(owner.q().getColor(2131099707));
                    secondText.setTextColor(owner.q().getColor(2131099707));
                    block.removeTextValue(this.port);
                } else {
                    // Switching on restores focus and editing to the input before the stored value
                    // is written.
                    input.setFocusableInTouchMode(true);
                    input.setFocusable(true);
                    input.setEnabled(true);
                    background.setBackground(owner.q().getDrawable(2131231895));
                    layout.setBackgroundColor(owner.t().getColor(2131099733));
                    layout.setForeground(new ColorDrawable(owner.t().getColor(2131099735)));
                    input.setBackgroundColor(owner.t().getColor(2131099733));
                    input.setForeground(new ColorDrawable(owner.t().getColor(2131099735)));
                    text.setTextColor(owner.q().getColor(2131099728));
                    secondText.setTextColor(owner.q().getColor(2131099728));
                    // Every switch-on stores the same array instance passed to the constructor.
                    block.setTextValue((char[]) extra, this.port);
                }
                break;
            }
            case 0: {
                PortSettingsFragment owner = this.owner;
                OutputBlock block = (OutputBlock) this.target;
                int port = this.port;
                int portValue = block.getPortValue(port);
                owner.active = portValue != -1;
                SeekBar seekBar = (SeekBar) this.view;
                LinearLayout background = layoutA;
                LinearLayout firstLayout = layoutB;
                LinearLayout secondLayout = (LinearLayout) this.extra;
                TextView text = label;
                if (portValue != -1) {
                    // Switching off resets the seek bar to 0 before the port is removed from the
                    // block.
                    seekBar.setProgress(0);
                    seekBar.setHovered(true);
                    background.setBackground(owner.q().getDrawable(2131231896));
                    // The enable flag is kept in step with the port state in both branches.
                    block.setComp_enable_status_bool(port, false);
                    firstLayout.setForeground(new ColorDrawable(owner.t().getColor(2131099729)));
                    secondLayout.setForeground(new ColorDrawable(owner.t().getColor(2131099729)));
                    firstLayout.setBackground(new ColorDrawable(owner.t().getColor(2131099728)));
                    secondLayout.setBackground(new ColorDrawable(owner.t().getColor(2131099728)));
                    text.setTextColor(owner.q().getColor(2131099707));
                    // The seek bar gets a mode-2 touch listener while off and a mode-3 one while
                    // on.
                    seekBar.setOnTouchListener(new ModeTouchListener(2));
                    owner.active = false;
                    if (portValue != -1) {
                        block.removePort(port);
                    }
                } else {
                    seekBar.setHovered(false);
                    background.setBackground(owner.q().getDrawable(2131231895));
                    block.setComp_enable_status_bool(port, true);
                    firstLayout.setBackgroundColor(owner.t().getColor(2131099733));
                    secondLayout.setBackgroundColor(owner.t().getColor(2131099733));
                    firstLayout.setForeground(new ColorDrawable(owner.t().getColor(2131099735)));
                    secondLayout.setForeground(new ColorDrawable(owner.t().getColor(2131099735)));
                    text.setTextColor(owner.q().getColor(2131099728));
                    seekBar.setOnTouchListener(new ModeTouchListener(3));
                    block.setPortValue(0, port);
                    owner.active = true;
                }
                break;
            }
        }
    }
}
