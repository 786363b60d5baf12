/*
 * Runs the screen where the user picks how to use a connected board, starting from the DeviceName
 * and DeviceInfo intent extras. onCreate maps the name to a BoardType in the AppContext singleton,
 * records the name and firmware code in three preference files, wires the toggles and start
 * button, and starts a repeating timer and delayed tasks. onResume restores the board type from
 * the stored name and rebuilds a horizontal menu whose entries and order depend on that type. The
 * write methods hand byte arrays to the link held in bleConnection, and checkFirmwareVersion
 * compares a device reply with the JSON catalogue in deviceInfo. Shared state lives in static
 * AppState fields: the code reads flags such as offlineMode and firmwareVersion there and points
 * hostActivity and programTypeActivity at this instance.
 */
package com.quavovex.bisoftsuite.main.landMode.programType;

import core.AppContext;
import core.PortMapper;

import app.bluetooth.receiver.ProgramTypeAdapter;
import app.bluetooth.receiver.ProgramTypeClickListener;
import app.bluetooth.receiver.ProgramTypeFirstTask;
import app.bluetooth.receiver.ProgramTypeUiTask;
import app.bluetooth.receiver.UiHelper;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.bluetooth.receiver.InstallStateListener;
import app.bluetooth.receiver.BluetoothCheckTask;
import app.bluetooth.receiver.DispatchTimerTask;

import messages.MessageBar;

import appupdate.LocationClientHandle;

import menu.MenuItem2;

import app.model.BleManager;
import app.model.BoardType;

import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.state.AppState;

import app.ui.listeners.DeviceCatalog;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.internal.mlkit_vision_common.A_2;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;
import com.google.android.gms.internal.mlkit_vision_common.E2_2;

import base.BaseActivity2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import app.async.AdapterCallback;

import tasks.LocationTask;
import tasks.TaskExecutors;

import broadcast.LocalBroadcast;

public class ProgramTypeActivity extends BaseActivity2 {
    /**
     * File name and keys for the preference files written in onCreate; the value under name is the
     * raw device name that onResume reads back to restore the board type.
     */
    private static final String prefName = "mypref";
    private static final String name = "nameKey";
    private static final String version = "ver_no";
    private static final String nameOfDevice = "name_of_device";
    /**
     * onResume clears this each time; the adapter receives a separate list built inside onResume.
     */
    public final ArrayList<MenuItem2> items = new ArrayList<>();
    public RecyclerView programList;
    public ImageView startButton;
    public ToggleButton firstToggle, secondToggle, thirdToggle;
    public TextView titleText;
    public RelativeLayout loadingLayout, versionLayout;
    /**
     * Set from the DeviceName extra in onCreate and must not be null, because both switches and
     * the title in onResume use it directly, and a switch on a null String throws
     * NullPointerException.
     */
    public String deviceName = "";
    /**
     * JSON text from the DeviceInfo extra, read in checkFirmwareVersion as device name, then a
     * version key, then a version field.
     */
    public String deviceInfo;
    /**
     * Three files: mypref keeps the raw name, device_version the firmware code, and device_name
     * the display name.
     */
    public SharedPreferences prefs, ver, dev_name;
    /**
     * Link used by the write methods; writeData and writeDataWithResponse cast it to BleManager,
     * so any other implementation throws ClassCastException there.
     */
    public C2_2 bleConnection;
    public E2_2 connectionHelper;
    public LocationClientHandle updateManager;
    public Dialog progressDialog;
    public Timer timer = new Timer();
    /**
     * Static, so it outlives this instance; set true on back press and reset to false by
     * checkVersion when checking is cancelled.
     */
    public static Boolean exiting = false;
    public Timer refreshTimer = new Timer();
    /**
     * Registered with LocalBroadcast only in initDeviceState, so only outside offline mode.
     */
    public final BluetoothEventReceiver connectionReceiver = new BluetoothEventReceiver(this, 0);

    /**
     * Registered in onStart when an update check is pending, and removed in onStop or onDestroy.
     */
    public final InstallStateListener updateCallback = new InstallStateListener(this, 0);

    public ProgramTypeActivity() {
    }



