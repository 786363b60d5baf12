/*
 * Dispatches clicks on the simulation screen by an action number fixed at construction, acting on
 * the owning SimulationFragment and on static fields of AppState. Action 0 refreshes the cached
 * shield and ATR bounds from the board view and rebuilds the FlowProject, and 5 uploads the
 * encoded program when a device is connected. Actions 6, 7 and 8 pause, run and reset the
 * step-by-step run through counters and a ready flag kept on the fragment. The other actions open
 * popups, dialogs or screens, or switch which views are shown. Because ready and the counters
 * persist on the fragment, what 7 does depends on which of 6, 7 and 8 ran before it.
 */
package app.flow;
import android.view.Window;
import android.view.WindowManager;
import app.connection.MultiComponentHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.a_2;
import androidx.fragment.app.z_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ZingModeAdapter;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.board.BoardItem;
import app.emotion.callbacks.ActionRunnable;
import app.listeners.CancelDialogListener;
import overlay.LoadingOverlay;
import messages.MessageBar;
import app.model.BoardType;
import app.popup.KeypadPopup;
import core.AppContext;
import core.PortMapper;
import device.DeviceRegistry;
import app.state.AppState;
import app.tasks.PostedAction;
import app.bluetooth.receiver.UiHelper;
import snap.RecyclerSnapHelper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.activity.ProgramUpdateActivity;
import com.quavovex.bisoftsuite.data.ProgramState;
import com.quavovex.bisoftsuite.fragments.appmode.ActionClickListener;
import com.quavovex.bisoftsuite.fragments.TouchListener;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Click handler for the simulation screen; {@code actionId} selects which action runs.
 */
