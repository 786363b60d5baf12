package com.quavovex.bisoftsuite.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.m_2;

import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.board.BoardItem;
import app.connection.MultiComponentHelper;
import app.device.DeviceRegistry;
import app.device.DeviceSession;
import app.flow.PartView;
import app.hexview.SelectListener;
import app.hexview.StateListener;
import app.calnelix.ui.ClickDispatcher;
import app.calnelix.ui.ItemSelectListener;
import app.models.DeviceModel;
import app.ports.PortMapping;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.ConnectionListener;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.DecisionAction;
import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Fragment that edits the settings of one flow block. dataSource is cast to OutputBlock for the
 * audio view and to DecisionNode for the condition dialog, so each entry point must only be used
 * with the matching block kind.
 */
public class PortSettingsFragment extends m_2 implements SelectListener, StateListener, ConnectionListener {


    /**
     * Slider values for the item currently selected in the port spinner of the condition dialog.
     * After configureDialog runs with a selection, this always holds two values.
     */
    public int[] portIds;

    public Block dataSource;
    public FlowProject assembly;
    public FlowProject builtAssembly;
    public HexView hexView;
    public Spinner modeSpinner;
    public TextView helpText;
    public DeviceRegistry componentMapper;


    /**
     * Rebuilds the project from the current logic flow, connections and shield bounds, then either
     * opens the local save page or posts a save status to the UI thread. When assembly is null
     * nothing is rebuilt, and builtAssembly keeps whatever it held before it is put into the
     * intent.
     */
    public final void saveAssembly() {

        // Snapshot of the splitter flags taken when the save starts. It is passed as a plain
        // array, so position alone identifies each flag and the order must stay as it is.
        Boolean[] dual_splitter_data = {AppState.flagB3, AppState.flagC3, AppState.flagD3, AppState.flagE3
                , AppState.flagF3, AppState.flagG3, AppState.flagH3, AppState.flagI3, AppState.flagJ3
                , AppState.flagK3, AppState.flagL3, AppState.flagM3, AppState.flagR3, AppState.flagS3, AppState.flagT3,
                AppState.flagU3, AppState.flagV3, AppState.flagW3, AppState.flagL3Upper,AppState.flagM3Upper,
                AppState.flagN3Upper,AppState.flagO3Upper,AppState.flagR3Upper,AppState.flagS3Upper,
                AppState.flagT3Upper,AppState.flagU3Upper,AppState.flagJ3Upper,AppState.flagK3Upper,AppState.flagP3Upper,AppState.flagQ3Upper};


            if( assembly != null) {

                // Remember the bounds of each shield placed on the board, or clear them when absent
                if(AppState.hasPlayShield){

                    // If several parts of this kind sit on the board, the last one in the viewport
                    // list sets the bounds. If the view is null, the stored bounds keep their
                    // earlier value.
                    QuavovexView internalView = AppState.quavovexView;
                    if(internalView != null) {

                        // The unchecked cast assumes the viewport keeps its items in a LinkedList
                        // of BoardItem.
                        for (BoardItem path : (LinkedList<BoardItem>) internalView.getViewport().items) {
                            if (path instanceof PartView v) {
                                if(v.kind.equals(DeviceModel.QUAVOVEX_PLAY_SHIELD)){
                                    AppState.playShieldBounds = v.bounds;
                                }
                            }

                        }
                    }
                }else{
                    AppState. playShieldBounds = null;
                }



                if(AppState.hasArmShield){
                    QuavovexView internalView = AppState.quavovexView;
                    if(internalView != null) {

                    for (BoardItem path : (LinkedList<BoardItem>) internalView.getViewport().items) {
                        if (path instanceof PartView v) {
                            if(v.kind.equals(DeviceModel.QUAVOVEX_ARM_SHIELD)){
                                AppState.armShieldBounds = v.bounds;
                            }
                        }

                    }
                }
                }else{
                    AppState. armShieldBounds = null;
                }


                if(AppState.hasAtr){
                    QuavovexView internalView = AppState.quavovexView;
                    if(internalView != null) {

                        for (BoardItem path : (LinkedList<BoardItem>) internalView.getViewport().items) {
                            if (path instanceof PartView v) {
                                if(v.kind.equals(DeviceModel.QUAVOVEX_ATR)){
                                    AppState.atrBounds = v.bounds;
                                }
                            }

                        }
                    }
                }else{
                    AppState. atrBounds = null;
                }

                if(AppState.hasV1PlayShield){
                    QuavovexView internalView = AppState.quavovexView;
                    if(internalView !=null) {

                        for (BoardItem path : (LinkedList<BoardItem>) internalView.getViewport().items) {
                            if (path instanceof PartView v) {
                                if(v.kind.equals(DeviceModel.QUAVOVEX_V1_PLAY_SHIELD)){
                                    AppState.v1PlayShieldBounds = v.bounds;
                                }
                            }

                        }

                }
                }else{
                    AppState. v1PlayShieldBounds = null;
                }


            // Only one set of shield bounds goes into the project. They are checked in the order
            // play shield, arm shield, ATR, then V1 play shield, so an earlier one hides any later
            // ones that are also present.
            if (AppState.playShieldBounds != null) {
                builtAssembly = new ProjectDataBuilder()
                        .setLogicFlowData(hexView.getLogicFlowData())
                        .setAssemblyString(assembly.getAssemblyString())
                        .setConnection((List) ((MultiComponentHelper) DeviceSession.getSessionState().helper).connections)
                        .setAdditionalConnectionData(assembly.getAdditional_connections())
                        .setdual_splitter_data(dual_splitter_data)
                        .setFourInOneSensor(assembly.getGesture_sensor())
                        .setHardwareComponents(assembly.getHardwareComponents())
                        .setQuavovexType((DeviceModel) DeviceSession.getSessionState().boardType)
                        .setPCShieldBounds(AppState.playShieldBounds.left, AppState.playShieldBounds.top, AppState.playShieldBounds.right, AppState.playShieldBounds.bottom)
                        .build();
                // Later saves start from the rebuilt project rather than the one first loaded.
                assembly = builtAssembly;

            } else if (AppState.armShieldBounds != null) {
                builtAssembly = new ProjectDataBuilder()
                        .setLogicFlowData(hexView.getLogicFlowData())
                        .setAssemblyString(assembly.getAssemblyString())
                        .setConnection((List) ((MultiComponentHelper) DeviceSession.getSessionState().helper).connections)
                        .setAdditionalConnectionData(assembly.getAdditional_connections())
                        .setdual_splitter_data(dual_splitter_data)
                        .setFourInOneSensor(assembly.getGesture_sensor())
                        .setHardwareComponents(assembly.getHardwareComponents())
                        .setQuavovexType((DeviceModel) DeviceSession.getSessionState().boardType)
                        .setArmShieldBounds(AppState.armShieldBounds.left, AppState.armShieldBounds.top, AppState.armShieldBounds.right, AppState.armShieldBounds.bottom)
                        .build();
                assembly = builtAssembly;
            } else if (AppState.atrBounds != null) {
                builtAssembly = new ProjectDataBuilder()
                        .setLogicFlowData(hexView.getLogicFlowData())
                        .setAssemblyString(assembly.getAssemblyString())
                        .setConnection((List) ((MultiComponentHelper) DeviceSession.getSessionState().helper).connections)
                        .setAdditionalConnectionData(assembly.getAdditional_connections())
                        .setdual_splitter_data(dual_splitter_data)
                        .setFourInOneSensor(assembly.getGesture_sensor())
                        .setHardwareComponents(assembly.getHardwareComponents())
                        .setQuavovexType((DeviceModel) DeviceSession.getSessionState().boardType)
                        .setAtrBounds(AppState.atrBounds.left, AppState.atrBounds.top, AppState.atrBounds.right, AppState.atrBounds.bottom)
                        .build();
                assembly = builtAssembly;
            }else if(AppState.v1PlayShieldBounds != null){
                builtAssembly = new ProjectDataBuilder()
                        .setLogicFlowData(hexView.getLogicFlowData())
                        .setAssemblyString(assembly.getAssemblyString())
                        .setConnection((List) ((MultiComponentHelper) DeviceSession.getSessionState().helper).connections)
                        .setAdditionalConnectionData(assembly.getAdditional_connections())
                        .setdual_splitter_data(dual_splitter_data)
                        .setFourInOneSensor(assembly.getGesture_sensor())
                        .setHardwareComponents(assembly.getHardwareComponents())
                        .setQuavovexType((DeviceModel) DeviceSession.getSessionState().boardType)
                        .setV1ShieldBounds(AppState.v1PlayShieldBounds.left, AppState.v1PlayShieldBounds.top, AppState.v1PlayShieldBounds.right, AppState.v1PlayShieldBounds.bottom)
                        .build();
                assembly = builtAssembly;

            } else {
                // With no shield bounds stored, the project is built without any shield rectangle.
                builtAssembly = new ProjectDataBuilder()
                        .setLogicFlowData(hexView.getLogicFlowData())
                        .setAssemblyString(assembly.getAssemblyString())
                        .setConnection((List) ((MultiComponentHelper) DeviceSession.getSessionState().helper).connections)
                        .setAdditionalConnectionData(assembly.getAdditional_connections())
                        .setdual_splitter_data(dual_splitter_data)
                        .setFourInOneSensor(assembly.getGesture_sensor())
                        .setHardwareComponents(assembly.getHardwareComponents())
                        .setQuavovexType((DeviceModel) DeviceSession.getSessionState().boardType)
                        .build();
                assembly = builtAssembly;
            }

        }

        // When the local save page is skipped, only a status runnable runs on the UI thread.
        if( !AppState.skipLocalSave) {

            Intent openPage = new Intent(l(), LocalSaveActivity.class);
            // The model checks below may add no "Type" extra at all. This happens for models not
            // listed, for a Crawlee with an empty version, and for a Humanoid or Crawlee whose
            // version starts with a character other than 0 to 3.
            openPage.putExtra("Saved_obj", builtAssembly);
            // The project type depends on the board model and its version
            if ((DeviceModel) DeviceSession.getSessionState().boardType == DeviceModel.QUAVOVEX_ACE) {

                if (!AppState.boardVersion.isEmpty()) {
                    // The whole version string must parse as an int, or parseInt throws
                    // NumberFormatException. For example, "1002" gives "Hex_v1", while "1000" and
                    // "0999" give "Hex".
                    if (1000 < Integer.parseInt(AppState.boardVersion)) {
                        openPage.putExtra("Type", "Hex_v1");
                    } else openPage.putExtra("Type", "Hex");
                } else {
                    openPage.putExtra("Type", "Hex");
                }


            } else if ((DeviceModel) DeviceSession.getSessionState().boardType == DeviceModel.QUAVOVEX_HUMANOID) {
                if (!AppState.boardVersion.isEmpty()) {
                    // Only the first character of the version selects the Humanoid variant. For
                    // example, "2.1" gives "Hex_zing_v2".
                    if (AppState.boardVersion.charAt(0) == '0')
                        openPage.putExtra("Type", "Hex_zing");
                    else if (AppState.boardVersion.charAt(0) == '1')
                        openPage.putExtra("Type", "Hex_zing_v1");
                    else if (AppState.boardVersion.charAt(0) == '2')
                        openPage.putExtra("Type", "Hex_zing_v2");
                    else if (AppState.boardVersion.charAt(0) == '3')
                        openPage.putExtra("Type", "Hex_zing_v3");
                } else {
                    openPage.putExtra("Type", "Hex_zing");
                }

            } else if ((DeviceModel) DeviceSession.getSessionState().boardType == DeviceModel.QUAVOVEX_CRAWLEE) {
                if (!AppState.boardVersion.isEmpty()) {
                    // For a Crawlee, a leading '1', '2' or '3' all map to the same v1 type.
                    if (AppState.boardVersion.charAt(0) == '0')
                        openPage.putExtra("Type", "Hex_crawlee");
                    else if (AppState.boardVersion.charAt(0) == '1' || AppState.boardVersion.charAt(0) == '2' || AppState.boardVersion.charAt(0) == '3')
                        openPage.putExtra("Type", "Hex_crawlee_v1");
                }
            } else if ((DeviceModel) DeviceSession.getSessionState().boardType == DeviceModel.QUAVOVEX_KLAW) {
                openPage.putExtra("Type", "Hex_klaw");
            } else if ((DeviceModel) DeviceSession.getSessionState().boardType == DeviceModel.QUAVOVEX_ROBOKI) {
                openPage.putExtra("Type", "Hex_roboki");
            } else if ((DeviceModel) DeviceSession.getSessionState().boardType == DeviceModel.QUAVOVEX_HORNBILL) {
                openPage.putExtra("Type", "Hex_toki");
            } else if ((DeviceModel) DeviceSession.getSessionState().boardType == DeviceModel.QUAVOVEX_ULTRA) {
                openPage.putExtra("Type", "Hex_toki_old");
            } else if ((DeviceModel) DeviceSession.getSessionState().boardType == DeviceModel.QUAVOVEX_V1_ATR) {
                openPage.putExtra("Type", "Hex_atr");
            }
            else if ((DeviceModel) DeviceSession.getSessionState().boardType == DeviceModel.LOBOT) {
                openPage.putExtra("Type", "Hex_moki");
            }
            else if ((DeviceModel) DeviceSession.getSessionState().boardType == DeviceModel.QUAVOVEX_TERN){
                openPage.putExtra("Type", "Hex_tern");
            }
            e0(openPage);
        }else {
            Y().runOnUiThread(new SaveStatusRunnable(this, 6));
        }
    }

