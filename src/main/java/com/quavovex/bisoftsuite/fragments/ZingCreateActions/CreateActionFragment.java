/*
 * Builds a screen for composing a list of robot actions and sends action frames through
 * AppState.programTypeActivity. The view method inflates the layout and picks a layered diagram by
 * board type. It then sets a default image on each motor layer and overlays another image for each
 * motor marked as connected in AppState.additionalConnections. It backs the list with either one
 * fresh action or AppState.actionList. Sending relies on AppState statics: restartSending and
 * sendNext step AppState.sendIndex over actionComponentMap, while CompleteAction builds an 'A','G'
 * frame when the firmware version starts with '0' and a 'G','R' frame otherwise. A local broadcast
 * receiver is registered in M and unregistered in P.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.assembly.FlowProject;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.bluetooth.receiver.UiHelper;
import core.AppContext;
import app.model.BoardType;
import app.model.ConnectionStateRunnable;
import app.state.AppState;
import data.observers.ViewTaskRunnable;
import app.util.ByteArrayConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Keeps the per-screen send state (sCount, commandBytes, duration) in instance fields, while the
 * send paths also read and write AppState statics shared across the app.
 */
public class CreateActionFragment extends androidx.fragment.app.m_2 {

    /**
     * Set to this in D, so it refers to the last object whose view was built.
     */
    @SuppressLint("StaticFieldLeak")
    public static CreateActionFragment instance;

    public View rootView;
    public ImageView motorImage, motorImage2, thirdImage, fourthImage, backImage, diagramImage;
    public RecyclerView recyclerView;
    /**
     * Built from an ActionDragCallback over the current adapter and handed recyclerView in D; it
     * is replaced whenever D builds an adapter.
     */
    public y0.p_2 itemTouchHelper;
    /**
     * The same LayerDrawable shown by diagramImage; D swaps layers through this field, while
     * setLayerImage reads it back from diagramImage.
     */
    public LayerDrawable layerDrawable;
    /**
     * Values written into the 'G','R' frame; CompleteAction replaces the list with a fixed one for
     * the board type on every call.
     */
    public ArrayList<Integer> valueMotor = new ArrayList<>();
    /**
     * Titles for the fresh list used when AppState.actionList is empty; D adds "Action 1" to it.
     */
    public ArrayList<String> action = new ArrayList<>();
    /**
     * Number of 'A','G' frames sent since restartSending, compared with the size of
     * actionComponentMap to choose between finishing and scheduling the next send.
     */
    public int sCount = 0;
    /**
     * Buffer for the frame being built; it is reset in restartSending and at the start of
     * CompleteAction, so bytes never pile up across frames.
     */
    public ArrayList<Byte> commandBytes = new ArrayList<>();
    /**
     * Delay in milliseconds before the next send, read from bytes 4 and 5 of the 'A','G' frame.
     */
    public int duration = 0;
    public ToggleButton toggleButton;
    public NestedScrollView nestedScrollView;

    public ZingActivity activity;


    public CreateActionFragment() {
        // Required empty public constructor
    }

    /**
     * Starts a run from the first entry: it resets sendIndex, sCount and the buffer, then starts
     * ViewTaskRunnable with code 4 on a new thread only when actionComponentMap has entries. With
     * a null or empty map nothing is started.
     */
    public final void restartSending(Integer number) {
        AppState.sendIndex = 0;
        sCount = 0;
        commandBytes = new ArrayList<>();
        if (AppState.actionComponentMap != null && AppState.actionComponentMap.size() > 0)
            new Thread(new ViewTaskRunnable(4, this, number)).start();
    }

    /**
     * Steps to the next entry unless sendIndex already points at the last one. With 3 entries the
     * index goes 0, 1, 2, and a call at 2 does nothing because 2 + 1 equals 3. actionComponentMap
     * must be non-null here, unlike in restartSending.
     */
    public final void sendNext(Integer number) {
        if (AppState.sendIndex + 1 != AppState.actionComponentMap.size()) {
            AppState.sendIndex += 1;
            new Thread(new ViewTaskRunnable(4, this, number)).start();
        }
    }

