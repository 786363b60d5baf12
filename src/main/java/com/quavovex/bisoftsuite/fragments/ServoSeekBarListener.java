/*
 * Turns a SeekBar's position into output values in one of three setups chosen by mode. Mode 0
 * writes to a logic flow OutputNode owned by a LogicFlowFragment. Mode 1 writes to a
 * ZingActionsAdapter OutputAction and also streams the value through sendPrintBytes with a motor
 * number. Any other mode writes to an OutputAction but labels the value with an IntRange start.
 * Each change event updates the value label, converts the progress (servo types get
 * progress*20+1800) and writes it, and lifting the thumb writes again from the resting position.
 * The untyped fields owner, port and target change meaning with mode and are cast on each event,
 * so a listener must be built with objects matching its mode.
 */
package com.quavovex.bisoftsuite.fragments;
import app.bluetooth.receiver.UiHelper;
import core.AppContext;

import app.state.AppState;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.OutputAction;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActionsAdapter;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import state.AiState;

import java.io.Serializable;

import app.model.BoardType;

/**
 * All fields are final and set once in a constructor, so between events the listener holds no
 * changing state and the SeekBar's progress is the only varying input.
 */
public final class ServoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // 0: logic flow node, 1: Zing action, otherwise: Zing action with a range offset
    public final int mode;
    /**
     * In mode 0 and the default mode this is an IntRange whose start is added to the progress for
     * the label; in mode 1 it is the OutputAction that receives the written value.
     */
    public final Object port;
    /**
     * In mode 0 this is a LogicFlowFragment whose flowHelper resolves port ids; otherwise a
     * ZingActionsAdapter supplying logicHelper, minValue and sendPrintBytes.
     */
    public final Object owner;
    /**
     * Shows the offset value, for example start 500 and progress 20 show 520, while the raw
     * progress rather than this label value is what gets written.
     */
    public final TextView valueLabel;
    /**
     * Its text is compared with "SERVO MOTOR" to choose the progress*20+1800 conversion over the
     * raw progress.
     */
    public final TextView typeLabel;
    /**
     * In mode 0 this is the OutputNode written to, in mode 1 the View that anchors warning
     * snackbars, and in the default mode the OutputAction written to.
     */
    public final Object target;
    /**
     * Supplies the port type used for port-id lookup and the component name that selects per-motor
     * handling.
     */
    public final Connection component;
    /**
     * The bar this listener was built for; setHovered is applied to it, and mode 1 release reads
     * its progress for sendPrintBytes instead of the callback argument.
     */
    public final SeekBar seekBar;

    /**
     * Takes mode from the caller, so mode 0 or the default mode is built here; target must be an
     * OutputNode for mode 0 or an OutputAction for the default mode, and owner must match too,
     * because the casts happen only when events arrive.
     */
    public ServoSeekBarListener(Object owner, TextView valueLabel, IntRange port, TextView typeLabel, Serializable target, Connection component, SeekBar seekBar, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.valueLabel = valueLabel;
        this.port = port;
        this.typeLabel = typeLabel;
        this.target = target;
        this.component = component;
        this.seekBar = seekBar;
    }

    private final void ignoreFlowSeekStart(SeekBar seekBar) {
    }

    /**
     * Fixes mode to 1, with port as the OutputAction written to and target as the View used for
     * range-warning snackbars.
     */
    public ServoSeekBarListener(ZingActionsAdapter owner, TextView valueLabel, TextView typeLabel, OutputAction port, Connection component, SeekBar seekBar, View target) {
        this.mode = 1;
        this.owner = owner;
        this.valueLabel = valueLabel;
        this.typeLabel = typeLabel;
        this.port = port;
        this.component = component;
        this.seekBar = seekBar;
        this.target = target;
    }

    private final void ignoreActionSeekStart(SeekBar seekBar) {
    }

    private final void ignoreRangeSeekStart(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean p2) {
        // Each case casts owner, port and target to that mode's types, so a listener built with
        // mismatched objects throws ClassCastException on its first event rather than at
        // construction.
        switch (mode) {
            case 0:
                // Change events log under one tag and release under another, so the two streams
                // can be filtered apart.
                Log.d("pres34", "" + seekBar.getProgress());
                // The label shows range start plus progress; with start 0 and progress 35 it reads
                // 35.
                valueLabel.setText(String.valueOf(((IntRange) this.port).start + progress));
                if (UiHelper.textEquals(this.typeLabel, "SERVO MOTOR")) {
                    // Servo conversion: progress 0 writes 1800, progress 10 writes 2000 and
                    // progress 50 writes 2800.
                    FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, (progress * 20) + 1800);
                } else if (FlowUtils.hasComponentName(this.component, "M1")) {
                    // M1 treats progress 100 as the centre; below it the distance to 100 goes
                    // through setFlowPortValue and port 31 is set to 0, so progress 40 writes 60.
                    if (seekBar.getProgress() < 100) {
                        FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, (seekBar.getProgress() - 100) * -1);
                        ((OutputNode) this.target).setPortValue(0, 31);
                    }
                    // Above the centre the component's resolved port id is set to 0 and the
                    // distance goes to port 31, so progress 130 calls setPortValue(30, 31).
                    if (seekBar.getProgress() > 100) {
                        ((OutputNode) this.target).setPortValue(0, ((LogicFlowFragment) this.owner).flowHelper.getPortId(this.component.getPortType()));
                        ((OutputNode) this.target).setPortValue(seekBar.getProgress() - 100, 31);
                    }
                    // At exactly 100 both sides get 0; the three checks cover less than, greater
                    // than and equal, so exactly one of them runs for any progress.
                    if (seekBar.getProgress() == 100) {
                        FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, 0);
                        ((OutputNode) this.target).setPortValue(0, 31);
                    }
                } else if (FlowUtils.hasComponentName(this.component, "M2")) {
                    // M2 follows the M1 centre-at-100 scheme with 3 in place of 31 as the second
                    // setPortValue argument; progress 70 writes 30 and progress 150 calls
                    // setPortValue(50, 3).
                    if (seekBar.getProgress() < 100) {
                        FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, (seekBar.getProgress() - 100) * -1);
                        ((OutputNode) this.target).setPortValue(0, 3);
                    }
                    if (seekBar.getProgress() > 100) {
                        ((OutputNode) this.target).setPortValue(0, ((LogicFlowFragment) this.owner).flowHelper.getPortId(this.component.getPortType()));
                        ((OutputNode) this.target).setPortValue(seekBar.getProgress() - 100, 3);
                    }
                    if (seekBar.getProgress() == 100) {
                        FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, 0);
                        ((OutputNode) this.target).setPortValue(0, 3);
                    }
                } else if (FlowUtils.hasComponentName(this.component, "M1")) {
                    if (seekBar.getProgress() < 100) {
                        FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, (seekBar.getProgress() - 100) * -1);
                        ((OutputNode) this.target).setPortValue(0, 31);
                    }
                    if (seekBar.getProgress() > 100) {
                        ((OutputNode) this.target).setPortValue(0, ((LogicFlowFragment) this.owner).flowHelper.getPortId(this.component.getPortType()));
                        ((OutputNode) this.target).setPortValue(seekBar.getProgress() - 100, 31);
                    }
                    if (seekBar.getProgress() == 100) {
                        FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, 0);
                        ((OutputNode) this.target).setPortValue(0, 31);
                    }
                } else if (FlowUtils.hasComponentName(this.component, "M2")) {
                    if (seekBar.getProgress() < 100) {
                        FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, (seekBar.getProgress() - 100) * -1);
                        ((OutputNode) this.target).setPortValue(0, 3);
                    }
                    if (seekBar.getProgress() > 100) {
                        ((OutputNode) this.target).setPortValue(0, ((LogicFlowFragment) this.owner).flowHelper.getPortId(this.component.getPortType()));
                        ((OutputNode) this.target).setPortValue(seekBar.getProgress() - 100, 3);
                    }
                    if (seekBar.getProgress() == 100) {
                        FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, 0);
                        ((OutputNode) this.target).setPortValue(0, 3);
                    }
                } else {
                    // Any other non-servo component gets the raw progress, so progress 75 writes
                    // 75.
                    FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, progress);
                }
                // Set after whichever write this mode performed, before returning.
                this.seekBar.setHovered(true);
                return;
            case 1:
                Log.d("pres34", "" + seekBar.getProgress());
                // Mode 1 offsets the label by the adapter's minValue instead of an IntRange start,
                // but writes and streams the raw progress.
                valueLabel.setText(String.valueOf(((ZingActionsAdapter) this.owner).minValue + progress));
                // The port id comes from the adapter's logicHelper for the component's port type;
                // servo types write progress*20+1800 to it and others write the progress itself.
                if (UiHelper.textEquals(this.typeLabel, "SERVO MOTOR")) {
                    ((OutputAction) this.port).setPortValue((progress * 20) + 1800, ((ZingActionsAdapter) this.owner).logicHelper.getPortId(this.component.getPortType()));
                } else {
                    ((OutputAction) this.port).setPortValue(progress, ((ZingActionsAdapter) this.owner).logicHelper.getPortId(this.component.getPortType()));
                }
                this.seekBar.setHovered(true);
                // Component names are tested in order and the first match wins; each match streams
                // the raw progress with a motor number through sendPrintBytes on every change
                // event, not only on release.
                if (this.component.getComponent().getComponentName().equals("MOTOR 1")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 1, progress);
                    // Range warnings apply only when firmwareVersion is non-empty and the device is a
                    // QUAVOVEX_HUMANOID. An empty firmwareVersion skips them without reading charAt(0).
                    if (AiState.firmwareVersion.length() != 0 && AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        // The first character of firmwareVersion selects the threshold set: '0' uses
                        // the narrow low ranges, '1' uses the wider high ranges. Any other
                        // character shows no warning.
                        if (AiState.firmwareVersion.charAt(0) == '0') {
                            // Bounds are inclusive, so progress 470 or 530 shows nothing while 469
                            // or 531 shows the warning; the check runs on every change event, so
                            // one drag outside the range can show the snackbar many times.
                            if (seekBar.getProgress() < 470 || seekBar.getProgress() > 530) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(470 to 530) may cause Zing to fall").show();
                            }
                        } else if (AiState.firmwareVersion.charAt(0) == '1') {
                            if (seekBar.getProgress() < 1925 || seekBar.getProgress() > 2170) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(1925 to 2170) may cause Zing to fall").show();
                            }
                        }
                    }
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 2")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 2, progress);
                    if (AiState.firmwareVersion.length() != 0 && AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        if (AiState.firmwareVersion.charAt(0) == '0') {
                            if (seekBar.getProgress() < 367 || seekBar.getProgress() > 407) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(367 to 407) may cause Zing to fall").show();
                            }
                        } else if (AiState.firmwareVersion.charAt(0) == '1') {
                            if (seekBar.getProgress() < 1503 || seekBar.getProgress() > 1667) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(1503 to 1667) may cause Zing to fall").show();
                            }
                        }
                    }
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 3")) {
                    // Each motor has its own threshold pair; motors 1, 5, 9 and 13 share 470 to
                    // 530 and 1925 to 2170, and motors 3 and 11 share 480 to 520 and 1966 to 2129.
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 3, progress);
                    if (AiState.firmwareVersion.length() != 0 && AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        if (AiState.firmwareVersion.charAt(0) == '0') {
                            if (seekBar.getProgress() < 480 || seekBar.getProgress() > 520) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(480 to 520) may cause Zing to fall").show();
                            }
                        } else if (AiState.firmwareVersion.charAt(0) == '1') {
                            if (seekBar.getProgress() < 1966 || seekBar.getProgress() > 2129) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(1966 to 2129) may cause Zing to fall").show();
                            }
                        }
                    }
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 4")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 4, progress);
                    if (AiState.firmwareVersion.length() != 0 && AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        if (AiState.firmwareVersion.charAt(0) == '0') {
                            if (seekBar.getProgress() < 573 || seekBar.getProgress() > 613) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(573 to 613) may cause Zing to fall").show();
                            }
                        } else if (AiState.firmwareVersion.charAt(0) == '1') {
                            if (seekBar.getProgress() < 2347 || seekBar.getProgress() > 2510) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(2347 to 2510) may cause Zing to fall").show();
                            }
                        }
                    }
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 5")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 5, progress);
                    if (AiState.firmwareVersion.length() != 0 && AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        if (AiState.firmwareVersion.charAt(0) == '0') {
                            if (seekBar.getProgress() < 470 || seekBar.getProgress() > 530) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(470 to 530) may cause Zing to fall").show();
                            }
                        } else if (AiState.firmwareVersion.charAt(0) == '1') {
                            if (seekBar.getProgress() < 1925 || seekBar.getProgress() > 2170) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(1925 to 2170) may cause Zing to fall").show();
                            }
                        }
                    }
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 6")) {
                    // Motors 6, 7, 8 and 14 to 18 only stream the value; no range warning is
                    // checked for them.
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 6, progress);
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 7")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 7, progress);
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 8")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 8, progress);
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 9")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 9, progress);
                    if (AiState.firmwareVersion.length() != 0 && AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        if (AiState.firmwareVersion.charAt(0) == '0') {
                            if (seekBar.getProgress() < 470 || seekBar.getProgress() > 530) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(470 to 530) may cause Zing to fall").show();
                            }
                        } else if (AiState.firmwareVersion.charAt(0) == '1') {
                            if (seekBar.getProgress() < 1925 || seekBar.getProgress() > 2170) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(1925 to 2170) may cause Zing to fall").show();
                            }
                        }
                    }
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 10")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 10, progress);
                    if (AiState.firmwareVersion.length() != 0 && AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        if (AiState.firmwareVersion.charAt(0) == '0') {
                            if (seekBar.getProgress() < 592 || seekBar.getProgress() > 632) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(592 to 632) may cause Zing to fall").show();
                            }
                        } else if (AiState.firmwareVersion.charAt(0) == '1') {
                            if (seekBar.getProgress() < 2424 || seekBar.getProgress() > 2588) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(2424 to 2588) may cause Zing to fall").show();
                            }
                        }
                    }
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 11")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 11, progress);
                    if (AiState.firmwareVersion.length() != 0 && AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        if (AiState.firmwareVersion.charAt(0) == '0') {
                            if (seekBar.getProgress() < 480 || seekBar.getProgress() > 520) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(480 to 520) may cause Zing to fall").show();
                            }
                        } else if (AiState.firmwareVersion.charAt(0) == '1') {
                            if (seekBar.getProgress() < 1966 || seekBar.getProgress() > 2129) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(1966 to 2129) may cause Zing to fall").show();
                            }
                        }
                    }
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 12")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 12, progress);
                    if (AiState.firmwareVersion.length() != 0 && AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        if (AiState.firmwareVersion.charAt(0) == '0') {
                            if (seekBar.getProgress() < 386 || seekBar.getProgress() > 426) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(386 to 426) may cause Zing to fall").show();
                            }
                        } else if (AiState.firmwareVersion.charAt(0) == '1') {
                            if (seekBar.getProgress() < 1581 || seekBar.getProgress() > 1744) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(1581 to 1744) may cause Zing to fall").show();
                            }
                        }
                    }
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 13")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 13, progress);
                    if (AiState.firmwareVersion.length() != 0 && AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        if (AiState.firmwareVersion.charAt(0) == '0') {
                            if (seekBar.getProgress() < 470 || seekBar.getProgress() > 530) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(470 to 530) may cause Zing to fall").show();
                            }
                        } else if (AiState.firmwareVersion.charAt(0) == '1') {
                            if (seekBar.getProgress() < 1925 || seekBar.getProgress() > 2170) {
                                ZingActionsAdapter.showErrorSnackbar((View) this.target, "Warning: Servo motor value beyond this range(1925 to 2170) may cause Zing to fall").show();
                            }
                        }
                    }
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 14")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 14, progress);
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 15")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 15, progress);
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 16")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 16, progress);
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 17")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 17, progress);
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 18")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 18, progress);
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR HEAD")) {
                    // MOTOR HEAD is streamed with motor number 17, the same number as MOTOR 17,
                    // and MOTOR HEAD SPEED uses 18, the same as MOTOR 18.
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 17, progress);
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR HEAD SPEED")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 18, progress);
                }
                // There is no catch-all branch, so a component matching no listed name is still
                // written to its port above but nothing is streamed.
                return;
            default:
                Log.d("pres34", "" + seekBar.getProgress());
                // The default mode labels like mode 0, from the IntRange start, but writes to
                // target as an OutputAction through the adapter's logicHelper, with no per-motor
                // streaming or warnings.
                valueLabel.setText(String.valueOf(((IntRange) this.port).start + progress));
                if (UiHelper.textEquals(this.typeLabel, "SERVO MOTOR")) {
                    ((OutputAction) this.target).setPortValue((progress * 20) + 1800, ((ZingActionsAdapter) this.owner).logicHelper.getPortId(this.component.getPortType()));
                } else {
                    ((OutputAction) this.target).setPortValue(progress, ((ZingActionsAdapter) this.owner).logicHelper.getPortId(this.component.getPortType()));
                }
                this.seekBar.setHovered(true);
                return;
        }
    }

    /**
     * Every mode returns at once, so touching the thumb writes nothing; the first write comes from
     * the next progress change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar SeekBar) {
        switch (mode) {
            case 0:
                return;

            case 1:
                return;

            default:
                return;
        }
    }

    /**
     * Runs once when the user lifts the thumb and writes again from the resting progress, so the
     * last value written matches where the bar stopped.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                Log.d("pres12", "" + seekBar.getProgress());
                // Same label rule as change events; start 10 and resting progress 90 show 100.
                this.valueLabel.setText(String.valueOf(((IntRange) this.port).start + seekBar.getProgress()));
                if (UiHelper.textEquals(this.typeLabel, "SERVO MOTOR")) {
                    // Servo release writes the converted value and stops, so resting at 25 writes
                    // 2300.
                    FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, (seekBar.getProgress() * 20) + 1800);
                    return;
                } else if (FlowUtils.hasComponentName(this.component, "M1")) {
                    // M1 release repeats the centre-at-100 split used in onProgressChanged;
                    // resting at 100 writes 0 and returns.
                    if (seekBar.getProgress() < 100) {
                        FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, (seekBar.getProgress() - 100) * -1);
                        ((OutputNode) this.target).setPortValue(0, 31);
                    }
                    if (seekBar.getProgress() > 100) {
                        ((OutputNode) this.target).setPortValue(0, ((LogicFlowFragment) this.owner).flowHelper.getPortId(this.component.getPortType()));
                        ((OutputNode) this.target).setPortValue(seekBar.getProgress() - 100, 31);
                    }
                    if (seekBar.getProgress() == 100) {
                        FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, 0);
                        ((OutputNode) this.target).setPortValue(0, 31);
                        return;
                    } else if (FlowUtils.hasComponentName(this.component, "M1")) {
                        if (seekBar.getProgress() < 100) {
                            FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, (seekBar.getProgress() - 100) * -1);
                            ((OutputNode) this.target).setPortValue(0, 31);
                        }
                        if (seekBar.getProgress() > 100) {
                            ((OutputNode) this.target).setPortValue(0, ((LogicFlowFragment) this.owner).flowHelper.getPortId(this.component.getPortType()));
                            ((OutputNode) this.target).setPortValue(seekBar.getProgress() - 100, 31);
                        }
                        if (seekBar.getProgress() == 100) {
                            FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, 0);
                            ((OutputNode) this.target).setPortValue(0, 31);
                            return;
                        }
                        return;
                    } else if (FlowUtils.hasComponentName(this.component, "M2")) {
                        if (seekBar.getProgress() < 100) {
                            FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, (seekBar.getProgress() - 100) * -1);
                            ((OutputNode) this.target).setPortValue(0, 3);
                        }
                        if (seekBar.getProgress() > 100) {
                            ((OutputNode) this.target).setPortValue(0, ((LogicFlowFragment) this.owner).flowHelper.getPortId(this.component.getPortType()));
                            ((OutputNode) this.target).setPortValue(seekBar.getProgress() - 100, 3);
                        }
                        if (seekBar.getProgress() == 100) {
                            FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, 0);
                            ((OutputNode) this.target).setPortValue(0, 3);
                            return;
                        }
                        return;
                    } else {
                        Log.d("seekbar_progress", seekBar.getProgress() + " ");
                        FlowUtils.setFlowPortValue(this.component, ((LogicFlowFragment) this.owner).flowHelper, (OutputNode) this.target, seekBar.getProgress());
                        return;
                    }
                } else {
                    // Components that are neither servo types nor M1 reach this return, so release
                    // writes nothing for them and the value from the last change event stands.
                    return;
                }
            case 1:
                Log.d("pres12", "" + seekBar.getProgress());
                // Same minValue offset as in onProgressChanged, so minValue 500 and progress 12
                // show 512.
                this.valueLabel.setText(String.valueOf(seekBar.getProgress() + ((ZingActionsAdapter) this.owner).minValue));
                if (UiHelper.textEquals(this.typeLabel, "SERVO MOTOR")) {
                    ((OutputAction) this.port).setPortValue((seekBar.getProgress() * 20) + 1800, ((ZingActionsAdapter) this.owner).logicHelper.getPortId(this.component.getPortType()));
                } else {
                    Log.d("seekbar_progress", seekBar.getProgress() + " ");
                    ((OutputAction) this.port).setPortValue(seekBar.getProgress(), ((ZingActionsAdapter) this.owner).logicHelper.getPortId(this.component.getPortType()));
                }
                // Release streams the resting value once more for the matching motor but runs no
                // range warning, and it reads the stored seekBar field rather than the callback
                // argument.
                if (FlowUtils.hasComponentName(this.component, "MOTOR 1")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 1, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 2")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 2, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 3")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 3, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 4")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 4, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 5")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 5, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 6")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 6, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 7")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 7, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 8")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 8, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 9")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 9, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 10")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 10, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 11")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 11, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 12")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 12, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 13")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 13, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 14")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 14, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 15")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 15, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 16")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 16, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 17")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 17, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR 18")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 18, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR HEAD")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 17, this.seekBar.getProgress());
                } else if (FlowUtils.hasComponentName(this.component, "MOTOR HEAD SPEED")) {
                    ZingActionsAdapter.sendPrintBytes((ZingActionsAdapter) this.owner, 18, this.seekBar.getProgress());
                }
                return;
            default:
                Log.d("pres12", "" + seekBar.getProgress());
                // The default release relabels and writes as its change event does; this mode
                // makes no sendPrintBytes call.
                this.valueLabel.setText(String.valueOf(seekBar.getProgress() + ((IntRange) this.port).start));
                // Servo types here also use progress*20+1800, so resting at 5 writes 1900.
                if (UiHelper.textEquals(this.typeLabel, "SERVO MOTOR")) {
                    ((OutputAction) this.target).setPortValue((seekBar.getProgress() * 20) + 1800, ((ZingActionsAdapter) this.owner).logicHelper.getPortId(this.component.getPortType()));
                    return;
                } else {
                    Log.d("seekbar_progress", seekBar.getProgress() + " ");
                    ((OutputAction) this.target).setPortValue(seekBar.getProgress(), ((ZingActionsAdapter) this.owner).logicHelper.getPortId(this.component.getPortType()));
                    return;
                }
        }
    }
}
