/*
 * Builds the port setup screen for the current board by inflating a layout and showing a layered
 * board picture. The picture is chosen by board type and firmware version, and some of its layers
 * are swapped to mark the built-in components set to true in AppState.additionalConnections. Q
 * does the view setup, localizes four labels from a stored language preference, wires the buttons
 * and, in screen mode 1, adds the I/O configuration child fragments. M registers two Bluetooth
 * receivers and P unregisters them, so those two calls must stay paired. Several branches compare
 * the firmware version with 1000, and all of them must agree for the picture, its layers and the
 * child fragments to match.
 */
package app.quavovex.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.m_2;
import androidx.fragment.app.z_2;

import app.assembly.FlowProject;
import broadcast.LocalBroadcast;
import core.AppContext;
import app.state.AppState;
import app.ioconfig.IoEPortsFragment;
import app.ioconfig.IoFPortsFragment;
import app.ioconfig.IoSettingsFragment;
import app.ioconfig.M1M2ConfigFragment;
import app.ioconfig.M3M4ConfigFragment;
import app.ioconfig.PortLayoutFragment;
import app.ioconfig.PortLayoutSummaryFragment;
import app.ioconfig.S1S2ConfigFragment;
import app.model.BoardType;
import app.bluetooth.receiver.UiHelper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;

import java.util.Map;

public class PortsFragment2 extends m_2 {
    /**
     * Set in Q by casting the result of q() to BaseActivity, so it is null until Q has run.
     */
    public BaseActivity activity;

    public Dialog dialog;
    public RelativeLayout mainRelative;
    public ToggleButton btnUpper, btnLower;
    public FlowProject projectData;
    public ImageButton btnNext, btnBack;
    public LinearLayout layoutLeft;
    public LinearLayout layoutRight;
    /**
     * Holds the board picture; in the Ace and non-Crawlee branches this is the same LayerDrawable
     * that setLayerImage and the highlight loops edit, so it must be assigned before any of them
     * run.
     */
    public ImageView selectdPorts;
    public ImageView helpPort;