    /**
     * Reads five slot flags from the first five bytes, true where the byte is the character 'T',
     * so the array needs at least five bytes. Each flag goes in with add(index, value), which
     * shifts any entries already at or after that index.
     */
    public static void parseSavedActions(byte[] dataBytes) {
        if (dataBytes[0] == 'T') {
            AppState.slotSavedStates.add(0, true);
            Log.d("c1", "check_for_saved_action: ");
        } else {
            AppState.slotSavedStates.add(0, false);
        }
        if (dataBytes[1] == 'T') {
            AppState.slotSavedStates.add(1, true);
            Log.d("c2", "check_for_saved_action: ");
        } else {
            AppState.slotSavedStates.add(1, false);
        }
        if (dataBytes[2] == 'T') {
            AppState.slotSavedStates.add(2, true);
            Log.d("c3", "check_for_saved_action: ");
        } else {
            AppState.slotSavedStates.add(2, false);
        }
        if (dataBytes[3] == 'T') {
            AppState.slotSavedStates.add(3, true);
            Log.d("c4", "check_for_saved_action: ");
        } else {
            AppState.slotSavedStates.add(3, false);
        }
        if (dataBytes[4] == 'T') {
            AppState.slotSavedStates.add(4, true);
            Log.d("c5", "check_for_saved_action: ");
        } else {
            AppState.slotSavedStates.add(4, false);
        }
    }

    /**
     * Builds the view, wires the listeners and sets the list adapter. assigningObjects must run
     * first because every later step uses the views it finds, and instance is set so other code
     * can reach this object.
     */
    @NonNull
    @SuppressLint({"InflateParams", "UseCompatLoadingForDrawables", "ResourceType"})
    @Override
    public final View D(@NonNull LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(R.layout.fragment_create_action, container, false);
        instance = this;

        assigningObjects();

        FlowProject project = (FlowProject) E.getSerializable("assemblydata");

        if (AppState.token.equals("Local"))
            AppState.localMode = true;

        activity = (ZingActivity) q();


        backImage.setOnClickListener(new ActionClickListener2(this, 0));

        // Only the icon changes; the listener set just above stays in place.
        if (AppState.alternateBackIcon)
            backImage.setImageResource(R.drawable.ic_web_Grey);

        // Each branch sets its diagram on diagramImage before calling setMotorImages, because
        // setLayerImage reads the LayerDrawable back from diagramImage.
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            layerDrawable = (LayerDrawable) q().getDrawable(R.drawable.ic_landmode_path_crawlee);
            diagramImage.setImageDrawable(layerDrawable);
            setMotorImages();
        } else {
            layerDrawable = (LayerDrawable) q().getDrawable(R.drawable.ic_surya_markings);
            diagramImage.setImageDrawable(layerDrawable);
            setMotorImages();
        }

