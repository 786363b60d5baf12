/*
 * Hosts the app's editor screens in one frame container and carries project state between them.
 * onCreate may first reload saved .bbd files through restoreProjects. It then sets up the
 * board-wide static fields the screens read, and either opens a first screen through showScreen
 * or, with a "Local" token, hides the container and posts a FlowchartSyncRunnable. Loaded projects
 * come back through accept, which keeps them in flowProject and pushes their board type and
 * connections into the shared AppContext. showScreen snapshots the live logic-flow state into
 * assemblyData before each switch, and back presses go through a confirmation dialog.
 */
package com.quavovex.bisoftsuite.activity;

import core.AppContext;

import core.PortMapper;

import app.connection.MultiComponentHelper;

import app.listeners.DismissClickListener;

import app.listeners.FlowchartSyncRunnable;

import app.model.BoardType;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentManager;

import app.state.AppState;

import app.assembly.DataCallback;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.assembly.ProjectLoader;
import app.assembly.FileMarker;
import app.assembly.AssemblyHost;
import app.assembly.FileRegistry;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.EditorType;
import com.quavovex.bisoftsuite.data.ComponentBuilder;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.FlowchartFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowData;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import base.BaseActivity2;

import app.quavovex.handlers.AdditionalComponentsFragment;

import app.auth.DispatchClickListener;

import app.bluetooth.receiver.UiHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import app.quavovex.ui.PortsFragment;
import app.quavovex.ui.PortSelectionFragment;
import app.quavovex.ui.PortsFragment2;