    /**
     * Builds the audio row for an output block. It preselects the stored file and enables the file
     * spinner only while the toggle is on.
     */
    public final View createAudioView(Connection connection, ArrayList<String> audioList) {
        View audioView =  FlowUtils.inflateView(this, R.layout.sound_settings_layout, null);
        OutputBlock outputBlock = (OutputBlock) dataSource;
        // The value is read through the port resolved from the connection's port type.
        char[] audioFile = outputBlock.getTextValue(componentMapper.resolvePort(connection.getPortType())) ;
        // The stored value carries a leading marker character before the file name
        String audioFileName =
                audioFile.length == 0 ? null : new String(audioFile,1,audioFile.length - 1);
        Spinner audioFileSpinner = audioView.findViewById(R.id.audio_file_spinner);
        ToggleButton audioToggle = audioView.findViewById(R.id.audio_check_button);
        audioToggle.setTextOn("Audio");
        audioToggle.setTextOff("Audio");
        // This adds the placeholder to the caller's list itself, so the spinner never gets an
        // empty adapter.
        if (audioList.isEmpty()) {
            audioList.add("NO SAVED AUDIO");
        }

        ArrayAdapter<String> audioAdapter =
                new ArrayAdapter<>(q(),R.layout.spinner_item_primary, audioList);
        audioAdapter.setDropDownViewResource(R.layout.spinner_item_primary);
        audioFileSpinner.setAdapter(audioAdapter);
        // An empty stored value means audio is off. In that case audioFileName is null and no
        // spinner item is preselected.
        audioToggle.setChecked(audioFile.length != 0);

        // If the name appears more than once, the last matching position stays selected.
        for (int i = 0; i < audioList.size(); ++i) {
            if (Objects.equals(audioList.get((i)), audioFileName)) {
                audioFileSpinner.setSelection(i);
            }
        }

        if (!audioToggle.isChecked()) {
            audioFileSpinner.setEnabled(false);
        }

        audioToggle.setOnCheckedChangeListener(new SpinnerToggleListener(
                this, audioFileSpinner, audioAdapter, outputBlock, connection ,1));
        audioFileSpinner.setOnItemSelectedListener(
                new PortSpinnerListener(this,
                        audioList,audioToggle,outputBlock,connection));
        return audioView;
    }

