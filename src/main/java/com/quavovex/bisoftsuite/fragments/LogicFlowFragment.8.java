package com.quavovex.bisoftsuite.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.PortPopupClickListener;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowData;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.StartElementComparator;
import com.quavovex.bisoftsuite.fragments.dragger.LogicView;
import app.flow.FlowListener;
import app.flow.LogicBlock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import messages.MessageBar;
import robot.DeviceModel;
import session.DeviceRegistry;
import session.DeviceSession;
import state.AiState;
import tasks.FragmentArgs;
import utils.DeviceUtils;

/**
 * Builds the editable row for each connection of the active output node. It also starts and
 * reports the program upload.
 */
public class LogicFlowFragment extends androidx.fragment.app.m_2 implements FlowListener {
    public boolean hasValue = false;

    public View rootView;

    public MessageBar helperLink;

    public final FlowData startElements;
    public IntRange portRange;
    /**
     * This is static, so every instance shares one view. While it is null, no upload is started.
     */
    public static LogicView logicView;

    public char[] charBuffer;
    public LogicBlock controller;
    public DeviceRegistry flowHelper;

    public final LinearLayout createComponentRow(Connection displayComponent) {
        LinearLayout cView;
        LayoutInflater inflater2 = l().getLayoutInflater();
        cView = (LinearLayout) inflater2.inflate(R.layout.row_logic_component_enable, null);
        // Beeper and eye rows are built by their own methods, and the layout inflated above is
        // dropped for them. Building an eye row also marks that eye as used in AiState.
        if (FlowUtils.hasComponentName(displayComponent, "BEEPER")) {
            return createBeeperView(displayComponent);
        } else if (FlowUtils.hasComponentName(displayComponent, "LEFT EYE")) {
            AiState.leftEyeUsed = true;
            return createRgbView(displayComponent);
        } else if (FlowUtils.hasComponentName(displayComponent, "RIGHT EYE")) {
            AiState.rightEyeUsed = true;
            return createRgbView(displayComponent);
        } else {

            // The view id comes from the connection id's hash, so two connections with equal hash
            // codes give rows with the same id.
            cView.setId(displayComponent.getConnectionId().hashCode());
            SeekBar componentSeekBar = cView.findViewById(R.id.seekbarLogicData);
            TextView minusBtn = cView.findViewById(R.id.valueSeekbarLeft);
            TextView portName = cView.findViewById(R.id.componentNameText);
            TextView valueMax = cView.findViewById(R.id.valueSeekbar);
            TextView valueMin = cView.findViewById(R.id.valueSeekbarRight);
            TextView componentName = cView.findViewById(R.id.componentPortText);
            LinearLayout backgroundLayout = cView.findViewById(R.id.componentBackground);
            LinearLayout ll_right = cView.findViewById(R.id.ll_right);
            LinearLayout ll_left = cView.findViewById(R.id.ll_left);
            if (FlowUtils.hasComponentName(displayComponent, "TOUCH PAD 0")||
                    FlowUtils.hasComponentName(displayComponent, "TOUCH PAD 1")||
                    FlowUtils.hasComponentName(displayComponent, "TOUCH PAD 2")||
                    FlowUtils.hasComponentName(displayComponent, "SMILE LED1")||
                    FlowUtils.hasComponentName(displayComponent, "SMILE LED2")||
                    FlowUtils.hasComponentName(displayComponent, "SMILE LED3")||
                    FlowUtils.hasComponentName(displayComponent, "SMILE LED4")||
                    FlowUtils.hasComponentName(displayComponent, "MP3")) {
                // For these components only the port text is shown; the port name line is hidden.
                portName.setVisibility(View.GONE);
            }

            // The active node must be an OutputNode, or this cast throws before any row is
            // returned.
            OutputNode base = (OutputNode) controller.getActiveNode();
            componentSeekBar.setOnTouchListener(new TouchListener(4));
            backgroundLayout.setOnClickListener(new ComponentToggleListener(this, base, displayComponent, componentSeekBar, backgroundLayout, ll_left,ll_right,portName, componentName));
            IntRange pRange = DeviceRegistry.getPortRange(displayComponent);
            // By default the bar runs 0..length and the right label shows the length. Centred
            // controls below replace both values.
            componentSeekBar.setMax(pRange.getLength());
            valueMax.setText(Integer.toString(pRange.getLength()));
            componentSeekBar.setProgress(0);
            // Centred controls span end - start, and their progress starts at 100. With a range of
            // -100 to 100 the bar spans 200, and progress 100 sits at 0.
            if (displayComponent.getComponent().getComponentName().equals("A1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "A2 360 SERVO") ||
                    FlowUtils.hasComponentName(displayComponent, "B1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "B2 360 SERVO")||
                    FlowUtils.hasComponentName(displayComponent, "C1 360 SERVO")|| FlowUtils.hasComponentName(displayComponent, "C2 360 SERVO")||
                    FlowUtils.hasComponentName(displayComponent, "D1 360 SERVO")|| FlowUtils.hasComponentName(displayComponent, "D2 360 SERVO") ||
                    FlowUtils.hasComponentName(displayComponent, "E1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "E2 360 SERVO") ||
                    FlowUtils.hasComponentName(displayComponent, "F1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "F2 360 SERVO") ||
                    FlowUtils.hasComponentName(displayComponent, "S1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "S2 360 SERVO") ||
                    FlowUtils.hasComponentName(displayComponent, "M1")||FlowUtils.hasComponentName(displayComponent, "M2")) {
                valueMin.setText(String.valueOf(pRange.getStart()));
                valueMax.setText(String.valueOf(pRange.getEnd()));
                componentSeekBar.setMax(pRange.getEnd() - pRange.getStart());
                componentSeekBar.setProgress(100);

            }
            if (FlowUtils.hasComponentName(displayComponent, "M1")){
                valueMin.setText(String.valueOf(pRange.getStart()));
                valueMax.setText(String.valueOf(pRange.getEnd()));
                componentSeekBar.setMax(pRange.getEnd() - pRange.getStart());
                componentSeekBar.setProgress(100);

            }if (FlowUtils.hasComponentName(displayComponent, "M2")) {
                valueMin.setText(String.valueOf(pRange.getStart()));
                valueMax.setText(String.valueOf(pRange.getEnd()));
                componentSeekBar.setMax(pRange.getEnd() - pRange.getStart());
                componentSeekBar.setProgress(100);

            }
            if (FlowUtils.hasComponentName(displayComponent, "SERVO MOTOR 360")){
                valueMin.setText(String.valueOf(pRange.getStart()));
                valueMax.setText(String.valueOf(pRange.getEnd()));
                componentSeekBar.setMax(pRange.getEnd() - pRange.getStart());
                componentSeekBar.setProgress(100);
            }
            // On a Snipe a DC MOTOR starts at 0. On other models any MOTOR or ELECTROMAGNET row
            // starts at 20.
            if (DeviceSession.getInstance().getDeviceModel() == DeviceModel.QUAVOVEX_SNIPE && DeviceUtils.textEquals(portName, "DC MOTOR")) {
                componentSeekBar.setProgress(0);
            } else if (FlowUtils.textContains(portName, "MOTOR") || FlowUtils.textContains(portName, "ELECTROMAGNET")) {
                componentSeekBar.setProgress(20);
            }
            // This must stay after the MOTOR check. "SERVO MOTOR" also contains "MOTOR", so it
            // first gets 20 and is reset to 0 here.
            if (DeviceUtils.textEquals(portName, "SERVO MOTOR")) {
                componentSeekBar.setProgress(0);
            }
            // On a Snipe only this block chooses the port label. None of the branches below run
            // for that model, whatever the AiState flags are.
            String portLetter = displayComponent.getPortType().toString();
            if (DeviceSession.getInstance().getDeviceModel() == DeviceModel.QUAVOVEX_SNIPE) {
                if (portLetter.equals("G1")) {
                    componentName.setText("Port B1");
                } else if (portLetter.equals("G2")) {
                    componentName.setText("Port B2");
                } else if (portLetter.equals("F1")) {
                    componentName.setText("Port D1");
                } else if (portLetter.equals("F2")) {
                    componentName.setText("Port D2");
                } else if (portLetter.equals("A3")) {
                    componentName.setText("Port C1");
                } else if (portLetter.equals("A4")) {
                    componentName.setText("Port C2");
                } else {
                    componentName.setText(displayComponent.getPortType().toString());
                }
            }else if (displayComponent.getPortType() == PortType.MOTOR1) {
                componentName.setText("Port A1");
            } else if (displayComponent.getPortType() == PortType.MOTOR2) {
                componentName.setText("Port C1");
            }else if(displayComponent.getPortType() == PortType.MOTOR1BD){
                componentName.setText("Port B1");
            }else if (displayComponent.getPortType() == PortType.MOTOR2BD) {
                componentName.setText("Port D1");
            }else if (displayComponent.getPortType() == PortType.LEFT_BLUE) {
                componentName.setText("LEFT EYE");
                portName.setText("BLUE");
            } else if (displayComponent.getPortType() == PortType.LEFT_GREEN) {
                componentName.setText("LEFT EYE");
                portName.setText("GREEN");
            }else if (displayComponent.getPortType() == PortType.LEFT_RED) {
                componentName.setText("LEFT EYE");
                portName.setText("RED");
            } else if (displayComponent.getPortType() == PortType.RIGHT_BLUE) {
                componentName.setText("RIGHT EYE");
                portName.setText("BLUE");
            }else if (displayComponent.getPortType() == PortType.RIGHT_GREEN) {
                componentName.setText("RIGHT EYE");
                portName.setText("GREEN");
            }else if (displayComponent.getPortType() == PortType.RIGHT_RED) {
                componentName.setText("RIGHT EYE");
                portName.setText("RED");
            }  else if (FlowUtils.hasComponentName(displayComponent, "LED")) {
                componentName.setText(displayComponent.getComponent().getComponentName()+" 1C");
                portName.setText(displayComponent.getPortType().toString());
            }
            else if(AiState.portModeA1.equals("ANALOG")&& portLetter.equals("A1") && !AiState.servoA1 && !AiState.servo360A1){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.portModeA1.equals("DIGITAL")&& portLetter.equals("A1")&& (!AiState.servoA1 && !AiState.servo360A1)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.portModeA2.equals("ANALOG")&& portLetter.equals("A2")&& (!AiState.servoA2 && !AiState.servo360A2)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.portModeA2.equals("DIGITAL")&& portLetter.equals("A2")&& (!AiState.servoA2 && !AiState.servo360A2)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.portModeB1.equals("ANALOG")&& portLetter.equals("B1")&& (!AiState.servoB1 && !AiState.servo360B1)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.portModeB1.equals("DIGITAL")&& portLetter.equals("B1")&& (!AiState.servoB1 && !AiState.servo360B1)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.portModeB2.equals("ANALOG")&& portLetter.equals("B2")&& (!AiState.servoB2 && !AiState.servo360B2)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.portModeB2.equals("DIGITAL")&& portLetter.equals("B2")&& (!AiState.servoB2 && !AiState.servo360B2)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.portModeC1.equals("ANALOG")&& portLetter.equals("C1")&& (!AiState.servoC1 && !AiState.servo360C1)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.portModeC1.equals("DIGITAL")&& portLetter.equals("C1")&& (!AiState.servoC1 && !AiState.servo360C1)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.portModeC2.equals("ANALOG")&& portLetter.equals("C2")&& (!AiState.servoC2 && !AiState.servo360C2)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.portModeC2.equals("DIGITAL")&& portLetter.equals("C2")&& (!AiState.servoC2 && !AiState.servo360C2)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.portModeD1.equals("ANALOG")&& portLetter.equals("D1")&& (!AiState.servoD1 && !AiState.servo360D1)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.portModeD1.equals("DIGITAL")&& portLetter.equals("D1")&& (!AiState.servoD1 && !AiState.servo360D1)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.portModeD2.equals("ANALOG")&& portLetter.equals("D2")&& (!AiState.servoD2 && !AiState.servo360D2)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.portModeD2.equals("DIGITAL")&& portLetter.equals("D2")&& (!AiState.servoD2 && !AiState.servo360D2)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }
            else if (portLetter.equals("TP3")) {
                componentName.setText("PC - Touch 0");

            } else if (portLetter.equals("TP4")) {
                componentName.setText("PC - Touch 1");
            } else if (portLetter.equals("TP5")) {
                componentName.setText("PC - Touch 2");
            }else if(FlowUtils.hasComponentName(displayComponent, "TOUCH PAD 3")){
                componentName.setText("PC - Touch 3");
            }else if(!AiState.portL1Enabled && portLetter.equals("M1")){
                componentName.setText("PC - Smile LED 1");
            }else if(!AiState.portL2Enabled && portLetter.equals("M2")){
                componentName.setText("PC - Smile LED 2");

            } else if(!AiState.portL3Enabled && portLetter.equals("M3") && displayComponent.getPortType().equals(PortType.M3)){
                componentName.setText("PC - Smile LED 3");
            }else if(!AiState.portL4Enabled && portLetter.equals("M4")){
                componentName.setText("PC - Smile LED 4");
            }
            else if(AiState.portModeE1.equals("ANALOG")&& portLetter.equals("E1")&& (!AiState.servoE1 && !AiState.servo360E1)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.portModeE1.equals("DIGITAL")&& portLetter.equals("E1")&& (!AiState.servoE1 && !AiState.servo360E1)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.portModeE2.equals("ANALOG")&& portLetter.equals("E2")&& (!AiState.servoE2 && !AiState.servo360E2)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.portModeE2.equals("DIGITAL")&& portLetter.equals("E2")&& (!AiState.servoE2 && !AiState.servo360E2)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.portModeF1.equals("ANALOG")&& portLetter.equals("F1")&& (!AiState.servoF1 && !AiState.servo360F1)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.portModeF1.equals("DIGITAL")&& portLetter.equals("F1")&& (!AiState.servoF1 && !AiState.servo360F1)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }else if(AiState.portModeF2.equals("ANALOG")&& portLetter.equals("F2")&& (!AiState.servoF2 && !AiState.servo360F2)){
                componentName.setText("ANALOG");
                portName.setText(portLetter);
            }else if(AiState.portModeF2.equals("DIGITAL")&& portLetter.equals("F2")&& (!AiState.servoF2 && !AiState.servo360F2)){
                componentName.setText("DIGITAL");
                portName.setText(portLetter);
            }
            else if(AiState.portL1Enabled && AiState.portModeL1.equals("ANALOG")&&portLetter.equals("M1")){
                componentName.setText("ANALOG");
                portName.setText("L1");
            } else if(AiState.portL1Enabled && AiState.portModeL1.equals("DIGITAL")&&portLetter.equals("M1")){
                componentName.setText("DIGITAL");
                portName.setText("L1");
            } else if(AiState.portL2Enabled && AiState.portModeL2.equals("ANALOG")&&portLetter.equals("M2")){
                componentName.setText("ANALOG");
                portName.setText("L2");
            }else if(AiState.portL2Enabled && AiState.portModeL2.equals("DIGITAL")&&portLetter.equals("M2")){
                componentName.setText("DIGITAL");
                portName.setText("L2");
            }else if(AiState.portL3Enabled && AiState.portModeL3.equals("ANALOG")&&portLetter.equals("M3")){
                componentName.setText("ANALOG");
                portName.setText("L3");
            }else if(AiState.portL3Enabled && AiState.portModeL3.equals("DIGITAL")&&portLetter.equals("M3")){
                componentName.setText("DIGITAL");
                portName.setText("L3");
            }else if(AiState.portL4Enabled && AiState.portModeL4.equals("ANALOG")&&portLetter.equals("M4")){
                componentName.setText("ANALOG");
                portName.setText("L4");
            } else if(AiState.portL4Enabled && AiState.portModeL4.equals("DIGITAL")&&portLetter.equals("M4")){
                componentName.setText("DIGITAL");
                portName.setText("L4");
            }
            else if(portLetter.equals("A1")&&(AiState.servoA1 || AiState.servo360A1)){
                componentName.setText("SERVO");
                if(AiState.servo360A1){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }
            else if(portLetter.equals("A2")&&(AiState.servoA2||AiState.servo360A2)){
                componentName.setText("SERVO");
                if(AiState.servo360A2){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("B1")&&(AiState.servoB1||AiState.servo360B1)){
                componentName.setText("SERVO");
                if(AiState.servo360B1){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("B2")&&(AiState.servoB2||AiState.servo360B2)){
                componentName.setText("SERVO");
                if(AiState.servo360B2){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("C1")&&(AiState.servoC1||AiState.servo360C1)){
                componentName.setText("SERVO");
                if(AiState.servo360C1){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("C2")&&(AiState.servoC2||AiState.servo360C2)){
                componentName.setText("SERVO");
                if(AiState.servo360C2){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("D1")&&(AiState.servoD1||AiState.servo360D1)){
                componentName.setText("SERVO");
                if(AiState.servo360D1){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("D2")&&(AiState.servoD2||AiState.servo360D2)){
                componentName.setText("SERVO");
                if(AiState.servo360D2){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("E1")&&(AiState.servoE1||AiState.servo360E1)){
                componentName.setText("SERVO");
                if(AiState.servo360E1){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("E2")&&(AiState.servoE2||AiState.servo360E2)){
                componentName.setText("SERVO");
                if(AiState.servo360E2){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("F1")&&(AiState.servoF1||AiState.servo360F1)){
                componentName.setText("SERVO");
                if(AiState.servo360F1){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("F2")&&(AiState.servoF2||AiState.servo360F2)){
                componentName.setText("SERVO");
                if(AiState.servo360F2){
                    componentName.setText("SERVO 360");
                }
                portName.setText(portLetter);
            }else if(portLetter.equals("PS_C1")&&(AiState.servoS1||AiState.servo360S1)){
                componentName.setText("SERVO");
                if(AiState.servo360S1){
                    componentName.setText("SERVO 360");
                }
                portName.setText("S1");
            }else if(portLetter.equals("PS_C2")&&(AiState.servoS2||AiState.servo360S2)){
                componentName.setText("SERVO");
                if(AiState.servo360S2){
                    componentName.setText("SERVO 360");
                }
                portName.setText("S2");
            }else if(portLetter.equals("D2")&&AiState.servoD2){
                componentName.setText("SERVO");
                portName.setText(portLetter);
            }else if(displayComponent.getPortType().equals(PortType.A_S)){
                componentName.setText("ARM SHIELD");
                portName.setText("MP3");
            }else if(portLetter.equals(PortType.Z_G_MP3.toString())){
                componentName.setText("Port MP3 :");
                portName.setText("MUSIC");
            }
            else if(portLetter.equals(PortType.M1.toString())){
                componentName.setText("Port M1 :");
                portName.setText("M1");
            } else if(portLetter.equals(PortType.Z_G_IA_H.toString())){
                componentName.setText("Port SH :");
                portName.setText("SERVO HEAD");
            }
            else if (FlowUtils.hasComponentName(displayComponent, "M1")) {
                componentName.setText("M1");
            } else if (FlowUtils.hasComponentName(displayComponent, "M2")) {
                componentName.setText("M2");
            }else if(FlowUtils.hasComponentName(displayComponent, "ZING SINGLE SERVO")){
                componentName.setText("ZING SINGLE SERVO");
            }else if (FlowUtils.hasComponentName(displayComponent, "M1")) {
                componentName.setText("M1");
            } else if (FlowUtils.hasComponentName(displayComponent, "M2")) {
                componentName.setText("M2");
            }

                else if (FlowUtils.hasComponentName(displayComponent, "ZING SINGLE SERVO")) {
                if (DeviceSession.getInstance().getDeviceModel() ==DeviceModel.QUAVOVEX_CRAWLEE)
                    componentName.setText("CRAWLEE SINGLE SERVO");
                else
                    componentName.setText("ZING SINGLE SERVO");
            }

            else {

                // If no branch above matches, the row falls back to the raw component name and
                // port type.
                componentName.setText(displayComponent.getComponent().getComponentName());
                portName.setText(displayComponent.getPortType().toString());
            }
            componentSeekBar.setEnabled(false);
            int base1;
            if (flowHelper == null) {
                System.out.println("Null logic helper");
            } else {
                Log.d("portType", displayComponent.getPortType() + " ");
            }
            int servo360Value = 0;
            // A port value of -1 in the active node leaves the row with the defaults set above.
            // flowHelper must be set before a row is built, because it is used here whether or not
            // the check above logged a null.
            if (((OutputNode) controller.getActiveNode()).getPort(flowHelper.getPortIndex(displayComponent.getPortType())) != -1) {
                componentSeekBar.setEnabled(true);
                // SERVO MOTOR rows decode the offset stored value in the else branch. All other
                // enabled rows read their value through FlowUtils.
                if (!portName.getText().toString().equals("SERVO MOTOR")) {
                    int calcValue = FlowUtils.getFlowPortValue(displayComponent, flowHelper, base);
                    Log.d("value", calcValue + " ");
                    Iterator  keyss= base.getmOutputList().keySet().iterator();
                    while (keyss.hasNext()){

                            base1 = (int) keyss.next();
                        System.out.println("Keys "  + base1);
                        }

                    // This is set whenever an enabled row that is not a SERVO MOTOR is built.
                    // Nothing in this class clears it.
                    hasValue = true;
                    backgroundLayout.setBackground(q().getDrawable(R.drawable.logic_flow_enabled));
                    componentSeekBar.setHovered(true);
                    ll_left.setBackgroundColor(t().getColor(R.color.colorPrimary));
                    ll_right.setBackgroundColor(t().getColor(R.color.colorPrimary));
                    ll_left.setForeground(new ColorDrawable(t().getColor(R.color.colorPrimaryDark)));
                    ll_right.setForeground(new ColorDrawable(t().getColor(R.color.colorPrimaryDark)));
                    portName.setTextColor(q().getColor(R.color.ios_white_text));
                    componentName.setTextColor(q().getColor(R.color.ios_white_text));
                    if (displayComponent.getComponent().getComponentName().equals("M1")) {
                        int test = FlowUtils.getFlowPortValue(displayComponent, flowHelper, base);
                        // M1 reads its second value from port index 31 and M2 from index 3. If
                        // both are positive, the base2 + 100 setting wins because it is applied
                        // last. For example, test 30 with base2 0 gives 70, and test 0 with base2
                        // 40 gives 140. Both zero leaves the bar at 100.
                        int base2=base.getPortValue(31);
                        if (test > 0)
                            componentSeekBar.setProgress(100 - test);
                        if (base2>0)
                            componentSeekBar.setProgress(base2+100);
                        if(test==0 && base2==0){
                            componentSeekBar.setProgress(100);
                        }
                    } else if (FlowUtils.hasComponentName(displayComponent, "M2")) {
                        int test = FlowUtils.getFlowPortValue(displayComponent, flowHelper, base);
                        int base2=base.getPortValue(3);
                        if (test > 0)
                            componentSeekBar.setProgress(100 - test);
                        if (base2>0)
                            componentSeekBar.setProgress(base2+100);
                        if(test==0 && base2==0){
                            componentSeekBar.setProgress(100);
                        }
                    }else {
                        componentSeekBar.setProgress((int) base.getPortValue(flowHelper.getPortIndex(displayComponent.getPortType())));

                    }
                    componentSeekBar.setOnTouchListener(new TouchListener(7));
                    Log.d("seekbar", componentSeekBar.getProgress()+" ");
                    // This label is provisional. For 360 servos, M1 and M2 the progress set below
                    // changes, and the label is rewritten in the final label block.
                    minusBtn.setText(String.valueOf((int) componentSeekBar.getProgress()));
                    // For 360 servos the bar shows calcValue directly, and the label value is
                    // calcValue - 100. So 130 gives a label of 30 and 60 gives -40; both sides of
                    // 100 are handled the same.
                    if(FlowUtils.hasComponentName(displayComponent, "SERVO MOTOR 360")){
                        if (calcValue>100){
                            servo360Value=calcValue-100;
                            componentSeekBar.setProgress((int)calcValue);
                        }else{
                            servo360Value=calcValue-100;
                            componentSeekBar.setProgress((int)calcValue);
                        }
                    }
                    if (FlowUtils.hasComponentName(displayComponent, "A1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "A2 360 SERVO") ||
                            FlowUtils.hasComponentName(displayComponent, "B1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "B2 360 SERVO")||
                            FlowUtils.hasComponentName(displayComponent, "C1 360 SERVO")|| FlowUtils.hasComponentName(displayComponent, "C2 360 SERVO")||
                            FlowUtils.hasComponentName(displayComponent, "D1 360 SERVO")|| FlowUtils.hasComponentName(displayComponent, "D2 360 SERVO") ||
                            FlowUtils.hasComponentName(displayComponent, "E1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "E2 360 SERVO") ||
                            FlowUtils.hasComponentName(displayComponent, "F1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "F2 360 SERVO") ||
                            FlowUtils.hasComponentName(displayComponent, "S1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "S2 360 SERVO")) {
                        if (calcValue>100){
                            servo360Value=calcValue-100;
                            componentSeekBar.setProgress((int)calcValue);
                        }else{
                            servo360Value=calcValue-100;
                            componentSeekBar.setProgress((int)calcValue);
                        }
                    }
                    else if (FlowUtils.hasComponentName(displayComponent, "M1")) {
                        int test = FlowUtils.getFlowPortValue(displayComponent, flowHelper, base);
                        int base2=base.getPortValue(31);
                        if (test > 0)
                            componentSeekBar.setProgress(100 - test);
                        if (base2>0)
                            componentSeekBar.setProgress(base2+100);
                        if(test==0 && base2==0){
                            componentSeekBar.setProgress(100);
                        }
                    } else if (FlowUtils.hasComponentName(displayComponent, "M2")) {
                        int test = FlowUtils.getFlowPortValue(displayComponent, flowHelper, base);
                        int base2=base.getPortValue(3);
                        if (test > 0)
                            componentSeekBar.setProgress(100 - test);
                        if (base2>0)
                            componentSeekBar.setProgress(base2+100);
                        if(test==0 && base2==0){
                            componentSeekBar.setProgress(100);
                        }
                    }
                } else {
                    com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode outputNew = (com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode) controller.getActiveNode();
                    base1 = FlowUtils.getFlowPortValue(displayComponent, flowHelper, outputNew);
                    if (base1 == 0) {
                        componentSeekBar.setProgress(0);
                        minusBtn.setText(String.valueOf(0));
                    } else {
                        // stored servo values are offset by 1800 and scaled by 20
                        base1 = base1 - 1800;
                        // Worked example: a stored 2200 becomes 400 after the offset, so progress
                        // and label are both 20. A stored 1800 would give 0, but exactly 0 is
                        // caught by the branch above.
                        componentSeekBar.setProgress(base1 / 20);
                        minusBtn.setText(String.valueOf(base1 / 20));
                    }
                }
            }
            componentSeekBar.setEnabled(true);

            if (portName.getText().toString().equals("SMILE LED")) {
                AiState.smileLedPorts.add(portLetter);
            }
            // && binds tighter than ||, so this reads MOTOR || (ELECTROMAGNET && not SERVO MOTOR).
            // Any name containing MOTOR enters, SERVO MOTOR included, and the first inner test
            // handles that case.
            if (FlowUtils.textContains(portName, "MOTOR") || (FlowUtils.textContains(portName, "ELECTROMAGNET"))&&!DeviceUtils.textEquals(portName, "SERVO MOTOR")) {
                if (DeviceSession.getInstance().getDeviceModel() == DeviceModel.QUAVOVEX_HUMANOID || DeviceSession.getInstance().getDeviceModel() == DeviceModel.QUAVOVEX_CRAWLEE ||
                    DeviceSession.getInstance().getDeviceModel() == DeviceModel.QUAVOVEX_TERN_PLUS || DeviceSession.getInstance().getDeviceModel() == DeviceModel.QUAVOVEX_ACE) {
                    if (DeviceUtils.textEquals(portName, "SERVO MOTOR"))
                    {
                        // Building the row writes into the node, so showing it changes the stored
                        // program. 1800 is the stored form of a servo at 0 (1800 - 1800 = 0),
                        // which is why the label is set to 0.
                        base.setPortValue(1800, flowHelper.getPortIndex(displayComponent.getPortType()));
                        minusBtn.setText(String.valueOf(0));
                    }
                    else if (DeviceSession.getInstance().getDeviceModel() == DeviceModel.QUAVOVEX_SNIPE&& DeviceUtils.textEquals(portName, "DC MOTOR")) {
                        com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode outputNew = (com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode) controller.getActiveNode();
                        base1 = FlowUtils.getFlowPortValue(displayComponent, flowHelper, outputNew);
                        minusBtn.setText(String.valueOf(pRange.getStart() + base1));
                    } else {
                        // Other motors on these models get 20 written into the node, which matches
                        // the progress of 20 given at the defaults above. The label shows end +
                        // start, for example 100 for a 0..100 range.
                        base.setPortValue(20, flowHelper.getPortIndex(displayComponent.getPortType()));
                        minusBtn.setText(String.valueOf(pRange.getEnd() + pRange.getStart()));
                    }
                } else {
                    minusBtn.setText(String.valueOf(pRange.getEnd() + pRange.getStart()));
                }
            }
            else {

                // This block sets labels for rows that are neither motors nor electromagnets. 360
                // servos show the offset value computed above.
                if (FlowUtils.hasComponentName(displayComponent, "SERVO MOTOR 360")) {
                    minusBtn.setText(String.valueOf(servo360Value));
                }

                     if(FlowUtils.hasComponentName(displayComponent, "A1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "A2 360 SERVO") ||
                        FlowUtils.hasComponentName(displayComponent, "B1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "B2 360 SERVO") ||
                        FlowUtils.hasComponentName(displayComponent, "C1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "C2 360 SERVO") ||
                        FlowUtils.hasComponentName(displayComponent, "D1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "D2 360 SERVO") ||
                        FlowUtils.hasComponentName(displayComponent, "E1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "E2 360 SERVO") ||
                        FlowUtils.hasComponentName(displayComponent, "F1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "F2 360 SERVO") ||
                        FlowUtils.hasComponentName(displayComponent, "S1 360 SERVO") || FlowUtils.hasComponentName(displayComponent, "S2 360 SERVO")) {
                        minusBtn.setText(String.valueOf(servo360Value));
                    }
                    else if (FlowUtils.hasComponentName(displayComponent, "M1")) {
                        FlowUtils.setProgressMinusText(componentSeekBar, 100, minusBtn);
                    } else if (FlowUtils.hasComponentName(displayComponent, "M2")) {
                        FlowUtils.setProgressMinusText(componentSeekBar, 100, minusBtn);
                    }
                    else if (FlowUtils.hasComponentName(displayComponent, "M1")) {
                        FlowUtils.setProgressMinusText(componentSeekBar, 100, minusBtn);
                    } else if (FlowUtils.hasComponentName(displayComponent, "M2")) {
                        FlowUtils.setProgressMinusText(componentSeekBar, 100, minusBtn);
                    }
                    else {
                    FlowUtils.setProgressText(componentSeekBar, minusBtn);
                }
            }

            minusBtn.setOnClickListener(new PortPopupClickListener(this, base, displayComponent, componentName, minusBtn,componentSeekBar));
            // The change listener is attached after every setProgress call above, so none of those
            // calls reaches it. If a setProgress moves below this line, it will fire the listener
            // and can write back into the node.
            componentSeekBar.setOnSeekBarChangeListener(new ServoSeekBarListener(this, minusBtn, pRange, portName, base, displayComponent, componentSeekBar, 0));
            return cView;
        }
    }

    /**
     * The dp value is scaled by screen density and rounded. For example, 16 dp at density 2.0
     * gives 32 px, and 3 dp at 1.5 gives 4.5, which rounds to 5.
     */
    public final int dpToPx(int dp) {
        float density = q().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Only keys mapped to true are returned, sorted by StartElementComparator. An empty or
     * all-false map gives an empty list.
     */
    public final ArrayList getSortedStartElements() {
        ArrayList<String> digitString = new ArrayList<>();
        HashMap<String, Boolean> allElements = startElements.getStartElements();
        for (String key : allElements.keySet()) {
            if (allElements.get(key)) {
                // A single "BT TX" entry is expanded into five numbered entries, BT TX1 to BT TX5,
                // before sorting.
                if (key.equals("BT TX")) {
                    digitString.add("BT TX1");
                    digitString.add("BT TX2");
                    digitString.add("BT TX3");
                    digitString.add("BT TX4");
                    digitString.add("BT TX5");
                } else {
                    digitString.add(key);
                }
            }
        }
        Collections.sort(digitString, StartElementComparator.instance);
        return digitString;
    }

    /**
     * The bar is returned without being shown, so the caller can add actions before calling show.
     */
    public final MessageBar makeErrorSnackbar(View view, String text) {
        MessageBar snack = MessageBar.make(view, text, 0);
        snack.view.setBackgroundColor(Color.parseColor("#F44336"));
        return snack;
    }

    public final void startUploadThread(String hex, ArrayList digitString) {
        // This reads as logicView null OR (hex null | digitString null). Any null returns quietly
        // without starting a thread.
        if (logicView == null || hex == null | digitString == null)
            return;
        // The upload runs off the calling thread. Its result arrives later through the
        // request-code handler below.
        new Thread(new FragmentArgs(this, hex, digitString, 4)).start();
    }

    @Override
    public final void z(int requestCode, int resultCode, Intent data) {
        super.z(requestCode, resultCode, data);
        // Only request code 115 is handled here. Other codes go only to the superclass.
        if (requestCode == 115) {
            // A result code of -1 counts as success: a green bar is shown and the 2-second delayed
            // runnable is built with 0. Any other code counts as failure.
            if (resultCode == -1) {

                // The no-argument Handler posts to the looper of the current thread, so this must
                // run on a thread that has one.
                new Handler().postDelayed(new ButtonEnableRunnable(this, 0), 2000);
                MessageBar snackbar = MessageBar.make(rootView, "Program successfully uploaded.", 0);
                snackbar.view.setBackgroundColor(Color.parseColor("#7ab849"));
                snackbar.show();
                return;
            }
            // On failure the delayed runnable gets 1 instead of 0. The red bar stays up until
            // dismissed, and offers a Retry action.
            new Handler().postDelayed(new ButtonEnableRunnable(this, 1), 2000);
            MessageBar snackbar2 = makeErrorSnackbar(rootView, "Program upload failed.");
            snackbar2.setPersistent();
            snackbar2.setAction("Retry", new FlowchartClickListener(this, 2));
            snackbar2.show();
            // Only the failure bar is kept here. A later success leaves this reference unchanged.
            this.helperLink = snackbar2;
        }
    }

}
