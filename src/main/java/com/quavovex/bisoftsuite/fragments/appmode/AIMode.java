/*
 * Runs the AI mode picker. The user turns modes on and off: camera, mic, pc and remote in a
 * default layer, and face, emotion and object in a camera layer. Each choice is a Boolean in the
 * static AppSharedState.pendingMap, which other screens share. onCreate inflates both layers,
 * routes taps to onClick and seeds the flags; for a "Local" token it also restores a saved
 * FlowProject into AppSharedState. onClick flips flags and icons, and startSelectedMode reads them
 * to open the camera layer or launch the next activity. Save packs AppSharedState into a
 * FlowProject, and the Bluetooth receivers are registered in onResume and removed in onStop.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assembly.AssemblyHost;
import app.assembly.DataCallback;
import app.assembly.FileMarker;
import app.assembly.FileRegistry;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.assembly.ProjectLoader;
import app.adapters.DemoAdapter;
import app.auth.DispatchClickListener;
import base.BaseActivity2;
import app.bluetooth.receiver.UiHelper;
import broadcast.LocalBroadcast;
import app.controls.ComponentRunnable;
import core.AppContext;
import app.listeners.CancelDialogListener;
import app.listeners.DismissClickListener;
import app.model.BoardType;
import snap.RecyclerSnapHelper;
import app.state.AppState;
import messages.MessageBar;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.activity.PcNewRemoteActivity;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Serves as the click listener for every mode tile, icon, toggle, save and back control. It is
 * also the DataCallback handed to ProjectLoader.load, and its accept caches a FlowProject in
 * AppSharedState.cachedPanel.
 */
public class AIMode extends BaseActivity2 implements View.OnClickListener, DataCallback, AssemblyHost {

    public RelativeLayout relativeLayout;
    public Dialog dialog1;
    public ImageView backIcon, questionCircleIcon, btnIcon;
    public ToggleButton toggleButton;
    public Button saveBtn;
    public LinearLayout cameraIt, micIt,pcIt, faceIt, emotionIt, objectIt, remoteIt;
    public static final int DEFAULT_MODE = 0;
    /**
     * True only while the camera layer is shown in place of the default layer. It decides whether
     * back and the back icon leave that layer or ask to exit, and whether startSelectedMode opens
     * the layer or launches an activity. It also sets whether the info slider's DemoAdapter gets 4
     * or 3.
     */
    public boolean isCameraModeStarted;
    /**
     * Both stubs are inflated in onCreate and then kept as handles. Once a ViewStub is inflated,
     * its setVisibility is applied to the inflated layout, so these two fields switch the layers.
     */
    public ViewStub defaultModeStub;
    public ViewStub cameraModeStub;
    public ImageButton faceImageButton, objectImageButton, emotionImageButton;
    public ImageView cameraImage, micImage, pcImage, remoteImage;
    public TextView textView;
    public TextView textView1;

    /**
     * receiver is registered through LocalBroadcast with AiModeFragment.createBluetoothFilter(),
     * and receiver1 with the system for ACL connect and disconnect broadcasts. Both are created
     * once with this activity and registered again on every onResume.
     */
    public final BluetoothEventReceiver2 receiver = new BluetoothEventReceiver2(this, 0);
    public final BluetoothEventReceiver2 receiver1 = new BluetoothEventReceiver2(this, 1);


    /**
     * Empties idMap and listenerMap, which the save button stores as the pc receive and pc send
     * action labels. It then swaps tableCache for a new 2x2 array. All three clear methods replace
     * tableCache, so clearing any one of them also drops the condition URI table.
     */
    public static void clearRemoteData() {
        AppSharedState.listenerMap.clear();
        AppSharedState.idMap.clear();
        AppSharedState.tableCache = new Object[2][2];
    }

    /**
     * Empties paramMap, which is saved as the condition action labels. It also resets tableCache,
     * which is saved next to it as the condition action URI array.
     */
    public static void clearConditionData() {

        AppSharedState.paramMap.clear();
        AppSharedState.tableCache = new Object[2][2];
    }

    /**
     * Empties resultMap, which is saved as the speech action labels, and resets tableCache as the
     * other two clear methods do.
     */
    public static void clearSpeechData() {

        AppSharedState.resultMap.clear();
        AppSharedState.tableCache = new Object[2][2];
    }


    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Full-screen mode is applied before the content view is set, and again in onResume each
        // time the screen comes back.
        FullScreen.apply(this);
        setContentView(R.layout.activity_ai_mode);

        // Both stubs are inflated before the lookups below, so findViewById can reach views from
        // either layer. The camera layer is inflated up front and then hidden, so its buttons can
        // be wired now while only the default layer shows.
        defaultModeStub = findViewById(R.id.view_stub_default_mode);
        defaultModeStub.setLayoutResource(R.layout.view_stub_ai_default_mode);
        defaultModeStub.inflate();

