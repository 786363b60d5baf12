package com.quavovex.bisoftsuite.main.landMode.scanMode;

import core.AppContext;

import core.PortMapper;

import app.bluetooth.receiver.BluetoothEventReceiver;

import app.adapter.ScanResultCallback;
import app.adapter.MultiTypeAdapter;
import app.adapter.ScanActionClickListener;
import app.adapter.ScanActionRunnable;
import app.adapter.ScanResultCallback2;

import app.listeners.DispatchRunnable;

import app.model.BoardType;
import app.model.BluetoothStateListener;

import app.state.AppState;

import broadcast.LocalBroadcast;

import app.compat.PermissionHelper;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.custom.RippleBackground;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import base.BaseActivity2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

import app.scan.RequestBuilder;
import app.scan.RequestConfig;
import app.scan.RequestExecutor;
import app.scan.RequestItem;

/**
 * Scan screen that looks for supported robot boards over Bluetooth. It implements
 * BluetoothStateListener so it can react when the adapter turns on or off.
 */
public class IconConnectActivity extends BaseActivity2
        implements BluetoothStateListener {

    //region------------------ FIELDS ------------------
    public TextView titleText;

    // Toggle buttons of the scan screen
    public ToggleButton firstToggle, secondToggle, thirdToggle;

    // Images at left and right of UI
    public ImageView leftImage, rightImage;

    // UI containers
    public RelativeLayout contentLayout, panelLayout;

    // Button to connect to selected device
    public Button connectButton;

    // Card shown while searching for a device
    public CardView cardView;

    // Ripple background animation views
    public RippleBackground rippleBackground, rippleBackground2;

    // Dialog to show discovered devices
    public Dialog dialog;

    // Adapter and list of discovered Bluetooth devices
    public MultiTypeAdapter adapter;
    /**
     * Created in onCreate and cleared on every onResume, so no device list carries over when the
     * screen comes back.
     */
    public ArrayList<BluetoothDevice> deviceList;

    // Device-related map and name parts
    public final HashMap deviceMap = new HashMap();
    /**
     * Both parts start empty. handleDeviceFound joins them into AppState.textUrl only when both
     * are non-empty and textUrl is still empty.
     */
    public String versionMajor = "";
    public String versionMinor = "";

    // Timers for reconnection and refresh logic
    public final Timer timer = new Timer();
    /**
     * Both timers are cancelled in onDestroy. A cancelled java.util.Timer cannot schedule again,
     * so each timer only lives as long as one activity instance.
     */
    public final Timer refreshTimer = new Timer();

    // Device tracking structures
    public final HashMap<BluetoothDevice,Integer> foundDevices = new HashMap<>();
    /**
     * Both maps are cleared on every onResume, so device tracking starts fresh each time the
     * screen returns.
     */
    public final HashMap<BluetoothDevice,String> pendingDevices = new HashMap<>();

    // Request executor used for Bluetooth scanning
    public RequestExecutor requestExecutor;

    // Callbacks for scan results
    public final ScanResultCallback scanCallback = new ScanResultCallback(this, 1);
    /**
     * scanCallback is the callback handed to the executor in requestDevices. It is the one removed
     * when Bluetooth turns off.
     */
    public final ScanResultCallback2 scanCallback2 = new ScanResultCallback2(this);

    // Flag to prevent multiple connection attempts
    public static Boolean reconnecting = false;

    // Core Bluetooth and utility objects
    public BluetoothAdapter bluetoothAdapter;
    /**
     * The handler may be null. onDestroy removes everything posted to it and then nulls it.
     */
    public Handler handler;
    /**
     * Registered with the system for ACTION_STATE_CHANGED in onCreate.
     */
    public BluetoothEventReceiver stateReceiver;
    /**
     * Registered on LocalBroadcast in onCreate and unregistered in onDestroy.
     */
    public final BluetoothEventReceiver eventReceiver = new BluetoothEventReceiver(this, 5);

    //endregion

    //region------------------ INTERFACE METHODS ------------------
    @Override
    public final void onBluetoothStateChanged(boolean isOn) {
        // Called when Bluetooth state changes
        if (isOn) {
            // The DISCONNECTED broadcast is sent in both branches, so listeners reset their
            // connection state on any adapter change. In this branch, any exception from posting
            // or broadcasting is swallowed.
            try {
                new Handler().postDelayed(new ScanActionRunnable(this, 1), 100L);

                // Notify app that Bluetooth is disconnected
                Intent intent = new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
                LocalBroadcast.getInstance(this).sendBroadcast(intent);
            } catch (Exception ignored) {
                // Ignore exceptions safely
            }
        } else {
            // If Bluetooth is off, notify app about disconnect
            Intent intent = new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
            // requestExecutor is only set once requestDevices has run, so the null check covers
            // Bluetooth turning off before any scan started.
            LocalBroadcast.getInstance(this).sendBroadcast(intent);

            // Stop any ongoing device scanning
            if (requestExecutor != null)
                requestExecutor.removeCallback(scanCallback);
        }
    }

    //endregion

    //region------------------ LIFECYCLE METHODS ------------------
    @Override
    public final void onBackPressed() {
        // Cancel dialog if it exists
        if (dialog != null)
            dialog.cancel();

        // Call default back behavior
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FullScreen.apply(this);

        // Connect XML layout to activity
        setContentView(R.layout.activity_icon_connect);

        // Initialize UI components by linking Java variables to layout views
        AppState.pendingRegistration = true;
        // IconConnectActivity sets this flag to true here and in onResume. About and OperationMode
        // set it back to false when they do their extra receiver registration.
        rippleBackground = (RippleBackground) findViewById(R.id.content);
        rippleBackground2 = (RippleBackground) findViewById(R.id.content1);
        firstToggle = (ToggleButton) findViewById(R.id.firstToggleButton);
        secondToggle = (ToggleButton) findViewById(R.id.secondToggleButton);
        cardView = (CardView) findViewById(R.id.centerImage1);
        panelLayout = (RelativeLayout) findViewById(R.id.addLayout);
        connectButton = (Button) findViewById(R.id.btnConnect);
        leftImage = (ImageView) findViewById(R.id.button1);
        rightImage = (ImageView) findViewById(R.id.button2);
        titleText=findViewById(R.id.jsondevice);
        thirdToggle = (ToggleButton) findViewById(R.id.btnTog);
        contentLayout = (RelativeLayout) findViewById(R.id.regular);

        // Apply slow vertical ripple animation
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.4f);
        // Moves the view up by 40% of its own height and back again. Each leg takes 2500 ms, so
        // one full up-and-down cycle lasts 5 s and repeats forever.
        animation.setDuration(2500L);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        rippleBackground2.startAnimation(animation);
        rippleBackground.startRippleAnimation();

        //register the bluetooth state receiver
        stateReceiver = new BluetoothEventReceiver(this);
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(stateReceiver, filter);

        // Three board types get a display name. Any other type shows the text from its toString().
        if((BoardType) AppContext.getInstance().boardType==BoardType.QUAVOVEX_ACE){
            titleText.setText("PeeCee");
        }
        else if((BoardType) AppContext.getInstance().boardType==BoardType.QUAVOVEX_HUMANOID){
            titleText.setText("Zing");
        }else if((BoardType) AppContext.getInstance().boardType==BoardType.QUAVOVEX_CRAWLEE){
            titleText.setText("Crawl-e");
        }else titleText.setText(((BoardType) AppContext.getInstance().boardType).toString());

        // Move the current device into the previous device list
        if(!AppState.bluetoothConnected){
            // Only the first current device is kept. previousDevices is replaced by a one-element
            // list and currentDevices is emptied. When connected, or when the list is null or
            // empty, previousDevices keeps its earlier value.
            if (AppState.currentDevices != null && !AppState.currentDevices.isEmpty()){
                AppState.previousDevices = new ArrayList<>();

                AppState.previousDevices.add(0, (BluetoothDevice) AppState.currentDevices.get(0));

                AppState.currentDevices.clear();
            }
        }

        // Prepare the device list
        deviceList = new ArrayList<>();
        //create the adapter
        adapter=new MultiTypeAdapter(this,1);

        // The integer selects which action the shared listener runs. Each view gets its own value
        // from 0 to 4, and 6 for the settings toggle.
        leftImage.setOnClickListener(new ScanActionClickListener(this,0));

        firstToggle.setOnClickListener(new ScanActionClickListener(this,1));
        // Posted 200 ms after the listeners are attached.
        new Handler().postDelayed(new ScanActionRunnable(this,0), 200L);

        rightImage.setOnClickListener(new ScanActionClickListener(this,2));

        connectButton.setOnClickListener(new ScanActionClickListener(this,3));

        thirdToggle.setOnClickListener(new ScanActionClickListener(this,4));

        secondToggle.setOnClickListener(new ScanActionClickListener(this,6));

        // Get Bluetooth adapter from system
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // If Bluetooth is OFF, request to turn ON
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

            // The permission request and the enable request share request code 100.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionHelper.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 100);
            } else {
                startActivityForResult(enableBtIntent, 100);
            }
        } else  {
            //try scan list device
            try {
                // If starting the scan throws, Bluetooth is switched off when enabled. The adapter
                // is then handed to a delayed task after 400 ms.
                requestDevices();
            } catch (Exception e) {
                try {
                    // Turn Bluetooth off and hand the adapter to a delayed task
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    // The adapter is looked up again here and null-checked before it is used.
                    if (defaultAdapter != null) {
                        if (defaultAdapter.isEnabled()) {
                            defaultAdapter.disable();
                        }
                        new Handler().postDelayed(new DispatchRunnable(defaultAdapter, 27), 400L);
                    }
                } catch (Exception e2) {
                    // ignored
                }
            }
        }

        // Register receiver for local broadcasts
        LocalBroadcast.getInstance(this).registerReceiver(
                eventReceiver,
                new IntentFilter() {{
                    // The same DISCONNECTED action is also sent by onBluetoothStateChanged in this
                    // activity.
                    addAction("com.evobibibox.bisoft.BLUETOOTH_CONNECTED");
                    addAction("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
                    addAction("com.evobibibox.bisoft.Device");
                }}
        );

    }

    /**
     * Each return to this screen repeats the device hand-off from onCreate, resets the selection
     * flags, clears all device tracking and restarts the ripple.
     */
    @Override
    public final void onResume() {
        super.onResume();

        FullScreen.apply(this);

        // Move the current device into the previous device list
        if(!AppState.bluetoothConnected) {
            if (AppState.currentDevices != null && !AppState.currentDevices.isEmpty()) {
                AppState.previousDevices = new ArrayList<>();

                AppState.previousDevices.add(0, (BluetoothDevice) AppState.currentDevices.get(0));

                AppState.currentDevices.clear();
            }
        }

        // Reset device related state flags
        AppState.pendingRegistration = true;
        // This clears any device chosen on an earlier visit.
        AppState.deviceSelected = false;

        //connecting variable make false
        reconnecting = false;

        // Clear previous device list
        deviceList.clear();

        //clear hashmap for device list and device data
        foundDevices.clear();
        // Both maps are cleared together, so found and pending entries never outlive one another.
        pendingDevices.clear();

        // Start ripple animation again
        rippleBackground.startRippleAnimation();
    }

    /**
     * Releases the connection helpers held by the program type screen, then drops pending handler
     * work and stops both timers.
     */
    @Override
    public final void onDestroy() {
        //call default method for lifecycle handling
        super.onDestroy();

        // Remove LocalBroadcast receiver
        LocalBroadcast.getInstance(this).unregisterReceiver(eventReceiver);

        // Release the connections held by the program type screen
        ProgramTypeActivity s = AppState.programTypeActivity;

        // programTypeActivity may be null, and each helper is null-checked separately.
        if(s!=null) {

            if (s.bleConnection != null) {
                s.bleConnection.b();
            }

            if (s.connectionHelper != null) {
                s.connectionHelper.b();
            }
        }


        // Stop Handler callbacks
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Cancel timers
        if (timer != null) {
            timer.cancel();
            // purge drops the cancelled tasks from the timer's queue.
            timer.purge();
        }

        if(refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
        }

    }

    //endregion

    //region------------------ DEVICE DETECTION METHODS ------------------

    /**
     * Processes a found BluetoothDevice
     */
    public static void handleDeviceFound(IconConnectActivity activity, BluetoothDevice bluetoothDevice) {

        // Only devices with a name are handled
        if (bluetoothDevice != null && bluetoothDevice.getName() != null){
            // A null device, or a device whose getName() returns null, is ignored entirely.
            activity.cardView.setVisibility(View.GONE);

            // Keep only the found device in the current list
            if (AppState.currentDevices != null) {
                // currentDevices always ends up holding exactly the found device, unless the list
                // itself is null.
                AppState.currentDevices.clear();
                AppState.currentDevices.add(bluetoothDevice);
            }

            // The fourth argument is the current time in milliseconds as a decimal string, which
            // is a 13-digit value.
            PortMapper portMapper = new PortMapper(bluetoothDevice.getName(),bluetoothDevice.getAddress(),
                    PortMapper.sanitize(bluetoothDevice.getName()).toString(),
                    String.valueOf(new Date().getTime()),16);
            // attach runs before launch on the same mapper.
            PortMapper.attach(portMapper,activity);
            PortMapper.launch(portMapper,activity);

            // initDeviceState is only called when not yet connected and the program type screen is
            // active. It relies on AppState.programTypeActivity being set whenever
            // programTypeActive is true.
            if (!AppState.bluetoothConnected) {
                if (AppState.programTypeActive){
                    AppState.programTypeActivity.initDeviceState();
                }
            }

            // This sets textUrl only once. A non-empty textUrl is never overwritten here.
            if (AppState.textUrl.isEmpty() && !activity.versionMajor.isEmpty() && !activity.versionMinor.isEmpty()) {
                AppState.textUrl = activity.versionMajor + activity.versionMinor;
            }

            // Posted 200 ms after the device has been handled.
            new Handler().postDelayed(new ScanActionRunnable(activity,2),200L);

        }
    }

    /**
     * Starts scanning devices using request framework
     */
    public final void requestDevices() {

        //set executor for request scan and connect
        requestExecutor = RequestExecutor.getInstance();

        //build request config for scan
        RequestBuilder scanBuilder = new RequestBuilder();
        // The scan runs with no retry, no cache, mode 2 and a timeout of 0.
        scanBuilder.retry = false;
        scanBuilder.setMode(2);
        scanBuilder.setTimeout(0L);
        scanBuilder.cache = false;
        RequestConfig scanConfig = scanBuilder.build();

        //build the request items
        ArrayList<RequestItem> items = new ArrayList<>();
        // Ten board names are scanned for, all with the same null and -1 arguments. TOKI and TOKI+
        // are separate entries.
        items.add(new RequestItem("PLAYCOMPUTER", null, null, null, null, null, null, -1, null, null));
        items.add(new RequestItem("ZING", null, null, null, null, null, null, -1, null, null));
        items.add(new RequestItem("ROBOKI", null, null, null, null, null, null, -1, null, null));
        items.add(new RequestItem("KLAW", null, null, null, null, null, null, -1, null, null));
        items.add(new RequestItem("CRAWLEE", null, null, null, null, null, null, -1, null, null));
        items.add(new RequestItem("TOKI", null, null, null, null, null, null, -1, null, null));
        items.add(new RequestItem("TOKI+", null, null, null, null, null, null, -1, null, null));
        items.add(new RequestItem("ATR", null, null, null, null, null, null, -1, null, null));
        items.add(new RequestItem("MOKI", null, null, null, null, null, null, -1, null, null));
        items.add(new RequestItem("QUAVOVEX TERN", null, null, null, null, null, null, -1, null, null));

        //execute all items
        requestExecutor.execute(items, scanConfig, scanCallback);
    }

    //endregion
}
