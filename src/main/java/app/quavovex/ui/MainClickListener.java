/*
 * Handles clicks for several controls of PortSelectionFragment, with the constructor's mode
 * choosing the action: 0 starts IconConnectActivity, 1 and 2 switch screens through
 * BaseActivity.showScreen, 3 saves the current project, and any other value toggles a menu popup.
 * The save path reads shared static state and packs it into a FlowProject through
 * ProjectDataBuilder. That state includes PortSelectionFragment.assemblyData, the AppState flags,
 * firmware version, sensors and connections, and AppContext's board type, editor type and
 * connection helper. The project then either goes to LocalSaveActivity as an Intent extra or is
 * handed to LocalSaveRunnable on the UI thread. The listener reads and writes the host's fields,
 * including selectedIndex, dialog, portsLayout and secondToggle.
 */
package app.quavovex.ui;

import android.view.Window;
import android.view.WindowManager;
import app.model.BoardType;
import app.assembly.ProjectDataBuilder;
import app.assembly.FlowProject;
import app.connection.MultiComponentHelper;
import app.listeners.CancelDialogListener;
import app.adapters.DemoAdapter;
import core.AppContext;
import app.state.AppState;
import app.flow.PopupClickListener;
import snap.RecyclerSnapHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.data.EditorType;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowData;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Click handler shared by several buttons of the main fragment; the mode picks the button.
 */