        cameraModeStub = findViewById(R.id.view_stub_camera_mode);
        cameraModeStub.setLayoutResource(R.layout.view_stub_ai_camera_modes);
        cameraModeStub.inflate();
        cameraModeStub.setVisibility(View.GONE);

        cameraIt = findViewById(R.id.ai_cameraIt);
        micIt = findViewById(R.id.ai_micIt);
        pcIt = findViewById(R.id.ai_pcIt);
        backIcon = findViewById(R.id.ai_back_icon);
        questionCircleIcon = findViewById(R.id.ai_questionCircleIcon);
        toggleButton = findViewById(R.id.ai_toggleButton);
        saveBtn= findViewById(R.id.ai_btnSave);
        relativeLayout = findViewById(R.id.ai_overlayLayout);
        cameraImage = findViewById(R.id.ai_cameraImage);
        micImage = findViewById(R.id.ai_micImage);
        pcImage = findViewById(R.id.ai_pcImage);
        remoteImage = findViewById(R.id.ai_remoteImage);
        faceIt = findViewById(R.id.ai_faceIt);
        emotionIt = findViewById(R.id.ai_emotionIt);
        objectIt = findViewById(R.id.ai_objectIt);
        remoteIt = findViewById(R.id.ai_remoteIt);
        faceImageButton = findViewById(R.id.ai_faceImageButton);
        objectImageButton = findViewById(R.id.ai_objectImageButton);
        emotionImageButton = findViewById(R.id.ai_emotionImageButton);

        textView = findViewById(R.id.ai_textView);
        textView1 = findViewById(R.id.ai_textView1);
        // Every onCreate starts in the default layer, matching the camera stub that was just
        // hidden.
        isCameraModeStarted = false;