public final class ProgramControlClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: ten numbered cases plus a default that catches every other
     * value.
     */
    public final int actionId;
    /**
     * Every branch works on this fragment. Several branches also read and write static AppState,
     * so their effects reach beyond this fragment.
     */
    public final SimulationFragment fragment;

    /**
     * Only stores the arguments; nothing is checked until a click arrives.
     */
    public ProgramControlClickListener(SimulationFragment simulationFragment, int i) {
        this.actionId = i;
        this.fragment = simulationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                SimulationFragment simulationFragment2 = this.fragment;
                FlowProject assemblyMcu = null;
                // Each of the three part kinds follows the same rule. When its used flag is set,
                // the bounds are looked up on the board; otherwise the cached bounds are set to
                // null so they are not sent with the project.
                if (AppState.playShieldUsed) {
                    QuavovexView quavovexView = AppState.quavovexView;
                    if (quavovexView != null) {
                        // The loop does not stop at the first match, so with more than one play
                        // shield on the board the last one in list order sets the bounds. When
                        // quavovexView is null, the previously cached bounds are kept rather than
                        // cleared; the arm shield and ATR loops below behave the same way.
                        Iterator<BoardItem> it = ((LinkedList<BoardItem>) quavovexView.getViewport().items).iterator();
                        while (it.hasNext()) {
                            BoardItem next = it.next();
                            if (next instanceof PartView) {
                                PartView partView = (PartView) next;
                                if (partView.kind.equals(BoardType.QUAVOVEX_PLAY_SHIELD)) {
                                    AppState.playShieldBounds = partView.bounds;
                                }
                            }
                        }
                    }
                } else {
                    AppState.playShieldBounds = null;
                }
                if (AppState.armShieldUsed) {
                    QuavovexView quavovexView2 = AppState.quavovexView;
                    if (quavovexView2 != null) {
                        Iterator<BoardItem> it2 = ((LinkedList<BoardItem>) quavovexView2.getViewport().items).iterator();
                        while (it2.hasNext()) {
                            BoardItem next2 = it2.next();
                            if (next2 instanceof PartView) {
                                PartView partView2 = (PartView) next2;
                                if (partView2.kind.equals(BoardType.QUAVOVEX_ARM_SHIELD)) {
                                    AppState.armShieldBounds = partView2.bounds;
                                }
                            }
                        }
                    }
                } else {
                    AppState.armShieldBounds = null;
                }
                if (AppState.atrUsed) {
                    QuavovexView quavovexView3 = AppState.quavovexView;
                    if (quavovexView3 != null) {
                        Iterator<BoardItem> it3 = ((LinkedList<BoardItem>) quavovexView3.getViewport().items).iterator();
                        while (it3.hasNext()) {
                            BoardItem next3 = it3.next();
                            if (next3 instanceof PartView) {
                                PartView partView3 = (PartView) next3;
                                if (partView3.kind.equals(BoardType.QUAVOVEX_ATR)) {
                                    AppState.atrBounds = partView3.bounds;
                                }
                            }
                        }
                    }
                } else {
                    AppState.atrBounds = null;
                }
                // Only one set of bounds reaches the builder, chosen in the fixed order play
                // shield, arm shield, ATR. For example, with both the play shield and the ATR in
                // use, only setPCShieldBounds is called and atrBounds is left out of this build.
                if (AppState.playShieldBounds != null) {
                    // Every builder chain copies the logic flow, assembly string, extra
                    // connections, splitter data, gesture sensor and hardware list from the
                    // current assembly. It takes the connection list from the app-wide connection
                    // helper and the board type from AppContext. The casts throw
                    // ClassCastException if those objects are of other types.
                    assemblyMcu = new ProjectDataBuilder().setLogicFlowData(simulationFragment2.assembly.getmLogicFlowData()).setAssemblyString(simulationFragment2.assembly.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(simulationFragment2.assembly.getAdditional_connections()).setdual_splitter_data(simulationFragment2.assembly.getDual_splitter_bool()).setFourInOneSensor(simulationFragment2.assembly.getGesture_sensor()).setHardwareComponents(simulationFragment2.assembly.getHardwareComponents()).setQuavovexType((BoardType) AppContext.getInstance().boardType).setPCShieldBounds(AppState.playShieldBounds.left, AppState.playShieldBounds.top, AppState.playShieldBounds.right, AppState.playShieldBounds.bottom).build();
                } else if (AppState.armShieldBounds != null) {
                    assemblyMcu = new ProjectDataBuilder().setLogicFlowData(simulationFragment2.assembly.getmLogicFlowData()).setAssemblyString(simulationFragment2.assembly.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(simulationFragment2.assembly.getAdditional_connections()).setdual_splitter_data(simulationFragment2.assembly.getDual_splitter_bool()).setFourInOneSensor(simulationFragment2.assembly.getGesture_sensor()).setHardwareComponents(simulationFragment2.assembly.getHardwareComponents()).setQuavovexType((BoardType) AppContext.getInstance().boardType).setArmShieldBounds(AppState.armShieldBounds.left, AppState.armShieldBounds.top, AppState.armShieldBounds.right, AppState.armShieldBounds.bottom).build();
                } else if (AppState.atrBounds != null) {
                    assemblyMcu = new ProjectDataBuilder().setLogicFlowData(simulationFragment2.assembly.getmLogicFlowData()).setAssemblyString(simulationFragment2.assembly.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(simulationFragment2.assembly.getAdditional_connections()).setdual_splitter_data(simulationFragment2.assembly.getDual_splitter_bool()).setFourInOneSensor(simulationFragment2.assembly.getGesture_sensor()).setHardwareComponents(simulationFragment2.assembly.getHardwareComponents()).setQuavovexType((BoardType) AppContext.getInstance().boardType).setAtrBounds(AppState.atrBounds.left, AppState.atrBounds.top, AppState.atrBounds.right, AppState.atrBounds.bottom).build();
                } else {
                    assemblyMcu = new ProjectDataBuilder().setLogicFlowData(simulationFragment2.assembly.getmLogicFlowData()).setAssemblyString(simulationFragment2.assembly.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(simulationFragment2.assembly.getAdditional_connections()).setdual_splitter_data(simulationFragment2.assembly.getDual_splitter_bool()).setFourInOneSensor(simulationFragment2.assembly.getGesture_sensor()).setHardwareComponents(simulationFragment2.assembly.getHardwareComponents()).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();
                }
                // The fragment's assembly is replaced before either exit, so later actions such as
                // the upload in action 5 read the rebuilt project.
                simulationFragment2.assembly = assemblyMcu;
                // With flagA3 clear, the project leaves in an Intent for LocalSaveActivity under
                // Saved_obj, with Type set to Hex. With flagA3 set, the project is handed to an
                // ActionRunnable with code 17 through runOnUiThread instead.
                if (!AppState.flagA3) {
                    Intent intent = new Intent(simulationFragment2.l(), (Class<?>) LocalSaveActivity.class);
                    intent.putExtra("Saved_obj", assemblyMcu);
                    intent.putExtra("Type", "Hex");
                    simulationFragment2.e0(intent);
                    return;
                }
                simulationFragment2.Y().runOnUiThread(new ActionRunnable(17, this, assemblyMcu));
                return;
            case 1:
                SimulationFragment simulationFragment4 = this.fragment;
                // When the toggle reads as checked, a full-screen mode-picker dialog is built from
                // scratch and the toggle gets the encd_toggle2 drawable. When it is not checked,
                // only the switchoff drawable is set and no dialog is touched.
                if (simulationFragment4.playComputerToggle.isChecked()) {
                    // The bottom panel is hidden while the dialog is up; nothing in this handler
                    // makes it visible again.
                    simulationFragment4.bottomPanel.setVisibility(View.INVISIBLE);
                    Context context = simulationFragment4.q();
                    // A new Dialog is created on every checked click and stored in the fragment's
                    // dialog field, replacing any earlier reference. requestWindowFeature must run
                    // before setContentView, and the order here keeps that.
                    Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                    simulationFragment4.dialog = dialog;
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    simulationFragment4.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    simulationFragment4.dialog.setContentView(R.layout.zing_mode);
                    // The cancel listener gets this object with code 25 and the close image gets
                    // it with code 22, so both lead back to handlers holding this listener.
                    simulationFragment4.dialog.setOnCancelListener(new CancelDialogListener(this, 25));
                    ImageView imageView = (ImageView) simulationFragment4.dialog.findViewById(R.id.c_bar);
                    CircleIndicator2 circleIndicator2 = (CircleIndicator2) simulationFragment4.dialog.findViewById(R.id.z_indi);
                    imageView.setOnClickListener(new ActionClickListener(this, 22));
                    RecyclerView recyclerView = (RecyclerView) simulationFragment4.dialog.findViewById(R.id.mode_recycle_view);
                    // selection 0 marks the first item before the adapter is attached.
                    ZingModeAdapter zingModeAdapter = new ZingModeAdapter(6, false);
                    zingModeAdapter.selection = 0;
                    recyclerView.setAdapter(zingModeAdapter);
                    simulationFragment4.q();
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL and reverseLayout is false,
                    // so the pages run left to right.
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
                    RecyclerSnapHelper recyclerSnapHelper = new RecyclerSnapHelper(1);
                    // The snap helper is attached first because the indicator is given the same
                    // helper to follow the snapped page.
                    recyclerSnapHelper.attachToRecyclerView(recyclerView);
                    circleIndicator2.attachToRecyclerView(recyclerView, recyclerSnapHelper);
                    simulationFragment4.dialog.show();
                    simulationFragment4.playComputerToggle.setBackgroundDrawable(simulationFragment4.q().getDrawable(R.drawable.encd_toggle2));
                    return;
                }
                simulationFragment4.playComputerToggle.setBackgroundDrawable(simulationFragment4.q().getDrawable(R.drawable.switchoff));
                return;
            case 2:
                SimulationFragment simulationFragment5 = this.fragment;
                // The bar's maximum is read at click time and passed along with the bar itself,
                // the same call as the keypad cases elsewhere but on this fragment's own sensor
                // fields.
                Context context2 = simulationFragment5.q();
                TextView textView = simulationFragment5.sensorLabel;
                int max = simulationFragment5.sensorBar.getMax();
                SeekBar seekBar = simulationFragment5.sensorBar;
                Boolean bool = Boolean.FALSE;
                new KeypadPopup(context2, textView, max, seekBar, bool).showAtLocation(simulationFragment5.sensorLabel, 51, 0, 0);
                return;
            case 3:
                // performClick runs whatever click listener resumeButton holds, so this action
                // behaves like a tap on that button.
                this.fragment.resumeButton.performClick();
                return;
            case 4:
                SimulationFragment simulationFragment6 = this.fragment;
                // Builds an Intent for IconConnectActivity and hands it to the fragment; no state
                // changes here.
                simulationFragment6.e0(new Intent(simulationFragment6.q(), (Class<?>) IconConnectActivity.class));
                return;
            case 5:
                // Without a Bluetooth connection the click does nothing at all.
                if (AppState.bluetoothConnected) {
                    // Clears three flags and five counters before anything is sent, with indexF1
                    // set to -1 rather than 0.
                    AppState.flagW1Set = false;
                    AppState.flagU4 = false;
                    AppState.flagV4 = false;
                    SimulationFragment simulationFragment7 = this.fragment;
                    // The resume button is dimmed to half alpha and disabled for the upload; this
                    // branch never turns it back on.
                    simulationFragment7.resumeButton.setAlpha(0.5f);
                    simulationFragment7.resumeButton.setEnabled(false);
                    AppState.numberD1 = 0;
                    AppState.numberE1 = 0;
                    AppState.indexF1 = -1;
                    AppState.numberG1 = 0;
                    AppState.numberH1 = 0;
                    DeviceRegistry.reset(simulationFragment7.l());
                    // The program is taken from the assembly at click time, so the project last
                    // built by action 0 is the one uploaded.
                    simulationFragment7.logicFlowData = simulationFragment7.assembly.getmLogicFlowData();
                    ProgramState programState = simulationFragment7.logicFlowData;
                    // The upload goes ahead only when the program exists and isEnded returns true.
                    // The encoded bytes travel as the bData extra, and the result returns under
                    // request code 115.
                    if (programState != null && programState.isEnded() && AppState.bluetoothConnected) {
                        Intent intent2 = new Intent(simulationFragment7.l(), (Class<?>) ProgramUpdateActivity.class);
                        intent2.putExtra("bData", simulationFragment7.encodeLogicFlow());
                        simulationFragment7.startActivityForResult(intent2, 115);
                        return;
                    } else if (!AppState.bluetoothConnected) {
                        MessageBar messageBar = MessageBar.make(simulationFragment7.bottomPanel, "Please connect to device then upload", 0);
                        messageBar.view.setBackgroundColor(simulationFragment7.t().getColor(R.color.colorPrimaryDark));
                        messageBar.show();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 6:
                SimulationFragment simulationFragment8 = this.fragment;
                // Pausing installs the touch listener again, shows the back image and hides the
                // reset image.
                simulationFragment8.setupTouchListener();
                simulationFragment8.backImage.setVisibility(View.VISIBLE);
                simulationFragment8.resetImage.setVisibility(View.INVISIBLE);
                // With ready false, the next action 7 takes its rebuild path, which encodes and
                // decodes the bytes afresh.
                simulationFragment8.ready = false;
                // bytePosition and programIndex are copied before the lists are cleared, so the
                // position reached at the pause is kept.
                simulationFragment8.savedBytePosition = simulationFragment8.bytePosition;
                simulationFragment8.savedProgramIndex = simulationFragment8.programIndex;
                // Both lists are emptied here; the rebuild path of action 7 fills programData
                // again.
                AppState.listV1.clear();
                simulationFragment8.programData.clear();
                return;
            case 7:
                SimulationFragment simulationFragment9 = this.fragment;
                // Clears running and swaps the image pair the opposite way from action 6. The
                // touch listener with code 2 replaces the one action 6 installed.
                simulationFragment9.running = false;
                simulationFragment9.backImage.setVisibility(View.INVISIBLE);
                simulationFragment9.resetImage.setVisibility(View.VISIBLE);
                simulationFragment9.touchLayout.setOnTouchListener(new TouchListener(2));
                // With ready set, as action 8 leaves it, the run starts from the top only when the
                // program has an end. Otherwise a toast asks for one; ready has already been
                // cleared either way.
                if (simulationFragment9.ready) {
                    simulationFragment9.logicFlowData = simulationFragment9.assembly.getmLogicFlowData();
                    simulationFragment9.ready = false;
                    if (simulationFragment9.logicFlowData != null && simulationFragment9.logicFlowData.isEnded()) {
                        // Run counters restart here: gotoCount begins at 1 and the other positions
                        // at 0.
                        simulationFragment9.bytePosition = 0;
                        simulationFragment9.jumpDistance = 0;
                        simulationFragment9.programIndex = 0;
                        simulationFragment9.gotoCount = 1;
                        simulationFragment9.loopCounter = 0;
                        simulationFragment9.autoRun = true;
                        // One step runs at once. With more than four decoded entries, a
                        // PostedAction with code 4 is queued on uiHandler 500 ms later.
                        simulationFragment9.runFlowStep();
                        if (simulationFragment9.programData.size() > 4) {
                            simulationFragment9.uiHandler.postDelayed(new PostedAction(this, 4), 500L);
                            return;
                        }
                        return;
                    }
                    Toast.makeText(simulationFragment9.l(), "Please end your program in Hexcode", 0).show();
                    return;
                } else if (simulationFragment9.ready) {
                    return;
                } else {
                    // The rebuild path stops any scheduled work first. A cancelled Timer throws
                    // IllegalStateException if scheduled again, so later scheduling needs a fresh
                    // Timer in scheduler.
                    Timer timer = simulationFragment9.scheduler;
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    simulationFragment9.bytePosition = 0;
                    simulationFragment9.jumpDistance = 0;
                    simulationFragment9.programIndex = 0;
                    simulationFragment9.gotoCount = 1;
                    simulationFragment9.loopCounter = 0;
                    simulationFragment9.autoRun = true;
                    // programBytes is encoded again from the current program, so the decoding
                    // below works on up-to-date bytes.
                    simulationFragment9.programBytes = simulationFragment9.encodeLogicFlow();
                    // Decode the program bytes starting at offset 63
                    int index = 63;
                    // The loop ends once index reaches the array length, so progress depends on
                    // each returned index being larger than the one passed in.
                    while (true) {
                        byte[] bytes = simulationFragment9.programBytes;
                        if (index >= bytes.length) {
                            break;
                        }
                        index = com.fasterxml.jackson.annotation.D_2.c(bytes[index], simulationFragment9.programData, index, 1);
                    }
                    // runFlowStep runs only when listV1 holds entries, and processNextStep only
                    // when more than four entries were decoded; with four or fewer entries nothing
                    // advances.
                    if (AppState.listV1.size() > 0) {
                        simulationFragment9.runFlowStep();
                    }
                    if (simulationFragment9.programData.size() > 4) {
                        simulationFragment9.processNextStep();
                    }
                    return;
                }
            case 8:
                SimulationFragment simulationFragment11 = this.fragment;
                // Any upload overlay still showing is dismissed before the reset.
                LoadingOverlay loadingOverlay = simulationFragment11.uploadSnackbar;
                if (loadingOverlay != null) {
                    loadingOverlay.dismiss();
                }
                // Resets the shared AppState flags, counters, stack and texts; these are static,
                // so every screen sees the cleared values.
                AppState.flagU0Set = false;
                AppState.flagY0Set = false;
                AppState.flagC1 = false;
                AppState.flagG1 = false;
                AppState.flagW0Set = false;
                AppState.flagA1 = false;
                AppState.flagE1 = false;
                AppState.flagI1 = false;
                AppState.flagV0Set = false;
                AppState.flagX0Set = false;
                AppState.flagZ0Set = false;
                AppState.flagB1 = false;
                AppState.flagD1 = false;
                AppState.flagF1 = false;
                AppState.flagH1 = false;
                AppState.flagJ1 = false;
                AppState.flagC1Upper = false;
                AppState.flagS1 = false;
                AppState.flagT1 = false;
                AppState.flagU1 = false;
                AppState.flagV1 = false;
                AppState.flagW1 = false;
                AppState.flagX1 = false;
                AppState.flagY1 = false;
                AppState.numberS2 = 0;
                AppState.numberT2 = 0;
                AppState.numberU2 = 0;
                AppState.numberV2 = 0;
                AppState.flagS1 = false;
                AppState.flagT1 = false;
                AppState.flagU1 = false;
                AppState.flagV1 = false;
                AppState.flagW1 = false;
                AppState.flagX1 = false;
                AppState.flagY1 = false;
                AppState.flagZ1 = false;
                AppState.flagA1Upper = false;
                AppState.flagB1Upper = false;
                AppState.stackR2.clear();
                AppState.flagX6Boxed = Boolean.FALSE;
                AppState.textU6 = "";
                AppState.textV6 = "";
                AppState.textW6 = "";
                // The run counters restart as in action 7, with condition and highlightedIndex at
                // -1. ready true makes the next action 7 take its start-from-top path.
                simulationFragment11.bytePosition = 0;
                simulationFragment11.jumpDistance = 0;
                simulationFragment11.programIndex = 0;
                simulationFragment11.gotoCount = 1;
                simulationFragment11.condition = -1;
                simulationFragment11.highlightedIndex = -1;
                simulationFragment11.programData.clear();
                simulationFragment11.ready = true;
                simulationFragment11.autoRun = false;
                Timer timer2 = simulationFragment11.scheduler;
                if (timer2 != null) {
                    timer2.cancel();
                    timer2.purge();
                    timer2.cancel();
                }
                FlowProject flowProject = simulationFragment11.assembly;
                // build is null when there is no assembly or it has no assembly string. Otherwise
                // a copy is built as in action 0 but with no bounds, and that copy is not stored
                // back on the fragment.
                FlowProject build = (flowProject == null || flowProject.getAssemblyString() == null) ? null : new ProjectDataBuilder().setLogicFlowData(simulationFragment11.assembly.getmLogicFlowData()).setAssemblyString(simulationFragment11.assembly.getAssemblyString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(simulationFragment11.assembly.getAdditional_connections()).setdual_splitter_data(simulationFragment11.assembly.getDual_splitter_bool()).setFourInOneSensor(simulationFragment11.assembly.getGesture_sensor()).setHardwareComponents(simulationFragment11.assembly.getHardwareComponents()).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();
                // The next screen is read from the static AccessoriesFragment instance, which must
                // exist when this runs or the click throws NullPointerException.
                simulationFragment11.hostFragment = AccessoriesFragment.instance.aiScreen;
                z_2 fragmentManager = simulationFragment11.f1_3;
                a_2 transaction = UiHelper.newFragmentTransaction(fragmentManager, fragmentManager);
                // The bundle carries compsList and the rebuilt project, which may be null, under
                // the keys compsList and assembly. It is given to hostFragment before the
                // transaction is set up with it.
                Bundle bundle = new Bundle();
                bundle.putSerializable("compsList", simulationFragment11.compsList);
                bundle.putSerializable("assembly", build);
                simulationFragment11.hostFragment.d0(bundle);
                transaction.l(R.id.host, simulationFragment11.hostFragment, null);
                transaction.e(false);
                return;
            // Cycles through three views, one per click. At 1 the hex grid is hidden, at 2 the hex
            // grid is shown and the board hidden, and at 3 the board is shown and the count reset
            // to 0. number must be non-null because it is unboxed here.
            case 9:
                SimulationFragment simulationFragment12 = this.fragment;
                Integer num = simulationFragment12.number;
                // The new value alone picks the view shown after this click.
                simulationFragment12.number = Integer.valueOf(num.intValue() + 1);
                int intValue = simulationFragment12.number.intValue();
                if (intValue != 1) {
                    if (intValue != 2) {
                        if (intValue != 3) {
                            // A count outside 1 to 3 is possible only if number started below 0 or
                            // above 2; it just logs Default and keeps the incremented value.
                            System.out.println("Default");
                            return;
                        }
                        simulationFragment12.resetButton.setBackgroundResource(R.drawable.connection);
                        // quavovexView is a static field of SimulationFragment, so this view is
                        // shared by every instance.
                        SimulationFragment.quavovexView.setVisibility(View.VISIBLE);
                        simulationFragment12.number = 0;
                        return;
                    }
                    simulationFragment12.resetButton.setBackgroundResource(R.drawable.view);
                    simulationFragment12.hexGrid.setVisibility(View.VISIBLE);
                    SimulationFragment.quavovexView.setVisibility(View.INVISIBLE);
                    return;
                }
                simulationFragment12.resetButton.setBackgroundResource(R.drawable.hardware);
                simulationFragment12.hexGrid.setVisibility(View.INVISIBLE);
                return;
            default:
                SimulationFragment simulationFragment13 = this.fragment;
                // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hex grid that is GONE
                // (8) matches neither and nothing changes. In both matched cases the board view
                // and AppState.rootLayout are made visible and only the hex grid flips.
                if (simulationFragment13.hexGrid.getVisibility() == 0) {
                    simulationFragment13.hexGrid.setVisibility(View.INVISIBLE);
                    SimulationFragment.quavovexView.setVisibility(View.VISIBLE);
                    AppState.rootLayout.setVisibility(View.VISIBLE);
                } else if (simulationFragment13.hexGrid.getVisibility() == 4) {
                    simulationFragment13.hexGrid.setVisibility(View.VISIBLE);
                    SimulationFragment.quavovexView.setVisibility(View.VISIBLE);
                    AppState.rootLayout.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
