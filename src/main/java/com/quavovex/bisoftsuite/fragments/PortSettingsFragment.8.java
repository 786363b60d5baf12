package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.hexview.SelectListener;
import app.hexview.StateListener;
import app.graph.ui.StringHelpers;
import listeners.ModeTouchListener;
import app.listeners.MultiActionClickListener;

import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.ConnectionListener;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortSubtype;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow;

import java.util.ArrayList;

/**
 * Fragment that builds one settings row per port connection of the output block in dataSource.
 * Building a row also changes shared state: flags and smile LED ports in state.AiState, the
 * block's subtype, wait time, ports and values, and addedPortIds.
 */
public class PortSettingsFragment extends androidx.fragment.app.m_2 implements SelectListener, StateListener, ConnectionListener {

    /**
     * Must hold an OutputBlock whenever createPortView builds a generic row, because it is cast
     * without a check.
     */
    public Block dataSource;
    /**
     * Used to turn port types into indexes and motor names into ports of the block in dataSource.
     */
    public AppState.DeviceRegistry componentMapper;
    public ToggleButton toggleButton;
    /**
     * Port indexes of every generic row built, in build order, hidden rows included;
     * createPortView only adds to it.
     */
    public final ArrayList addedPortIds = new ArrayList<>();
    /**
     * Names whose OUTPUT ports are removed from the block each time a generic row is built.
     */
    public final ArrayList motorNames = new ArrayList<>();
    /**
     * Set to true when a row finds a stored value; createPortView only ever sets it to true.
     */
    public boolean active = false;
    /**
     * Passed to createAudioView for AI SPEAKER rows.
     */
    public ArrayList aiPorts = new ArrayList<>();

