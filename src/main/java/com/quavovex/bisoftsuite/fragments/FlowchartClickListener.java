/*
 * Handles clicks for the flowchart editor screen. One listener class serves many buttons and
 * dialogs, and the action code fixed at construction picks the branch of onClick that runs. Each
 * branch works through the host LogicFlowFragment's fields (its dialog, timers, read button,
 * connection icon and spinner) and through static AiState fields, which hold the Bluetooth link
 * flags, the sensor read command, the reply buffer and the firmware version shared with other
 * screens. Depending on the code, a click closes a dialog, sends a sensor read request over the
 * link, checks the compiled flowchart and hands it to the upload screen, packages the project for
 * saving, or builds the instruction or clear-confirmation dialog. Several listeners and runnables
 * created here receive this listener together with their own numeric codes.
 */
package com.quavovex.bisoftsuite.fragments;
import app.controls.ComponentRunnable;
import app.bluetooth.receiver.UiHelper;
import core.AppContext;
import app.model.BoardType;
import state.AiState;

import app.state.AppState;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DemoAdapter;
import app.flow.SensorPanelFragment;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.auth.DispatchClickListener;
import app.util.ByteArrayConverter;
import app.connection.MultiComponentHelper;
import app.calnelix.ui.ClickDispatcher;
import app.listeners.CancelDialogListener;
import app.listeners.DismissClickListener;
import snap.RecyclerSnapHelper;
import overlay.LoadingOverlay;
import messages.MessageBar;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.activity.ProgramUpdateActivity;
import com.quavovex.bisoftsuite.data.EditorType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowData;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Holds nothing but the action code and the host, so every decision in onClick is made from those
 * two plus the shared AiState and AppContext values at click time.
 */
public final class FlowchartClickListener implements View.OnClickListener {

    /**
     * Selects the branch taken in onClick. Values 0 to 12 each have their own case, and any other
     * value shows the clear-flowchart confirmation.
     */
    public final int action;
    /**
     * Fragment whose views, dialogs and timers the branches read or replace; the listener itself
     * keeps no other state.
     */
    public final LogicFlowFragment host;

    public FlowchartClickListener(LogicFlowFragment fragment, int action) {
        this.action = action;
        host = fragment;
    }

