/*
 * Handles clicks for PortsFragment2, and the action code fixed at construction decides what a
 * click does. Code 0 saves the current project: it drops false entries from
 * AppState.additionalConnectionData and builds a FlowProject from the fragment's project data, the
 * shared connections and the sensor state. It then either opens LocalSaveActivity with a save Type
 * derived from the board type and the firmware version, or passes the project to SaveRunnable.
 * Code 1 toggles a fullscreen usage-help dialog, code 2 opens IconConnectActivity, and code 3 and
 * all other values ask BaseActivity to show screen 0 or 2.
 */
package app.quavovex.ui;

import android.view.Window;
import android.view.WindowManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DemoAdapter;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.board.FlowChartView;
import app.connection.MultiComponentHelper;
import core.AppContext;
import app.flow.PopupClickListener;
import app.listeners.CancelDialogListener;
import app.model.BoardType;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.data.EditorType;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowData;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import snap.RecyclerSnapHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.relex.circleindicator.CircleIndicator2;

public final class QuavovexClickListener implements View.OnClickListener {

    /**
     * Read only in onClick. Codes 0 to 3 have their own branches, and any other value takes the
     * default.
     */
    public final int action;
    public final PortsFragment2 fragment;

    public QuavovexClickListener(PortsFragment2 fragment, int action) {

        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {

            case 0:
            {
                PortsFragment2 fragment = this.fragment;

                // An empty project is built on first use, so the getters that every path below
                // calls on projectData always have an object to read from.
                if (fragment.projectData == null) {

                    fragment.projectData = new ProjectDataBuilder().build();
                }

                HashMap map = AppState.additionalConnectionData;
                // Example: {"a"=true, "b"=false} becomes {"a"=true}. The copy replaces the shared
                // map, so every builder below and every later reader of AppState sees only the
                // true entries.
                HashMap filteredMap = new HashMap();

                // keep only the entries whose value is true
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {

                    // The cast and unboxing require every value in the shared map to be a Boolean.
                    if ((Boolean) entry.getValue()) {

                        filteredMap.put((String) entry.getKey(), (Boolean) entry.getValue());
                    }
                }

                // A new map is filled and swapped in because removing entries while iterating over
                // the entry set would throw ConcurrentModificationException.
                AppState.additionalConnectionData = filteredMap;
                // When flagA3 (direct save) is off, the project goes to LocalSaveActivity with a Type extra;
                // otherwise it is passed to SaveRunnable on the UI thread.
                if (!AppState.flagA3) {

                    // flagX4 decides whether the flowchart data, flowchart string, flow component
                    // names and logic type go into the project. The builders in its else part
                    // leave all four out.
                    if (AppState.flagX4) {

                        // Both outcomes of this connection-count test run the same steps, so a
                        // change to one copy must be made in the other as well.
                        if (((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).size() != 0) {

                            ProjectDataBuilder builder = new ProjectDataBuilder().setLogicFlowData(fragment.projectData.getmLogicFlowData()).setAssemblyString(fragment.projectData.getAssemblyString()).setFlowChartData(FlowData.data()).setFlowChartComponents(LogicFlowFragment.getFlowNames());
                            // A null LogicFlowFragment.logicView gives an empty flowchart string
                            // instead of a call on null.
                            FlowChartView logicView = LogicFlowFragment.logicView;
                            ProjectDataBuilder builder1 = builder.setFlowchartString(logicView == null ? "" : logicView.getStateString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnectionData).setFourInOneSensor(AppState.fourInOneSensors);
                            // Every builder in this method passes null for hardware components and
                            // takes the board type from AppContext.
                            FlowProject project =
                                    builder1.setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getInstance().boardType).setLogicType((EditorType) AppContext.getInstance().editorType).build();

                            // The project goes in as the Saved_obj extra, which only compiles
                            // because FlowProject matches one of putExtra's Serializable or
                            // Parcelable overloads.
                            Intent intent = new Intent(fragment.l(), LocalSaveActivity.class);
                            intent.putExtra("Saved_obj", project);

                            // the save type depends on the board and the device version
                            if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {

                                // An empty version on a QUAVOVEX_ACE board gives "Flowchart".
                                if (!AppState.firmwareVersion.equals("")) {

                                    // The version must parse as a decimal int here, or parseInt
                                    // throws NumberFormatException. Example: "1012" gives
                                    // Flowchart_v1, while "1000" is not greater than 1000 and
                                    // gives Flowchart.
                                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {

                                        intent.putExtra("Type", "Flowchart_v1");

                                    } else {

                                        intent.putExtra("Type", "Flowchart");
                                    }

                                } else {

                                    intent.putExtra("Type", "Flowchart");
                                }
                            } else if (AppState.firmwareVersion.length() != 0) {

                                // Other boards look only at the first character. Example: "105"
                                // gives Flowchart_zing_v1 and "2.3" gives Flowchart_zing_v2, and
                                // an empty version takes the else below and gives Flowchart_zing.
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

                            fragment.startActivity(intent);

                        } else {

                            ProjectDataBuilder builder = new ProjectDataBuilder().setLogicFlowData(fragment.projectData.getmLogicFlowData()).setAssemblyString(fragment.projectData.getAssemblyString()).setFlowChartData(FlowData.data()).setFlowChartComponents(LogicFlowFragment.getFlowNames());
                            FlowChartView logicView = LogicFlowFragment.logicView;
                            ProjectDataBuilder builder1 = builder.setFlowchartString(logicView == null ? "" : logicView.getStateString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnectionData).setFourInOneSensor(AppState.fourInOneSensors);
                            FlowProject project = builder1.setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getInstance().boardType).setLogicType((EditorType) AppContext.getInstance().editorType).build();

                            Intent intent = new Intent(fragment.l(), LocalSaveActivity.class);
                            intent.putExtra("Saved_obj", project);

                            if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {

                                if (!AppState.firmwareVersion.equals("")) {

                                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {

                                        intent.putExtra("Type", "Flowchart_v1");

                                    } else {

                                        intent.putExtra("Type", "Flowchart");
                                    }

                                } else {

                                    intent.putExtra("Type", "Flowchart");
                                }
                            }
                            else if (AppState.firmwareVersion.length() == 0) {

                                intent.putExtra("Type", "Flowchart_zing");

                            } else {

                                if (AppState.firmwareVersion.charAt(0) == '0') {

                                    intent.putExtra("Type", "Flowchart_zing");

                                } else if (AppState.firmwareVersion.charAt(0) == '1') {

                                    intent.putExtra("Type", "Flowchart_zing_v1");

                                } else if (AppState.firmwareVersion.charAt(0) == '2') {

                                    intent.putExtra("Type", "Flowchart_zing_v2");
                                }
                            }

                            fragment.startActivity(intent);
                        }
                    } else if (((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).size() != 0) {

                        // Without flagX4 the project holds logic flow, assembly, connections,
                        // additional connection data and four-in-one sensors, plus the board type,
                        // but no flowchart fields or logic type.
                        ProjectDataBuilder builder = new ProjectDataBuilder().setLogicFlowData(fragment.projectData.getmLogicFlowData()).setAssemblyString(fragment.projectData.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnectionData).setFourInOneSensor(AppState.fourInOneSensors);
                        FlowProject project = builder.setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();

                        Intent intent = new Intent(fragment.l(), LocalSaveActivity.class);
                        intent.putExtra("Saved_obj", project);

                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {

                            if (!AppState.firmwareVersion.equals("")) {

                                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {

                                    intent.putExtra("Type", "Flowchart_v1");

                                } else {

                                    intent.putExtra("Type", "Flowchart");
                                }

                            } else {

                                intent.putExtra("Type", "Flowchart");
                            }

                        } else if (AppState.firmwareVersion.length() != 0) {

                            // In both non-flagX4 branches only a leading '0' or '1' is mapped, to
                            // Flowchart_zing and Flowchart_zing_v1 respectively.
                            if (AppState.firmwareVersion.charAt(0) == '0') {

                                intent.putExtra("Type", "Flowchart_zing");

                            } else if (AppState.firmwareVersion.charAt(0) == '1') {

                                intent.putExtra("Type", "Flowchart_zing_v1");
                            }

                        } else {

                            intent.putExtra("Type", "Flowchart_zing");
                        }

                        fragment.startActivity(intent);

                    } else {

                        // Same contents as the builder in the branch above. With no connections,
                        // the empty list is still stored in the project.
                        ProjectDataBuilder builder =  new ProjectDataBuilder()
                                .setLogicFlowData(fragment.projectData.getmLogicFlowData())
                                .setAssemblyString(fragment.projectData.getAssemblyString())
                                .setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections)
                                .setAdditionalConnectionData(AppState.additionalConnectionData)
                                .setFourInOneSensor(AppState.fourInOneSensors);
                        FlowProject project =  builder.setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();

                        Intent intent = new Intent(fragment.l(), LocalSaveActivity.class);
                        intent.putExtra("Saved_obj", project);

                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE){

                            if (!AppState.firmwareVersion.equals("")){

                                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {

                                    intent.putExtra("Type","Flowchart_v1");
                                }
                                else {
                                    intent.putExtra("Type","Flowchart");
                                }
                            }
                            else {
                                intent.putExtra("Type","Flowchart");
                            }
                        }
                       else if (AppState.firmwareVersion.length() == 0) {

                            intent.putExtra("Type","Flowchart_zing");
                        }
                        else {

                            if (AppState.firmwareVersion.charAt(0) == '0'){

                                intent.putExtra("Type","Flowchart_zing");
                            }
                            else if (AppState.firmwareVersion.charAt(0 ) == '1' ) {

                                intent.putExtra("Type","Flowchart_zing_v1");
                            }
                        }

                        fragment.startActivity(intent);
                    }
                }
                else {

                    // the project is handed over on the UI thread instead of opening the save screen
                    if (AppState.flagX4) {

                        fragment.projectData.getHardwareComponents();
                        fragment.projectData.getAdditional_connections();
                        fragment.projectData.getGesture_sensor();
                        AppState.additionalConnectionData.size();
                        AppState.fourInOneSensors.size();

                        // Same contents as the flagX4 builders that go to LocalSaveActivity, but
                        // the result is handed to SaveRunnable with no Type chosen.
                        ProjectDataBuilder builder =  new ProjectDataBuilder().setLogicFlowData(fragment.projectData.getmLogicFlowData()).setAssemblyString(fragment.projectData.getAssemblyString()).setFlowChartData(FlowData.data()).setFlowChartComponents(LogicFlowFragment.getFlowNames());
                        FlowChartView logicView = LogicFlowFragment.logicView;
                        ProjectDataBuilder builder1 = builder.setFlowchartString(logicView != null ? logicView.getStateString(): "").setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnectionData).setFourInOneSensor(AppState.fourInOneSensors);
                        FlowProject project =  builder1.setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getInstance().boardType).setLogicType((EditorType) AppContext.getInstance().editorType).build();

                        // SaveRunnable gets code 0 on this flagX4 path and code 1 on the path
                        // without flowchart data.
                        fragment.Y().runOnUiThread(new SaveRunnable(this, project, 0));
                    }
                    else  {

                        fragment.projectData.getHardwareComponents();
                        fragment.projectData.getAdditional_connections();
                        fragment.projectData.getGesture_sensor();
                        AppState.additionalConnectionData.size();
                        AppState.fourInOneSensors.size();

                        // Mirrors the non-flagX4 builders above, with no flowchart fields and no
                        // logic type.
                        ProjectDataBuilder builder =  new ProjectDataBuilder().setLogicFlowData(fragment.projectData.getmLogicFlowData()).setAssemblyString(fragment.projectData.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections);
                        FlowProject project =  builder.setAdditionalConnectionData(AppState.additionalConnectionData).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();

                        fragment.Y().runOnUiThread(new SaveRunnable(this, project, 1));
                    }
                }
            }
            break;

            case 1:
            {
                PortsFragment2 fragment = this.fragment;
                // The toggle's checked state picks the path. When checked, it hides mainRelative,
                // opens the help dialog and sets the quavovex_toggle background; when unchecked,
                // it only restores the white_toggle background.
                if (fragment.btnLower.isChecked()) {

                    fragment.mainRelative.setVisibility(View.INVISIBLE);
                    Context context = fragment.q();
                    // Each checked click builds a new Dialog and stores it in fragment.dialog,
                    // replacing any earlier reference. The translucent no-title theme plus
                    // FLAG_FULLSCREEN make the dialog cover the whole screen.
                    fragment.dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                    fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    fragment.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    fragment.dialog.setContentView(R.layout.quavovex_usage);
                    fragment.dialog.setOnCancelListener(new CancelDialogListener(this, 27));

                    ImageView imageView = (ImageView) fragment.dialog.findViewById(R.id.dismiss_dialog);
                    CircleIndicator2 indicator = (CircleIndicator2) fragment.dialog.findViewById(R.id.indicator_circle);
                    imageView.setOnClickListener(new PopupClickListener(this, 13));

                    View view1 = fragment.dialog.findViewById(R.id.help_quavovex_recycler);
                    RecyclerView recyclerView = (RecyclerView) view1;

                    DemoAdapter adapter = new DemoAdapter(11);
                    recyclerView.setAdapter(adapter);
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the item
                    // order unreversed, so the help pages scroll sideways.
                    recyclerView.setLayoutManager(new LinearLayoutManager(fragment.q(), 0, false));
                    RecyclerSnapHelper snapHelper = new RecyclerSnapHelper(1);
                    // The snap helper is attached first, and the indicator gets the same helper so
                    // its dots track the page that snaps into place.
                    snapHelper.attachToRecyclerView(recyclerView);

                    indicator.attachToRecyclerView(recyclerView, snapHelper);
                    fragment.dialog.show();
                    fragment.btnLower.setBackgroundDrawable(fragment.q().getDrawable(R.drawable.quavovex_toggle));

                } else {

                    // Unchecking does not dismiss any dialog here; it only changes the toggle's
                    // background.
                    fragment.btnLower.setBackgroundDrawable(fragment.q().getDrawable(R.drawable.white_toggle));
                }
            }
            break;

            case 2:
            {
                PortsFragment2 fragment = this.fragment;
                Context context = fragment.q();
                // A fresh Intent is built on each click, so repeated clicks can start the activity
                // more than once.
                Intent intent = new Intent(context, IconConnectActivity.class);
                fragment.startActivity(intent);
            }
            break;

            // Code 3 switches the host to screen 0. The cast throws ClassCastException unless the
            // object from fragment.l() is a BaseActivity, and the default branch relies on the
            // same cast.
            case 3:
            {
                ((BaseActivity) fragment.l()).showScreen(0);
            }
            break;

            // Every action code other than 0 to 3 ends here and calls showScreen(2).
            default:
            {
                ((BaseActivity) fragment.l()).showScreen(2);
            }
            break;
        }
    }
}
