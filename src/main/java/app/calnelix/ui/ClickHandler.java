/*
 * Routes View clicks from many screens through one listener. The int kind picks a branch, and
 * target and data are cast to whatever that branch expects, so a handler built with the wrong
 * types fails with a ClassCastException when it is clicked. The device-selection branches build a
 * PortMapper, pass it to PortMapper's static shadow and then connect calls, and start
 * ProgramTypeActivity with a DeviceName extra. Other branches toggle chart panels, send command
 * bytes, open dialogs or popups, or reset graph state. Shared state moves through AppState's
 * static fields and the AppContext singleton, and kind 9 attaches a new kind 8 handler to the
 * dialog it builds.
 */
package app.calnelix.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quavovex.bisoftsuite.AIModule;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.activity.ZingCalibrationActivity;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.learnMode.LearnActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.learnMode.VideoPlayerActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;
import com.google.android.gms.internal.mlkit_vision_common.HelpDialog;

import app.graph.ui.SensorGraphFragment;
import app.graph.ui.BarGraphFragment2;
import app.sensor.SensorMonitorFragment;
import app.sensor.SensorChartFragment;
import app.bluetooth.receiver.ProgramTypeAdapter;
import app.adapters.DemoAdapter;
import app.aimodule.AIModuleClickListener;
import app.aimodule.PasswordSendTask;
import app.callbacks.Dispatcher;
import app.async.AdapterCallback;
import core.AppContext;
import core.PortMapper;
import app.list.AdapterHolder;
import videos.VideoItem;
import menu.MenuItem2;
import app.model.BoardType;
import app.state.AppState;
import app.popup.KeypadPopup;
import app.toast.ToastHelper;

import java.util.Arrays;
import java.util.Date;
import java.util.Timer;

