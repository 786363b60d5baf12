/*
 * Drives a Bluetooth scan screen: onCreate reads the chosen model from the launching intent, sets
 * up the views and a looping ripple animation, wires five click listeners and starts a background
 * ScanRunnable. It then either starts a scan or first asks for Bluetooth permissions and for
 * Bluetooth to be enabled. startScan turns the chosen model into a list of name filters and hands
 * them, with a fixed config and the shared scanCallback, to the RequestExecutor singleton. Each
 * resume drops any open GATT link, resets ten per-model preference files and AppState's scan
 * flags, and clears the device collections. Back, destroy and Bluetooth-off each detach
 * scanCallback from the executor.
 */
package com.quavovex.bisoftsuite.main.landMode.scanMode;

import app.adapter.MultiTypeAdapter;
import app.adapter.ScanClickListener;
import app.adapter.ScanResultCallback;
import app.adapter.ScanRunnable;
import base.BaseActivity2;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.bluetooth.receiver.UiHelper;
import app.model.BluetoothStateListener;
import app.playmode.ui.FlagTask;
import app.scan.RequestBuilder;
import app.scan.RequestConfig;
import app.scan.RequestExecutor;
import app.scan.RequestItem;
import app.state.AppState;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.custom.RippleBackground;
import com.google.android.gms.internal.mlkit_vision_common.ThemeApplier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Implements BluetoothStateListener and hands itself to the BluetoothEventReceiver built in
 * onCreate, so on/off handling lives in onBluetoothStateChanged.
 */
public class ConnectivityActivity extends BaseActivity2 implements BluetoothStateListener {
    /**
     * Static handles to ten per-model preference files, shared by every instance; they are null
     * until the first onResume assigns them and are reassigned on every resume.
     */
    public static SharedPreferences conceptPrefs, zingConceptPrefs, robokiConceptPrefs, crawleePrefs, tokiPrefs, atrPrefs,
            klawPrefs, mokiPrefs, ternPrefs, tokiOldPrefs;
    /**
     * Model name from the launching intent; "ALL" in any letter case selects every model and skips
     * the headline and subtitle texts set in onCreate.
     */
    public String selectedDevice;
    public RippleBackground rippleBackground;
    public ToggleButton scanToggle;
    public ImageView backImage;

    public MultiTypeAdapter adapter;
    public BluetoothEventReceiver receiver;
    public RippleBackground rippleAnimView;
    public RelativeLayout layoutContainer, rootLayout;
    public ArrayList<BluetoothDevice> devices;
    public String versionMajor = "", versionMinor = "";
    public Button actionButton;
    /**
     * onBackPressed and onDestroy both cancel this timer and set it to null, which is why each
     * checks for null before touching it.
     */
    public Timer timer = new Timer();
    public TextView subtitleText, headlineText;
    public Dialog dialog;
    public ToggleButton reconnectToggle;
    public CardView cardView;
    public ImageView helpImage;
    public String deviceAddress = "";
    public String deviceName = "";
    /**
     * Holds the body of the last successful fetchVersionList call with its line breaks removed;
     * stays empty until then.
     */
    public String versionList = "";
    /**
     * Null until startScan runs, so every removeCallback call in this class is guarded by a null
     * check.
     */
    public RequestExecutor requestExecutor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        setContentView(R.layout.scanmodenew13);
        // Precondition: the intent must carry this extra, because later code calls
        // equalsIgnoreCase and toUpperCase on it without a null check.
        this.selectedDevice = getIntent().getStringExtra("selectedevice");

        // Resets the shared scan state before any scan is started below; onResume repeats this
        // reset.
        AppState.freshScan = true;
        AppState.scannedDeviceName = "";

        // Only adapter on/off transitions are delivered to the receiver; it is unregistered in
        // onDestroy, so these two calls must stay paired.
        IntentFilter s = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        this.receiver = new BluetoothEventReceiver(this);

        registerReceiver(this.receiver, s);

