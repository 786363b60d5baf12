/*
 * Runs the AI mode screen, where the user picks Camera or Speech mode and switches the mic, face
 * and color features on or off. The three feature flags live in AppSharedState.pendingMap, which
 * outlives this fragment: C seeds them, Q reads them to restore the selected mode and button
 * icons, and onClick flips them, opens the matching settings fragment or packs them into an
 * AppData for saving. Q relies on the views that D looks up, so D must run first. C registers a
 * Bluetooth broadcast receiver and E unregisters it. The static sendModeCommand builds a
 * checksummed "AI" mode frame and writes it to the board through AppState.programTypeActivity.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import app.model.BoardType;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.a_2;
import androidx.fragment.app.z_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.ClickCallback;
import app.async.AdapterCallback;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.bluetooth.receiver.UiHelper;
import app.state.AppState;
import app.assembly.AppData;
import app.assembly.AppDataBuilder;
import core.AppContext;
import app.util.ByteArrayConverter;
import broadcast.LocalBroadcast;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.AppModeSaveActivity;
import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every button wired in D sends its clicks to onClick, which tells them apart by view id.
 */
public class AiModeFragment extends androidx.fragment.app.m_2 implements View.OnClickListener {
    public ClickCallback adapter;
    public ArrayList modeNames;
    /**
     * Compared case-insensitively everywhere, so the lowercase "speech" that Q may store still
     * matches "Speech" in onClick.
     */
    public String selectedMode = "Camera";
    public RecyclerView recyclerView;
    public ToggleButton saveButton;
    public ImageView backButton, micButton, faceButton, colorButton, speechButton,connectButton;
    public ViewStub cameraStub, speechStub;
    public ColorFragment secondaryFragment;
    public FaceSettingsFragment faceFragment;
    public SpeechSettingsFragment speechFragment;
    public HardwareBaseActivity hardwareActivity;
    Map<String, Boolean> valueMap = new LinkedHashMap<>();
    Map<String, String> settingsData = new LinkedHashMap<>();
    /**
     * The back button removes this runnable from callbackHandler before leaving the screen.
     */
    public Runnable pendingRunnable;
    public TextView titleText;
    public RelativeLayout rootLayout;
    public final Handler callbackHandler = new Handler();
    public HardwareBaseActivity activity;
    public final Handler delayHandler = new Handler();

    /**
     * Kind 22 of the shared receiver class; C registers this exact instance and E unregisters it,
     * so it must not be replaced in between.
     */
    public final BluetoothEventReceiver bluetoothBroadcastReceiver = new BluetoothEventReceiver(this, 22);

    // Builds an "AI" mode frame, fills in its checksum and sends it to the connected board.
    public static void sendModeCommand(int mode) {
        // A new HardwareBaseActivity is made here only to reach computeChecksum; nothing else in
        // this method uses it.
        HardwareBaseActivity baseActivity = new HardwareBaseActivity();
        ArrayList arrayList = new ArrayList();
        arrayList.add((byte) 'A');
        arrayList.add((byte) 'I');
        arrayList.add((byte) 2);
        arrayList.add((byte) mode);
        // A zero placeholder for the checksum, so the checksum is computed over the frame with
        // zero in its own slot; for mode 3 that is 'A', 'I', 2, 3, 0.
        arrayList.add((byte) 0);
        byte[] data = ByteArrayConverter.toPrimitive((Byte[]) arrayList.toArray(new Byte[arrayList.size()]));
        // The placeholder in the last slot is overwritten with the checksum of the five bytes
        // converted just above.
        arrayList.set(arrayList.size() - 1, baseActivity.computeChecksum(data));
        // Added after the checksum is computed, so the checksum does not cover it.
        arrayList.add((byte) 255);
        // The list is converted again because it has changed since the first conversion; the array
        // size passed in is whatever UiHelper.appendByte returns for this list.
        data = ByteArrayConverter.toPrimitive((Byte[]) arrayList.toArray(new Byte[UiHelper.appendByte((byte) -7, arrayList)]));
        // With no ProgramTypeActivity held in AppState, the frame is built and then dropped
        // without being sent.
        ProgramTypeActivity activity = AppState.programTypeActivity;
        if (activity != null)
            activity.writeData(data);
    }

