/*
 * Hosts a kit selection screen with a horizontal category list, a vertical kit list, a search
 * field and an exit popup, and starts the connectivity screen for a chosen device. onCreate reads
 * the saved language from the "MyPrefs" preferences, applies a locale and its texts, fills both
 * lists and attaches listeners that are given this activity. selectDevice stores the device name
 * and, on Android 12 and later, may go through a permission request and then a Bluetooth enable
 * request, both under REQUEST_CODE. Each path that succeeds ends in openConnectivityScreen, which
 * forwards the stored name and then clears it.
 */
package com.quavovex.bisoftsuite.main.landMode.calneLix;

import app.ui.listeners.DeviceCatalog;

import app.calnelix.ui.ItemListAdapter;
import app.calnelix.ui.MultiTypeListAdapter;
import app.calnelix.ui.CalneLixClickListener;
import app.calnelix.ui.BluetoothPermissionListener;
import app.calnelix.ui.DismissClickListener;
import app.calnelix.ui.ItemTextWatcher;

import app.bluetooth.receiver.UiHelper;

import androidx.core.app.ActivityCompat;

import app.compat.PermissionHelper;

import app.async.AdapterCallback;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.EditorActionListener;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import base.BaseActivity2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CalneLixActivity extends BaseActivity2 {

    public static final int DEFAULT_VALUE = 0;

    public ImageView buttonBack,buttondetail;
    public TextView textviewcategory,categoryview;
    public EditText searchField;
    public RecyclerView categoryList, bottomRecyclerView;
    public MultiTypeListAdapter categoryAdapter;
    public ItemListAdapter kitAdapter;
    public List<String> topItemList1, secondaryItems, tertiaryItems, quaternaryItems, quinaryItems, topItemList6;
    public ToggleButton menuUnavailable;

    /**
     * Holds the chosen device name from selectDevice until openConnectivityScreen, which can come
     * later, after the permission and enable dialogs have returned; it is reset to null once sent.
     */
    public String selectedDevice;
    /**
     * Shared by the runtime permission request and the Bluetooth enable activity, so
     * onRequestPermissionsResult and onActivityResult both filter on this same value.
     */
    private static final int REQUEST_CODE = 100;

    public Dialog dialog;
    public String pendingSelection;

    // Runs the default back handling, bypassing the exit dialog.
    public static void onBackPressedFromInner(CalneLixActivity activity) {
        activity.invokeSuperBackPressed();
    }

    /**
     * Sets the process default locale and the base context's resource configuration, so getString
     * calls made after it resolve to that language.
     */
    public final void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // These three texts are read again after updateConfiguration so the views show the new
        // locale's strings; the views must already be bound by findViewById, or these calls throw
        // NullPointerException.
        textviewcategory.setText(getString(R.string.selectkits));
        categoryview.setText(getString(R.string.cata));
        searchField.setHint(getString(R.string.searchk));
    }

    /**
     * Expects topItemList1 and kitAdapter to be set already, since it reads the list and calls
     * into the adapter; onCreate calls it only after both exist.
     */
    public final void setupAdapters() {
        // Attach adapters
        categoryAdapter = new MultiTypeListAdapter(this, topItemList1);
        categoryList.setAdapter(categoryAdapter);
        // Replaces the -1 that onCreate assigned just before, so the kit list ends up with index 0
        // selected.
        kitAdapter.setSelectedIndex(0);
    }

    public final void openConnectivityScreen() {
        Intent i = new Intent(CalneLixActivity.this, ConnectivityActivity.class);
        // The device name travels under the key "selectedevice"; the receiving activity has to use
        // the same key to get it.
        i.putExtra("selectedevice", selectedDevice);
        startActivity(i);

        // Cleared after the launch so a later permission or enable callback cannot forward a name
        // from an earlier selection.
        selectedDevice= null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // In this class only the enable request started from onRequestPermissionsResult uses this
        // code, and RESULT_OK means Bluetooth was switched on.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                openConnectivityScreen();
            } else {
                // setCancelable(false) keeps back presses and outside taps from closing the
                // dialog, so the user has to pick Enable or Cancel.
                new AlertDialog.Builder(CalneLixActivity.this)
                        .setTitle("Bluetooth Required")
                        .setMessage("Bluetooth must be enabled to scan and connect to devices. Please enable it to continue.")
                        .setPositiveButton("Enable", new BluetoothPermissionListener(CalneLixActivity.this, 3))
                        .setNegativeButton("Cancel", new BluetoothPermissionListener(CalneLixActivity.this, 4))
                        .setCancelable(false)
                        .show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // A new exit popup is built on each back press. The system back behaviour only runs
        // through onBackPressedFromInner.
        Dialog dialog = new Dialog(CalneLixActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.exitpopup);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        Button buttonOk = dialog.findViewById(R.id.btn_ok1);
        Button buttonRestart = dialog.findViewById(R.id.btn_restart);

        layoutParams.gravity = Gravity.CENTER;

        // show() is called here only when applyDialogLayout returns false.
        if (!UiHelper.applyDialogLayout(window, layoutParams, dialog, -1, -1)) {
            dialog.show();
        }

        buttonOk.setOnClickListener(new CalneLixClickListener(this, 0));

        buttonRestart.setOnClickListener(new DismissClickListener(dialog, 1));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.apply(this);
        setContentView(R.layout.activity_kit_select);


        textviewcategory = findViewById(R.id.category);
        categoryview = findViewById(R.id.catatype);
        menuUnavailable = findViewById(R.id.menu);
        buttonBack = findViewById(R.id.back);
        buttondetail = findViewById(R.id.detail);
        searchField = findViewById(R.id.search);
        TextView version = findViewById(R.id.version5);
        version.setText("v 2.4.8");


        // Using SharedPreferences
        android.content.SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Falls back to "English" when nothing is saved, and the switch below sends that, like any
        // unlisted value, to the default branch.
        String selectedString = sharedPreferences.getString("selectedLanguage", "English");

        Log.d("selectedString", selectedString);


        // This switch must run after the findViewById calls above, since setLocale writes to
        // textviewcategory, categoryview and searchField. Any unknown or missing language falls
        // to English.
        switch (selectedString) {
            case "Arabic":
                // The Arabic branch sets the two titles from literal text and the hint in English,
                // then applies the en locale to resources, the same steps setLocale runs apart
                // from its text updates.
                String tittle = "حدد مجموعتك";
                textviewcategory.setText(tittle);
                String tittle1 = "مجموعات";
                categoryview.setText(tittle1);
                searchField.setHint("Search Kits");
//LOCALIZATION ENGLISH
                Locale locale1 = new Locale("en");
                Locale.setDefault(locale1);
                Configuration config1 = new Configuration();
                config1.setLocale(locale1);
                getBaseContext().getResources().updateConfiguration(config1, getBaseContext().getResources().getDisplayMetrics());

                break;
            case "Vietnamese":
                setLocale("vi");
                break;
            case "Hindi":
                setLocale("hi");
                break;
            case "Japanese":
                setLocale("ja");
                break;
            case "Thai":
                setLocale("th");
                break;
            case "Kannada":
                setLocale("kn");
                break;
            default:
                setLocale("en");
                break;
        }

        // Initialize views and adapters
        categoryList = findViewById(R.id.recyclerView1);
        bottomRecyclerView = findViewById(R.id.recyclerView2);


        // Setup layout managers
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryList.setLayoutManager(topLayoutManager);
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Initialize item lists
        topItemList1 = DeviceCatalog.MAIN_DEVICES;
        secondaryItems = DeviceCatalog.KLAW_DEVICES;
        tertiaryItems = DeviceCatalog.ATR_DEVICES;
        quaternaryItems = DeviceCatalog.PLAYDYNAMEX_DEVICES;
        quinaryItems = DeviceCatalog.PLAYTRONS_DEVICES;

        //from shared pref get the selected language
        String currentl = sharedPreferences.getString("selectedLanguage", "English");
        List<String> bottomList = new ArrayList<>();
        if (currentl.equals("Arabic")) {
            bottomList.add("مجموعات قابلة للترميز");
            bottomList.add("الروبوتات المتحركة");
            bottomList.add("مجموعات الروبوتات");
            bottomList.add("الإلكترونيات");
            bottomList.add("ميكانيكي");
        } else {
            // Resolved after the locale update, so these five labels follow it; the Arabic branch
            // keeps the same five positions in the same order.
            bottomList.add(getString(R.string.codable));
            bottomList.add(getString(R.string.mobile));
            bottomList.add(getString(R.string.assembled));
            bottomList.add(getString(R.string.electro));
            bottomList.add(getString(R.string.mechanical));
        }

        kitAdapter = new ItemListAdapter();
        // Overwritten almost at once by setSelectedIndex(0) in setupAdapters.
        kitAdapter.selectedIndex = -1; // Explicitly clear selection
        kitAdapter.context = this;
        kitAdapter.items = bottomList;
        bottomRecyclerView.setAdapter(kitAdapter);

        // Attach adapters
        setupAdapters();

        kitAdapter.listener = new AdapterCallback(CalneLixActivity.this, 1);

        buttonBack.setOnClickListener(new CalneLixClickListener(this, 2));

        buttondetail.setOnClickListener(new CalneLixClickListener(this, 3));

        // Two listeners watch the search field, one for each text change and one for editor
        // actions such as the keyboard's action key.
        searchField.addTextChangedListener(new ItemTextWatcher(this, 0));

        searchField.setOnEditorActionListener(new EditorActionListener(this, 2));

        menuUnavailable.setOnClickListener(new CalneLixClickListener(this, 4));
    }

    /**
     * Storing the name first lets the later permission and enable callbacks still reach it through
     * openConnectivityScreen.
     */
    public final void selectDevice(String deviceName) {
        this.selectedDevice = deviceName;

        // Below Android 12 no runtime check happens here, and openConnectivityScreen runs at once
        // without looking at whether Bluetooth is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            if (PermissionHelper.checkSelfPermission(CalneLixActivity.this,
                    Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED ||
                    PermissionHelper.checkSelfPermission(CalneLixActivity.this,
                            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                // Both permissions are requested together even when only one is missing; the
                // answer comes back in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                        CalneLixActivity.this,
                        new String[]{
                                Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_CONNECT
                        },
                        REQUEST_CODE
                );

                // Returning leaves selectedDevice set, so the grant path can still forward it.
                return;
            }
        }

        openConnectivityScreen();

    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE) {
            boolean allGranted = true;
            // One denied entry is enough to stop; an empty grantResults array leaves allGranted
            // true.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                BluetoothAdapter BA = BluetoothAdapter.getDefaultAdapter();
                // When Bluetooth is off, the system enable prompt is started under REQUEST_CODE,
                // and its outcome arrives in onActivityResult.
                if (!BA.isEnabled()) {
                    Intent BTintent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(BTintent, REQUEST_CODE);
                } else {
                    openConnectivityScreen();
                }
            } else {
                // Despite the name, this becomes true only when every permission in the group
                // returns true for shouldShowRequestPermissionRationale.
                boolean shouldShowAny = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Android 12+
                    if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN) &&
                            shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                        shouldShowAny = true;
                    }
                } else {
                    // Below Android 12
                    if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH) &&
                            shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_ADMIN) &&
                            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        shouldShowAny = true;
                    }
                }

                // True leads to an Allow or Cancel dialog; false means at least one permission
                // gives no rationale, which leads to a dialog pointing to App Settings.
                if (shouldShowAny) {
                    new AlertDialog.Builder(CalneLixActivity.this)
                            .setTitle("Permissions Required")
                            .setMessage("Bluetooth and location permissions are required to scan and connect to devices. Please grant them to continue.")
                            .setPositiveButton("Allow", new BluetoothPermissionListener(CalneLixActivity.this, 1))
                            .setNegativeButton("Cancel", new BluetoothPermissionListener(CalneLixActivity.this, 2))
                            .setCancelable(false)
                            .show();
                } else {
                    // Lists only the permissions whose rationale check returns false; on Android
                    // 12, for example, SCAN true and CONNECT false add a single line for Bluetooth
                    // Connect.
                    StringBuilder missing = new StringBuilder();
                    missing.append("The following permissions are required:\n\n");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN)) {
                            missing.append("• Nearby devices (Bluetooth Scan)\n");
                        }
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                            missing.append("• Nearby devices (Bluetooth Connect)\n");
                        }
                    } else {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH)) {
                            missing.append("• Bluetooth\n");
                        }
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_ADMIN)) {
                            missing.append("• Bluetooth Admin\n");
                        }
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            missing.append("• Location\n");
                        }
                    }

                    missing.append("\nPlease enable them in App Settings to continue.");

                    new AlertDialog.Builder(CalneLixActivity.this)
                            .setTitle("Permissions Required")
                            .setMessage(missing.toString())
                            .setPositiveButton("Go to Settings", new BluetoothPermissionListener(CalneLixActivity.this, 5))
                            .setNegativeButton("Cancel", new BluetoothPermissionListener(CalneLixActivity.this, 0))
                            .setCancelable(false)
                            .show();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FullScreen.apply(this);
        // Runs on every return to the foreground; setText also notifies the ItemTextWatcher added
        // in onCreate, so the emptied query is passed on to it.
        searchField.setText("");
        searchField.clearFocus();
    }

    /**
     * super.onBackPressed cannot be called from outside the class, so this private wrapper gives
     * the static onBackPressedFromInner a way to reach it.
     */
    private void invokeSuperBackPressed() {
        super.onBackPressed();
    }
}
