/*
 * Seek-bar listener for one port in PortSettingsFragment that turns the bar's progress into port
 * values stored in an OutputBlock. applyProgress shows range.start plus the progress, then picks a
 * mapping from the component: servo pulse values, scaled servo angles, paired motor ports via
 * moveMotorToProgress, or the raw progress. On each change, if live write is on for portNumber, a
 * five-byte packet with the new value is sent at once through forwardBytes. On release the value
 * is recomputed and a FaceUiRunnable is posted 300 ms later.
 */
package com.quavovex.bisoftsuite.fragments;
import core.AppContext;
import app.model.BoardType;

import app.state.AppState;
import android.os.Handler;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;

import app.dispatch2.FaceUiRunnable;
import app.bluetooth.receiver.UiHelper;

public final class PortSeekBarListener3 implements SeekBar.OnSeekBarChangeListener {
    public final TextView             typeText;
    /**
     * Supplies the offset for the displayed number and the bounds passed to scaleValue for the 270
     * servo.
     */
    public final IntRange             range;
    public final PortSettingsFragment settings;
    public final TextView             valueText;
    public final Connection           connection;
    /**
     * Used here only to read the live-write flag from portData.
     */
    public final int                  portNumber;
    /**
     * The bar marked hovered on each change; the other callbacks use the SeekBar they receive.
     */
    public final SeekBar              seekBar;
    public final OutputBlock          portData;

    public PortSeekBarListener3(PortSettingsFragment settings, SeekBar seekBar,
                                OutputBlock portData, int portNumber, Connection connection,
                                TextView valueText, IntRange range, TextView typeText) {
        this.settings = settings;
        this.seekBar = seekBar;
        this.portData = portData;
        this.portNumber = portNumber;
        this.connection = connection;
        this.valueText = valueText;
        this.range = range;
        this.typeText = typeText;
    }