    /**
     * Builds the row for one connection. Special components get their own views. Everything else
     * gets the generic row: range and starting progress, labels, any stored value, then listeners.
     * The order matters because later steps read or overwrite what earlier ones set.
     */
    public final View createPortView(Connection connection) {
        // BEEPER gets its own view except on TERN and ROBOKI, where it falls through to the
        // generic row. The eye branches record in state.AiState that the eye was shown before
        // returning, so building the view sets those flags.
        if (FlowUtils.hasComponentName(connection, "BEEPER") && AppState.DeviceSession.getInstance().getDeviceModel() != RobotModels.DeviceModel.QUAVOVEX_TERN && AppState.DeviceSession.getInstance().getDeviceModel() != RobotModels.DeviceModel.QUAVOVEX_ROBOKI) {
            return createBeeperView(connection);
        } else if (FlowUtils.hasComponentName(connection, "LEFT EYE")) {
            state.AiState.leftEyeShown = true;
            return createRgbView(connection);
        } else if (FlowUtils.hasComponentName(connection, "RIGHT EYE")) {
            state.AiState.rightEyeShown = true;
            return createRgbView(connection);
        } else if (FlowUtils.hasComponentName(connection, "AI SPEAKER")) {
            return createAudioView(connection, this.aiPorts);
        } else {
            // From here the generic row is built. Later blocks overwrite earlier ones, so the last
            // matching block decides the starting progress and the labels.
            View portView = (LinearLayout) FlowUtils.inflateView(this, 2131558859, null);
            // The view id is the connection id's hashCode, so connections with equal ids get the
            // same view id.
            portView.setId(connection.getConnectionId().hashCode());
            final SeekBar seekBar1 = (SeekBar) portView.findViewById(2131363275);
            final TextView textView = (TextView) portView.findViewById(2131363243);
            final TextView portNameTextView1 = (TextView) portView.findViewById(2131362701);
            final TextView motorNameTextView = (TextView) portView.findViewById(2131362303);
            final TextView seekMax = (TextView) portView.findViewById(2131363571);
            final TextView seekMin = (TextView) portView.findViewById(2131363603);
            final TextView portName = (TextView) portView.findViewById(2131363102);
            final LinearLayout value_layout = (LinearLayout) portView.findViewById(2131362301);
            final LinearLayout portNameTextView2 = (LinearLayout) portView.findViewById(2131362880);
            final LinearLayout portNameTextView3 = (LinearLayout) portView.findViewById(2131362879);
            final LinearLayout stopBtn = (LinearLayout) portView.findViewById(2131361914);

            final TextView stopTxt = (TextView) portView.findViewById(2131361915);
            final ProgressBar stopProgress = (ProgressBar) portView.findViewById(2131363122);
            final LinearLayout portcontrol = (LinearLayout) portView.findViewById(2131362920);

            // Touch pads 0 to 2, the smile LEDs, MP3 and AI LED hide the motor label. The
            // labelling step below still writes to it for MP3.
            if (FlowUtils.hasComponentName(connection, "TOUCH PAD 0") || FlowUtils.hasComponentName(connection, "TOUCH PAD 1") || FlowUtils.hasComponentName(connection, "TOUCH PAD 2") || FlowUtils.hasComponentName(connection, "SMILE LED1") || FlowUtils.hasComponentName(connection, "SMILE LED2") || FlowUtils.hasComponentName(connection, "SMILE LED3") || FlowUtils.hasComponentName(connection, "SMILE LED4") || FlowUtils.hasComponentName(connection, "MP3") || FlowUtils.hasComponentName(connection, "AI LED")) {
                motorNameTextView.setVisibility(View.GONE);
            }

            // AI components still get a full row, a port index in addedPortIds and listeners; only
            // the view is hidden.
            if (FlowUtils.hasComponentName(connection, "AI")) {
                portView.setVisibility(View.GONE);
            }

            // dataSource must be an OutputBlock, or this cast throws ClassCastException.
            final OutputBlock outputBlock = ((OutputBlock) this.dataSource);
            int portNumber = getPortNumber(connection);
            // Mode 4 applies until a stored value is found; the restore step then replaces it with
            // mode 5.
            seekBar1.setOnTouchListener(new ModeTouchListener(4));
            // deviceVersion must be non-empty or charAt(0) throws. 48 is the character '0', so a
            // version starting with '0' never offers the stop button.
            char versionFirstChar = state.AiState.deviceVersion.charAt(0);
            // The stop button is only offered for output components on boards that support it
            if (versionFirstChar != 48 && (FlowUtils.hasComponentName(connection, "LED") || FlowUtils.hasComponentName(connection, "LED 2C") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR") || FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") || FlowUtils.hasComponentName(connection, "SERVO MOTOR") || FlowUtils.hasComponentName(connection, "Servo MOTOR 270") || FlowUtils.hasComponentName(connection, "SERVO MOTOR 360") || FlowUtils.hasComponentName(connection, "Servo MOTOR 300"))) {
                // On HORNBILL and V1_ATR, the stop button is hidden for ports C1, C2 and D1. On
                // TERN it is hidden for every port.
                if ((AppState.DeviceSession.getInstance().getDeviceModel() != RobotModels.DeviceModel.QUAVOVEX_HORNBILL && AppState.DeviceSession.getInstance().getDeviceModel() != RobotModels.DeviceModel.QUAVOVEX_V1_ATR) || (!connection.getPortType().equals(PortType.C1) && !connection.getPortType().equals(PortType.C2) && !connection.getPortType().equals(PortType.D1))) {
                    if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_TERN) {
                        stopBtn.setVisibility(View.GONE);
                    } else {
                        stopBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    stopBtn.setVisibility(View.GONE);
                }
            } else {
                stopBtn.setVisibility(View.GONE);
            }

            PortToggleHandler toggleActivator = new PortToggleHandler(this, connection, seekBar1, motorNameTextView, value_layout, portNameTextView3, portNameTextView2, portName, portNumber, stopTxt);
            value_layout.setOnClickListener(toggleActivator);
            stopBtn.setOnClickListener(new PortClickListener2(this, outputBlock, connection, portNumber, stopTxt, stopProgress, portcontrol));
            final LogicFlow.IntRange intRange = AppState.DeviceRegistry.getRange(connection);
            // This is the default for any component not matched below: max is the range length,
            // progress starts at 0, and seekMin keeps its layout text.
            seekBar1.setMax(intRange.getLength());
            seekMax.setText(Integer.toString(intRange.getLength()));
            seekBar1.setProgress(0);

            if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_HUMANOID && FlowUtils.hasComponentName(connection, "ZING HEAD SERVO")) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                // Max is end - start, so progress is an offset from the range start. With a range
                // of 0 to 180, 90 is the midpoint.
                seekBar1.setProgress(90);
            }

            if (FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR") || FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") || FlowUtils.hasComponentName(connection, "GEARED MOTOR")) {
                if (connection.getPortType().equals(PortType.A1) || connection.getPortType().equals(PortType.A2) || connection.getPortType().equals(PortType.B1) || connection.getPortType().equals(PortType.B2) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2) || connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.D2) || connection.getPortType().equals(PortType.PS_E1) || connection.getPortType().equals(PortType.PS_F1)) {
                    // C1, C2 and D1 on HORNBILL, LOBOT and V1_ATR start at 0, and the text step
                    // below shows the same combinations with setProgressText. Every other listed
                    // port starts at 100.
                    if ((AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_HORNBILL || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_V1_ATR) && (connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2))) {
                        seekMin.setText(String.valueOf(intRange.getStart()));
                        seekMax.setText(String.valueOf(intRange.getEnd()));
                        seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                        seekBar1.setProgress(0);
                    } else {
                        seekMin.setText(String.valueOf(intRange.getStart()));
                        seekMax.setText(String.valueOf(intRange.getEnd()));
                        seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                        seekBar1.setProgress(100);
                    }
                }
            }

            if ((FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) && (connection.getPortType().equals(PortType.M1) || connection.getPortType().equals(PortType.M3) || connection.getPortType().equals(PortType.ATR_M1) || connection.getPortType().equals(PortType.ATR_M2))) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                // M1, M3, ATR_M1 and ATR_M2 start at 20 on TERN and at 100 elsewhere. The text
                // step below shows progress minus the range end for these ports.
                if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_TERN) {
                    seekBar1.setProgress(20);
                } else {
                    seekBar1.setProgress(100);
                }
            }

            if ((FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) && (connection.getPortType().equals(PortType.ATR_M3) || connection.getPortType().equals(PortType.ATR_M4))) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                // The ATR_M3 and ATR_M4 starting values chosen here must match the offsets passed
                // to setProgressMinusText for the same model and version in the text step below.
                if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ACE) {
                    // Integer.parseInt throws NumberFormatException unless deviceVersion is a
                    // plain decimal integer, and it is only evaluated on ACE boards. Versions
                    // above 1000 start at 100; 1000 itself and anything below start at 1.
                    if (1000 < Integer.parseInt(state.AiState.deviceVersion)) {
                        seekBar1.setProgress(100);
                    } else {
                        seekBar1.setProgress(1);
                    }
                } else {
                    if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT) {
                        seekBar1.setProgress(100);
                    } else {
                        seekBar1.setProgress(1);
                    }
                }
            }

            if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") && (connection.getPortType().equals(PortType.M1) || connection.getPortType().equals(PortType.M3) || connection.getPortType().equals(PortType.ATR_M1) || connection.getPortType().equals(PortType.ATR_M2))) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_TERN) {
                    seekBar1.setProgress(20);
                } else {
                    seekBar1.setProgress(100);
                }
            }

            if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") && (connection.getPortType().equals(PortType.ATR_M3) || connection.getPortType().equals(PortType.ATR_M4))) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ACE) {
                    if (1000 < Integer.parseInt(state.AiState.deviceVersion)) {
                        seekBar1.setProgress(100);
                    } else {
                        seekBar1.setProgress(1);
                    }
                } else {
                    if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT) {
                        seekBar1.setProgress(100);
                    } else {
                        seekBar1.setProgress(1);
                    }
                }
            }

            if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") && (connection.getPortType().equals(PortType.M1) || connection.getPortType().equals(PortType.M3) || connection.getPortType().equals(PortType.ATR_M1) || connection.getPortType().equals(PortType.ATR_M2))) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_TERN) {
                    seekBar1.setProgress(20);
                } else {
                    seekBar1.setProgress(100);
                }
            }

            if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") && (connection.getPortType().equals(PortType.ATR_M3) || connection.getPortType().equals(PortType.ATR_M4))) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ACE) {
                    if (1000 < Integer.parseInt(state.AiState.deviceVersion)) {
                        seekBar1.setProgress(100);
                    } else {
                        seekBar1.setProgress(1);
                    }
                } else {
                    // LOBOT lands here as well, so a geared motor on ATR_M3 or ATR_M4 starts at 1
                    // on every board except ACE above version 1000. The text step below uses the
                    // same offset.
                    seekBar1.setProgress(1);
                }
            }

            // With swapMotorPorts set, M3 motors restart at 0, overriding the 20 or 100 set above.
            // The text step below shows them with setProgressText.
            if (FlowUtils.hasComponentName(connection, "DC MOTOR") && connection.getPortType().equals(PortType.M3) && state.AiState.swapMotorPorts) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                seekBar1.setProgress(0);
            }

            if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") && connection.getPortType().equals(PortType.M3) && state.AiState.swapMotorPorts) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                seekBar1.setProgress(0);
            }

            if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") && connection.getPortType().equals(PortType.M3) && state.AiState.swapMotorPorts) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                seekBar1.setProgress(0);
            }

            // Components named M1 or M2 start at 100 on any port. These blocks run after the
            // port-based motor blocks and override them.
            if (FlowUtils.hasComponentName(connection, "M1")) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                seekBar1.setProgress(100);
            }

            if (FlowUtils.hasComponentName(connection, "M2")) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                seekBar1.setProgress(100);
            }

            // SERVO MOTOR 360 starts at 100. When a stored value exists, the restore step shows
            // value - 100 as its degree.
            if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMax(intRange.getEnd() - intRange.getStart());
                seekBar1.setProgress(100);
            }

            // Building any generic row marks the whole output block as HARDWARE with no wait,
            // whatever it held before.
            outputBlock.setSubtype(PortSubtype.HARDWARE);
            ((OutputBlock) this.dataSource).setWaitmillis(0L);
            // This runs each time a row is built, so the ports for every name in motorNames are
            // removed from the block again. Each name is looked up as an OUTPUT port.
            if (motorNames.size() > 0) {
                for (int i = 0; i < motorNames.size(); ++i) {
                    AppState.DeviceRegistry componentMapper = this.componentMapper;
                    LogicFlow.PortDirection direction = LogicFlow.PortDirection.OUTPUT;
                    outputBlock.removePort(componentMapper.findPort((String) motorNames.get(i), direction));
                }
            }

            // This reads motorNameTextView before the labelling step below rewrites it, so it
            // tests the text that came with the inflated layout, not the final port label. A match
            // overrides every starting progress chosen above with 20.
            if (FlowUtils.textContains(motorNameTextView, "MOTOR") || FlowUtils.textContains(motorNameTextView, "ELECTROMAGNET")) {
                seekBar1.setProgress(20);
            }

            // Servo MOTOR 300 is the only case that sets absolute bounds with setMin and setMax
            // instead of an offset from 0, so its progress is a raw value inside the range.
            // SeekBar.setMin needs API level 26.
            if (FlowUtils.hasComponentName(connection, "Servo MOTOR 300")) {
                seekMin.setText(String.valueOf(intRange.getStart()));
                seekMax.setText(String.valueOf(intRange.getEnd()));
                seekBar1.setMin(intRange.getStart());
                seekBar1.setMax(intRange.getEnd());
                // PWM_1 to PWM_4 start at 150 and PWM_5 and PWM_6 at 160. Any other port keeps the
                // progress set above.
                if (connection.getPortType() == PortType.PWM_1 || connection.getPortType() == PortType.PWM_2 || connection.getPortType() == PortType.PWM_3 || connection.getPortType() == PortType.PWM_4) {
                    seekBar1.setProgress(150);
                } else {
                    if (connection.getPortType() == PortType.PWM_5 || connection.getPortType() == PortType.PWM_6) {
                        seekBar1.setProgress(160);
                    }
                }
            }

            // Like the MOTOR check above, this sees the layout text, not the final port label. An
            // exact "SERVO MOTOR" resets the starting progress to 0, and because it runs after the
            // Servo MOTOR 300 block, it overrides that block too.
            if (TextUtils2.DeviceUtils.textEquals(motorNameTextView, "SERVO MOTOR")) {
                seekBar1.setProgress(0);
            }

            // This string is used for the MP3 and servo head matches below and is what gets added
            // to smileLedPorts.
            final String portNmae = connection.getPortType().toString();
            Log.d("portNmae", portNmae);
            // Labels shown for the component and its port depend on the port type and the board model
            if (connection.getPortType() == PortType.MOTOR1) {
                // These four port types only change portName; motorNameTextView keeps its layout
                // text.
                portName.setText("Port A1");
            } else if (connection.getPortType() == PortType.MOTOR2) {
                portName.setText("Port C1");
            } else if (connection.getPortType() == PortType.MOTOR1BD) {
                portName.setText("Port B1");
            } else if (connection.getPortType() == PortType.MOTOR2BD) {
                portName.setText("Port D1");
            } else {

                if (connection.getPortType() == PortType.LEFT_BLUE) {
                    portName.setText("LEFT EYE");
                    motorNameTextView.setText("BLUE");
                } else if (connection.getPortType() == PortType.LEFT_GREEN) {
                    portName.setText("LEFT EYE");
                    motorNameTextView.setText("GREEN");
                } else if (connection.getPortType() == PortType.LEFT_RED) {
                    portName.setText("LEFT EYE");
                    motorNameTextView.setText("RED");
                } else if (connection.getPortType() == PortType.RIGHT_BLUE) {
                    portName.setText("RIGHT EYE");
                    motorNameTextView.setText("BLUE");
                } else if (connection.getPortType() == PortType.RIGHT_GREEN) {
                    portName.setText("RIGHT EYE");
                    motorNameTextView.setText("GREEN");
                } else if (connection.getPortType() == PortType.RIGHT_RED) {
                    portName.setText("RIGHT EYE");
                    motorNameTextView.setText("RED");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_A1)) {
                    // An LED on a PS port is shown as "<name> 1C", with the port's short name as
                    // its label.
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("A1");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_A2)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("A2");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_B1)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("B1");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_B2)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("B2");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_F1)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("F1");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_F2)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("F2");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_E1)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("E1");
                } else if (FlowUtils.hasComponentName(connection, "LED") && connection.getPortType().equals(PortType.PS_E2)) {
                    portName.setText(connection.getComponent().getComponentName() + " 1C");
                    motorNameTextView.setText("E2");
                } else {
                    if (FlowUtils.hasComponentName(connection, "LED")) {
                        portName.setText(connection.getComponent().getComponentName() + " 1C");
                        // TERN shows B1 and B2 as A3 and A4; any other port shows the enum name.
                        if (connection.getPortType().equals(PortType.B1) && AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_TERN) {
                            motorNameTextView.setText("A3");
                        } else if (connection.getPortType().equals(PortType.B2) && AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_TERN) {
                            motorNameTextView.setText("A4");
                        } else {
                            motorNameTextView.setText(connection.getPortType().toString());
                        }
                    } else {
                        if (FlowUtils.hasComponentName(connection, "Servo MOTOR 300")) {
                            portName.setText("Servo MOTOR 300");
                            // Only PWM_1 to PWM_6 get a label here; any other port keeps the
                            // layout text.
                            if (connection.getPortType().equals(PortType.PWM_1)) {
                                motorNameTextView.setText("S1");
                            } else if (connection.getPortType().equals(PortType.PWM_2)) {
                                motorNameTextView.setText("PORT S2:");
                            } else if (connection.getPortType().equals(PortType.PWM_3)) {
                                motorNameTextView.setText("PORT S3:");
                            } else if (connection.getPortType().equals(PortType.PWM_4)) {
                                motorNameTextView.setText("PORT S4:");
                            } else if (connection.getPortType().equals(PortType.PWM_5)) {
                                motorNameTextView.setText("PORT S5:");
                            } else if (connection.getPortType().equals(PortType.PWM_6)) {
                                motorNameTextView.setText("PORT S6:");
                            }
                        } else {
                            if (FlowUtils.hasComponentName(connection, "MP3")) {
                                portNameTextView1.setText("value");
                                motorNameTextView.setText(connection.getPortType().toString());
                                portName.setText(connection.getComponent().getComponentName());
                            } else {
                                if (FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR") || FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") || FlowUtils.hasComponentName(connection, "GEARED MOTOR")) {
                                    if (FlowUtils.hasComponentName(connection, "DC MOTOR")) {
                                        if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_V1_ATR && (connection.getPortType().equals(PortType.M1) || connection.getPortType().equals(PortType.M3) || connection.getPortType().equals(PortType.PS_E1))) {
                                            portName.setText("MOTOR");
                                        } else {
                                            portName.setText("DC MOTOR");
                                        }
                                    } else if (FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) {
                                        portName.setText("DYNAMEX MOTOR");
                                    } else if (FlowUtils.hasComponentName(connection, "GEARED MOTOR")) {
                                        portName.setText("GEARED MOTOR");
                                    } else if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR")) {
                                        portName.setText("MINI GEARED MOTOR");
                                    }

                                    if (connection.getPortType().equals(PortType.A1)) {
                                        motorNameTextView.setText("A");
                                    } else if (connection.getPortType().equals(PortType.B1)) {
                                        motorNameTextView.setText("B");
                                    } else if (connection.getPortType().equals(PortType.C1)) {
                                        if (AppState.DeviceSession.getInstance().getDeviceModel() != RobotModels.DeviceModel.LOBOT && AppState.DeviceSession.getInstance().getDeviceModel() != RobotModels.DeviceModel.QUAVOVEX_HORNBILL) {
                                            motorNameTextView.setText("C");
                                        } else {
                                            motorNameTextView.setText("C1");
                                        }
                                    } else if (connection.getPortType().equals(PortType.C2)) {
                                        motorNameTextView.setText("C2");
                                    } else if (connection.getPortType().equals(PortType.D1)) {
                                        motorNameTextView.setText("D");
                                    } else if (connection.getPortType().equals(PortType.PS_E1)) {
                                        if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_V1_ATR) {
                                            motorNameTextView.setText("M3");
                                        } else {
                                            motorNameTextView.setText("E");
                                        }
                                    } else if (connection.getPortType().equals(PortType.PS_F1)) {
                                        motorNameTextView.setText("F");
                                    } else if (connection.getPortType().equals(PortType.M1)) {
                                        // Port M1 reads M1 on ACE above version 1000 and on
                                        // ROBOKI, V1_ATR, HORNBILL, ULTRA and TERN, M3 on LOBOT,
                                        // and M12 on every other board. The unswapped M3 branch
                                        // follows the same pattern with M2, M4 and M34.
                                        if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ACE) {
                                            if (1000 < Integer.parseInt(state.AiState.deviceVersion)) {
                                                motorNameTextView.setText("M1");
                                            } else {
                                                motorNameTextView.setText("M12");
                                            }
                                        } else {
                                            if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ROBOKI || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_V1_ATR || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_HORNBILL || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ULTRA || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_TERN) {
                                                motorNameTextView.setText("M1");
                                            } else {
                                                if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT) {
                                                    motorNameTextView.setText("M3");
                                                } else {
                                                    motorNameTextView.setText("M12");
                                                }
                                            }
                                        }
                                    } else if (connection.getPortType().equals(PortType.M3) && state.AiState.swapMotorPorts) {
                                        // With swapMotorPorts set, M3 is labelled M2 on every
                                        // model. This branch has to stay ahead of the plain M3
                                        // branch below, which would otherwise catch the port
                                        // first.
                                        motorNameTextView.setText("M2");
                                    } else if (connection.getPortType().equals(PortType.M3)) {
                                        if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ACE) {
                                            if (1000 < Integer.parseInt(state.AiState.deviceVersion)) {
                                                motorNameTextView.setText("M2");
                                            } else {
                                                motorNameTextView.setText("M34");
                                            }
                                        } else {
                                            if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ROBOKI || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_V1_ATR || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_HORNBILL || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ULTRA || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_TERN) {
                                                motorNameTextView.setText("M2");
                                            } else {
                                                if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT) {
                                                    motorNameTextView.setText("M4");
                                                } else {
                                                    motorNameTextView.setText("M34");
                                                }
                                            }
                                        }
                                    } else if (connection.getPortType().equals(PortType.M2) && state.AiState.swapMotorPorts) {
                                        // Only a swapped M2 gets a motor label here. An unswapped
                                        // M2 falls through to the last branch of this chain, which
                                        // shows the component name and the port enum name.
                                        motorNameTextView.setText("M1");
                                    } else if (connection.getPortType().equals(PortType.ATR_M1)) {
                                        motorNameTextView.setText("M1");
                                    } else if (connection.getPortType().equals(PortType.ATR_M2)) {
                                        motorNameTextView.setText("M2");
                                    } else if (connection.getPortType().equals(PortType.ATR_M3)) {
                                        // LOBOT shows ATR_M3 and ATR_M4 as M1 and M2; other boards
                                        // show them as M3 and M4.
                                        if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT) {
                                            motorNameTextView.setText("M1");
                                        } else {
                                            motorNameTextView.setText("M3");
                                        }
                                    } else if (connection.getPortType().equals(PortType.ATR_M4)) {
                                        if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT) {
                                            motorNameTextView.setText("M2");
                                        } else {
                                            motorNameTextView.setText("M4");
                                        }
                                    } else {
                                        portName.setText(connection.getComponent().getComponentName());
                                        motorNameTextView.setText(connection.getPortType().toString());
                                    }
                                } else if (connection.getPortType().equals(PortType.PS_A1)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("A1");
                                } else if (connection.getPortType().equals(PortType.PS_A2)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("A2");
                                } else if (connection.getPortType().equals(PortType.PS_B1)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("B1");
                                } else if (connection.getPortType().equals(PortType.PS_B2)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("B2");
                                } else if (connection.getPortType().equals(PortType.PS_C1)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    // PS_C1 and PS_C2 read S1 and S2 on ACE above version 1000 and
                                    // on ROBOKI, HORNBILL, ULTRA, LOBOT and V1_ATR. They read A2
                                    // and A3 on TERN, and C1 and C2 otherwise.
                                    if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ACE) {
                                        if (1000 < Integer.parseInt(state.AiState.deviceVersion)) {
                                            motorNameTextView.setText("S1");
                                        } else {
                                            motorNameTextView.setText("C1");
                                        }
                                    } else if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ROBOKI || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_HORNBILL || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ULTRA || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_V1_ATR) {
                                        motorNameTextView.setText("S1");
                                    } else {
                                        if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_TERN) {
                                            motorNameTextView.setText("A2");
                                        } else {
                                            motorNameTextView.setText("C1");
                                        }
                                    }
                                } else if (connection.getPortType().equals(PortType.PS_C2)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ACE) {
                                        if (1000 < Integer.parseInt(state.AiState.deviceVersion)) {
                                            motorNameTextView.setText("S2");
                                        } else {
                                            motorNameTextView.setText("C2");
                                        }
                                    } else if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ROBOKI || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_HORNBILL || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ULTRA || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_V1_ATR) {
                                        motorNameTextView.setText("S2");
                                    } else {
                                        if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_TERN) {
                                            motorNameTextView.setText("A3");
                                        } else {
                                            motorNameTextView.setText("C2");
                                        }
                                    }
                                } else if (connection.getPortType().equals(PortType.C1) && AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_HORNBILL) {
                                    // These model-specific C, B and G port checks come after the
                                    // PS ports and outside the motor branch, so they only label
                                    // non-motor components.
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("DRV1");
                                } else if (connection.getPortType().equals(PortType.C2) && AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_HORNBILL) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("DRV2");
                                } else if (connection.getPortType().equals(PortType.B1) && AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_TERN) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("A3");
                                } else if (connection.getPortType().equals(PortType.B2) && AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_TERN) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("A4");
                                } else if (connection.getPortType().equals(PortType.G1) && AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("I1");
                                } else if (connection.getPortType().equals(PortType.G2) && AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("I2");
                                } else if (connection.getPortType().equals(PortType.PS_D1)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    // V1_ATR shows PS_D1 and PS_D2 as C1 and C2.
                                    if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_V1_ATR) {
                                        motorNameTextView.setText("C1");
                                    } else {
                                        motorNameTextView.setText("D1");
                                    }
                                } else if (connection.getPortType().equals(PortType.PS_D2)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_V1_ATR) {
                                        motorNameTextView.setText("C2");
                                    } else {
                                        motorNameTextView.setText("D2");
                                    }
                                } else if (connection.getPortType().equals(PortType.PS_E1)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("E1");
                                } else if (connection.getPortType().equals(PortType.PS_E2)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("E2");
                                } else if (connection.getPortType().equals(PortType.PS_F1)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("F1");
                                } else if (connection.getPortType().equals(PortType.PS_F2)) {
                                    portName.setText(connection.getComponent().getComponentName());
                                    motorNameTextView.setText("F2");
                                } else {
                                    // MP3 and servo head ports are matched by comparing strings,
                                    // using the same toString that produced portNmae.
                                    if (portNmae.equals(PortType.Z_G_MP3.toString())) {
                                        portName.setText("Port MP3 :");
                                        motorNameTextView.setText("MUSIC");
                                    } else if (portNmae.equals(PortType.Z_G_IA_H.toString())) {
                                        portName.setText("Port SH :");
                                        motorNameTextView.setText("SERVO HEAD");
                                    } else {
                                        // Touch pad and smile LED rows only get a heading here.
                                        // The motor label was hidden earlier for pads 0 to 2 and
                                        // the smile LEDs.
                                        if (FlowUtils.hasComponentName(connection, "TOUCH PAD 0")) {
                                            portName.setText("PC - Touch 0");
                                        } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD 1")) {
                                            portName.setText("PC - Touch 1");
                                        } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD 2")) {
                                            portName.setText("PC - Touch 2");
                                        } else if (FlowUtils.hasComponentName(connection, "TOUCH PAD 3")) {
                                            portName.setText("PC - Touch 3");
                                        } else if (FlowUtils.hasComponentName(connection, "SMILE LED1")) {
                                            portName.setText("PC - Smile LED 1");
                                        } else if (FlowUtils.hasComponentName(connection, "SMILE LED2")) {
                                            portName.setText("PC - Smile LED 2");
                                        } else if (FlowUtils.hasComponentName(connection, "SMILE LED3")) {
                                            portName.setText("PC - Smile LED 3");
                                        } else if (FlowUtils.hasComponentName(connection, "SMILE LED4")) {
                                            portName.setText("PC - Smile LED 4");
                                        } else if (connection.getPortType().equals(PortType.AS_A1)) {
                                            portName.setText(connection.getComponent().getComponentName());
                                            motorNameTextView.setText("P0");
                                        } else if (connection.getPortType().equals(PortType.AS_B1)) {
                                            portName.setText(connection.getComponent().getComponentName());
                                            motorNameTextView.setText("P1");
                                        } else if (connection.getPortType().equals(PortType.AS_C1)) {
                                            portName.setText(connection.getComponent().getComponentName());
                                            motorNameTextView.setText("P2");
                                        } else if (connection.getPortType().equals(PortType.A_S)) {
                                            portName.setText("ARM SHIELD");
                                            motorNameTextView.setText("MP3");
                                        } else if (connection.getPortType().equals(PortType.ATR_A1)) {
                                            portName.setText(connection.getComponent().getComponentName());
                                            motorNameTextView.setText("S1");
                                        } else if (connection.getPortType().equals(PortType.ATR_C1)) {
                                            portName.setText(connection.getComponent().getComponentName());
                                            motorNameTextView.setText("S2");
                                        } else {
                                            // M1, M2 and ZING SINGLE SERVO keep the layout text as
                                            // their label.
                                            if (FlowUtils.hasComponentName(connection, "M1")) {
                                                portName.setText("M1");
                                            } else if (FlowUtils.hasComponentName(connection, "M2")) {
                                                portName.setText("M2");
                                            } else if (FlowUtils.hasComponentName(connection, "ZING SINGLE SERVO")) {
                                                if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_CRAWLEE) {
                                                    portName.setText("CRAWLEE SINGLE SERVO");
                                                } else {
                                                    portName.setText("ZING SINGLE SERVO");
                                                }
                                            } else {
                                                portName.setText(connection.getComponent().getComponentName());
                                                motorNameTextView.setText(connection.getPortType().toString());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The bar stays disabled while the stored value is restored. It is enabled again after
            // the restore, on every path through the branches below.
            seekBar1.setEnabled(false);
            int degree = 0;
            // This reads the label after the labelling step, so it matches only rows whose label
            // was left as "SERVO MOTOR".
            if (motorNameTextView.getText().toString().equals("SERVO MOTOR")) {
                int degrees = FlowUtils.getPortValue(connection, this.componentMapper, ((OutputBlock) this.dataSource));
                // A stored 0 is shown as 0 directly. Sending it through the offset formula below
                // would give (0 - 1800) / 20 = -90.
                if (degrees == 0) {
                    String sernumber = String.valueOf(0);
                    seekBar1.setProgress(0);
                    textView.setText(sernumber);
                } else {
                    // Servo values are stored offset by 1800 in steps of 20. For example, 1800
                    // shows 0, 2000 shows 10 and 3600 shows 90. Integer division truncates, so
                    // 1819 also shows 0.
                    seekBar1.setProgress((degrees - 1800) / 20);
                    String sernumber = String.valueOf((degrees - 1800) / 20);
                    textView.setText(sernumber);
                }
            } else {
                // Servo MOTOR 270 and 300 values are rescaled with scaleValue before the restore
                // step, and the bar is given the scaled value for them.
                int value = FlowUtils.getPortValue(connection, this.componentMapper, outputBlock);
                if (FlowUtils.hasComponentName(connection, "Servo MOTOR 270")) {
                    value = scaleValue(value, 0, 180, 270);
                } else {
                    if (FlowUtils.hasComponentName(connection, "Servo MOTOR 300")) {
                        value = scaleValue(value, 0, 180, 300);
                    }
                }

                StringHelpers.logDebug("value : ", value, "value_when_back");
                // -1 means no stored value for this port
                if (value != -1) {
                    // The active flag is only set to true here, so once any row had a stored value
                    // it stays set for the fragment.
                    this.active = true;
                    value_layout.setBackground(q().getDrawable(2131231895));
                    seekBar1.setHovered(true);
                    int color = t().getColor(2131099733);
                    portNameTextView3.setBackgroundColor(color);
                    int color1 = t().getColor(2131099733);
                    portNameTextView2.setBackgroundColor(color1);
                    ColorDrawable colorDrawable = new ColorDrawable(t().getColor(2131099735));
                    portNameTextView3.setForeground(colorDrawable);
                    ColorDrawable colorDrawable1 = new ColorDrawable(t().getColor(2131099735));
                    portNameTextView2.setForeground(colorDrawable1);
                    motorNameTextView.setTextColor(q().getColor(2131099728));
                    portName.setTextColor(q().getColor(2131099728));
                    // When getlivewriteval is true for this port number, the stop text is styled
                    // and sendStopIfNeeded is called while the row is built.
                    if (outputBlock.getlivewriteval(portNumber)) {
                        stopTxt.setBackgroundResource(2131231574);
                        stopTxt.setTextColor(-1);
                        sendStopIfNeeded();
                    }

                    // A switch on a String matches exact names with equals and throws
                    // NullPointerException if the component name is null. Names not listed keep -1
                    // and take the default branch.
                    int switchOnNum = -1;
                    String componentName = connection.getComponent().getComponentName();
                    switch (componentName) {
                        case "MINI GEARED MOTOR":
                            switchOnNum = 6;
                            break;
                        case "Servo MOTOR 270":
                            switchOnNum = 0;
                            break;
                        case "Servo MOTOR 300":
                            switchOnNum = 1;
                            break;
                        case "DC MOTOR":
                            switchOnNum = 2;
                            break;
                        case "M1":
                            switchOnNum = 3;
                            break;
                        case "M2":
                            switchOnNum = 4;
                            break;
                        case "GEARED MOTOR":
                            switchOnNum = 5;
                            break;
                        case "DYNAMEX MOTOR":
                            switchOnNum = 7;
                            break;
                    }


                    switch (switchOnNum) {
                        case 0:
                        case 1:
                            seekBar1.setProgress(value);
                            break;
                        case 2:
                        case 5:
                        case 6:
                        case 7:
                            // On V1_ATR and HORNBILL, C1, C2 and D1 take the raw stored value by
                            // port index. Every other port uses updateSeekBarProgress.
                            if ((AppState.DeviceSession.getInstance().getDeviceModel() != RobotModels.DeviceModel.QUAVOVEX_V1_ATR && AppState.DeviceSession.getInstance().getDeviceModel() != RobotModels.DeviceModel.QUAVOVEX_HORNBILL) || (!connection.getPortType().equals(PortType.D1) && !connection.getPortType().equals(PortType.C1) && !connection.getPortType().equals(PortType.C2))) {
                                updateSeekBarProgress(connection, seekBar1, outputBlock, this.componentMapper);
                            } else {
                                seekBar1.setProgress(outputBlock.getPortValue(this.componentMapper.getPortIndex(connection.getPortType())));
                            }
                            break;
                        case 3: {
                            // The second value is read at port index 31 here; the M2 case reads it
                            // at index 3. Progress rests at 100. A positive first value moves it
                            // down and a positive second value moves it up, and the second wins
                            // when both are set. For example: 30 and 0 give 70, 0 and 40 give 140,
                            // 30 and 40 give 140, and 0 and 0 give 100. A negative value paired
                            // with 0 leaves the progress as it was.
                            int dLP1 = FlowUtils.getPortValue(connection, this.componentMapper, outputBlock);
                            int DLP2 = outputBlock.getPortValue(31);
                            if (dLP1 > 0) {
                                seekBar1.setProgress(100 - dLP1);
                            }

                            if (DLP2 > 0) {
                                seekBar1.setProgress(100 + DLP2);
                            }

                            if (dLP1 == 0 && DLP2 == 0) {
                                seekBar1.setProgress(100);
                            }
                            break;
                        }
                        case 4: {
                            int dLP1 = FlowUtils.getPortValue(connection, this.componentMapper, outputBlock);
                            // Same rule as the M1 case above, with port index 3 as the second
                            // value.
                            int DLP2 = outputBlock.getPortValue(3);
                            if (dLP1 > 0) {
                                seekBar1.setProgress(100 - dLP1);
                            }

                            if (DLP2 > 0) {
                                seekBar1.setProgress(100 + DLP2);
                            }

                            if (dLP1 == 0 && DLP2 == 0) {
                                seekBar1.setProgress(100);
                            }
                            break;
                        }
                        default:
                            seekBar1.setProgress(outputBlock.getPortValue(this.componentMapper.getPortIndex(connection.getPortType())));
                            break;
                    }
                    // Only rows with a stored value switch to mode 5.
                    seekBar1.setOnTouchListener(new ModeTouchListener(5));
                    Log.d("seekbar", seekBar1.getProgress() + " ");
                    // The text is taken from the progress as it stands now. For SERVO MOTOR 360
                    // the progress changes just below, and the text step rewrites its text.
                    textView.setText(String.valueOf(seekBar1.getProgress()));
                    if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {
                        // degree is the value minus 100: 130 gives 30 and 100 gives 0. It is shown
                        // in the text step below, while the bar keeps the raw value.
                        degree = value - 100;
                        seekBar1.setProgress(value);
                    }
                }
            }
            seekBar1.setEnabled(true);

            // The port string is added every time such a row is built.
            if (motorNameTextView.getText().toString().equals("SMILE LED")) {
                state.AiState.smileLedPorts.add(portNmae);
            }

            // Every generic row adds its port index here, hidden AI rows included; a row built
            // twice adds its index twice.
            this.addedPortIds.add(this.componentMapper.getPortIndex(connection.getPortType()));
            // This reads the final label. Motor rows usually pass, because the labelling step
            // replaced their label with a port name such as M1 or A. Rows whose label still
            // contains MOTOR or ELECTROMAGNET take the default-value branch below instead.
            if (!motorNameTextView.getText().toString().contains("MOTOR") && (!FlowUtils.textContains(motorNameTextView, "ELECTROMAGNET") || TextUtils2.DeviceUtils.textEquals(motorNameTextView, "SERVO MOTOR"))) {
                // degree is still 0 when no stored value was found.
                if (FlowUtils.hasComponentName(connection, "SERVO MOTOR 360")) {
                    textView.setText(String.valueOf(degree));
                } else if ((FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) && (connection.getPortType().equals(PortType.A1) || connection.getPortType().equals(PortType.A2) || connection.getPortType().equals(PortType.B1) || connection.getPortType().equals(PortType.B2) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2) || connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.D2) || connection.getPortType().equals(PortType.PS_E1) || connection.getPortType().equals(PortType.PS_F1))) {
                    // C1, C2 and D1 on V1_ATR, HORNBILL and LOBOT show the plain progress. The
                    // other listed ports show it with an offset of 100, matching their starting
                    // progress of 100.
                    if ((AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_V1_ATR || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_HORNBILL || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT) && (connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2))) {
                        FlowUtils.setProgressText(seekBar1, textView);
                    } else {
                        FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                    }
                } else if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") && (connection.getPortType().equals(PortType.A1) || connection.getPortType().equals(PortType.A2) || connection.getPortType().equals(PortType.B1) || connection.getPortType().equals(PortType.B2) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2) || connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.D2) || connection.getPortType().equals(PortType.PS_E1) || connection.getPortType().equals(PortType.PS_F1))) {
                    if ((AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_V1_ATR || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_HORNBILL || AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT) && (connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2))) {
                        FlowUtils.setProgressText(seekBar1, textView);
                    } else {
                        FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                    }
                } else if (!FlowUtils.hasComponentName(connection, "GEARED MOTOR") || !(connection.getPortType().equals(PortType.A1) || connection.getPortType().equals(PortType.A2) || connection.getPortType().equals(PortType.B1) || connection.getPortType().equals(PortType.B2) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2) || connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.D2) || connection.getPortType().equals(PortType.PS_E1) || connection.getPortType().equals(PortType.PS_F1))) {
                    // A geared motor on ports A1 to F1 leaves the value text as it is
                    if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") && (connection.getPortType().equals(PortType.A1) || connection.getPortType().equals(PortType.A2) || connection.getPortType().equals(PortType.B1) || connection.getPortType().equals(PortType.B2) || connection.getPortType().equals(PortType.C1) || connection.getPortType().equals(PortType.C2) || connection.getPortType().equals(PortType.D1) || connection.getPortType().equals(PortType.D2) || connection.getPortType().equals(PortType.PS_E1) || connection.getPortType().equals(PortType.PS_F1))) {
                        textView.setText(String.valueOf(seekBar1.getProgress() - intRange.getEnd()));
                    } else if ((FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) && connection.getPortType().equals(PortType.M3) && state.AiState.swapMotorPorts) {
                        FlowUtils.setProgressText(seekBar1, textView);
                    } else if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") && connection.getPortType().equals(PortType.M3) && state.AiState.swapMotorPorts) {
                        FlowUtils.setProgressText(seekBar1, textView);
                    } else if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") && connection.getPortType().equals(PortType.M3) && state.AiState.swapMotorPorts) {
                        FlowUtils.setProgressText(seekBar1, textView);
                    } else if ((FlowUtils.hasComponentName(connection, "DC MOTOR") || FlowUtils.hasComponentName(connection, "DYNAMEX MOTOR")) && (connection.getPortType().equals(PortType.M1) || connection.getPortType().equals(PortType.M3) || connection.getPortType().equals(PortType.ATR_M1) || connection.getPortType().equals(PortType.ATR_M2))) {
                        // This shows progress minus the range end. With an end of 100, progress
                        // 100 shows 0, 20 shows -80 and 0 shows -100.
                        textView.setText(String.valueOf(seekBar1.getProgress() - intRange.getEnd()));
                    } else if (FlowUtils.hasComponentName(connection, "DC MOTOR") && (connection.getPortType().equals(PortType.ATR_M3) || connection.getPortType().equals(PortType.ATR_M4))) {
                        // These offsets must match the ATR_M3 and ATR_M4 starting progress chosen
                        // above: 100 on ACE above version 1000 and on LOBOT, and 1 otherwise.
                        if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ACE) {
                            if (1000 < Integer.parseInt(state.AiState.deviceVersion)) {
                                FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                            } else {
                                FlowUtils.setProgressMinusText(seekBar1, 1, textView);
                            }
                        } else {
                            if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT) {
                                FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                            } else {
                                FlowUtils.setProgressMinusText(seekBar1, 1, textView);
                            }
                        }
                    } else if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") && (connection.getPortType().equals(PortType.M1) || connection.getPortType().equals(PortType.M3) || connection.getPortType().equals(PortType.ATR_M1) || connection.getPortType().equals(PortType.ATR_M2))) {
                        // Same rule as for DC motors on these ports: progress minus the range end.
                        textView.setText(String.valueOf(seekBar1.getProgress() - intRange.getEnd()));
                    } else if (FlowUtils.hasComponentName(connection, "MINI GEARED MOTOR") && (connection.getPortType().equals(PortType.ATR_M3) || connection.getPortType().equals(PortType.ATR_M4))) {
                        if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ACE) {
                            if (1000 < Integer.parseInt(state.AiState.deviceVersion)) {
                                FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                            } else {
                                FlowUtils.setProgressMinusText(seekBar1, 1, textView);
                            }
                        } else {
                            if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.LOBOT) {
                                FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                            } else {
                                FlowUtils.setProgressMinusText(seekBar1, 1, textView);
                            }
                        }
                    } else if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") && (connection.getPortType().equals(PortType.M1) || connection.getPortType().equals(PortType.M3) || connection.getPortType().equals(PortType.ATR_M1) || connection.getPortType().equals(PortType.ATR_M2))) {
                        // Same rule as for DC motors on these ports: progress minus the range end.
                        textView.setText(String.valueOf(seekBar1.getProgress() - intRange.getEnd()));
                    } else if (FlowUtils.hasComponentName(connection, "GEARED MOTOR") && (connection.getPortType().equals(PortType.ATR_M3) || connection.getPortType().equals(PortType.ATR_M4))) {
                        if (AppState.DeviceSession.getInstance().getDeviceModel() == RobotModels.DeviceModel.QUAVOVEX_ACE) {
                            if (1000 < Integer.parseInt(state.AiState.deviceVersion)) {
                                FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                            } else {
                                FlowUtils.setProgressMinusText(seekBar1, 1, textView);
                            }
                        } else {
                            // Geared motors use 1 on LOBOT too, matching their starting progress
                            // above.
                            FlowUtils.setProgressMinusText(seekBar1, 1, textView);
                        }
                    } else if (FlowUtils.hasComponentName(connection, "M1")) {
                        // M1 and M2 components are shown with an offset of 100, matching their
                        // starting progress of 100.
                        FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                    } else if (FlowUtils.hasComponentName(connection, "M2")) {
                        FlowUtils.setProgressMinusText(seekBar1, 100, textView);
                    } else {
                        FlowUtils.setProgressText(seekBar1, textView);
                    }
                }
            } else if (AppState.DeviceSession.getInstance().getDeviceModel() != RobotModels.DeviceModel.QUAVOVEX_HUMANOID && AppState.DeviceSession.getInstance().getDeviceModel() != RobotModels.DeviceModel.QUAVOVEX_CRAWLEE && AppState.DeviceSession.getInstance().getDeviceModel() != RobotModels.DeviceModel.QUAVOVEX_TERN && AppState.DeviceSession.getInstance().getDeviceModel() != RobotModels.DeviceModel.QUAVOVEX_ACE) {
                // Reached when the final label still contains MOTOR or ELECTROMAGNET. On boards
                // other than HUMANOID, CRAWLEE, TERN and ACE, only the text is set, to start + end
                // of the range; a range of 0 to 180 would show 180. On those four boards, building
                // the row also writes a default port value into the output block: 1800 for an
                // exact "SERVO MOTOR" label, which the restore formula above reads back as 0.
                textView.setText(String.valueOf(intRange.getStart() + intRange.getEnd()));
            } else if (TextUtils2.DeviceUtils.textEquals(motorNameTextView, "SERVO MOTOR")) {
                // Servo Motor
                outputBlock.setPortValue(1800, this.componentMapper.getPortIndex(connection.getPortType()));
                textView.setText(String.valueOf(0));
            } else {
                // This default of 20 is written every time the row is built, even when a stored
                // value was restored above.
                outputBlock.setPortValue(20, this.componentMapper.getPortIndex(connection.getPortType()));
                textView.setText(String.valueOf(intRange.getStart() + intRange.getEnd()));
            }

            // Listeners are attached only after all setup. The text view's listener gets mode 2
            // and the same block, bar and labels as the row.
            textView.setOnClickListener(new MultiActionClickListener(this, outputBlock, connection, textView, seekBar1, portName, 2));
            // The change listener is attached last, so none of the setProgress calls made while
            // building the row reach it. Attaching it earlier would deliver the defaults and the
            // restored values to the listener.
            seekBar1.setOnSeekBarChangeListener(new PortSeekBarListener3(this, seekBar1, outputBlock, portNumber, connection, textView, intRange, motorNameTextView));
            return portView;
        }
    }
}
