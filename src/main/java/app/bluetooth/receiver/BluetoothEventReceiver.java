/*
 * Fans Bluetooth, install and download broadcasts out to the screen that registered for them. Each
 * instance is bound to one owner object and an integer kind, and onReceive switches on kind, casts
 * owner to the matching screen type and reacts to the intent's action. Most kinds turn the app's
 * connection actions (connected, services discovered, sending interrupted, disconnected) into a
 * small code passed to a screen-specific Runnable on the owner's UI thread, and usually clear
 * AppState.bluetoothConnected on loss. Other kinds handle scan results, adapter on/off,
 * install-state updates, a download completion, and send-complete acks that chain action uploads.
 * The AppState static fields are shared by all kinds and by the rest of the app, so the order in
 * which broadcasts arrive decides their final values.
 */
package app.bluetooth.receiver;

import app.playmode.ui.ActivityUpdateTask;
import app.playmode.ui.FlagTask;
import app.playmode.ui.ImageUpdateTask;

import app.model.BoardType;
import app.model.BluetoothStateListener;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import app.aimodule.ModuleIconTask;
import core.AppContext;
import app.emotion.callbacks.MicIconRunnable;
import app.flow.ImageSwitchTask;
import app.flow.SensorPanelFragment;
import app.graph.ui.GraphFinalTask;
import app.install.ListenerRegistryReceiver;
import app.log.FinskyLog;
import app.scratch.ScratchConnectionRunnable;
import app.sensor.DataModeRunnable;
import app.settings.AboutConnectionRunnable;
import app.settings.OperationModeConnectionRunnable;
import app.state.AppState;
import app.update.UpdateTask;
import ui.handlers.AiImageRunnable;

import com.quavovex.bisoftsuite.AIModule;
import com.quavovex.bisoftsuite.activity.AppModeMainActivity;
import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.activity.Tffilesdownload;
import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.fragments.PCV1AIMode.AIActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionSaveActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionSaveNUpld;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActionsFragment;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ConnectionIconRunnable;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CreateActionFragment;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.ColorFragment;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.ColorIconUpdater;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.FaceIconUpdater;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.FaceSettingsFragment;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.SpeechIconUpdater;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.SpeechSettingsFragment;
import com.quavovex.bisoftsuite.fragments.ViewStateRunnable;
import com.quavovex.bisoftsuite.fragments.ConnectionIconUpdater;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.fragments.scratch.ScratchmainActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.dataMode.DataMainActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.learnMode.VideoPlayerActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AtrJoystickActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import com.quavovex.bisoftsuite.main.landMode.setting.About;
import com.quavovex.bisoftsuite.main.landMode.setting.OperationMode;
import com.google.android.play.core.install.zza;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Timer;

import app.scan.ScanResultHolder;

import app.adapter.MultiTypeAdapter;

/**
 * A single class serves all screens, and only the kind passed to the constructor decides its
 * behaviour. Action strings are matched exactly, spelling included, so a sender must use the same
 * literal or the inner switch falls through and nothing happens.
 */
public final class BluetoothEventReceiver extends BroadcastReceiver {

    /**
     * Dispatch selector read on every onReceive. Values 0 to 27 have their own case, and any other
     * value is treated as the Scratch screen by the default branch.
     */
    public final int kind;
    /**
     * Receiving object, cast again in each case to the type that kind expects. Pairing a kind with
     * the wrong owner type throws ClassCastException at the first broadcast, not at construction.
     */
    public final Object owner;

