/*
 * Shows a picture of the selected board with highlighted ports, plus nested port-control panels,
 * and picks images, title, margins and panels from the board type in AppContext and the firmware
 * version in AppState. D inflates the layout. Q fetches the views, sets three labels from the
 * saved language, and paints the board LayerDrawable with defaults and then with highlights for
 * the components switched on in AppState.additionalConnections. Q then attaches click listeners
 * and queues the child panels on one transaction. M registers two Bluetooth receivers and P
 * unregisters them, so calls to the two are expected to alternate; shared state lives in AppState
 * statics and the static assemblyData.
 */
package app.quavovex.ui;

import app.model.BoardType;
import app.assembly.FlowProject;
import app.assembly.ProjectLoader;
import core.AppContext;
import app.bluetooth.receiver.UiHelper;
import app.portcontrol.AdditionalComponentsFragment;
import app.portcontrol.ButtonsFragment;
import app.portcontrol.FlowSwitchFragment;
import app.portcontrol.FunctionButtonsFragment;
import app.portcontrol.PortBFragment;
import app.portcontrol.PortCFragment;
import app.portcontrol.PortDFragment;
import app.portcontrol.SmileLedFragment;
import app.portcontrol.SmileLedSecondFragment;
import app.state.AppState;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.a_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.z_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;

import java.util.Map;

import broadcast.LocalBroadcast;

public class PortSelectionFragment extends m_2 {
    public ImageView boardImage;
    public ImageButton backButton;
    public ImageButton nextButton;

    public ImageView infoImage;

    public ToggleButton firstToggle;
    public ToggleButton secondToggle;

    public TextView titleText;
    public LinearLayout contentLayout;

    public int selectedIndex;
    /**
     * Project read in Q under the key "assemblydata"; being static, the last value read is shared
     * by every instance and is still there after this one goes away.
     */
    public static FlowProject assemblyData;

    public RelativeLayout portsLayout;