    /**
     * Writes values into portData; both callbacks run it first, so a live-write packet reads the
     * value just stored.
     */
    public final void applyProgress(SeekBar sb) {
        int raw = sb.getProgress();
        // The shown value is offset by range.start, so a start of -100 with progress 150 shows 50.
        String mapped = String.valueOf(this.range.start + raw);
        this.valueText.setText(mapped);
        if (UiHelper.textEquals(this.typeText, "SERVO MOTOR")) {
            // SERVO MOTOR, matched on typeText, is stored as a pulse value: progress 0 gives 1800
            // and progress 45 gives 45 * 20 + 1800 = 2700.
            int progressFactor = raw * 20;
            int progresstopwm = progressFactor + 1800;
            FlowUtils.setPortValueFromPort(connection, settings.componentMapper, portData, progresstopwm);
        } else if (FlowUtils.hasComponentName(connection, "Servo MOTOR 270")) {
            // The 270 servo scales progress against range.start..range.end with 180 as the last
            // scaleValue argument.
            int progressFactor = PortSettingsFragment.scaleValue(sb.getProgress(), this.range.start, this.range.end, 180);
            FlowUtils.setPortValueFromPort(connection, settings.componentMapper, portData, progressFactor);
        } else if (FlowUtils.hasComponentName(connection, "Servo MOTOR 300")) {
            // The 300 servo scales over a fixed 0..300, writes straight to the connection's port
            // index, and replaces the shown text with the raw progress, without the range.start
            // offset.
            int progressFactor = PortSettingsFragment.scaleValue(sb.getProgress(), 0, 300, 180);
            portData.setPortValue(progressFactor, settings.componentMapper.getPortIndex(connection.getPortType()));
            valueText.setText(String.valueOf(sb.getProgress()));
        } else if (FlowUtils.hasComponentName(connection, "DC MOTOR") ||
                FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR") ||
                FlowUtils.hasComponentName(connection, "GEARED MOTOR") ||
                FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR")) {
            // Each first motor port is paired with its second port; the last argument is the bar's
            // centre, so progress below it drives the first port and progress above it drives the
            // paired one.
            if (connection.getPortType().equals(PortType.A1)) {
                moveMotorToProgress(sb, settings.componentMapper.getPortIndex(PortType.A2), 100);
            } else if (connection.getPortType().equals(PortType.B1)) {
                moveMotorToProgress(sb, settings.componentMapper.getPortIndex(PortType.B2), 100);
            } else if (connection.getPortType().equals(PortType.C1) &&
                    AppContext.getDevice().boardType != BoardType.QUAVOVEX_HORNBILL &&
                    AppContext.getDevice().boardType != BoardType.LOBOT) {
                moveMotorToProgress(sb, settings.componentMapper.getPortIndex(PortType.C2), 100);
            } else if (connection.getPortType().equals(PortType.D1) &&
                    AppContext.getDevice().boardType != BoardType.QUAVOVEX_V1_ATR) {
                moveMotorToProgress(sb, settings.componentMapper.getPortIndex(PortType.D2), 100);
            } else if (connection.getPortType().equals(PortType.PS_E1)) {
                moveMotorToProgress(sb, settings.componentMapper.getPortIndex(PortType.PS_E2), 100);
            } else if (connection.getPortType().equals(PortType.PS_F1)) {
                moveMotorToProgress(sb, settings.componentMapper.getPortIndex(PortType.PS_F2), 100);
            } else if (connection.getPortType().equals(PortType.M1)) {
                // TERN centres M1/M2 at 20; other boards centre at 100.
                if (AppContext.getDevice().boardType == BoardType.QUAVOVEX_TERN)
                    moveMotorToProgress(sb, settings.componentMapper.getPortIndex(PortType.M2), 20);
                else
                    moveMotorToProgress(sb, settings.componentMapper.getPortIndex(PortType.M2), 100);
            } else {
                
                    // With the arm shield (armShieldUsed), M3 gets the raw progress instead of the M3/M4
                    // pairing.
                    if (connection.getPortType().equals(PortType.M3) && AppState.armShieldUsed) {
                        int progressFactor = sb.getProgress();
                        FlowUtils.setPortValueFromPort(connection, settings.componentMapper, portData, progressFactor);
                    } else if (connection.getPortType().equals(PortType.M3)) {
                        if (AppContext.getDevice().boardType == BoardType.QUAVOVEX_TERN)
                            moveMotorToProgress(sb, settings.componentMapper.getPortIndex(PortType.M4), 20);
                        else
                            moveMotorToProgress(sb, settings.componentMapper.getPortIndex(PortType.M4), 100);
                    } else if (connection.getPortType().equals(PortType.ATR_M1)) {
                        moveMotorToProgress(sb, settings.componentMapper.getPortIndex(PortType.M2), 100);
                    } else if (connection.getPortType().equals(PortType.ATR_M2)) {
                        moveMotorToProgress(sb, settings.componentMapper.getPortIndex(PortType.M4), 100);
                    } else if (connection.getPortType().equals(PortType.ATR_M3)) {
                        if (AppContext.getDevice().boardType == BoardType.QUAVOVEX_ACE) {
                            // On ACE, firmware above 1000 pairs with index 9 at centre 100, and
                            // older firmware uses 11 at centre 1. firmwareVersion must parse as an
                            // int, or parseInt throws NumberFormatException.
                            if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                moveMotorToProgress(sb, 9, 100);
                            } else {
                                moveMotorToProgress(sb, 11, 1);
                            }
                        } else if (AppContext.getDevice().boardType == BoardType.LOBOT) {
                            // LOBOT pairs ATR_M3 with index 15; any board that is neither ACE nor
                            // LOBOT uses 11 at centre 1.
                            moveMotorToProgress(sb, 15, 100);
                        } else {
                            moveMotorToProgress(sb, 11, 1);
                        }
                    } else if (connection.getPortType().equals(PortType.ATR_M4)) {
                        if (AppContext.getDevice().boardType == BoardType.QUAVOVEX_ACE) {
                            // ATR_M4 follows the same firmware split as ATR_M3, with indexes 11 or
                            // 10 on ACE, 17 on LOBOT, and otherwise 10.
                            if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                moveMotorToProgress(sb, 11, 100);
                            } else {
                                moveMotorToProgress(sb, 10, 1);
                            }
                        } else if (AppContext.getDevice().boardType == BoardType.LOBOT) {
                            moveMotorToProgress(sb, 17, 100);
                        } else {
                            moveMotorToProgress(sb, 10, 1);
                        }
                    } else {
                        // Any other motor port stores the raw progress without pairing.
                        int progressFactor = sb.getProgress();
                        FlowUtils.setPortValueFromPort(connection, settings.componentMapper, portData, progressFactor);
                    }
                }
        } else if (FlowUtils.hasComponentName(connection, "M1")) {
            moveMotorToProgress(sb, 31, 100);
        } else if (FlowUtils.hasComponentName(connection, "M2")) {
            moveMotorToProgress(sb, 3, 100);
        } else {
            // Any other component stores the raw progress.
            int progressFactor = sb.getProgress();
            FlowUtils.setPortValueFromPort(connection, settings.componentMapper, portData, progressFactor);
        }
    }

    // Progress below the centre drives the first port, above it the second; DYNAMEX output is scaled to 80%
    public final void moveMotorToProgress(SeekBar seekBar1, int portNumber1, int maxValue) {
        // The 80% scaling applies only when maxValue is 100, so the centre-20 and centre-1 paths
        // are never scaled.
        if (FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR") && maxValue == 100) {
            Log.d("progress", String.valueOf(seekBar1.getProgress()));
            if (seekBar1.getProgress() < maxValue) {
                // The first port gets the distance below centre: progress 40 gives (40 - 100) * 80
                // / 100 = -48, negated to 48; the paired port is zeroed.
                FlowUtils.setPortValueFromPort(connection, settings.componentMapper, portData, -1 * ((seekBar1.getProgress() - maxValue) * 80 / 100));
                portData.setPortValue(0, portNumber1);
            }
            if (seekBar1.getProgress() > maxValue) {
                portData.setPortValue(0, settings.componentMapper.getPortIndex(connection.getPortType()));
                // The first port, found by its index from componentMapper, is zeroed, and the
                // paired port gets the excess: progress 150 gives 50 * 80 / 100 = 40.
                portData.setPortValue((seekBar1.getProgress() - maxValue) * 80 / 100, portNumber1);
            }
            // At exactly the centre both ports are set to 0.
            if (seekBar1.getProgress() == maxValue) {
                FlowUtils.setPortValueFromPort(connection, settings.componentMapper, portData, 0);
                portData.setPortValue(0, portNumber1);
            }
        } else {
            if (seekBar1.getProgress() < maxValue) {
                // Unscaled, so progress 30 with centre 100 stores 70 on the first port; with
                // centre 1, progress 0 stores 1.
                FlowUtils.setPortValueFromPort(connection, settings.componentMapper, portData, -1 * (seekBar1.getProgress() - maxValue));
                portData.setPortValue(0, portNumber1);
            }
            if (seekBar1.getProgress() > maxValue) {
                portData.setPortValue(0, settings.componentMapper.getPortIndex(connection.getPortType()));
                // Progress 180 with centre 100 stores 80 on the paired port; with centre 1,
                // progress 5 stores 4.
                portData.setPortValue(seekBar1.getProgress() - maxValue, portNumber1);
            }
            if (seekBar1.getProgress() == maxValue) {
                FlowUtils.setPortValueFromPort(connection, settings.componentMapper, portData, 0);
                portData.setPortValue(0, portNumber1);
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs on every progress change whatever fromUser is, so a setProgress call elsewhere also
        // recomputes the values and may send.
        applyProgress(seekBar);
        this.seekBar.setHovered(true);
        if (this.portData.getlivewriteval(this.portNumber)) {
            // Live-write packet: 'L', 'W', component code, zero-based port, value
            this.settings.forwardBytes(new byte[]{0x4C, 0x57,
                    PortSettingsFragment.getComponentCode(this.connection),
                    (byte) (PortSettingsFragment.getPortNumber(this.connection) - 1),
                    (byte) FlowUtils.getPortValue(this.connection, this.settings.componentMapper,
                            this.portData)
            });
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        applyProgress(seekBar);
        // new Handler() binds to the calling thread's Looper, here the UI thread that delivers
        // seek-bar callbacks.
        Handler handler = new Handler();
        if (this.portData.getlivewriteval(this.portNumber)) {
            // Passes this listener, the connection, portData and 7, and delays the run by 300 ms
            // after release.
            handler.postDelayed(new FaceUiRunnable(this,
                    connection, this.portData, 7), 300L);
        }
    }
}