    /**
     * Both receivers are built from the same class and differ only by the index, 0 here and 1
     * below; this one is registered with LocalBroadcast using AiModeFragment's Bluetooth filter.
     */
    public final BluetoothStateReceiver2 broadcastReceiver = new BluetoothStateReceiver2(this, 0);
    /**
     * Registered through l().registerReceiver for ACL connect and disconnect events, which is a
     * different registry from LocalBroadcast, so each receiver must be unregistered from its own
     * registry.
     */
    public final BluetoothStateReceiver2 aclReceiver = new BluetoothStateReceiver2(this, 1);

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        // Passing false inflates the layout without attaching it to container.
        return inflater.inflate(R.layout.ports_fragment2, container, false);
    }

    @Override
    public final void M() {

        r1 = true;

        // Registration happens on every call to M; P undoes it, so a call to M not matched by P
        // leaves the receivers registered.
        LocalBroadcast.getInstance(l()).registerReceiver(broadcastReceiver, AiModeFragment.createBluetoothFilter());
        IntentFilter iff = new IntentFilter();
        iff.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        iff.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        l().registerReceiver(aclReceiver, iff);
        // The nested checks run the re-registration only when at least one device list is
        // non-empty and AppState.reRegisterReceivers is set.
        if (!(AppState.connectedDevices == null && AppState.selectedDevices == null)) {
            if (!((AppState.connectedDevices.size() == 0) && (AppState.selectedDevices.size() == 0))) {
                if (AppState.reRegisterReceivers) {
                    // The flag is cleared before re-registering, so a set flag causes exactly one
                    // unregister and register cycle; later calls skip this block until something
                    // sets the flag again.
                    AppState.reRegisterReceivers = false;
                    LocalBroadcast.getInstance(l()).unregisterReceiver(broadcastReceiver);
                    l().unregisterReceiver(aclReceiver);
                    LocalBroadcast.getInstance(l()).registerReceiver(broadcastReceiver, AiModeFragment.createBluetoothFilter());

                    // A fresh filter with the same two ACL actions as the one above, so the
                    // receiver listens to the same events after re-registration.
                    IntentFilter iff1 = new IntentFilter();
                    iff1.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                    iff1.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                    l().registerReceiver(aclReceiver, iff1);

                }
            }
        }

        // Q makes the same check; repeating it here updates the help icon when the connection
        // state has changed since the view was built.
        if (AppState.bluetoothConnected) {
            helpPort.setImageResource(R.drawable.ic_help_green);
        }

    }

    @Override
    public final void P() {
        try {
            // The LocalBroadcast receiver is removed first; if that unregister throws
            // IllegalArgumentException, the catch skips the system unregister on the next line.
            LocalBroadcast.getInstance(l()).unregisterReceiver(broadcastReceiver);
            l().unregisterReceiver(aclReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        r1 = true;
    }

    public TextView titleTv;

    @SuppressLint("ResourceType")
    @Override
    public final void Q(@NonNull View view, Bundle savedInstanceState) {

        selectdPorts = view.findViewById(R.id.selected_ports);
        // The project is read from the "assemblydata" entry of the arguments bundle, so the caller
        // must have put a FlowProject under that key.
        projectData = (FlowProject) E.getSerializable("assemblydata");
        btnUpper = view.findViewById(R.id.btn_portsUpper);
        // Default picture; the branches below overwrite it, so it only ends up shown for an Ace
        // board without a firmware version or with a version of 1000 or less.
        LayerDrawable layerDrawable = (LayerDrawable) q().getDrawable(R.drawable.game_computer_trans_100ppi);
        if (((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE)) {

            // A board version above 1000 uses the alternative layer layout
            if (!AppState.firmwareVersion.equals("")) {
                // The comparison is numeric, so "1200" picks the alternative layer picture while
                // "1000" or "900" keep the standard one; a version string that is not an integer
                // makes parseInt throw NumberFormatException here.
                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                    layerDrawable = (LayerDrawable) q().getDrawable(R.drawable.game_computer_trans_100ppi_trans);
                } else {
                    layerDrawable = (LayerDrawable) q().getDrawable(R.drawable.game_computer_trans_100ppi);
                }

            } else {
                layerDrawable = (LayerDrawable) q().getDrawable(R.drawable.game_computer_trans_100ppi);
            }

        } else {
            // Every non-Ace board starts from crawlee_left; for Zing this is the drawable whose
            // layers the later branch edits.
            layerDrawable = (LayerDrawable) q().getDrawable(R.drawable.crawlee_left);
        }

        // Crawlee shows a separate non-layered image instead, which is why its branch below makes
        // no layer edits and never calls setLayerImage.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            selectdPorts.setImageDrawable(q().getDrawable(R.drawable.crawlee_left_trans));
        } else {
            selectdPorts.setImageDrawable(layerDrawable);
        }
        btnNext = view.findViewById(R.id.upper_btnNext);
        btnBack = view.findViewById(R.id.btn_back);

        layoutLeft = view.findViewById(R.id.linear);
        LinearLayout layoutCenter = view.findViewById(R.id.ports_linear);
        layoutRight = view.findViewById(R.id.portsAssignLinear);
        helpPort = view.findViewById(R.id.helpPort);
        btnLower = view.findViewById(R.id.btn_portsLower);
        mainRelative = view.findViewById(R.id.portsLinear);
        titleTv = view.findViewById(R.id.title_tv);

        TextView select_ports = view.findViewById(R.id.select_ports);
        TextView input_output = view.findViewById(R.id.inputOutput);
        TextView digital_analog = view.findViewById(R.id.digitalAnalog);
        TextView flowchart = view.findViewById(R.id.flowChart);

        // With no stored preference the language falls back to "English".
        SharedPreferences sharedPreferences = Y().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String selectedString = sharedPreferences.getString("selectedLanguage", "English");
        Log.d("selectedString", selectedString);
        // A stored language other than the three listed matches no case, so the labels keep the
        // text from the layout.
        switch (selectedString) {

            case "English":
                select_ports.setText("Select Ports");
                input_output.setText("Input/Output");
                digital_analog.setText("Digital/Analog");
                flowchart.setText("Flowchart");
                break;
            case "Arabic":
                select_ports.setText("حدد المنفذ");
                input_output.setText("الإدخال/الإخراج");
                digital_analog.setText("رقمي/تناظري");
                flowchart.setText("مخطط انسيابي");
                break;
            case "Hindi":
                select_ports.setText("पोर्ट चुनें");
                input_output.setText("इनपुट/आउटपुट");
                digital_analog.setText("डिजिटल/एनालॉग");
                flowchart.setText("फ्लोचार्ट");
                break;

        }

        if (AppState.bluetoothConnected) {
            helpPort.setImageResource(R.drawable.ic_help_green);
        }
        activity = (BaseActivity) q();
        // Ace, Crawlee and every other board type each get their own title and their own set of
        // layers.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {

            titleTv.setText("Set Input or Output for Ports of Play Computer");
            // Every Ace component layer is first reset to its unselected image; the highlight loop
            // runs afterwards and overwrites only the selected ones, so this order must be kept.
            setLayerImage(R.id.id_Mic, R.drawable.ic_microphone);
            setLayerImage(R.id.id_TouchPad0, R.drawable.ic_normal_no);
            setLayerImage(R.id.id_TouchPad1, R.drawable.ic_normal_no);
            setLayerImage(R.id.id_TouchPad3, R.drawable.ic_normal_no);
            setLayerImage(R.id.id_Buzzer, R.drawable.ic_buzzer_black);
            setLayerImage(R.id.id_SmileLED1, R.drawable.ic_normal);
            setLayerImage(R.id.id_SmileLED2, R.drawable.ic_normal);
            setLayerImage(R.id.id_SmileLED3, R.drawable.ic_normal);
            setLayerImage(R.id.id_SmileLED4, R.drawable.ic_normal);

            // The layer set depends on the firmware: above 1000 the picture has TouchPad2 and
            // RightEye_new layers, otherwise it has LeftEye and RightEye OLED layers, and the
            // 4-in-1 slot gets a different image in each case.
            if (!AppState.firmwareVersion.equals("")) {

                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                    setLayerImage(R.id.id_4in1_Sensor, R.drawable.ic_auxilary_inputs);
                    setLayerImage(R.id.id_TouchPad2, R.drawable.ic_normal_no);
                    setLayerImage(R.id.id_RightEye_new, R.drawable.ic_right_eye_no);

                } else {
                    setLayerImage(R.id.id_4in1_Sensor, R.drawable.ic_4in1_new);
                    setLayerImage(R.id.id_LeftEye, R.drawable.ic_oled_no);
                    setLayerImage(R.id.id_RightEye, R.drawable.ic_oled_no);

                }
            } else {

                setLayerImage(R.id.id_4in1_Sensor, R.drawable.ic_4in1_new);
                setLayerImage(R.id.id_LeftEye, R.drawable.ic_oled_no);
                setLayerImage(R.id.id_RightEye, R.drawable.ic_oled_no);

            }

            // Highlight the layers of the selected components
            for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {

                // Entries mapped to false stay at the unselected image set above.
                if (entry.getValue()) {

                    // Zero marks "no mapping", so a key not listed in the switch leaves both ids
                    // at 0 and the entry is skipped below.
                    int layerId = 0;
                    int drawableId = 0;
                    switch (entry.getKey()) {
                        // Keys are matched both with and without a space before the digit, so
                        // "TOUCH PAD0" and "TOUCH PAD 0" highlight the same layer.
                        case "TOUCH PAD0":
                            Log.d("tppp", "set_components_images: ");
                            layerId = R.id.id_TouchPad0;
                            drawableId = R.drawable.ic_touch_sensor;
                            break;
                        case "TOUCH PAD 0":
                            layerId = R.id.id_TouchPad0;
                            drawableId = R.drawable.ic_touch_sensor;
                            break;
                        case "TOUCH PAD1":
                        case "TOUCH PAD 1":
                            layerId = R.id.id_TouchPad1;
                            drawableId = R.drawable.ic_touch_sensor;
                            break;
                        case "TOUCH PAD2":
                            // Pad 2 lands on a different layer depending on firmware: with version
                            // "1200" it goes to id_TouchPad2, while with "900" or an empty version
                            // it goes to id_TouchPad3, the layer pad 3 also uses.
                            if (!AppState.firmwareVersion.equals("")) {
                                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                    layerId = R.id.id_TouchPad2;
                                    drawableId = R.drawable.ic_touch_sensor;
                                } else {
                                    layerId = R.id.id_TouchPad3;
                                    drawableId = R.drawable.ic_touch_sensor;
                                }
                            } else {
                                layerId = R.id.id_TouchPad3;
                                drawableId = R.drawable.ic_touch_sensor;
                            }
                            break;
                        case "TOUCH PAD 2":
                            if (!AppState.firmwareVersion.equals("")) {
                                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                    layerId = R.id.id_TouchPad2;
                                    drawableId = R.drawable.ic_touch_sensor;
                                } else {
                                    layerId = R.id.id_TouchPad3;
                                    drawableId = R.drawable.ic_touch_sensor;
                                }
                            } else {
                                layerId = R.id.id_TouchPad3;
                                drawableId = R.drawable.ic_touch_sensor;
                            }

                            break;
                        case "TOUCH PAD3":
                        case "TOUCH PAD 3":
                            layerId = R.id.id_TouchPad3;
                            drawableId = R.drawable.ic_touch_sensor;
                            break;
                        case "SMILE LED1":
                            layerId = R.id.id_SmileLED1;
                            drawableId = R.drawable.ic_normal_yes;
                            break;
                        case "SMILE LED2":
                            layerId = R.id.id_SmileLED2;
                            drawableId = R.drawable.ic_normal_yes;
                            break;
                        case "SMILE LED3":
                            layerId = R.id.id_SmileLED3;
                            drawableId = R.drawable.ic_normal_yes;
                            break;
                        case "SMILE LED4":
                            layerId = R.id.id_SmileLED4;
                            drawableId = R.drawable.ic_normal_yes;
                            break;
                        case "4-in-1 SENSOR":
                            // Above 1000 the selected 4-in-1 slot shows ic_hcb; otherwise, or with
                            // no version, it shows ic_auxilary_no.
                            if (!AppState.firmwareVersion.equals("")) {
                                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                    layerId = R.id.id_4in1_Sensor;
                                    drawableId = R.drawable.ic_hcb;
                                } else {
                                    layerId = R.id.id_4in1_Sensor;
                                    drawableId = R.drawable.ic_auxilary_no;
                                }
                            } else {
                                layerId = R.id.id_4in1_Sensor;
                                drawableId = R.drawable.ic_auxilary_no;
                            }
                            break;
                        case "MICROPHONE":
                            layerId = R.id.id_Mic;
                            drawableId = R.drawable.ic_microphone_no_border;
                            break;
                        case "BEEPER":
                            layerId = R.id.id_Buzzer;
                            drawableId = R.drawable.ic_buzzer;
                            break;
                        case "RIGHT EYE":
                            // The selected right eye uses the RightEye_new layer only above 1000,
                            // matching the layer that was reset for that firmware.
                            if (!AppState.firmwareVersion.equals("")) {
                                if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                    layerId = R.id.id_RightEye_new;
                                    drawableId = R.drawable.ic_right_eye_yes;
                                } else {
                                    layerId = R.id.id_RightEye;
                                    drawableId = R.drawable.ic_oled_yes;
                                }
                            } else {
                                layerId = R.id.id_RightEye;
                                drawableId = R.drawable.ic_oled_yes;
                            }
                            break;
                        case "LEFT EYE":
                            // The left eye always uses id_LeftEye regardless of firmware version.
                            layerId = R.id.id_LeftEye;
                            drawableId = R.drawable.ic_oled_yes;
                            break;
                    }

                    // Both ids must be non-zero, so only keys matched by the switch change the
                    // picture.
                    if (layerId != 0 && drawableId != 0) {

                        // The old layer is looked up before it is replaced so it can be
                        // invalidated afterwards; the null check covers a layer id that the
                        // current picture does not contain.
                        Drawable drawable = layerDrawable.findDrawableByLayerId(layerId);
                        layerDrawable.setDrawableByLayerId(layerId, t().getDrawable(drawableId));
                        if (drawable != null) {
                            layerDrawable.invalidateDrawable(drawable.mutate());
                        }

                    }
                }
            }


        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            // For Crawlee only the title is set; its picture has no layers to highlight.
            titleTv.setText("Set Input or Output for Ports of Crawlee");
        } else {

            // Any board type that is neither Ace nor Crawlee takes this branch and is treated as
            // Zing, with its three component layers reset to their off images.
            titleTv.setText("Set Input or Output for Ports of Zing");
            setLayerImage(R.id.id_zingModels_MP3Player, R.drawable.ic_buzzer_black);
            setLayerImage(R.id.id_zingModels_LeftRGB, R.drawable.ic_rgb_off);
            setLayerImage(R.id.id_zingModels_RightRGB, R.drawable.ic_rgb_off);

            // Highlight the layers of the selected components
            for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                if (entry.getValue()) {

                    int layerId = 0;
                    int drawableId = 0;
                    // Only the three Zing keys are mapped; Ace keys that may also be in the map
                    // match nothing here and are skipped by the zero check.
                    switch (entry.getKey()) {
                        case "ZING MP3":
                            layerId = R.id.id_zingModels_MP3Player;
                            drawableId = R.drawable.ic_buzzer;
                            break;
                        case "ZING LEFT RGB":
                            layerId = R.id.id_zingModels_LeftRGB;
                            drawableId = R.drawable.ic_yes_round;
                            break;
                        case "ZING RIGHT RGB":
                            layerId = R.id.id_zingModels_RightRGB;
                            drawableId = R.drawable.ic_yes_round;
                            break;
                    }

                    if (layerId != 0 && drawableId != 0) {

                        Drawable drawable = layerDrawable.findDrawableByLayerId(layerId);
                        layerDrawable.setDrawableByLayerId(layerId, t().getDrawable(drawableId));
                        if (drawable != null) {
                            layerDrawable.invalidateDrawable(drawable.mutate());
                        }

                    }


                }
            }
        }


        // Each view gets its own QuavovexClickListener bound to this fragment with a distinct
        // index from 0 to 4, and the index is what separates the five handlers.
        btnUpper.setOnClickListener(new QuavovexClickListener(this, 0));
        btnLower.setOnClickListener(new QuavovexClickListener(this, 1));
        helpPort.setOnClickListener(new QuavovexClickListener(this, 2));

        // Only screen mode 1 fills the two columns with child fragments; in any other mode this
        // code leaves them empty.
        if (BaseActivity.screenMode == 1) {

            layoutLeft.setHorizontalGravity(Gravity.CENTER);
            layoutRight.setHorizontalGravity(Gravity.CENTER);
            z_2 fragmentManager = this.f1_3;
            androidx.fragment.app.a_2 ft = UiHelper.newFragmentTransaction(fragmentManager, fragmentManager);
            IoSettingsFragment ioSettingsFragment = new IoSettingsFragment();
            PortLayoutSummaryFragment portLayoutSummaryFragment = new PortLayoutSummaryFragment();
            PortLayoutFragment portLayoutFragment = new PortLayoutFragment();
            IoEPortsFragment ioEPortsFragment = new IoEPortsFragment();
            IoFPortsFragment ioFPortsFragment = new IoFPortsFragment();
            M1M2ConfigFragment m1M2ConfigFragment = new M1M2ConfigFragment();
            M3M4ConfigFragment m3M4ConfigFragment = new M3M4ConfigFragment();
            S1S2ConfigFragment s1S2ConfigFragment = new S1S2ConfigFragment();

            // Fragments added to the same container are listed in the order added, so settings and
            // summary come first, followed by the Ace-only E ports and M1/M2 sections.
            ft.g(R.id.linear, ioSettingsFragment, "fragment", 1);
            ft.g(R.id.linear, portLayoutSummaryFragment, "fragment", 1);
            if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                ft.g(R.id.linear, ioEPortsFragment, "fragment", 1);
                ft.g(R.id.linear, m1M2ConfigFragment, "fragment", 1);

                if (!AppState.firmwareVersion.equals("")) {

                    // The S1/S2 section is added only for Ace firmware above 1000, the same
                    // threshold that selects the alternative picture.
                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {

                        ft.g(R.id.linear, s1S2ConfigFragment, "fragment", 1);

                    }

                }

            }
            // The right column always gets the port layout; Ace boards also get the F ports and
            // M3/M4 sections after it.
            ft.g(R.id.portsAssignLinear, portLayoutFragment, "fragment", 1);
            if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                ft.g(R.id.portsAssignLinear, ioFPortsFragment, "fragment", 1);
                ft.g(R.id.portsAssignLinear, m3M4ConfigFragment, "fragment", 1);
            }
            // Every add above is collected in the single transaction ft, and this call is made
            // once after the last add.
            ft.e(false);
        }
        // The next and back buttons take indices 3 and 4 of the same listener class.
        btnNext.setOnClickListener(new QuavovexClickListener(this, 3));
        btnBack.setOnClickListener(new QuavovexClickListener(this, 4));
    }

    /**
     * Replaces one layer of the displayed board picture with the image drawableID. Example:
     * setLayerImage(R.id.id_Buzzer, R.drawable.ic_buzzer_black) swaps only that layer and leaves
     * the other layers unchanged.
     */
    public final void setLayerImage(int layerId, int drawableID) {
        // The cast needs selectdPorts to hold a LayerDrawable, which holds for the Ace and
        // non-Crawlee branches that call this method.
        LayerDrawable layerDrawable = (LayerDrawable) selectdPorts.getDrawable();

        Drawable drawable = layerDrawable.findDrawableByLayerId(layerId);

        layerDrawable.setDrawableByLayerId(layerId, t().getDrawable(drawableID));

        // Unlike the highlight loops there is no null check, so layerId must be a layer that
        // exists in the current picture.
        layerDrawable.invalidateDrawable(drawable.mutate());

    }
}