    public BaseActivity activity;

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        // Passing false inflates the layout without attaching it to container; the returned root
        // is what Q later receives as view.
        return inflater.inflate(R.layout.fragment_select_ports, container, false);
    }

    @Override
    public final void M() {
        r1 = true;
        // Each registration here is matched by an unregistration in P. The local receiver uses the
        // filter built by AiModeFragment, and the other one gets only ACL connect and disconnect
        // broadcasts.
        LocalBroadcast.getInstance(l()).registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
        IntentFilter aclFilter = new IntentFilter();
        aclFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        aclFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        l().registerReceiver(bluetoothReceiver, aclFilter);

        // register the receivers again when one of the lists holds entries and a re-registration is pending
        if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0)
                || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
            // The flag is cleared before the unregister-and-register cycle, so that cycle runs
            // once each time the flag is set, not on every call to M. Example: one entry in
            // connectedDevices with the flag true gives one cycle; the next call, with the flag
            // now false, skips it.
            if (AppState.reRegisterReceivers) {
                AppState.reRegisterReceivers = false;
                LocalBroadcast.getInstance(l()).unregisterReceiver(localReceiver);
                l().unregisterReceiver(bluetoothReceiver);
                LocalBroadcast.getInstance(l()).registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
                IntentFilter aclFilterAgain = new IntentFilter();
                aclFilterAgain.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                aclFilterAgain.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                l().registerReceiver(bluetoothReceiver, aclFilterAgain);
            }
        }

        // Only switches the icon to its active image when AppState reports a connection; otherwise
        // the icon keeps whatever image it already has.
        if(AppState.bluetoothConnected){
            infoImage.setImageResource(R.drawable.ic_info_active);
        }
    }

    @Override
    public final void P() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; it is
        // printed and swallowed so that P can run even when no matching registration happened in
        // M.
        try{
            LocalBroadcast.getInstance(l()).unregisterReceiver(localReceiver);
            l().unregisterReceiver(bluetoothReceiver);
        }
        catch(IllegalArgumentException e){
            e.printStackTrace();
        }

        r1 = true;
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {

        // Get the ImageView
        boardImage = (ImageView) view.findViewById(R.id.boardImageView);

        // Get the LayerDrawable
        LayerDrawable layerDrawable = (LayerDrawable) q().getDrawable(R.drawable.selectport1);
        LayerDrawable layerAce;

        // Chooses the LayerDrawable that is later shown and edited: Ace boards pick by firmware,
        // and every other board type gets the Zing picture. AppState.firmwareVersion must be empty
        // or a decimal integer, since Integer.parseInt throws NumberFormatException otherwise.
        // Example: "1001" picks selectport11, while "1000" or "" picks selectport1.
        if((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE){
            //assign appropriate image according to version number
            if(!AppState.firmwareVersion.equals("")){
                final int min = 1000;
                // condition to verify the firmware version is greater than 1000
                if (min < Integer.parseInt(AppState.firmwareVersion)) {
                    layerAce = (LayerDrawable) q().getDrawable(R.drawable.selectport11);
                }
                else{
                    // assign default image
                    layerAce = (LayerDrawable) q().getDrawable(R.drawable.selectport1);
                }

            }
            else{
                // assign default image
                layerAce = (LayerDrawable) q().getDrawable(R.drawable.selectport1);
            }
        }
        else{
            layerAce = (LayerDrawable) q().getDrawable(R.drawable.zingselect);
        }

        // Crawlee gets its own picture instead of layerAce, so on that board layerAce is built but
        // is neither displayed nor edited below.
        if((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            boardImage.setImageDrawable(q().getDrawable(R.drawable.select_crawlee_port));
        } else {
            boardImage.setImageDrawable(layerAce);
        }

        infoImage=view.findViewById(R.id.info);
        backButton=view.findViewById(R.id.back);
        nextButton=view.findViewById(R.id.next);
        firstToggle=view.findViewById(R.id.firsttoggle);
        portsLayout=view.findViewById(R.id.portslayout);
        TextView selectPortText = view.findViewById(R.id.selectports);
        TextView inputOutput = view.findViewById(R.id.inputoutput);
        TextView digitalAnalog = view.findViewById(R.id.digitalanalog);
        TextView flowChart = view.findViewById(R.id.flowSelectPort);

        // Retrieve selected language from shared preferences
        SharedPreferences sharedPreferences = Y().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String selectedString = sharedPreferences.getString("selectedLanguage", "English");

        Log.d("selectedString",selectedString);

        switch (selectedString) {
            case "English":
                selectPortText.setText("Select Ports");
                inputOutput.setText("Input/Output");
                digitalAnalog.setText("Digital/Analog");
                flowChart.setText("Flowchart");
                break;
            case "Hindi":
                selectPortText.setText("पोर्ट चुनें");
                inputOutput.setText("इनपुट/आउटपुट");
                digitalAnalog.setText("डिजिटल/एनालॉग");
                flowChart.setText("फ्लोचार्ट"    );
                break;
            case "Arabic":
                selectPortText.setText("حدد المنفذ");
                inputOutput.setText("الإدخال/الإخراج");
                digitalAnalog.setText("رقمي/تناظري");
                flowChart.setText("مخطط انسيابي");
                break;
        }


        LinearLayout linearLayout = view.findViewById(R.id.linarlayout);

        // The inner layout is looked up first because, from here on, a findViewById for this id
        // started at the root matches the root itself, since a view checks its own id before its
        // children.
        view.setId(R.id.linarlayout);

        ProjectLoader.getLoadManager().setSelectPortsFragment();

        assemblyData = (FlowProject) E.getSerializable("assemblydata");

        secondToggle =view.findViewById(R.id.secondtoggle);
        titleText=view.findViewById(R.id.select);
        contentLayout=view.findViewById(R.id.layoutx);
        //check board type
        if((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE)
        {
            // The defaults set through setLayerImage must come before the highlight loop below; in
            // the other order, the defaults would paint over the highlights of enabled components.
            titleText.setText("Select the Ports of Play Computer");
            setLayerImage(R.id.microphone, R.drawable.selectportpcsother);
            setLayerImage(R.id.tmcar_0, R.drawable.selectportpcsb);
            setLayerImage(R.id.tmcar_1, R.drawable.selectportpcsb);
            setLayerImage(R.id.tmcar_2, R.drawable.selectportpcsb);
            setLayerImage(R.id.beeper, R.drawable.selectportp1);
            setLayerImage(R.id.smile_led_1, R.drawable.selectportpcsu);
            setLayerImage(R.id.smile_led_2, R.drawable.selectportpcsu);
            setLayerImage(R.id.smile_led_3, R.drawable.selectportpcsu);
            setLayerImage(R.id.smile_led_4, R.drawable.selectportpcsu);

            // Firmware above 1000 gives defaults to the ch1_eye and v1 layers; otherwise,
            // including an empty version, the defaults go to the ch2eye and ch3eye layers.
            if(!AppState.firmwareVersion.equals("")){
                final int min = 1000;
                // condition to verify the firmware version is greater than 1000
                if (min < Integer.parseInt(AppState.firmwareVersion)) {
                    setLayerImage(R.id.ch4Ir, R.drawable.selectportpcs11);
                    setLayerImage(R.id.v1, R.drawable.selectportpcsb);
                    setLayerImage(R.id.ch1_eye, R.drawable.selectportpcsd);
                }
                else{
                    setLayerImage(R.id.ch4Ir, R.drawable.selectportpcs3);
                    setLayerImage(R.id.ch2eye, R.drawable.selectportpcs2);
                    setLayerImage(R.id.ch3eye, R.drawable.selectportpcs2);
                }
            }
            else{
                setLayerImage(R.id.ch4Ir, R.drawable.selectportpcs3);
                setLayerImage(R.id.ch2eye, R.drawable.selectportpcs2);
                setLayerImage(R.id.ch3eye, R.drawable.selectportpcs2);
            }

            // mark the selected components on the board image
            for (Map.Entry<String,Boolean> entry : AppState.additionalConnections.entrySet())
            {
                // Entries mapped to false are skipped, so an unselected component keeps its
                // default image. image starts as selectportpcs1, which LEFT EYE keeps, and RIGHT
                // EYE also keeps on older firmware.
                if (entry.getValue())
                {
                    int image = R.drawable.selectportpcs1;
                    int layer;
                    switch (entry.getKey()) {

                        case "LEFT EYE" -> {
                            layer = R.id.ch2eye;
                        }

                        case "SMILE LED1" -> {
                            image = R.drawable.selectportpcsv;
                            layer = R.id.smile_led_1;
                        }

                        case "SMILE LED2" -> {
                            image = R.drawable.selectportpcsv;
                            layer = R.id.smile_led_2;
                        }

                        case "SMILE LED3" -> {
                            image = R.drawable.selectportpcsv;
                            layer = R.id.smile_led_3;
                        }

                        case "SMILE LED4" -> {
                            image = R.drawable.selectportpcsv;
                            layer = R.id.smile_led_4;
                        }

                        case "TOUCH PAD0" -> {
                            Log.d("tppp", "set_components_images: ");
                            image = R.drawable.selectportpcsa;
                            layer = R.id.tmcar_0;
                        }

                        // Both spellings of each touch pad key, with and without a space before
                        // the digit, land on the same layer.
                        case "TOUCH PAD 0" -> {
                            image = R.drawable.selectportpcsa;
                            layer = R.id.tmcar_0;
                        }

                        case "TOUCH PAD1","TOUCH PAD 1" -> {
                            image = R.drawable.selectportpcsa;
                            layer = R.id.tmcar_1;
                        }

                        // On firmware above 1000, pad 2 moves to layer v1. Otherwise it shares
                        // tmcar_2 with pad 3, and both draw the same image there.
                        case "TOUCH PAD2","TOUCH PAD 2" -> {
                            image = R.drawable.selectportpcsa;
                            // condition to verify the firmware version is greater than 1000
                            if (!AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                layer = R.id.v1;
                            }
                            else{
                                layer = R.id.tmcar_2;
                            }
                        }

                        case "TOUCH PAD3","TOUCH PAD 3" -> {
                            image = R.drawable.selectportpcsa;
                            layer = R.id.tmcar_2;
                        }

                        // The empty check comes first so parseInt never sees "". Example: "1200"
                        // draws selectportpcs14 on ch4Ir, while "" or "900" keeps selectportpcsc.
                        case "4-in-1 SENSOR" -> {
                            boolean noVersion = AppState.firmwareVersion.equals("");
                            image = R.drawable.selectportpcsc;
                            // condition to verify the firmware version is greater than 1000
                            if (!noVersion && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                image = R.drawable.selectportpcs14;
                            }
                            layer = R.id.ch4Ir;
                        }

                        case "RIGHT EYE" -> {
                            // condition to verify the firmware version is greater than 1000
                            if (!AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                image = R.drawable.selectportpcs15;
                                layer = R.id.ch1_eye;
                            }
                            else{
                                layer = R.id.ch3eye;
                            }
                        }

                        case "MICROPHONE" -> {
                            image = R.drawable.selectportpcsa1;
                            layer = R.id.microphone;
                        }

                        case "BEEPER" -> {
                            layer = R.id.beeper;
                            image = R.drawable.selectportp;
                        }

                        // Unknown keys set both values to 0, which the check below treats as
                        // nothing to draw; this also gives layer a value on every path, as Java
                        // requires before it is read.
                        default -> {
                            layer = 0;
                            image = 0;
                        }
                    }
                    if (layer != 0 && image != 0) {
                        // Edits layerAce, the same object that boardImage shows on Ace and Zing
                        // boards, so the change appears on screen. A layer missing from the
                        // drawable yields null, and the check skips mutate() for it.
                        Drawable oldDrawable = layerAce.findDrawableByLayerId(layer);
                        layerAce.setDrawableByLayerId(layer, t().getDrawable(image));
                        if (oldDrawable != null) {
                            layerAce.invalidateDrawable(oldDrawable.mutate());
                        }
                    }
                }

            }

        }

        else if((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            // The cast requires contentLayout to sit in a FrameLayout. Only the top margin becomes
            // 42 dp, converted by dpToPx, while the Ace branch keeps the margins from the layout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            params.setMargins(dpToPx(0), dpToPx(42), dpToPx(0), dpToPx(0)); // substitute parameters for left, top, right, and bottom
            contentLayout.setLayoutParams(params);

            titleText.setText("Select the Ports of Crawlee");
        }

        else{
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            params.setMargins(dpToPx(0), dpToPx(42), dpToPx(0), dpToPx(0)); // substitute parameters for left, top, right, and bottom
            contentLayout.setLayoutParams(params);

            titleText.setText("Select the Ports of Zing");
            setLayerImage(R.id.zingAudio, R.drawable.selectportp1);
            setLayerImage(R.id.leftZing, R.drawable.selectportpcs4);
            setLayerImage(R.id.rightZing, R.drawable.selectportpcs4);

            // Zing follows the Ace pattern with three layers: image starts as zingselectrgb, which
            // both RGB entries keep, and only ZING MP3 swaps it for selectportp.
            for (Map.Entry<String,Boolean> entry : AppState.additionalConnections.entrySet())
            {
                if (entry.getValue())
                {
                    int image = R.drawable.zingselectrgb;
                    int layer;
                    switch(entry.getKey()) {

                        case "ZING RIGHT RGB" -> {
                            layer = R.id.rightZing;
                        }

                        case "ZING MP3" -> {
                            layer = R.id.zingAudio;
                            image = R.drawable.selectportp;
                        }

                        case "ZING LEFT RGB" -> {
                            layer = R.id.leftZing;
                        }

                        default -> {
                            layer = 0;
                            image = 0;
                        }
                    }
                    if (layer != 0 && image != 0) {
                        Drawable oldDrawable = layerAce.findDrawableByLayerId(layer);
                        layerAce.setDrawableByLayerId(layer, t().getDrawable(image));
                        if (oldDrawable != null) {
                            layerAce.invalidateDrawable(oldDrawable.mutate());
                        }
                    }
                }
            }

        }
        if(AppState.bluetoothConnected){
            infoImage.setImageResource(R.drawable.ic_info_active);
        }

        // The cast throws ClassCastException unless q() returns a BaseActivity.
        activity = (BaseActivity) q();

        // Each listener gets this fragment and an index telling it which view it serves: 0 info, 1
        // back, 2 next, 3 first toggle, 4 second toggle.
        infoImage.setOnClickListener( new MainClickListener(this,0) );
        backButton.setOnClickListener(  new MainClickListener(this,1));
        nextButton.setOnClickListener(  new MainClickListener(this,2));
        firstToggle.setOnClickListener( new MainClickListener(this,3));

        secondToggle.setOnClickListener(new MainClickListener(this,4));

        z_2 childFragmentManager = this.f1_3;

        // All child panels are queued on this one transaction, and e(false) is called on it once,
        // after the last panel is added.
        a_2 transaction = UiHelper.newFragmentTransaction(childFragmentManager, childFragmentManager);
        ButtonsFragment buttonsFragment = new ButtonsFragment();
        PortBFragment portBFragment   = new PortBFragment();
        PortCFragment portCFragment   = new PortCFragment();
        PortDFragment portDFragment   = new PortDFragment();
        AdditionalComponentsFragment additionalComponentsFragment = new AdditionalComponentsFragment();
        FunctionButtonsFragment functionButtonsFragment = new FunctionButtonsFragment();
        SmileLedFragment smileLedFragment = new SmileLedFragment();
        SmileLedSecondFragment smileLedSecondFragment = new SmileLedSecondFragment();
        FlowSwitchFragment flowSwitchFragment = new FlowSwitchFragment();

        // Container 1 always gets the buttons and port B panels; Ace adds additional components
        // and the smile LED panel, plus the flow switch when firmware is above 1000. Every panel
        // uses the tag "fragment", so the tag alone cannot tell them apart.
        transaction.g(R.id.ac_fragment_container_1, buttonsFragment, "fragment", 1);
        transaction.g(R.id.ac_fragment_container_1, portBFragment, "fragment", 1);

        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            transaction.g(R.id.ac_fragment_container_1, additionalComponentsFragment, "fragment", 1);
            transaction.g(R.id.ac_fragment_container_1, smileLedFragment, "fragment", 1);
            if (!AppState.firmwareVersion.equals("")) {
                final int min = 1000;
                // condition to verify the firmware version is greater than 1000
                if (min < Integer.parseInt(AppState.firmwareVersion)) {
                    transaction.g(R.id.ac_fragment_container_1, flowSwitchFragment, "fragment", 1);
                }
            }
        }

        // Container 2 always gets ports C and D; Ace adds function buttons and the second smile
        // LED panel, with no firmware condition.
        transaction.g(R.id.ac_fragment_container_2, portCFragment, "fragment", 1);
        transaction.g(R.id.ac_fragment_container_2, portDFragment, "fragment", 1);

        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            transaction.g(R.id.ac_fragment_container_2, functionButtonsFragment, "fragment", 1);
            transaction.g(R.id.ac_fragment_container_2, smileLedSecondFragment, "fragment", 1);
        }

        transaction.e(false);



    }

    /**
     * Multiplies by the display density and rounds to the nearest pixel. Example: 42 dp at density
     * 2.625 gives 110.25, which rounds to 110.
     */
    public final int dpToPx(int dp) {
        float density = q().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Edits whatever boardImage currently shows, so it must run after Q sets the image, and only
     * while that image is a LayerDrawable. layerId must exist in it, because the old layer's
     * drawable goes straight to mutate() with no null check.
     */
    public final void setLayerImage(int layerId, int imageResource) {
        // Get the drawable for the layer
        LayerDrawable layerDrawable = (LayerDrawable) boardImage.getDrawable();
        Drawable oldDrawable = layerDrawable.findDrawableByLayerId(layerId);

        // Replace the drawable for the layer
        layerDrawable.setDrawableByLayerId(layerId, t().getDrawable(imageResource));
        layerDrawable.invalidateDrawable(oldDrawable.mutate());
    }

    // Broadcast receivers
    public final BluetoothEventReceiver localReceiver = new BluetoothEventReceiver(this, 0);

    public final BluetoothEventReceiver bluetoothReceiver = new BluetoothEventReceiver(this, 1);

    public Dialog dialog;

}
