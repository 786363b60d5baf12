/*
 * Hosts a WebView block editor for the connected board and chooses the bundled editor page variant
 * from the board type and firmware version. It exposes three JavaScript interfaces to that page.
 * onCreate wires the views and click handlers, reads saved .bbd project files from the loader's
 * directory, and sets shared AppState flags. onResume and onStop register and unregister one
 * Bluetooth broadcast receiver. onActivityResult handles upload request 115 with a coloured
 * message bar and a delayed ButtonClickListener2 action. accept takes a loaded FlowProject and
 * copies its board type into the shared AppContext.
 */
package com.quavovex.bisoftsuite.fragments.scratch;

import core.AppContext;

import app.bluetooth.receiver.BluetoothEventReceiver;

import messages.MessageBar;

import app.model.BoardType;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.state.AppState;

import broadcast.LocalBroadcast;

import app.assembly.DataCallback;
import app.assembly.FileMarker;
import app.assembly.AssemblyHost;
import app.assembly.FileRegistry;
import app.assembly.FlowProject;
import app.assembly.ProjectLoader;

import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;

import base.BaseActivity2;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import landmode.quavovex.kotlin.R;

import scratchui.DelayedAction2;
import scratchui.ButtonClickListener2;
import scratchui.BoardPanel;
import app.scratch.ScratchSaveCallback;

public class ScratchmainActivity extends BaseActivity2 implements DataCallback, AssemblyHost {

