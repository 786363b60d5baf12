/*
 * Handles a seek bar that edits one output port value. It shows the value in a label, stores it in
 * the component, and for live-write ports while Bluetooth is connected, sends it to the device.
 * The mode picks the host: 0 means a LogicFlowFragment working on an OutputNode, and any other
 * value means a PortSettingsFragment working on an OutputBlock. Both branches apply the same value
 * conversions. onProgressChanged runs on every move and adds servo range warnings.
 * onStopTrackingTouch repeats the update when the thumb is released and builds the five-byte
 * packet from the final progress.
 */
package com.quavovex.bisoftsuite.fragments;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.model.BoardType;
import core.AppContext;
import state.AiState;
import app.bluetooth.receiver.UiHelper;

public final class ServoSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Cast to LogicFlowFragment when mode is 0 and to PortSettingsFragment otherwise; a mismatched
     * fragment throws ClassCastException on the first event.
     */
    public final m_2 fragment;
    /**
     * Channel 0 gets a +50 offset on display and storage; the channel also becomes the third byte
     * of the packet sent on release.
     */
    public final int channel;
    public final TextView valueView;
    public final SeekBar seekBar;
    public final TextView labelView;
    /**
     * Must be an OutputNode when mode is 0 and an OutputBlock otherwise, because each branch casts
     * it without checking.
     */
    public final Serializable component;
    /**
     * Key passed to setPortValue and getlivewriteval, and looked up in the servo warning ranges.
     */
    public final int port;
    public final LinearLayout layout;
    /**
     * Selects the branch in both callbacks: 0 for the logic-flow host, anything else for the
     * port-settings host.
     */
    public final int mode;

    public ServoSeekListener(m_2 fragment, int channel, TextView valueView, SeekBar seekBar,
                             TextView labelView, Serializable component, int port, LinearLayout layout, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.channel = channel;
        this.valueView = valueView;
        this.seekBar = seekBar;
        this.labelView = labelView;
        this.component = component;
        this.port = port;
        this.layout = layout;
    }

    private void releaseProgress(SeekBar bar) {
    }

    private void applyProgress(SeekBar bar) {
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        LogicFlowFragment f1;
        String fmt;
        Object[] args;
        String msg;
        final OutputNode outputNode1;
        switch (mode) {
            case 0:
                Log.d("pres34",""+bar.getProgress());

                f1 = (LogicFlowFragment) fragment;
                if (channel == 0) {
                    // Channel 0 shows the progress plus 50, so progress 30 displays 80; this reads
                    // the stored seekBar field rather than the bar argument.
                    valueView.setText(String.valueOf(seekBar.getProgress() + 50));
                } else {
                    // Other channels are formatted by FlowUtils against the start of the
                    // fragment's port range.
                    FlowUtils.setSumText(progress, f1.portRange.start, valueView);
                }
                // The label text is checked before the channel. A "SERVO MOTOR" label therefore
                // always uses progress*20+1800 (progress 10 stores 2000), even on channel 0.
                if (UiHelper.textEquals(labelView, "SERVO MOTOR")) {
                    outputNode1 = (OutputNode) component;
                    outputNode1.setPortValue(progress * 20 + 1800, port);
                } else if (channel == 0) {
                    ((OutputNode) component).setPortValue(progress + 50, port);
                } else {
                    ((OutputNode) component).setPortValue(progress, port);
                    // While dragging, only non-servo ports on channels other than 0 can reach the
                    // device, and only if Bluetooth is connected and the port is flagged for live
                    // write.
                    if(AiState.bluetoothConnected) {
                        OutputNode node = (OutputNode) component;
                        boolean flag = node.getlivewriteval(port);
                        if (flag) {
                            byte[] packet = new byte[0];
                            f1.sendPacket(packet);
                        }
                    }
                }
                seekBar.setHovered(true);
                // warn when a servo port leaves its safe range
                if(AiState.firmwareVersion.length() != 0) {
                    // The first character of the firmware version selects the table. The length
                    // check above keeps charAt from throwing on an empty string. The raw progress
                    // is compared, not the converted value. For example, port 54 at progress 410
                    // exceeds 407 and raises a snackbar, and it does so again on every further
                    // change event while out of range.
                    if (AiState.firmwareVersion.charAt(0) == '0') {
                        if (port == 53 && (bar.getProgress() < 470 || bar.getProgress() > 530)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(470 to 530) may cause Zing to fall").show();
                        } else if (port == 54 && (bar.getProgress() < 367 || bar.getProgress() > 407)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(367 to 407) may cause Zing to fall").show();
                        } else if (port == 55 && (bar.getProgress() < 480 || bar.getProgress() > 520)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(480 to 520) may cause Zing to fall").show();
                        } else if (port == 56 && (bar.getProgress() < 573 || bar.getProgress() > 613)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(573 to 613) may cause Zing to fall").show();
                        } else if (port == 57 && (bar.getProgress() < 470 || bar.getProgress() > 530)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(470 to 530) may cause Zing to fall").show();
                        } else if (port == 61 && (bar.getProgress() < 470 || bar.getProgress() > 530)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(470 to 530) may cause Zing to fall").show();
                        } else if (port == 62 && (bar.getProgress() < 592 || bar.getProgress() > 632)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(592 to 632) may cause Zing to fall").show();
                        } else if (port == 63 && (bar.getProgress() < 480 || bar.getProgress() > 520)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(480 to 520) may cause Zing to fall").show();
                        } else if (port == 64 && (bar.getProgress() < 386 || bar.getProgress() > 426)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(386 to 426) may cause Zing to fall").show();
                        } else if (port == 65 && (bar.getProgress() < 470 || bar.getProgress() > 530)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(470 to 530) may cause Zing to fall").show();
                        }
                    } else if (AiState.firmwareVersion.charAt(0) == '1' || AiState.firmwareVersion.charAt(0) == '2') {
                        // Versions starting with '1' or '2' use the larger ranges; ports 53 to 57
                        // and 61 to 65 are checked and any other port gives no warning.
                        if (port == 53 && (bar.getProgress() < 1925 || bar.getProgress() > 2170)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(1925 to 2170) may cause Zing to fall").show();
                        } else if (port == 54 && (bar.getProgress() < 1503 || bar.getProgress() > 1667)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(1503 to 1667) may cause Zing to fall").show();
                        } else if (port == 55 && (bar.getProgress() < 1966 || bar.getProgress() > 2129)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(1966 to 2129) may cause Zing to fall").show();
                        } else if (port == 56 && (bar.getProgress() < 2347 || bar.getProgress() > 2510)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(2347 to 2510) may cause Zing to fall").show();
                        } else if (port == 57 && (bar.getProgress() < 1925 || bar.getProgress() > 2170)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(1925 to 2170) may cause Zing to fall").show();
                        } else if (port == 61 && (bar.getProgress() < 1925 || bar.getProgress() > 2170)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(1925 to 2170) may cause Zing to fall").show();
                        } else if (port == 62 && (bar.getProgress() < 2424 || bar.getProgress() > 2588)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(2424 to 2588) may cause Zing to fall").show();
                        } else if (port == 63 && (bar.getProgress() < 1966 || bar.getProgress() > 2129)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(1966 to 2129) may cause Zing to fall").show();
                        } else if (port == 64 && (bar.getProgress() < 1581 || bar.getProgress() > 1744)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(1581 to 1744) may cause Zing to fall").show();
                        } else if (port == 65 && (bar.getProgress() < 1925 || bar.getProgress() > 2170)) {
                            f1.makeErrorSnackbar(layout, "Warning: Servo motor value beyond this range(1925 to 2170) may cause Zing to fall").show();
                        }
                    }
                }
                // Returning here keeps the logic-flow case from running into the port-settings
                // case below.
                return;
            default:
                PortSettingsFragment f12 = (PortSettingsFragment) fragment;
                if (channel == 0) {
                    valueView.setText(String.valueOf(seekBar.getProgress() + 50));
                } else {
                    // Same formatting as mode 0, but the start value comes from the fragment's
                    // logicFlow field.
                    FlowUtils.setSumText(progress, f12.logicFlow.start, valueView);
                }
                if (UiHelper.textEquals(labelView, "SERVO MOTOR")) {
                    final OutputBlock tempStore1 = (OutputBlock) component;
                    tempStore1.setPortValue(progress * 20 + 1800, port);
                } else if (channel == 0) {
                    ((OutputBlock) component).setPortValue(progress + 50, port);
                } else {
                    ((OutputBlock) component).setPortValue(progress, port);
                    if(AiState.bluetoothConnected) {
                        OutputBlock dataStore2 = (OutputBlock) component;
                        boolean flag = dataStore2.getlivewriteval(port);
                        if (flag) {
                            byte[] packet = new byte[0];
                            f12.forwardToProgram(packet);
                        }
                    }
                }
                seekBar.setHovered(true);
                // warn when a servo port leaves its safe range
                if(!AiState.firmwareVersion.isEmpty()) {
                    // The map is rebuilt on every event and holds the same numbers as mode 0. The
                    // larger table applies only when the version starts with '1' and the current
                    // board type is QUAVOVEX_HUMANOID. A version starting with '2', or another
                    // board, leaves the map empty, so no warning appears.
                    Map<Integer, int[]> ranges = new HashMap<>();
                    if (AiState.firmwareVersion.charAt(0) == '0') {
                        ranges.put(53, new int[]{470, 530});
                        ranges.put(54, new int[]{367, 407});
                        ranges.put(55, new int[]{480, 520});
                        ranges.put(56, new int[]{573, 613});
                        ranges.put(57, new int[]{470, 530});
                        ranges.put(61, new int[]{470, 530});
                        ranges.put(62, new int[]{592, 632});
                        ranges.put(63, new int[]{480, 520});
                        ranges.put(64, new int[]{386, 426});
                        ranges.put(65, new int[]{470, 530});
                    } else if (AiState.firmwareVersion.charAt(0) == '1' && (BoardType) AppContext.current().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        ranges.put(53, new int[]{1925, 2170});
                        ranges.put(54, new int[]{1503, 1667});
                        ranges.put(55, new int[]{1966, 2129});
                        ranges.put(56, new int[]{2347, 2510});
                        ranges.put(57, new int[]{1925, 2170});
                        ranges.put(61, new int[]{1925, 2170});
                        ranges.put(62, new int[]{2424, 2588});
                        ranges.put(63, new int[]{1966, 2129});
                        ranges.put(64, new int[]{1581, 1744});
                        ranges.put(65, new int[]{1925, 2170});
                    }
                    // Ports missing from the map never warn. For example, port 62 at progress 2600
                    // exceeds 2588 and shows the message filled with 2424 and 2588 by
                    // String.format.
                    if (ranges.containsKey(port)) {
                        int[] range = ranges.get(port);
                        if (bar.getProgress() < range[0] || bar.getProgress() > range[1]) {
                            fmt = "Warning: Servo motor value beyond this range(%d to %d) may cause Zing to fall";
                            args = new Object[]{range[0], range[1]};
                            msg = String.format(fmt, args);
                            f12.showErrorSnackbar(layout, msg).h();
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Repeats the display and store logic with the bar's progress at release, but raises no
        // range warnings.
        OutputNode outputNode2;
        final OutputBlock tempStore2;
        switch (mode) {
            case 0:
                Log.d("pres12",""+bar.getProgress());
                LogicFlowFragment f1 = (LogicFlowFragment) fragment;
                if (channel == 0) {
                    valueView.setText(String.valueOf(seekBar.getProgress() + 50));
                } else {
                    FlowUtils.setSumText(bar.getProgress(), f1.portRange.start, valueView);
                }
                // As during dragging, the servo label takes precedence over channel 0, so progress
                // 10 stores 2000 here as well.
                if (UiHelper.textEquals(labelView, "SERVO MOTOR")) {
                    outputNode2 = (OutputNode) component;
                    outputNode2.setPortValue(bar.getProgress() * 20 + 1800, port);
                } else if (channel == 0) {
                    ((OutputNode) component).setPortValue(bar.getProgress() + 50, port);
                } else {
                    Log.d("seekbar_progress", bar.getProgress()+" ");
                    ((OutputNode) component).setPortValue(bar.getProgress(), port);
                    // The device is written only on release for live-write, non-servo ports on
                    // channels other than 0, and only while the Bluetooth flag is set.
                    if(AiState.bluetoothConnected) {
                        OutputNode node = (OutputNode) component;
                        boolean flag = node.getlivewriteval(port);
                        if (flag) {
                            // The packet is 'S', 'M', the channel's low byte, then the progress as
                            // big-endian high and low bytes. For example, progress 600 (0x258)
                            // sends 0x02 then 0x58. Bits above 16 are dropped.
                            byte[] packet = new byte[]{'S', 'M', (byte) channel, (byte) (bar.getProgress() >> 8 & 0xff), (byte) (bar.getProgress() & 0xff)};
                            f1.sendPacket(packet);
                        }
                    }
                }
                // Returns so that release handling for the logic-flow host ends before the default
                // branch.
                return;

            default:
                // Same release handling for the port-settings host, with OutputBlock in place of
                // OutputNode.
                PortSettingsFragment f12 = (PortSettingsFragment) fragment;
                if (channel == 0) {
                    valueView.setText(String.valueOf(seekBar.getProgress() + 50));
                } else {
                    FlowUtils.setSumText(bar.getProgress(), f12.logicFlow.start, valueView);
                }
                if (UiHelper.textEquals(labelView, "SERVO MOTOR")) {
                    tempStore2 = (OutputBlock) component;
                    tempStore2.setPortValue(bar.getProgress() * 20 + 1800, port);
                } else if (channel == 0) {
                    ((OutputBlock) component).setPortValue(bar.getProgress() + 50, port);
                } else {
                    Log.d("seekbar_progress", bar.getProgress()+" ");
                    ((OutputBlock) component).setPortValue(bar.getProgress(), port);
                    if(AiState.bluetoothConnected) {
                        OutputBlock dataStore2 = (OutputBlock) component;
                        boolean flag = dataStore2.getlivewriteval(port);
                        if (flag) {
                            // Same five-byte layout as mode 0, but handed to forwardToProgram
                            // instead of sendPacket.
                            byte[] packet = new byte[]{'S', 'M', (byte) channel, (byte) (bar.getProgress() >> 8 & 0xff), (byte) (bar.getProgress() & 0xff)};
                            f12.forwardToProgram(packet);
                        }
                    }
                }
        }
    }
}