        rippleBackground = findViewById(R.id.content);
        rippleAnimView = findViewById(R.id.rippleAnimView);
        scanToggle = findViewById(R.id.go);
        cardView = findViewById(R.id.cardView);

        layoutContainer = findViewById(R.id.layout_container);

        subtitleText = findViewById(R.id.tv_second);
        actionButton = findViewById(R.id.button);

        backImage = findViewById(R.id.image);
        helpImage = findViewById(R.id.he_image);
        headlineText = findViewById(R.id.headline);
        reconnectToggle = findViewById(R.id.toggleTryButton);
        rootLayout = findViewById(R.id.rootLayout);

        // Moves the view from its own position up by 40% of the parent's height, e.g. 400 px in a
        // 1000 px parent, over 2500 ms at constant speed; with REVERSE and INFINITE repeats it
        // bobs up and back forever, one full cycle taking 5000 ms.
        TranslateAnimation rippleMovementAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, -0.4f
        );
        rippleMovementAnim.setDuration(2500);
        rippleMovementAnim.setInterpolator(new LinearInterpolator());
        rippleMovementAnim.setRepeatCount(Animation.INFINITE);
        rippleMovementAnim.setRepeatMode(Animation.REVERSE);

        rippleAnimView.startAnimation(rippleMovementAnim);

        rippleBackground.startRippleAnimation();

        if (!selectedDevice.equalsIgnoreCase("ALL")) {
            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            // Falls back to "English" when no language has been saved in the "MyPrefs" file.
            String selectedLanguage = sharedPreferences.getString("selectedLanguage", "English");

            // Any language without its own case lands in default, which repeats the English texts;
            // the UiHelper.appendAndSetText branches pass a prefix StringBuilder, the device name
            // and a suffix, while the others concatenate directly.
            switch (selectedLanguage) {

                case "English":
                    headlineText.setText("Scan " + selectedDevice);
                    subtitleText.setText("Please bring your smartphone closer to " + selectedDevice);
                    break;
                case "Vietnamese":

                    headlineText.setText("Quét " + selectedDevice);

                    subtitleText.setText("Vui lòng đưa điện thoại thông minh của bạn lại gần " + selectedDevice);
                    break;
                case "Japanese":
                    UiHelper.appendAndSetText(new StringBuilder(), selectedDevice,
                            " \u3092\u30b9\u30ad\u30e3\u30f3", headlineText);
                    UiHelper.appendAndSetText(new StringBuilder("\u30b9\u30de\u30fc\u30c8\u30d5\u30a9\u30f3\u3092 "),
                            selectedDevice, " \u306b\u8fd1\u3065\u3051\u3066\u304f\u3060\u3055\u3044", subtitleText);
                    break;
                case "Thai":
                    headlineText.setText("สแกน " + selectedDevice);

                    subtitleText.setText("โปรดนำสมาร์ทโฟนของคุณมาใกล้ " + selectedDevice);
                    break;
                case "Hindi":

                    UiHelper.appendAndSetText(new StringBuilder(), selectedDevice,
                            " \u0938\u094d\u0915\u0948\u0928 \u0915\u0930\u0947", headlineText);
                    UiHelper.appendAndSetText(new StringBuilder("\u0915\u0943\u092a\u092f\u093e \u0905\u092a\u0928\u0947 \u0938\u094d\u092e\u093e\u0930\u094d\u091f\u092b\u094b\u0928 \u0915\u094b "),
                            selectedDevice, " \u0915\u0947 \u0915\u0930\u0940\u092c \u0932\u093e\u090f\u0902", subtitleText);
                    break;
                case "Kannada":

                    UiHelper.appendAndSetText(new StringBuilder(), selectedDevice,
                            " \u0cb8\u0ccd\u0c95\u0ccd\u0caf\u0cbe\u0ca8\u0ccd \u0cae\u0cbe\u0ca1\u0cbf", headlineText);
                    UiHelper.appendAndSetText(new StringBuilder("\u0ca6\u0caf\u0cb5\u0cbf\u0c9f\u0ccd\u0c9f\u0cc1 \u0ca8\u0cbf\u0cae\u0ccd\u0cae \u0cb8\u0ccd\u0cae\u0cbe\u0cb0\u0ccd\u0c9f\u0ccd\u200c\u0cab\u0ccb\u0ca8\u0ccd \u0c85\u0ca8\u0ccd\u0ca8\u0cc1 "),
                            selectedDevice,
                            " \u0c95\u0ccd\u0c95\u0cc6 \u0cb9\u0ca4\u0ccd\u0ca4\u0cbf\u0cb0 \u0ca4\u0c82\u0ca6\u0cc1\u0c95\u0cca\u0cb3\u0ccd\u0cb3\u0cbf",
                            subtitleText);
                    break;
                default:

                    headlineText.setText("Scan " + selectedDevice);

                    subtitleText.setText("Please bring your smartphone closer to " + selectedDevice);
                    break;
            }

        }

        devices = new ArrayList<>();
        adapter = new MultiTypeAdapter(this, 0);

        // Each control gets its own ScanClickListener with the activity and a distinct integer
        // from 0 to 4.
        backImage.setOnClickListener(new ScanClickListener(this, 0));

        scanToggle.setOnClickListener(new ScanClickListener(this, 1));

        helpImage.setOnClickListener(new ScanClickListener(this, 2));

        actionButton.setOnClickListener(new ScanClickListener(this, 3));

        reconnectToggle.setOnClickListener(new ScanClickListener(this, 4));

        // Runs ScanRunnable variant 0 on a separate thread, in parallel with the Bluetooth checks
        // below.
        Thread thread = new Thread(new ScanRunnable(this, 0));
        thread.start();

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // When the adapter is off, onCreate never calls startScan; it only asks for permission or
        // for Bluetooth to be enabled.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

            // The permission dialog and the enable request both use request code 100. The enable
            // request is launched once the connect permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{android.Manifest.permission.BLUETOOTH_SCAN,
                                android.Manifest.permission.BLUETOOTH_CONNECT},
                        100 // requestCode
                );
            } else {
                // Reached below Android 12, or when the connect permission is already held, so the
                // enable request can be launched at once.
                startActivityForResult(enableBtIntent, 100);
            }
        } else {
            startScan();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Launches the enable request only for request code 100, with the connect permission now
        // granted and the adapter still off; if the user denied the permission, nothing further
        // happens here.
        if (requestCode == 100
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_GRANTED
                && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 100);
        }
    }

    /**
     * Performs a blocking GET and stores the whole response body in versionList; Android rejects
     * network calls on the main thread, so this must run on a worker thread, and any connection or
     * read failure propagates as IOException, leaving versionList unchanged.
     */
    public final void fetchVersionList() throws IOException {
        String url = "https://updates.example/version-list";
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");

        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String inputLine;
        StringBuilder content = new StringBuilder();
        // readLine drops the line terminators, so a body of the lines "a" and "b" becomes "ab".
        while ((inputLine = in.readLine()) != null) {
            content.append(inputLine);
        }
        in.close();

        versionList = content.toString();
        connection.disconnect();

    }

    @Override
    public final void onBluetoothStateChanged(boolean isOn) {
        if (isOn) {
            try {
                // The new Handler binds to the calling thread's looper and runs ScanRunnable
                // variant 1 after 100 ms; any exception from posting or broadcasting in this
                // branch is ignored.
                new Handler().postDelayed(new ScanRunnable(this, 1), 100);

                // The same local disconnect broadcast is sent whether Bluetooth turns on or off.
                Intent intent = new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } catch (Exception ignored) {
            }
        } else {
            Intent intent = new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // Detaches scanCallback when Bluetooth goes off; the same instance passed to execute
            // in startScan must be passed here.
            if (requestExecutor != null) {
                requestExecutor.removeCallback(scanCallback);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Dismisses any open dialog before the activity finishes.
        if (this.dialog != null) {
            this.dialog.cancel();
        }
        // Cancelling stops scheduled tasks, purge drops them from the queue, and nulling makes
        // onDestroy skip the timer.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }

        // Marks the screen as inactive in the shared AppState before finishing.
        AppState.connectivityActive = Boolean.valueOf(false);
        if (requestExecutor != null) {
            requestExecutor.removeCallback(scanCallback);
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Sets the shared pause flag; nothing in this class clears it.
        AppState.scanPaused = true;

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(this.receiver);
        if (requestExecutor != null) {
            requestExecutor.removeCallback(scanCallback);
        }

        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }

    }

    /**
     * Static flags are shared by every instance and keep their values across activity recreation
     * within the same process; autoConnect starts true, returnedFromProgramType starts false.
     */
    public static boolean autoConnect = true;
    public static boolean returnedFromProgramType;

    @Override
    public final void onResume() {
        super.onResume();
        ThemeApplier.apply(this);

        // Disconnects any GATT link held in AppState, so the screen resumes without an active
        // device connection.
        BluetoothGatt bluetoothGatt = AppState.bluetoothGatt;
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }

        new Handler();
        // Runs FlagTask(6) on the main looper 800 ms after the resume.
        new Handler().postDelayed(new FlagTask(6), 800);

        // Reopens the ten per-model preference files and refreshes the static handles on every
        // resume.
        conceptPrefs = getSharedPreferences("concept_screen", MODE_PRIVATE);
        zingConceptPrefs = getSharedPreferences("zing_concept_screen", MODE_PRIVATE);
        robokiConceptPrefs = getSharedPreferences("roboki_concept_screen", MODE_PRIVATE);
        crawleePrefs = getSharedPreferences("crawlee_concept_screen", MODE_PRIVATE);
        tokiPrefs = getSharedPreferences("toki_concept_screen", MODE_PRIVATE);
        atrPrefs = getSharedPreferences("atr_concept_screen", MODE_PRIVATE);
        klawPrefs = getSharedPreferences("klaw_concept_screen", MODE_PRIVATE);
        mokiPrefs = getSharedPreferences("moki_concept_screen", MODE_PRIVATE);
        ternPrefs = getSharedPreferences("tern_concept_screen", MODE_PRIVATE);
        tokiOldPrefs = getSharedPreferences("toki_old_concept_screen", MODE_PRIVATE);

        SharedPreferences .Editor editor = conceptPrefs.edit();
        // Stores the four-character string "null", not a Java null, as selected_device in each
        // file; apply writes asynchronously.
        editor.putString("selected_device", "null");
        editor.apply();
        SharedPreferences .Editor editor2 = zingConceptPrefs.edit();
        editor2.putString("selected_device", "null");
        editor2.apply();
        SharedPreferences .Editor editor3 = robokiConceptPrefs.edit();
        editor3.putString("selected_device", "null");
        editor3.apply();
        SharedPreferences .Editor editor4 = crawleePrefs.edit();
        editor4.putString("selected_device", "null");
        editor4.apply();
        SharedPreferences .Editor editor5 = tokiPrefs.edit();
        editor5.putString("selected_device", "null");
        editor5.apply();
        SharedPreferences .Editor editor6 = atrPrefs.edit();
        editor6.putString("selected_device", "null");
        editor6.apply();
        SharedPreferences .Editor editor7 = klawPrefs.edit();
        editor7.putString("selected_device", "null");
        editor7.apply();
        SharedPreferences .Editor editor8 = mokiPrefs.edit();
        editor8.putString("selected_device", "null");
        editor8.apply();
        SharedPreferences .Editor editor9 = ternPrefs.edit();
        editor9.putString("selected_device", "null");
        editor9.apply();
        SharedPreferences .Editor editor10 = tokiOldPrefs.edit();
        editor10.putString("selected_device", "null");
        editor10.apply();

        // Resets shared connection state so results from an earlier scan do not carry over.
        AppState.freshScan = true;
        AppState.bluetoothConnected = false;
        AppState.scannedDeviceName = "";

        // Both device collections start empty after each resume.
        this.devices.clear();
        deviceInfo.clear();
        this.rippleBackground.startRippleAnimation();

        // A ToggleButton's performClick flips it to unchecked and runs its ScanClickListener
        // variant 1, so a scan left switched on is switched off.
        if (this.scanToggle.isChecked()) {
            this.scanToggle.performClick();
        }
    }

    /**
     * Builds one RequestConfig and a list of name filters from selectedDevice, then starts the
     * executor with scanCallback; onCreate calls this only when the adapter is already on.
     */
    public final void startScan() {
        // Shared singleton executor; the same instance is used by the removeCallback calls in the
        // lifecycle methods.
        requestExecutor = RequestExecutor.getInstance();
        RequestBuilder builder = new RequestBuilder();
        builder.retry = false;
        builder.setMode(2);
        builder.setTimeout(0L);
        builder.cache = false;
        RequestConfig config = builder.build();

        // One name filter per supported device model
        List<RequestItem> reqList = new ArrayList<>();
        // Model mapping: "ALL" yields ten filters, "PEECEE" or "PEECEE V0.1" becomes PLAYCOMPUTER,
        // "KLAW-B" becomes KLAW and "CRAWL-E" becomes CRAWLEE, each matched regardless of letter
        // case.
        if (selectedDevice.equalsIgnoreCase("ALL")) {
            reqList.add(new RequestItem("PLAYCOMPUTER", null, null, null, null, null, null, -1, null, null));
            reqList.add(new RequestItem("ZING", null, null, null, null, null, null, -1, null, null));
            reqList.add(new RequestItem("ROBOKI", null, null, null, null, null, null, -1, null, null));
            reqList.add(new RequestItem("KLAW", null, null, null, null, null, null, -1, null, null));
            reqList.add(new RequestItem("CRAWLEE", null, null, null, null, null, null, -1, null, null));
            reqList.add(new RequestItem("TOKI", null, null, null, null, null, null, -1, null, null));
            reqList.add(new RequestItem("TOKI+", null, null, null, null, null, null, -1, null, null));
            reqList.add(new RequestItem("MOKI", null, null, null, null, null, null, -1, null, null));
            reqList.add(new RequestItem("ATR", null, null, null, null, null, null, -1, null, null));
            reqList.add(new RequestItem("QUAVOVEX TERN", null, null, null, null, null, null, -1, null, null));
        } else if (selectedDevice.equalsIgnoreCase("PEECEE") || selectedDevice.equalsIgnoreCase("PEECEE V0.1")) {
            reqList.add(new RequestItem("PLAYCOMPUTER", null, null, null, null, null, null, -1, null, null));
        } else if (selectedDevice.equalsIgnoreCase("KLAW-B")) {
            reqList.add(new RequestItem("KLAW", null, null, null, null, null, null, -1, null, null));
        } else if (selectedDevice.equalsIgnoreCase("CRAWL-E")) {
            reqList.add(new RequestItem("CRAWLEE", null, null, null, null, null, null, -1, null, null));
        } else {
            // Any other model is used as its upper-case form, e.g. "Moki" becomes "MOKI" and
            // "toki+" becomes "TOKI+".
            String deviceName = selectedDevice.toUpperCase();
            reqList.add(new RequestItem(deviceName, null, null, null, null, null, null, -1, null, null));
        }
        // Hands the filters, the config and scanCallback to the executor.
        requestExecutor.execute(reqList, config, scanCallback);
    }

    /**
     * Maps each BluetoothDevice to an array of strings and is cleared on every resume; like
     * scanCallback, it is initialized at construction, so it exists before onCreate runs despite
     * being declared last.
     */
    public final HashMap<BluetoothDevice, String[]> deviceInfo = new HashMap<>();
    /**
     * A single callback instance is created per activity, so execute and every removeCallback call
     * refer to the same object.
     */
    public final ScanResultCallback scanCallback = new ScanResultCallback(this, 0);
}