    public WebView webView;
    public ImageButton btnplayb;
    public ImageView ble;
    public ToggleButton t1, t2;
    public ImageView image;
    public TextView textView12;
    public FlowProject article;
    public String subMode = "show";
    public View root;
    public String proname = "";
    public String mac = "";
    public boolean localMode = false;
    // the program bytes the page last handed to JSArray
    public byte[] program;
    /**
     * A single instance is created per activity, so onStop unregisters the same object that
     * onResume registered.
     */
    public final BluetoothEventReceiver receiver = new BluetoothEventReceiver(this, 28);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 115 is handled here; any other result just goes to the superclass.
        if (requestCode == 115) {

            if (resultCode == Activity.RESULT_OK) {
                // On success, ButtonClickListener2 with code 1 is posted to run 2000 ms later on
                // the current thread's looper, and a green bar is shown.
                new Handler().postDelayed(new ButtonClickListener2(this, 1), 2000);
                MessageBar snackbar = MessageBar.make(root, "Program successfully uploaded.", 0);
                snackbar.view.setBackgroundColor(Color.parseColor("#7ab849"));
                snackbar.show();
            } else {
                // On failure, code 2 is posted after the same 2000 ms delay. The red bar is kept
                // open until acted on, and its Retry action runs DelayedAction2 with code 0, the
                // one code not used by the on-screen controls.
                new Handler().postDelayed(new ButtonClickListener2(this, 2), 2000);
                MessageBar snackbar = MessageBar.make(root, "Program upload failed.", 0);
                snackbar.view.setBackgroundColor(Color.parseColor("#F44336"));
                snackbar.keepOpen();
                snackbar.setAction("Retry", new DelayedAction2(this, 0));
                snackbar.show();
            }

        }
    }

    @Override

    public void onBackPressed() {
        // Clears the local-mode flag that onCreate may have set, and invalidates the loader so the
        // next editor session starts without the old project directory state.
        AppState.localModeActive = false;
        ProjectLoader.invalidate();
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratch_project);

        root = findViewById(android.R.id.content);
        // Keeps the display on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        webView = findViewById(R.id.webView1);

        btnplayb = findViewById(R.id.btnplay);
        ble = findViewById(R.id.ble);
        image = findViewById(R.id.topimage);
        t1 = findViewById(R.id.toggleButton1);
        t2 = findViewById(R.id.toggleButton2);
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for the editor page to run and to reach the interfaces added
        // below.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new webclient.ScratchWebClient(this, 2));


        // Load the saved projects when a project directory is set
        if (ProjectLoader.getLoadManager().getFile() != null) {

            // Any exception while loading is printed and ignored, so the editor still opens with
            // whatever projects loaded before the failure.
            try {
                loadProjects();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Local mode is switched on only here, and is switched off again in onBackPressed.
        if (AppState.token.equals("Local")) {
            AppState.localModeActive = true;

        }


        String string = AppState.firmwareVersion;

        // Pick the editor variant for the selected board and its firmware version
        if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE) {

           // ACE with an empty version gets pc0.1. Otherwise the version is parsed as an integer
           // and only values above 1000 get pc1.0. For example "1200" gives pc1.0, and "1000"
           // gives pc0.1.
           if (!string.equals("")) {
               if (1000 < Integer.parseInt(string)) {

                   webView.loadUrl("file:///android_asset/Web/scratch.html?pc1.0");
               } else {

                   webView.loadUrl("file:///android_asset/Web/scratch.html?pc0.1");
               }
           } else {


               webView.loadUrl("file:///android_asset/Web/scratch.html?pc0.1");
           }
        } else if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID) {

            // Humanoid picks by the first character of the version: "0" gives zing0.1, "1" gives
            // zing, and "2" gives zing1.0s3. Any other prefix loads no page in this method.
            if (AppState.firmwareVersion.startsWith("0")) {
                webView.loadUrl("file:///android_asset/Web/scratch.html?zing0.1");
            } else if (AppState.firmwareVersion.startsWith("1")) {
                webView.loadUrl("file:///android_asset/Web/scratch.html?zing");
            } else if (AppState.firmwareVersion.startsWith("2")) {
                webView.loadUrl("file:///android_asset/Web/scratch.html?zing1.0s3");
            }

        } else if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_CRAWLEE) {

            // Crawlee picks by the first character: "1" gives hexapod and "2" gives hexapod1.0s3.
            // Other prefixes load no page here.
            if (AppState.firmwareVersion.startsWith("1")) {
                webView.loadUrl("file:///android_asset/Web/scratch.html?hexapod");

            } else if (AppState.firmwareVersion.startsWith("2")) {
                webView.loadUrl("file:///android_asset/Web/scratch.html?hexapod1.0s3");
            }

        }else if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ROBOKI){

            // Roboki ignores the firmware version and always gets the same variant.
            webView.loadUrl("file:///android_asset/Web/scratch.html?roboki");

        }
        textView12 = findViewById(R.id.textView12);
        // The page calls into the activity under these three names. JSArray goes to the BoardPanel
        // and JSProject goes to the save callback.
        webView.addJavascriptInterface(new scratchui.JsBridge(this), "JSBridge");
        webView.addJavascriptInterface(new BoardPanel(this), "JSArray");
        webView.addJavascriptInterface(new ScratchSaveCallback(this), "JSProject");

        AppState.scratchActive = true;
        // The Bluetooth icon and the top image's opacity show the connection state at creation.
        // When disconnected, the image is dimmed to half alpha.
        if (AppState.bluetoothConnected) {
            ble.setImageResource(R.drawable.bluetooth);
            image.setAlpha(1f);
        } else {
            image.setAlpha(0.5f);
        }

        // Each control gets a DelayedAction2 with its own code from 1 to 5, and the action uses
        // that code to tell the controls apart.
        btnplayb.setOnClickListener(new DelayedAction2(this, 1));
        ble.setOnClickListener(new DelayedAction2(this, 2));
        image.setOnClickListener(new DelayedAction2(this, 3));
        t1.setOnClickListener(new DelayedAction2(this, 4));
        t2.setOnClickListener(new DelayedAction2(this, 5));
    }

    @Override
    public void onResume() {

        // The receiver is registered on every resume and removed in onStop.
        LocalBroadcast.getInstance(this).registerReceiver(receiver, AiModeFragment.createBluetoothFilter());

        if ((AppState.selectedDevices != null && AppState.selectedDevices.size() != 0) || (AppState.pairedDevices != null && AppState.pairedDevices.size() != 0)) {

            // A second registration happens only when a selected or paired device list is
            // non-empty and the shared reRegisterReceivers flag is set. Clearing the flag limits
            // this to one resume.
            if (AppState.reRegisterReceivers) {
                AppState.reRegisterReceivers = false;
                LocalBroadcast.getInstance(this).registerReceiver(receiver, AiModeFragment.createBluetoothFilter());
            }
        }

        if (AppState.bluetoothConnected) {
            ble.setImageResource(R.drawable.bluetooth);
            // When connected, ButtonClickListener2 with code 0 is posted to run 2000 ms after
            // resuming.
            new Handler().postDelayed(new ButtonClickListener2(this, 0), 2000);
        } else {
            image.setAlpha(0.5f);
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        try {
            // An IllegalArgumentException from unregistering is printed and swallowed, so
            // super.onStop still runs.
            LocalBroadcast.getInstance(this).unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    @Override
    public void accept(FlowProject projectAssembly) {
        // loadProjects runs before the board checks in onCreate. If the loader calls accept
        // synchronously, the loaded project's board type decides which page variant is loaded.
        AppContext.getInstance().boardType = projectAssembly.getQuavovexType();
        this.article = projectAssembly;
    }

    /**
     * Registers this activity with FileRegistry, then reads one serialized object from each .bbd
     * file in the loader's directory. Files whose object is a FileMarker are handed to
     * FileRegistry.readFile by path. Any other object, including null, is handed to the loader
     * with this activity as its callback. A failure on one file is printed and the loop moves on
     * to the next file.
     */
    public void loadProjects() {
        FileRegistry data = new FileRegistry();
        FileRegistry.addEntry(ScratchmainActivity.this);

        File path =  ProjectLoader.getLoadManager().getFile();
        if (path.exists()) {
            File[] flist = path.listFiles();

            for (File file : flist) {
                if (file.getName().endsWith(".bbd")) {

                    try {
                        FileInputStream fileInputStream = null;
                        fileInputStream = new FileInputStream(new File(file.getAbsolutePath()));
                        // Reads through ProjectLoader's own ObjectInputStream subclass rather than
                        // the plain one.
                        ObjectInputStream objectInputStream = new ProjectLoader.ProjectInputStream(fileInputStream);
                        Object obj = objectInputStream.readObject();
                        objectInputStream.close();
                        if ((obj != null) && (obj instanceof FileMarker)) {
                            FileMarker mXmlFile = (FileMarker) obj;
                            FileRegistry.readFile(file.getAbsolutePath());

                        } else {
                            ProjectLoader.getLoadManager().load(file.getAbsolutePath(), ScratchmainActivity.this);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }
    }
}