/**
 * Immutable click listener whose whole behaviour is chosen in onClick from the three final fields
 * set at construction, so one instance serves one purpose.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 through 18 have their own cases, and any other value falls to
     * the permission request at the end.
     */
    public final int kind;
    /**
     * Host object of the branch, such as an Activity, fragment, adapter or adapter holder; each
     * case casts it to its own type.
     */
    public final Object target;
    /**
     * Branch-specific payload such as a Context, Dialog, layout, Spinner, menu item or permission
     * array; for kinds 0 and 7 it must be a Context that can start activities.
     */
    public final Object data;

    /**
     * Stores the arguments without checks, so a mismatch between kind and the runtime types of
     * target or data shows up only when the view is clicked.
     */
    public ClickHandler(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Local copies of data and target; some cases read these and others read the fields
        // directly, with the same result.
        Object global = this.data;
        Object widget = this.target;
        switch (this.kind) {
            case 0:
                // The kit adapter's selected index picks the device: 0 means PLAYCOMPUTER, and any
                // other value means ZING.
                CalneLixActivity host0 = (CalneLixActivity) widget;
                final int selectedKitType = host0.kitAdapter.selectedIndex;
                // Both flags are set before the branch, so they hold whichever kit is picked.
                AppState.offlineMode = true;
                AppState.kitChosen = true;
                if (selectedKitType == 0) {
                    AppState.textUrl = "1001";
                    // Only the PLAYCOMPUTER branch sets boardVariant; the ZING branch keeps
                    // whatever value was there before.
                    AppState.boardVariant = "PLAYCOMPUTER V1";
                    // The current time in milliseconds becomes the mapper's unique id as a decimal
                    // string, for example 123456789 becomes "123456789".
                    long mark = new Date().getTime();
                    String uniqueId = String.valueOf(mark);
                    PortMapper shadow = new PortMapper("PLAYCOMPUTER", "00:00:00:00:00:00", "PLAYCOMPUTER", uniqueId, 16);
                    // shadow runs before connect, and both use the same Context that then starts
                    // the next screen.
                    PortMapper.shadow(shadow, (Context) global);
                    PortMapper.connect(shadow, (Context) global);

                    Intent launcher = new Intent((Context) global, ProgramTypeActivity.class);
                    // The DeviceName extra carries the same name that was given to the mapper.
                    launcher.putExtra("DeviceName", "PLAYCOMPUTER");
                    ((Context) global).startActivity(launcher);
                    // The kit dialog closes only after startActivity returns.
                    host0.dialog.dismiss();
                } else {
                    // Any non-zero index takes this path and tags the session with its own
                    // textUrl.
                    AppState.textUrl = "2001";
                    long markZ = new Date().getTime();
                    String uniqueIdZ = String.valueOf(markZ);
                    PortMapper shadow = new PortMapper("ZING", "00:00:00:00:00:00", "ZING", uniqueIdZ, 16);
                    PortMapper.shadow(shadow, (Context) global);
                    PortMapper.connect(shadow, (Context) global);

                    Intent launcher = new Intent((Context) global, ProgramTypeActivity.class);
                    launcher.putExtra("DeviceName", "ZING");
                    ((Context) global).startActivity(launcher);
                    host0.dialog.dismiss();
                }
                return;

            case 1:
                ProgramTypeAdapter host1 = (ProgramTypeAdapter) this.target;
                // data must be the tapped MenuItem2; its title is compared with the adapter's
                // label fields to choose a screen.
                MenuItem2 item = (MenuItem2) global;

                String classification = item.title;
                BoardType boardKind = (BoardType) AppContext.getInstance().boardType;
                // Switching on ordinal ties each case to the declaration order of BoardType, so
                // reordering or inserting constants changes which menu items a board may open.
                switch (boardKind.ordinal()) {
                    case 3:
                    case 12:
                    case 0:
                        // Boards with ordinal 0, 3 or 12 may open only the universal entry; any
                        // other title cancels the previous ToastHelper toast and shows a refusal.
                        if (classification.equals(host1.universalLabel)) {
                            host1.openUniversal();
                        } else {
                            ToastHelper.cancel();
                            ToastHelper.makeText(host1.context, "This feature is not available for the device", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 1:
                        // Ordinal 1 allows the extended entry in addition to the universal one.
                        if (classification.equals(host1.universalLabel)) {
                            host1.openUniversal();

                        } else if (classification.equals(host1.extendedLabel)) {
                            host1.openExtended();

                        } else {
                            ToastHelper.cancel();
                            ToastHelper.makeText(host1.context, "This feature is not available for the device", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 16:
                    case 8:
                        // Ordinals 8 and 16 accept every entry except the versioned one; the
                        // literal "A.I." is tested before the adapter labels, so it wins if a
                        // label has the same text.
                        if (classification.equals("A.I.")) {
                            host1.openAi();

                        } else if (classification.equals(host1.universalLabel)) {
                            host1.openUniversal();

                        } else if (classification.equals(host1.playLabel)) {
                            // The play entry starts PlayActivity directly from the adapter's
                            // context instead of through a host1 method.
                            host1.context.startActivity(new Intent(host1.context, PlayActivity.class));

                        } else if (classification.equals(host1.extendedLabel)) {
                            host1.openExtended();

                        } else if (classification.equals(host1.advancedLabel)) {
                            host1.openAdvanced();

                        } else {
                            ToastHelper.cancel();
                            ToastHelper.makeText(host1.context, "This feature is not available for the device", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    default:
                        // All other ordinals get the fullest menu, which is the only one that
                        // includes the versioned entry.
                        if (classification.equals("A.I.")) {
                            host1.openAi();

                        } else if (classification.equals(host1.playLabel)) {
                            host1.context.startActivity(new Intent(host1.context, PlayActivity.class));

                        } else if (classification.equals(host1.advancedLabel)) {
                            host1.openAdvanced();

                        } else if (classification.equals(host1.versionedLabel)) {
                            // The version passed on depends on the board and its firmware number
                            if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                                // The comparison is strict and done on integers: firmware "1200"
                                // gives "1.0" and "1000" gives "0.1"; a non-numeric
                                // firmwareVersion makes parseInt throw NumberFormatException.
                                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                    host1.openVersioned("1.0");
                                } else {
                                    host1.openVersioned("0.1");
                                }
                            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                                host1.openVersioned("1.0");
                            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                                // Thresholds are checked from high to low, so "2500" gives "2.0",
                                // "1500" gives "1.0" and "900" gives "0.1".
                                if (2000 < Integer.parseInt(AppState.firmwareVersion)) {
                                    host1.openVersioned("2.0");
                                } else if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                    host1.openVersioned("1.0");
                                } else {
                                    host1.openVersioned("0.1");
                                }
                            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                                // ROBOKI passes the firmware string unchanged; a board matching
                                // none of these four types leaves the tap with no effect.
                                host1.openVersioned(AppState.firmwareVersion);
                            }

                        } else if (classification.equals(host1.universalLabel)) {
                            host1.openUniversal();

                        } else if (classification.equals(host1.extendedLabel)) {
                            host1.openExtended();

                        } else {
                            // Unlike the refusal toasts above, this one goes straight through
                            // Toast, so ToastHelper does not cancel an earlier toast first.
                            Toast.makeText(host1.context, "Unknown program", Toast.LENGTH_SHORT).show();

                        }
                        break;
                }
                return;

            case 2:
                ProgramTypeActivity host2 = (ProgramTypeActivity) widget;
                // While Bluetooth is not connected nothing is sent and the dialog stays open.
                if (AppState.bluetoothConnected) {
                    // "PACK"
                    byte[] command = new byte[]{80, 65, 67, 75};
                    // The bytes are sent before the dialog in data is dismissed and before the log
                    // line, which prints them as a decimal array.
                    host2.sendBytes(command);
                    ((Dialog) global).dismiss();
                    Log.d("data_play", Arrays.toString(command));

                }
                return;

            case 3:
                SensorMonitorFragment host3 = (SensorMonitorFragment) widget;
                // The flag flips first, so the branch below reads the new state: enabled slides
                // the panel back to 0, disabled slides it left.
                host3.chartEnabled = !host3.chartEnabled;

                LinearLayout layoutChartX = (LinearLayout) global;
                if (host3.chartEnabled) {
                    layoutChartX.animate().translationX(0);
                } else {
                    // The shift is a fixed negative fraction of screenWidth, truncated toward zero
                    // by the int cast; with screenWidth 1080 the product is about -117.2, so the
                    // panel moves by -117 pixels.
                    int shift = (int) ((-0.10853132f) * host3.screenWidth);
                    layoutChartX.animate().translationX(shift);
                }
                return;

            case 4:
                SensorChartFragment host4 = (SensorChartFragment) widget;
                // The same toggle as the monitor fragment, but it uses SensorChartFragment's own
                // enabled flag and screenWidth, so the two panels move independently.
                host4.enabled = !host4.enabled;

                LinearLayout layoutChartY = (LinearLayout) global;
                if (host4.enabled) {
                    layoutChartY.animate().translationX(0);
                } else {
                    int shift = (int) ((-0.10853132f) * host4.screenWidth);
                    layoutChartY.animate().translationX(shift);
                }
                return;

            case 5:
                // target must be an AdapterHolder whose callback is an AdapterCallback holding a
                // LearnActivity, and data must be the tapped VideoItem.
                AdapterCallback callback5 = (AdapterCallback) ((AdapterHolder) widget).callback;
                LearnActivity host5 = (LearnActivity) callback5.activity;
                VideoItem vid = (VideoItem) global;
                Context ctx = host5;
                Intent goVideo = new Intent(ctx, VideoPlayerActivity.class);
                // Only the item's videoId goes into the intent, under the key VIDEO_ID.
                goVideo.putExtra("VIDEO_ID", vid.videoId);
                ctx.startActivity(goVideo);
                // The FINISH_ACTIVITY broadcast is sent after the player is started, and through
                // LocalBroadcastManager it reaches only receivers registered in this app process
                // for that action.
                Intent closeOther = new Intent("FINISH_ACTIVITY");
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(closeOther);
                return;

            case 6:
                AnimatronicsRemoteActivity host6 = (AnimatronicsRemoteActivity) widget;
                // Shows the help overlay for the host's toggle button inside the RelativeLayout
                // passed as data.
                HelpDialog.show(host6, host6.toggleButton, (RelativeLayout) global, new DemoAdapter(13));
                return;

            case 7:
                ConnectivityActivity host7 = (ConnectivityActivity) widget;

                // Offline mode is set before any device name is matched, so it holds for every
                // branch below.
                AppState.offlineMode = true;
                Timer timer = host7.timer;
                // A running timer is cancelled, purged and replaced by a new, unscheduled Timer;
                // if the field is already null it stays null.
                if (timer != null) {
                    timer.cancel();
                    host7.timer.purge();
                    host7.timer = null;
                    host7.timer = new Timer();
                }

                // The chosen name is uppercased before matching, so "roboki" and "Roboki" both
                // reach the ROBOKI case; a null selection throws NullPointerException at the
                // switch.
                String chosen = host7.selectedDevice;

                AppState.textUrl = "1001";
                Intent targetActivity = new Intent((Context) global, ProgramTypeActivity.class);
                String.valueOf(new Date().getTime());
                String ts;
                PortMapper portmapper;

                // Each case sets textUrl, a fresh millisecond id and a mapper, and the DeviceName
                // extra always equals the mapper name; some labels map to a different name, for
                // example CRAWL-E to CRAWLEE, KLAW-B to KLAW and PEECEE V0.1 to PLAYCOMPUTER.
                switch (chosen.toUpperCase()) {
                    case "ROBOKI":
                        AppState.textUrl = "1010";
                        ts = String.valueOf(new Date().getTime());
                        portmapper = new PortMapper("ROBOKI", "00:00:00:00:00:00", "ROBOKI", ts, 16);
                        targetActivity.putExtra("DeviceName", "ROBOKI");
                        break;

                    case "CRAWL-E":
                        AppState.textUrl = "1010";
                        ts = String.valueOf(new Date().getTime());
                        portmapper = new PortMapper("CRAWLEE", "00:00:00:00:00:00", "CRAWLEE", ts, 16);
                        targetActivity.putExtra("DeviceName", "CRAWLEE");
                        break;

                    case "KLAW-B":
                        AppState.textUrl = "1000";
                        ts = String.valueOf(new Date().getTime());
                        portmapper = new PortMapper("KLAW", "00:00:00:00:00:00", "KLAW", ts, 16);
                        targetActivity.putExtra("DeviceName", "KLAW");
                        break;

                    case "TOKI":
                        AppState.textUrl = "1010";
                        ts = String.valueOf(new Date().getTime());
                        portmapper = new PortMapper("TOKI", "00:00:00:00:00:00", "TOKI", ts, 16);
                        targetActivity.putExtra("DeviceName", "TOKI");
                        break;

                    case "TOKI+":
                        AppState.textUrl = "1010";
                        ts = String.valueOf(new Date().getTime());
                        portmapper = new PortMapper("TOKI+", "00:00:00:00:00:00", "TOKI+", ts, 16);
                        targetActivity.putExtra("DeviceName", "TOKI+");
                        break;
                    case "ZING":
                        AppState.textUrl = "1010";
                        ts = String.valueOf(new Date().getTime());
                        portmapper = new PortMapper("ZING", "00:00:00:00:00:00", "ZING", ts, 16);
                        targetActivity.putExtra("DeviceName", "ZING");
                        break;
                    case "QUAVOVEX TERN":
                        AppState.textUrl = "1010";
                        ts = String.valueOf(new Date().getTime());
                        portmapper = new PortMapper("QUAVOVEX TERN", "00:00:00:00:00:00", "QUAVOVEX TERN", ts, 16);
                        targetActivity.putExtra("DeviceName", "QUAVOVEX TERN");
                        break;

                    case "MOKI":
                        AppState.textUrl = "1010";
                        ts = String.valueOf(new Date().getTime());
                        portmapper = new PortMapper("MOKI", "00:00:00:00:00:00", "MOKI", ts, 16);
                        targetActivity.putExtra("DeviceName", "MOKI");
                        break;


                    // This label reuses the PLAYCOMPUTER mapper but has its own textUrl and,
                    // unlike the default branch, keeps the earlier boardVariant.
                    case "PEECEE V0.1":
                        AppState.textUrl = "0118";
                        ts = String.valueOf(new Date().getTime());
                        portmapper = new PortMapper("PLAYCOMPUTER", "00:00:00:00:00:00", "PLAYCOMPUTER", ts, 16);
                        targetActivity.putExtra("DeviceName", "PLAYCOMPUTER");
                        break;

                    case "ATR":
                        AppState.textUrl = "1000";
                        ts = String.valueOf(new Date().getTime());
                        portmapper = new PortMapper("ATR", "00:00:00:00:00:00", "ATR", ts, 16);
                        targetActivity.putExtra("DeviceName", "ATR");
                        break;

                    case "ALL":
                    // ALL and any unrecognised name fall through to the PLAYCOMPUTER setup.
                    default:
                        AppState.textUrl = "1001";
                        // Only this branch sets boardVariant; every other branch leaves the
                        // value from an earlier selection in place.
                        AppState.boardVariant = "PLAYCOMPUTER V1";
                        ts = String.valueOf(new Date().getTime());
                        portmapper = new PortMapper(
                                "PLAYCOMPUTER", "00:00:00:00:00:00", "PLAYCOMPUTER", ts, 16
                        );
                        targetActivity.putExtra("DeviceName", "PLAYCOMPUTER");
                        break;
                }


                // Every branch assigns portmapper, so registration and connection run once for the
                // selected device before the launch.
                PortMapper.shadow(portmapper, (Context) global);
                PortMapper.connect(portmapper, (Context) global);

                // Finalize and launch
                AppState.newSession = true;
                // The device name is cleared and the retry count set to zero right after
                // newSession is set, before ProgramTypeActivity starts.
                AppState.deviceName = null;
                AppState.retryCount = 0;
                ((Context) global).startActivity(targetActivity);
                host7.dialog.dismiss();
                return;

            case 8:

                AIModule host8 = (AIModule) this.target;
                // The search layout is shown and the progress bar reset before the task is posted,
                // so the task starts from a visible, empty bar.
                host8.searchLayout.setVisibility(View.VISIBLE);
                host8.progressBar.setProgress(0);
                // new Handler() binds to the Looper of the calling thread, which is the UI thread
                // that delivered the click; a zero delay still defers the task until after this
                // method returns.
                Handler h = new Handler();
                // The task gets the handler itself and the key field from the dialog that kind 9
                // builds.
                h.postDelayed(new PasswordSendTask(host8, h, (EditText) this.data), 0);
                // The dialog is dismissed at once, before the posted task runs.
                host8.dialog.dismiss();
                return;

            case 9:
                // The holder's callback must be a Dispatcher whose target is an AIModule; a null
                // callback makes the click do nothing.
                Dispatcher host9 = (Dispatcher) ((AdapterHolder) this.target).callback;
                if (host9 != null) {
                    AIModule aimodule = ((AIModule) host9.target);
                    // data is the module name, and it becomes both currentMode and the dialog's
                    // title text.
                    aimodule.currentMode = (String) this.data;
                    // The new dialog replaces aimodule.dialog, the same field that kind 8 later
                    // dismisses.
                    aimodule.dialog = new Dialog(aimodule, android.R.style.Theme_Translucent_NoTitleBar);
                    // requestWindowFeature must run before setContentView, otherwise the platform
                    // throws.
                    aimodule.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    aimodule.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    aimodule.dialog.setContentView(R.layout.custom_layout);
                    Window window = aimodule.dialog.getWindow();
                    WindowManager.LayoutParams wlp = window.getAttributes();
                    ImageView crossicon = (ImageView) aimodule.dialog.findViewById(R.id.cross_icon);
                    Button submitotp = (Button) aimodule.dialog.findViewById(R.id.btnSubmit);
                    TextView content = (TextView) aimodule.dialog.findViewById(R.id.Modname);
                    EditText otptext = (EditText) aimodule.dialog.findViewById(R.id.keyEditText);
                    content.setText((String) this.data);

                    // Submit gets a kind 8 handler for the same module and its key field, which
                    // ties the two cases together.
                    submitotp.setOnClickListener(new ClickHandler(8, aimodule, otptext));
                    crossicon.setOnClickListener(new AIModuleClickListener(aimodule, 0));

                    // Centre gravity and full-screen size are applied after the content is set and
                    // just before show.
                    wlp.gravity = Gravity.CENTER;
                    window.setAttributes(wlp);
                    aimodule.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    aimodule.dialog.show();
                }
                return;

            case 10:
                HardwareBaseActivity host10 = (HardwareBaseActivity) this.target;
                // Delegates entirely to the host class's static resetAndExit, passing the Dialog
                // from data.
                HardwareBaseActivity.resetAndExit(host10, (Dialog) global);
                return;

            case 11:
                MidLevelMainActivity host11 = (MidLevelMainActivity) this.target;
                // Delegates entirely to the host class's static resetAppState, passing the Dialog
                // from data.
                MidLevelMainActivity.resetAppState(host11, (Dialog) global);
                return;

            case 12:
                ZingCalibrationActivity host12 = (ZingCalibrationActivity) this.target;

                // 'Z' followed by 'a'..'w' for the selected item "1".."23"
                byte[] command = new byte[2];
                command[0] = 90;
                // data must be the Spinner; a selection matching none of "1" to "23" leaves the
                // second byte at Java's default 0, and the command is still sent. For example, "5"
                // sets it to 101.
                Spinner midlevel0 = (Spinner) global;
                if (midlevel0.getSelectedItem() == "1") {
                    // Each test stands alone with no else, so all 23 run on every click and at
                    // most one matches a given item.
                    command[1] = 97;
                }
                if (midlevel0.getSelectedItem() == "2") {
                    command[1] = 98;
                }
                if (midlevel0.getSelectedItem() == "3") {
                    command[1] = 99;
                }
                if (midlevel0.getSelectedItem() == "4") {
                    command[1] = 100;
                }
                if (midlevel0.getSelectedItem() == "5") {
                    command[1] = 101;
                }
                if (midlevel0.getSelectedItem() == "6") {
                    command[1] = 102;
                }
                if (midlevel0.getSelectedItem() == "7") {
                    command[1] = 103;
                }
                if (midlevel0.getSelectedItem() == "8") {
                    command[1] = 104;
                }
                if (midlevel0.getSelectedItem() == "9") {
                    command[1] = 105;
                }
                if (midlevel0.getSelectedItem() == "10") {
                    command[1] = 106;
                }
                if (midlevel0.getSelectedItem() == "11") {
                    command[1] = 107;
                }
                if (midlevel0.getSelectedItem() == "12") {
                    command[1] = 108;
                }
                if (midlevel0.getSelectedItem() == "13") {
                    command[1] = 109;
                }
                if (midlevel0.getSelectedItem() == "14") {
                    command[1] = 110;
                }
                if (midlevel0.getSelectedItem() == "15") {
                    command[1] = 111;
                }
                if (midlevel0.getSelectedItem() == "16") {
                    command[1] = 112;
                }
                if (midlevel0.getSelectedItem() == "17") {
                    command[1] = 113;
                }
                if (midlevel0.getSelectedItem() == "18") {
                    command[1] = 114;
                }
                if (midlevel0.getSelectedItem() == "19") {
                    command[1] = 115;
                }
                if (midlevel0.getSelectedItem() == "20") {
                    command[1] = 116;
                }
                if (midlevel0.getSelectedItem() == "21") {
                    command[1] = 117;
                }
                if (midlevel0.getSelectedItem() == "22") {
                    command[1] = 118;
                }
                if (midlevel0.getSelectedItem() == "23") {
                    command[1] = 119;
                }
                // The two-byte array goes to the host's sendCommand whether or not an item
                // matched.
                host12.sendCommand(command);
                return;

            case 13:
                AccessoriesFragment host13 = (AccessoriesFragment) widget;
                // The toast appears only when Port D use is not allowed and at least one of D1, D2
                // or D3 is connected; otherwise the click has no effect.
                boolean allowed = AppState.portDAllowed;
                boolean firstConnected = AppState.portD1Connected;

                if (!allowed && (firstConnected || AppState.portD2Connected
                        || AppState.portD3Connected)) {
                    StringBuilder sb = new StringBuilder();
                    // data is the accessory's display name, placed before the fixed suffix.
                    sb.append((String) global);
                    sb.append(" is Disabled because Port D is Connected");
                    String message = sb.toString();
                    SpannableString spannable = new SpannableString(message);
                    // The centre alignment covers the whole message, and flag 18 is
                    // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                    spannable.setSpan(new AlignmentSpan.Standard(
                                    Layout.Alignment.ALIGN_CENTER), 0,
                            message.length(), 18);
                    ToastHelper.cancel();
                    ToastHelper.showSpannable(host13.q(), spannable);
                }
                return;

            case 14:
                PortSettingsFragment host14 = (PortSettingsFragment) this.target;
                // Drawables are rebuilt first, then the view's current logic flow data is handed
                // back to it so it uses them, and only then is the dialog closed.
                host14.hexView.initDrawables();
                host14.hexView.setLogicFlowData(host14.hexView.getLogicFlowData());
                ((Dialog) global).dismiss();
                return;

            case 15:
                PortSettingsFragment host15 = (PortSettingsFragment) this.target;
                // The counter rises on every click, even past the limit, and a row is added only
                // while it is at most 9; starting from 0, the first nine clicks add rows and later
                // clicks add none.
                host15.progressStep++;
                if (host15.progressStep <= 9) {
                    // createLogicRow gets an empty string, and its row is appended to the
                    // LinearLayout passed as data.
                    View rootView15 = host15.createLogicRow("");
                    ((LinearLayout) global).addView(rootView15);
                }
                return;

            case 16:
                PortSettingsFragment host16 = (PortSettingsFragment) this.target;
                Context zw2 = host16.q();
                TextView threshBtn = (TextView) global;
                // The keypad is built with the host fragment's context around the threshold
                // TextView from data.
                KeypadPopup numericKeypad0 = new KeypadPopup(
                        zw2,
                        threshBtn,
                        65535,
                        null,
                        "",
                        ""
                );
                View sourceView = view;
                // Gravity 0 places the popup at the given offsets from the window's top left; with
                // the clicked view's left at 500 and bottom at 200 it opens at x 200, y 220.
                // getLeft and getBottom are measured relative to the view's parent.
                numericKeypad0.showAtLocation(threshBtn, 0,
                        (sourceView.getLeft() - 300),
                        (sourceView.getBottom() + 20));
                return;

            case 17:
                BarGraphFragment2 host17 = (BarGraphFragment2) this.target;
                Button ickStartStop = (Button) global;
                // In order, the button is hidden, the shared step count is set to zero and
                // recording stops.
                ickStartStop.setVisibility(View.GONE);
                AppState.stepCount = 0;
                host17.stopRecording();
                return;

            case 18:
                SensorGraphFragment host18 = (SensorGraphFragment) this.target;
                Button ackClear = (Button) global;
                // With no saved data sets the graph resets at once; otherwise a confirmation
                // dialog decides what happens.
                if (SensorGraphFragment.savedDataSets.isEmpty()) {
                    ackClear.setVisibility(View.GONE);
                    AppState.stepCount = 0;
                    SensorGraphFragment.savedDataSets.clear();
                    // Scale goes back to 1 and offset to 0 along with the cleared static
                    // collections, so the next acquisition starts from a fresh view.
                    AppState.graphScale = 1;
                    AppState.graphOffset = 0.0f;
                    SensorGraphFragment.dataMap.clear();
                    // Acquisition stops last, after the static collections shared through
                    // SensorGraphFragment are cleared.
                    host18.stopAcquisition();
                } else {
                    Context ctxAck = host18.Z();
                    Dialog ack = new Dialog(ctxAck, android.R.style.Theme_Translucent_NoTitleBar);
                    ack.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    ack.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    ack.setContentView(R.layout.ack_sensor_screen);
                    Button yes = (Button) ack.findViewById(R.id.yes_btn);
                    Button no = (Button) ack.findViewById(R.id.no_btn);
                    // Yes passes the fragment, the dialog and the clear button to
                    // MultiActionClickListener; No passes the dialog to DismissClickListener.
                    yes.setOnClickListener(new MultiActionClickListener(host18, ack, ackClear));
                    no.setOnClickListener(new DismissClickListener(ack, 13));
                    ack.show();
                }
                return;

            default:
                // Any kind outside 0 to 18 treats target as an Activity and data as a permission
                // array; the result reaches that activity with request code 2.
                Activity host19 = (Activity) widget;
                String[] perms = (String[]) global;
                ActivityCompat.requestPermissions(host19, perms, 2);
        }
    }
}