public class BaseActivity extends BaseActivity2
        implements DataCallback, AssemblyHost {

    /**
     * Looked up in onCreate from R.id.progress, so it is null before setContentView has run.
     */
    public ProgressBar progressBar;

    /**
     * Created by showScreen(3) when absent and reused afterwards; whether it is set decides if
     * showScreen snapshots the flowchart state first.
     */
    public LogicFlowFragment logicFlowFragment;

    public FlowchartFragment flowchartFragment;

    /**
     * Created on the first showScreen(6) and reused on later calls, each time with fresh
     * arguments.
     */
    public AdditionalComponentsFragment additionalFragment;

    /**
     * Opened in onCreate on the private "mypref" file; onResume reads its "nameKey" entry and
     * relies on onCreate having run first.
     */
    public SharedPreferences prefs;


    /**
     * Snapshot of the live logic-flow editor, rebuilt at the start of every showScreen call once a
     * LogicFlowFragment exists and null before that; reused screens 4 and 6 receive it, and screen
     * 3 restores from it.
     */
    public FlowProject assemblyData = null;

    /**
     * Final raw list handed to each ComponentBuilder created in showScreen, so every builder sees
     * the same list instance.
     */
    public final ArrayList components = new ArrayList<>();

    public static final String TAG = "BaseActivity";

    /**
     * Set to "ACE" in onCreate before the board-size checks read it.
     */
    public static String boardMode;

    public FrameLayout frameLayout;
    public static int boardIndex = 1;
    /**
     * Row count depends on the board: onCreate allocates 18 rows of 4 for "ACE" and 8 rows of 4
     * for "HUMANOID". Being static, it is replaced on each onCreate.
     */
    public static int[][] boardMatrix;
    // The editor screens read boardMatrix and boardIndex under these names; onCreate points them
    // at the same matrix and value.
    public static int[][] portStates, portSettings, portConfig, componentStates;
    /**
     * All set to boardIndex in onCreate, so they start equal; being static, they are shared by
     * every instance of the activity.
     */
    public static int deviceType = 1, ioMode = 1, platformMode = 1, servoMode = 1, boardVariant = 1,
            connectionMode = 1, currentMode = 1, deviceMode = 1, layoutMode = 1, modeFlag = 1, n1 = 1,
            portMode = 1, programMode = 1, screenMode = 1, selectedDevice = 1;

    /**
     * Project last delivered to accept; newly created screens 4 and 6 receive it as their
     * "assemblydata" argument.
     */
    public FlowProject flowProject;
    /**
     * Built only by showScreen(5) from the live logic-flow editor and read back within the same
     * call.
     */
    public FlowProject flowchartProject;

    // Lets listeners run the inherited back-press handling of the activity.
    public static void performSuperBackPressed(BaseActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Switches the frame container to the screen chosen by anInt: 0 PortSelectionFragment, 1
     * PortsFragment2, 2 PortsFragment, 3 the logic-flow editor, 4 FlowchartFragment, 5 logic-flow
     * restore from flowchartProject, 6 AdditionalComponentsFragment, 7 a new LogicFlowFragment.
     * Any other value only refreshes assemblyData. The checks are separate ifs, but a single anInt
     * matches at most one of them.
     */
    public final void showScreen(int anInt) {
        // Taken before any branch, so screens 3, 4 and 6 see the editor as it was when the switch
        // was requested; a null logicView yields an empty flowchart string instead of failing.
        if (logicFlowFragment != null) {
            assemblyData = new ProjectDataBuilder().
                    setFlowChartData(FlowData.data()).
                    setFlowChartComponents(LogicFlowFragment.getFlowNames()).
                    setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).
                    setFlowchartString(LogicFlowFragment.logicView == null
                            ? "" : LogicFlowFragment.logicView.getStateString()).build();
        }
        // Shows a brand-new LogicFlowFragment with an empty bundle without storing it in
        // logicFlowFragment, so a later showScreen(3) still works with the earlier fragment.
        if (anInt == 7) {
            a_2 fragmentTransaction = UiHelper.newFragmentTransaction(getSupportFragmentManager(), getSupportFragmentManager());
            LogicFlowFragment fragment = new LogicFlowFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            fragmentTransaction.l((int) R.id.framecontainer, fragment, null);
            fragmentTransaction.e(false);
        }
        if (anInt == 6) {
            // Reused fragment: its arguments are replaced by the assemblyData snapshot, which is
            // still null if no LogicFlowFragment has been created yet.
            if (additionalFragment != null) {
                a_2 fragmentTransaction = UiHelper.newFragmentTransaction(getSupportFragmentManager(), getSupportFragmentManager());
                Bundle args = new Bundle();
                args.putSerializable("assemblydata", assemblyData);
                this.additionalFragment.setArguments(args);
                fragmentTransaction.l((int) R.id.framecontainer, this.additionalFragment, null);
                fragmentTransaction.e(false);

            } else {
                // First visit: the "msg" bundle set here is replaced by the one set a few lines
                // below, so the fragment ends up with only flowProject under "assemblydata".
                additionalFragment = new AdditionalComponentsFragment();
                Bundle args = new Bundle();
                args.putString("msg", "FirstFragment, Instance 1");
                additionalFragment.setArguments(args);
                a_2 fragmentTransaction = UiHelper.newFragmentTransaction(getSupportFragmentManager(), getSupportFragmentManager());
                Bundle args2 = new Bundle();
                args2.putSerializable("assemblydata", flowProject);
                this.additionalFragment.setArguments(args2);
                fragmentTransaction.l((int) R.id.framecontainer, this.additionalFragment, null);
                fragmentTransaction.e(false);
            }

        }
        if (anInt == 5) {
            // Same snapshot as at the top of the method, but kept in flowchartProject rather than
            // assemblyData.
            if (logicFlowFragment != null) {
                flowchartProject = new ProjectDataBuilder().
                        setFlowChartData(FlowData.data()).
                        setFlowChartComponents(LogicFlowFragment.getFlowNames()).
                        setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).
                        setFlowchartString(LogicFlowFragment.logicView == null
                                ? "" : LogicFlowFragment.logicView.getStateString()).build();
            }boolean ws = AppState.statusFlag;
            // Either value of AppState.statusFlag runs the same steps. Each calls
            // startUploadThread with the saved flowchart string and component names, writes the
            // saved chart data back into FlowData, and puts the same logicFlowFragment back into
            // the container. Nothing happens here while flowchartProject is null.
            if (flowchartProject != null) {
                if (!ws) {
                    ComponentBuilder builder = new ComponentBuilder(components);
                    logicFlowFragment.startUploadThread(flowchartProject.getFlowchartString(), flowchartProject.getFlowChartComponents());
                    FlowData.data(flowchartProject.getmFlowChartData());
                    this.logicFlowFragment = logicFlowFragment;
                    a_2 fragmentTransaction = UiHelper.newFragmentTransaction(getSupportFragmentManager(), getSupportFragmentManager());
                    fragmentTransaction.l((int) R.id.framecontainer, logicFlowFragment, null);
                    fragmentTransaction.e(false);
                } else {
                    ComponentBuilder builder = new ComponentBuilder(components);
                    logicFlowFragment.startUploadThread(flowchartProject.getFlowchartString(), flowchartProject.getFlowChartComponents());
                    FlowData.data(flowchartProject.getmFlowChartData());
                    this.logicFlowFragment = logicFlowFragment;
                    a_2 fragmentTransaction = UiHelper.newFragmentTransaction(getSupportFragmentManager(), getSupportFragmentManager());
                    fragmentTransaction.l((int) R.id.framecontainer, logicFlowFragment, null);
                    fragmentTransaction.e(false);

                }
            }boolean ws1 = AppState.statusFlag;

        }
        // Example: on the first call flowchartFragment is null, so a new one is built and given
        // flowProject. A second call finds it and passes assemblyData instead, which holds the
        // live editor snapshot if a LogicFlowFragment exists and null otherwise.
        if (anInt == 4) {
            if (flowchartFragment != null) {
                a_2 fragmentTransaction = UiHelper.newFragmentTransaction(getSupportFragmentManager(), getSupportFragmentManager());
                Bundle args = new Bundle();
                args.putSerializable("assemblydata", assemblyData);
                this.flowchartFragment.setArguments(args);
                fragmentTransaction.l((int) R.id.framecontainer, this.flowchartFragment, null);
                fragmentTransaction.e(false);
            } else {
                flowchartFragment = new FlowchartFragment();
                Bundle args = new Bundle();
                args.putString("msg", "FirstFragment, Instance 1");
                flowchartFragment.setArguments(args);
                this.flowchartFragment = flowchartFragment;
                FragmentManager fragmentManager = getSupportFragmentManager();
                Bundle args2 = new Bundle();
                args2.putSerializable("assemblydata", flowProject);
                this.flowchartFragment.setArguments(args2);
                a_2 fragmentTransaction = new a_2(fragmentManager);
                fragmentTransaction.l((int) R.id.framecontainer, this.flowchartFragment, null);
                fragmentTransaction.e(false);
            }
        }
        // Screens 0, 1 and 2 get a new port fragment with an empty argument bundle on every call,
        // so they keep nothing from earlier visits.
        if (anInt == 0) {
            Bundle args = new Bundle();
            args.putSerializable("assemblydata", flowProject);
            FragmentManager fragmentManager = getSupportFragmentManager();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            PortSelectionFragment fm = new PortSelectionFragment();
            Bundle args2 = new Bundle();
            fm.setArguments(args2);
            fragmentTransaction.l((int) R.id.framecontainer, fm, null);
            fragmentTransaction.e(false);
        }

        if (anInt == 1) {
            Bundle args = new Bundle();
            args.putSerializable("assemblydata", flowProject);
            FragmentManager fragmentManager = getSupportFragmentManager();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            PortsFragment2 fm = new PortsFragment2();
            Bundle args2 = new Bundle();
            fm.setArguments(args2);
            fragmentTransaction.l((int) R.id.framecontainer, fm, null);
            fragmentTransaction.e(false);
        }
        if (anInt == 2) {
            Bundle args = new Bundle();
            args.putSerializable("assemblydata", flowProject);
            FragmentManager fragmentManager = getSupportFragmentManager();
            a_2 fragmentTransaction = new a_2(fragmentManager);
            PortsFragment fm = new PortsFragment();
            Bundle args2 = new Bundle();
            fm.setArguments(args2);
            fragmentTransaction.l((int) R.id.framecontainer, fm, null);
            fragmentTransaction.e(false);
        }
        // Marks the shared editor type as FLOWCHART before deciding whether to create or restore
        // the logic-flow editor.
        if (anInt == 3) {
            Bundle extras = new Bundle();
            extras.putSerializable("assemblydata", null);
            AppContext.getInstance().editorType = EditorType.FLOWCHART;
            if (this.logicFlowFragment == null) {
                // AppState.token has to be non-null, since equals is called on it. In "Local" mode
                // a FlowchartSyncRunnable with argument 1 runs 50 ms later, after this call has
                // queued the new fragment.
                if (AppState.token.equals("Local")) {
                    LogicFlowFragment ff = new LogicFlowFragment();
                    Bundle args = new Bundle();
                    ff.setArguments(args);
                    logicFlowFragment = ff;
                    new Handler().postDelayed(
                            new FlowchartSyncRunnable(this, 1), 50);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    a_2 fragmentTransaction = new a_2(fragmentManager);
                    fragmentTransaction.l((int) R.id.framecontainer, logicFlowFragment, null);
                    fragmentTransaction.e(false);
                } else {
                    ComponentBuilder builder = new ComponentBuilder(components);
                    LogicFlowFragment ff = new LogicFlowFragment();
                    Bundle args = new Bundle();
                    ff.setArguments(args);
                    logicFlowFragment = ff;
                    a_2 fragmentTransaction = UiHelper.newFragmentTransaction(getSupportFragmentManager(), getSupportFragmentManager());
                    fragmentTransaction.l((int) R.id.framecontainer, logicFlowFragment, null);
                    fragmentTransaction.e(false);

                }
            } else {
                // Existing editor: the top of this method has just rebuilt assemblyData from this
                // same fragment, so the restore re-applies its current state. Both statusFlag
                // branches do identical work.
                if (assemblyData != null) {
                    boolean ws = AppState.statusFlag;
                    if (!ws) {
                        ComponentBuilder builder = new ComponentBuilder(components);
                        logicFlowFragment.startUploadThread(assemblyData.getFlowchartString(), assemblyData.getFlowChartComponents());
                        FlowData.data(assemblyData.getmFlowChartData());
                        this.logicFlowFragment = logicFlowFragment;
                        a_2 fragmentTransaction = UiHelper.newFragmentTransaction(getSupportFragmentManager(), getSupportFragmentManager());
                        fragmentTransaction.l((int) R.id.framecontainer, logicFlowFragment, null);
                        fragmentTransaction.e(false);
                    } else {
                        ComponentBuilder builder = new ComponentBuilder(components);
                        logicFlowFragment.startUploadThread(assemblyData.getFlowchartString(), assemblyData.getFlowChartComponents());
                        FlowData.data(assemblyData.getmFlowChartData());
                        this.logicFlowFragment = logicFlowFragment;
                        a_2 fragmentTransaction = UiHelper.newFragmentTransaction(getSupportFragmentManager(), getSupportFragmentManager());
                        fragmentTransaction.l((int) R.id.framecontainer, logicFlowFragment, null);
                        fragmentTransaction.e(false);

                    }
                }

            }
        }

    }

    @Override
    public final void accept(FlowProject flowProject) {
        // Callback for a loaded project: its board type becomes the app-wide one, the helper's
        // connections field is set to the list the project returns, and the project is kept for
        // screens built later.
        AppContext.getInstance().boardType = flowProject.getQuavovexType();
        ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections = flowProject.getConnections();
        this.flowProject = flowProject;
    }

    @Override
    public final void attachBaseContext(Context baseContext) {
        super.attachBaseContext(baseContext);
        // Copies the system configuration and pins fontScale to 1.0 so the user's font-size
        // setting does not resize this activity's text. applyOverrideConfiguration must run here,
        // before the activity's resources are first used.
        Configuration configuration = new Configuration(baseContext.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    @Override
    public final void onBackPressed() {
        // A back press opens a full-screen translucent dialog instead of running the default
        // handling. The OK button gets a DispatchClickListener built with code 3, this activity
        // and the dialog; Cancel gets a DismissClickListener.
        Dialog dialog = new Dialog(BaseActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.exitapplayout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        Button okButton = (Button) dialog.findViewById(R.id.okButton);
        Button canButton = (Button) dialog.findViewById(R.id.canButton);

        okButton.setOnClickListener(new DispatchClickListener(3, this, dialog));
        canButton.setOnClickListener(new DismissClickListener(dialog, 0));

        // Gravity is set on the attributes before UiHelper.applyDialogLayout receives them, and
        // the dialog is shown here only when that call returns false.
        wl.gravity = Gravity.CENTER;
        boolean applyDialogLayout = UiHelper.applyDialogLayout(window,
                wl, dialog, -1, -1);
        if (!applyDialogLayout) {
            dialog.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters: setContentView must come before the findViewById calls below, and prefs
        // must exist before onResume reads it.
        super.onCreate(savedInstanceState);
        FullScreen.apply(this);
        setContentView(R.layout.container);
        prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Projects are restored only when the load manager has a folder; any exception is printed
        // and startup continues with whatever was restored.
        if (ProjectLoader.getLoadManager().getFile() != null) {
            try {

                restoreProjects();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getIntent();
        boardMode = "ACE";
        // This local deviceType hides the static field of the same name, which is why the chained
        // assignment below qualifies it with the class name. With "ACE" the switch picks index 1
        // and an 18 by 4 matrix.
        String deviceType = "ACE";

        switch (deviceType) {
            case "ACE":
                boardIndex = 1;
                boardMatrix = new int[18][4];
                break;
        }
        if (boardMode.equals("HUMANOID")) {
            boardIndex = 3;
            boardMatrix = new int[8][4];
        }
        // From here all four aliases and boardMatrix refer to one array, so a write through any of
        // them is seen through all of them.
        portStates = portSettings = portConfig = componentStates = boardMatrix;
        // Example: with boardIndex 1 every mode field, n1 included, becomes 1.
        BaseActivity.deviceType = ioMode = platformMode = servoMode = boardVariant = connectionMode = currentMode = deviceMode
                = layoutMode = modeFlag = n1 = portMode = programMode = screenMode = selectedDevice = boardIndex;
        frameLayout = findViewById(R.id.framecontainer);
        progressBar = findViewById(R.id.progress);
        // With a non-local token the first screen depends on the board type in AppContext:
        // FlowchartFragment for QUAVOVEX_ACE, and AdditionalComponentsFragment for anything else,
        // a null board type included.
        if (!(AppState.token.equals("Local"))) {
            if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE) {
                showScreen(4);
            } else {
                showScreen(6);
            }
        } else {
            System.out.println("from_where" + AppState.token);
            // Local token: the container stays invisible, and a FlowchartSyncRunnable with
            // argument 0 runs 100 ms later on this thread's looper.
            frameLayout.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new FlowchartSyncRunnable(this, 0), 100);
        }
    }




    @Override
    public final void onResume() {
        super.onResume();
        FullScreen.apply(this);
            // A saved "nameKey" of "ZING" or "PLAYCOMPUTER" overrides the board type on every
            // resume; any other value, or a missing key read as "", leaves the current board type
            // unchanged.
            if (prefs.getString("nameKey", "").equals("ZING")) {
                AppContext.getInstance().boardType = PortMapper.fromName("ZING");
            } else if (prefs.getString("nameKey", "").equals("PLAYCOMPUTER")) {
                AppContext.getInstance().boardType = PortMapper.fromName("PLAYCOMPUTER");
            }

    }

    /**
     * Scans the load folder for .bbd files and routes each one by its first serialized object. A
     * FileMarker sends the path to FileRegistry.readFile; anything else, null included, goes to
     * the load manager's load with this activity. The try sits inside the loop, so a file that
     * fails to read is printed and skipped while the rest are still processed.
     */
    public final void restoreProjects() {
        new FileRegistry();
        // Registers this activity with FileRegistry before any file is read.
        FileRegistry.addEntry(this);
        File file = ProjectLoader.getLoadManager().getFile();
        if (file.exists()) {
            File[] files = file.listFiles();
            for (File file1 : files) {
                if (file1.getName().endsWith(".bbd")) {
                    FileMarker newItem = null;
                    try {
                        File file2 = new File(file1.getAbsolutePath());
                        FileInputStream fileInputStream = new FileInputStream(file2);
                        // Reads through ProjectLoader's own ObjectInputStream subclass rather than
                        // the plain one.
                        ObjectInputStream objectInputStream = new ProjectLoader.ProjectInputStream(fileInputStream);
                        Object object = objectInputStream.readObject();
                        objectInputStream.close();
                        if (object != null && object instanceof FileMarker) {
                            newItem = (FileMarker) object;
                            FileRegistry.readFile(file1.getAbsolutePath());
                        } else {
                            ProjectLoader.getLoadManager().load(file1.getAbsolutePath(), this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reaches Activity's own back handling and bypasses the exit dialog in onBackPressed;
     * performSuperBackPressed calls it from outside the class.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    }
