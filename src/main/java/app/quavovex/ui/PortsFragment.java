/*
 * Shows a board picture built as a layer drawable, with each selected component's layer swapped
 * for a highlighted image, and keeps a Bluetooth icon fed by two BluetoothStateReceiver instances.
 * M registers both receivers and P unregisters them, and their posted work goes through the
 * activity field that Q assigns. Q chooses the board drawable by board type and firmware version,
 * sets captions and title, applies base and highlighted layer images, and resets the sixteen
 * AppState port modes. It then attaches click listeners and, in layout mode 1, queues child
 * fragments. Board type, firmware version, connection flag and selected components come from
 * shared static state.
 */
package app.quavovex.ui;
import core.AppContext;

import app.model.BoardType;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.a_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.z_2;

import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;

import java.util.ArrayList;
import java.util.Map;

import app.assembly.FlowProject;
import app.bluetooth.receiver.UiHelper;
import app.servo.ComponentSettingsFragment;
import app.servo.ComponentsFragment;
import app.servo.DualPanelFragment;
import app.servo.PortConfigFragment;
import app.servo.ServoFragment;
import app.servo.ServoPortFragment2;
import app.servo.ServoSettingsFragment;
import app.servo.SinglePanelFragment;
import app.state.AppState;
import broadcast.LocalBroadcast;

public class PortsFragment extends m_2 {

    public Dialog dialog;
    public FlowProject assemblyData;
    /**
     * Assigned in Q; BluetoothStateReceiver posts all its UI work through this field, so it must
     * be set before a broadcast arrives.
     */
    public BaseActivity activity;

    public ToggleButton leftToggle, rightToggle;
    public ImageButton buttonLeft, buttonRight;
    public ImageView boardImage, bluetoothIcon;
    public RelativeLayout overlayLayout;
    public LinearLayout containerTop;
    public LinearLayout containerBottom;
    public TextView titleText;

    /**
     * Mode 0 takes the app's status broadcasts and mode 1 the ACL events; P unregisters these same
     * two instances, so it removes exactly what M added.
     */
    public final BluetoothStateReceiver connectionReceiver = new BluetoothStateReceiver(this, 0);
    public final BluetoothStateReceiver aclReceiver = new BluetoothStateReceiver(this, 1);

    public PortsFragment() {
        new ArrayList<>();
    }

    @Override
    public final View D(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false keeps the inflated view detached from viewGroup, which only supplies
        // layout parameters.
        return layoutInflater.inflate(2131558600, viewGroup, false);
    }

