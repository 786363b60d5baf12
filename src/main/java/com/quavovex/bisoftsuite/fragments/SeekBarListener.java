/*
 * Seek-bar listener that turns slider progress into a port value for one of two screens. Mode 0
 * works on a LogicFlowFragment and an OutputNode; any other mode works on a PortSettingsFragment
 * and an OutputBlock. On each progress change, and again when the touch ends, it updates the value
 * label and maps progress to the stored value: servo scaling, a +50 offset for port kind 0, or raw
 * progress. For raw ports with live writing on while Bluetooth is connected, it also sends data
 * through the fragment. Only the end of a drag sends a filled 'SM' packet; progress changes send
 * an empty array.
 */
package com.quavovex.bisoftsuite.fragments;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import app.state.AppState;
import app.bluetooth.receiver.UiHelper;

import java.io.Serializable;

/** Mode 0 serves the logic flow screen, any other mode the port settings screen. */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * port must be an OutputNode in mode 0 and an OutputBlock otherwise, matching the fragment
     * type, or the casts fail.
     */
    public SeekBarListener(m_2 fragment, int portKind, TextView valueText, SeekBar seekBar, TextView nameText, Serializable port, int portNumber, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.portKind = portKind;
        this.valueText = valueText;
        this.seekBar = seekBar;
        this.nameText = nameText;
        this.port = port;
        this.portNumber = portNumber;
    }

    public final int mode;
    public final m_2 fragment;
    public final int portKind;
    public final TextView valueText;
    public final SeekBar seekBar;
    public final TextView nameText;
    public final Serializable port;
    public final int portNumber;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                Log.d("pres34", seekBar.getProgress() + "");
                LogicFlowFragment logicFlowFragment = (LogicFlowFragment) this.fragment;
                if (this.portKind == 0) {
                    // Port kind 0 shows progress offset by 50, e.g. progress 30 displays 80, and
                    // 80 is also what is stored below.
                    this.valueText.setText(String.valueOf(this.seekBar.getProgress() + 50));
                } else {
                    // Other kinds have their label formatted by FlowUtils from the fragment's
                    // range start.
                    FlowUtils.setSumText(progress, ((LogicFlowFragment) logicFlowFragment).portRange.start, this.valueText);
                }
                // The servo test uses the name label and runs before the kind test: progress 10
                // stores 10 * 20 + 1800 = 2000 for any portKind. A servo of kind 0 still shows
                // progress + 50 above.
                if (UiHelper.textEquals(this.nameText, "SERVO MOTOR")) {
                    ((OutputNode) this.port).setPortValue(progress * 20 + 1800, this.portNumber);
                } else if (this.portKind == 0) {
                    ((OutputNode) this.port).setPortValue(progress + 50, this.portNumber);
                } else {
                    ((OutputNode) this.port).setPortValue(progress, this.portNumber);
                    // Only raw-value ports send while dragging, and only while Bluetooth is
                    // connected and live writing is on for this port.
                    if (AppState.bluetoothConnected && ((OutputNode) this.port).getlivewriteval(this.portNumber)) {
                        logicFlowFragment.sendPacket(new byte[]{});
                    }
                }
                // The bar is marked hovered after every change; PortToggleListener clears the mark
                // when it disables the port.
                this.seekBar.setHovered(true);
                return;
        }
        // Non-zero modes apply the same mapping to the port settings screen's OutputBlock, with
        // the range start taken from logicFlow.
        PortSettingsFragment portSettings = (PortSettingsFragment) this.fragment;
        if (this.portKind == 0) {
            this.valueText.setText(String.valueOf(this.seekBar.getProgress() + 50));
        } else {
            FlowUtils.setSumText(progress, ((PortSettingsFragment) portSettings).logicFlow.start, this.valueText);
        }
        if (UiHelper.textEquals(this.nameText, "SERVO MOTOR")) {
            ((OutputBlock) this.port).setPortValue(progress * 20 + 1800, this.portNumber);
        } else if (this.portKind == 0) {
            ((OutputBlock) this.port).setPortValue(progress + 50, this.portNumber);
        } else {
            ((OutputBlock) this.port).setPortValue(progress, this.portNumber);
            if (AppState.bluetoothConnected && ((OutputBlock) this.port).getlivewriteval(this.portNumber)) {
                portSettings.forwardToProgram(new byte[]{});
            }
        }
        this.seekBar.setHovered(true);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Starting a drag needs no action in any mode.
        switch (this.mode) {
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                // Repeats the label and value update with the final progress, so the stored value
                // matches where the drag ended.
                Log.d("pres12", seekBar.getProgress() + "");
                LogicFlowFragment localLogic = (LogicFlowFragment) this.fragment;
                if (this.portKind == 0) {
                    this.valueText.setText(String.valueOf(this.seekBar.getProgress() + 50));
                } else {
                    FlowUtils.setSumText(seekBar.getProgress(), ((LogicFlowFragment) localLogic).portRange.start, this.valueText);
                }
                if (UiHelper.textEquals(this.nameText, "SERVO MOTOR")) {
                    ((OutputNode) this.port).setPortValue(seekBar.getProgress() * 20 + 1800, this.portNumber);
                } else if (this.portKind == 0) {
                    ((OutputNode) this.port).setPortValue(seekBar.getProgress() + 50, this.portNumber);
                } else {
                    Log.d("seekbar_progress", seekBar.getProgress() + " ");
                    ((OutputNode) this.port).setPortValue(seekBar.getProgress(), this.portNumber);
                    // Packet example: kind 1 with progress 300 gives bytes 83, 77, 1, 1, 44, since
                    // 300 >> 8 is 1 and 300 & 255 is 44.
                    if (AppState.bluetoothConnected && ((OutputNode) this.port).getlivewriteval(this.portNumber)) {
                        // 'S', 'M', port kind, then the progress as two big-endian bytes
                        localLogic.sendPacket(new byte[]{83, 77, (byte) this.portKind, (byte) (255 & seekBar.getProgress() >> 8), (byte) (255 & seekBar.getProgress())});
                    }
                }
                return;
        }
        // Port settings counterpart; here the packet goes through forwardToProgram instead of
        // sendPacket.
        PortSettingsFragment ps = (PortSettingsFragment) this.fragment;
        if (this.portKind == 0) {
            this.valueText.setText(String.valueOf(this.seekBar.getProgress() + 50));
        } else {
            FlowUtils.setSumText(seekBar.getProgress(), ((PortSettingsFragment) ps).logicFlow.start, this.valueText);
        }
        if (UiHelper.textEquals(this.nameText, "SERVO MOTOR")) {
            ((OutputBlock) this.port).setPortValue(seekBar.getProgress() * 20 + 1800, this.portNumber);
        } else if (this.portKind == 0) {
            ((OutputBlock) this.port).setPortValue(seekBar.getProgress() + 50, this.portNumber);
        } else {
            Log.d("seekbar_progress", seekBar.getProgress() + " ");
            ((OutputBlock) this.port).setPortValue(seekBar.getProgress(), this.portNumber);
            if (AppState.bluetoothConnected && ((OutputBlock) this.port).getlivewriteval(this.portNumber)) {
                // Only the low 16 bits of progress are encoded, high byte first.
                ps.forwardToProgram(new byte[]{83, 77, (byte) this.portKind, (byte) (255 & seekBar.getProgress() >> 8), (byte) (255 & seekBar.getProgress())});
            }
        }
    }
}