    /**
     * Wires the condition dialog for a decision node. It fills the port and mode spinners,
     * restores the saved port and makes sure slider values exist for the selected port.
     */
    public final void configureDialog(Dialog dialog, ArrayList<String> blocks, String variablePort) {
        ToggleButton condition1 = (ToggleButton) dialog.findViewById(R.id.condition1);
        ToggleButton condition2 = (ToggleButton) dialog.findViewById(R.id.condition2);
        ToggleButton condition3 = (ToggleButton) dialog.findViewById(R.id.condition3);
        ToggleButton condition4 = (ToggleButton) dialog.findViewById(R.id.condition4);
        ToggleButton condition5 = (ToggleButton) dialog.findViewById(R.id.condition5);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.block_and_modes_layout);
        // This is a copy, so the removals below change only the mode spinner and leave the port
        // spinner's list intact.
        ArrayList<String> blocksMode = new ArrayList<>(blocks);
        DecisionNode decisionNode = (DecisionNode) dataSource;
        LinearLayout greaterEqualLayout = (LinearLayout) dialog.findViewById(R.id.greater_equal_layout);
        SeekBar rangeBar1 = (SeekBar) dialog.findViewById(R.id.range_bar1);
        TextView port_value1 = (TextView) dialog.findViewById(R.id.port_value1);
        TextView minValueText = (TextView) dialog.findViewById(R.id.min_value);
        TextView maxValueText = (TextView) dialog.findViewById(R.id.max_value);
        SeekBar rangeBar2 = (SeekBar) dialog.findViewById(R.id.range_bar2);
        TextView port_value2 = (TextView) dialog.findViewById(R.id.port_value2);
        TextView minValueText2 = (TextView) dialog.findViewById(R.id.min_value2);
        TextView maxValueText2 = (TextView) dialog.findViewById(R.id.max_value2);
        TextView portValueText = (TextView) dialog.findViewById(R.id.port_value1);
        Spinner port = (Spinner) dialog.findViewById(R.id.port);
        TextView or =(TextView) dialog.findViewById(R.id.block_or);
        TextView and =(TextView) dialog.findViewById(R.id.block_and);
        TextView not =(TextView) dialog.findViewById(R.id.in_between);
        TextView for_time =(TextView) dialog.findViewById(R.id.block_for);
        TextView delay =(TextView) dialog.findViewById(R.id.block_delay);
        TextView delayP =(TextView) dialog.findViewById(R.id.delay_optional);
        LinearLayout rangeLayout3=(LinearLayout) dialog.findViewById(R.id.range_layout3);
        SeekBar rangeBar3 = (SeekBar) dialog.findViewById(R.id.range_bar3);
        TextView port_value3 = (TextView) dialog.findViewById(R.id.port_value3);
        TextView minValueText3 = (TextView) dialog.findViewById(R.id.min_value3);
        TextView maxValueText3 = (TextView) dialog.findViewById(R.id.max_value3);
        rangeLayout3.setVisibility(View.GONE);
        LinearLayout rangeLayout4=(LinearLayout) dialog.findViewById(R.id.range_layout4);
        SeekBar rangeBar4 = (SeekBar) dialog.findViewById(R.id.range_bar4);
        TextView port_value4 = (TextView) dialog.findViewById(R.id.port_value4);
        TextView minValueText4 = (TextView) dialog.findViewById(R.id.min_value4);
        TextView maxValueText4 = (TextView) dialog.findViewById(R.id.max_value4);
        rangeLayout4.setVisibility(View.GONE);
        LinearLayout sound_layout =(LinearLayout) dialog.findViewById(R.id.sound_layout);
        Spinner sensor = (Spinner) dialog.findViewById(R.id.sensor_devices);
        ArrayList<String> sensor_blocks = new ArrayList<>();
        modeSpinner = (Spinner) dialog.findViewById(R.id.decision_modes);
        helpText = (TextView) dialog.findViewById(R.id.text_help);
        // Each of the first two sliders gets the other one, so the listener can read or adjust the
        // pair together.
        rangeBar1.setOnSeekBarChangeListener(new SeekBarPortListener2(this,port,port_value1,decisionNode,variablePort,rangeBar2,0));
        rangeBar2.setOnSeekBarChangeListener(new SeekBarPortListener2(this,port,port_value2,decisionNode,variablePort,rangeBar1,1));
        sensor.setOnItemSelectedListener(new PortSelectListener(this,port,decisionNode,5));