    // kind selects which owner type this receiver reports to
    public BluetoothEventReceiver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Bluetooth adapter state receiver; records whether Bluetooth is already on
    public BluetoothEventReceiver(BluetoothStateListener listener) {
        // Adapter receivers always use kind 12, so only case 12 ever reads this owner.
        this.kind = 12;
        // getDefaultAdapter returns null on hardware without Bluetooth, and the flag is then left
        // untouched. Only true is written here, so an earlier true is not cleared when the adapter
        // is off.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            AppState.bluetoothEnabled = true;
        }
        this.owner = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Each case reads intent.getAction() on its own, and most follow it with
        // action.getClass(), which throws NullPointerException for an intent with no action. Kinds
        // 2, 11, 12, 15 and 16 compare against a constant and so tolerate a null action, while
        // kinds 8 and 23 never read the action.
        switch (this.kind) {
            // ProgramTypeActivity: a connect stops both polling timers, and a disconnect re-arms
            // the start button and begins a repeating DispatchTimerTask.
            case 0: {
                String action = intent.getAction();
                action.getClass();
                ProgramTypeActivity ctx_0 = (ProgramTypeActivity) this.owner;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        // A cancelled java.util.Timer can never be scheduled again, which is why
                        // the disconnect branch creates a new Timer instead of reusing this one.
                        ctx_0.timer.cancel();
                        ctx_0.timer.purge();
                        ctx_0.refreshTimer.cancel();
                        ctx_0.refreshTimer.purge();
                        // Clearing the static exiting flag lets the next disconnect schedule the
                        // timer again.
                        ProgramTypeActivity.exiting = false;
                        AppState.bluetoothConnected = true;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        ctx_0.startButton.setEnabled(true);
                        ctx_0.startButton.setAlpha(1.0f);
                        // exiting acts as a latch, so repeated disconnect broadcasts without a
                        // connect in between do not stack up timers.
                        if (ProgramTypeActivity.exiting != true) {
                            // The new Timer replaces the field even when nothing is scheduled on
                            // it because AppState.programTypeActivity is null.
                            ctx_0.timer = new Timer();
                            DispatchTimerTask dispatchTask = new DispatchTimerTask(this, 1);
                            if (AppState.programTypeActivity != null) {
                                // The first run comes after 300 ms and then every 5000 ms, until a
                                // connect broadcast cancels the timer.
                                ctx_0.timer.schedule(dispatchTask, 300L, 5000);
                            }
                            ProgramTypeActivity.exiting = true;
                        }
                        AppState.bluetoothConnected = false;
                }
                break;
            }
            // DataMainActivity: DataModeRunnable gets code 0 for connected, 1 for services
            // discovered, and 2 for either an interruption or a disconnect.
            case 1: {
                String action = intent.getAction();
                action.getClass();
                DataMainActivity ctx_1 = (DataMainActivity) this.owner;
                Activity a1 = ctx_1;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        a1.runOnUiThread(new DataModeRunnable(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        a1.runOnUiThread(new DataModeRunnable(this, 1));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        a1.runOnUiThread(new DataModeRunnable(this, 2));
                        // runOnUiThread runs the task at once when it is called on the UI thread
                        // and queues it otherwise. Whether the runnable still sees the flag as
                        // true therefore depends on which thread onReceive runs on.
                        AppState.bluetoothConnected = false;
                }
                break;
            }
            // VideoPlayerActivity: only FINISH_ACTIVITY is acted on. The null check on intent
            // makes a null intent do nothing here, unlike the other kinds.
            case 2: {
                if (intent != null && "FINISH_ACTIVITY".equals(intent.getAction())) {
                    ((VideoPlayerActivity) this.owner).finishAndRemoveTask();
                }
                break;
            }
            // AnimatronicsRemoteActivity tells all four actions apart (0 connected, 1 services
            // discovered, 2 disconnected, 3 interrupted) and, unlike most kinds, leaves
            // AppState.bluetoothConnected unchanged.
            case 3: {
                String action = intent.getAction();
                action.getClass();
                AnimatronicsRemoteActivity ctx_3 = (AnimatronicsRemoteActivity) this.owner;
                Activity a3 = ctx_3;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        a3.runOnUiThread(new ActivityUpdateTask(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        a3.runOnUiThread(new ActivityUpdateTask(this, 3));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        a3.runOnUiThread(new ActivityUpdateTask(this, 1));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        a3.runOnUiThread(new ActivityUpdateTask(this, 2));
                }
                break;
            }
            // AtrJoystickActivity uses the same four codes as kind 3 but also clears the shared
            // connected flag on an interruption or a disconnect.
            case 4: {
                String action = intent.getAction();
                action.getClass();
                AtrJoystickActivity ctx_4 = (AtrJoystickActivity) this.owner;
                Activity a4 = ctx_4;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        a4.runOnUiThread(new ImageUpdateTask(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        a4.runOnUiThread(new ImageUpdateTask(this, 3));
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        a4.runOnUiThread(new ImageUpdateTask(this, 1));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        a4.runOnUiThread(new ImageUpdateTask(this, 2));
                        AppState.bluetoothConnected = false;
                        // The guard only avoids rewriting true, so the end state is the same as
                        // setting joystickDisconnected unconditionally. Nothing in this receiver
                        // sets it back to false.
                        if (!AppState.joystickDisconnected) {
                            AppState.joystickDisconnected = true;
                        }
                }
                break;
            }
            // IconConnectActivity scan handling: a result is kept only if its name matches the
            // configured board type and its advertised version has the same leading digit as the
            // required version.
            case 5: {
                String action = intent.getAction();
                action.getClass();
                switch (action) {
                    case "com.evobibibox.bisoft.Device":
                        // A Device broadcast must carry a ScanResultHolder under the same key. If
                        // the extras bundle or the extra is absent, this line or the next throws
                        // before anything is recorded.
                        ScanResultHolder scanResultHolder = (ScanResultHolder) intent.getExtras().get("com.evobibibox.bisoft.Device");
                        BluetoothDevice device = scanResultHolder.device;
                        // The name must equal the board type's toString exactly. The
                        // case-insensitive check against the fixed name list comes later, so both
                        // checks must pass.
                        if (device != null && device.getName() != null && device.getName().equals(((BoardType) AppContext.getInstance().boardType).toString())) {
                            // Manufacturer-specific advertising data keyed by company id. When it
                            // is null, AppState.textUrl keeps whatever an earlier scan result left
                            // in it.
                            SparseArray<byte[]> manufacturerData = scanResultHolder.record.manufacturerData;
                            IconConnectActivity ctx_5 = (IconConnectActivity) this.owner;

                            if (manufacturerData != null) {
                                // the last manufacturer id in the record wins
                                int manufacturerId = 40572;
                                for (int i = 0; i < manufacturerData.size(); i++) {
                                    manufacturerId = manufacturerData.keyAt(i);
                                }

                                // With an empty array the seed id is looked up instead, which
                                // normally gives null and so an empty string below.
                                byte[] manufacturerBytes = manufacturerData.get(manufacturerId);
                                // Each byte becomes two lowercase hex digits joined by colons, so
                                // n bytes give 3n-1 characters. Six bytes give 17, which fits the
                                // capacity of 18.
                                StringBuilder sb = new StringBuilder(18);
                                if (manufacturerBytes != null) {
                                    for (byte b : manufacturerBytes) {
                                        if (sb.length() > 0) {
                                            sb.append(':');
                                        }
                                        // For a Byte argument, %02x prints the unsigned 8-bit
                                        // value, so -1 prints as ff rather than ffffffff, and
                                        // every byte adds exactly two characters.
                                        sb.append(String.format("%02x", b));
                                    }
                                }

                                Log.d("manf_id_string", "onScanResult: " + sb);
                                Log.d("manf_id_stng_size", "onScanResult: " + sb.length());
                                // Only a six-byte payload (17 characters) is parsed. Any other
                                // length, including an empty one, yields the placeholder version
                                // 0000.
                                if (sb.length() == 17) {
                                    AppState.textUrl = "";
                                    AppState.versionMajorHex = "";
                                    AppState.versionMinorHex = "";
                                    // Characters 12-13 hold the fifth byte and 15-16 the sixth
                                    // byte, with colons sitting at indexes 2, 5, 8, 11 and 14.
                                    AppState.versionMajorHex += sb.charAt(12);
                                    AppState.versionMajorHex += sb.charAt(13);
                                    AppState.versionMinorHex += sb.charAt(15);
                                    AppState.versionMinorHex += sb.charAt(16);
                                    // Each hex pair is rewritten as at least two decimal digits.
                                    // For bytes 0x01 and 0x0a, the pairs 01 and 0a become 01 and
                                    // 10, so textUrl is 0110. A byte above 99 decimal gives three
                                    // digits and a longer textUrl.
                                    ctx_5.versionMajor = String.format("%02d", Integer.parseInt(AppState.versionMajorHex, 16));
                                    ctx_5.versionMinor = String.format("%02d", Integer.parseInt(AppState.versionMinorHex, 16));
                                    AppState.textUrl = ctx_5.versionMajor + ctx_5.versionMinor;
                                    Log.d("version", "onScanResult: " + ctx_5.versionMajor);
                                    Log.d("version_1", "onScanResult: " + ctx_5.versionMinor);
                                    Log.d("version_2", "onScanResult: " + AppState.textUrl);
                                } else {
                                    AppState.textUrl = "0000";
                                }
                            }

                            // A required version equal to the empty literal becomes 1000, so by
                            // default only versions whose first digit is 1 pass. For example, 1005
                            // is accepted and 0110 is rejected.
                            if (AppState.requiredVersion == "") {
                                AppState.requiredVersion = "1000";
                            }

                            // Only the first character of each string is compared, so 1000 accepts
                            // 1099 but rejects 0000, the value a malformed payload produces.
                            if (!(AppState.requiredVersion.isEmpty() || AppState.textUrl.isEmpty()) && AppState.requiredVersion.charAt(0) == AppState.textUrl.charAt(0)) {
                                Log.e("found_Device", " " + device.getName() + device.getAddress() + device.getUuids());
                                // A device is appended at most once, only when it is not bonded
                                // (bond state 12 is BluetoothDevice.BOND_BONDED) and only if its
                                // name is one of the listed boards, compared ignoring case.
                                if (!ctx_5.deviceList.contains(device) && device.getBondState() != 12 && (device.getName().equalsIgnoreCase("PLAYCOMPUTER") || device.getName().equalsIgnoreCase("ZING") || device.getName().equalsIgnoreCase("ROBOKI") || device.getName().equalsIgnoreCase("KLAW") || device.getName().equalsIgnoreCase("CRAWLEE") || device.getName().equalsIgnoreCase("TOKI+") || device.getName().equalsIgnoreCase("TOKI") || device.getName().equalsIgnoreCase("ATR") || device.getName().equalsIgnoreCase("MOKI") || device.getName().equalsIgnoreCase("QUAVOVEX TERN"))) {
                                    ctx_5.deviceList.add(device);
                                    MultiTypeAdapter adapterBase = ctx_5.adapter;
                                    if (adapterBase != null) {
                                        // The adapter is refreshed only when the list has actually
                                        // changed.
                                        adapterBase.refresh();
                                    }
                                }

                                int rssi = scanResultHolder.rssi;
                                Log.d("rssi_val", rssi + " ");
                                // Each entry records signal strength, the version string and two
                                // fixed markers. put runs for every accepted result, including
                                // bonded or already listed devices, so the stored RSSI follows the
                                // latest advertisement.
                                String[] strArr = {String.valueOf(rssi), AppState.textUrl, "true", "0"};
                                ctx_5.deviceMap.put(device, strArr);
                            }
                        }

                        // Logged for every Device broadcast, whether or not it matched.
                        Log.d("conn", "device" + scanResultHolder);

                        break;
                    // On the scan screen, connection changes are only logged.
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        Log.d("conn", "ACTION_ACL_DisCONNECTED");
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        Log.d("conn", "ACTION_ACL_CONNECTED");
                }

                break;
            }
            // About screen: connect is 0 and services discovered is 1, while an interruption and a
            // disconnect share code 2 and clear the connected flag.
            case 6: {

                String action = intent.getAction();
                action.getClass();
                About ctx_6 = (About) this.owner;
                Object obj = ctx_6;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        ((Activity) obj).runOnUiThread(new AboutConnectionRunnable(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        ((Activity) obj).runOnUiThread(new AboutConnectionRunnable(this, 2));
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        ((Activity) obj).runOnUiThread(new AboutConnectionRunnable(this, 1));
                }
                break;
            }
            // OperationMode uses the same code mapping as kind 6.
            case 7: {
                String action = intent.getAction();
                action.getClass();
                OperationMode ctx_7 = (OperationMode) this.owner;
                Object obj = ctx_7;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        ((Activity) obj).runOnUiThread(new OperationModeConnectionRunnable(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        ((Activity) obj).runOnUiThread(new OperationModeConnectionRunnable(this, 2));
                        AppState.bluetoothConnected = false;
                        // These view calls run directly in onReceive rather than inside the queued
                        // runnable. Both buttons of each mode pair are disabled and both groups
                        // are dimmed to half opacity, and a connect does not re-enable them here.
                        ctx_7.firstModeOn.setEnabled(false);
                        ctx_7.firstModeOff.setEnabled(false);
                        ctx_7.secondModeOn.setEnabled(false);
                        ctx_7.secondModeOff.setEnabled(false);
                        ctx_7.modeOne.setAlpha(0.5f);
                        ctx_7.modeTwo.setAlpha(0.5f);
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        ((Activity) obj).runOnUiThread(new OperationModeConnectionRunnable(this, 1));
                }
                break;
            }
            // Listener registry for install updates: broadcasts for other packages are only
            // logged. Those for this package are turned into an install state and handed to each
            // registered listener.
            case 8: {
                ListenerRegistryReceiver ctx_8 = (ListenerRegistryReceiver) this.owner;

                // A missing package.name extra also takes this branch, because equals(null) is
                // false.
                if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
                    ctx_8.logger.logDebug("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"));
                } else {
                    ctx_8.logger.logDebug("List of extras in received intent:");
                    // The extras bundle must exist here, since the package name was just read from
                    // it and matched.
                    Iterator<String> keys = intent.getExtras().keySet().iterator();
                    while (keys.hasNext()) {
                        Object[] keyAndValue = new Object[2];
                        String key = keys.next();
                        keyAndValue[0] = key;
                        FinskyLog logger = ctx_8.logger;
                        keyAndValue[1] = intent.getExtras().get(key);
                        logger.logDebug("Key: %s; value: %s", keyAndValue);
                    }

                    FinskyLog logger = ctx_8.logger;
                    logger.logDebug("List of extras in received intent needed by fromUpdateIntent:");
                    logger.logDebug("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0));
                    logger.logDebug("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0));
                    // Missing numeric extras default to 0, so an intent carrying only a package
                    // name produces status 0 with zero byte counts and error code.
                    int installStatus = intent.getIntExtra("install.status", 0);
                    long bytesDownloaded = intent.getLongExtra("bytes.downloaded", 0L);
                    long totalBytesToDownload = intent.getLongExtra("total.bytes.to.download", 0L);
                    int errorCode = intent.getIntExtra("error.code", 0);
                    String packageName = intent.getStringExtra("package.name");
                    zza state = new zza(installStatus, bytesDownloaded, totalBytesToDownload, errorCode, packageName);
                    ctx_8.logger.logDebug("ListenerRegistryBroadcastReceiver.onReceive: %s", state);

                    // The listener set is copied into a new HashSet while the registry's monitor
                    // is held, and the listeners are called from that copy. A listener that adds
                    // or removes itself during its callback changes the original set, not the one
                    // being iterated.
                    synchronized (ctx_8) {
                        for (Iterator iterator = new HashSet<>(ctx_8.listeners).iterator(); iterator.hasNext();) {
                            InstallStateListener listener = (InstallStateListener) iterator.next();
                            listener.handleInstallState(state);
                        }
                    }
                }

                break;
            }
            // AIModule: ModuleIconTask gets 0 on connect, 1 on services discovered, and 2 on an
            // interruption or a disconnect.
            case 9: {
                String action = intent.getAction();
                action.getClass();
                AIModule ctx_9 = (AIModule) this.owner;
                Activity a9 = ctx_9;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        a9.runOnUiThread(new ModuleIconTask(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        a9.runOnUiThread(new ModuleIconTask(this, 2));
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        a9.runOnUiThread(new ModuleIconTask(this, 1));
                }
                break;
            }
            // HexagonalmainActivity: FlagTask takes only a code (8 connected, 9 services
            // discovered, 10 interrupted) and no reference to this receiver.
            case 10: {
                String action = intent.getAction();
                action.getClass();
                HexagonalmainActivity ctx_10 = (HexagonalmainActivity) this.owner;
                Activity a10 = ctx_10;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        // This screen has no disconnect case; here only a connect changes
                        // AppState.bluetoothConnected, setting it to true.
                        a10.runOnUiThread(new FlagTask(8));
                        AppState.bluetoothConnected = true;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        a10.runOnUiThread(new FlagTask(10));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        a10.runOnUiThread(new FlagTask(9));
                }
                break;
            }
            // Download completion: the owner moves on to AppModeMainActivity only when its
            // downloadPath is exactly /mobile_face_net.tflite. Completions of any other download
            // leave the screen open.
            case 11: {
                if ("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
                    Tffilesdownload activity = (Tffilesdownload)this.owner;
                    if (activity.downloadPath != null && activity.downloadPath.equals("/mobile_face_net.tflite")) {
                        Intent my_intent = new Intent(activity, AppModeMainActivity.class);
                        activity.startActivity(my_intent);
                        // finish removes the download screen, so going back from the next activity
                        // does not return to it.
                        activity.finish();
                    }
                }
                break;
            }
            // Adapter on/off: the state extra defaults to Integer.MIN_VALUE when absent, which
            // matches no case. 10 and 12 are BluetoothAdapter.STATE_OFF and STATE_ON, and the
            // transitional states 11 and 13 are ignored.
            case 12: {
                String action = intent.getAction();
                if (action != null && action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                    int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                    BluetoothStateListener listener = (BluetoothStateListener) this.owner;
                    switch (state) {
                        case 10:
                            // AppState.bluetoothEnabled is updated only when a listener exists, so
                            // a receiver built with a null listener leaves the flag at its
                            // constructor-time value.
                            if (listener != null) {
                                listener.onBluetoothStateChanged(false);
                                AppState.bluetoothEnabled = false;
                            }
                            break;
                        case 12:
                            if (listener != null) {
                                listener.onBluetoothStateChanged(true);
                                AppState.bluetoothEnabled = true;
                            }
                            break;
                    }
                }
                break;
            }
            // AccessoriesFragment: UI work goes through the fragment's mainActivity field, which
            // must be set before the first broadcast arrives.
            case 13: {
                String action = intent.getAction();
                action.getClass();
                AccessoriesFragment aiFeatureFragment = (AccessoriesFragment) this.owner;
                Activity a13 = aiFeatureFragment.mainActivity;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        a13.runOnUiThread(new ConnectionIconUpdater(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        a13.runOnUiThread(new ConnectionIconUpdater(this, 2));
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        a13.runOnUiThread(new ConnectionIconUpdater(this, 1));
                }
                break;
            }
            // PortSettingsFragment tells all four actions apart: connect runs 0 at once and then 2
            // and 1 later, services discovered is 3, disconnect is 4 and an interruption is 5.
            case 14: {
                String action = intent.getAction();
                action.getClass();
                PortSettingsFragment ctx_14 = (PortSettingsFragment) this.owner;
                PortSettingsFragment portSettingsFragment2 = ctx_14;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        portSettingsFragment2.mainActivity2.runOnUiThread(new ViewStateRunnable(this, 0));
                        // new Handler() binds to the looper of the thread running onReceive. This
                        // code-1 task fires at 2000 ms, after the code-2 task posted on the next
                        // line.
                        new Handler().postDelayed(new ViewStateRunnable(this, 1),2000);
                        // Although posted second, the code-2 task runs first because of its
                        // shorter 1100 ms delay.
                        new Handler().postDelayed(new ViewStateRunnable(this, 2),1100);
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        portSettingsFragment2.mainActivity2.runOnUiThread(new ViewStateRunnable(this, 5));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        portSettingsFragment2.mainActivity2.runOnUiThread(new ViewStateRunnable(this, 3));
                        break;
                    // A disconnect also resets the help control if a read was active, then
                    // disables it either way.
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        portSettingsFragment2.mainActivity2.runOnUiThread(new ViewStateRunnable(this, 4));
                        AppState.bluetoothConnected = false;
                        if (portSettingsFragment2.helpText != null) {
                            // flagU4 marks the active read state. Clearing it, restoring the Read
                            // label with its colour and background resources, and calling
                            // removeCallbacks on mainHandler return the control to idle.
                            if (AppState.flagU4) {
                                AppState.flagU4 = false;
                                portSettingsFragment2.helpText.setTextColor(portSettingsFragment2.t().getColor(2131099728));
                                portSettingsFragment2.helpText.setText("Read");
                                portSettingsFragment2.helpText.setBackgroundDrawable(portSettingsFragment2.q().getDrawable(2131231779));
                                portSettingsFragment2.mainHandler.removeCallbacks(null);
                            }
                            // Disabled on every disconnect while helpText exists, even when no
                            // read was active.
                            portSettingsFragment2.helpText.setEnabled(false);
                        }
                }
                break;
            }
            // Send-complete acks for CrtActionSaveActivity: the first ack only advances saveCount,
            // and each later one asks a new CreateActionFragment to send slot 1. Trace: count 0
            // gives no send and count becomes 1, then the next ack calls sendNext(1) and count
            // becomes 2.
            case 15: {
                String action = intent.getAction();
                Log.d("crt_ble", "onReceive: ");
                if ("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE".equals(action)) {
                    CrtActionSaveActivity ctx_15 = (CrtActionSaveActivity) this.owner;
                    if (ctx_15.saveCount != 0) {
                        new CreateActionFragment().sendNext(1);
                    }
                    ctx_15.saveCount += 1;
                }
                break;
            }
            // CrtActionSaveNUpld: each send-complete ack sends the owner's pendingSlot through a
            // new CreateActionFragment, and a slot of 0 sends nothing. The slot is not advanced
            // here, so the same slot is sent again unless the owner changes it between acks.
            case 16: {
                String action = intent.getAction();
                Log.d("crt_ble", "onReceive: ");
                if ("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE".equals(action)) {
                    CrtActionSaveNUpld ctx_16 = (CrtActionSaveNUpld) this.owner;
                    if (ctx_16.pendingSlot != 0) {
                        new CreateActionFragment().sendNext(ctx_16.pendingSlot);
                    }
                }
                break;
            }
            // ZingActionsFragment: the same four codes as kind 4, via the ZingCreateActions
            // ImageUpdateTask, a different class from the imported play-mode ImageUpdateTask. The
            // connected flag is cleared on an interruption and on a disconnect.
            case 17: {
                String action = intent.getAction();
                action.getClass();
                ZingActionsFragment ctx_17 = (ZingActionsFragment) this.owner;
                Activity a17 = ctx_17.activity;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        a17.runOnUiThread(new com.quavovex.bisoftsuite.fragments.ZingCreateActions.ImageUpdateTask(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        a17.runOnUiThread(new com.quavovex.bisoftsuite.fragments.ZingCreateActions.ImageUpdateTask(this, 3));
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        a17.runOnUiThread(new com.quavovex.bisoftsuite.fragments.ZingCreateActions.ImageUpdateTask(this, 1));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        a17.runOnUiThread(new com.quavovex.bisoftsuite.fragments.ZingCreateActions.ImageUpdateTask(this, 2));
                        AppState.bluetoothConnected = false;
                }
                break;
            }
            // CreateActionFragment: the same four-code mapping as kind 17, through
            // ConnectionIconRunnable.
            case 18: {
                String action = intent.getAction();
                action.getClass();
                CreateActionFragment ctx_18 = (CreateActionFragment) this.owner;
                Activity a18 = ctx_18.activity;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        a18.runOnUiThread(new ConnectionIconRunnable(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        a18.runOnUiThread(new ConnectionIconRunnable(this, 3));
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        a18.runOnUiThread(new ConnectionIconRunnable(this, 1));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        a18.runOnUiThread(new ConnectionIconRunnable(this, 2));
                        AppState.bluetoothConnected = false;
                }
                break;
            }
            // ColorFragment: the runnables go through the hardwareActivity field, and an
            // interruption and a disconnect share code 2.
            case 19: {
                String action = intent.getAction();
                action.getClass();
                ColorFragment ctx_19 = (ColorFragment) this.owner;
                Object obj = ctx_19.hardwareActivity;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        ((Activity) obj).runOnUiThread(new ColorIconUpdater(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        ((Activity) obj).runOnUiThread(new ColorIconUpdater(this, 2));
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        ((Activity) obj).runOnUiThread(new ColorIconUpdater(this, 1));
                }
                break;
            }
            // FaceSettingsFragment: the same three-code mapping as kind 19, with FaceIconUpdater.
            case 20: {
                String action = intent.getAction();
                action.getClass();
                FaceSettingsFragment ctx_20 = (FaceSettingsFragment) this.owner;
                Object obj = ctx_20.hardwareActivity;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        ((Activity) obj).runOnUiThread(new FaceIconUpdater(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        ((Activity) obj).runOnUiThread(new FaceIconUpdater(this, 2));
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        ((Activity) obj).runOnUiThread(new FaceIconUpdater(this, 1));
                }
                break;
            }
            // SpeechSettingsFragment: only the owner's hardwareActivity is used, and it receives
            // FaceIconUpdater tasks with codes 0, 1 and 2.
            case 21: {
                String action = intent.getAction();
                action.getClass();
                SpeechSettingsFragment ctx_21 = (SpeechSettingsFragment) this.owner;
                Object obj = ctx_21.hardwareActivity;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        ((Activity) obj).runOnUiThread(new FaceIconUpdater(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        ((Activity) obj).runOnUiThread(new FaceIconUpdater(this, 2));
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        ((Activity) obj).runOnUiThread(new FaceIconUpdater(this, 1));
                }
                break;
            }
            // AiModeFragment: SpeechIconUpdater gets codes 0, 1 and 2 on the fragment's activity
            // field.
            case 22: {
                String action = intent.getAction();
                action.getClass();
                AiModeFragment ctx_22 = (AiModeFragment) this.owner;
                Activity a22 = ctx_22.activity;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        a22.runOnUiThread(new SpeechIconUpdater(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        a22.runOnUiThread(new SpeechIconUpdater(this, 2));
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        a22.runOnUiThread(new SpeechIconUpdater(this, 1));
                }
                break;
            }
            // UpdateTask: every broadcast delivered to this receiver triggers onBroadcastReceived,
            // whatever its action, since the action is never read.
            case 23: {
                ((UpdateTask) this.owner).onBroadcastReceived();
                break;
            }
            // GraphFinal: three-code mapping, with an interruption treated as a disconnect.
            case 24: {
                String action = intent.getAction();
                action.getClass();
                GraphFinal ctx_24 = (GraphFinal) this.owner;
                Activity a24 = ctx_24;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        a24.runOnUiThread(new GraphFinalTask(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        a24.runOnUiThread(new GraphFinalTask(this, 2));
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        a24.runOnUiThread(new GraphFinalTask(this, 1));
                }
                break;
            }
            // AIActivity handles only connect (0) and disconnect (1), and ignores interruptions
            // and services discovered. Here code 1 means disconnected, unlike most kinds.
            case 25: {
                String action = intent.getAction();
                action.getClass();
                AIActivity ctx_25 = (AIActivity) this.owner;
                Activity a25 = ctx_25;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        a25.runOnUiThread(new AiImageRunnable(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        a25.runOnUiThread(new AiImageRunnable(this, 1));
                        AppState.bluetoothConnected = false;
                }

                break;
            }
            // LivePreviewActivity: three-code mapping through MicIconRunnable.
            case 26: {
                String action = intent.getAction();
                action.getClass();
                LivePreviewActivity ctx_26 = (LivePreviewActivity) this.owner;
                Activity a26 = ctx_26;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        a26.runOnUiThread(new MicIconRunnable(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        a26.runOnUiThread(new MicIconRunnable(this, 2));
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        a26.runOnUiThread(new MicIconRunnable(this, 1));
                }
                break;
            }
            // SensorPanelFragment: the same four codes as kind 4. A disconnect also hides every
            // layout and dims and disables the static connectionImage, which is shared by all
            // instances of the fragment.
            case 27: {
                String action = intent.getAction();
                action.getClass();
                SensorPanelFragment ctx_27 = (SensorPanelFragment) this.owner;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        ctx_27.mainActivity.runOnUiThread(new ImageSwitchTask(this, 0));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        ctx_27.mainActivity.runOnUiThread(new ImageSwitchTask(this, 3));
                        AppState.bluetoothConnected = false;
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        ctx_27.mainActivity.runOnUiThread(new ImageSwitchTask(this, 1));
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        ctx_27.mainActivity.runOnUiThread(new ImageSwitchTask(this, 2));
                        AppState.bluetoothConnected = false;
                        // As in kind 7, these view changes run directly in onReceive rather than
                        // inside the queued task.
                        ctx_27.hideAllLayouts();
                        SensorPanelFragment.connectionImage.setAlpha(0.5f);
                        SensorPanelFragment.connectionImage.setEnabled(false);
                }
                break;
            }
            // Any kind not handled above, negative values and those past 27 included, ends up here
            // and expects a ScratchmainActivity owner.
            default: {
                String action = intent.getAction();
                action.getClass();
                ScratchmainActivity ctx_0 = (ScratchmainActivity) this.owner;
                Object obj = ctx_0;
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        ((Activity) obj).runOnUiThread(new ScratchConnectionRunnable(this, 0));
                        // The second Scratch task runs 2000 ms after the connect, on the looper of
                        // the thread handling the broadcast. Disconnect maps to code 2, and
                        // services discovered and interruptions are not handled.
                        new Handler().postDelayed(new ScratchConnectionRunnable(this, 1),2000);
                        break;
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        ((Activity) obj).runOnUiThread(new ScratchConnectionRunnable(this, 2));
                        AppState.bluetoothConnected = false;
                }
                break;
            }
        }
    }


}
