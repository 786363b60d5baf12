/*
 * Handles clicks for one fragment, and the kind given to the constructor picks one of six
 * behaviors in onClick. Kind 0 builds a full-screen translucent dialog from the local-save layout,
 * and its save button gets a new kind-2 instance of this class. Kind 1 shows a centered toast that
 * names the board type. Kind 2 resets a large set of static AppState fields and finishes the host
 * activity, kind 3 applies the additional connections and shows screen 0, and kind 4 starts
 * IconConnectActivity. Every other kind filters AppState.additionalConnections, builds a
 * FlowProject from AppState, AppContext, the flowchart classes and the fragment's assemblyData,
 * then hands it to LocalSaveActivity through an Intent or to LocalSaveRunnable. The only instance
 * state is the two final fields; all other state is static, in AppState and AppContext.
 */
package app.quavovex.handlers;

import app.bluetooth.receiver.UiHelper;

import app.listeners.DismissClickListener;

import app.model.BoardType;

import app.state.AppState;

import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.assembly.ProjectLoader;

import app.connection.MultiComponentHelper;

import core.AppContext;

import app.toast.ToastHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.data.EditorType;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowData;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 4 have their own cases, and every other value, negatives
     * included, runs the save path in default.
     */
    public final int kind;
    /**
     * Declared as AdditionalComponentsFragment, but cases 2, 3 and 4 cast it to m_2. For those
     * kinds the object must be both types, or the cast throws ClassCastException.
     */
    public final AdditionalComponentsFragment fragment;
    public ActionClickListener(AdditionalComponentsFragment obj, int i) {
        this.kind = i;
        this.fragment = obj;
    }

    @Override
    public final void onClick(View view) {
        // These bytes are widened to int where they are used. one serves as the window feature id,
        // as the amount taken off the span end and as a LocalSaveRunnable kind; zero is the other
        // kind.
        final byte zero = 0;
        final byte one = 1;
        int kind = this.kind;
        // Held as a plain Fragment so that each case can cast it to the type that case needs.
        Fragment owner = this.fragment;
        switch (kind) {
            case 0:
                AdditionalComponentsFragment additionalComponentsFragment = (AdditionalComponentsFragment) owner;
                Context context = additionalComponentsFragment.q();
                Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                // 1 is Window.FEATURE_NO_TITLE. Android only accepts window features requested
                // before setContentView, so this call has to stay above the layout call.
                dialog.requestWindowFeature(one);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.setContentView(R.layout.activity_local_save);
                Window window = dialog.getWindow();
                // These are the window's own attributes. The gravity change below is applied
                // through applyDialogLayout, not by the reference alone.
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                Button button = dialog.findViewById(R.id.btnSaveLocal);
                Button button2 = dialog.findViewById(R.id.btnSaveCancel);
                // The save button reuses this class with kind 2, so pressing it runs the AppState
                // reset and finish in case 2, and that case needs the fragment to also be an m_2.
                button.setOnClickListener(new ActionClickListener(additionalComponentsFragment, 2));
                button2.setOnClickListener(new DismissClickListener(dialog, 6));

                // 17 is Gravity.CENTER, that is CENTER_HORIZONTAL (1) combined with
                // CENTER_VERTICAL (16), which centers the dialog window.
                layoutParams.gravity = 17;
                // show() runs only on a false result. When applyDialogLayout returns true, this
                // method returns without showing the dialog.
                if (!UiHelper.applyDialogLayout(window, layoutParams, dialog, -1, -1)) {
                    dialog.show();
                    return;
                }
                return;
            case 1:
                // This empty value is always overwritten, because both arms of the board-type
                // check assign a title.
                String titleName = "";
                // Only QUAVOVEX_CRAWLEE gets the Crawlee text. Every other board type, and a null
                // one, gets the Zing text.
                if (BoardType.QUAVOVEX_CRAWLEE == (BoardType) AppContext.getState().boardType) {
                    titleName = "Crawlee - M2 is Disabled because Port B is Enabled";
                } else {
                    titleName = "Zing - M2 is Disabled because Port B is Enabled";
                }

                SpannableString toolbarTitleSpannableString = new SpannableString(titleName);
                // 0x12 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so the centered alignment also covers
                // text inserted at either edge of the span.
                toolbarTitleSpannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, titleName.length() - one, 0x12);
                ToastHelper.cancel();
                ToastHelper.show(this.fragment.q(), toolbarTitleSpannableString);

                return;
            case 2:
                // The owner must also be an m_2 here, although the dialog in case 0 creates this
                // listener with an AdditionalComponentsFragment.
                m_2 m2Fragment = (m_2) owner;
                // off and str are shared by every primitive flag and every text field reset below,
                // so each of those ends up false or empty.
                boolean off = false;
                String str = "";
                // Everything up to finish() is static assignment or clearing, and finish() comes
                // last, so the host activity closes only after every field listed here is reset.
                AppState.flagX4 = off;
                AppState.textW4 = str;
                // Each of the sixteen deviceType fields from Y4 to N4 goes back to "DIGITAL", not
                // to the empty string.
                AppState.deviceTypeY4 = "DIGITAL";
                AppState.deviceTypeZ4 = "DIGITAL";
                AppState.deviceTypeA4 = "DIGITAL";
                AppState.deviceTypeB4 = "DIGITAL";
                AppState.deviceTypeC4 = "DIGITAL";
                AppState.deviceTypeD4 = "DIGITAL";
                AppState.deviceTypeE4 = "DIGITAL";
                AppState.deviceTypeF4 = "DIGITAL";
                AppState.deviceTypeG4 = "DIGITAL";
                AppState.deviceTypeH4 = "DIGITAL";
                AppState.deviceTypeI4 = "DIGITAL";
                AppState.deviceTypeJ4 = "DIGITAL";
                AppState.deviceTypeK4 = "DIGITAL";
                AppState.deviceTypeL4 = "DIGITAL";
                AppState.deviceTypeM4 = "DIGITAL";
                AppState.deviceTypeN4 = "DIGITAL";
                // clear() empties these objects in place, so any code holding a reference to them
                // also sees them empty. The default case instead swaps a new map into
                // additionalConnections.
                AppState.additionalConnections.clear();
                AppState.fourInOneSensors.clear();
                // Boxed Boolean fields get the single Boolean.FALSE instance, while primitive
                // boolean fields below get off.
                Boolean bool = Boolean.FALSE;
                AppState.flagL = bool;
                AppState.flagM = bool;
                AppState.flagN = bool;
                AppState.flagO = bool;
                AppState.flagP = bool;
                AppState.flagQBool = bool;
                AppState.flagR = bool;
                AppState.flagS = bool;
                AppState.flagT = bool;
                AppState.flagU = bool;
                AppState.flagV = bool;
                AppState.flagX = bool;
                AppState.flagY = bool;
                AppState.flagZ = bool;
                AppState.flagA0 = bool;
                AppState.flagB0 = bool;
                AppState.flagG5 = off;
                AppState.flagH5 = off;
                AppState.listO4.clear();
                AppState.listY4.clear();
                AppState.flagI5 = off;
                AppState.flagJ5 = off;
                AppState.listP4.clear();
                AppState.listZ4.clear();
                AppState.flagK5 = off;
                AppState.flagL5 = off;
                AppState.listQ4.clear();
                AppState.listA5.clear();
                AppState.flagM5 = off;
                AppState.flagN5 = off;
                AppState.listT4.clear();
                AppState.listB5.clear();
                AppState.flagO5 = off;
                AppState.flagP5 = off;
                AppState.flagQ5 = off;
                AppState.flagR5 = off;
                AppState.flagS5 = off;
                AppState.flagT5 = off;
                AppState.flagU5 = off;
                AppState.flagV5 = off;
                AppState.listU4.clear();
                AppState.listC5.clear();
                AppState.listV4.clear();
                AppState.listD5.clear();
                AppState.listW4.clear();
                AppState.listE5.clear();
                AppState.listX4.clear();
                AppState.listF5.clear();
                AppState.flagG2 = bool;
                AppState.flagE2 = bool;
                AppState.flagI2 = bool;
                AppState.flagH2 = bool;
                AppState.flagF2 = bool;
                AppState.flagB2 = bool;
                AppState.flagC2 = bool;
                AppState.flagD2 = bool;
                AppState.flagW2 = bool;
                AppState.flagV22 = bool;
                AppState.flagU2 = bool;
                AppState.flagM2 = bool;
                AppState.flagN2 = bool;
                AppState.flagO2 = bool;
                AppState.flagQ2 = bool;
                AppState.flagP2 = bool;
                AppState.flagR2 = bool;
                AppState.flagS2 = bool;
                AppState.flagY2 = bool;
                AppState.flagZ2 = bool;
                AppState.flagA2Upper = bool;
                AppState.flagB2Upper = bool;
                AppState.flagC2Upper = bool;
                AppState.flagD2Upper = bool;
                AppState.flagE2Upper = bool;
                AppState.flagF2Upper = bool;
                AppState.flagG2Upper = bool;
                AppState.flagH2Upper = bool;
                AppState.flagI2Upper = bool;
                AppState.flagJ2Upper = bool;
                AppState.flagK2Upper = bool;
                AppState.flagL2Upper = bool;
                AppState.flagM2Upper = bool;
                AppState.flagN2Upper = bool;
                AppState.flagO2Upper = bool;
                AppState.flagC0 = bool;
                AppState.flagD0 = bool;
                AppState.flagE0 = bool;
                AppState.flagF0 = bool;
                AppState.flagG0 = bool;
                AppState.flagH0 = bool;
                AppState.flagI0 = bool;
                AppState.flagJ0 = bool;
                AppState.flagK0 = bool;
                AppState.flagL0 = bool;
                AppState.flagM0 = bool;
                AppState.flagN0 = bool;
                AppState.flagO0 = bool;
                AppState.flagP0 = bool;
                AppState.flagQ0 = bool;
                AppState.flagR0 = bool;
                // The servo selections for A1 and A2, both standard and 360, are cleared together
                // with the flags around them.
                AppState.a1ServoSelected = off;
                AppState.a2ServoSelected = off;
                AppState.flagC5Upper = off;
                AppState.flagD5Upper = off;
                AppState.flagG5Upper = off;
                AppState.flagH5Upper = off;
                AppState.flagK5Upper = off;
                AppState.flagL5Upper = off;
                AppState.a1Servo360Selected = off;
                AppState.a2Servo360Selected = off;
                AppState.flagE5Upper = off;
                AppState.flagF5Upper = off;
                AppState.flagI5Upper = off;
                AppState.flagJ5Upper = off;
                AppState.flagM5Upper = off;
                AppState.flagN5Upper = off;
                AppState.flagA6 = off;
                AppState.flagB6 = off;
                AppState.serverUrl = str;
                AppState.flagC6 = off;
                AppState.flagE6 = off;
                AppState.flagF6 = off;
                AppState.flagG6 = off;
                AppState.flagH6 = off;
                AppState.flagI6 = off;
                AppState.flagO6 = off;
                AppState.flagP6 = off;
                AppState.flagQ6 = off;
                AppState.flagR6 = off;
                AppState.flagS6 = off;
                AppState.flagJ6 = off;
                AppState.flagK6 = off;
                AppState.flagL6 = off;
                AppState.listP.clear();
                // With flagA3 false again, the next default-case click takes the LocalSaveActivity
                // Intent route instead of saving through LocalSaveRunnable.
                AppState.flagA3 = off;
                AppState.listR.clear();
                // Drops the reference held in AppContext to a dialog, so that object is no longer
                // reachable through activeDialog.
                AppContext.activeDialog = null;
                ProjectLoader.invalidate();
                AppState.textM0 = str;
                AppState.flagN7 = bool;
                AppState.flagO7 = bool;
                AppState.flagP7 = bool;
                AppState.flagQ7 = bool;
                AppState.flagR7 = bool;
                AppState.flagS7 = bool;
                AppState.flagT7 = bool;
                AppState.flagU7 = bool;
                AppState.flagV7 = bool;
                AppState.flagW7 = bool;
                AppState.flagX7 = bool;
                AppState.flagY7 = bool;
                AppState.flagB7Upper = bool;
                AppState.flagC7Upper = bool;
                AppState.flagD7Upper = bool;
                AppState.flagZ7 = bool;
                AppState.flagA7 = bool;
                AppState.flagB7Upper = bool;
                AppState.flagC7Upper = bool;
                AppState.flagD7Upper = bool;
                ((BaseActivity) m2Fragment.l()).finish();

                return;
            // Case 3 also casts the owner to m_2, so it fails with ClassCastException for a
            // fragment that is not one.
            case 3:
                ToastHelper.cancel();
                m_2 m2Fragment3 = (m_2) owner;
                // The connections are applied before showScreen(0), so they are in place when
                // that screen is shown. The host activity has to be a BaseActivity or the cast
                // throws.
                AdditionalComponentsFragment.applyAdditionalConnections();
                ((BaseActivity) m2Fragment3.l()).showScreen(0);

                return;
            case 4:
                // Nothing in AppState is touched here. Only IconConnectActivity is started, and
                // this fragment's activity keeps running.
                m_2 m2Fragment2 = (m_2) owner;
                Context context2 = m2Fragment2.q();
                m2Fragment2.startActivity(new Intent(context2, IconConnectActivity.class));
                return;
            default:
                // Runs for kind 5 and for every value not matched by cases 0 to 4.
                AdditionalComponentsFragment additionalComponentsFragment2 = (AdditionalComponentsFragment) owner;
                Intent intent = null;
                // With no assemblyData yet, a project built from a builder with no setters called
                // is stored on the fragment. That way getmLogicFlowData and getAssemblyString
                // below are never called on null.
                if (additionalComponentsFragment2.assemblyData == null) {
                    ProjectDataBuilder builder = new ProjectDataBuilder();
                    additionalComponentsFragment2.assemblyData = builder.build();
                }
                HashMap<String, Boolean> map = AppState.additionalConnections;
                // keep only the additional components that are switched on
                HashMap<String, Boolean> detectedAddititonalComponents = new HashMap<>();
                // Example: {a=true, b=false, c=true} becomes {a=true, c=true}, and an empty map
                // stays empty. A null value is unboxed in the if and throws NullPointerException.
                for (Map.Entry it : map.entrySet()) {
                    if (((Boolean) it.getValue())) {
                        detectedAddititonalComponents.put((String) it.getKey(), (Boolean) it.getValue());
                    }
                }
                // The filtered map replaces AppState.additionalConnections instead of being filtered in place. Code
                // still holding the old map keeps seeing the false entries.
                AppState.additionalConnections = detectedAddititonalComponents;
                // Two flags choose the path. flagA3 false opens LocalSaveActivity with the project
                // as an extra, and flagA3 true saves it through LocalSaveRunnable. flagX4 true
                // adds the flowchart data, flowchart names, flowchart state string and editor type
                // to the project.
                if (!AppState.flagA3) {
                    // Both arms of the connection-count check below build the same project and the
                    // same intent, so with flagX4 set the count does not change the result.
                    if (AppState.flagX4) {
                        // connectionHelper must be a MultiComponentHelper whose connections field
                        // is a List, or these casts throw ClassCastException. boardType and
                        // editorType are cast the same way further down.
                        if (((List) ((MultiComponentHelper) AppContext.getState().connectionHelper).connections).size() != 0) {
                            // Hardware components are always set to null. When
                            // LogicFlowFragment.logicView is null, the flowchart string is ""
                            // instead of a call on null.
                            FlowProject m_localData = new ProjectDataBuilder()
                                    .setLogicFlowData(additionalComponentsFragment2.assemblyData.getmLogicFlowData())
                                    .setAssemblyString(additionalComponentsFragment2.assemblyData.getAssemblyString())
                                    .setFlowChartData(FlowData.data())
                                    .setFlowChartComponents(LogicFlowFragment.getFlowNames())
                                    .setFlowchartString(LogicFlowFragment.logicView != null ? LogicFlowFragment.logicView.getStateString() : "")
                                    .setConnection((List) ((MultiComponentHelper) AppContext.getState().connectionHelper).connections)
                                    .setAdditionalConnectionData(AppState.additionalConnections)
                                    .setFourInOneSensor(AppState.fourInOneSensors)
                                    .setHardwareComponents(null)
                                    .setQuavovexType((BoardType) AppContext.getState().boardType)
                                    .setLogicType((EditorType) AppContext.getState().editorType)
                                    .build();
                            intent = new Intent(additionalComponentsFragment2.l(), LocalSaveActivity.class);
                            // The project travels as the "Saved_obj" extra.
                            // AppState.firmwareVersion is read next and must not be null, since
                            // length() is called on it.
                            intent.putExtra("Saved_obj", m_localData);
                            // "Type" comes from the first character of firmwareVersion. An empty firmwareVersion or
                            // a leading '0' gives Flowchart_zing, '1' gives Flowchart_zing_v1 and
                            // '2' gives Flowchart_zing_v2. Any other first character leaves Type
                            // unset.
                            if (AppState.firmwareVersion.length() != 0) {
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
                            additionalComponentsFragment2.startActivity(intent);
                        } else {
                            // Same builder chain and the same Type mapping as the branch above,
                            // taken when the connection list is empty.
                            ProjectDataBuilder builder = new ProjectDataBuilder();
                            FlowProject m_localData = builder
                                    .setLogicFlowData(additionalComponentsFragment2.assemblyData.getmLogicFlowData())
                                    .setAssemblyString(additionalComponentsFragment2.assemblyData.getAssemblyString())
                                    .setFlowChartData(FlowData.data())
                                    .setFlowChartComponents(LogicFlowFragment.getFlowNames())
                                    .setFlowchartString(LogicFlowFragment.logicView != null ? LogicFlowFragment.logicView.getStateString() : "")
                                    .setConnection((List) ((MultiComponentHelper) AppContext.getState().connectionHelper).connections)
                                    .setAdditionalConnectionData(AppState.additionalConnections)
                                    .setFourInOneSensor(AppState.fourInOneSensors)
                                    .setHardwareComponents(null)
                                    .setQuavovexType((BoardType) AppContext.getState().boardType)
                                    .setLogicType((EditorType) AppContext.getState().editorType)
                                    .build();

                            intent = new Intent(additionalComponentsFragment2.l(), LocalSaveActivity.class);
                            intent.putExtra("Saved_obj", m_localData);

                            if (AppState.firmwareVersion.length() != 0) {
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
                            additionalComponentsFragment2.startActivity(intent);
                        }
                    } else if (((List) ((MultiComponentHelper) AppContext.getState().connectionHelper).connections).size() != 0) {
                        ProjectDataBuilder builder = new ProjectDataBuilder();
                        FlowProject m_localData = builder.setLogicFlowData(additionalComponentsFragment2.assemblyData.getmLogicFlowData()).setAssemblyString(additionalComponentsFragment2.assemblyData.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getState().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getState().boardType).build();
                        intent = new Intent(additionalComponentsFragment2.l(), LocalSaveActivity.class);
                        intent.putExtra("Saved_obj", m_localData);

                        if (AppState.firmwareVersion.length() != 0) {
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
                        additionalComponentsFragment2.startActivity(intent);
                    } else {
                        // Same reduced builder chain as the branch above. The empty connection
                        // list is still passed, so the saved project simply holds no connections.
                        ProjectDataBuilder builder = new ProjectDataBuilder();
                        FlowProject m_localData = builder
                                .setLogicFlowData(additionalComponentsFragment2.assemblyData.getmLogicFlowData())
                                .setAssemblyString(additionalComponentsFragment2.assemblyData.getAssemblyString())
                                .setConnection((List) ((MultiComponentHelper) AppContext.getState().connectionHelper).connections)
                                .setAdditionalConnectionData(AppState.additionalConnections)
                                .setFourInOneSensor(AppState.fourInOneSensors)
                                .setHardwareComponents(null)
                                .setQuavovexType((BoardType) AppContext.getState().boardType)
                                .build();

                        intent = new Intent(additionalComponentsFragment2.l(), LocalSaveActivity.class);
                        intent.putExtra("Saved_obj", m_localData);

                        // '0', '1' and '2' are mapped here as in the other branches. Any other first
                        // character starts LocalSaveActivity with no Type extra.
                        if (AppState.firmwareVersion.length() != 0) {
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
                        additionalComponentsFragment2.startActivity(intent);
                    }
                } else if (AppState.flagX4) {
                    additionalComponentsFragment2.assemblyData.getHardwareComponents();
                    additionalComponentsFragment2.assemblyData.getAdditional_connections();
                    additionalComponentsFragment2.assemblyData.getGesture_sensor();
                    AppState.additionalConnections.size();
                    AppState.fourInOneSensors.size();
                    ProjectDataBuilder builder = new ProjectDataBuilder();
                    // Holds the same fields as the flagX4 Intent path: flowchart data, names,
                    // state string and editor type included.
                    final FlowProject m_localData = builder.setLogicFlowData(additionalComponentsFragment2.assemblyData.getmLogicFlowData()).setAssemblyString(additionalComponentsFragment2.assemblyData.getAssemblyString()).setFlowChartData(FlowData.data()).setFlowChartComponents(LogicFlowFragment.getFlowNames()).setFlowchartString(LogicFlowFragment.logicView != null ? LogicFlowFragment.logicView.getStateString() : "").setConnection((List) ((MultiComponentHelper) AppContext.getState().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getState().boardType).setLogicType((EditorType) AppContext.getState().editorType).build();
                    // runOnUiThread runs the runnable at once when called on the UI thread and
                    // posts it to that thread otherwise.
                    Activity activity = additionalComponentsFragment2.Y();
                    // Kind zero marks the flagX4 project. LocalSaveRunnable makes the same
                    // saveProject call for either kind.
                    activity.runOnUiThread(new LocalSaveRunnable(this, m_localData, zero));

                } else {
                    additionalComponentsFragment2.assemblyData.getHardwareComponents();
                    additionalComponentsFragment2.assemblyData.getAdditional_connections();
                    additionalComponentsFragment2.assemblyData.getGesture_sensor();
                    AppState.additionalConnections.size();
                    AppState.fourInOneSensors.size();
                    ProjectDataBuilder builder = new ProjectDataBuilder();
                    // Reduced project without flowchart fields or editor type, matching the
                    // non-flagX4 Intent path.
                    final FlowProject m_localData = builder.setLogicFlowData(additionalComponentsFragment2.assemblyData.getmLogicFlowData()).setAssemblyString(additionalComponentsFragment2.assemblyData.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getState().connectionHelper).connections).setAdditionalConnectionData(AppState.additionalConnections).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(null).setQuavovexType((BoardType) AppContext.getState().boardType).build();
                    Activity activity2 = additionalComponentsFragment2.Y();
                    // Kind one. The save goes through the same LocalSaveActivity.saveProject call
                    // as kind zero.
                    activity2.runOnUiThread(new LocalSaveRunnable(this, m_localData, one));
                }
                return;
        }
    }
}
