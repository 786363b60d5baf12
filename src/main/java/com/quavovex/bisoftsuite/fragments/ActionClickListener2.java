/*
 * Reacts to taps in the flowchart editor, with one behaviour per action number chosen when the
 * listener is built. Most action numbers show a centred toast that says why a sensor or touchpad
 * is disabled. The others open the connection screen, ask before leaving the editor, package the
 * current project for the local save screen, show a paged info dialog, or wipe the shared editor
 * state and close the activity. All of them read or write the static state in AiState and
 * AppContext rather than state kept by the listener. The exit dialog in action 6 gives its confirm
 * button a new listener with action 20, which falls through to the reset-and-finish branch, so
 * leaving the editor always goes through that reset.
 */
package com.quavovex.bisoftsuite.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DemoAdapter;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.assembly.ProjectLoader;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.data.EditorType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowData;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import app.connection.MultiComponentHelper;
import app.calnelix.ui.ClickDispatcher;
import app.listeners.CancelDialogListener;
import app.listeners.DismissClickListener;
import app.toast.ToastHelper;
import app.model.BoardType;
import core.AppContext;
import snap.RecyclerSnapHelper;
import state.AiState;
import app.bluetooth.receiver.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator2;

/**
 * One listener class serves many buttons; each instance holds a fixed action number and the
 * fragment it acts on, and onClick dispatches on that number.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick; 0 to 19 have their own cases and any other value, such
     * as the 20 used by the exit dialog's confirm button, runs the default reset.
     */
    public final int actionId;
    /**
     * Fragment whose context, activity, dialogs and views each branch uses; all branches reach the
     * Android framework through it.
     */
    public final FlowchartFragment fragment;

    /**
     * Stores both values unchanged; nothing is checked, so an unknown number silently selects the
     * default branch.
     */
    public ActionClickListener2(FlowchartFragment flowchartFragment, int i) {
        this.actionId = i;
        this.fragment = flowchartFragment;
    }

    /**
     * Every branch returns once its work is done, so exactly one behaviour runs per tap.
     */
    @Override
    public final void onClick(View view) {
        // Several numbers share behaviour: 9 and 13 show the same touchpad 2 text, 10 repeats 7
        // and 11 repeats 8.
        switch (this.actionId) {
            case 0:
                // The newline splits the message over two lines, and the alignment span below
                // centres both lines inside the toast.
                SpannableString content = new SpannableString("Distance Sensor is Disabled because\n Port D is Enabled");
                // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE; the end index is a literal written
                // for this exact text, so it must change if the wording changes.
                content.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 53, 18);
                // Each message case calls ToastHelper.dismiss before ToastHelper.show, always with
                // the fragment's q() context, so a new tap replaces the message on screen.
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content);
                return;
            case 1:
                // Same pattern as case 0 with the gesture sensor text; its span end is 52 to match
                // the shorter string.
                SpannableString content2 = new SpannableString("Gesture Sensor is Disabled because\n Port D is Enabled");
                content2.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 52, 18);
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content2);
                return;
            case 2:
                SpannableString content3 = new SpannableString("Light Sensor is Disabled because\n Port D is Enabled");
                content3.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 50, 18);
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content3);
                return;
            case 3:
                FlowchartFragment flowchartFragment = this.fragment;
                // Opens the connection screen as a new activity started from the fragment, using
                // q() as the Intent's context.
                flowchartFragment.startActivity(new Intent(flowchartFragment.q(), IconConnectActivity.class));
                return;
            case 4:
                SpannableString content4 = new SpannableString("Colour Sensor is Disabled because\n Port D is Enabled");
                content4.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 51, 18);
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content4);
                return;
            case 5:
                SpannableString content5 = new SpannableString("Acc/Gyro is Disabled because\n Port D is Enabled");
                content5.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 46, 18);
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content5);
                return;
            case 6:
                // Full-screen confirmation dialog before leaving the editor
                FlowchartFragment flowchartFragment2 = this.fragment;
                // The translucent no-title theme, together with the full-screen flag below, makes
                // the dialog cover the whole editor rather than a framed window.
                Dialog dialogexit = new Dialog(flowchartFragment2.q(), android.R.style.Theme_Translucent_NoTitleBar);
                dialogexit.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogexit.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialogexit.setContentView(R.layout.logout_dialog_view);
                Window window = dialogexit.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both buttons come from logout_dialog_view; a missing id would leave these null
                // and the setOnClickListener calls would throw.
                Button yes = (Button) dialogexit.findViewById(R.id.btn_yes);
                Button no = (Button) dialogexit.findViewById(R.id.btn_no);
                // Action 20 has no case of its own, so confirming runs the default branch: the
                // full AiState reset followed by finish of the hosting activity.
                yes.setOnClickListener(new ActionClickListener2(flowchartFragment2, 20));
                // The cancel button only gets a DismissClickListener for this dialog, so the
                // editor and its state stay as they were.
                no.setOnClickListener(new DismissClickListener(dialogexit, 3));
                // 17 is Gravity.CENTER, the union of horizontal and vertical centring.
                lp.gravity = 17;
                // The dialog is shown here only when applyDialogLayout returns false; when it
                // returns true this branch does not call show itself.
                if (!UiHelper.applyDialogLayout(window, lp, dialogexit, -1, -1)) {
                    dialogexit.show();
                    return;
                }
                return;
            case 7:
                String str;
                // Empty text, or a number up to and including 1000, selects the A1 text; anything
                // above 1000 selects S1. For example "1000" gives A1 and "1001" gives S1.
                // Non-numeric non-empty text makes parseInt throw NumberFormatException, and a
                // null firmwareVersion throws on equals.
                if (AiState.firmwareVersion.equals("") || 1000 >= Integer.parseInt(AiState.firmwareVersion)) {
                    str = "Touchpad 0 is Disabled because Port A1 is Enabled";
                } else {
                    str = "Touchpad 0 is Disabled because Port S1 is Enabled";
                }
                SpannableString content6 = new SpannableString(str);
                // The span end is taken from the chosen string's length minus one, so it follows
                // whichever of the two texts was picked above.
                content6.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, str.length() - 1, 18);
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content6);
                return;
            case 8:
                String str2;
                // Uses the same empty-or-at-most-1000 test as case 7; for example "900" gives the
                // B1 text and "1500" gives the S1 text.
                if (AiState.firmwareVersion.equals("") || 1000 >= Integer.parseInt(AiState.firmwareVersion)) {
                    str2 = "Touchpad 1 is Disabled because Port B1 is Enabled";
                } else {
                    str2 = "Touchpad 1 is Disabled because Port S1 is Enabled";
                }
                SpannableString content7 = new SpannableString(str2);
                content7.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, str2.length() - 1, 18);
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content7);
                return;
            case 9:
                // Fixed text with no firmware check, unlike touchpads 0 and 1; the span end 48 is
                // tied to this wording.
                SpannableString content8 = new SpannableString("Touchpad 2 is Disabled because Port C1 is Enabled");
                content8.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 48, 18);
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content8);
                return;
            // Same behaviour as case 7, including the threshold on firmwareVersion.
            case 10:
                String str3;
                if (AiState.firmwareVersion.equals("") || 1000 >= Integer.parseInt(AiState.firmwareVersion)) {
                    str3 = "Touchpad 0 is Disabled because Port A1 is Enabled";
                } else {
                    str3 = "Touchpad 0 is Disabled because Port S1 is Enabled";
                }
                SpannableString content9 = new SpannableString(str3);
                content9.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, str3.length() - 1, 18);
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content9);
                return;
            // Same behaviour as case 8, including the threshold on firmwareVersion.
            case 11:
                String str4;
                if (AiState.firmwareVersion.equals("") || 1000 >= Integer.parseInt(AiState.firmwareVersion)) {
                    str4 = "Touchpad 1 is Disabled because Port B1 is Enabled";
                } else {
                    str4 = "Touchpad 1 is Disabled because Port S1 is Enabled";
                }
                SpannableString content10 = new SpannableString(str4);
                content10.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, str4.length() - 1, 18);
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content10);
                return;
            case 12:
                ToastHelper.dismiss();
                FlowchartFragment flowchartFragment4 = this.fragment;
                // The static restore runs before the activity switches to screen 0; the activity
                // from l() must be a BaseActivity or the cast throws ClassCastException.
                FlowchartFragment.restoreAdditionalConnections();
                ((BaseActivity) flowchartFragment4.l()).showScreen(0);
                return;
            case 13:
                // Identical to case 9, so two different buttons can show the same touchpad 2
                // message.
                SpannableString content11 = new SpannableString("Touchpad 2 is Disabled because Port C1 is Enabled");
                content11.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 48, 18);
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content11);
                return;
            case 14:
                // Cases 14, 15, 16 and 18 follow one pattern for Smile LEDs 1 to 4, each naming
                // its own port L1 to L4 with span end 49.
                SpannableString content12 = new SpannableString("Smile LED 1 is Disabled because Port L1 is Enabled");
                content12.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 49, 18);
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content12);
                return;
            case 15:
                SpannableString content13 = new SpannableString("Smile LED 2 is Disabled because Port L2 is Enabled");
                content13.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 49, 18);
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content13);
                return;
            case 16:
                SpannableString content14 = new SpannableString("Smile LED 3 is Disabled because Port L3 is Enabled");
                content14.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 49, 18);
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content14);
                return;
            case 17:
                // Builds the project data and hands it to the local save screen
                FlowchartFragment flowchartFragment5 = this.fragment;
                // An empty project is built when none is loaded, because every save path below
                // calls getmLogicFlowData and getAssemblyString on assemblyData.
                if (flowchartFragment5.assemblyData == null) {
                    flowchartFragment5.assemblyData = new ProjectDataBuilder().build();
                }
                // Keep only the additional connections that are enabled
                HashMap<String, Boolean> tempMapQ = AiState.additionalConnections;
                // A fresh map is filled rather than removing from the old one while iterating it,
                // which would fail on a HashMap entry set.
                HashMap<String, Boolean> map1 = new HashMap<>();
                for (Map.Entry<String, Boolean> entry : tempMapQ.entrySet()) {
                    // A null value in additionalConnections throws NullPointerException here. Example: {a=true,
                    // b=false} becomes {a=true}.
                    if (entry.getValue().booleanValue()) {
                        map1.put(entry.getKey(), entry.getValue());
                    }
                }
                // The static field is replaced, not cleared, so a reference taken before this line
                // still sees the unfiltered map.
                AiState.additionalConnections = map1;
                // When flagA3 is false the save screen is started directly; when it is true the
                // project is built and handed to a LocalSaveRunnable on the UI thread instead.
                if (!AiState.flagA3) {
                    // flagX4 decides whether the saved project also carries the flowchart parts:
                    // FlowData, flow names, the logic view state string and the editor type.
                    if (AiState.flagX4) {
                        // The non-empty and empty connection branches build the same project and
                        // set the same extras, so both reach LocalSaveActivity the same way.
                        if (((MultiComponentHelper) AppContext.getState().connectionHelper).connections.size() != 0) {
                            // The logic view may not exist yet, so a null
                            // LogicFlowFragment.logicView is saved as an empty flowchart string
                            // instead of throwing.
                            FlowProject localSaveObj = new ProjectDataBuilder().setLogicFlowData(flowchartFragment5.assemblyData.getmLogicFlowData()).setAssemblyString(flowchartFragment5.assemblyData.getAssemblyString()).setFlowChartData(FlowData.data()).setFlowChartComponents(LogicFlowFragment.getFlowNames()).setFlowchartString(LogicFlowFragment.logicView == null ? "" : LogicFlowFragment.logicView.getStateString()).setConnection(((MultiComponentHelper) AppContext.getState().connectionHelper).connections).setAdditionalConnectionData(AiState.additionalConnections).setFourInOneSensor(AiState.fourInOneSensors).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getState().boardType).setLogicType((EditorType) AppContext.getState().editorType).build();
                            Intent intent = new Intent(flowchartFragment5.l(), LocalSaveActivity.class);
                            // LocalSaveActivity receives the project under "Saved_obj" and the
                            // format under "Type"; both keys must match what that activity reads.
                            intent.putExtra("Saved_obj", localSaveObj);
                            // The "Type" extra is "Flowchart_v1" only when firmwareVersion is numeric and
                            // above 1000; empty text or a number up to 1000 gives "Flowchart". The
                            // same rule is repeated in each branch below, and must be kept in step
                            // with the message threshold in cases 7 and 8.
                            if (!AiState.firmwareVersion.equals("")) {
                                if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                                    intent.putExtra("Type", "Flowchart_v1");
                                } else {
                                    intent.putExtra("Type", "Flowchart");
                                }
                            } else {
                                intent.putExtra("Type", "Flowchart");
                            }
                            flowchartFragment5.startActivity(intent);
                            return;
                        }
                        // Reached when there are no connections; this project is saved with the
                        // connection list exactly as it is, even though that list is empty.
                        FlowProject localSaveObj2 = new ProjectDataBuilder().setLogicFlowData(flowchartFragment5.assemblyData.getmLogicFlowData()).setAssemblyString(flowchartFragment5.assemblyData.getAssemblyString()).setFlowChartData(FlowData.data()).setFlowChartComponents(LogicFlowFragment.getFlowNames()).setFlowchartString(LogicFlowFragment.logicView == null ? "" : LogicFlowFragment.logicView.getStateString()).setConnection(((MultiComponentHelper) AppContext.getState().connectionHelper).connections).setAdditionalConnectionData(AiState.additionalConnections).setFourInOneSensor(AiState.fourInOneSensors).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getState().boardType).setLogicType((EditorType) AppContext.getState().editorType).build();
                        Intent intent2 = new Intent(flowchartFragment5.l(), LocalSaveActivity.class);
                        intent2.putExtra("Saved_obj", localSaveObj2);
                        if (!AiState.firmwareVersion.equals("")) {
                            if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                                intent2.putExtra("Type", "Flowchart_v1");
                            } else {
                                intent2.putExtra("Type", "Flowchart");
                            }
                        } else {
                            intent2.putExtra("Type", "Flowchart");
                        }
                        flowchartFragment5.startActivity(intent2);
                    } else if (((MultiComponentHelper) AppContext.getState().connectionHelper).connections.size() != 0) {
                        // Apart from the flowchart fields, the builder calls match the flagX4
                        // branch, so the filtered additionalConnections map is saved in both
                        // cases.
                        FlowProject localSaveObj3 = new ProjectDataBuilder().setLogicFlowData(flowchartFragment5.assemblyData.getmLogicFlowData()).setAssemblyString(flowchartFragment5.assemblyData.getAssemblyString()).setConnection(((MultiComponentHelper) AppContext.getState().connectionHelper).connections).setAdditionalConnectionData(AiState.additionalConnections).setFourInOneSensor(AiState.fourInOneSensors).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getState().boardType).build();
                        Intent intent3 = new Intent(flowchartFragment5.l(), LocalSaveActivity.class);
                        intent3.putExtra("Saved_obj", localSaveObj3);
                        if (!AiState.firmwareVersion.equals("")) {
                            if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                                intent3.putExtra("Type", "Flowchart_v1");
                            } else {
                                intent3.putExtra("Type", "Flowchart");
                            }
                        } else {
                            intent3.putExtra("Type", "Flowchart");
                        }
                        flowchartFragment5.startActivity(intent3);
                    } else {
                        // Same project as the non-empty branch above; the empty connection list is
                        // stored as it is.
                        FlowProject localSaveObj4 = new ProjectDataBuilder().setLogicFlowData(flowchartFragment5.assemblyData.getmLogicFlowData()).setAssemblyString(flowchartFragment5.assemblyData.getAssemblyString()).setConnection(((MultiComponentHelper) AppContext.getState().connectionHelper).connections).setAdditionalConnectionData(AiState.additionalConnections).setFourInOneSensor(AiState.fourInOneSensors).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getState().boardType).build();
                        Intent intent4 = new Intent(flowchartFragment5.l(), LocalSaveActivity.class);
                        intent4.putExtra("Saved_obj", localSaveObj4);
                        if (!AiState.firmwareVersion.equals("")) {
                            if (1000 < Integer.parseInt(AiState.firmwareVersion)) {
                                intent4.putExtra("Type", "Flowchart_v1");
                            } else {
                                intent4.putExtra("Type", "Flowchart");
                            }
                        } else {
                            intent4.putExtra("Type", "Flowchart");
                        }
                        flowchartFragment5.startActivity(intent4);
                    }
                } else if (AiState.flagX4) {
                    flowchartFragment5.assemblyData.getHardwareComponents();
                    flowchartFragment5.assemblyData.getAdditional_connections();
                    flowchartFragment5.assemblyData.getGesture_sensor();
                    AiState.additionalConnections.size();
                    ArrayList<String> arrayList = AiState.fourInOneSensors;
                    arrayList.size();
                    // Full flowchart project, matching the one built in the flagA3-false, flagX4
                    // branch.
                    FlowProject localSaveObj5 = new ProjectDataBuilder().setLogicFlowData(flowchartFragment5.assemblyData.getmLogicFlowData()).setAssemblyString(flowchartFragment5.assemblyData.getAssemblyString()).setFlowChartData(FlowData.data()).setFlowChartComponents(LogicFlowFragment.getFlowNames()).setFlowchartString(LogicFlowFragment.logicView == null ? "" : LogicFlowFragment.logicView.getStateString()).setConnection(((MultiComponentHelper) AppContext.getState().connectionHelper).connections).setAdditionalConnectionData(AiState.additionalConnections).setFourInOneSensor(arrayList).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getState().boardType).setLogicType((EditorType) AppContext.getState().editorType).build();
                    // The save is posted through the activity from Y() onto the UI thread; mode 0
                    // marks the flowchart form of the project.
                    flowchartFragment5.Y().runOnUiThread(new LocalSaveRunnable(this, localSaveObj5, 0));
                } else {
                    flowchartFragment5.assemblyData.getHardwareComponents();
                    flowchartFragment5.assemblyData.getAdditional_connections();
                    flowchartFragment5.assemblyData.getGesture_sensor();
                    AiState.additionalConnections.size();
                    ArrayList<String> arrayList2 = AiState.fourInOneSensors;
                    arrayList2.size();
                    // Reduced project without flowchart parts, matching the flagA3-false,
                    // non-flagX4 branches.
                    FlowProject localSaveObj6 = new ProjectDataBuilder().setLogicFlowData(flowchartFragment5.assemblyData.getmLogicFlowData()).setAssemblyString(flowchartFragment5.assemblyData.getAssemblyString()).setConnection(((MultiComponentHelper) AppContext.getState().connectionHelper).connections).setAdditionalConnectionData(AiState.additionalConnections).setFourInOneSensor(arrayList2).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getState().boardType).build();
                    // Mode 1 marks the reduced form; both modes run through the same
                    // LocalSaveRunnable class with this listener as owner.
                    flowchartFragment5.Y().runOnUiThread(new LocalSaveRunnable(this, localSaveObj6, 1));
                }
                return;
            case 18:
                // Fourth Smile LED message, same pattern and span end as LEDs 1 to 3.
                SpannableString content15 = new SpannableString("Smile LED 4 is Disabled because Port L4 is Enabled");
                content15.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 49, 18);
                ToastHelper.dismiss();
                ToastHelper.show(this.fragment.q(), content15);
                return;
            case 19:
                // Shows the paged info dialog while the info toggle is checked
                FlowchartFragment flowchartFragment6 = this.fragment;
                // The toggle's checked state has already changed when the click arrives, so
                // checked means the dialog should open now.
                if (flowchartFragment6.extraOptionButton.isChecked()) {
                    // The header is hidden while the dialog is up; the cancel listener set below
                    // is where it can be restored.
                    flowchartFragment6.headerPanel.setVisibility(View.INVISIBLE);
                    // The dialog is kept on the fragment rather than in a local variable, so other
                    // listeners can reach and dismiss it later.
                    flowchartFragment6.infoDialog = new Dialog(flowchartFragment6.q(), android.R.style.Theme_Translucent_NoTitleBar);
                    flowchartFragment6.infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    flowchartFragment6.infoDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    flowchartFragment6.infoDialog.setContentView(R.layout.info_dialog_view);
                    // Cancelling with back or an outside tap goes to CancelDialogListener with
                    // code 12 and this listener as owner.
                    flowchartFragment6.infoDialog.setOnCancelListener(new CancelDialogListener(this, 12));
                    ImageView closeSmallLayoutQR = (ImageView) flowchartFragment6.infoDialog.findViewById(R.id.closeIconQR);
                    CircleIndicator2 indicator = (CircleIndicator2) flowchartFragment6.infoDialog.findViewById(R.id.indicator);
                    // The close icon is wired through ClickDispatcher with code 26, again passing
                    // this listener so it can reach the fragment.
                    closeSmallLayoutQR.setOnClickListener(new ClickDispatcher(this, 26));
                    RecyclerView recyclerView = (RecyclerView) flowchartFragment6.infoDialog.findViewById(R.id.pagerRecyclerView);
                    // DemoAdapter is built with 10, and the indicator below shows one dot per item
                    // the adapter reports.
                    recyclerView.setAdapter(new DemoAdapter(10));
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL with no reversal, so pages
                    // scroll left to right.
                    recyclerView.setLayoutManager(new LinearLayoutManager(flowchartFragment6.q(), 0, false));
                    // The snap helper makes each swipe land on exactly one page, as a pager would.
                    RecyclerSnapHelper pagerSnapHelper = new RecyclerSnapHelper(1);
                    pagerSnapHelper.attachToRecyclerView(recyclerView);
                    // The indicator gets the same snap helper, so its selected dot follows the
                    // page that the helper snaps to.
                    indicator.attachToRecyclerView(recyclerView, pagerSnapHelper);
                    flowchartFragment6.infoDialog.show();
                    // The icon is switched only after the dialog is shown, so the checked state
                    // and the ic_info drawable always change together.
                    flowchartFragment6.extraOptionButton.setBackgroundDrawable(flowchartFragment6.q().getDrawable(R.drawable.ic_info));
                    return;
                }
                // Unchecked only swaps the icon to ic_info_black; it does not close the dialog,
                // which has its own close and cancel paths.
                flowchartFragment6.extraOptionButton.setBackgroundDrawable(flowchartFragment6.q().getDrawable(R.drawable.ic_info_black));
                return;
            default:
                // Resets all shared editor state and closes the activity
                AiState.flagX4 = false;
                AiState.textW4 = "";
                // All device type fields go back to "DIGITAL", the starting value this reset gives
                // every slot.
                AiState.deviceTypeY4 = "DIGITAL";
                AiState.deviceTypeZ4 = "DIGITAL";
                AiState.deviceTypeA4 = "DIGITAL";
                AiState.deviceTypeB4 = "DIGITAL";
                AiState.deviceTypeC4 = "DIGITAL";
                AiState.deviceTypeD4 = "DIGITAL";
                AiState.deviceTypeE4 = "DIGITAL";
                AiState.deviceTypeF4 = "DIGITAL";
                AiState.deviceTypeG4 = "DIGITAL";
                AiState.deviceTypeH4 = "DIGITAL";
                AiState.deviceTypeI4 = "DIGITAL";
                AiState.deviceTypeJ4 = "DIGITAL";
                AiState.deviceTypeK4 = "DIGITAL";
                AiState.deviceTypeL4 = "DIGITAL";
                AiState.deviceTypeM4 = "DIGITAL";
                AiState.deviceTypeN4 = "DIGITAL";
                // additionalConnections and the lists are cleared in place, so every holder of these references
                // sees them empty. This differs from case 17, which replaces additionalConnections with a new map.
                AiState.additionalConnections.clear();
                AiState.fourInOneSensors.clear();
                // All these flags are set to false, so the next editor session starts with none of
                // these options selected.
                AiState.flagL = false;
                AiState.flagM = false;
                AiState.flagN = false;
                AiState.flagO = false;
                AiState.flagP = false;
                AiState.flagQBool = false;
                AiState.flagR = false;
                AiState.flagS = false;
                AiState.flagT = false;
                AiState.flagU = false;
                AiState.flagV = false;
                AiState.flagX = false;
                AiState.flagY = false;
                AiState.flagZ = false;
                AiState.flagA0 = false;
                AiState.flagB0 = false;
                AiState.flagK = false;
                AiState.flagJ = false;
                AiState.flagI = false;
                AiState.flagW = false;
                AiState.flagG5 = false;
                AiState.flagH5 = false;
                AiState.listO4.clear();
                AiState.listR4.clear();
                AiState.listY4.clear();
                AiState.flagI5 = false;
                AiState.flagJ5 = false;
                AiState.listP4.clear();
                AiState.listS4.clear();
                AiState.listZ4.clear();
                AiState.flagK5 = false;
                AiState.flagL5 = false;
                AiState.listQ4.clear();
                AiState.listA5.clear();
                AiState.flagM5 = false;
                AiState.flagN5 = false;
                AiState.listT4.clear();
                AiState.listB5.clear();
                AiState.flagO5 = false;
                AiState.flagP5 = false;
                AiState.flagQ5 = false;
                AiState.flagR5 = false;
                AiState.flagS5 = false;
                AiState.flagT5 = false;
                AiState.flagU5 = false;
                AiState.flagV5 = false;
                AiState.listU4.clear();
                AiState.listC5.clear();
                AiState.listV4.clear();
                AiState.listD5.clear();
                AiState.listW4.clear();
                AiState.listE5.clear();
                AiState.listX4.clear();
                AiState.listF5.clear();
                AiState.flagW5 = false;
                AiState.flagX5 = false;
                AiState.flagG2 = false;
                AiState.flagE2 = false;
                AiState.flagI2 = false;
                AiState.flagH2 = false;
                AiState.flagF2 = false;
                AiState.flagB2 = false;
                AiState.flagC2 = false;
                AiState.flagD2 = false;
                AiState.flagW2 = false;
                AiState.flagV22 = false;
                AiState.flagU2 = false;
                AiState.flagM2 = false;
                AiState.flagN2 = false;
                AiState.flagO2 = false;
                AiState.flagQ2 = false;
                AiState.flagP2 = false;
                AiState.flagR2 = false;
                AiState.flagS2 = false;
                AiState.flagJ2 = false;
                AiState.flagK2 = false;
                AiState.flagL2 = false;
                AiState.flagT2 = false;
                AiState.flagX2 = false;
                AiState.flagC0 = false;
                AiState.flagD0 = false;
                AiState.flagE0 = false;
                AiState.flagF0 = false;
                AiState.flagG0 = false;
                AiState.flagH0 = false;
                AiState.flagI0 = false;
                AiState.flagJ0 = false;
                AiState.flagK0 = false;
                AiState.flagL0 = false;
                AiState.flagM0 = false;
                AiState.flagN0 = false;
                AiState.flagO0 = false;
                AiState.flagP0 = false;
                AiState.flagQ0 = false;
                AiState.flagR0 = false;
                AiState.flagS0 = false;
                AiState.flagT0 = false;
                AiState.flagU0 = false;
                AiState.flagV0 = false;
                AiState.flagW0 = false;
                AiState.flagX0 = false;
                AiState.flagY0 = false;
                AiState.flagZ0 = false;
                AiState.flagA0Upper = false;
                AiState.flagB0Upper = false;
                AiState.flagC0Upper = false;
                AiState.flagD0Upper = false;
                AiState.a1ServoSelected = false;
                AiState.a2ServoSelected = false;
                AiState.flagC5Upper = false;
                AiState.flagD5Upper = false;
                AiState.flagG5Upper = false;
                AiState.flagH5Upper = false;
                AiState.flagK5Upper = false;
                AiState.flagL5Upper = false;
                AiState.flagO5Upper = false;
                AiState.flagP5Upper = false;
                AiState.flagS5Upper = false;
                AiState.flagT5Upper = false;
                AiState.flagW5Upper = false;
                AiState.flagX5Upper = false;
                AiState.a1Servo360Selected = false;
                AiState.a2Servo360Selected = false;
                AiState.flagE5Upper = false;
                AiState.flagF5Upper = false;
                AiState.flagI5Upper = false;
                AiState.flagJ5Upper = false;
                AiState.flagM5Upper = false;
                AiState.flagN5Upper = false;
                AiState.flagQ5Upper = false;
                AiState.flagR5Upper = false;
                AiState.flagU5Upper = false;
                AiState.flagV5Upper = false;
                AiState.flagY5Upper = false;
                AiState.flagZ5Upper = false;
                AiState.flagA6 = false;
                AiState.flagB6 = false;
                // The stored server address is cleared to an empty string along with the other
                // text fields.
                AiState.serverUrl = "";
                AiState.flagC6 = false;
                AiState.flagE6 = false;
                AiState.flagF6 = false;
                AiState.flagG6 = false;
                AiState.flagH6 = false;
                AiState.flagI6 = false;
                AiState.flagO6 = false;
                AiState.flagP6 = false;
                AiState.flagQ6 = false;
                AiState.flagR6 = false;
                AiState.flagS6 = false;
                AiState.flagJ6 = false;
                AiState.flagK6 = false;
                AiState.flagL6 = false;
                AiState.flagM6 = false;
                AiState.flagN6 = false;
                AiState.listP.clear();
                // Resetting flagA3 means the next save in case 17 takes the direct
                // LocalSaveActivity path unless it is set again.
                AiState.flagA3 = false;
                AiState.listR.clear();
                // The active device and the loader cache are cleared before finishing, so
                // nothing from this session is reused when a project is next loaded.
                AppContext.activeDevice = null;
                ProjectLoader.invalidate();
                // textM0 is cleared last, after the loader cache; the hosting activity, cast to
                // BaseActivity, is then finished.
                AiState.textM0 = "";
                ((BaseActivity) this.fragment.l()).finish();
                return;
        }
    }
}