    /**
     * Builds a bar on the root layout with a fixed background colour and an Install action handled
     * by ProgramTypeClickListener mode 0, then shows it and animates it in.
     */
    public final void showUpdateSnackbar() {
        MessageBar messageBar = MessageBar.make(findViewById(R.id.program_type_layout), "New app is ready!", -2);
        String color_code = "#7ab849";
        messageBar.view.setBackgroundColor(Color.parseColor(color_code));
        messageBar.setAction("Install", new ProgramTypeClickListener(this, 0));
        messageBar.show();
        messageBar.animateIn();
    }

    // Shows the SD card / dead arm warning when the device reported one.
    public final void checkSdCard() {
        new ProgramTypeUiTask(this, 4).run();
    }

    // Asks the device for its reply (a read of the link's characteristic).
    public final void disconnectDevice() {
        if (this.bleConnection != null) {
            this.bleConnection.d();
        }
    }

    /**
     * Either stops the version timer or starts a BluetoothCheckTask: mode 0 for
     * BoardType.QUAVOVEX_TERN and mode 1 for every other type, the same choice initDeviceState
     * makes.
     */
    public final void checkVersion() {
        if (AppState.checkCancelled) {
            // A cancelled java.util.Timer can't be scheduled again, so anything that restarts
            // checking needs a new Timer rather than this one.
            this.timer.cancel();
            exiting = false;
            this.timer.purge();
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
            new BluetoothCheckTask(this, 0).execute();
        } else {
            new BluetoothCheckTask(this, 1).execute();
        }
    }