public final class MainClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values 0 to 3 pick a specific action, and every other value takes the
     * popup toggle branch.
     */
    public final int mode;
    public final PortSelectionFragment host;

    public MainClickListener(PortSelectionFragment host, int i) {
        this.mode = i;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Mode 0 builds an explicit Intent for IconConnectActivity and passes it to the
                // host's e0.
                androidx.fragment.app.m_2 currentFragment = this.host;
                currentFragment.e0(new Intent(currentFragment.q(), IconConnectActivity.class));
                return;
            // Mode 1 always requests screen 1. The cast throws ClassCastException if the host's
            // l() result is not a BaseActivity.
            case 1:
                ((BaseActivity) this.host.l()).showScreen(1);
                return;
            case 2:
                // The chosen screen index is stored on the host as well as shown: 4 for QUAVOVEX_ACE
                // and 6 for every other board type.
                if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE) {
                    this.host.selectedIndex = 4;
                } else {
                    this.host.selectedIndex = 6;
                }
                ((BaseActivity) this.host.l()).showScreen(this.host.selectedIndex);
                return;
            case 3:
                // assemblyData is created from an empty builder when absent, so each save below
                // can read its logic flow data and assembly string without a null check.
                if (PortSelectionFragment.assemblyData == null) {
                    PortSelectionFragment.assemblyData = new ProjectDataBuilder().build();
                }
                // The Boolean values of this map are unboxed below, so each must be non-null or
                // the loop throws NullPointerException.
                HashMap<String, Boolean> hashMap = AppState.additionalConnections;
                androidx.fragment.app.m_2 fragment = this.host;
                fragment.getClass();
                // Keep only the additional connections that are switched on
                HashMap hashMap2 = new HashMap();
                for (Map.Entry<String,Boolean> entry : hashMap.entrySet()) {
                    if (entry.getValue().booleanValue()) {
                        hashMap2.put(entry.getKey(), entry.getValue());
                    }
                }
                // For example, {"a"=true, "b"=false} becomes {"a"=true}. The new map replaces the
                // AppState field, so the builders below store only enabled entries, and the old
                // map object itself is not altered.
                AppState.additionalConnections = hashMap2;
                // Without flagA3 (direct save) the user goes through LocalSaveActivity. With it, the project
                // is saved at once.
                if (!AppState.flagA3) {
                    // Open the save screen; the "Type" extra depends on the board and its version
                    if (AppState.flagX4) {
                        // With flagX4 set, the project also carries flowchart data, the flow
                        // component names, the logic view's state string (empty when logicView is
                        // null) and the editor type. Both outcomes of this connection size check
                        // run the same steps.
                        if (((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).size() != 0) {
                            // setHardwareComponents(null) is passed on every save path in this
                            // method.
                            FlowProject build = new ProjectDataBuilder().setLogicFlowData(PortSelectionFragment.assemblyData.getmLogicFlowData()).setAssemblyString(PortSelectionFragment.assemblyData.getAssemblyString()).setFlowChartData(FlowData.data()).setFlowChartComponents(LogicFlowFragment.getFlowNames()).setFlowchartString(LogicFlowFragment.logicView == null ? "" : LogicFlowFragment.logicView.getStateString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getInstance().boardType).setLogicType((EditorType) AppContext.getInstance().editorType).build();
                            androidx.fragment.app.o_2 activity = fragment.l();
                            Intent intent = new Intent(activity, LocalSaveActivity.class);
                            // putExtra accepts the project only because FlowProject is
                            // Serializable or Parcelable, and LocalSaveActivity receives it under
                            // "Saved_obj".
                            intent.putExtra("Saved_obj", build);
                            if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE) {
                                // For QUAVOVEX_ACE an empty version gives "Flowchart". Otherwise the
                                // version is parsed as an integer, and only values above 1000 give
                                // "Flowchart_v1": "1001" yields Flowchart_v1 and "1000" yields
                                // Flowchart. A non-numeric version makes parseInt throw
                                // NumberFormatException, and boardVersion must be non-null.
                                if (AppState.firmwareVersion.equals("")) {
                                    intent.putExtra("Type", "Flowchart");
                                } else if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                    intent.putExtra("Type", "Flowchart_v1");
                                } else {
                                    intent.putExtra("Type", "Flowchart");
                                }
                            } else if (AppState.firmwareVersion.length() != 0) {
                                if (AppState.firmwareVersion.charAt(0) == '0') {
                                    intent.putExtra("Type", "Flowchart_zing");
                                } else if (AppState.firmwareVersion.charAt(0) == '1') {
                                    intent.putExtra("Type", "Flowchart_zing_v1");
                                } else if (AppState.firmwareVersion.charAt(0) == '2') {
                                    intent.putExtra("Type", "Flowchart_zing_v2");
                                }
                            } else {
                                // An empty version falls back to Flowchart_zing, the same value as
                                // a leading '0'.
                                intent.putExtra("Type", "Flowchart_zing");
                            }
                            // The intent reaches the fragment's e0 only after both extras are set.
                            fragment.e0(intent);
                        } else {
                            // Same project and Type rules as the branch above, used when the
                            // connection list is empty.
                            FlowProject build = new ProjectDataBuilder().setLogicFlowData(PortSelectionFragment.assemblyData.getmLogicFlowData()).setAssemblyString(PortSelectionFragment.assemblyData.getAssemblyString()).setFlowChartData(FlowData.data()).setFlowChartComponents(LogicFlowFragment.getFlowNames()).setFlowchartString(LogicFlowFragment.logicView == null ? "" : LogicFlowFragment.logicView.getStateString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getInstance().boardType).setLogicType((EditorType) AppContext.getInstance().editorType).build();
                            androidx.fragment.app.o_2 activity = fragment.l();
                            Intent intent = new Intent(activity, LocalSaveActivity.class);
                            intent.putExtra("Saved_obj", build);
                            if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE) {
                                if (AppState.firmwareVersion.equals("")) {
                                    intent.putExtra("Type", "Flowchart");
                                } else if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                    intent.putExtra("Type", "Flowchart_v1");
                                } else {
                                    intent.putExtra("Type", "Flowchart");
                                }
                            } else if (AppState.firmwareVersion.length() != 0) {
                                if (AppState.firmwareVersion.charAt(0) == '0') {
                                    intent.putExtra("Type", "Flowchart_zing");
                                } else if (AppState.firmwareVersion.charAt(0) == '1') {
                                    intent.putExtra("Type", "Flowchart_zing_v1");
                                } else if (AppState.firmwareVersion.charAt(0) == '2') {
                                    intent.putExtra("Type", "Flowchart_zing_v2");
                                }
                            } else {
                                intent.putExtra("Type", "Flowchart_zing");
                            }
                            fragment.e0(intent);
                        }
                    } else if (((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).size() != 0) {
                        FlowProject build = new ProjectDataBuilder().setLogicFlowData(PortSelectionFragment.assemblyData.getmLogicFlowData()).setAssemblyString(PortSelectionFragment.assemblyData.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();
                        androidx.fragment.app.o_2 activity = fragment.l();
                        Intent intent2 = new Intent(activity, LocalSaveActivity.class);
                        intent2.putExtra("Saved_obj", build);
                        // Type selection repeats the rules above: the ACE board uses the numeric
                        // version test, and other boards use the leading character.
                        if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE) {
                            if (AppState.firmwareVersion.equals("")) {
                                intent2.putExtra("Type", "Flowchart");
                            } else if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                intent2.putExtra("Type", "Flowchart_v1");
                            } else {
                                intent2.putExtra("Type", "Flowchart");
                            }
                        } else if (AppState.firmwareVersion.length() != 0) {
                            if (AppState.firmwareVersion.charAt(0) == '0') {
                                intent2.putExtra("Type", "Flowchart_zing");
                            } else if (AppState.firmwareVersion.charAt(0) == '1') {
                                intent2.putExtra("Type", "Flowchart_zing_v1");
                            } else if (AppState.firmwareVersion.charAt(0) == '2') {
                                intent2.putExtra("Type", "Flowchart_zing_v2");
                            }
                        } else {
                            intent2.putExtra("Type", "Flowchart_zing");
                        }
                        fragment.e0(intent2);
                    } else {
                        // Empty-connection counterpart of the build above, with identical fields
                        // and Type rules.
                        FlowProject build = new ProjectDataBuilder().setLogicFlowData(PortSelectionFragment.assemblyData.getmLogicFlowData()).setAssemblyString(PortSelectionFragment.assemblyData.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();
                        androidx.fragment.app.o_2 activity = fragment.l();
                        Intent intent3 = new Intent(activity, LocalSaveActivity.class);
                        intent3.putExtra("Saved_obj", build);
                        if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE) {
                            if (AppState.firmwareVersion.equals("")) {
                                intent3.putExtra("Type", "Flowchart");
                            } else if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                intent3.putExtra("Type", "Flowchart_v1");
                            } else {
                                intent3.putExtra("Type", "Flowchart");
                            }
                        } else if (AppState.firmwareVersion.length() != 0) {
                            if (AppState.firmwareVersion.charAt(0) == '0') {
                                intent3.putExtra("Type", "Flowchart_zing");
                            } else if (AppState.firmwareVersion.charAt(0) == '1') {
                                intent3.putExtra("Type", "Flowchart_zing_v1");
                            } else if (AppState.firmwareVersion.charAt(0) == '2') {
                                intent3.putExtra("Type", "Flowchart_zing_v2");
                            }
                        } else {
                            intent3.putExtra("Type", "Flowchart_zing");
                        }
                        fragment.e0(intent3);
                    }
                } else if (AppState.flagX4) {
                    // Save directly on the UI thread without opening the save screen
                    PortSelectionFragment.assemblyData.getHardwareComponents();
                    PortSelectionFragment.assemblyData.getAdditional_connections();
                    PortSelectionFragment.assemblyData.getGesture_sensor();
                    AppState.additionalConnections.size();
                    ArrayList sensorList = AppState.fourInOneSensors;
                    sensorList.size();
                    fragment.getClass();
                    // Builds the flowchart-bearing project as in the LocalSaveActivity path, but
                    // uses the sensor list read just above. LocalSaveRunnable mode 0 then saves
                    // it.
                    FlowProject build = new ProjectDataBuilder().setLogicFlowData(PortSelectionFragment.assemblyData.getmLogicFlowData()).setAssemblyString(PortSelectionFragment.assemblyData.getAssemblyString()).setFlowChartData(FlowData.data()).setFlowChartComponents(LogicFlowFragment.getFlowNames()).setFlowchartString(LogicFlowFragment.logicView != null ? LogicFlowFragment.logicView.getStateString() : "").setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setFourInOneSensor(sensorList).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getInstance().boardType).setLogicType((EditorType) AppContext.getInstance().editorType).build();
                    fragment.Y().runOnUiThread(new LocalSaveRunnable(this, build, 0));
                } else {
                    PortSelectionFragment.assemblyData.getHardwareComponents();
                    PortSelectionFragment.assemblyData.getAdditional_connections();
                    PortSelectionFragment.assemblyData.getGesture_sensor();
                    AppState.additionalConnections.size();
                    ArrayList sensorList = AppState.fourInOneSensors;
                    sensorList.size();
                    fragment.getClass();
                    // No flowchart fields and no editor type are set here; LocalSaveRunnable mode
                    // 1 receives this project.
                    FlowProject build = new ProjectDataBuilder().setLogicFlowData(PortSelectionFragment.assemblyData.getmLogicFlowData()).setAssemblyString(PortSelectionFragment.assemblyData.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setFourInOneSensor(sensorList).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();
                    fragment.Y().runOnUiThread(new LocalSaveRunnable(this, build, 1));
                }
                return;
            default:
                // The toggle's checked state chooses the branch. This listener only reads that
                // state and never changes it.
                if (this.host.secondToggle.isChecked()) {
                    // Show the full-screen menu popup with a paged list
                    this.host.portsLayout.setVisibility(View.INVISIBLE);
                    // A new Dialog is created on each checked click and replaces the host's
                    // previous dialog reference.
                    this.host.dialog = new Dialog(this.host.q(), android.R.style.Theme_Translucent_NoTitleBar);
                    // requestWindowFeature has to come before setContentView, because Android
                    // rejects window features once content has been added.
                    this.host.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    this.host.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    this.host.dialog.setContentView(R.layout.menu_popup);
                    // Cancelling the dialog goes to CancelDialogListener with mode 28; the back
                    // button below uses PopupClickListener with mode 14.
                    this.host.dialog.setOnCancelListener(new CancelDialogListener(this, 28));
                    ImageView imageView = (ImageView) this.host.dialog.findViewById(R.id.back_Button);
                    CircleIndicator2 circleIndicator2 = (CircleIndicator2) this.host.dialog.findViewById(R.id.menuIndicator_pop);
                    imageView.setOnClickListener(new PopupClickListener(this, 14));
                    RecyclerView recyclerView = (RecyclerView) this.host.dialog.findViewById(R.id.menuList_pop);
                    // DemoAdapter, built with argument 12, supplies the pages of the list.
                    recyclerView.setAdapter(new DemoAdapter(12));
                    this.host.q();
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the pages scroll
                    // sideways, with no reversed layout.
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
                    RecyclerSnapHelper snapHelper = new RecyclerSnapHelper(1);
                    snapHelper.attachToRecyclerView(recyclerView);
                    // The indicator gets the same snap helper that is attached to the list, so its
                    // dots track the page the list snaps to.
                    circleIndicator2.attachToRecyclerView(recyclerView, snapHelper);
                    this.host.dialog.show();
                    // The background switches to the on icon after show(). The else branch sets
                    // only the off icon and leaves any open dialog and the hidden layout as they
                    // are.
                    this.host.secondToggle.setBackgroundDrawable(this.host.q().getDrawable(R.drawable.shareon48));
                } else {
                    this.host.secondToggle.setBackgroundDrawable(this.host.q().getDrawable(R.drawable.shareoff48));
                }
                return;
        }
    }
}