    /**
     * The clicked view is ignored, so the same listener gives the same result on whichever view it
     * is attached to.
     */
    @Override
    public final void onClick(View view) {

        List<String> namesList;
        FlowProject flowProject;

        switch (action) {
            // Stops both host timers before closing the dialog. Like the other dismissing
            // branches, it expects host.dialog to be set and clears the reference after dismissing
            // it.
            case 0:
                host.pollTimer.cancel();
                host.refreshTimer.cancel();
                host.dialog.dismiss();
                host.dialog = null;
                return;

            // Closes the host dialog and drops the reference, leaving host.dialog null.
            case 1:
                host.dialog.dismiss();
                host.dialog = null;
                return;

            // Forwards the click to the connection icon, so this control does whatever the icon's
            // own click listener does, including the upload path when that listener is this class
            // with code 10.
            case 2:
                host.connectionIcon.performClick();
                return;

            case 3:
                host.dialog.dismiss();
                host.dialog = null;
                return;

            // After closing the dialog, the read button is reset in the same way case 5 resets it
            // when a read is already pending.
            case 4:
                host.dialog.dismiss();
                host.dialog = null;
                host.resetReadButton();
                return;

            // Sends a read request for the sensor chosen in the condition spinner. Nothing happens
            // without a Bluetooth link or a selected item.
            case 5:
                if (state.AiState.bluetoothConnected && host.conditionSpinner.getSelectedItem() != null) {

                    // flagV4 alternates between presses. When it is set, a press only resets the
                    // read button. When it is clear, the request is built and sent and flagV4 is
                    // set, so the next press resets.
                    if (state.AiState.flagV4) {
                        host.resetReadButton();
                    } else {
                        // Shows the button as reading: white text showing 0 and a new background
                        // resource.
                        host.readButton.setTextColor(host.t().getColor(R.color.white));
                        host.readButton.setText(String.valueOf(0));
                        host.readButton.setBackgroundResource(2131099728);

                        if (state.AiState.fourInOneSensors.size() > 0) {
                            namesList = state.AiState.fourInOneSensors;
                            for (String name : namesList) {
                                if (name.equals("DISTANCE SENSOR")) {
                                } else if (name.equals("GESTURE SENSOR")) {
                                } else if (name.equals("LIGHT SENSOR")) {
                                } else if (name.equals("COLOR SENSOR")) {
                                }
                            }
                        }

                        // Both board branches build the command the same way. SensorPanelFragment
                        // turns the selected item's text into a list of Byte, that list is unboxed
                        // into a byte[], and the result is stored as AiState.readCommand.
                        BoardType quavovexType = (BoardType) AppContext.getInstance().boardType;
                        byte[] bArray;
                        List<Byte> commandBytes;

                        if (quavovexType == BoardType.QUAVOVEX_ACE) {
                            commandBytes = new SensorPanelFragment().buildSensorBytes(host.conditionSpinner.getSelectedItem().toString());
                            Byte[] data1 = commandBytes.toArray(new Byte[commandBytes.size()]);
                            bArray = ByteArrayConverter.toPrimitive(data1);
                            state.AiState.readCommand = bArray;
                        } else {
                            commandBytes = new SensorPanelFragment().buildSensorBytes(host.conditionSpinner.getSelectedItem().toString());
                            Byte[] data1 = commandBytes.toArray(new Byte[commandBytes.size()]);
                            bArray = ByteArrayConverter.toPrimitive(data1);
                            state.AiState.readCommand = bArray;
                        }

                        // A new 19-byte array replaces the previous receivedBytes before the
                        // command goes out.
                        state.AiState.receivedBytes = new byte[19];

                        bArray = state.AiState.readCommand;
                        // Set before sending, so the next press takes the reset branch even when
                        // no ProgramTypeActivity is registered.
                        state.AiState.flagV4 = true;

                        // Logs the command bytes under the tag printb in the bracketed form
                        // Arrays.toString gives.
                        Log.d("printb", Arrays.toString(bArray));

                        // The bytes are sent only when a ProgramTypeActivity is registered in
                        // AiState. Otherwise readCommand, receivedBytes and flagV4 are still
                        // updated, but nothing is sent.
                        ProgramTypeActivity msgObj = state.AiState.programTypeActivity;
                        if (msgObj != null) {
                            msgObj.sendBytes(bArray);
                        }

                    }
                }
                return;

            // Closes the dialog, then reloads the static logicView from the host controller's
            // flow. logicView must already be set when this runs.
            case 6:
                host.dialog.dismiss();
                host.dialog = null;
                LogicFlowFragment.logicView.setFlowChartData(host.controller.flow);
                return;

            case 7:
                host.dialog.dismiss();
                host.dialog = null;
                return;

            // When the first toggle is checked, the instruction walkthrough is shown and the
            // toggle gets the lbtntag background. When it is unchecked, the background only
            // changes to rbtntag.
            case 8:
                if (host.firstToggle.isChecked()) {
                    // Hides the editor layout behind the dialog; this branch does not make it
                    // visible again.
                    host.containerLayout.setVisibility(View.INVISIBLE);
                    Context context = host.q();
                    // A full-screen, title-less translucent dialog kept in host.confirmDialog
                    // rather than host.dialog, so the dismissing branches above do not touch it.
                    host.confirmDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                    host.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    host.confirmDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    host.confirmDialog.setContentView(R.layout.flowchart_instruction);
                    // Cancelling the dialog goes to CancelDialogListener with code 11, and the
                    // close icon goes to ClickDispatcher with code 24. Both are given this
                    // listener.
                    host.confirmDialog.setOnCancelListener(new CancelDialogListener(this, 11));
                    ImageView close = (ImageView) host.confirmDialog.findViewById(R.id.instruction_close);
                    CircleIndicator2 indicator = (CircleIndicator2) host.confirmDialog.findViewById(R.id.flow_indicator);
                    close.setOnClickListener(new ClickDispatcher(this, 24));
                    RecyclerView recyclerView = (RecyclerView) host.confirmDialog.findViewById(R.id.home_logo_recycler);
                    recyclerView.setAdapter(new DemoAdapter(9));

                    // A horizontal, non-reversed list. The snap helper stops scrolling on an item,
                    // and the indicator is attached with that same helper to follow the snapped
                    // position.
                    recyclerView.setLayoutManager(new LinearLayoutManager(host.q(), 0, false));
                    RecyclerSnapHelper snapHelper = new RecyclerSnapHelper(1);
                    snapHelper.attachToRecyclerView(recyclerView);
                    indicator.attachToRecyclerView(recyclerView, snapHelper);

                    host.confirmDialog.show();
                    host.firstToggle.setBackgroundDrawable(host.q().getDrawable(R.drawable.lbtntag));
                } else {
                    host.firstToggle.setBackgroundDrawable(host.q().getDrawable(R.drawable.rbtntag));
                }
                return;

            // Unlike the other dismissing branches, this one tolerates a missing dialog. It also
            // dismisses the loading overlay when there is one, then asks the activity to show
            // screen 2. The result of host.l() is cast to BaseActivity, so any other type throws
            // ClassCastException.
            case 9:
                if (host.dialog != null) {
                    host.dialog.dismiss();
                    host.dialog = null;
                }
                LoadingOverlay loadingOverlay = host.helperLink;
                if (loadingOverlay != null) {
                    loadingOverlay.dismiss();
                }
                ((BaseActivity) host.l()).showScreen(2);
                return;

            // Upload path. With a link open, it clears three AiState flags and dims and disables
            // the connection icon before checking the program. Without a link, the click does
            // nothing.
            case 10:
                if (state.AiState.bluetoothConnected) {
                    state.AiState.flagW1Set = false;
                    state.AiState.flagU4 = false;
                    state.AiState.flagV4 = false;
                    host.connectionIcon.setAlpha(0.5f);

                    // A null FlowData.data() means neither branch below runs, and the icon is left
                    // in its dimmed, disabled state.
                    FlowData flowData = FlowData.data();
                    host.connectionIcon.setEnabled(false);

                    boolean connected = state.AiState.bluetoothConnected;
                    // The end check reads the last three of the flow bytes, so those bytes must be
                    // at least three long or indexing throws ArrayIndexOutOfBoundsException. For
                    // example, bytes ending 82, 83, 84 go on to ProgramUpdateActivity, while bytes
                    // ending 82, 83, 85 show the red message.
                    if (connected && flowData != null) {
                        // the program has to finish with "END" or "RST"
                        if ((LogicFlowFragment.buildFlowBytes(host)[LogicFlowFragment.buildFlowBytes(host).length - 3] == 69
                                && LogicFlowFragment.buildFlowBytes(host)[LogicFlowFragment.buildFlowBytes(host).length - 2] == 78
                                && LogicFlowFragment.buildFlowBytes(host)[LogicFlowFragment.buildFlowBytes(host).length - 1] == 68)
                                || (LogicFlowFragment.buildFlowBytes(host)[LogicFlowFragment.buildFlowBytes(host).length - 3] == 82
                                && LogicFlowFragment.buildFlowBytes(host)[LogicFlowFragment.buildFlowBytes(host).length - 2] == 83
                                && LogicFlowFragment.buildFlowBytes(host)[LogicFlowFragment.buildFlowBytes(host).length - 1] == 84)) {
                            // The freshly built flow bytes travel as the extra bData, and the
                            // result comes back to the host under request code 115.
                            Intent intent = new Intent(host.l(), ProgramUpdateActivity.class);
                            intent.putExtra("bData", LogicFlowFragment.buildFlowBytes(host));
                            host.startActivityForResult(intent, 115);
                        } else {
                            // Shows a red message bar with duration 0. Two seconds later, a
                            // KindRunnable with code 8 runs through a Handler on the current
                            // thread's looper.
                            MessageBar messageBar = MessageBar.make(host.containerLayout, "Make sure your program is ended", 0);
                            messageBar.view.setBackgroundColor(host.t().getColor(R.color.red));
                            messageBar.show();
                            new Handler().postDelayed(new androidx.activity.KindRunnable(this, 8), 2000);
                        }
                    } else if (!connected) {
                        // Reached when the re-read connection flag is false.
                        MessageBar messageBar = MessageBar.make(host.containerLayout, "Please connect to device then upload", 0);
                        messageBar.view.setBackgroundColor(host.t().getColor(R.color.red));
                        messageBar.show();
                    }
                }
                return;

            // Save path. It makes sure assemblyData exists and prunes the extra-connection map. It
            // then opens LocalSaveActivity with a packaged project, or, for a local project,
            // passes the package to a runnable on the UI thread.
            case 11:
                // Built from an empty builder when missing, so the getters called on assemblyData
                // below do not hit null.
                if (LogicFlowFragment.assemblyData == null) {
                    LogicFlowFragment.assemblyData = new ProjectDataBuilder().build();
                }

                // keep only the connections that are switched on
                HashMap<String, Boolean> filtered = new HashMap<String, Boolean>();
                // Entries mapped to false are dropped; for example, {A=true, B=false} becomes
                // {A=true}. A null value would throw when unboxed. The shared map is replaced, not
                // edited in place, so any earlier reference keeps the unpruned map.
                for (Map.Entry<String, Boolean> entry : state.AiState.additionalConnections.entrySet()) {
                    if (entry.getValue()) {
                        filtered.put(entry.getKey(), entry.getValue());
                    }
                }
                state.AiState.additionalConnections = filtered;

                // Whether or not connectionHelper lists any connections, the project and the
                // LocalSaveActivity intent below are built in the same way.
                if (!state.AiState.isLocalProject) {
                    if (((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).size() != 0) {
                        // Gathers everything to save: the logic-flow data and assembly string from
                        // assemblyData, the current FlowData, the flow names, the view's state
                        // string (empty when logicView is null), the connections, the pruned extra
                        // connections, the four-in-one sensors, and the board and editor types.
                        // Hardware components are left null.
                        FlowProject pending = new ProjectDataBuilder()
                                .setLogicFlowData(LogicFlowFragment.assemblyData.getmLogicFlowData())
                                .setAssemblyString(LogicFlowFragment.assemblyData.getAssemblyString())
                                .setFlowChartData(FlowData.data())
                                .setFlowChartComponents(LogicFlowFragment.getFlowNames())
                                .setFlowchartString((LogicFlowFragment.logicView == null) ? "" : LogicFlowFragment.logicView.getStateString())
                                .setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections)
                                .setAdditionalConnectionData(state.AiState.additionalConnections)
                                .setFourInOneSensor(state.AiState.fourInOneSensors)
                                .setHardwareComponents(null)
                                .setQuavovexType((BoardType) AppContext.getInstance().boardType)
                                .setLogicType((EditorType) AppContext.getInstance().editorType)
                                .build();
                        Intent it = new Intent(host.l(), LocalSaveActivity.class);
                        // The packaged project goes to the save screen as the extra Saved_obj, and
                        // the Type extra chosen below tells that screen which flowchart format
                        // applies.
                        it.putExtra("Saved_obj", pending);

                        // On QUAVOVEX_ACE, a firmware version above 1000 selects the v1 format. For
                        // example, "1002" gives Flowchart_v1, while "1000" or an empty version
                        // gives Flowchart. A version that is not all digits makes parseInt throw.
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                            if (!state.AiState.firmwareVersion.equals("")) {
                                if (1000 < Integer.parseInt(state.AiState.firmwareVersion)) {
                                    it.putExtra("Type", "Flowchart_v1");
                                } else {
                                    it.putExtra("Type", "Flowchart");
                                }
                            } else {
                                it.putExtra("Type", "Flowchart");
                            }
                        } else {
                            // Other boards look only at the first character. "0…" gives
                            // Flowchart_zing, "1…" gives Flowchart_zing_v1, "2…" gives
                            // Flowchart_zing_v2, and an empty version gives Flowchart_zing. Any
                            // other first character, such as "3", adds no Type extra at all.
                            if (state.AiState.firmwareVersion.length() != 0) {
                                if (state.AiState.firmwareVersion.charAt(0) == '0') {
                                    it.putExtra("Type", "Flowchart_zing");
                                } else if (state.AiState.firmwareVersion.charAt(0) == '1') {
                                    it.putExtra("Type", "Flowchart_zing_v1");
                                } else if (state.AiState.firmwareVersion.charAt(0) == '2') {
                                    it.putExtra("Type", "Flowchart_zing_v2");
                                }
                            } else {
                                it.putExtra("Type", "Flowchart_zing");
                            }
                        }

                        // Hands the finished intent to host.e0.
                        host.e0(it);
                    } else {
                        // Same package as the branch above, reached when connectionHelper lists no
                        // connections, so the saved connection list is empty.
                        FlowProject pending = new ProjectDataBuilder()
                                .setLogicFlowData(LogicFlowFragment.assemblyData.getmLogicFlowData())
                                .setAssemblyString(LogicFlowFragment.assemblyData.getAssemblyString())
                                .setFlowChartData(FlowData.data())
                                .setFlowChartComponents(LogicFlowFragment.getFlowNames())
                                .setFlowchartString((LogicFlowFragment.logicView == null) ? "" : LogicFlowFragment.logicView.getStateString())
                                .setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections)
                                .setAdditionalConnectionData(state.AiState.additionalConnections)
                                .setFourInOneSensor(state.AiState.fourInOneSensors)
                                .setHardwareComponents(null)
                                .setQuavovexType((BoardType) AppContext.getInstance().boardType)
                                .setLogicType((EditorType) AppContext.getInstance().editorType)
                                .build();

                        Intent it = new Intent(host.l(), LocalSaveActivity.class);
                        it.putExtra("Saved_obj", pending);

                        // Same Type rule as above. QUAVOVEX_ACE compares the whole version against
                        // 1000, so a non-numeric version throws, while other boards read only the
                        // first character.
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                            if (!state.AiState.firmwareVersion.equals("")) {
                                if (1000 < Integer.parseInt(state.AiState.firmwareVersion)) {
                                    it.putExtra("Type", "Flowchart_v1");
                                } else {
                                    it.putExtra("Type", "Flowchart");
                                }
                            } else {
                                it.putExtra("Type", "Flowchart");
                            }
                        } else {
                            if (state.AiState.firmwareVersion.length() != 0) {
                                if (state.AiState.firmwareVersion.charAt(0) == '0') {
                                    it.putExtra("Type", "Flowchart_zing");
                                } else if (state.AiState.firmwareVersion.charAt(0) == '1') {
                                    it.putExtra("Type", "Flowchart_zing_v1");
                                } else if (state.AiState.firmwareVersion.charAt(0) == '2') {
                                    it.putExtra("Type", "Flowchart_zing_v2");
                                }
                            } else {
                                it.putExtra("Type", "Flowchart_zing");
                            }
                        }

                        host.e0(it);
                    }
                } else {
                    LogicFlowFragment.assemblyData.getHardwareComponents();
                    LogicFlowFragment.assemblyData.getAdditional_connections();
                    LogicFlowFragment.assemblyData.getGesture_sensor();

                    state.AiState.additionalConnections.size();
                    ArrayList<String> sensorName = state.AiState.fourInOneSensors;
                    sensorName.size();

                    // For a local project, the package matches the ones above. Instead of opening
                    // LocalSaveActivity, it goes to a ComponentRunnable with code 17, passed to
                    // runOnUiThread on what host.Y() returns.
                    flowProject = new ProjectDataBuilder()
                            .setLogicFlowData(LogicFlowFragment.assemblyData.getmLogicFlowData())
                            .setAssemblyString(LogicFlowFragment.assemblyData.getAssemblyString())
                            .setFlowChartData(FlowData.data())
                            .setFlowChartComponents(LogicFlowFragment.getFlowNames())
                            .setFlowchartString((LogicFlowFragment.logicView == null) ? "" : LogicFlowFragment.logicView.getStateString())
                            .setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections)
                            .setAdditionalConnectionData(state.AiState.additionalConnections)
                            .setFourInOneSensor(sensorName)
                            .setHardwareComponents(null)
                            .setQuavovexType((BoardType) AppContext.getInstance().boardType)
                            .setLogicType((EditorType) AppContext.getInstance().editorType)
                            .build();

                    host.Y().runOnUiThread(new ComponentRunnable(17, this, flowProject));
                }
                return;

            case 12:
                // Builds an intent for IconConnectActivity and passes it to host.e0.
                Intent intent = new Intent(host.q(), IconConnectActivity.class);
                host.e0(intent);
                return;

            // Any action code outside 0 to 12 shows a centred dialog asking whether to clear the
            // flowchart. The dialog is local and is not stored in host.dialog.
            default: {
                Context context = host.q();
                Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView((int) R.layout.dialog_sensor_confirm);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                Button button = (Button) dialog.findViewById(R.id.sensor_okay);
                Button cancelBtn = (Button) dialog.findViewById(R.id.sensor_cancel);
                TextView question = (TextView) dialog.findViewById(R.id.dialog_question);
                TextView msg = (TextView) dialog.findViewById(R.id.dialog_message);
                question.setText("Do you want to Clear?");
                msg.setText("Your Flowchart logic will\nbe erased");
                // Okay runs DispatchClickListener with code 10, given the host and this dialog.
                // Cancel runs DismissClickListener with code 2 on the dialog.
                button.setOnClickListener(new DispatchClickListener(10, host, dialog));
                cancelBtn.setOnClickListener(new DismissClickListener(dialog, 2));
                params.gravity = Gravity.CENTER;
                // The dialog is shown here only when UiHelper.applyDialogLayout, called with -1
                // for both size arguments, returns false.
                if (!UiHelper.applyDialogLayout(window, params, dialog, -1, -1)) {
                    dialog.show();
                }
            }
        }

    }
}
