/*
 * Dispatches every click for a PortSettingsFragment through a single listener class, picking the
 * action by the type code fixed at construction: codes 0 to 13 each have a branch, and any other
 * value opens IconConnectActivity. The project-passing branches first clear the fragment's
 * progress dialog, snackbar and pending dataObserver callback. They then snapshot the static
 * AppState flags, the AppContext connections and the board type into a FlowProject through
 * ProjectDataBuilder, and hand it to a fragment placed in the same container or to an activity
 * through an Intent. Other branches upload the program after Bluetooth, end-of-program and size
 * checks, offer a board-specific save menu, show confirmation or help dialogs, or close the
 * progress dialog. No state lives here: each branch reads and writes the fragment's fields and the
 * AppState and AppContext singletons as they stand at click time.
 */
package com.quavovex.bisoftsuite.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.adapters.InstructionAdapter;
import app.connection.MultiComponentHelper;
import app.calnelix.ui.ClickHandler;
import app.calnelix.ui.DismissClickListener;
import app.model.BoardType;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import device.DeviceRegistry;
import core.AppContext;
import app.flow.SimulationFragment;
import app.state.AppState;
import app.bluetooth.receiver.UiHelper;

import com.quavovex.bisoftsuite.activity.ProgramUpdateActivity;
import com.quavovex.bisoftsuite.activity.SaveJsonDataActivity;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each action reaches straight into fragment fields, so a listener should only be attached where
 * the fields its branch reads are already set.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Action code read by onClick on every click; a value outside 0 to 13 runs the default branch.
     */
    public final int type;
    public final PortSettingsFragment fragment;

    /**
     * The fragment is stored as a reference, so each click sees that fragment's current field
     * values rather than those at construction.
     */
    public ActionClickListener(PortSettingsFragment portSettingsFragment, int i) {
        this.type = i;
        this.fragment = portSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        switch (this.type) {
            case 0:
                final PortSettingsFragment portSettingsFragment = this.fragment;
                // Each teardown step is null-checked, so this branch also works when no dialog,
                // snackbar or handler was ever created.
                Dialog dialog = portSettingsFragment.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    portSettingsFragment.progressDialog = null;
                }
                H4.l_2 loadingOverlay = portSettingsFragment.snackbar;
                if (loadingOverlay != null) {
                    loadingOverlay.a(3);
                }
                Handler handler = portSettingsFragment.refreshHandler;
                if (handler != null) {
                    handler.removeCallbacks(portSettingsFragment.dataObserver);
                }
                // Dual splitter flags passed with the project
                Boolean[] boolArr = {AppState.flagB3, AppState.flagC3, AppState.flagD3,
                        AppState.flagE3, AppState.flagF3, AppState.flagG3,
                        AppState.flagH3, AppState.flagI3, AppState.flagJ3,
                        AppState.flagK3, AppState.flagL3, AppState.flagM3,
                        AppState.flagR3, AppState.flagS3, AppState.flagT3,
                        AppState.flagU3, AppState.flagV3, AppState.flagW3,
                        AppState.flagL3Upper, AppState.flagM3Upper, AppState.flagN3Upper,
                        AppState.flagO3Upper, AppState.flagR3Upper, AppState.flagS3Upper,
                        AppState.flagT3Upper, AppState.flagU3Upper, AppState.flagJ3Upper,
                        AppState.flagK3Upper, AppState.flagP3Upper, AppState.flagQ3Upper};
                // The array is a snapshot of the thirty dual splitter flags (SensorPanelFragment.flagKeys order), taken in index
                // order 0 to 29 at click time. Here assembly is read with no null check, so this
                // action expects it to be set.
                FlowProject build = new ProjectDataBuilder().setLogicFlowData(portSettingsFragment.hexView.getLogicFlowData()).setAssemblyString(portSettingsFragment.assembly.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(portSettingsFragment.assembly.getAdditional_connections()).setdual_splitter_data(boolArr).setFourInOneSensor(portSettingsFragment.assembly.getGesture_sensor()).setHardwareComponents(portSettingsFragment.assembly.getHardwareComponents()).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();
                // A null token throws here. The "Local" path and the other path below perform the
                // same steps, so the token value does not change the outcome.
                if (AppState.token.equals("Local")) {
                    AccessoriesFragment accessoriesFragment = AccessoriesFragment.instance;
                    // aiScreen is read from the AccessoriesFragment.instance singleton on every
                    // click. If that singleton holds no aiScreen, the click changes nothing on
                    // screen.
                    portSettingsFragment.portStore = accessoriesFragment.aiScreen;
                    // The project built above is discarded when portStore is null.
                    if (portSettingsFragment.portStore != null) {
                        androidx.fragment.app.z_2 fragmentWindow = portSettingsFragment.s();
                        androidx.fragment.app.a_2 newFragmentTransaction = UiHelper.newFragmentTransaction(fragmentWindow, fragmentWindow);
                        Bundle bundle = new Bundle();
                        // The component list and the project travel in the bundle under the keys
                        // "compsList" and "assembly"; the same keys are used in cases 0 and 1.
                        bundle.putSerializable("compsList", portSettingsFragment.components);
                        bundle.putSerializable("assembly", build);
                        portSettingsFragment.portStore.d0(bundle);
                        newFragmentTransaction.l(2131362529, portSettingsFragment.portStore, null);
                        newFragmentTransaction.e(false);
                        return;
                    }
                    return;
                }
                AccessoriesFragment accessoriesFragment2 = AccessoriesFragment.instance;
                portSettingsFragment.portStore = accessoriesFragment2.aiScreen;
                if (portSettingsFragment.portStore != null) {
                    androidx.fragment.app.z_2 fragmentWindow2 = portSettingsFragment.s();
                    androidx.fragment.app.a_2 newFragmentTransaction2 = UiHelper.newFragmentTransaction(fragmentWindow2, fragmentWindow2);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("compsList", portSettingsFragment.components);
                    bundle2.putSerializable("assembly", build);
                    portSettingsFragment.portStore.d0(bundle2);
                    newFragmentTransaction2.l(2131362529, portSettingsFragment.portStore, null);
                    newFragmentTransaction2.e(false);
                    return;
                }
                return;
            case 1:
                PortSettingsFragment portSettingsFragment2 = this.fragment;
                Dialog dialog2 = portSettingsFragment2.progressDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    portSettingsFragment2.progressDialog = null;
                }
                H4.l_2 loadingOverlay2 = portSettingsFragment2.snackbar;
                if (loadingOverlay2 != null) {
                    loadingOverlay2.a(3);
                }
                Handler handler2 = portSettingsFragment2.refreshHandler;
                if (handler2 != null) {
                    handler2.removeCallbacks(portSettingsFragment2.dataObserver);
                }
                Boolean[] boolArr2 = {AppState.flagB3, AppState.flagC3, AppState.flagD3,
                        AppState.flagE3, AppState.flagF3, AppState.flagG3,
                        AppState.flagH3, AppState.flagI3, AppState.flagJ3,
                        AppState.flagK3, AppState.flagL3, AppState.flagM3,
                        AppState.flagR3, AppState.flagS3, AppState.flagT3,
                        AppState.flagU3, AppState.flagV3, AppState.flagW3,
                        AppState.flagL3Upper, AppState.flagM3Upper, AppState.flagN3Upper,
                        AppState.flagO3Upper, AppState.flagR3Upper, AppState.flagS3Upper,
                        AppState.flagT3Upper, AppState.flagU3Upper, AppState.flagJ3Upper,
                        AppState.flagK3Upper, AppState.flagP3Upper, AppState.flagQ3Upper};
                // The current logic flow data is stored on the fragment before the check, so the
                // field is refreshed even when the click ends in the snackbar.
                portSettingsFragment2.logicFlowData = portSettingsFragment2.hexView.getLogicFlowData();
                // A null or not-ended program skips the block and shows the "Make sure your
                // program is ended" snackbar at the end of this case.
                if (portSettingsFragment2.logicFlowData != null && portSettingsFragment2.logicFlowData.isEnded()) {
                    // Only QUAVOVEX_HUMANOID and QUAVOVEX_ACE open the simulation. For other models an
                    // ended program leads to no action.
                    if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID || ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE) {
                        FlowProject flowProject = null;
                        // Unlike case 0, assembly is null-checked here; with no assembly, a null
                        // project is still put in the bundle under "assembly".
                        if (portSettingsFragment2.assembly != null) {
                            flowProject = new ProjectDataBuilder().setLogicFlowData(portSettingsFragment2.hexView.getLogicFlowData()).setAssemblyString(portSettingsFragment2.assembly.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(portSettingsFragment2.assembly.getAdditional_connections()).setdual_splitter_data(boolArr2).setFourInOneSensor(portSettingsFragment2.assembly.getGesture_sensor()).setHardwareComponents(portSettingsFragment2.assembly.getHardwareComponents()).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();
                        }
                        // The SimulationFragment is created only on the first click and kept in
                        // stateStore. Later clicks reuse that instance with a newly built bundle.
                        if (portSettingsFragment2.stateStore == null) {
                            portSettingsFragment2.stateStore = new SimulationFragment();
                            androidx.fragment.app.z_2 fragmentWindow3 = portSettingsFragment2.s();
                            androidx.fragment.app.a_2 newFragmentTransaction3 = UiHelper.newFragmentTransaction(fragmentWindow3, fragmentWindow3);
                            Bundle bundle3 = new Bundle();
                            bundle3.putSerializable("compsList", portSettingsFragment2.components);
                            bundle3.putSerializable("assembly", flowProject);
                            portSettingsFragment2.stateStore.d0(bundle3);
                            newFragmentTransaction3.l(2131362529, portSettingsFragment2.stateStore, null);
                            newFragmentTransaction3.e(false);
                            return;
                        }
                        androidx.fragment.app.z_2 fragmentWindow4 = portSettingsFragment2.s();
                        androidx.fragment.app.a_2 newFragmentTransaction4 = UiHelper.newFragmentTransaction(fragmentWindow4, fragmentWindow4);
                        Bundle bundle4 = new Bundle();
                        bundle4.putSerializable("compsList", portSettingsFragment2.components);
                        bundle4.putSerializable("assembly", flowProject);
                        portSettingsFragment2.stateStore.d0(bundle4);
                        newFragmentTransaction4.l(2131362529, portSettingsFragment2.stateStore, null);
                        newFragmentTransaction4.e(false);
                        return;
                    }
                    return;
                }
                portSettingsFragment2.showSnackbar(portSettingsFragment2.rightPanel, "Make sure your program is ended").show();
                return;
            case 2:
                PortSettingsFragment portSettingsFragment3 = this.fragment;
                // With no Bluetooth connection the click does nothing, not even a message.
                if (AppState.bluetoothConnected) {
                    // The session, polling and write flags are cleared before any check, so they
                    // stay false even when the upload is then refused.
                    AppState.sessionActive = false;
                    AppState.pollingActive = false;
                    AppState.writePending = false;
                    // The action image is dimmed to half alpha and disabled. Within this branch
                    // only the size-limit path restores it; the not-ended path posts
                    // SaveStatusRunnable type 4 after 2000 ms.
                    portSettingsFragment3.actionImage.setAlpha(0.5f);
                    portSettingsFragment3.actionImage.setEnabled(false);
                    portSettingsFragment3.logicFlowData = portSettingsFragment3.hexView.getLogicFlowData();
                    // bluetoothConnected was true on entry, so this block normally runs when the
                    // logic flow data is null or not ended, and the inner check then takes the
                    // snackbar-and-delay path.
                    if (portSettingsFragment3.logicFlowData == null || !portSettingsFragment3.logicFlowData.isEnded() || !AppState.bluetoothConnected) {
                        if (AppState.bluetoothConnected || portSettingsFragment3.logicFlowData == null || !portSettingsFragment3.logicFlowData.isEnded()) {
                            portSettingsFragment3.showSnackbar(portSettingsFragment3.rightPanel, "Make sure your program is ended").show();
                            new Handler().postDelayed(new SaveStatusRunnable(portSettingsFragment3, 4), 2000);
                            return;
                        } else {
                            portSettingsFragment3.showSnackbar(portSettingsFragment3.rightPanel, "Please connect to device then upload").show();
                            return;
                        }
                    }
                    byte[] buildProgramBytes = portSettingsFragment3.buildProgramBytes();
                    // QUAVOVEX_ROBOKI caps the program at 1020 bytes. A program of 1021 bytes or more
                    // is rejected and the button is re-enabled. No other model gets a size check
                    // here.
                    if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ROBOKI && buildProgramBytes.length > 1020) {
                        portSettingsFragment3.showSnackbar(portSettingsFragment3.rightPanel, "YOUR PROGRAM EXCEEDS THE LIMIT").show();
                        portSettingsFragment3.actionImage.setAlpha(1.0f);
                        portSettingsFragment3.actionImage.setEnabled(true);
                        return;
                    }
                    // The program bytes go in the "bData" extra, and 115 is the request code the
                    // fragment's activity-result callback receives.
                    Intent intent = new Intent(portSettingsFragment3.l(), ProgramUpdateActivity.class);
                    intent.putExtra("bData", buildProgramBytes);
                    portSettingsFragment3.startActivityForResult(intent, 115);
                    return;
                }
                return;
            case 3:
                PortSettingsFragment portSettingsFragment4 = this.fragment;
                // && binds tighter than ||. HUMANOID and CRAWLEE get the menu only when
                // firmwareVersion starts with '3', while KLAW always gets it. For the first two
                // models firmwareVersion must be non-empty, or charAt(0) throws.
                if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID && AppState.firmwareVersion.charAt(0) == '3' || ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_CRAWLEE && AppState.firmwareVersion.charAt(0) == '3' || ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_KLAW) {
                    // Only QUAVOVEX_KLAW can reach the final "Klaw" choice, given the condition
                    // above.
                    String str = ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_CRAWLEE ? "Crawl-e" : ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID ? "Zing" : "Klaw";
                    // Two items are added in order: "Save to local" first, then "Save to "
                    // followed by the model label. SaveMenuItemListener receives the same label
                    // string.
                    PopupMenu popupMenu = new PopupMenu(portSettingsFragment4.Z(), view);
                    popupMenu.getMenu().add("Save to local");
                    popupMenu.getMenu().add("Save to " + str);
                    popupMenu.setOnMenuItemClickListener(new SaveMenuItemListener(portSettingsFragment4, str));
                    popupMenu.show();
                    return;
                }
                // Boards without the menu, and HUMANOID or CRAWLEE on firmware not starting with
                // '3', go straight to saveAssembly.
                portSettingsFragment4.saveAssembly();
                return;
            case 4:
                PortSettingsFragment portSettingsFragment5 = this.fragment;
                // Unlike cases 0 and 1, hardware components here come from the fragment's
                // components list, and no additional connections, dual splitter flags or
                // four-in-one sensor are set. assembly is read without a null check.
                FlowProject build2 = new ProjectDataBuilder().setLogicFlowData(portSettingsFragment5.hexView.getLogicFlowData()).setAssemblyString(portSettingsFragment5.assembly.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setHardwareComponents(portSettingsFragment5.components).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();
                Intent intent2 = new Intent(portSettingsFragment5.l(), SaveJsonDataActivity.class);
                intent2.putExtra("Saved_obj", build2);
                // The activity receives the project under "Saved_obj" together with the type label
                // "Hex".
                intent2.putExtra("Type", "Hex");
                portSettingsFragment5.e0(intent2);
                return;
            case 5:
                final androidx.fragment.app.m_2 fragment = this.fragment;
                // Builds a full-screen, title-less translucent dialog with a two-button layout and
                // two text views filled from string resources.
                final Dialog dialog3 = new Dialog(fragment.q(), android.R.style.Theme_Translucent_NoTitleBar);
                dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog3.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog3.setContentView(2131558553);
                Window window = dialog3.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                Button button = (Button) dialog3.findViewById(2131362121);
                Button button2 = (Button) dialog3.findViewById(2131362101);
                TextView textView = (TextView) dialog3.findViewById(2131363631);
                TextView textView2 = (TextView) dialog3.findViewById(2131363632);
                textView.setText(fragment.u(2131951704));
                textView2.setText(fragment.u(2131951706));
                // The first button hands both the fragment and the dialog to ClickHandler type 14.
                // The second button gets only the dialog, through DismissClickListener type 11.
                button.setOnClickListener(new ClickHandler(14, fragment, dialog3));
                button2.setOnClickListener(new DismissClickListener(dialog3, 11));
                attributes.gravity = 17;
                // The dialog is shown here only when applyDialogLayout returns false. On true this
                // branch returns without calling show.
                if (!UiHelper.applyDialogLayout(window, attributes, dialog3, -1, -1)) {
                    dialog3.show();
                    return;
                }
                return;
            case 6:
                PortSettingsFragment portSettingsFragment6 = this.fragment;
                androidx.fragment.app.o_2 host = portSettingsFragment6.Y();
                ToggleButton toggleButton = portSettingsFragment6.soundToggle;
                RelativeLayout relativeLayout = portSettingsFragment6.rightPanel;
                // The help dialog gets an InstructionAdapter of type 2 with its selection reset to
                // 0, along with the sound toggle and right panel as its anchors.
                InstructionAdapter instructionAdapter = new InstructionAdapter(2);
                instructionAdapter.selection = 0;
                com.google.android.gms.internal.mlkit_vision_common.HelpDialog.show(host, toggleButton, relativeLayout, instructionAdapter);
                return;
            case 7:
                // Cases 7 to 11 call dismiss without a null check, so they expect progressDialog
                // to be set. Afterwards the field is nulled so the null-checked teardown in cases
                // 0 and 1 skips it.
                this.fragment.progressDialog.dismiss();
                this.fragment.progressDialog = null;
                PortSettingsFragment portSettingsFragment7 = this.fragment;
                // Passes the hex view its own current logic flow data; case 9 does the same, and
                // case 8 adds resetReadState.
                portSettingsFragment7.hexView.setLogicFlowData(portSettingsFragment7.hexView.getLogicFlowData());
                return;
            case 8:
                this.fragment.progressDialog.dismiss();
                this.fragment.progressDialog = null;
                PortSettingsFragment portSettingsFragment8 = this.fragment;
                portSettingsFragment8.hexView.setLogicFlowData(portSettingsFragment8.hexView.getLogicFlowData());
                this.fragment.resetReadState();
                return;
            case 9:
                this.fragment.progressDialog.dismiss();
                this.fragment.progressDialog = null;
                PortSettingsFragment portSettingsFragment9 = this.fragment;
                portSettingsFragment9.hexView.setLogicFlowData(portSettingsFragment9.hexView.getLogicFlowData());
                return;
            case 10:
                this.fragment.progressDialog.dismiss();
                this.fragment.progressDialog = null;
                return;
            case 11:
                this.fragment.progressDialog.dismiss();
                this.fragment.progressDialog = null;
                return;
            case 12:
                PortSettingsFragment portSettingsFragment10 = this.fragment;
                // Both timers are cancelled and the dialog closed before the ports are scanned;
                // progressDialog is dismissed without a null check.
                portSettingsFragment10.pollTimer.cancel();
                portSettingsFragment10.refreshTimer.cancel();
                portSettingsFragment10.progressDialog.dismiss();
                portSettingsFragment10.progressDialog = null;
                portSettingsFragment10.hexView.setLogicFlowData(portSettingsFragment10.hexView.getLogicFlowData());
                OutputBlock outputBlock = (OutputBlock) portSettingsFragment10.dataSource;
                portSettingsFragment10.componentMapper.getClass();
                boolean z = false;
                // Every registered connection's port that has live write on is switched off, and z
                // records whether any was. Example: three connections with live write on only for
                // port 2 give one setlivewrite(2, false) call and z true, so sendStopIfNeeded runs
                // once. With no live ports it is not called.
                for (Connection connection : (ArrayList<Connection>) DeviceRegistry.getConnections()) {
                    int portNumber = PortSettingsFragment.getPortNumber(connection);
                    if (outputBlock.getlivewriteval(portNumber)) {
                        outputBlock.setlivewrite(portNumber, false);
                        z = true;
                    }
                }
                if (z) {
                    PortSettingsFragment.sendStopIfNeeded();
                    return;
                }
                return;
            case 13:
                // Re-triggers actionImage's own click handling, which runs whatever listener that
                // view has.
                this.fragment.actionImage.performClick();
                return;
            default:
                // Any code other than 0 to 13 opens IconConnectActivity using the fragment's
                // context.
                this.fragment.e0(new Intent(this.fragment.q(), IconConnectActivity.class));
                return;
        }
    }
}