        // Runs after setMotorImages so connected motors replace the defaults. For each entry whose
        // value is true, the key picks a layer id and an ic_jc image, e.g. "MOTOR 3" gives layer_b
        // with ic_jc_3.
        for (Map.Entry element : AppState.additionalConnections.entrySet()) {

            if ((Boolean) element.getValue()) {
                String key = (String) element.getKey();
                int elementID = 0;
                int drawable = 0;
                switch (key) {
                    case "MOTOR 1":
                        elementID = R.id.layer_h;
                        drawable = R.drawable.ic_jc_1;
                        break;

                    case "MOTOR HEAD":
                        elementID = R.id.layer_g;
                        drawable = R.drawable.ic_jc_0;
                        break;

                    case "MOTOR 2":
                        elementID = R.id.layer_a;
                        drawable = R.drawable.ic_jc_2;
                        break;

                    case "MOTOR 3":
                        elementID = R.id.layer_b;
                        drawable = R.drawable.ic_jc_3;
                        break;
                    case "MOTOR 4":
                        elementID = R.id.layer_c;
                        drawable = R.drawable.ic_jc_4;
                        break;

                    case "MOTOR 5":
                        elementID = R.id.layer_d;
                        drawable = R.drawable.ic_jc_5;
                        break;
                    case "MOTOR 6":
                        elementID = R.id.layer_e;
                        drawable = R.drawable.ic_jc_6;
                        break;
                    case "MOTOR 7":
                        elementID = R.id.layer_f;
                        drawable = R.drawable.ic_jc_7;
                        break;
                    case "MOTOR 8":
                        elementID = R.id.layer_8;
                        drawable = R.drawable.ic_jc_8;
                        break;
                    case "MOTOR 9":
                        elementID = R.id.layer_9;
                        drawable = R.drawable.ic_jc_9;
                        break;
                    case "MOTOR 10":
                        elementID = R.id.layer_10;
                        drawable = R.drawable.ic_jc_10;
                        break;
                    case "MOTOR 11":
                        elementID = R.id.layer_11;
                        drawable = R.drawable.ic_jc_11;
                        break;
                    case "MOTOR 12":
                        elementID = R.id.layer_12;
                        drawable = R.drawable.ic_jc_12;
                        break;
                    case "MOTOR 13":
                        elementID = R.id.layer_13;
                        drawable = R.drawable.ic_jc_13;
                        break;
                    case "MOTOR 14":
                        elementID = R.id.layer_14;
                        drawable = R.drawable.ic_jc_14;
                        break;
                    case "MOTOR 15":
                        elementID = R.id.layer_15;
                        drawable = R.drawable.ic_jc_15;
                        break;
                    case "MOTOR 16":
                        elementID = R.id.layer_16;
                        drawable = R.drawable.ic_jc_16;
                        break;
                    case "MOTOR 17":
                        elementID = R.id.layer_17;
                        drawable = R.drawable.ic_jc_17;
                        break;
                    case "MOTOR 18":
                        elementID = R.id.layer_18;
                        drawable = R.drawable.ic_jc_18;
                        break;
                }
                // Keys not in the switch leave both ids at 0 and are skipped; here the old layer
                // is checked for null before it is mutated and invalidated.
                if (elementID != 0 && drawable != 0) {
                    Drawable oldDrawable = layerDrawable.findDrawableByLayerId(elementID);
                    layerDrawable.setDrawableByLayerId(elementID, t().getDrawable(drawable));
                    if (oldDrawable != null)
                        layerDrawable.invalidateDrawable(oldDrawable.mutate());
                }
            }
        }

        //layout click settings
        motorImage.setOnClickListener(new ActionClickListener2(this, 1));
        // Together with the line above, the four images and the toggle get ActionClickListener2
        // with codes 1 to 5, after the back image took code 0.
        motorImage2.setOnClickListener(new ActionClickListener2(this, 2));
        thirdImage.setOnClickListener(new ActionClickListener2(this, 3));
        fourthImage.setOnClickListener(new ActionClickListener2(this, 4));
        toggleButton.setOnClickListener(new ActionClickListener2(this, 5));

        // When actionList exists but is empty, the list starts with one local title, and key 0 of
        // actionComponentMap gets an empty OutputAction only if absent, so data already at 0 is
        // kept. A null actionList skips both branches, leaving recyclerView without an adapter
        // from here.
        if (AppState.actionList != null && AppState.actionList.size() == 0) {
            String ac = "Action 1";
            action.add(ac);
            ZingActionsAdapter adapter = new ZingActionsAdapter(action, this, rootView);
            ActionDragCallback dragCallBack = new ActionDragCallback(adapter);
            itemTouchHelper = new y0.p_2(dragCallBack);
            itemTouchHelper.g(recyclerView);
            recyclerView.setAdapter(adapter);
            //add empty action if nothing selected at start
            if (!AppState.actionComponentMap.containsKey(0))
                AppState.actionComponentMap.put(0, new OutputAction());
        }

        // This runs only when actionList has entries, so the adapter over AppState.actionList is
        // the one set on recyclerView.
        if (AppState.actionList != null && AppState.actionList.size() > 0) {
            ZingActionsAdapter adapter = new ZingActionsAdapter(this, AppState.actionList, rootView);
            ActionDragCallback dragCallBack = new ActionDragCallback(adapter);
            itemTouchHelper = new y0.p_2(dragCallBack);
            itemTouchHelper.g(recyclerView);
            recyclerView.setAdapter(adapter);
        }