    @Override
    public final void M() {
        this.r1 = true;
        // The status receiver goes on the LocalBroadcast instance and the ACL receiver on the
        // Context, and P must undo each on the same target.
        LocalBroadcast broadcastManager = LocalBroadcast.getInstance(l());
        broadcastManager.registerReceiver(this.connectionReceiver, AiModeFragment.createBluetoothFilter());
        Context context = l();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        context.registerReceiver(this.aclReceiver, intentFilter);
        
        // A second registration of the same two receivers happens only when at least one device
        // list is non-null and non-empty and AppState.reregisterReceivers is set. The flag is
        // cleared first, so each setting of it yields one extra registration.
        if (AppState.connectedDevices != null || AppState.selectedDevices != null) { 
            if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
                if (AppState.reregisterReceivers) {
                    AppState.reregisterReceivers = false;
                    LocalBroadcast.getInstance(l()).registerReceiver(this.connectionReceiver, AiModeFragment.createBluetoothFilter());
                    Context context2 = l();
                    IntentFilter intentFilter2 = new IntentFilter();
                    intentFilter2.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                    intentFilter2.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                    context2.registerReceiver(this.aclReceiver, intentFilter2);
                }
            }
        }
        // This only switches the icon to the connected image; nothing here restores the other
        // image when the flag is false.
        if (AppState.bluetoothConnected) {
            this.bluetoothIcon.setImageResource(2131231792);
        }
    }

    @Override
    public final void P() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and the catch just prints it. If the first call throws, the second
        // unregister is skipped.
        try {
            LocalBroadcast.getInstance(l()).unregisterReceiver(this.connectionReceiver);
            l().unregisterReceiver(this.aclReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        this.r1 = true;
    }

    @Override
    public final void Q(View view, Bundle bundle) {
        this.boardImage = view.findViewById(2131362636);
        this.assemblyData = (FlowProject) this.E.getSerializable("assemblydata");
        this.leftToggle = view.findViewById(2131362212);
        // Every branch below replaces this drawable. For ACE, firmwareVersion "1200" gives 1000 <
        // 1200 and the alternate drawable, while "1000" or an empty string keeps the default;
        // other boards get their own drawable. A non-numeric version makes parseInt throw
        // NumberFormatException.
        LayerDrawable layerDrawable = (LayerDrawable) q().getDrawable(2131230862);
        BoardType currentBoard = (BoardType) AppContext.getInstance().boardType;
        BoardType aceBoard = BoardType.QUAVOVEX_ACE;
        if (currentBoard == aceBoard) {
            if (!AppState.firmwareVersion.equals("")) {
                int version = Integer.parseInt(AppState.firmwareVersion);
                if (1000 < version) {
                    layerDrawable = (LayerDrawable) q().getDrawable(2131232045);
                } else {
                    layerDrawable = (LayerDrawable) q().getDrawable(2131230862);
                }
            } else {
                layerDrawable = (LayerDrawable) q().getDrawable(2131230862);
            }
        } else {
            layerDrawable = (LayerDrawable) q().getDrawable(2131232148);
        }

        // Crawlee shows a separate plain drawable, and its branch below only sets the title, so no
        // layer swaps are applied to it. For other boards this same layerDrawable object is shown,
        // and setComponentImage and the loops below edit it in place.
        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            this.boardImage.setImageDrawable(q().getDrawable(2131231122));
            
        } else {
            this.boardImage.setImageDrawable(layerDrawable);
        }
        this.buttonLeft = view.findViewById(2131362019);
        this.buttonRight = view.findViewById(2131363009);
        this.containerTop = (LinearLayout) view.findViewById(2131362831);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(2131362833);
        this.containerBottom = (LinearLayout) view.findViewById(2131362834);
        this.bluetoothIcon = (ImageView) view.findViewById(2131362039);
        this.activity = (BaseActivity) q();
        TextView selectPortsText = (TextView) view.findViewById(2131363631);
        TextView inputOutputText = (TextView) view.findViewById(2131363632);
        TextView digitalAnalogText = (TextView) view.findViewById(2131363633);
        TextView flowchartText = (TextView) view.findViewById(2131363634);
        // The saved language picks the captions, with "English" as the stored default. Any value
        // other than the three handled leaves the four texts as the layout inflated them.
        String string = Y().getSharedPreferences("MyPrefs", 0).getString("selectedLanguage", "English");
        Log.d("selectedString", string);
        switch (string) {
            case "English":
                selectPortsText.setText("Select Ports");
                inputOutputText.setText("Input/Output");
                digitalAnalogText.setText("Digital/Analog");
                flowchartText.setText("Flowchart");
                break;
            case "Hindi":
                selectPortsText.setText("\u092a\u094b\u0930\u094d\u091f \u091a\u0941\u0928\u0947\u0902");
                inputOutputText.setText("\u0907\u0928\u092a\u0941\u091f/\u0906\u0909\u091f\u092a\u0941\u091f");
                digitalAnalogText.setText("\u0921\u093f\u091c\u093f\u091f\u0932/\u090f\u0928\u093e\u0932\u0949\u0917");
                flowchartText.setText("\u092b\u094d\u0932\u094b\u091a\u093e\u0930\u094d\u091f");
                break;
            case "Arabic":
                selectPortsText.setText("\u062d\u062f\u062f \u0627\u0644\u0645\u0646\u0641\u0630");
                inputOutputText.setText("\u0627\u0644\u0625\u062f\u062e\u0627\u0644/\u0627\u0644\u0625\u062e\u0631\u0627\u062c");
                digitalAnalogText.setText("\u0631\u0642\u0645\u064a/\u062a\u0646\u0627\u0638\u0631\u064a");
                flowchartText.setText("\u0645\u062e\u0637\u0637 \u0627\u0646\u0633\u064a\u0627\u0628\u064a");
                break;
            default:
                break;
        }
        this.rightToggle = view.findViewById(2131362160);
        this.overlayLayout = (RelativeLayout) view.findViewById(2131362351);
        this.titleText = (TextView) view.findViewById(2131363565);

        if (AppState.bluetoothConnected) {
            this.bluetoothIcon.setImageResource(2131231792);
        }

        // ACE first gives each component layer its base image, so the loop below can then
        // overwrite the selected ones; a later setDrawableByLayerId on the same layer wins.
        if ((BoardType) AppContext.getInstance().boardType == aceBoard) {
            this.titleText.setText("Set Digital or Analog for Ports of Play Computer");
            setComponentImage(2131361874, 2131231607);
            setComponentImage(2131361881, 2131231987);
            setComponentImage(2131361879, 2131231987);
            setComponentImage(2131361880, 2131231987);
            setComponentImage(2131361871, 2131231046);
            setComponentImage(2131361876, 2131231916);
            setComponentImage(2131361878, 2131231916);
            setComponentImage(2131361877, 2131231916);
            setComponentImage(2131361875, 2131231916);
            // Firmware above 1000 uses layers 2131361895 and 2131361894, where older or unknown
            // firmware uses 2131361872 and 2131361873. The loop's TOUCH PAD2 and RIGHT EYE cases
            // follow the same split.
            if (!AppState.firmwareVersion.equals("")) {
                int version = Integer.parseInt(AppState.firmwareVersion);
                if (1000 < version) {
                    setComponentImage(2131361864, 2131231477);
                    setComponentImage(2131361895, 2131231987);
                    setComponentImage(2131361894, 2131231479);
                } else {
                    setComponentImage(2131361864, 2131231224);
                    setComponentImage(2131361872, 2131231207);
                    setComponentImage(2131361873, 2131231207);
                }
            } else {
                setComponentImage(2131361864, 2131231224);
                setComponentImage(2131361872, 2131231207);
                setComponentImage(2131361873, 2131231207);
            }
            // Swap in the highlighted layer image of every selected component.
            for (Map.Entry entry : AppState.additionalConnections.entrySet()) {
                // Entries whose value is false are skipped. The value is unboxed, so a null value
                // throws NullPointerException.
                if (((Boolean) entry.getValue()).booleanValue()) {
                    String key = (String) entry.getKey();
                    // Default highlight image, kept by LEFT EYE and by RIGHT EYE on firmware up to
                    // 1000; the other cases override it.
                    int drawableId = 2131231206;
                    int layerId;
                    switch (key) {
                        case "LEFT EYE":
                            layerId = 2131361872;
                            break;
                        case "SMILE LED1":
                            drawableId = 2131231912;
                            layerId = 2131361876;
                            break;
                        case "SMILE LED2":
                            drawableId = 2131231912;
                            layerId = 2131361878;
                            break;
                        case "SMILE LED3":
                            drawableId = 2131231912;
                            layerId = 2131361877;
                            break;
                        case "SMILE LED4":
                            drawableId = 2131231912;
                            layerId = 2131361875;
                            break;
                        // For pads 0 to 3, both spellings, with and without a space before the
                        // digit, map to the same layer; only the unspaced pad 0 key also logs a
                        // debug line.
                        case "TOUCH PAD0":
                            Log.d("tppp", "set_components_images: ");
                            drawableId = 2131231984;
                            layerId = 2131361881;
                            break;
                        case "TOUCH PAD 0":
                            drawableId = 2131231984;
                            layerId = 2131361881;
                            break;
                        case "TOUCH PAD1":
                        case "TOUCH PAD 1":
                            drawableId = 2131231984;
                            layerId = 2131361879;
                            break;
                        case "TOUCH PAD2":
                        case "TOUCH PAD 2":
                            drawableId = 2131231984;
                            // On firmware above 1000, pad 2 gets its own layer; otherwise it
                            // shares layer 2131361880 with pad 3, so selecting either one
                            // highlights the same image.
                            if (!AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                layerId = 2131361895;
                            } else {
                                layerId = 2131361880;
                            }
                            break;
                        case "TOUCH PAD3":
                        case "TOUCH PAD 3":
                            drawableId = 2131231984;
                            layerId = 2131361880;
                            break;
                        case "4-in-1 SENSOR":
                            drawableId = 2131231223;
                            if (!AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                drawableId = 2131231476;
                            }
                            layerId = 2131361864;
                            break;
                        case "RIGHT EYE":
                            // Example: firmwareVersion "1500" puts image 2131231478 on layer
                            // 2131361894, while "" or "900" puts the default 2131231206 on layer
                            // 2131361873.
                            if (!AppState.firmwareVersion.equals("") && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                drawableId = 2131231478;
                                layerId = 2131361894;
                            } else {
                                layerId = 2131361873;
                            }
                            break;
                        case "MICROPHONE":
                            drawableId = 2131231604;
                            layerId = 2131361874;
                            break;
                        case "BEEPER":
                            layerId = 2131361871;
                            drawableId = 2131231045;
                            break;
                        default:
                            // Unknown keys set both ids to 0 so the guard below skips them.
                            layerId = 0;
                            drawableId = 0;
                            break;
                    }
                    // findDrawableByLayerId returns null when the layer id is absent, so the old
                    // drawable is invalidated only when one existed. The swap edits the drawable
                    // already shown in boardImage.
                    if (layerId != 0 && drawableId != 0) {
                        Drawable drawableByLayerId = layerDrawable.findDrawableByLayerId(layerId);
                        layerDrawable.setDrawableByLayerId(layerId, t().getDrawable(drawableId));
                        if (drawableByLayerId != null) {
                            layerDrawable.invalidateDrawable(drawableByLayerId.mutate());
                        }
                    }
                }
            }
        } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            this.titleText.setText("Set Digital or Analog for Ports of Crawlee");
        } else {
            // Zing first gives three layers their base images. Only the two RGB keys and ZING MP3
            // are highlighted; the listed sensor and servo keys fall to the default and are
            // skipped.
            this.titleText.setText("Set Digital or Analog for Ports of Zing");
            setComponentImage(2131363815, 2131231046);
            setComponentImage(2131363818, 2131231195);
            setComponentImage(2131363837, 2131231195);
            for (Map.Entry entry2 : AppState.additionalConnections.entrySet()) {
                if (((Boolean) entry2.getValue()).booleanValue()) {
                    String key2 = (String) entry2.getKey();
                    // Shared highlight image for both RGB layers; ZING MP3 overrides it.
                    int drawableId = 2131232138;
                    int layerId;
                    switch (key2) {
                        case "ZING RIGHT RGB":
                            layerId = 2131363837;
                            break;
                        case "ZING MP3":
                            layerId = 2131363815;
                            drawableId = 2131231045;
                            break;
                        case "ZING LEFT RGB":
                            layerId = 2131363818;
                            break;
                        case "BATTERY %":
                        case "ULTRASONIC HEAD":
                        case "ZING HEAD SERVO":
                        case "ZING 16 SERVO":
                        case "ZING ACTION GROUP":
                        case "ACCELEROMETER X":
                        case "ACCELEROMETER Y":
                        case "ACCELEROMETER Z":
                        case "GYRO X":
                        case "GYRO Y":
                        case "GYRO Z":
                        default:
                            layerId = 0;
                            drawableId = 0;
                            break;
                    }
                    if (layerId != 0 && drawableId != 0) {
                        Drawable drawableByLayerId = layerDrawable.findDrawableByLayerId(layerId);
                        layerDrawable.setDrawableByLayerId(layerId, t().getDrawable(drawableId));
                        if (drawableByLayerId != null) {
                            layerDrawable.invalidateDrawable(drawableByLayerId.mutate());
                        }
                    }
                }
            }
        }
        // Each run of Q resets all sixteen port modes to "DIGITAL", discarding any modes chosen
        // before the view was rebuilt.
        AppState.portMode1 = "DIGITAL";
        AppState.portMode2 = "DIGITAL";
        AppState.portMode3 = "DIGITAL";
        AppState.portMode4 = "DIGITAL";
        AppState.portMode5 = "DIGITAL";
        AppState.portMode6 = "DIGITAL";
        AppState.portMode7 = "DIGITAL";
        AppState.portMode8 = "DIGITAL";
        AppState.portMode9 = "DIGITAL";
        AppState.portMode10 = "DIGITAL";
        AppState.portMode11 = "DIGITAL";
        AppState.portMode12 = "DIGITAL";
        AppState.portMode13 = "DIGITAL";
        AppState.portMode14 = "DIGITAL";
        AppState.portMode15 = "DIGITAL";
        AppState.portMode16 = "DIGITAL";
        // Each control gets a FlowchartClickListener with its own index from 0 to 4, which selects
        // that listener's behaviour.
        this.leftToggle.setOnClickListener(new FlowchartClickListener(this, 0));
        this.rightToggle.setOnClickListener(new FlowchartClickListener(this, 1));
        this.bluetoothIcon.setOnClickListener(new FlowchartClickListener(this, 2));
        this.buttonLeft.setOnClickListener(new FlowchartClickListener(this, 3));
        this.buttonRight.setOnClickListener(new FlowchartClickListener(this, 4));
        // Only layout mode 1 adds child fragments. Top container 2131362831, looked up as
        // containerTop, always gets ServoFragment and SinglePanelFragment. ACE adds
        // PortConfigFragment and ComponentsFragment, plus ServoPortFragment2 when firmware is
        // above 1000. Bottom container 2131362834, looked up as containerBottom, gets
        // DualPanelFragment, plus ServoSettingsFragment and ComponentSettingsFragment on ACE.
        if (BaseActivity.layoutMode == 1) {
            z_2 manager = this.f1_3;
            a_2 transaction = UiHelper.newFragmentTransaction(manager, manager);
            ServoFragment servoFragment = new ServoFragment();
            SinglePanelFragment singlePanelFragment = new SinglePanelFragment();
            DualPanelFragment dualPanelFragment = new DualPanelFragment();
            PortConfigFragment portConfigFragment = new PortConfigFragment();
            ServoSettingsFragment servoSettingsFragment = new ServoSettingsFragment();
            ComponentsFragment componentsFragment = new ComponentsFragment();
            ComponentSettingsFragment componentSettingsFragment = new ComponentSettingsFragment();
            ServoPortFragment2 servoPortFragment2 = new ServoPortFragment2();
            transaction.g(2131362831, servoFragment, "fragment", 1);
            transaction.g(2131362831, singlePanelFragment, "fragment", 1);
            if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                transaction.g(2131362831, portConfigFragment, "fragment", 1);
                transaction.g(2131362831, componentsFragment, "fragment", 1);
                if (!AppState.firmwareVersion.equals("")) {
                    int version = Integer.parseInt(AppState.firmwareVersion);
                    if (1000 < version) {
                        transaction.g(2131362831, servoPortFragment2, "fragment", 1);
                    }
                }
            }
            transaction.g(2131362834, dualPanelFragment, "fragment", 1);
            if ((BoardType) AppContext.getInstance().boardType == aceBoard) {
                transaction.g(2131362834, servoSettingsFragment, "fragment", 1);
                transaction.g(2131362834, componentSettingsFragment, "fragment", 1);
            }
            // The transaction reaches e(false) only when bundle is null; with a non-null bundle
            // nothing here passes it on.
            if (bundle == null) {
                transaction.e(false);
            }
            // 17 is Gravity.CENTER, whose horizontal part centres the children of both containers.
            this.containerTop.setHorizontalGravity(17);
            this.containerBottom.setHorizontalGravity(17);
        }
    }

    /**
     * Swaps one layer's image in the drawable that boardImage currently shows, so boardImage must
     * already hold a LayerDrawable. The layer must exist: unlike the loops in Q, there is no null
     * check before mutate(), so a missing layer id throws NullPointerException.
     */
    public final void setComponentImage(int layerId, int drawableId) {
        LayerDrawable layerDrawable = (LayerDrawable) this.boardImage.getDrawable();
        Drawable drawableByLayerId = layerDrawable.findDrawableByLayerId(layerId);
        layerDrawable.setDrawableByLayerId(layerId, t().getDrawable(drawableId));
        layerDrawable.invalidateDrawable(drawableByLayerId.mutate());
    }
}