    /**
     * Returns false with no link, or, after broadcasting the not-supported action, when the
     * service or characteristic is missing. Otherwise it starts a chunked write and returns the
     * manager's connected flag, so true means the link reports connected, not that the bytes were
     * delivered.
     */
    public final boolean writeData(byte[] data) {
        if (this.bleConnection == null) {
            return false;
        } else {
            BleManager manager = (BleManager) this.bleConnection;
            BluetoothGatt gatt = manager.gatt;
            // With no gatt nothing is sent, and the connected value already held by the
            // manager is returned.
            if (gatt != null) {
                BluetoothGattService service = gatt.getService(BleManager.SERVICE_UUID);
                if (service == null) {
                    manager.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
                    return false;
                }
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleManager.CHARACTERISTIC_UUID);
                if (characteristic == null) {
                    manager.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
                    return false;
                }
                // The manager sends the pending data from the given offset onwards
                manager.pendingData = data;
                // Resetting the offset makes the chunked write start at byte 0 of the new array
                // rather than where an earlier write stopped.
                manager.writeOffset = 0;
                manager.writeChunk(manager.gatt, characteristic);
            }
            boolean act = manager.connected;
            return act;
        }
    }

    /**
     * Same checks and same return value as writeData; the only difference is that the transfer
     * starts through writeChunkAndRead instead of writeChunk.
     */
    public final boolean writeDataWithResponse(byte[] data) {
        if (this.bleConnection == null) {
            return false;
        } else {
            BleManager manager = (BleManager) this.bleConnection;
            BluetoothGatt gatt = manager.gatt;
            if (gatt != null) {
                BluetoothGattService service = gatt.getService(BleManager.SERVICE_UUID);
                if (service == null) {
                    manager.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
                    return false;
                }
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleManager.CHARACTERISTIC_UUID);
                if (characteristic == null) {
                    manager.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
                    return false;
                }
                manager.pendingData = data;
                manager.writeOffset = 0;
                manager.writeChunkAndRead(manager.gatt, characteristic);
            }
            boolean act = manager.connected;
            return act;
        }
    }

    /**
     * Returns false when no link is held, otherwise whatever the link's f method returns for the
     * array.
     */
    public final boolean sendBytes(byte[] data) {
        if (this.bleConnection == null) {
            return false;
        } else {
            boolean act = this.bleConnection.f(data);
            return act;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The static flag and the dimmed, disabled start button block a new start during teardown,
        // and both timers are cancelled so no scheduled task fires after leaving.
        exiting = true;
        startButton.setEnabled(false);
        startButton.setAlpha(0.5f);
        timer.cancel();
        timer.purge();
        refreshTimer.cancel();
        refreshTimer.purge();
        // Outside offline mode a static flag on ConnectivityActivity records that the user came
        // back from this screen.
        if (!AppState.offlineMode) {
            ConnectivityActivity.returnedFromProgramType = true;
        }
        if (this.bleConnection != null) {
            this.bleConnection.b();
        }
        if (this.connectionHelper != null) {
            this.connectionHelper.b();
        }

        // ProgramTypeUiTask mode 6 runs 700 ms later through a Handler on the current thread's
        // looper, after the link calls above have been made.
        new Handler().postDelayed(new ProgramTypeUiTask(this,
                6), 700);
    }


    /**
     * Order matters here: the extras are read before either switch, and the firmware code is final
     * before the version-layout check and before it is stored under ver_no.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.apply(this);
        setContentView(R.layout.padding_program_type_landscape);
        // getExtras must not return null; a missing bundle throws here, and a missing DeviceName
        // makes the switch below throw.
        Bundle data = getIntent().getExtras();
        deviceName = data.getString("DeviceName");
        deviceInfo = getIntent().getExtras().getString("DeviceInfo");
        AppState.hostActivity = this;
        prefs = this.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        ver = this.getSharedPreferences("device_version", Context.MODE_PRIVATE);
        dev_name = this.getSharedPreferences("device_name", Context.MODE_PRIVATE);
        programList = findViewById(R.id.programList);
        startButton = findViewById(R.id.startButton);
        firstToggle = findViewById(R.id.firstToggle);
        secondToggle = findViewById(R.id.secondToggle);
        thirdToggle = findViewById(R.id.thirdToggle);
        titleText = findViewById(R.id.ProgramTypeTitleText);
        loadingLayout = findViewById(R.id.loading_layout);
        versionLayout = findViewById(R.id.version_layout);
        // The firmware code starts as AppState.textUrl and is overwritten below for some names
        // before it is stored.
        AppState.firmwareVersion = AppState.textUrl;
        SharedPreferences.Editor editor = prefs.edit();
        // The raw name is written first and the matching case rewrites the same string; an unknown
        // name keeps the raw value and leaves the board type unchanged.
        editor.putString(name, deviceName);
        switch (deviceName) {
            case "QUAVOVEX TERN":
                AppContext.getInstance().boardType = PortMapper.resolveBoardType("QUAVOVEX TERN");
                editor.putString(name, "QUAVOVEX TERN");
                // This name always gets the code 1010 and a hidden version layout, whatever
                // textUrl held.
                AppState.firmwareVersion = "1010";
                versionLayout.setVisibility(View.GONE);
                break;

            case "ROBOKI":

                AppContext.getInstance().boardType = PortMapper.resolveBoardType("ROBOKI");
                editor.putString(name, "ROBOKI");
                break;

            case "ZING":
                // Uses the first digit of the code: '0' hides the third toggle, '1' shows it, and
                // any other digit shows it and schedules ProgramTypeFirstTask mode 1 after 2000
                // ms. An empty code leaves the toggle as the layout set it.
                if (!AppState.firmwareVersion.isEmpty()) {
                    Log.d("versionCheckZing", AppState.firmwareVersion);
                    if (AppState.firmwareVersion.charAt(0) == '0') {
                        thirdToggle.setVisibility(View.GONE);
                    } else if (AppState.firmwareVersion.charAt(0) == '1') {
                        thirdToggle.setVisibility(View.VISIBLE);
                    } else {
                        thirdToggle.setVisibility(View.VISIBLE);
                        Handler hand = new Handler();
                        hand.postDelayed(new ProgramTypeFirstTask(this,
                                hand, 1), 2000);
                    }
                }
                thirdToggle.setOnClickListener(new ProgramTypeClickListener(this, 2));

                AppContext.getInstance().boardType = PortMapper.resolveBoardType("ZING");
                editor.putString(name, "ZING");
                break;
            case "ATR":

                AppContext.getInstance().boardType = PortMapper.resolveBoardType("ATR");
                editor.putString(name, "ATR");
                break;
            case "TOKI":

                AppContext.getInstance().boardType = PortMapper.resolveBoardType("TOKI");
                editor.putString(name, "TOKI");
                break;
            case "PLAYCOMPUTER":

                AppContext.getInstance().boardType = PortMapper.resolveBoardType("PLAYCOMPUTER");
                editor.putString(name, "PLAYCOMPUTER");
                // The V1 variant is given code 1006, which is above 1000, so later this run posts
                // the version task and stores the V1 display name.
                if (AppState.boardVariant.equals("PLAYCOMPUTER V1")) {
                    AppState.firmwareVersion = "1006";
                }
                break;
            case "TOKI+":

                AppContext.getInstance().boardType = PortMapper.resolveBoardType("TOKI+");
                editor.putString(name, "TOKI+");
                break;

            case "MOKI":

                AppContext.getInstance().boardType = PortMapper.resolveBoardType("MOKI");
                editor.putString(name, "MOKI");
                break;
            case "CRAWLEE":
                thirdToggle.setVisibility(View.VISIBLE);
                thirdToggle.setOnClickListener(new ProgramTypeClickListener(this, 3));
                AppContext.getInstance().boardType = PortMapper.resolveBoardType("CRAWLEE");
                editor.putString(name, "CRAWLEE");
                break;
            case "KLAW":

                AppContext.getInstance().boardType = PortMapper.resolveBoardType("KLAW");
                editor.putString(name, "KLAW");

                break;
        }

        // A code above 1000, such as 1006, posts ProgramTypeUiTask mode 7 after 3000 ms; offline
        // mode, the first-named board, an empty code or a code up to 1000 hide the layout. A
        // non-numeric code makes parseInt throw NumberFormatException.
        if (AppState.offlineMode || deviceName.equals("QUAVOVEX TERN")) {
            versionLayout.setVisibility(View.GONE);
        } else if (!AppState.firmwareVersion.isEmpty() && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
            Handler handler = new Handler();
            handler.postDelayed(new ProgramTypeUiTask(this,
                    7), 3000);

        } else {
            versionLayout.setVisibility(View.GONE);
        }

        editor.apply();

        // Stores the code as it stands after the overrides above, so an empty code is stored as an
        // empty string.
        SharedPreferences.Editor edit_version = ver.edit();
        edit_version.putString(version, AppState.firmwareVersion);
        edit_version.apply();

        SharedPreferences.Editor editor_name = dev_name.edit();

        // Most names store themselves as display name; two names pick a display name from the
        // firmware code, and an unknown name stores nothing.
        switch (deviceName) {
            case "QUAVOVEX TERN":
                editor_name.putString(nameOfDevice, "QUAVOVEX TERN");
                break;
            case "ROBOKI":

                editor_name.putString(nameOfDevice, "ROBOKI");

                break;
            case "ZING":

                // ZING name by first digit: '0' is alpha, '1' or '2' is beta, '3' is v3. Any other
                // digit, or an empty versionCode, stores no name.
                if (AppState.firmwareVersion.isEmpty())
                    break;
                if (AppState.firmwareVersion.charAt(0) == '0')
                    editor_name.putString(nameOfDevice, "ZING ALPHA");
                else if (AppState.firmwareVersion.charAt(0) == '1' || AppState.firmwareVersion.charAt(0) == '2')
                    editor_name.putString(nameOfDevice, "ZING BETA");
                else if (AppState.firmwareVersion.charAt(0) == '3')
                    editor_name.putString(nameOfDevice, "ZING v3");

                break;
            case "ATR":

                editor_name.putString(nameOfDevice, "ATR");

                break;
            case "TOKI":

                editor_name.putString(nameOfDevice, "TOKI");

                break;
            case "PLAYCOMPUTER":
                // A code above 1000 stores the V1 name and any other number stores the plain name;
                // for example 1006 gives the V1 name and 0999 the plain one, while an empty code
                // stores nothing.
                if(!AppState.firmwareVersion.isEmpty()){
                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                        editor_name.putString(nameOfDevice, "PLAYCOMPUTER V1");
                    } else {
                        editor_name.putString(nameOfDevice, "PLAYCOMPUTER");
                    }
                }
                break;
            case "TOKI+":

                editor_name.putString(nameOfDevice, "TOKI+");

                break;

            case "MOKI":

                editor_name.putString(nameOfDevice, "MOKI");

                break;
            case "CRAWLEE":
                editor_name.putString(nameOfDevice, "CRAWLEE");
                break;
            case "KLAW":

                editor_name.putString(nameOfDevice, "KLAW");

                break;
        }

        editor_name.apply();

        startButton.setOnClickListener(new ProgramTypeClickListener(this, 4));

        firstToggle.setOnClickListener(new ProgramTypeClickListener(this, 5));

        secondToggle.setOnClickListener(new ProgramTypeClickListener(this, 6));
        // Replaces the timer created at construction. The first tick is after 2000 ms, then every
        // 100 ms, until onBackPressed or onDestroy cancels it.
        this.refreshTimer = new Timer();
        DispatchTimerTask refreshTimerTask = new DispatchTimerTask(this, 0);
        this.refreshTimer.schedule(refreshTimerTask, 2000L, 100L);

        Handler handler = new Handler();
        // ProgramTypeFirstTask mode 0 receives the handler itself and runs after 2000 ms, the same
        // delay as the refresh timer's first tick.
        handler.postDelayed(new ProgramTypeFirstTask(this, handler, 0), 2000);
        // Offline mode skips the receiver registration, the Bluetooth check and the startAllowed
        // test, so the start button stays enabled.
        if (!AppState.offlineMode) {
            this.initDeviceState();
        }
        // hostActivity is set near the start of onCreate and this reference at its end; onPause
        // clears only hostActivity, and nothing in this class sets it again on resume.
        AppState.programTypeActivity = this;
    }

    @Override
    public final void onDestroy() {
        // Only a dialog that is still showing is dismissed, and the reference is then dropped.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        // If back was pressed the timer is already cancelled; a second cancel on a java.util.Timer
        // has no further effect.
        this.refreshTimer.cancel();
        this.refreshTimer.purge();
        // updateManager is set only when onStart ran a pending update check.
        if (this.updateManager != null) {
            this.updateManager.unregisterListener(updateCallback);
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {

        super.onPause();
        // While paused, AppState.hostActivity no longer points at this screen; only onCreate sets
        // it.
        AppState.hostActivity = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        FullScreen.apply(this);
        items.clear();
        // Reads the name stored by onCreate and sets the board type again; an empty or unlisted
        // value leaves the current board type unchanged.
        if (prefs.getString(name, "").equals("ZING")) {
            AppContext.getInstance().boardType = PortMapper.resolveBoardType("ZING");
        } else if (prefs.getString(name, "").equals("PLAYCOMPUTER")) {
            AppContext.getInstance().boardType = PortMapper.resolveBoardType("PLAYCOMPUTER");
        } else if (prefs.getString(name, "").equals("ROBOKI")) {
            AppContext.getInstance().boardType = PortMapper.resolveBoardType("ROBOKI");
        } else if (prefs.getString(name, "").equals("CRAWLEE")) {
            AppContext.getInstance().boardType = PortMapper.resolveBoardType("CRAWLEE");
        } else if (prefs.getString(name, "").equals("KLAW")) {
            AppContext.getInstance().boardType = PortMapper.resolveBoardType("KLAW");
        } else if (prefs.getString(name, "").equals("TOKI+")) {
            AppContext.getInstance().boardType = PortMapper.resolveBoardType("TOKI+");
        } else if (prefs.getString(name, "").equals("TOKI")) {
            AppContext.getInstance().boardType = PortMapper.resolveBoardType("TOKI");
        } else if (prefs.getString(name, "").equals("ATR")) {
            AppContext.getInstance().boardType = PortMapper.resolveBoardType("ATR");
        } else if (prefs.getString(name, "").equals("MOKI")) {
            AppContext.getInstance().boardType = PortMapper.resolveBoardType("MOKI");
        } else if (prefs.getString(name, "").equals("QUAVOVEX TERN")) {
            AppContext.getInstance().boardType = PortMapper.resolveBoardType("QUAVOVEX TERN");
        }

        // Three board types get a fixed display name and all others use the raw device name; this
        // local variable hides the static key field name for the rest of the method.
        String name = (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE ? "PeeCee" : (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE ? "Crawl-e" : (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW ? "Klaw-b" : deviceName;
        // Capitalises the first letter and lower-cases the rest; for example, "ZING" gives "Zing"
        // and "QUAVOVEX TERN" gives "Quavovex tern". The name must not be empty.
        String upperString = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();

        // The version suffix needs at least four characters; the numeric values of the first two
        // digits are passed to concatWithInts, so a code of 1010 passes 1 and 0.
        if (!AppState.firmwareVersion.isEmpty() && AppState.firmwareVersion.length() >= 4) {
            String busc = UiHelper.concatWithInts("v", Character.getNumericValue(AppState.firmwareVersion.charAt(0)), ".", Character.getNumericValue(AppState.firmwareVersion.charAt(1)));
            titleText.setText(upperString + " (" + busc + ")");
        } else
            titleText.setText(upperString + "");

        List<MenuItem2> main_devices;
        main_devices = DeviceCatalog.MAIN_DEVICES;
        // The language comes from MyPrefs and defaults to English; only Arabic uses the fixed
        // strings below, and every other value uses string resources.
        SharedPreferences language_prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String selectedLanguage = language_prefs.getString("selectedLanguage", "English");

        MenuItem2 playOp = null, codeOp = null, aiOp = null, learnOp = null, appModeOp = null, dataOp = null;

        // The A.I. entry gets the same label and the inactive icon in every language.
        aiOp = new MenuItem2("A.I.", R.drawable.inactive_icon);
        if (selectedLanguage.equals("Arabic")) {
            playOp = new MenuItem2("يلعب", R.drawable.icon_programtypeplay);
            learnOp = new MenuItem2("يتعلم", R.drawable.icon_programtypelearn);
            dataOp = new MenuItem2("بيانات", R.drawable.icon_programtypedata);
            codeOp = new MenuItem2("شفرة", R.drawable.icon_programtypecode);
            appModeOp = new MenuItem2("وضع التطبيق", R.drawable.icon_programtypeappmode);
        } else {
            playOp = new MenuItem2(getString(R.string.OPERATION_PLAY), R.drawable.icon_programtypeplay);
            learnOp = new MenuItem2(getString(R.string.OPERATION_LEARN), R.drawable.icon_programtypelearn);
            dataOp = new MenuItem2(getString(R.string.OPERATION_DATA), R.drawable.icon_programtypedata);
            codeOp = new MenuItem2(getString(R.string.OPERATION_CODE), R.drawable.icon_programtypecode);
            appModeOp = new MenuItem2(getString(R.string.app_mode), R.drawable.icon_programtypeappmode);
        }


        // Each board type chooses which entries appear and in what order, and the adapter shows
        // them left to right. The board type must not be null, or the enum switch throws
        // NullPointerException.
        switch ((BoardType) AppContext.getInstance().boardType) {
            case LOBOT:
            case QUAVOVEX_HORNBILL:
            case QUAVOVEX_ULTRA:
                // Copying the unmodifiable view into a new ArrayList produces an ordinary list
                // that can be changed.
                main_devices = new ArrayList<>(Collections.unmodifiableList(new ArrayList<>(Arrays.asList(codeOp, playOp, learnOp, dataOp, appModeOp))));
                break;
            case QUAVOVEX_ROBOKI:
            case QUAVOVEX_ACE:
            case QUAVOVEX_CRAWLEE:
            // A non-empty firmware code must be numeric here, or parseInt throws
            // NumberFormatException before the menu is built.
            case QUAVOVEX_HUMANOID:
                // The A.I. entry is only listed for codes above 1000; for example, "1006" shows it
                // and "0999" does not. A non-empty versionCode must be numeric here or parseInt throws.
                if (!AppState.firmwareVersion.isEmpty() && 1000 < Integer.parseInt(AppState.firmwareVersion))
                    main_devices = new ArrayList<>(Collections.unmodifiableList(new ArrayList<>(Arrays.asList(aiOp, playOp, learnOp, dataOp, codeOp, appModeOp))));
                else
                    main_devices = new ArrayList<>(Collections.unmodifiableList(new ArrayList<>(Arrays.asList(playOp, learnOp, dataOp, codeOp, appModeOp))));
                break;
            // These two types always list A.I. first and data last, whatever the firmware code.
            case QUAVOVEX_V1_ATR:
            case QUAVOVEX_KLAW:
                main_devices = new ArrayList<>(Collections.unmodifiableList(new ArrayList<>(Arrays.asList(aiOp, playOp, learnOp, codeOp, appModeOp, dataOp))));
                break;
            case QUAVOVEX_TERN:
                main_devices = new ArrayList<>(Collections.unmodifiableList(new ArrayList<>(Arrays.asList(codeOp, appModeOp, playOp, learnOp, dataOp))));
                break;
            default:
                main_devices = new ArrayList<>(Collections.unmodifiableList(new ArrayList<>(Arrays.asList(playOp, learnOp, dataOp, codeOp, appModeOp))));
                break;
        }

        // The adapter receives another copy, so it never shares a list object with this method.
        ProgramTypeAdapter programTypeAdapter = new ProgramTypeAdapter(this, new ArrayList<>(main_devices));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        programList.setLayoutManager(linearLayoutManager);
        programList.setAdapter(programTypeAdapter);

    }

    @Override
    public final void onStart() {
        super.onStart();
        // The flag is cleared before the request, so one pending flag leads to one update check;
        // AdapterCallback mode 2 handles the result on TaskExecutors.EXECUTOR.
        if (AppState.updateCheckPending) {
            AppState.updateCheckPending = false;
            updateManager = A_2.a(this);
            this.updateManager.registerListener(updateCallback);
            LocationTask appUpdateInfoTask = this.updateManager.requestUpdateInfo();

            AdapterCallback onSuccessListener = new AdapterCallback(this, 2);
            appUpdateInfoTask.addOnSuccessListener(TaskExecutors.EXECUTOR, onSuccessListener);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The listener is removed here only if the pending flag is set again by stop time;
        // onDestroy removes it whenever updateManager exists.
        if (AppState.updateCheckPending) {
            AppState.updateCheckPending = false;
            if (this.updateManager != null) {

                this.updateManager.unregisterListener(updateCallback);
            }
        }
    }

    /**
     * Registers the receiver for the filter built by AiModeFragment, then starts the same
     * BluetoothCheckTask choice as checkVersion; onCreate calls this only outside offline mode.
     */
    public final void initDeviceState() {
        LocalBroadcast.getInstance(this).register(
                this.connectionReceiver, AiModeFragment.createBluetoothFilter());
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
            new BluetoothCheckTask(this, 0).execute();
        } else {
            new BluetoothCheckTask(this, 1).execute();
        }
        // Without AppState.startAllowed the button is disabled and drawn at half opacity; nothing
        // in this class enables it again.
        if (!AppState.startAllowed) {
            startButton.setEnabled(false);
            startButton.setAlpha(0.5f);
        }
    }


    public final void checkFirmwareVersion(byte[] data) throws JsonProcessingException {
        // Only the first non-zero byte triggers the comparison with the published version
        for (byte value : data) {
            if (value != 0) {
                // The catalogue key is the first two code characters joined by a dot, so 1010
                // gives "1.0"; a code shorter than two characters throws
                // StringIndexOutOfBoundsException.
                String confirm_version = AppState.firmwareVersion.charAt(0) + "." + AppState.firmwareVersion.charAt(1);

                // Walks the JSON by lower-cased device name, then the key, then version; Jackson's
                // get returns null for a missing field, so the next chained call throws
                // NullPointerException.
                String versionNo = (new ObjectMapper()).readTree(deviceInfo).get(deviceName.toLowerCase()).get(confirm_version).get("version").asText();
                // The version text needs at least five characters and data at least seven bytes,
                // or an index exception is thrown. With a published version "1.0.5" the check byte
                // is '5' (53), so a data[6] of 52 posts ProgramTypeUiTask mode 0 on the UI thread.
                byte check = (byte) versionNo.charAt(4);
                if (check > data[6]) {
                    this.runOnUiThread(new ProgramTypeUiTask(this, 0));

                }
                // Returns after the first non-zero byte whether or not the task was posted; an
                // array with no non-zero byte does nothing.
                return;
            }
        }
    }

}