            // Each condition toggle is handed the other four toggles. Condition3 gets its own
            // listener with the extra time-range views.
            condition1.setOnCheckedChangeListener(new ConditionToggleListener2(condition2,condition4,condition5,condition3,rangeLayout3,rangeLayout4, port,ll,decisionNode,0));
            condition2.setOnCheckedChangeListener(new ConditionToggleListener2(condition1,condition4,condition5,condition3,rangeLayout3,rangeLayout4, port,ll,decisionNode,1));
            condition4.setOnCheckedChangeListener(new ConditionToggleListener2(condition2,condition1,condition5,condition3,rangeLayout3,rangeLayout4, port,ll,decisionNode,2));
            condition5.setOnCheckedChangeListener(new ConditionToggleListener2(condition2,condition4,condition1,condition3,rangeLayout3,rangeLayout4, port,ll,decisionNode,3));
            condition3.setOnCheckedChangeListener(new TimeConditionListener(this,condition2,condition4,condition5,condition1,port,ll,rangeLayout3,rangeLayout4,delayP,rangeBar3,rangeBar4,minValueText3,minValueText4,maxValueText3,maxValueText4,port_value3,decisionNode,variablePort,port_value4));
        port.setAdapter(new ArrayAdapter<String>(q(), R.layout.spinner_item_black, blocks));
        // remove(Object) drops only the first match. A duplicated label would stay in the mode
        // list.
        blocksMode.remove("Time");
        blocksMode.remove("COUNTER 1");
        blocksMode.remove("COUNTER 2");
        blocksMode.remove("COUNTER 3");
        blocksMode.remove("FLAG 1");
        blocksMode.remove("FLAG 2");
        blocksMode.remove("FLAG 3");
        blocksMode.remove("BI DATA 1");
        blocksMode.remove("BI DATA 2");
        blocksMode.remove("BI DATA 3");
        blocksMode.remove("BT RX1");
        blocksMode.remove("BT RX2");
        blocksMode.remove("BT RX3");
        blocksMode.remove("BT RX4");
        blocksMode.remove("BT RX5");
        blocksMode.remove("USB RX");
        blocksMode.remove("BT REMOTE");
        modeSpinner.setAdapter(new ArrayAdapter<String>(q(), R.layout.spinner_item_black, blocksMode));
        DecisionNode decisionNode1 = ((DecisionNode) dataSource);
        // Opening this dialog always switches the node to the CONDITION subtype.
        decisionNode1.setSubtype(DecisionAction.CONDITION);
        // A variable port that is not among the offered blocks resets the stored port value to 0
        // and leaves the spinner selection unchanged.
        if(!variablePort.isEmpty() && !blocks.contains(variablePort)){
            decisionNode1.setPortValue(0);

        }
        else if(decisionNode1.getPort() != -1) {
            // indexOf returns -1 when the port's input label is not in the list.
            int sensorIndex = blocks.indexOf(componentMapper.labelFor(decisionNode1.getPort(), PortDirection.INPUT));
            port.setSelection(sensorIndex);
        }
        // A saved component name is applied after the port lookup, so it wins over the selection
        // made above. Names with an alias are mapped to their label first.
        if(!decisionNode1.getSaved_comp_name().isEmpty()){
            String savedName = decisionNode1.getSaved_comp_name();
            String label = (String) PortMapping.aliasByName.getOrDefault(savedName,savedName);
            int index = blocks.indexOf(label);
            port.setSelection(index);
        }
        // The item listener is attached only after the initial selections above have been made.
        PortSettingsListener2 l = new PortSettingsListener2(this,for_time,delay,greaterEqualLayout,sound_layout,condition1,condition2,condition3,condition4,condition5,decisionNode,rangeBar1,rangeBar2,minValueText,maxValueText,minValueText2,maxValueText2,port,ll,sensor_blocks,sensor,or,and,not,delayP,rangeLayout3,rangeLayout4,portValueText,port_value2,rangeBar3,port_value3,rangeBar4,port_value4);
        port.setOnItemSelectedListener(l);

