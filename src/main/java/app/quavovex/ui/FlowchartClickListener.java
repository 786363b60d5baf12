/*
 * Handles clicks on PortsFragment controls, and the mode passed at construction picks the action.
 * Mode 0 keeps only the true entries of AppState.additionalConnections, then builds a FlowProject.
 * It either saves that project in place by posting a LocalSaveTask to the UI thread, or hands it
 * to LocalSaveActivity with a Type extra chosen from board type and firmware version. Mode 1
 * toggles a full-screen examples dialog, and modes 2 and 3 open IconConnectActivity or screen 1.
 * Any other mode copies each additional-connection entry into its matching AppState boolean and
 * shows screen 3. All branches read and write static AppState and AppContext values shared across
 * the app.
 */
package app.quavovex.ui;

import app.model.BoardType;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowData;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import core.AppContext;
import app.adapters.DemoAdapter;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.flow.PopupClickListener;
import app.listeners.CancelDialogListener;
import snap.RecyclerSnapHelper;
import app.state.AppState;

import java.util.HashMap;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator2;

public final class FlowchartClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0 saves, 1 toggles the examples dialog, 2 opens
     * IconConnectActivity, 3 shows screen 1, and anything else syncs component flags and shows
     * screen 3.
     */
    public final int mode;
    /**
     * The fragment whose fields (assemblyData, rightToggle, overlayLayout, dialog), context and
     * host activity each branch uses. LocalSaveTask also reaches the fragment's context through
     * this field.
     */
    public final PortsFragment fragment;

    /**
     * Both values are final, so one listener instance always performs the same action on every
     * click.
     */
    public FlowchartClickListener(final PortsFragment fragment, final int mode){
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Dispatches on mode only. The clicked view v is not read by any branch.
     */
    @Override
    public final void onClick(final View v){
        final PortsFragment reference = fragment;
        switch (mode) {
            // Mode 0 needs AppState.additionalConnections and AppContext.current() to be set.
            // Depending on the path, it also dereferences fourInOneSensors, firmwareVersion and
            // connectionHelper.connections without null checks, so a null in any of them throws
            // NullPointerException.
            case 0:
                // When no project is loaded, one is built from ProjectDataBuilder's defaults, so
                // getmLogicFlowData and getAssemblyString below have a non-null source. Once set,
                // it stays on the fragment for later clicks.
                if (reference.assemblyData == null) {
                    reference.assemblyData = new ProjectDataBuilder().build();
                }

                // filter additional connections
                HashMap<String, Boolean> updatedHashMap = new HashMap<>();
                // Replaces the static map with a new one holding only the entries whose value is
                // true. For example, {A1 SERVO=true, OLED=false} becomes {A1 SERVO=true}. Because
                // this runs before the flagA3 (direct save) check, all four save paths store the filtered
                // map. Any holder of the old map object still sees the false entries. The map must
                // be non-null here, unlike the null check in the default case, and a null value
                // fails when unboxed.
                for (HashMap.Entry<String, Boolean> mapElement : AppState.additionalConnections.entrySet()) {
                    if (mapElement.getValue()) {
                        updatedHashMap.put(mapElement.getKey(), mapElement.getValue());
                    }
                }
                AppState.additionalConnections = updatedHashMap;

                // With flagA3 (direct save) the project is saved in place through LocalSaveTask. Otherwise
                // it is handed to LocalSaveActivity as the "Saved_obj" extra, with a "Type" extra
                // chosen from board type and firmware version.
                if (AppState.flagA3) {
                    // flagX4 decides whether the flowchart parts go into the project:
                    // FlowData.data(), the flow names, the logic view state string and the editor
                    // type. Without it, the project carries only logic flow data, assembly string,
                    // connections, additional connections, four-in-one sensors and board type.
                    if (AppState.flagX4) {

                        reference.assemblyData.getHardwareComponents();
                        reference.assemblyData.getAdditional_connections();
                        reference.assemblyData.getGesture_sensor();

                        AppState.additionalConnections.size();
                        AppState.fourInOneSensors.size();

                        // Hardware components are set to null explicitly. The flowchart string
                        // falls back to the empty string when LogicFlowFragment.logicView is null,
                        // so this build does not need the flowchart view to exist.
                        final FlowProject fourInOneLogic =
                                new ProjectDataBuilder()
                                        .setLogicFlowData(reference.assemblyData.getmLogicFlowData())
                                        .setAssemblyString(reference.assemblyData.getAssemblyString())
                                        .setFlowChartData(FlowData.data())
                                        .setFlowChartComponents(LogicFlowFragment.getFlowNames())
                                        .setFlowchartString(LogicFlowFragment.logicView == null ? "" :
                                                LogicFlowFragment.logicView.getStateString())
                                        .setConnection(AppContext.current().connectionHelper.connections)
                                        .setAdditionalConnectionData(AppState.additionalConnections)
                                        .setFourInOneSensor(AppState.fourInOneSensors)
                                        .setHardwareComponents(null)
                                        .setQuavovexType(AppContext.current().boardType)
                                        .setLogicType(AppContext.current().editorType)
                                        .build();

                        // The save is posted to the UI thread through requireActivity, which
                        // throws IllegalStateException if the fragment is not attached to an
                        // activity at click time.
                        reference.requireActivity().runOnUiThread(new LocalSaveTask(this, fourInOneLogic, 0));

                    } else {

                        reference.assemblyData.getHardwareComponents();
                        reference.assemblyData.getAdditional_connections();
                        reference.assemblyData.getGesture_sensor();

                        AppState.additionalConnections.size();
                        AppState.fourInOneSensors.size();

                        // Direct save without flagX4: no flowchart data, flow names, flowchart
                        // string or logic type are set, so those fields hold whatever
                        // ProjectDataBuilder starts with.
                        final FlowProject fourInOneSave =
                                new ProjectDataBuilder()
                                        .setLogicFlowData(reference.assemblyData.getmLogicFlowData())
                                        .setAssemblyString(reference.assemblyData.getAssemblyString())
                                        .setConnection(AppContext.current().connectionHelper.connections)
                                        .setAdditionalConnectionData(AppState.additionalConnections)
                                        .setFourInOneSensor(AppState.fourInOneSensors)
                                        .setHardwareComponents(null)
                                        .setQuavovexType(AppContext.current().boardType)
                                        .build();

                        // LocalSaveTask makes the same saveProject call for mode 1 as for mode 0,
                        // so the two direct-save paths differ only in the project contents.
                        reference.requireActivity().runOnUiThread(new LocalSaveTask(this, fourInOneSave, 1));
                    }

                } else {

                    // Non-direct saves launch LocalSaveActivity instead of saving in place. flagX4
                    // again decides whether flowchart data is included.
                    if (AppState.flagX4) {

                        // Calling size here requires connections to be non-null. The empty-list
                        // branch below builds the same project and sets the same Type extra as
                        // this one.
                        if (AppContext.current().connectionHelper.connections.size() != 0) {
                            // Same contents as the direct flagX4 save, but passed to
                            // LocalSaveActivity instead of saved in place.
                            final FlowProject logicWithConnection =
                                    new ProjectDataBuilder()
                                            .setLogicFlowData(reference.assemblyData.getmLogicFlowData())
                                            .setAssemblyString(reference.assemblyData.getAssemblyString())
                                            .setFlowChartData(FlowData.data())
                                            .setFlowChartComponents(LogicFlowFragment.getFlowNames())
                                            .setFlowchartString(LogicFlowFragment.logicView == null ? "" :
                                                    LogicFlowFragment.logicView.getStateString())
                                            .setConnection(AppContext.current().connectionHelper.connections)
                                            .setAdditionalConnectionData(AppState.additionalConnections)
                                            .setFourInOneSensor(AppState.fourInOneSensors)
                                            .setHardwareComponents(null)
                                            .setQuavovexType(AppContext.current().boardType)
                                            .setLogicType(AppContext.current().editorType)
                                            .build();

                            // The Intent is created from getActivity(), which is null when the
                            // fragment is detached. The project travels as the "Saved_obj" extra,
                            // so FlowProject must fit one of Intent's putExtra overloads.
                            Intent intent = new Intent(reference.getActivity(), LocalSaveActivity.class);
                            intent.putExtra("Saved_obj", logicWithConnection);

                            // For QUAVOVEX_ACE the whole firmware string is parsed as an integer,
                            // while other boards look only at its first character. An empty string
                            // picks the plain type in both cases.
                            if (AppContext.current().boardType == BoardType.QUAVOVEX_ACE) {
                                if (!AppState.firmwareVersion.equals("")) {
                                    // The test is strictly greater than 1000: "1200" gives
                                    // Flowchart_v1, while "1000" or "0950" gives Flowchart. A
                                    // non-numeric string such as "1.2" makes Integer.parseInt
                                    // throw NumberFormatException.
                                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                        intent.putExtra("Type", "Flowchart_v1");
                                    }
                                    else {
                                        intent.putExtra("Type", "Flowchart");
                                    }
                                }
                                else {
                                    intent.putExtra("Type", "Flowchart");
                                }
                            }

                            else {
                                // Only the first character counts: "0…" gives Flowchart_zing, "1…"
                                // gives Flowchart_zing_v1 and "2…" gives Flowchart_zing_v2. Any
                                // other first character, such as "3", puts no Type extra at all.
                                if (AppState.firmwareVersion.length() != 0) {
                                    if (AppState.firmwareVersion.charAt(0) == '0') {
                                        intent.putExtra("Type", "Flowchart_zing");
                                    }
                                    else if (AppState.firmwareVersion.charAt(0) == '1') {
                                        intent.putExtra("Type", "Flowchart_zing_v1");
                                    }
                                    else if (AppState.firmwareVersion.charAt(0) == '2') {
                                        intent.putExtra("Type", "Flowchart_zing_v2");
                                    }
                                }
                                else {
                                    intent.putExtra("Type", "Flowchart_zing");
                                }
                            }
                            // startActivity is called on the fragment, so it must still be
                            // attached to a host. The three branches below repeat the same Type
                            // rules.
                            reference.startActivity(intent);
                        } else {
                            // Built identically to logicWithConnection, including flowchart data
                            // and editor type, and the empty connection list is still passed to
                            // setConnection.
                            final FlowProject logicOnlySave =
                                    new ProjectDataBuilder()
                                            .setLogicFlowData(reference.assemblyData.getmLogicFlowData())
                                            .setAssemblyString(reference.assemblyData.getAssemblyString())
                                            .setFlowChartData(FlowData.data())
                                            .setFlowChartComponents(LogicFlowFragment.getFlowNames())
                                            .setFlowchartString(LogicFlowFragment.logicView == null ? "" :
                                                    LogicFlowFragment.logicView.getStateString())
                                            .setConnection(AppContext.current().connectionHelper.connections)
                                            .setAdditionalConnectionData(AppState.additionalConnections)
                                            .setFourInOneSensor(AppState.fourInOneSensors)
                                            .setHardwareComponents(null)
                                            .setQuavovexType(AppContext.current().boardType)
                                            .setLogicType(AppContext.current().editorType)
                                            .build();

                            Intent intent = new Intent(reference.getActivity(), LocalSaveActivity.class);
                            intent.putExtra("Saved_obj", logicOnlySave);

                            // Same Type choice as the connected branch above: "1001" gives
                            // Flowchart_v1, "1000" gives Flowchart, and an empty string gives
                            // Flowchart.
                            if (AppContext.current().boardType == BoardType.QUAVOVEX_ACE) {
                                if (!AppState.firmwareVersion.equals("")) {
                                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                        intent.putExtra("Type", "Flowchart_v1");
                                    } else {
                                        intent.putExtra("Type", "Flowchart");

                                    }
                                }
                                else {
                                    intent.putExtra("Type", "Flowchart");
                                }
                            }

                            else
                            {
                                // A value such as "10" gives Flowchart_zing_v1 here, because only
                                // its first character '1' is read.
                                if (AppState.firmwareVersion.length() != 0) {
                                    if (AppState.firmwareVersion.charAt(0) == '0') {
                                        intent.putExtra("Type", "Flowchart_zing");
                                    } else if (AppState.firmwareVersion.charAt(0) == '1') {
                                        intent.putExtra("Type", "Flowchart_zing_v1");
                                    } else if (AppState.firmwareVersion.charAt(0) == '2') {
                                        intent.putExtra("Type", "Flowchart_zing_v2");
                                    }
                                }
                                else {
                                    intent.putExtra("Type", "Flowchart_zing");
                                }

                            }
                            reference.startActivity(intent);
                        }

                    } else {

                        // Without flagX4, both branches build projects with no flowchart data,
                        // flow names, flowchart string or logic type, and both pick Type by the
                        // same firmware rules.
                        if (AppContext.current().connectionHelper.connections.size() != 0) {
                            // Holds logic flow data, assembly string, connections, additional
                            // connections, four-in-one sensors and board type, with hardware
                            // components set to null.
                            final FlowProject connectionOnlySave =
                                    new ProjectDataBuilder()
                                            .setLogicFlowData(reference.assemblyData.getmLogicFlowData())
                                            .setAssemblyString(reference.assemblyData.getAssemblyString())
                                            .setConnection(AppContext.current().connectionHelper.connections)
                                            .setAdditionalConnectionData(AppState.additionalConnections)
                                            .setFourInOneSensor(AppState.fourInOneSensors)
                                            .setHardwareComponents(null)
                                            .setQuavovexType(AppContext.current().boardType)
                                            .build();

                            // Targets LocalSaveActivity with the project as "Saved_obj". The Type
                            // extra rules below match those of the flagX4 branches.
                            Intent intent = new Intent(reference.getActivity(), LocalSaveActivity.class);
                            intent.putExtra("Saved_obj", connectionOnlySave);

                            // As above, an ACE board with firmware "2000" gets Flowchart_v1, and
                            // one with firmware "500" gets Flowchart.
                            if (AppContext.current().boardType == BoardType.QUAVOVEX_ACE) {
                                if (!AppState.firmwareVersion.equals("")) {
                                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                        intent.putExtra("Type", "Flowchart_v1");
                                    }
                                    else {
                                        intent.putExtra("Type", "Flowchart");
                                    }
                                }
                                else {
                                    intent.putExtra("Type", "Flowchart");
                                }
                            }

                            else {
                                // For example, "2.1" starts with '2' and gives Flowchart_zing_v2.
                                // No parsing happens here, so a non-numeric string cannot throw on
                                // this path.
                                if (AppState.firmwareVersion.length() != 0) {
                                    if (AppState.firmwareVersion.charAt(0) == '0') {
                                        intent.putExtra("Type", "Flowchart_zing");
                                    }
                                    else if (AppState.firmwareVersion.charAt(0) == '1') {
                                        intent.putExtra("Type", "Flowchart_zing_v1");
                                    }
                                    else if (AppState.firmwareVersion.charAt(0) == '2') {
                                        intent.putExtra("Type", "Flowchart_zing_v2");
                                    }
                                }
                                else {
                                    intent.putExtra("Type", "Flowchart_zing");
                                }
                            }
                            reference.startActivity(intent);
                        } else {

                            // Built identically to connectionOnlySave. Only the size of the
                            // connection list chose this branch, and it does not change the
                            // contents.
                            final FlowProject assemblyOnly =
                                    new ProjectDataBuilder()
                                            .setLogicFlowData(reference.assemblyData.getmLogicFlowData())
                                            .setAssemblyString(reference.assemblyData.getAssemblyString())
                                            .setConnection(AppContext.current().connectionHelper.connections)
                                            .setAdditionalConnectionData(AppState.additionalConnections)
                                            .setFourInOneSensor(AppState.fourInOneSensors)
                                            .setHardwareComponents(null)
                                            .setQuavovexType(AppContext.current().boardType)
                                            .build();

                            Intent intent = new Intent(reference.getActivity(), LocalSaveActivity.class);
                            intent.putExtra("Saved_obj", assemblyOnly);

                            // ACE firmware is parsed again here, so a non-numeric non-empty value
                            // throws before startActivity runs.
                            if (AppContext.current().boardType == BoardType.QUAVOVEX_ACE) {
                                if (!AppState.firmwareVersion.equals("")) {
                                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                        intent.putExtra("Type", "Flowchart_v1");
                                    }
                                    else {
                                        intent.putExtra("Type", "Flowchart");
                                    }
                                }
                                else {
                                    intent.putExtra("Type", "Flowchart");
                                }
                            }

                            else {
                                // A firmware string such as "9" starts with none of the three
                                // digits, so LocalSaveActivity receives only the "Saved_obj"
                                // extra.
                                if (AppState.firmwareVersion.length() != 0) {
                                    if (AppState.firmwareVersion.charAt(0) == '0') {
                                        intent.putExtra("Type", "Flowchart_zing");
                                    }
                                    else if (AppState.firmwareVersion.charAt(0) == '1') {
                                        intent.putExtra("Type", "Flowchart_zing_v1");
                                    }
                                    else if (AppState.firmwareVersion.charAt(0) == '2') {
                                        intent.putExtra("Type", "Flowchart_zing_v2");
                                    }
                                }
                                else {
                                    intent.putExtra("Type", "Flowchart_zing");
                                }
                            }
                            // All four intent paths end in startActivity. Only the two direct-save
                            // paths post a LocalSaveTask.
                            reference.startActivity(intent);
                        }
                    }
                }

                break;

            // Mode 1 reads the toggle's checked state at click time. When checked, it hides the
            // overlay, opens the examples dialog and shows a left arrow; when unchecked, it only
            // switches the arrow back to right.
            case 1:
                if (reference.rightToggle.isChecked()){
                    // INVISIBLE hides the overlay but keeps its layout space. The unchecked branch
                    // does not make it visible again.
                    reference.overlayLayout.setVisibility(View.INVISIBLE);
                    // Each checked click creates a new Dialog and stores it in reference.dialog,
                    // replacing whatever that field held before.
                    reference.dialog = new Dialog(reference.getContext(),
                            android.R.style.Theme_Translucent_NoTitleBar);
                    // requestWindowFeature must run before setContentView, which is why the
                    // content view is set only after the feature and window flags.
                    reference.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    reference.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    // The dialog is cancelled through CancelDialogListener with this listener and
                    // code 26. Whatever that cancel does is decided inside that class.
                    reference.dialog.setContentView(R.layout.exampleview);
                    reference.dialog.setOnCancelListener(new CancelDialogListener(this, 26));

                    // findViewById on the dialog works only after setContentView above. The layout
                    // must contain btn_close, indicator2 and rv_examples, or these return null and
                    // the calls that follow throw.
                    ImageView closeBtn = (ImageView) reference.dialog.findViewById(R.id.btn_close);
                    CircleIndicator2 indicator = reference.dialog.findViewById(R.id.indicator2);
                    closeBtn.setOnClickListener(new PopupClickListener(this, 12));

                    // DemoAdapter is built with the value 8. Paired with a horizontal
                    // LinearLayoutManager, the example list scrolls sideways.
                    DemoAdapter demoAdapter = new DemoAdapter(8);
                    RecyclerView rv = (RecyclerView) reference.dialog.findViewById(R.id.rv_examples);
                    rv.setAdapter(demoAdapter);
                    rv.setLayoutManager(new LinearLayoutManager(reference.getContext(), RecyclerView.HORIZONTAL, false));
                    // The snap helper is attached first and then handed to CircleIndicator2, so
                    // the indicator follows whichever item the helper snaps to.
                    RecyclerSnapHelper mPagerSnapHelper = new RecyclerSnapHelper(1);
                    mPagerSnapHelper.attachToRecyclerView(rv);
                    // The adapter is set before this call because the indicator reads the item
                    // count from the RecyclerView's adapter when it attaches.
                    indicator.attachToRecyclerView(rv,mPagerSnapHelper);
                    // The arrow is changed only after show(), and only in the checked branch.
                    reference.dialog.show();
                    reference.rightToggle.setBackgroundDrawable(reference.getContext().getDrawable(R.drawable.left_arrow));

                } else {
                    // Unchecked clicks do not touch the dialog. Any dialog still open stays in
                    // reference.dialog.
                    reference.rightToggle.setBackgroundDrawable(reference.getContext().getDrawable(R.drawable.right_arrow));
                }
                break;

            // Mode 2 starts IconConnectActivity from the fragment's context, which is null if the
            // fragment is detached.
            case 2:
                reference.startActivity(new Intent(reference.getContext(), IconConnectActivity.class));
                break;

            // Mode 3 casts the host activity to BaseActivity, so a host of any other type makes
            // the cast throw ClassCastException.
            case 3:
                ((BaseActivity)reference.getActivity()).showScreen(1);
                break;

            // Any mode outside 0 to 3 lands here. Each known key copies its value into one
            // AppState flag: {OLED=true, B1 SERVO=false} sets oled to true and b1Servo to false.
            // Flags whose keys are absent keep their earlier values, and a null value throws when
            // unboxed.
            default: {

                // A null map is skipped and an empty map only logs "0". In both cases, and after
                // the loop, showScreen(3) still runs with the same BaseActivity cast as mode 3.
                if((AppState.additionalConnections !=null)) {
                    if(AppState.additionalConnections.size() > 0) {
                        StringBuilder additional_conns = new StringBuilder();
                        FlowUtils.logMapSize(AppState.additionalConnections, additional_conns, " ", "additional_connections");

                        // Iteration order follows the HashMap, but order does not matter because
                        // each key writes a different field.
                        for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                            // Keys must match exactly, including case and spacing, so "a1 servo"
                            // or "A1  SERVO" falls to the default branch and sets nothing.
                            switch (entry.getKey()) {
                                // Each case writes both outcomes, so a false value clears a flag
                                // that an earlier click had set to true.
                                case "A1 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.a1Servo = true;
                                    } else {
                                        AppState.a1Servo = false;
                                    }
                                    break;
                                }
                                case "A2 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.a2Servo = true;
                                    } else {
                                        AppState.a2Servo = false;
                                    }
                                    break;
                                }
                                // The 360 keys set different fields from the plain servo keys on
                                // the same port, so A1 SERVO and A1 360 SERVO can both be true.
                                case "A1 360 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.a1Servo360 = true;
                                    } else {
                                        AppState.a1Servo360 = false;
                                    }
                                    break;
                                }
                                case "A2 360 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.a2Servo360 = true;
                                    } else {
                                        AppState.a2Servo360 = false;
                                    }
                                    break;
                                }
                                case "B1 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.b1Servo = true;
                                    } else {
                                        AppState.b1Servo = false;
                                    }
                                    break;
                                }
                                case "B2 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.b2Servo = true;
                                    } else {
                                        AppState.b2Servo = false;
                                    }
                                    break;
                                }
                                case "B1 360 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.b1Servo360 = true;
                                    } else {
                                        AppState.b1Servo360 = false;
                                    }
                                    break;
                                }
                                case "B2 360 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.b2Servo360 = true;
                                    } else {
                                        AppState.b2Servo360 = false;
                                    }
                                    break;
                                }
                                case "C1 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.c1Servo = true;
                                    } else {
                                        AppState.c1Servo = false;
                                    }
                                    break;
                                }
                                case "C2 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.c2Servo = true;
                                    } else {
                                        AppState.c2Servo = false;
                                    }
                                    break;
                                }
                                case "C1 360 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.c1Servo360 = true;
                                    } else {
                                        AppState.c1Servo360 = false;
                                    }
                                    break;
                                }
                                case "C2 360 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.c2Servo360 = true;
                                    } else {
                                        AppState.c2Servo360 = false;
                                    }
                                    break;
                                }
                                case "D1 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.d1Servo = true;
                                    } else {
                                        AppState.d1Servo = false;
                                    }
                                    break;
                                }
                                case "D2 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.d2Servo = true;
                                    } else {
                                        AppState.d2Servo = false;
                                    }
                                    break;
                                }
                                case "D1 360 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.d1Servo360 = true;
                                    } else {
                                        AppState.d1Servo360 = false;
                                    }
                                    break;
                                }
                                case "D2 360 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.d2Servo360 = true;
                                    } else {
                                        AppState.d2Servo360 = false;
                                    }
                                    break;
                                }
                                case "E1 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.e1Servo = true;
                                    } else {
                                        AppState.e1Servo = false;
                                    }
                                    break;
                                }
                                case "E2 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.e2Servo = true;
                                    } else {
                                        AppState.e2Servo = false;
                                    }
                                    break;
                                }
                                case "E1 360 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.e1Servo360 = true;
                                    } else {
                                        AppState.e1Servo360 = false;
                                    }
                                    break;
                                }
                                case "E2 360 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.e2Servo360 = true;
                                    } else {
                                        AppState.e2Servo360 = false;
                                    }
                                    break;
                                }
                                case "F1 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.f1Servo = true;
                                    } else {
                                        AppState.f1Servo = false;
                                    }
                                    break;
                                }
                                case "F2 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.f2Servo = true;
                                    } else {
                                        AppState.f2Servo = false;
                                    }
                                    break;
                                }
                                case "F1 360 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.f1Servo360 = true;
                                    } else {
                                        AppState.f1Servo360 = false;
                                    }
                                    break;
                                }
                                case "F2 360 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.f2Servo360 = true;
                                    } else {
                                        AppState.f2Servo360 = false;
                                    }
                                    break;
                                }
                                // Only ports A, C and D have ultrasonic keys. An "ULTRASONIC B"
                                // key would go to the default branch.
                                case "ULTRASONIC A": {
                                    if (entry.getValue()) {
                                        AppState.ultrasonicA = true;
                                    } else {
                                        AppState.ultrasonicA = false;
                                    }
                                    break;
                                }
                                case "ULTRASONIC C": {
                                    if (entry.getValue()) {
                                        AppState.ultrasonicC = true;
                                    } else {
                                        AppState.ultrasonicC = false;
                                    }
                                    break;
                                }
                                case "ULTRASONIC D": {
                                    if (entry.getValue()) {
                                        AppState.ultrasonicD = true;
                                    } else {
                                        AppState.ultrasonicD = false;
                                    }
                                    break;
                                }
                                // The OLED, RGB, MP3 and SPEAKER keys carry no port letter, and
                                // each maps to one flag.
                                case "OLED": {
                                    if (entry.getValue()) {
                                        AppState.oled = true;
                                    } else {
                                        AppState.oled = false;
                                    }
                                    break;
                                }
                                case "RGB": {
                                    if (entry.getValue()) {
                                        AppState.rgb = true;
                                    } else {
                                        AppState.rgb = false;
                                    }
                                    break;
                                }
                                case "MP3": {
                                    if (entry.getValue()) {
                                        AppState.mp3 = true;
                                    } else {
                                        AppState.mp3 = false;
                                    }
                                    break;
                                }
                                case "SPEAKER": {
                                    if (entry.getValue()) {
                                        AppState.speaker = true;
                                    } else {
                                        AppState.speaker = false;
                                    }
                                    break;
                                }
                                // Port S has both servo kinds like ports A to F. The 360 cases
                                // come first here, but the order of cases has no effect.
                                case "S1 360 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.s1Servo360 = true;
                                    } else {
                                        AppState.s1Servo360 = false;
                                    }
                                    break;
                                }
                                case "S2 360 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.s2Servo360 = true;
                                    } else {
                                        AppState.s2Servo360 = false;
                                    }
                                    break;
                                }
                                case "S1 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.s1Servo = true;
                                    } else {
                                        AppState.s1Servo = false;
                                    }
                                    break;
                                }
                                case "S2 SERVO": {
                                    if (entry.getValue()) {
                                        AppState.s2Servo = true;
                                    } else {
                                        AppState.s2Servo = false;
                                    }
                                    break;
                                }
                                // This key maps to servoRoboticArm and follows the same true/false
                                // copy as the port keys.
                                case "SERVO MOTOR ROBOTIC ARM": {
                                    if (entry.getValue()) {
                                        AppState.servoRoboticArm = true;
                                    } else {
                                        AppState.servoRoboticArm = false;
                                    }
                                    break;
                                }

                                // Unrecognised keys print to standard output, not to the Log tag
                                // used for the empty map, and leave every AppState flag unchanged.
                                default: {
                                    System.out.println("No Additional Component");
                                    break;
                                }
                            }
                        }
                    }
                    else {
                        // Reached only when the map is non-null but empty.
                        Log.d("additional_conns", "0");
                    }
                }

                ((BaseActivity)reference.getActivity()).showScreen(3);
                break;
            }
        }
    }
}