    /**
     * A new filter is built on each call and holds seven actions, covering connect, disconnect,
     * send completion or interruption, service discovery, end of discovery and out of range.
     */
    public static IntentFilter createBluetoothFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_CONNECTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DISCOVER_FINISHED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DEVICE_NOT_IN_RANGE");
        return filter;
    }

    @Override
    public void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
        // The activity is kept in a field so that E unregisters from the same LocalBroadcast
        // instance that registration uses here.
        activity = (HardwareBaseActivity) l();
        LocalBroadcast.getInstance(activity).registerReceiver(bluetoothBroadcastReceiver, createBluetoothFilter());

        SharedPreferences settings = l().getSharedPreferences("aimodepref", Context.MODE_PRIVATE);
        TypeToken token = new TypeToken<LinkedHashMap>() {
        };
        String json = settings.getString("colorList", null);
        Gson gson1 = new Gson();
        if (json != null) {
            LinkedHashMap colorList = (LinkedHashMap) gson1.fromJson(json, token.getType());
        }

        token = new TypeToken<LinkedHashMap>() {
        };
        json = settings.getString("faceNameList", null);
        if (json != null) {
            LinkedHashMap faceNameList = (LinkedHashMap) gson1.fromJson(json, token.getType());
        }
        // This only ever sets localMode to true and never clears it; the save button reads it to
        // choose between saving directly and opening the save screen.
        if (AppState.token.equalsIgnoreCase("Local")) {
            AppState.localMode = true;
        }
        // The flags are seeded only when the map is empty. Q and onClick unbox
        // pendingMap.get("mic"), ("face") and ("color") into booleans, so a missing key would give
        // null and throw when unboxed.
        if (AppSharedState.pendingMap.isEmpty()) {
            AppSharedState.pendingMap.put("mic", false);
            AppSharedState.pendingMap.put("face", false);
            AppSharedState.pendingMap.put("color", false);
        }


    }

    @Override
    public void E() {
        super.E();
        // Undoes the registration made in C with the same receiver object.
        LocalBroadcast.getInstance(activity).unregisterReceiver(bluetoothBroadcastReceiver);
    }

    @Override
    public View D(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(R.layout.fragment_select_mode, container, false);
        recyclerView = view.findViewById(R.id.list);
        cameraStub = view.findViewById(R.id.cameraStub);
        // Both stubs are inflated at once so their layouts exist from the start; after inflation,
        // setVisibility on a ViewStub acts on the inflated layout. Camera starts hidden and speech
        // visible, and Q then sets the real state.
        cameraStub.inflate();
        cameraStub.setVisibility(View.GONE);
        speechStub = view.findViewById(R.id.speechStub);
        speechStub.inflate();
        // The alText view is the button that opens the settings of the chosen mode.
        speechButton = view.findViewById(R.id.alText);
        backButton = view.findViewById(R.id.back_btn);
        colorButton = view.findViewById(R.id.color_select_btn);
        faceButton = view.findViewById(R.id.face_select_btn);
        micButton = view.findViewById(R.id.mic_select_btn);
        saveButton = view.findViewById(R.id.complete_btn);
        connectButton=view.findViewById(R.id.connect_btn);
        rootLayout = view.findViewById(R.id.mainLayout);
        titleText = view.findViewById(R.id.title);
        speechButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        micButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        connectButton.setOnClickListener(this);
        return view;

    }


    @Override
    public void Q(View view, Bundle savedInstanceState) {
        // The connected icon is set only here; nothing on this screen sets it back.
        if (AppState.bluetoothConnected)
            connectButton.setImageResource(R.drawable.connected);
        hardwareActivity = (HardwareBaseActivity) l();
        // The order of this list gives the row indices used below: 0 is Camera and 1 is Speech.
        modeNames = new ArrayList();
        modeNames.add("Camera");
        modeNames.add("Speech");
        adapter = new ClickCallback(2);
        // -1 means no row is chosen until the flag checks below decide one.
        adapter.selected = -1;
        adapter.context = q();
        adapter.items = modeNames;
        adapter.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(q()));
        recyclerView.setAdapter(adapter);
        // The checks run in order, so the face or color flag overrides the mic flag. With mic and
        // color both on, selectedMode ends as "Camera" and row 0 is chosen. With all three flags
        // off, the default "Camera" stays.
        if (AppSharedState.pendingMap.get("mic")) {
            selectedMode = "speech";
            micButton.setImageResource(R.drawable.micselected);
        }
        if (AppSharedState.pendingMap.get("face")) {
            selectedMode = "Camera";
            faceButton.setImageResource(R.drawable.newfaceselected);
        }
        if (AppSharedState.pendingMap.get("color")) {
            selectedMode = "Camera";
            colorButton.setImageResource(R.drawable.newcolorselected);
        }
        // The chosen row and the visible stub always follow the same mode, so the list and the
        // content shown agree.
        if (selectedMode.equalsIgnoreCase("camera")) {
            adapter.selected = 0;
            adapter.notifyDataSetChanged();
            adapter.g(0);
            cameraStub.setVisibility(View.VISIBLE);
            speechStub.setVisibility(View.GONE);
        } else {
            adapter.selected = 1;
            adapter.notifyDataSetChanged();
            adapter.g(1);
            speechStub.setVisibility(View.VISIBLE);
            cameraStub.setVisibility(View.GONE);

        }
        // The click callback is attached only after the initial selection has been applied to the
        // adapter.
        adapter.clickCallback = new AdapterCallback(this, 21);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.alText:
                // In Speech mode the button does nothing unless the mic flag is on.
                if (selectedMode.equalsIgnoreCase("Speech")) {
                    if (AppSharedState.pendingMap.get("mic")) {
                        // A speech fragment the activity already holds is reused and put into
                        // txt_secondaryContainerAI, so its state survives leaving and reopening
                        // this screen.
                        speechFragment = hardwareActivity.textFragment;
                        if (speechFragment != null) {
                            z_2 manager = l().u();
                            a_2 transaction = new a_2(manager);
                            transaction.l(R.id.txt_secondaryContainerAI, speechFragment, null);
                            transaction.e(false);
                        } else {
                            // With the "Program" token and no stored fragment, the user must
                            // confirm first. The dialog's yes and no buttons get
                            // DataActionClickListener kinds 2 and 3 here, and kinds 0 and 1 in the
                            // face branch.
                            if (AppState.token.equalsIgnoreCase("Program")) {
                                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                dialog.setContentView(R.layout.custom_dialog);
                                Window window = dialog.getWindow();
                                WindowManager.LayoutParams wlp = window.getAttributes();
                                Button yes = (Button) dialog.findViewById(R.id.yes_btn);
                                Button no = (Button) dialog.findViewById(R.id.no_btn);
                                TextView dialogTitle = (TextView) dialog.findViewById(R.id.custom_dialog_title);
                                TextView dialogSubTitle = (TextView) dialog.findViewById(R.id.custom_dialog_subtitle);
                                dialogTitle.setText("Train new speech");
                                dialogSubTitle.setText("Do you want to delete previous \nspeech and train new?");
                                wlp.gravity = Gravity.CENTER;
                                // The dialog is shown here only when applyDialogLayout returns
                                // false.
                                if (!UiHelper.applyDialogLayout(window, wlp, dialog, -1, -1))
                                    dialog.show();
                                yes.setOnClickListener(new DataActionClickListener(this, dialog, 2));

                                no.setOnClickListener(new DataActionClickListener(this, dialog, 3));
                            } else {
                                // The new fragment is stored on the activity, so the next tap
                                // takes the reuse branch above.
                                speechFragment = new SpeechSettingsFragment();
                                hardwareActivity.textFragment = speechFragment;
                                z_2 manager = l().u();
                                a_2 transaction = new a_2(manager);
                                transaction.l(R.id.txt_secondaryContainerAI, speechFragment, null);
                                transaction.e(false);
                            }
                        }

                    }
                } else {
                    // In Camera mode only the face flag is checked, so with only color switched on
                    // this tap opens nothing.
                    if (AppSharedState.pendingMap.get("face")) {
                        faceFragment = hardwareActivity.faceFragment;
                        if (faceFragment != null) {
                            z_2 manager = l().u();
                            a_2 transaction = new a_2(manager);
                            transaction.l(R.id.txt_secondaryContainerAI, faceFragment, null);
                            transaction.e(false);
                        } else {
                            if (AppState.token.equalsIgnoreCase("Program")) {
                                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                dialog.setContentView(R.layout.custom_dialog);
                                Window window = dialog.getWindow();
                                WindowManager.LayoutParams wlp = window.getAttributes();
                                Button yes = (Button) dialog.findViewById(R.id.yes_btn);
                                Button no = (Button) dialog.findViewById(R.id.no_btn);
                                TextView dialogTitle = (TextView) dialog.findViewById(R.id.custom_dialog_title);
                                TextView dialogSubTitle = (TextView) dialog.findViewById(R.id.custom_dialog_subtitle);
                                dialogTitle.setText(u(R.string.record_game_data_delete_dialog_title));
                                dialogSubTitle.setText(u(R.string.record_game_data_delete_dialog_subtitle));
                                wlp.gravity = Gravity.CENTER;
                                if (!UiHelper.applyDialogLayout(window, wlp, dialog, -1, -1))
                                    dialog.show();
                                yes.setOnClickListener(new DataActionClickListener(this, dialog, 0));

                                no.setOnClickListener(new DataActionClickListener(this, dialog, 1));
                            } else {
                                // Stored on the activity in the same way as the speech fragment,
                                // so later taps reuse it.
                                faceFragment = FaceSettingsFragment.newInstance();
                                hardwareActivity.faceFragment = faceFragment;
                                z_2 manager = l().u();
                                a_2 transaction = new a_2(manager);
                                transaction.l(R.id.txt_secondaryContainerAI, faceFragment, null);
                                transaction.e(false);
                            }
                        }
                    }

                }
                break;

            case R.id.back_btn:
                // A queued pendingRunnable is dropped before going back, so it cannot run after
                // this screen has closed.
                if (callbackHandler != null && pendingRunnable != null) {
                    callbackHandler.removeCallbacks(pendingRunnable);
                }
                l().onBackPressed();
                break;

            // Face and color exclude each other: turning one on turns the other off, while turning
            // one off leaves the other as it is.
            case R.id.face_select_btn:
                if (AppSharedState.pendingMap.get("face")) {
                    AppSharedState.pendingMap.put("face", false);
                    faceButton.setImageResource(R.drawable.newfaceunselected);

                } else {
                    AppSharedState.pendingMap.put("face", true);
                    AppSharedState.pendingMap.put("color", false);
                    faceButton.setImageResource(R.drawable.newfaceselected);
                    colorButton.setImageResource(R.drawable.newcolorunselected);

                }
                break;

            case R.id.color_select_btn:
                if (AppSharedState.pendingMap.get("color")) {
                    AppSharedState.pendingMap.put("color", false);
                    colorButton.setImageResource(R.drawable.newcolorunselected);

                } else {
                    AppSharedState.pendingMap.put("color", true);
                    AppSharedState.pendingMap.put("face", false);
                    colorButton.setImageResource(R.drawable.newcolorselected);
                    faceButton.setImageResource(R.drawable.newfaceunselected);

                }
                break;

            // The mic flag is independent of face and color.
            case R.id.mic_select_btn:
                if (AppSharedState.pendingMap.get("mic")) {
                    AppSharedState.pendingMap.put("mic", false);
                    micButton.setImageResource(R.drawable.micunselected);

                } else {
                    AppSharedState.pendingMap.put("mic", true);
                    micButton.setImageResource(R.drawable.micselected);
                }
                break;

            case R.id.complete_btn:
                // The saved object joins the three flags with the speech, color and face maps and
                // the last message held by the activity, which is used as the wake word.
                AppData saveObj = new AppDataBuilder().setsettingsData(AppSharedState.pendingMap)
                        .setspeechHashMap(activity.valueMap)
                        .setColorHashMap(activity.colorMap)
                        .setfaceNameHash(activity.faceMap)
                        .setWakeWord(activity.lastMessage).build();
                // In local mode the project is saved at once through a new AppModeSaveActivity
                // instance, and no intent is built.
                if (AppState.localMode)
                    new AppModeSaveActivity().saveProject(saveObj, q());
                else {
                    Intent intent = new Intent(l(), AppModeSaveActivity.class);
                    intent.putExtra("Saved_obj", saveObj);
                    // The "Type" extra depends on the board in AppContext. A board outside these
                    // six gets an intent with "Saved_obj" but no "Type".
                    if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                        intent.putExtra("Type", "Ai_PeeCee");
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        intent.putExtra("Type", "Ai_Zing");
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                        intent.putExtra("Type", "Ai_Crawlee");
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {
                        intent.putExtra("Type", "Ai_Klaw");
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                        intent.putExtra("Type", "Ai_Roboki");
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        intent.putExtra("Type", "Ai_Atr");
                    }
                    e0(intent);
                }
                break;

            case R.id.connect_btn:
                // Opens the connect screen. The connected icon is set only once, in Q, from
                // AppState.bluetoothConnected.
                Intent intent=new Intent(q(), IconConnectActivity.class);
                e0(intent);
                break;

            default:
                break;
        }
    }


}