        // Default slider values for the motion sensors when nothing is stored yet
        if(port.getSelectedItem() != null) {
            // The result is null when nothing is stored yet for this item. The defaults below
            // apply only in that case.
            portIds =  decisionNode.getAllPortValues(port.getSelectedItem().toString());
            // Each default applies only when neither of its two input-list keys is present and the
            // spinner shows the matching item. Because each check also needs portIds to be null,
            // the first match wins.
            if(!decisionNode.getmInputList().containsKey("ACCELEROMETER -> O7") && !decisionNode.getmInputList().containsKey("PC -> ACCELEROMETER X") && FlowUtils.isSpinnerSelected(port,"PC -> ACCELEROMETER X")&&portIds==null){

                portIds =new int[]{32768, 32768 } ;
            }
            if(!decisionNode.getmInputList().containsKey("GYRO -> O7") && !decisionNode.getmInputList().containsKey("PC -> GYRO X") && FlowUtils.isSpinnerSelected(port,"PC -> GYRO X")&&portIds==null){

                portIds =new int[]{ 2500, 2500};
            }

            if(!decisionNode.getmInputList().containsKey("ACCELEROMETER X -> X1") && !decisionNode.getmInputList().containsKey("ZING -> ACCELEROMETER X") && FlowUtils.isSpinnerSelected(port,"ZING -> ACCELEROMETER X")&&portIds==null){

                portIds =new int[]{ 30000,30000};
            }

            if(!decisionNode.getmInputList().containsKey("GYRO X -> X2") && !decisionNode.getmInputList().containsKey("ZING -> GYRO X") && FlowUtils.isSpinnerSelected(port,"ZING -> GYRO X")&&portIds==null){

                portIds =new int[]{ 2500, 2500};
            }

            // Here && binds tighter than ||, so any of the three axes qualifies. The null check on
            // portIds still applies to the whole group.
            if((!decisionNode.getmInputList().containsKey("ACCELEROMETER X -> X1") && !decisionNode.getmInputList().containsKey("CRAWLEE -> ACCELEROMETER X") && FlowUtils.isSpinnerSelected(port,"CRAWLEE -> ACCELEROMETER X")
                    || (!decisionNode.getmInputList().containsKey("ACCELEROMETER Y -> Y1") && !decisionNode.getmInputList().containsKey("CRAWLEE -> ACCELEROMETER Y") && FlowUtils.isSpinnerSelected(port,"CRAWLEE -> ACCELEROMETER Y")
                    || (!decisionNode.getmInputList().containsKey("ACCELEROMETER Z -> Z1") && !decisionNode.getmInputList().containsKey("CRAWLEE -> ACCELEROMETER Z") && FlowUtils.isSpinnerSelected(port,"CRAWLEE -> ACCELEROMETER Z"))))&&portIds==null){

                portIds =new int[]{ 32768, 32768};
            }

            if((!decisionNode.getmInputList().containsKey("GYRO X -> X2") && !decisionNode.getmInputList().containsKey("CRAWLEE -> GYRO X") && FlowUtils.isSpinnerSelected(port,"CRAWLEE -> GYRO X")
                    || (!decisionNode.getmInputList().containsKey("GYRO Y -> Y2") && !decisionNode.getmInputList().containsKey("CRAWLEE -> GYRO Y") && FlowUtils.isSpinnerSelected(port,"CRAWLEE -> GYRO Y")
                    || (!decisionNode.getmInputList().containsKey("GYRO Z -> Z2") && !decisionNode.getmInputList().containsKey("CRAWLEE -> GYRO Z") && FlowUtils.isSpinnerSelected(port,"CRAWLEE -> GYRO Z"))))&&portIds==null){

                portIds =new int[]{ 2500, 2500};
            }

            // Any other item without stored values starts with both sliders at 0.
            if(portIds == null){
                portIds =new int[]{ 0, 0};
            }


            // Writes the values back so the node always holds a pair for the selected item, even
            // when they are defaults.
            decisionNode.setAllPortValues(port.getSelectedItem().toString(),portIds);
        }
        modeSpinner.setOnItemSelectedListener(new ItemSelectListener(this, 5));
        helpText.setOnClickListener(new ClickDispatcher(this,25));


        // The last argument pairs each value label with its slider, from 0 for rangeBar1 to 3 for
        // rangeBar4.
        port_value1.setOnClickListener(new SliderPopupClickListener(this, port_value1, rangeBar1, decisionNode,port,0));
        port_value2.setOnClickListener(new SliderPopupClickListener(this, port_value2, rangeBar2, decisionNode,port,1));
        port_value3.setOnClickListener(new SliderPopupClickListener(this, port_value3, rangeBar3, decisionNode,port,2));
        port_value4.setOnClickListener(new SliderPopupClickListener(this, port_value4, rangeBar4, decisionNode,port,3));
               }


}
