/*
 * Item-selection handler for a port's file spinner that writes the chosen name into an OutputBlock
 * as a length-prefixed char array. Which constructor is used decides the mode. Mode 0 clears the
 * port's text value when 'Select' is chosen, and otherwise writes only while the toggle is checked
 * and the entry is not its empty-list placeholder. Mode 1 ignores 'Select' altogether and skips
 * its own placeholder. The port index comes from the fragment's component mapper, keyed by the
 * connection's port type.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.OutputBlock;

import java.util.ArrayList;

/** Writes the selected file name, prefixed by its length, as the port's text value. */
public final class PortSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Sets mode 0; it differs from the other constructor only in putting the OutputBlock and
     * Connection before the toggle.
     */
    public PortSpinnerListener(PortSettingsFragment fragment, ArrayList items, OutputBlock portWriter, Connection component, ToggleButton toggle) {
        this.mode = 0;
        this.fragment = fragment;
        this.items = items;
        this.portWriter = portWriter;
        this.component = component;
        this.toggle = toggle;
    }

    /**
     * Sets mode 1.
     */
    public PortSpinnerListener(PortSettingsFragment fragment, ArrayList items, ToggleButton toggle, OutputBlock portWriter, Connection component) {
        this.mode = 1;
        this.fragment = fragment;
        this.items = items;
        this.toggle = toggle;
        this.portWriter = portWriter;
        this.component = component;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                // An empty list writes nothing, and position indexes straight into items, so the
                // list must line up with the spinner's entries.
                if (!this.items.isEmpty()) {
                    String str = (String) this.items.get(position);
                    // Comparisons ignore case, so 'SELECT' also clears the value.
                    if (str.equalsIgnoreCase("Select")) {
                        this.portWriter.removeTextValue(this.fragment.componentMapper.getPortIndex(this.component.getPortType()));
                    } else if (this.toggle.isChecked() && !str.equalsIgnoreCase("No MP3 files found.")) {
                        // The result is one char holding the length, then the name: 'track.mp3' (9
                        // chars) becomes a 10-char array starting with (char) 9. An empty name
                        // yields a single char left at 0.
                        char[] chars = str.toCharArray();
                        char[] prefixedChars = new char[chars.length + 1];
                        if (chars.length != 0) {
                            // The cast keeps only the low 16 bits of the length.
                            prefixedChars[0] = (char) chars.length;
                            System.arraycopy(chars, 0, prefixedChars, 1, chars.length);
                        }
                        this.portWriter.setTextValue(prefixedChars, this.fragment.componentMapper.getPortIndex(this.component.getPortType()));
                    }
                }
                return;
            default:
                // Unlike mode 0, 'Select' leaves any existing text value in place.
                if (!this.items.isEmpty() && !((String) this.items.get(position)).equalsIgnoreCase("Select")) {
                    String str = (String) this.items.get(position);
                    // Nothing is written while the toggle is unchecked, and the 'NO SAVED AUDIO'
                    // placeholder is never written.
                    if (this.toggle.isChecked() && !str.equalsIgnoreCase("NO SAVED AUDIO")) {
                        char[] chars = str.toCharArray();
                        char[] prefixedChars = new char[chars.length + 1];
                        if (chars.length != 0) {
                            prefixedChars[0] = (char) chars.length;
                            System.arraycopy(chars, 0, prefixedChars, 1, chars.length);
                        }
                        OutputBlock outputBlock = this.portWriter;
                        int portIndex = this.fragment.componentMapper.getPortIndex(this.component.getPortType());
                        outputBlock.setTextValue(prefixedChars, portIndex);
                    }
                }
                return;
        }
    }

    /**
     * With nothing selected, the port keeps its current text value.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}

    public final int mode;
    public final PortSettingsFragment fragment;
    public final ArrayList items;
    public final ToggleButton toggle;
    public final OutputBlock portWriter;
    public final Connection component;
}