        // return view
        return rootView;
    }

    /**
     * Created with the object, so the same receiver instance is registered in M and unregistered
     * in P; it is built with code 18.
     */
    public final BluetoothEventReceiver dataListener = new BluetoothEventReceiver(this, 18);

    /**
     * Registers dataListener with LocalBroadcastManager for the filter from
     * AiModeFragment.createBluetoothFilter, so it only gets broadcasts sent through that local
     * manager.
     */
    @Override
    public final void M() {
        r1 = true;
        LocalBroadcastManager.getInstance(l()).registerReceiver(dataListener, AiModeFragment.createBluetoothFilter());
    }

    /**
     * Removes the registration added in M, so each M needs a matching P.
     */
    @Override
    public final void P() {
        LocalBroadcastManager.getInstance(l()).unregisterReceiver(dataListener);
        r1 = true;
    }

    /**
     * Logs and asks programTypeActivity to disconnect; does nothing when that activity is null.
     */
    public final void stopReading() {
        Log.d("reading", "");
        if (AppState.programTypeActivity != null) {
            AppState.programTypeActivity.disconnectDevice();
        }
    }

    /**
     * Finds the views in rootView, so it can only run after inflation; nested scrolling is turned
     * off on recyclerView.
     */
    private void assigningObjects() {
        motorImage = rootView.findViewById(R.id.go);
        motorImage2 = rootView.findViewById(R.id.B);
        fourthImage = rootView.findViewById(R.id.iv_fourth);
        backImage = rootView.findViewById(R.id.back_arrow_img);
        toggleButton = rootView.findViewById(R.id.toggleButton);
        diagramImage = rootView.findViewById(R.id.diagram_create_action);
        recyclerView = rootView.findViewById(R.id.zingActionsRecyclerView);
        nestedScrollView = rootView.findViewById(R.id.nestedScroll);
        recyclerView.setNestedScrollingEnabled(false);
        thirdImage = rootView.findViewById(R.id.iv_third1);
    }

    /**
     * Sets the default ic_jh image on layers h, a to f and 8 to 16. Humanoid boards also get
     * layer_g, while other boards get layers 17 and 18 instead. D calls this for both diagrams it
     * loads.
     */
    public final void setMotorImages() {
        setLayerImage(R.id.layer_h, R.drawable.ic_jh_1);
        setLayerImage(R.id.layer_a, R.drawable.ic_jh_2);
        setLayerImage(R.id.layer_b, R.drawable.ic_jh_3);
        setLayerImage(R.id.layer_c, R.drawable.ic_jh_4);
        setLayerImage(R.id.layer_d, R.drawable.ic_jh_5);
        setLayerImage(R.id.layer_e, R.drawable.ic_jh_6);
        setLayerImage(R.id.layer_f, R.drawable.ic_jh_7);
        setLayerImage(R.id.layer_8, R.drawable.ic_jh_8);
        setLayerImage(R.id.layer_9, R.drawable.ic_jh_9);

        setLayerImage(R.id.layer_10, R.drawable.ic_jh_10);
        setLayerImage(R.id.layer_11, R.drawable.ic_jh_11);
        setLayerImage(R.id.layer_12, R.drawable.ic_jh_12);
        setLayerImage(R.id.layer_13, R.drawable.ic_jh_13);
        setLayerImage(R.id.layer_14, R.drawable.ic_jh_14);
        setLayerImage(R.id.layer_15, R.drawable.ic_jh_15);
        setLayerImage(R.id.layer_16, R.drawable.ic_jh_16);
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
            setLayerImage(R.id.layer_g, R.drawable.ic_jh_0);
        } else {
            setLayerImage(R.id.layer_17, R.drawable.ic_jh_17);
            setLayerImage(R.id.layer_18, R.drawable.ic_jh_18);
        }
    }

    /**
     * The first argument is the layer id and the second the drawable resource, e.g.
     * setLayerImage(R.id.layer_a, R.drawable.ic_jh_2). It edits the LayerDrawable now shown by
     * diagramImage, so the diagram must be set first, and the layer id must exist in it since the
     * old drawable is used directly.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "ResourceType"})
    public final void setLayerImage(int image, int layer) {
        LayerDrawable layerDrawable1 = (LayerDrawable) diagramImage.getDrawable();
        Drawable oldDrawable = layerDrawable1.findDrawableByLayerId(image);
        layerDrawable1.setDrawableByLayerId(image, t().getDrawable(layer));
        layerDrawable1.invalidateDrawable(oldDrawable.mutate());
    }

    /**
     * Posts ActionSendTask with code 2 after duration milliseconds; new Handler() binds to the
     * calling thread's Looper, so this must be called on a thread that has one.
     */
    public final void sendDelayed() {
        new Handler().postDelayed(new ActionSendTask(this, 2), duration);
    }

    /**
     * Builds and sends one frame. If AppState.firmwareVersion starts with '0', it sends a fixed
     * 'A','G' frame with sendPacket and paces the run with sCount and duration. Otherwise it sends
     * one 'G','R' frame covering every action with sendCommand. firmwareVersion must be non-empty
     * for charAt(0).
     */
    @SuppressLint("SetTextI18n")
    @TargetApi(Build.VERSION_CODES.O)
    public static void CompleteAction(CreateActionFragment fragment) {

        // A fresh buffer each call keeps bytes from an earlier frame out of this one.
        fragment.commandBytes = new ArrayList<>();

        // 0X30 is the character '0'.
        if (AppState.firmwareVersion.charAt(0) == 0X30) {
            fragment.commandBytes.add((byte) 'A');
            fragment.commandBytes.add((byte) 'G');

            fragment.commandBytes.add((byte) 0);
            fragment.commandBytes.add((byte) 100);

            fragment.commandBytes.add((byte) 3);
            fragment.commandBytes.add((byte) 232);
            fragment.commandBytes.add((byte) 1);
            fragment.commandBytes.add((byte) 244);

            fragment.commandBytes.add((byte) 1);
            fragment.commandBytes.add((byte) 0x83);
            fragment.commandBytes.add((byte) 1);
            fragment.commandBytes.add((byte) 244);

            fragment.commandBytes.add((byte) 2);
            fragment.commandBytes.add((byte) 0x51);
            fragment.commandBytes.add((byte) 1);
            fragment.commandBytes.add((byte) 244);
            fragment.commandBytes.add((byte) 2);
            fragment.commandBytes.add((byte) 0x3f);
            fragment.commandBytes.add((byte) 3);
            fragment.commandBytes.add((byte) (32));
            fragment.commandBytes.add((byte) 2);
            fragment.commandBytes.add((byte) 0xd4);
            fragment.commandBytes.add((byte) 1);
            fragment.commandBytes.add((byte) 244);
            fragment.commandBytes.add((byte) 2);
            fragment.commandBytes.add((byte) 100);
            fragment.commandBytes.add((byte) 1);
            fragment.commandBytes.add((byte) 244);
            fragment.commandBytes.add((byte) 1);
            fragment.commandBytes.add((byte) 150);
            fragment.commandBytes.add((byte) 1);
            fragment.commandBytes.add((byte) 244);

            fragment.commandBytes.add((byte) 1);
            fragment.commandBytes.add((byte) 0xa9);
            fragment.commandBytes.add((byte) (0x00));
            fragment.commandBytes.add((byte) 200);
            fragment.commandBytes.add((byte) 1);
            fragment.commandBytes.add((byte) 19);
            fragment.commandBytes.add((byte) 1);
            fragment.commandBytes.add((byte) 0xd6);

            // The frame ends with the three bytes 'X', 'Y', 'Z'.
            fragment.commandBytes.add((byte) 0x58);
            fragment.commandBytes.add((byte) 0x59);
            fragment.commandBytes.add((byte) 0x5a);
            byte[] d = ByteArrayConverter.toByteArray(fragment.commandBytes.toArray(new Byte[fragment.commandBytes.size()]));

            // Reads bytes 4 and 5 as a big-endian delay: 3 and 232 give (3 << 8) | 232 = 1000. The
            // 0xFF mask is needed because 232 is stored as -24 in a byte and would otherwise
            // sign-extend.
            fragment.duration = ((fragment.commandBytes.get(4) & 0xFF) << 8) | (fragment.commandBytes.get(5) & 0xFF);


            Log.d("crtactbyt3", "" + Arrays.toString(d));
            fragment.sendPacket(d);

            // Once sCount reaches the map size, ActionSendTask code 1 runs on the UI thread;
            // otherwise the next send is scheduled after duration. With 2 entries, the first call
            // schedules and the second finishes.
            fragment.sCount++;

            if (fragment.sCount == AppState.actionComponentMap.size()) {
                fragment.activity.runOnUiThread(new ActionSendTask(fragment, 1));
            } else {
                fragment.sendDelayed();
            }
        } else {

            BoardType appType = AppContext.getInstance().boardType;
            if (appType == BoardType.QUAVOVEX_HUMANOID) {

                // Eighteen fixed values, written the same way for every action in the loop below.
                fragment.valueMotor = new ArrayList<Integer>(Arrays.asList(1000, 2048, 1585, 2048, 2428, 2048, 2355, 3276,
                        2965, 2048, 2506, 2048, 1662, 2048, 1740, 819, 1126, 90
                ));
                fragment.commandBytes.add((byte) 'G');
                fragment.commandBytes.add((byte) 'R');

                fragment.commandBytes.add((byte) 0);

                // The action count goes out as two bytes, high byte first: 300 actions give 1 and
                // 44.
                fragment.commandBytes.add((byte) (AppState.actionList.size() >> 8 & 0XFF));
                fragment.commandBytes.add((byte) (AppState.actionList.size() & 0XFF));

                // For each action, the first 17 values take two bytes each and the last takes one,
                // so 35 bytes. With 2 actions the frame is 5 header bytes, 70 body bytes and 2
                // trailer bytes, 77 in all.
                for (int i = 0; i < AppState.actionList.size(); i++) {
                    for (int j = 0; j < fragment.valueMotor.size(); j++) {
                        int val = fragment.valueMotor.get(j);
                        // the last value is sent as a single byte
                        if (j != 17) {
                            fragment.commandBytes.add((byte) ((val >> 8) & (0XFF)));
                            fragment.commandBytes.add((byte) ((val) & (0XFF)));
                        } else {
                            fragment.commandBytes.add((byte) ((val) & (0XFF)));
                        }
                    }
                }
                // Both 'G','R' formats close with 0x45, 0x52, the characters 'E' and 'R'.
                fragment.commandBytes.add((byte) 0X45);
                fragment.commandBytes.add((byte) 0X52);
            } else {
                // Nineteen fixed values for boards other than the humanoid, each written as a high
                // byte and a low byte.
                fragment.valueMotor = new ArrayList<Integer>(Arrays.asList(1000, 2048,
                        1277, 819,
                        2048, 1277, 819,
                        2048, 1277, 819,
                        2048, 2818, 3276,
                        2048, 2818, 3276,
                        2048, 2818, 3276

                ));
                fragment.commandBytes.add((byte) 'G');
                fragment.commandBytes.add((byte) 'R');

                fragment.commandBytes.add((byte) 0);

                fragment.commandBytes.add((byte) (AppState.actionList.size() >> 8 & 0XFF));
                fragment.commandBytes.add((byte) (AppState.actionList.size() & 0XFF));

                for (int i = 0; i < AppState.actionList.size(); i++) {
                    int val;
                    // high byte in the body, low byte added by the helper on each step
                    for (int j = 0; j < fragment.valueMotor.size(); j = UiHelper.appendByteAddSum((byte) (val & 0XFF), fragment.commandBytes, j, 1)) {
                        val = fragment.valueMotor.get(j);
                        fragment.commandBytes.add((byte) ((val >> 8) & 0XFF));
                    }
                }
                fragment.commandBytes.add((byte) 0X45);
                fragment.commandBytes.add((byte) 0X52);
            }

            // The Byte list becomes a primitive array once, and that array is both logged and
            // sent.
            byte[] d = ByteArrayConverter.toByteArray(fragment.commandBytes.toArray(new Byte[fragment.commandBytes.size()]));

            Log.d("crtactbyt3", "" + Arrays.toString(d));
            fragment.sendCommand(d);
        }
    }

    /**
     * Writes through programTypeActivity.writeDataWithResponse and returns its result, or false
     * when there is no activity; CompleteAction uses it for the 'G','R' frame.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final boolean sendCommand(byte[] d) {

        Log.d("printb", Arrays.toString(d));

        if (AppState.programTypeActivity != null) {
            return AppState.programTypeActivity.writeDataWithResponse(d);
        }

        return false;
    }

    /** After the stop frame: the play and upload buttons are given back. */
    public final void onActionSent() {
        // Calls run directly, so ConnectionStateRunnable with code 15 executes on the calling
        // thread, not on a new one.
        new ConnectionStateRunnable(15).run();
    }

    /**
     * Like sendCommand but writes with programTypeActivity.sendBytes; CompleteAction uses it for
     * each 'A','G' frame and gets false when there is no activity.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final boolean sendPacket(byte[] bytes) {

        Log.d("printb",Arrays.toString(bytes));

        if (AppState.programTypeActivity != null) {
            return AppState.programTypeActivity.sendBytes(bytes);
        }

        return false;
    }
}