        // Sets the board label: ACE shows "Pc", CRAWLEE shows "Crawl-e", and any other board shows
        // its enum toString. For every board except ACE, ten labels are also written to
        // AppSharedState. For a board whose toString is B, text is "Send to B (BT RX1)" and text1
        // is "B received data (BT TX1)", continuing up to RX5 and TX5. For ACE those shared labels
        // are left as they were.
        if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_ACE){
            textView1.setText("Pc");
        }
        else{
            if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_CRAWLEE){
                textView1.setText("Crawl-e");
            } else {
                textView1.setText(((BoardType) AppContext.getInstance().boardType).toString());
            }

            @SuppressLint("SetTextI18n") String text = "Send to " + ((BoardType) AppContext.getInstance().boardType).toString() + " (BT RX1)";
            @SuppressLint("SetTextI18n") String text1 = ((BoardType) AppContext.getInstance().boardType).toString() + " received data (BT TX1)";

            @SuppressLint("SetTextI18n") String text2 = "Send to " + ((BoardType) AppContext.getInstance().boardType).toString() + " (BT RX2)";
            @SuppressLint("SetTextI18n") String text3 = ((BoardType) AppContext.getInstance().boardType).toString() + " received data (BT TX2)";

            @SuppressLint("SetTextI18n") String text4 = "Send to " + ((BoardType) AppContext.getInstance().boardType).toString() + " (BT RX3)";
            @SuppressLint("SetTextI18n") String text5 = ((BoardType) AppContext.getInstance().boardType).toString() + " received data (BT TX3)";

            @SuppressLint("SetTextI18n") String text6 = "Send to " + ((BoardType) AppContext.getInstance().boardType).toString() + " (BT RX4)";
            @SuppressLint("SetTextI18n") String text7 = ((BoardType) AppContext.getInstance().boardType).toString() + " received data (BT TX4)";

            @SuppressLint("SetTextI18n") String text8 = "Send to " + ((BoardType) AppContext.getInstance().boardType).toString() + " (BT RX5)";
            @SuppressLint("SetTextI18n") String text9 = ((BoardType) AppContext.getInstance().boardType).toString() + " received data (BT TX5)";

            AppSharedState.sendToPcBtRx1 = text;
            AppSharedState.pcReceivedBtTx1 = text1;

            AppSharedState.sendToPcBtRx2 = text2;
            AppSharedState.pcReceivedBtTx2 = text3;

            AppSharedState.sendToPcBtRx3 = text4;
            AppSharedState.pcReceivedBtTx3 = text5;

            AppSharedState.sendToPcBtRx4 = text6;
            AppSharedState.pcReceivedBtTx4 = text7;

            AppSharedState.sendToPcBtRx5 = text8;
            AppSharedState.pcReceivedBtTx5 = text9;
        }


        // set icon to listener
        cameraIt.setOnClickListener(this);
        micIt.setOnClickListener(this);
        pcIt.setOnClickListener(this);
        remoteIt.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        questionCircleIcon.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        faceIt.setOnClickListener(this);
        objectIt.setOnClickListener(this);
        emotionIt.setOnClickListener(this);
        faceImageButton.setOnClickListener(this);
        objectImageButton.setOnClickListener(this);
        emotionImageButton.setOnClickListener(this);
        cameraImage.setOnClickListener(this);
        micImage.setOnClickListener(this);
        pcImage.setOnClickListener(this);
        remoteImage.setOnClickListener(this);
        textView.setOnClickListener(this);

        (AppSharedState.pendingMap = new HashMap<>()).put("camera", false);
        // pendingMap has just been replaced by a new map. All seven keys are seeded to false
        // because every onClick case and startSelectedMode unbox pendingMap.get(key) into a
        // boolean, and that throws NullPointerException for a missing key.
        AppSharedState.pendingMap.put("mic", false);
        AppSharedState.pendingMap.put("pc", false);
        AppSharedState.pendingMap.put("face", false);
        AppSharedState.pendingMap.put("emotion", false);
        AppSharedState.pendingMap.put("object", false);
        AppSharedState.pendingMap.put("remote", false);

        TextView textView2 = findViewById(R.id.ai_textView2);
        textView2.setBackgroundResource(R.drawable.ai_mode_starttextview);
        textView2.setTextColor(getColor(R.color.white));

        View commonLayout = findViewById(R.id.ai_commonLayout);
        // The Bluetooth status icon is looked up under ai_commonLayout rather than on the whole
        // window.
        btnIcon = commonLayout.findViewById(R.id.saved_items_bluetooth_icon);

        // With a "Local" token, localProject is set, which later sends the save button down its
        // in-place path instead of to LocalSaveActivity. Restoring runs only while cachedPanel is
        // still null.
        if (AppState.token.equals("Local")) {
            AppState.localProject = true;
            if (AppSharedState.cachedPanel == null) {
                // Failures while reading saved files are printed and swallowed, so the screen
                // still opens, with the freshly seeded all-false flags.
                if (ProjectLoader.getLoadManager().getFile() != null) {
                    try {
                        loadSavedConfigs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A project is here only if accept ran during loadSavedConfigs. Each getter
                // matches the builder setter the save button uses, so saving and reloading carry
                // the same six maps, the table and both counters.
                if (AppSharedState.cachedPanel != null) {
                    AppSharedState.pendingMap = AppSharedState.cachedPanel.getsettings();
                    AppSharedState.paramMap = AppSharedState.cachedPanel.getConditionActionLabel();
                    AppSharedState.tableCache = AppSharedState.cachedPanel.getConditionActionUriArray();
                    AppSharedState.idMap = AppSharedState.cachedPanel.getPcRecieveDataActionLabel();
                    AppSharedState.listenerMap = AppSharedState.cachedPanel.getpcSendDataActionLabel();
                    AppSharedState.resultMap = AppSharedState.cachedPanel.getspeechActionLabel();
                    AppSharedState.nameMap = AppSharedState.cachedPanel.gettextActionlabel();
                    AppSharedState.sentinelCount = AppSharedState.cachedPanel.getTotal_sub_child_count();
                    AppSharedState.counter = AppSharedState.cachedPanel.getTotal_child_count();
                    // For any board other than ACE, remote is forced off after loading, whatever
                    // the saved settings held.
                    if (((BoardType) AppContext.getInstance().boardType) != BoardType.QUAVOVEX_ACE) {
                        AppSharedState.pendingMap.put("remote", false);
                    }

                    // Marks each saved-on mode with its "loaded" icon. keys, the two icon arrays
                    // and iconsRes share one order, so indices 0 to 3 go to defaultIcons[i] and 4
                    // to 6 go to aiModeIcons[i - 4]. For example, "emotion" at i = 5 sets
                    // aiModeIcons[1], the emotion button, to emotion_mode_loaded. Every key must
                    // be present in the restored map, since a missing one unboxes null.
                    String[] keys = {"camera", "mic", "pc", "remote", "face", "emotion", "object"};
                    ImageView[] defaultIcons = {cameraImage, micImage, pcImage, remoteImage};
                    ImageButton[] aiModeIcons = {faceImageButton, emotionImageButton, objectImageButton};
                    int[] iconsRes = {R.drawable.camera_mode_loaded, R.drawable.microphone_loaded, R.drawable.pc_loaded, R.drawable.remote_mode_loaded, R.drawable.face_mode_loaded, R.drawable.emotion_mode_loaded, R.drawable.object_mode_loaded};

                    for (int i = 0; i < keys.length; i++) {
                        String key = keys[i];
                        if ((Boolean) AppSharedState.pendingMap.get(key)) {
                            if (i < 4) {
                                defaultIcons[i].setImageResource(iconsRes[i]);
                            } else {
                                aiModeIcons[i - 4].setImageResource(iconsRes[i]);
                            }
                        }
                    }
                }
            }
        }

        // Only the connected state changes the icon; otherwise the icon keeps whatever the layout
        // gives it.
        if (AppState.bluetoothConnected) {
            btnIcon.setImageResource(R.drawable.connected_bluetooth);
        }

        btnIcon.setOnClickListener(new AIModeClickListener(this, 0));
        // The TERN board skips this screen. Remote is false at this point on every path: seeded
        // false, or forced false above for boards other than ACE. The synthetic click runs onClick
        // at once, turning remote on and camera, mic and pc off. startSelectedMode then starts
        // PcNewRemoteActivity, and finish closes this activity.
        if(((BoardType)AppContext.getInstance().boardType) == BoardType.QUAVOVEX_TERN){
            remoteIt.performClick();
            startSelectedMode();
            finish();
        }
    }

    /**
     * Reads every ".bbd" file in the load directory. Each file is deserialized once with
     * ProjectInputStream only to test its type, then read again by the matching loader. FileMarker
     * files go to FileRegistry.readFile; everything else goes to ProjectLoader.load with this
     * activity as the DataCallback. A failure on one file is printed and the loop moves on to the
     * next.
     */
    private void loadSavedConfigs() {
        new FileRegistry();
        FileRegistry.addEntry(this);
        File savedDir = ProjectLoader.getLoadManager().getFile();
        // If the directory is missing, nothing is loaded and cachedPanel stays null, so onCreate
        // keeps the seeded flags.
        if (savedDir.exists()) {
            for (File savedFile : savedDir.listFiles()) {
                if (savedFile.getName().endsWith(".bbd")) {
                    try {
                        AppState.assets = getAssets();
                        FileInputStream fis = new FileInputStream(new File(savedFile.getAbsolutePath()));
                        ObjectInputStream ois = new ProjectLoader.ProjectInputStream(fis);
                        Object obj = ois.readObject();
                        ois.close();
                        if (obj != null && obj instanceof FileMarker) {
                            FileMarker appModeBoardMData = (FileMarker) obj;
                            FileRegistry.readFile(savedFile.getAbsolutePath());
                        } else {
                            ProjectLoader.getLoadManager().load(savedFile.getAbsolutePath(), this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Has two meanings. Inside the camera layer it only returns to the default layer: it resets
     * the three sub-mode icons but leaves their pendingMap flags set, so startSelectedMode can
     * highlight the chosen one on re-entry. From the default layer it wipes all shared AI state
     * and closes the activity.
     */
    public void exitCameraMode() {

        if (isCameraModeStarted) {
            cameraModeStub.setVisibility(View.GONE);
            defaultModeStub.setVisibility(View.VISIBLE);
            // Reset camera mode images
            faceImageButton.setImageResource(R.drawable.face_mode_unselected);
            emotionImageButton.setImageResource(R.drawable.emotion_mode_unselected);
            objectImageButton.setImageResource(R.drawable.object_mode_unselected);
            isCameraModeStarted = false;
            textView.setText(getString(R.string.ai_select_modes));

        }else {
            // Clears every shared map, both counters and the registry, and drops localProject. The
            // next AIMode therefore starts empty, and a later save goes through LocalSaveActivity.
            // pendingMap is left empty rather than reseeded; onCreate seeds it again.
            clearRemoteData();
            clearSpeechData();
            clearConditionData();
            AppSharedState.nameMap.clear();
            AppSharedState.counter = 0;
            AppSharedState.sentinelCount = 0;
            AppSharedState.registry.clear();
            AppSharedState.pendingMap.clear();
            AppState.localProject = false;
            finish();
        }
    }

    // Back leaves camera mode first, otherwise asks before exiting
    @Override
    public final void onBackPressed() {

            if (isCameraModeStarted) {
                exitCameraMode();
            } else {
                showExitDialog();
            }

    }


    /**
     * Builds a full-screen translucent confirm dialog. The no button gets a DispatchClickListener
     * and the yes button a DismissClickListener. The dialog is shown here only when
     * UiHelper.applyDialogLayout returns false, after the centered gravity has been put into the
     * attributes passed to it.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_exit_alert);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams dialogWindowAttributes = dialogWindow.getAttributes();

        Button noBtn = dialog.findViewById(R.id.noBtn);
        Button yesBtn = dialog.findViewById(R.id.yesBtn);

        noBtn.setOnClickListener(new DispatchClickListener(13, this, dialog));
        yesBtn.setOnClickListener(new DismissClickListener(dialog, 5));
        dialogWindowAttributes.gravity = Gravity.CENTER;

           if (!UiHelper.applyDialogLayout(dialogWindow, dialogWindowAttributes, dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)) {
                dialog.show();
            }
      }

    /**
     * Each mode has two tap targets: a tile (the ...It views) and its icon. Both flip the same
     * flag and image. The camera, mic and pc icons and the emotion button also clear that mode's
     * gathered data when switching it off, and the remote icon clears condition, speech and remote
     * data. The tiles and the face and object buttons only flip flags.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Switching camera on or off always turns remote off, and either tap sets the
            // connecting status text. For example, with camera off and remote on, a tap sets
            // camera to true, remote to false and both icons to match.
            case R.id.ai_cameraIt: {
                boolean cameraState = (Boolean) AppSharedState.pendingMap.get("camera");
                textView.setText(getString(R.string.ai_connecting_modes));

                if (cameraState) {
                    AppSharedState.pendingMap.put("camera", false);
                    cameraImage.setImageResource(R.drawable.camera_mode_unselected);
                } else {
                    AppSharedState.pendingMap.put("camera", true);
                    cameraImage.setImageResource(R.drawable.camera_mode_selected);
                }
                AppSharedState.pendingMap.put("remote", false);
                remoteImage.setImageResource(R.drawable.remote_mode_unselected);
                break;
            }
            // Face, emotion and object exclude each other. The tapped one flips and the other two
            // are forced false, so at most one of them is true after any such tap.
            case R.id.ai_faceImageButton: {
                boolean faceState = (Boolean) AppSharedState.pendingMap.get("face");
                if (faceState) {
                    AppSharedState.pendingMap.put("face", false);
                    faceImageButton.setImageResource(R.drawable.face_mode_unselected);
                } else {
                    AppSharedState.pendingMap.put("face", true);
                    faceImageButton.setImageResource(R.drawable.face_mode_selected);
                }
                AppSharedState.pendingMap.put("emotion", false);
                AppSharedState.pendingMap.put("object", false);
                emotionImageButton.setImageResource(R.drawable.emotion_mode_unselected);
                objectImageButton.setImageResource(R.drawable.object_mode_unselected);
                break;
            }
            case R.id.ai_emotionIt: {
                boolean emotionState = (Boolean) AppSharedState.pendingMap.get("emotion");
                if (emotionState) {
                    AppSharedState.pendingMap.put("emotion", false);
                    emotionImageButton.setImageResource(R.drawable.emotion_mode_unselected);
                } else {
                    AppSharedState.pendingMap.put("emotion", true);
                    emotionImageButton.setImageResource(R.drawable.emotion_mode_selected);
                }
                AppSharedState.pendingMap.put("face", false);
                AppSharedState.pendingMap.put("object", false);
                faceImageButton.setImageResource(R.drawable.face_mode_unselected);
                objectImageButton.setImageResource(R.drawable.object_mode_unselected);
                break;
            }
            case R.id.ai_objectImageButton: {
                boolean objectState = (Boolean) AppSharedState.pendingMap.get("object");
                if (objectState) {
                    AppSharedState.pendingMap.put("object", false);
                    objectImageButton.setImageResource(R.drawable.object_mode_unselected);
                } else {
                    AppSharedState.pendingMap.put("object", true);
                    objectImageButton.setImageResource(R.drawable.object_mode_selected);
                }
                AppSharedState.pendingMap.put("face", false);
                AppSharedState.pendingMap.put("emotion", false);
                faceImageButton.setImageResource(R.drawable.face_mode_unselected);
                emotionImageButton.setImageResource(R.drawable.emotion_mode_unselected);
                break;
            }
            case R.id.ai_micIt: {
                boolean micState = (Boolean) AppSharedState.pendingMap.get("mic");
                if (micState) {
                    AppSharedState.pendingMap.put("mic", false);
                    micImage.setImageResource(R.drawable.microphone_unselected);
                } else {
                    AppSharedState.pendingMap.put("mic", true);
                    micImage.setImageResource(R.drawable.microphone_selected);
                }
                AppSharedState.pendingMap.put("remote", false);
                remoteImage.setImageResource(R.drawable.remote_mode_unselected); // Reset remote image
                break;
            }
            case R.id.ai_pcIt: {
                boolean pcState = (Boolean) AppSharedState.pendingMap.get("pc");
                if (pcState) {
                    AppSharedState.pendingMap.put("pc", false);
                    pcImage.setImageResource(R.drawable.pc_unselected);
                } else {
                    AppSharedState.pendingMap.put("pc", true);
                    pcImage.setImageResource(R.drawable.pc_selected);
                }
                AppSharedState.pendingMap.put("remote", false);
                remoteImage.setImageResource(R.drawable.remote_mode_unselected); // Reset remote image
                break;
            }
            // Toggling remote in either direction forces camera, mic and pc off, so turning remote
            // off leaves the default row with nothing selected. This case leaves the face, emotion
            // and object flags as they were.
            case R.id.ai_remoteIt: {
                boolean remoteMode = (Boolean) AppSharedState.pendingMap.get("remote");
                if (remoteMode) {
                    AppSharedState.pendingMap.put("remote", false);
                    remoteImage.setImageResource(R.drawable.remote_mode_unselected);
                } else {
                    AppSharedState.pendingMap.put("remote", true);
                    remoteImage.setImageResource(R.drawable.remote_mode_selected);
                }
                // Disable other modes
                AppSharedState.pendingMap.put("camera", false);
                cameraImage.setImageResource(R.drawable.camera_mode_unselected);
                AppSharedState.pendingMap.put("mic", false);
                micImage.setImageResource(R.drawable.microphone_unselected);
                AppSharedState.pendingMap.put("pc", false);
                pcImage.setImageResource(R.drawable.pc_unselected);
                break;
            }
            // Switching the camera off from its icon also clears the condition data and the three
            // sub-mode flags. Their button images are not reset here; exitCameraMode does that.
            case R.id.ai_cameraImage: {
                boolean cameraState = (Boolean) AppSharedState.pendingMap.get("camera");
                if (cameraState) {
                    clearConditionData();
                    AppSharedState.pendingMap.put("camera", false);
                    AppSharedState.pendingMap.put("face", false);
                    AppSharedState.pendingMap.put("object", false);
                    AppSharedState.pendingMap.put("emotion", false);
                    cameraImage.setImageResource(R.drawable.camera_mode_unselected);
                } else {
                    AppSharedState.pendingMap.put("camera", true);
                    cameraImage.setImageResource(R.drawable.camera_mode_selected);
                }
                AppSharedState.pendingMap.put("remote", false);
                remoteImage.setImageResource(R.drawable.remote_mode_unselected);
                break;
            }
            // Switching the mic off from its icon also clears the speech data.
            case R.id.ai_micImage: {
                boolean micState = (Boolean) AppSharedState.pendingMap.get("mic");
                if (micState) {

                    clearSpeechData();
                    AppSharedState.pendingMap.put("mic", false);
                    micImage.setImageResource(R.drawable.microphone_unselected);
                } else {
                    AppSharedState.pendingMap.put("mic", true);
                    micImage.setImageResource(R.drawable.microphone_selected);
                }
                AppSharedState.pendingMap.put("remote", false);
                remoteImage.setImageResource(R.drawable.remote_mode_unselected); // Reset remote image
                break;
            }
            // Switching pc off from its icon also clears the pc send and receive data through
            // clearRemoteData.
            case R.id.ai_pcImage: {
                boolean pcState = (Boolean) AppSharedState.pendingMap.get("pc");
                if (pcState) {

                    clearRemoteData();
                    AppSharedState.pendingMap.put("pc", false);
                    pcImage.setImageResource(R.drawable.pc_unselected);
                } else {
                    AppSharedState.pendingMap.put("pc", true);
                    pcImage.setImageResource(R.drawable.pc_selected);
                }
                AppSharedState.pendingMap.put("remote", false);
                remoteImage.setImageResource(R.drawable.remote_mode_unselected); // Reset remote image
                break;
            }
            // Makes the same choice as onBackPressed: leave the camera layer if it is open,
            // otherwise ask before exiting.
            case R.id.ai_back_icon: {
                if (isCameraModeStarted) {
                    exitCameraMode();
                } else {
                    showExitDialog();
                }
                break;
            }
            case R.id.ai_questionCircleIcon: {
                startSelectedMode();
                break;
            }
            case R.id.ai_faceIt: {
                boolean faceState = (Boolean) AppSharedState.pendingMap.get("face");
                if (faceState) {
                    AppSharedState.pendingMap.put("face", false);
                    faceImageButton.setImageResource(R.drawable.face_mode_unselected);
                } else {
                    AppSharedState.pendingMap.put("face", true);
                    faceImageButton.setImageResource(R.drawable.face_mode_selected);
                }
                AppSharedState.pendingMap.put("emotion", false);
                AppSharedState.pendingMap.put("object", false);
                emotionImageButton.setImageResource(R.drawable.emotion_mode_unselected);
                objectImageButton.setImageResource(R.drawable.object_mode_unselected);
                break;
            }
            // Unlike the emotion tile, switching emotion off from this button also clears the
            // condition data.
            case R.id.ai_emotionImageButton: {
                boolean emotionState = (Boolean) AppSharedState.pendingMap.get("emotion");
                if (emotionState) {

                    clearConditionData();
                    AppSharedState.pendingMap.put("emotion", false);
                    emotionImageButton.setImageResource(R.drawable.emotion_mode_unselected);
                } else {
                    AppSharedState.pendingMap.put("emotion", true);
                    emotionImageButton.setImageResource(R.drawable.emotion_mode_selected);
                }
                AppSharedState.pendingMap.put("face", false);
                AppSharedState.pendingMap.put("object", false);
                faceImageButton.setImageResource(R.drawable.face_mode_unselected);
                objectImageButton.setImageResource(R.drawable.object_mode_unselected);
                break;
            }
            case R.id.ai_objectIt: {
                boolean objectState = (Boolean) AppSharedState.pendingMap.get("object");
                if (objectState) {
                    AppSharedState.pendingMap.put("object", false);
                    objectImageButton.setImageResource(R.drawable.object_mode_unselected);
                } else {
                    AppSharedState.pendingMap.put("object", true);
                    objectImageButton.setImageResource(R.drawable.object_mode_selected);
                }
                AppSharedState.pendingMap.put("face", false);
                AppSharedState.pendingMap.put("emotion", false);
                faceImageButton.setImageResource(R.drawable.face_mode_unselected);
                emotionImageButton.setImageResource(R.drawable.emotion_mode_unselected);
                break;
            }
            // Whichever way remote flips, this icon turns off every other mode, including face,
            // emotion and object. It also clears the condition, speech and remote data. The
            // remoteIt tile, by contrast, leaves the sub-mode flags and all data untouched.
            case R.id.ai_remoteImage: {
                boolean remoteState = (Boolean) AppSharedState.pendingMap.get("remote");
                if (remoteState) {
                    AppSharedState.pendingMap.put("remote", false);
                    remoteImage.setImageResource(R.drawable.remote_mode_unselected);
                } else {
                    AppSharedState.pendingMap.put("remote", true);
                    remoteImage.setImageResource(R.drawable.remote_mode_selected);
                }
                // Disable other modes
                AppSharedState.pendingMap.put("camera", false);
                clearConditionData();
                AppSharedState.pendingMap.put("camera", false);
                AppSharedState.pendingMap.put("face", false);
                AppSharedState.pendingMap.put("object", false);
                AppSharedState.pendingMap.put("emotion", false);
                cameraImage.setImageResource(R.drawable.camera_mode_unselected);
                AppSharedState.pendingMap.put("mic", false);
                clearSpeechData();
                micImage.setImageResource(R.drawable.microphone_unselected);
                AppSharedState.pendingMap.put("pc", false);
                clearRemoteData();
                pcImage.setImageResource(R.drawable.pc_unselected);
                break;
            }
            // Packs the shared state into a FlowProject; each setter pairs with a getter used when
            // restoring in onCreate. Without localProject, the project goes to LocalSaveActivity
            // as the "Saved_obj" extra with Type "AppMode". With localProject set, it is handed to
            // a ComponentRunnable on the UI thread instead.
            case R.id.ai_btnSave: {
                FlowProject project = (new ProjectDataBuilder()).setConditionActionLabelData(AppSharedState.paramMap).setConditionActionUriDataArray(AppSharedState.tableCache).setpcRecieveDataActionLabelData(AppSharedState.idMap).setpcSendDataActionLabelData(AppSharedState.listenerMap).setspeechActionLabelData(AppSharedState.resultMap).settextActionlabelData(AppSharedState.nameMap).setTotal_sub_child_count(AppSharedState.sentinelCount).setTotal_child_count(AppSharedState.counter).setsettingsData(AppSharedState.pendingMap).build();
                if (!AppState.localProject) {
                    Intent intent = new Intent(this, LocalSaveActivity.class);
                    intent.putExtra("Saved_obj", project);
                    intent.putExtra("Type", "AppMode");
                    startActivity(intent);
                } else {
                    this.runOnUiThread(new ComponentRunnable(22, this, project));
                }
                break;
            }
            case R.id.ai_toggleButton: {
                // Checking the toggle hides the overlay layout and opens a full-screen info
                // slider. Its DemoAdapter gets 4 from the default layer and 3 from the camera
                // layer. The list scrolls horizontally, and the snap helper is attached before the
                // indicator, which takes that helper to follow the snapped item. Unchecking only
                // swaps the background; this branch does not touch the overlay or the dialog.
                if(toggleButton.isChecked()) {
                relativeLayout.setVisibility(View.INVISIBLE);
                dialog1 = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog1.setContentView(R.layout.dialog_ai_mode_toggle_info);
                dialog1.setOnCancelListener(new CancelDialogListener(this, 15));
                ImageView homeIconDialog = dialog1.findViewById(R.id.ai_btnInfoCloseBtn);
                CircleIndicator2 indicator = dialog1.findViewById(R.id.circle_indicator_ai);
                homeIconDialog.setOnClickListener(new AIModeClickListener(this, 1));
                RecyclerView recyclerView = dialog1.findViewById(R.id.dialogInfoSlider);

                if (!isCameraModeStarted) {
                    recyclerView.setAdapter(new DemoAdapter(4));
                } else {
                    recyclerView.setAdapter(new DemoAdapter(3));
                }

                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                RecyclerSnapHelper snapHelper = new RecyclerSnapHelper(1);
                snapHelper.attach(recyclerView);
                indicator.attachToRecyclerView(recyclerView, snapHelper);
                dialog1.show();
                toggleButton.setBackgroundDrawable(getDrawable(R.drawable.on_ai_mode_toggle));
            } else{
                toggleButton.setBackgroundDrawable(getDrawable(R.drawable.off_ai_mode_toggle));
            }
             break;
            }
        }
    }

    /**
     * Decides where the chosen modes lead. With camera on, the first call opens the camera layer
     * and highlights the first true flag among face, object and emotion, in that order. A second
     * call starts FaceEnterActivity for face, AICode for object or emotion, or shows a prompt if
     * none is on. For example, with camera and object true, the first tap shows the layer with
     * object highlighted and the second starts AICode.
     */
    private void startSelectedMode() {
        // containsValue(true) autoboxes to Boolean.TRUE, so any true flag counts as a selection.
        // That includes a leftover face, emotion or object flag with camera and remote off, which
        // leads to AICode in the last branch.
        boolean hasPendingSelection = AppSharedState.pendingMap.containsValue(true);
        if (hasPendingSelection) {
            if ((Boolean) AppSharedState.pendingMap.get("camera")) {
                textView.setText(getString(R.string.ai_connecting_modes));
                if (!isCameraModeStarted) {
                    defaultModeStub.setVisibility(View.GONE);
                    cameraModeStub.setVisibility(View.VISIBLE);
                    if ((Boolean) AppSharedState.pendingMap.get("face")) {
                        faceImageButton.setImageResource(R.drawable.face_mode_selected);
                    } else if ((Boolean) AppSharedState.pendingMap.get("object")) {
                        objectImageButton.setImageResource(R.drawable.object_mode_selected);
                    } else if ((Boolean) AppSharedState.pendingMap.get("emotion")) {
                        emotionImageButton.setImageResource(R.drawable.emotion_mode_selected);
                    }
                    isCameraModeStarted = true;
                } else {
                    if ((Boolean) AppSharedState.pendingMap.get("face") ||
                            (Boolean) AppSharedState.pendingMap.get("object") ||
                            (Boolean) AppSharedState.pendingMap.get("emotion")) {
                        Intent intent;
                        if ((Boolean) AppSharedState.pendingMap.get("face")) {
                            intent = new Intent(this, FaceEnterActivity.class);
                        } else {
                            intent = new Intent(this, AICode.class);
                        }
                        startActivity(intent);
                    } else {
                        MessageBar.make(questionCircleIcon.getRootView(), "Please select atleast one of the mode :)", 0).show();
                    }
                }
            } else if ((Boolean) AppSharedState.pendingMap.get("remote")) {
                Intent pcIntent = new Intent(this, PcNewRemoteActivity.class);
                startActivity(pcIntent);
            } else {
                Intent intent = new Intent(this, AICode.class);
                startActivity(intent);
            }
        } else {
            MessageBar.make(questionCircleIcon.getRootView(), "Please select atleast one of the mode :)", 0).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FullScreen.apply(this);

        // Pairs with the unregister calls in onStop. The local receiver uses the Bluetooth filter
        // from AiModeFragment. receiver1 listens for ACL connected and disconnected; an
        // IntentFilter subclass adds the second action in its initializer.
        LocalBroadcast.getInstance(this).register( receiver, AiModeFragment.createBluetoothFilter());
        this.registerReceiver(receiver1, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED) {{this.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);}});
        // When devices are known and reregisterReceivers is set, the flag is cleared first and
        // both receivers are registered once more. This extra pass therefore runs once each time
        // other code sets the flag.
        if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
            if (AppState.reregisterReceivers) {
                AppState.reregisterReceivers = false;
                LocalBroadcast.getInstance(this).register( receiver, AiModeFragment.createBluetoothFilter());
                this.registerReceiver(receiver1, new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED) {{this.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);}});

            }
        }

        // Refreshes the Bluetooth icon on return; as in onCreate, only the connected state changes
        // it.
        if(AppState.bluetoothConnected){
        btnIcon.setImageResource(R.drawable.connected_bluetooth);
        }


    }

    @Override
    public final void onStop() {
        super.onStop();
        // Both unregister calls share one try. Context.unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered; that exception is
        // printed here instead of crashing onStop.
        try {
            LocalBroadcast.getInstance(this).unregister(receiver);
            this.unregisterReceiver(receiver1);
        } catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
        }
    }

    @Override
    public final void accept(FlowProject project) {
        AppSharedState.cachedPanel = project;
    }
}
