/*
 * Lets the user pick which catalog components and built-in accessories of the session's board type
 * a project uses, and keeps the project's logic flow in step with that choice. C fills the catalog
 * through loadComponents. D inflates a per-board layout, wires toggle listeners, replays saved
 * connections and shield bounds, then either offers recovery or restores a saved assembly. M
 * rebuilds the carousel and list and re-registers the Bluetooth receiver, while E, J, P and
 * stopLiveUpdates cancel the delayed refreshTask. State flows through SharedState statics, the
 * static preference fields and instance, and R writes the flags the next D reads. Switching
 * accessories off prunes ports and decision conditions in the FlowProject tree.
 */
package com.quavovex.bisoftsuite.fragments;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.assembly.FlowProject;
import broadcast.LocalBroadcast;
import app.util.ByteArrayConverter;
import app.model.BoardType;
import app.flow.SensorPanelFragment;
import app.calnelix.ui.ClickHandler;
import app.calnelix.ui.ItemSelectListener;
import app.toast.ToastHelper;
import core.AppContext;
import shared.SharedState;
import app.graph.ui.StringHelpers;
import androidx.recyclerview.widget.ItemTouchHelper;
import app.playmode.ui.ClickListener;
import app.playmode.ui.FlagTask;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.bluetooth.receiver.UiHelper;

import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.data.ConnectionType;
import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.NodeType;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.coverflow.CoverFlow;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Most view fields below are filled by D with findViewById against whichever layout the board type
 * picked. Android returns null for an id the inflated layout lacks, so a field holds a widget only
 * on boards whose layout has that id. Code that touches such a field is meant to sit behind the
 * matching board check.
 */
@SuppressWarnings({"deprecation", "ConstantConditions"})
public class AccessoriesFragment extends m_2 {

    // Points at the last fragment whose C ran. It is set at the end of C and never cleared in this
    // class, so static code can still reach that fragment after its view goes away.
    public static AccessoriesFragment instance;
    // Chosen per board type in D from a board-specific file; ACE and KLAW both use
    // "concept_screen". D reads the concept_bool flags, "device" and "selected_device" from it,
    // restoreSavedAssembly reads the concept_save entries, and R writes the flags. R and
    // restoreSavedAssembly use it without a null check, so D has to have run first in the process.
    public static SharedPreferences conceptPrefs;
    // Holds the "bool" string. Only the exact value "true" sends D down the recovery path, and D
    // writes "false" back after acting on it.
    public static SharedPreferences popupPrefs;
    // Holds "view_bool". R sets it to "true"; on the non-recovery path D consumes it, possibly
    // calling restoreSavedAssembly, and then writes "false".
    public static SharedPreferences viewStatePrefs;
    // Opened from the "device_name" file in D. Its "name_of_device" value becomes
    // SharedState.deviceName there, and R reads the same key to decide which concept flag to
    // raise.
    public static SharedPreferences devicePrefs;

    public View rootView;
    public MidLevelMainActivity mainActivity;
    // Shows availableComponents through a ComponentAdapter. D, M and restoreSavedAssembly each set
    // a new adapter after changing the list, rather than notifying the old one.
    public CoverFlow coverFlow;
    // Lists the selected components through multiTypeAdapter. D attaches an ItemTouchHelper driven
    // by componentRemoveCallback, so row gestures follow whatever that callback allows.
    public RecyclerView recyclerView;
    public ImageView headerIcon;
    public Button proceedButton;
    public RelativeLayout bottomLayout;
    public TextView titleText;
    public RelativeLayout aiSectionLayout;
    public ToggleButton modeToggle;
    public ImageView armImage;
    public Button actionButton;
    public ImageView aceImage;
    public ImageView zingImage;
    public ImageView tokiImage;
    // Not looked up on the TERN board type, so it stays null there. The visibility switch in D is
    // skipped for TERN for the same reason.
    public LinearLayout selectionLayout;
    public LinearLayout klawInfoLayout;
    // Looked up only for the ROBOKI board type. D attaches its click listener and M restyles it
    // under that same check, so other boards never touch the null field.
    public LinearLayout robokiExpansionLayout;
    public RelativeLayout assemblyLayout;
    public RelativeLayout topLayout;
    public TextView robokiExpansionText;
    // Toggle lookups run for every board, so any of these can be null when the chosen layout lacks
    // its id. setupToggleListeners and applyConnections pick the subset that belongs to the
    // session board. The one exception is the four sensor toggles, which applyConnections checks
    // from a gesture sensor list on any board.
    public ToggleButton distanceSensorToggle, gestureSensorToggle, lightSensorToggle, colorSensorToggle;
    public ToggleButton microphoneToggle, temperatureToggle;
    public ToggleButton touchPad0Toggle, touchPad1Toggle, touchPad2Toggle, touchPad3Toggle;
    public ToggleButton touchPad0AltToggle, touchPad1AltToggle, touchPad2AltToggle, touchPad3AltToggle;
    public ToggleButton batteryToggle, accelerometerToggle;
    public ToggleButton leftEyeToggle, rightEyeToggle, beeperToggle;
    public ToggleButton smileLed1Toggle, smileLed2Toggle, smileLed3Toggle, smileLed4Toggle;
    public ToggleButton aiMotionToggle, aiColorToggle, aiColorPositionToggle, aiFaceDetectToggle, aiFaceRecogniseToggle;
    public ToggleButton aiFacePositionToggle, aiSpeechToggle, aiLidarToggle, aiLedToggle, aiSpeakerToggle;
    public ToggleButton klawAccelXToggle, klawAccelYToggle, klawAccelZToggle;
    public ToggleButton klawGyroXToggle, klawGyroYToggle, klawGyroZToggle, klawHeadServoToggle;
    public ToggleButton batteryPercentToggle, ultrasonicHeadToggle;
    public ToggleButton zingAccelXToggle, zingAccelYToggle, zingAccelZToggle;
    public ToggleButton zingGyroXToggle, zingGyroYToggle, zingGyroZToggle;
    public ToggleButton zingLeftRgbToggle, zingRightRgbToggle, zingMp3Toggle, zingServoToggle, zingHeadServoToggle;
    public ToggleButton actionGroupToggle;
    public ToggleButton switch1Toggle, switch2Toggle, robokiRightEyeToggle, robokiLeftEyeToggle;
    public ToggleButton atrMotor1Toggle, atrMotor2Toggle, atrMotor3Toggle, irSensorToggle;
    // Built once per view creation in D by StringHelpers.appendTwoStrings from
    // SharedState.deviceName and a fixed suffix.
    public String notConnectedMessage;
    // Catalog of components still offered in the carousel. loadComponents replaces it with a fresh
    // list. M and restoreSavedAssembly then remove every component whose name appears in
    // selectedComponents, so the carousel shows only unpicked items. When it ends empty, titleText
    // reads "All components are selected.".
    public ComponentList availableComponents;
    // Components already picked for the assembly. It can arrive null from a missing "compsList"
    // entry or from getHardwareComponents. D replaces a null with an empty list, and M relies on
    // it being non-null.
    public ComponentList selectedComponents;
    // Recreated with mode 4 in both D and M, and the RecyclerView is pointed at the new instance
    // each time.
    public MultiTypeAdapter multiTypeAdapter;
    public SensorPanelFragment aiScreen;
    // The assembly being edited. C and D read it from the "assemblydata" entry, and
    // restoreSavedAssembly may replace it with a deserialized copy. applyDecisionConditions and
    // removeOutputPort change the logic flow tree it carries in place. While it is null, those
    // edits do nothing.
    public FlowProject flowProject;
    // handler and refreshTask are created together by showRecoverDialog2, and only when the
    // session token is not "Local". Until then handler is null, which is why every removeCallbacks
    // or postDelayed call on it is guarded. M reposts refreshTask with a 3000 ms delay; E, J, P
    // and stopLiveUpdates remove it.
    public Handler handler;
    public androidx.activity.KindRunnable refreshTask;
    public Animation fadeInAnim, fadeOutAnim, panelInAnim, panelOutAnim;
    // Shown while a face, speech or speaker start command waits for its answer.
    public ProgressBar progressBar;
    // Added components the list binding marked for removal; taken out after the last row is bound.
    public ArrayList<Component> componentsToRemove = new ArrayList<>();
    // Whether the follow-up task after the first full bind has run.
    public boolean loaded;
    // Four flags, one per smile LED, in order LED1 to LED4. D clears them, then
    // setupToggleListeners raises them on ACE and hands each value to a ChannelCheckListener.
    // Because a boolean is passed by value, changing an entry afterwards does not reach a listener
    // already built.
    public final boolean[] ledFlags = new boolean[4];
    public Integer counter = 0;
    public Boolean viewReady;
    // Chained assignment: viewReady is set to FALSE first, and the same value is stored in
    // initialFlag. Java runs field initializers top to bottom, so viewReady, declared just above,
    // already exists here. D later sets viewReady to TRUE after its view lookups.
    public Boolean initialFlag = viewReady = Boolean.FALSE;
    public ArrayList fileList = new ArrayList<>();
    // Snapshot of 30 SharedState Boolean flags, taken when the fragment is constructed. Writing
    // into this array never changes the SharedState fields, and later changes to those fields do
    // not show here. D copies a saved array of its own length over the front of this one, so a
    // saved array longer than 30 throws. restoreSavedAssembly copies exactly 30 entries, so its
    // source must hold at least 30.
    public final Boolean[] dualSplitterFlags = {SharedState.flagB3, SharedState.flagC3,
            SharedState.flagD3, SharedState.flagE3, SharedState.flagF3,
            SharedState.flagG3, SharedState.flagH3, SharedState.flagI3,
            SharedState.flagJ3, SharedState.flagK3, SharedState.flagL3,
            SharedState.flagM3, SharedState.flagR3, SharedState.flagS3,
            SharedState.flagT3, SharedState.flagU3, SharedState.flagV3,
            SharedState.flagW3, SharedState.flagL3Upper, SharedState.flagM3Upper,
            SharedState.flagN3Upper, SharedState.flagO3Upper, SharedState.flagR3Upper,
            SharedState.flagS3Upper, SharedState.flagT3Upper, SharedState.flagU3Upper,
            SharedState.flagJ3Upper, SharedState.flagK3Upper, SharedState.flagP3Upper,
            SharedState.flagQ3Upper};
    // Read once at construction. Most code below rereads AppContext.getCurrent().boardType each
    // time, so the two can differ if the session board changes while this fragment exists.
    public final BoardType boardType = (BoardType) AppContext.getCurrent().boardType;
    public final androidx.camera.camera2.internal.compat.SharedCallback cameraHelper =
            new androidx.camera.camera2.internal.compat.SharedCallback(this, 3);
    // Passed to the ItemTouchHelper that D attaches to recyclerView.
    public final ComponentRemoveCallback componentRemoveCallback = new ComponentRemoveCallback(this);
    // The same instance is registered through LocalBroadcast in M, sometimes twice in one call,
    // and removed by a single unregisterReceiver call in P.
    public final BluetoothEventReceiver bluetoothReceiver = new BluetoothEventReceiver(this, 13);

    // Maps index 1, 2 and 3 to the accelerometer X, Y and Z flags, and 4, 5 and 6 to gyro X, Y and
    // Z in SharedState. Any other index, such as 0 or 7, changes nothing. setupToggleListeners
    // uses the same numbering for the KLAW toggles it passes to setSimpleToggle, with GYRO Y as 5,
    // which sets gyroYEnabled here.
    public static void setAccGyroEnabled(int index, boolean isEnabled) {
        switch (index) {
            case 1:
                SharedState.accelXEnabled = isEnabled;
                break;
            case 2:
                SharedState.accelYEnabled = isEnabled;
                break;
            case 3:
                SharedState.accelZEnabled = isEnabled;
                break;
            case 4:
                SharedState.gyroXEnabled = isEnabled;
                break;
            case 5:
                SharedState.gyroYEnabled = isEnabled;
                break;
            case 6:
                SharedState.gyroZEnabled = isEnabled;
                break;
            default:
                break;
        }
    }

    // Looks up help text by the component's exact display name. A String switch compares
    // case-sensitively, so "Servo MOTOR 270" matches while "SERVO MOTOR 270" falls to the default.
    // A null name throws NullPointerException. Some entries are literals and others come from the
    // fragment's string resources through getString; HEAT SENSOR and TEMP SENSOR share one text.
    public static String getDescription(AccessoriesFragment fragment, String str) {
        switch (str) {
            case "SOUND SENSOR":
                return "Sound Sensor: It is used to detect variations in sound levels (even air blowing/ wind)";
            case "DUAL SPLITTER":
                return fragment.getString(2131951784);
            case "LED 2C":
                return fragment.getString(2131952082);
            case "MOTOR DRIVER":
                return fragment.getString(2131952115);
            case "RFID SENSOR":
                return fragment.getString(2131952272);
            case "LED BLUE":
                return "Led (Blue): This is a 1 channel LED, which emits light when powered up, available in Blue colour";
            case "TEMPERATURE":
                return "Temperature sensor: This module can be used to detect temperature changes both hot and cold";
            case "PHOTO DIODE":
                return fragment.getString(2131952184);
            case "HEAT SENSOR":
            case "TEMP SENSOR":
                return fragment.getString(2131952348);
            case "PMW 2 PIN OUTPUT":
                return "2-Pin Analog Output: PWM output accessory, whose output intensity, brightness & speed can be controlled";
            case "BUTTON 2C":
                return fragment.getString(2131951689);
            case "Servo MOTOR 270":
                return fragment.getString(2131952303);
            case "ULTRASONIC SENSOR":
                return fragment.getString(2131952365);
            case "PMW 3 PIN OUTPUT":
                return "3-Pin Analog Output: PWM output accessory, whose output intensity, brightness & speed can be controlled";
            case "DC MOTOR":
                return fragment.getString(2131951755);
            case "RAIN SENSE SENSOR":
                return "Rain Sensor Component : It is used to detect water drops on the sensor. Can also act as a bare hand touch sensor";
            case "SERVO EXTENDER":
                return "Servo Extender: It is an accessory used to connect servo motor to Device";
            case "SPEAKER":
                return fragment.getString(2131952328);
            case "IR SENSOR":
                return fragment.getString(2131952067);
            case "ANALOG 3 PIN INPUT":
                return "3-Pin Analog Input: Analog input sensor, with sensor output varying from 0 to +5v";
            case "7 SEGMENT DISPLAY":
                return fragment.getString(2131952311);
            case "EXTENDER":
                return fragment.getString(2131951806);
            case "OCTA SPLITTER":
                return fragment.getString(2131952171);
            case "RAIN SENSOR MODULE DIGITAL":
                return fragment.getString(2131952262);
            case "TOUCH SENSOR":
                return fragment.getString(2131952360);
            case "Tact 2C SWITCH":
                return fragment.getString(2131952341);
            case "WATERFLOW SENSOR":
                return fragment.getString(2131952376);
            case "DIP SWITCH":
                return fragment.getString(2131951772);
            case "RAIN SENSOR":
                return fragment.getString(2131952260);
            case "STEPPER MOTOR":
                return fragment.getString(2131952336);
            case "SERVO MOTOR ROBOTIC ARM":
                return fragment.getString(2131952306);
            case "DOT MATRIX":
                return fragment.getString(2131951779);
            case "DIGITAL 2 PIN INPUT":
                return "DIGITAL 2 PIN INPUT";
            case "DIGITAL 2 PIN OUTPUT":
                return "2-Pin Digital Output:  Output accessory, which can be turned ON or OFF, as logic low or high";
            case "HALL SENSOR":
                return fragment.getString(2131951945);
            case "TOKI PIR SENSOR":
                return fragment.getString(2131952357);
            case "ARM SHIELD":
                return fragment.getString(2131951667);
            case "TACT SWITCH":
                return "Tact Switch: It is a simple tactile switch used for toggle operation";
            case "4-in-1 SENSOR":
                return fragment.getString(2131951933);
            case "JOYSTICK":
                return fragment.getString(2131952072);
            case "DIGITAL 3 PIN OUTPUT":
                return "3-Pin Digital Output:  Output accessory, which can be turned ON or OFF, as logic low or High";
            case "PLAY SHIELD":
                return fragment.getString(2131952189);
            case "AI":
                return "AI-1: This device uses AI to recognize faces, track colors, detect motion, understand speech and measure distance.";
            case "ATR":
                return fragment.getString(2131951674);
            case "GSM":
                return fragment.getString(2131951940);
            case "LED":
                return fragment.getString(2131952084);
            case "MP3":
                return fragment.getString(2131952117);
            case "POT":
                return fragment.getString(2131952278);
            case "RGB":
                return fragment.getString(2131951617);
            case "OLED":
                return fragment.getString(2131952174);
            case "RANGE SENSOR":
                return fragment.getString(2131951778);
            case "LASER":
                return fragment.getString(2131952077);
            case "SERVO MOTOR 360":
                return fragment.getString(2131952304);
            case "METAL DETECTOR":
                return fragment.getString(2131952107);
            case "SERVO MOTOR":
                return fragment.getString(2131952305);
            case "GEARED MOTOR":
                return fragment.getString(2131951930);
            case "PIR SENSOR":
                return fragment.getString(2131952186);
            case "HEARTBEAT SENSOR":
                return fragment.getString(2131951950);
            case "RELAY 1 CH":
                return fragment.getString(2131952269);
            case "RELAY 4 CH":
                return fragment.getString(2131952268);
            case "BATTERY":
                return fragment.getString(2131951680);
            case "SOUND SENSOR MODULE":
                return "SOUND SENSOR: It is used to detect variations in sound levels (even air blowing/ wind)";
            case "RAIN SENSOR MODULE ANALOG":
                return fragment.getString(2131952261);
            case "TOKI MOTOR DRIVER":
                return fragment.getString(2131952114);
            case "LINEAR POT":
                return fragment.getString(2131952096);
            case "ANALOG 2 PIN INPUT":
                return "ANALOG 2 PIN INPUT";
            case "BEND SENSOR":
                return "Bend Sensor: It is used to detect the bending angle or the force/pressure applied on it";
            case "LED RED":
                return "Led (Red): This is a 1 channel LED, which emits light when powered up, available in Red colour";
            case "SOLAR PANEL":
                return fragment.getString(2131952326);
            case "MINI GEARED MOTOR":
                return fragment.getString(2131952111);
            case "GAS SENSOR":
                return fragment.getString(2131951928);
            case "METAL SENSOR":
                return fragment.getString(2131952108);
            case "LED GREEN":
                return "Led (Green): This is a 1 channel LED, which emits light when powered up, available in Green colour";
            case "LED STRIP":
                return fragment.getString(2131952087);
            case "LED WHITE":
                return "Led (White): This is a 1 channel LED, which emits light when powered up, available in White colour";
            case "HUMIDITY":
                return "Humidity sensor: This module can detect increase in humidity in the atmosphere";
            case "DUAL SWITCH":
                return fragment.getString(2131951785);
            case "HUMIDITY SENSOR":
                return fragment.getString(2131952058);
            case "LDR SENSOR":
                return fragment.getString(2131952079);
            case "TOKI TOUCH SENSOR":
                return "Touch Sensor: It is touch enabled switch that works on capacitive touch interface";
            case "ELECTROMAGNET":
                return fragment.getString(2131951787);
            case "DYNAMEX MOTOR":
                return fragment.getString(2131951786);
            case "RGB LED":
                return fragment.getString(2131952273);
            case "OID SENSOR":
                return fragment.getString(2131952172);
            case "BEEPER":
                return "Beeper: It emits sharp intensity tones, used for alarms";
            case "BUTTON":
                return fragment.getString(2131952340);
            case "LIGHT SENSOR":
                return fragment.getString(2131952095);
            case "DIGITAL 3 PIN INPUT":
                return "3-Pin Digital Input: Digital input sensor, with sensor output changing to either 0v or +5v";
            case "V1 PLAY SHIELD":
                return fragment.getString(2131952369);
            // Reached by every unlisted name, including names that loadComponents itself uses,
            // such as "ATR V1".
            default:
                return "Component description not available.";
        }
    }

    // Sends the five-byte header 65, 73, 2, index, checksum, then 0xFF, then whatever
    // UiHelper.appendByte adds for -7. index is narrowed to a byte, so 200 goes out as -56 and
    // 256 as 0. When SharedState.programTypeActivity is null nothing is sent and nothing is
    // reported.
    public static void sendCommand(int index) {
        // A new HardwareBaseActivity is constructed only so its computeChecksum can be called;
        // nothing else of it is used.
        HardwareBaseActivity activity = new HardwareBaseActivity();
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(Byte.valueOf((byte) 65));
        arrayList.add(Byte.valueOf((byte) 73));
        arrayList.add(Byte.valueOf((byte) 2));
        arrayList.add(Byte.valueOf((byte) index));
        arrayList.add(Byte.valueOf((byte) 0));
        // The header is captured while the last slot still holds the 0 placeholder, so the
        // checksum is computed over 65, 73, 2, index, 0.
        byte[] header = ByteArrayConverter.toByteArray((Byte[]) arrayList.toArray(new Byte[arrayList.size()]));
        // the trailing placeholder byte is replaced by the checksum of the header
        arrayList.set(arrayList.size() - 1, activity.computeChecksum(header));
        arrayList.add(Byte.valueOf((byte) -1));
        byte[] byteArr = ByteArrayConverter.toByteArray(
                (Byte[]) arrayList.toArray(new Byte[UiHelper.appendByte((byte) -7, arrayList)]));
        // Read once into a local, so the null test and the write use the same reference even if
        // SharedState.programTypeActivity is reassigned in between.
        ProgramTypeActivity programTypeActivity = SharedState.programTypeActivity;
        if (programTypeActivity != null) {
            programTypeActivity.writeData(byteArr);
        }
    }

    // Builds a fresh filter holding the seven Bluetooth status actions that bluetoothReceiver is
    // registered for. M calls it once per registration, so each registration gets its own filter
    // object.
    public static IntentFilter createBluetoothFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evobibibox.bisoft.BLUETOOTH_CONNECTED");
        intentFilter.addAction("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
        intentFilter.addAction("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE");
        intentFilter.addAction("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED");
        intentFilter.addAction("com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED");
        intentFilter.addAction("com.evobibibox.bisoft.BLUETOOTH_DISCOVER_FINISHED");
        intentFilter.addAction("com.evobibibox.bisoft.BLUETOOTH_DEVICE_NOT_IN_RANGE");
        return intentFilter;
    }

    // Creates the fragment with a bundle holding only a fixed "msg" string. The keys C and D read,
    // "compsList" and "assemblydata", are not set here.
    public static AccessoriesFragment newInstance() {
        AccessoriesFragment accessoriesFragment = new AccessoriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("msg", "FirstFragment, Instance 1");
        accessoriesFragment.setArguments(bundle);
        return accessoriesFragment;
    }

    // Parses a framed list of file names and publishes it in SharedState.receivedFiles. A frame
    // shorter than 10 bytes, or one that fails the start or end marker test, is dropped, and
    // receivedFiles keeps its old value. A null array throws on the length check.
    public static void parseReceivedFiles(byte[] data) {
        if (data.length < 10) {
            return;
        }
        // frame starts with "\r\nFR" and ends with "\nEND" followed by two more bytes
        if (data[0] == 13 && data[1] == 10 && data[2] == 70 && data[3] == 82 && data[data.length - 6] == 10
                && data[data.length - 5] == 69 && data[data.length - 4] == 78 && data[data.length - 3] == 68) {
            // The payload starts at byte 6, so byte 4 (the entry count) and byte 5 stay out of the
            // text. The end marker stays in the payload text.
            byte[] payload = Arrays.copyOfRange(data, 6, data.length);
            // The count is a signed byte, so a raw value from 128 to 255 reads as negative and no
            // entries are kept. For example, count 2 with payload "a.mp3\nb.mp3\nEND.." keeps
            // ["a.mp3", "b.mp3"]. The loop also stops early when there are fewer lines than the
            // count claims.
            byte count = data[4];
            // new String(byte[]) decodes with the platform default charset, and split drops
            // trailing empty strings.
            String[] lines = new String(payload).split("\n");
            ArrayList list = new ArrayList<>();
            for (int i = 0; i < count && i < lines.length; i++) {
                list.add(lines[i]);
            }
            // When the entry StringHelpers.getFromEnd(1, list) returns equals "END" ignoring case,
            // the last slot is replaced by that entry with its final three characters cut off. For
            // exactly "END" that leaves an empty string. The isEmpty test keeps a zero or negative
            // count from reaching the lookup.
            if (!list.isEmpty() && ((String) StringHelpers.getFromEnd(1, list)).equalsIgnoreCase("END")) {
                String last = (String) StringHelpers.getFromEnd(1, list);
                list.set(list.size() - 1, last.substring(0, last.length() - 3));
            }
            Log.d("rcvdfiles", list.toString());
            SharedState.receivedFiles = list;
        }
    }

    // Resets the decision conditions that read a sensor being switched off. It walks every block
    // FlowUtils.iterateBinaryTree yields from flowProject. For each DECISION node that uses the
    // port, or already lists inputKey or the board's output key, it writes value into both port
    // slots of both keys and sets their condition to '>'. Nothing happens while flowProject, its
    // logic flow data or its binary tree is null.
    public final void applyDecisionConditions(String zingKey, int port, String crawleeKey, String inputKey, int value) {
        if (this.flowProject != null && this.flowProject.getmLogicFlowData() != null
                && this.flowProject.getmLogicFlowData().getBinaryTree() != null) {
            // A single two-element array is built, and the same instance is handed to every
            // matching node for both keys.
            int[] iArr = {value, value};
            Iterator iterator = FlowUtils.iterateBinaryTree(this.flowProject);
            while (iterator.hasNext()) {
                Block block = (Block) iterator.next();
                if (block.getType() == NodeType.DECISION) {
                    DecisionNode decisionNode = (DecisionNode) block;
                    String outputkey = zingKey;
                    // The output key depends on the session board as read now: crawleeKey for
                    // CRAWLEE, zingKey for every other board. Example: switching GYRO X off on
                    // CRAWLEE matches nodes on port 29, or nodes listing "GYRO X -> X2" or
                    // "CRAWLEE -> GYRO X". It sets both keys to {30000, 30000} with '>'.
                    if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                        outputkey = crawleeKey;
                    }
                    // The three tests are joined by OR, so a node sharing only the port number is
                    // rewritten even if it names neither key.
                    if (decisionNode.getPort() == port || decisionNode.getmInputList().containsKey(inputKey)
                            || decisionNode.getmInputList().containsKey(outputkey)) {
                        decisionNode.setAllPortValues(inputKey, iArr);
                        decisionNode.setConditionValues(inputKey, '>');
                        decisionNode.setAllPortValues(outputkey, iArr);
                        FlowUtils.setConditionAndPort(decisionNode, outputkey, '>', -1, 0);
                        decisionNode.setCondition('>');
                    }
                }
            }
        }
    }

    // Loads the catalog and picks up project data according to SharedState.token, which must be
    // non-null. For "Local", loadComponents runs, and selectedComponents and flowProject are read
    // from E, which must be non-null there. For "Program", only loadComponents runs here, and
    // flowProject comes from E when present. Any other token leaves availableComponents null, yet
    // D dereferences it, so D needs one of these two tokens here.
    @Override
    public final void C(Bundle bundle) {
        super.C(bundle);

        String token = SharedState.token;
        if (!token.equals("Local")) {
            if (token.equals("Program")) {
                loadComponents();
            }
        } else {
            loadComponents();
            this.selectedComponents = new ComponentList();
            // The empty list assigned just above is replaced at once. If the entry is absent,
            // selectedComponents becomes null and D later substitutes an empty list.
            this.selectedComponents = (ComponentList) E.getSerializable("compsList");
            this.flowProject = (FlowProject) E.getSerializable("assemblydata");
        }
        // Runs for every token other than "Local", so "Program" and unknown tokens both take
        // flowProject from E when it is present.
        if (!SharedState.token.equals("Local")) {
            Bundle arguments = E;
            if (arguments != null) {
                this.flowProject = (FlowProject) arguments.getSerializable("assemblydata");
            }
        }

        // Published last, after the fields above are filled.
        instance = this;
    }

    // Attaches a ClickListener in mode 1 carrying the given index. setupTouchClicks gives each
    // touch pad and its alternate toggle the same index.
    public final void setIndexedClickListener(View view, int index) {
        view.setOnClickListener(new ClickListener(this, index, 1));
    }

    // Builds and wires the whole screen and returns rootView. The steps run in a fixed order:
    // layout per board, view lookups, per-board images and preferences, toggle listeners, replay
    // of saved state, the carousel and selected list, then the recovery or restore decision.
    // setupToggleListeners must run before applyConnections, because setChecked only reaches
    // listeners already attached. That is how saved connections re-run the same code a user tap
    // would.
    @Override
    public final View D(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        mainActivity = (MidLevelMainActivity) q();

        int layoutResId;
        // Chooses the layout from the boardType captured at construction. ACE with firmware above
        // 1000 gets the newer layout, so "1200" picks it while "1000" or an empty string picks the
        // older one; a non-numeric firmware string throws NumberFormatException. HORNBILL and
        // ULTRA share a layout, as do CRAWLEE and HUMANOID. Any other board type throws before
        // anything is inflated.
        switch (boardType) {
            case QUAVOVEX_ACE:
                layoutResId = !SharedState.firmwareVersion.isEmpty()
                        && 1000 < Integer.parseInt(SharedState.firmwareVersion) ? 2131558637 : 2131558636;
                break;
            case QUAVOVEX_ROBOKI:
                layoutResId = 2131558490;
                break;
            case QUAVOVEX_V1_ATR:
                layoutResId = 2131558584;
                break;
            case QUAVOVEX_HORNBILL:
            case QUAVOVEX_ULTRA:
                layoutResId = 2131558638;
                break;
            case LOBOT:
                layoutResId = 2131558619;
                break;
            case QUAVOVEX_TERN:
                layoutResId = 2131558634;
                break;
            case QUAVOVEX_KLAW:
                layoutResId = 2131558469;
                break;
            case QUAVOVEX_CRAWLEE:
            case QUAVOVEX_HUMANOID:
                layoutResId = 2131558507;
                break;
            default:
                throw new IllegalArgumentException("Invalid quavovex type");
        }

        rootView = layoutInflater.inflate(layoutResId, viewGroup, false);

        // The returned "device_version" preferences object is not kept.
        mainActivity.getSharedPreferences("device_version", 0);
        devicePrefs = mainActivity.getSharedPreferences("device_name", 0);
        popupPrefs = mainActivity.getSharedPreferences("popup_bool", 0);
        viewStatePrefs = mainActivity.getSharedPreferences("view_state_bool", 0);

        // Empty when nothing was stored. The name is reused below for the title, for
        // notConnectedMessage and for the "device" match in the recovery branch.
        SharedState.deviceName = devicePrefs.getString("name_of_device", "");

        // TERN skips the selectionLayout lookup, and every later use of selectionLayout in D sits
        // behind the same TERN test.
        if ((BoardType) AppContext.getCurrent().boardType != BoardType.QUAVOVEX_TERN) {
            this.selectionLayout = (LinearLayout) rootView.findViewById(2131362704);
        }
        this.assemblyLayout = (RelativeLayout) rootView.findViewById(2131362474);
        this.klawInfoLayout = (LinearLayout) rootView.findViewById(2131363457);
        this.coverFlow = (CoverFlow) rootView.findViewById(2131362327);
        this.recyclerView = (RecyclerView) rootView.findViewById(2131363294);
        this.titleText = (TextView) rootView.findViewById(2131362694);
        this.topLayout = (RelativeLayout) rootView.findViewById(2131362705);
        this.aiSectionLayout = (RelativeLayout) rootView.findViewById(2131361952);
        this.armImage = (ImageView) rootView.findViewById(2131362039);
        this.actionButton = (Button) rootView.findViewById(2131362212);

        this.modeToggle = (ToggleButton) rootView.findViewById(2131362160);

        this.headerIcon = (ImageView) rootView.findViewById(2131362706);
        this.proceedButton = (Button) rootView.findViewById(2131362709);

        if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ROBOKI) {
            this.robokiExpansionLayout = (LinearLayout) rootView.findViewById(2131361937);
            this.robokiExpansionText = (TextView) rootView.findViewById(2131361940);
        }

        this.tokiImage = (ImageView) rootView.findViewById(2131362707);
        this.aceImage = (ImageView) rootView.findViewById(2131361870);
        this.distanceSensorToggle = (ToggleButton) rootView.findViewById(2131362174);
        this.gestureSensorToggle = (ToggleButton) rootView.findViewById(2131362176);
        this.lightSensorToggle = (ToggleButton) rootView.findViewById(2131362179);
        this.colorSensorToggle = (ToggleButton) rootView.findViewById(2131362172);
        this.microphoneToggle = (ToggleButton) rootView.findViewById(2131362181);
        this.touchPad0Toggle = (ToggleButton) rootView.findViewById(2131362188);
        this.touchPad1Toggle = (ToggleButton) rootView.findViewById(2131362186);
        this.touchPad2Toggle = (ToggleButton) rootView.findViewById(2131362187);
        this.touchPad0AltToggle = (ToggleButton) rootView.findViewById(2131362152);
        this.touchPad1AltToggle = (ToggleButton) rootView.findViewById(2131362150);
        this.touchPad2AltToggle = (ToggleButton) rootView.findViewById(2131362151);
        this.leftEyeToggle = (ToggleButton) rootView.findViewById(2131362178);
        this.rightEyeToggle = (ToggleButton) rootView.findViewById(2131362182);
        this.beeperToggle = (ToggleButton) rootView.findViewById(2131362171);
        this.smileLed1Toggle = (ToggleButton) rootView.findViewById(2131362183);
        this.smileLed2Toggle = (ToggleButton) rootView.findViewById(2131362162);
        this.smileLed3Toggle = (ToggleButton) rootView.findViewById(2131362164);
        this.smileLed4Toggle = (ToggleButton) rootView.findViewById(2131362166);
        this.temperatureToggle = (ToggleButton) rootView.findViewById(2131362185);
        this.batteryToggle = (ToggleButton) rootView.findViewById(2131362170);
        this.accelerometerToggle = (ToggleButton) rootView.findViewById(2131362168);
        this.touchPad3Toggle = (ToggleButton) rootView.findViewById(2131362710);
        this.touchPad3AltToggle = (ToggleButton) rootView.findViewById(2131362476);
        this.switch1Toggle = (ToggleButton) rootView.findViewById(2131362128);
        this.switch2Toggle = (ToggleButton) rootView.findViewById(2131362130);
        this.robokiLeftEyeToggle = (ToggleButton) rootView.findViewById(2131362192);
        this.robokiRightEyeToggle = (ToggleButton) rootView.findViewById(2131362210);
        this.irSensorToggle = (ToggleButton) rootView.findViewById(2131362746);

        this.atrMotor1Toggle = (ToggleButton) rootView.findViewById(2131361992);
        this.atrMotor2Toggle = (ToggleButton) rootView.findViewById(2131361993);
        this.atrMotor3Toggle = (ToggleButton) rootView.findViewById(2131361994);

        this.klawAccelXToggle = (ToggleButton) rootView.findViewById(2131362763);
        this.klawAccelYToggle = (ToggleButton) rootView.findViewById(2131362764);
        this.klawAccelZToggle = (ToggleButton) rootView.findViewById(2131362765);
        this.klawGyroXToggle = (ToggleButton) rootView.findViewById(2131362189);
        this.klawGyroYToggle = (ToggleButton) rootView.findViewById(2131362190);
        this.klawGyroZToggle = (ToggleButton) rootView.findViewById(2131362191);
        this.klawHeadServoToggle = (ToggleButton) rootView.findViewById(2131362214);

        this.zingImage = (ImageView) rootView.findViewById(2131363814);

        this.batteryPercentToggle = (ToggleButton) rootView.findViewById(2131362141);
        this.ultrasonicHeadToggle = (ToggleButton) rootView.findViewById(2131362224);
        this.zingAccelXToggle = (ToggleButton) rootView.findViewById(2131362131);
        this.zingAccelYToggle = (ToggleButton) rootView.findViewById(2131362133);
        this.zingAccelZToggle = (ToggleButton) rootView.findViewById(2131362135);
        this.zingGyroXToggle = (ToggleButton) rootView.findViewById(2131362156);
        this.zingGyroYToggle = (ToggleButton) rootView.findViewById(2131362157);
        this.zingGyroZToggle = (ToggleButton) rootView.findViewById(2131362158);
        this.zingLeftRgbToggle = (ToggleButton) rootView.findViewById(2131362193);
        this.zingRightRgbToggle = (ToggleButton) rootView.findViewById(2131362211);
        this.zingMp3Toggle = (ToggleButton) rootView.findViewById(2131362201);
        this.zingServoToggle = (ToggleButton) rootView.findViewById(2131362129);
        this.zingHeadServoToggle = (ToggleButton) rootView.findViewById(2131362159);
        this.actionGroupToggle = (ToggleButton) rootView.findViewById(2131362137);

        this.bottomLayout = (RelativeLayout) rootView.findViewById(2131362513);

        this.aiMotionToggle = (ToggleButton) rootView.findViewById(2131361964);
        this.aiColorToggle = (ToggleButton) rootView.findViewById(2131361947);
        this.aiColorPositionToggle = (ToggleButton) rootView.findViewById(2131361948);
        this.aiFaceDetectToggle = (ToggleButton) rootView.findViewById(2131361949);
        this.aiFaceRecogniseToggle = (ToggleButton) rootView.findViewById(2131361950);
        this.aiFacePositionToggle = (ToggleButton) rootView.findViewById(2131361951);
        this.aiSpeechToggle = (ToggleButton) rootView.findViewById(2131361955);
        this.aiLidarToggle = (ToggleButton) rootView.findViewById(2131361954);
        this.aiLedToggle = (ToggleButton) rootView.findViewById(2131361953);
        this.aiSpeakerToggle = (ToggleButton) rootView.findViewById(2131361965);
        // Shown while a face/speech session starts (AiToggleListener), hidden by CheckResetRunnable.
        this.progressBar = (ProgressBar) rootView.findViewById(com.quavovex.bisoftsuite.R.id.progress_bar);

        this.viewReady = Boolean.TRUE;

        // Cleared before setupToggleListeners below recomputes the flags, so a rebuilt view does
        // not inherit blocked LEDs from an earlier pass.
        Arrays.fill(this.ledFlags, false);

        TextView sense = (TextView) rootView.findViewById(2131363631);
        TextView sense_function = (TextView) rootView.findViewById(2131363632);
        TextView sense_encrypt = (TextView) rootView.findViewById(2131363633);
        TextView sense_simulate = (TextView) rootView.findViewById(2131363634);

        // The language comes from "selectedLanguage" in the "MyPrefs" file, with "English" as the
        // default. Only the exact value "Arabic" swaps in the four inline captions; any other
        // value uses the string resources.
        String selectedString = Y().getSharedPreferences("MyPrefs", 0).getString("selectedLanguage", "English");

        Log.d("selectedString", selectedString);

        if (!selectedString.equals("Arabic")) {
            sense.setText(getString(2131952289));
            sense_function.setText(getString(2131951668));
            sense_encrypt.setText(getString(2131951708));
            sense_simulate.setText(getString(2131952314));
        } else {
            sense.setText("يختار");
            sense_function.setText("تجمع");
            sense_encrypt.setText("شفرة");
            sense_simulate.setText("محاكاة");
        }

        this.notConnectedMessage = StringHelpers.appendTwoStrings(new StringBuilder(), SharedState.deviceName, " is not connected");

        // Picks the board's concept preference file, which keeps saved recovery data apart for
        // each board kind; ACE and KLAW share "concept_screen". The same branch sets the board
        // image and, for ACE and HUMANOID, its layers and firmware-dependent parts. Every board
        // type the layout switch above accepts has a case here, so conceptPrefs is set whenever D
        // gets this far.
        switch (boardType) {
            case QUAVOVEX_ACE:
                conceptPrefs = mainActivity.getSharedPreferences("concept_screen", 0);

                // Firmware above 1000 picks the newer board image; 1000 itself, lower numbers and
                // an empty string pick the older one. setupIcons replaces layers inside that
                // drawable, so it has to come after the image is set.
                if (!SharedState.firmwareVersion.isEmpty()) {
                    if (1000 < Integer.parseInt(SharedState.firmwareVersion)) {
                        this.aceImage.setImageDrawable(this.q().getDrawable(2131232045));
                    } else {
                        this.aceImage.setImageDrawable(this.q().getDrawable(2131230862));
                    }
                } else {
                    this.aceImage.setImageDrawable(this.q().getDrawable(2131230862));
                }
                setupIcons();
                break;
            case QUAVOVEX_ROBOKI:
                conceptPrefs = mainActivity.getSharedPreferences("roboki_concept_screen", 0);
                break;
            case QUAVOVEX_V1_ATR:
                conceptPrefs = mainActivity.getSharedPreferences("atr_concept_screen", 0);
                break;
            case QUAVOVEX_HORNBILL:
                conceptPrefs = mainActivity.getSharedPreferences("toki_concept_screen", 0);
                this.tokiImage.setImageDrawable(this.q().getDrawable(2131231969));
                break;
            case QUAVOVEX_ULTRA:
                conceptPrefs = mainActivity.getSharedPreferences("toki_old_concept_screen", 0);
                this.tokiImage.setImageDrawable(this.q().getDrawable(2131231965));
                break;
            case LOBOT:
                conceptPrefs = mainActivity.getSharedPreferences("moki_concept_screen", 0);
                break;
            case QUAVOVEX_TERN:
                conceptPrefs = mainActivity.getSharedPreferences("tern_concept_screen", 0);
                break;
            case QUAVOVEX_KLAW:
                conceptPrefs = mainActivity.getSharedPreferences("concept_screen", 0);
                break;
            case QUAVOVEX_CRAWLEE:
                conceptPrefs = mainActivity.getSharedPreferences("crawlee_concept_screen", 0);
                this.zingImage.setImageDrawable(this.q().getDrawable(2131231122));
                break;
            case QUAVOVEX_HUMANOID:
                conceptPrefs = mainActivity.getSharedPreferences("zing_concept_screen", 0);

                this.zingImage.setImageDrawable(this.q().getDrawable(2131232148));

                // The AI section is shown for firmware 3000 and above: "3000" shows it, while
                // "2999" or an empty string hides it.
                if (!SharedState.firmwareVersion.isEmpty()) {
                    if (3000 <= Integer.parseInt(SharedState.firmwareVersion)) {
                        this.aiSectionLayout.setVisibility(View.VISIBLE);
                    } else {
                        this.aiSectionLayout.setVisibility(View.GONE);
                    }
                } else {
                    this.aiSectionLayout.setVisibility(View.GONE);
                }
                // On HUMANOID, setLayerIcon edits zingImage, whose drawable was set just above.
                // handleHumanoidToggle reapplies these same three layer and drawable pairs.
                setLayerIcon(2131363815, 2131231046);
                setLayerIcon(2131363818, 2131231195);
                setLayerIcon(2131363837, 2131231195);
                break;
            default:
                break;
        }

        // The title is keyed on the board read from AppContext at this moment. Other boards use
        // the stored device name, which may be empty.
        if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ACE) {
            this.titleText.setText("Select the Internal Accessories of PeeCee");
        } else if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            this.titleText.setText("Select the Internal Accessories of Crawl-e");
        } else {
            this.titleText.setText("Select the Internal Accessories of " + SharedState.deviceName);
        }

        if (SharedState.armAccessoryActive) {
            this.armImage.setImageResource(2131231792);
        }

        // Listeners go on before the saved connections are replayed below. On ACE this is also
        // where ledFlags are computed, from SharedState as it stands now. That happens before the
        // Local branch below may set armShieldBoundsSet or atrBoundsSet from this project.
        setupToggleListeners();

        // Only HUMANOID gets AI toggle backgrounds and listeners. applyConnections checks AI
        // toggles only on HUMANOID too, and by then these listeners are attached.
        if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_HUMANOID) {
            applyButtonBackgrounds();
        }

        // KLAW firmware 1300 or higher hides the info layout; anything lower, or an empty string,
        // shows it.
        if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_KLAW) {
            if (!SharedState.firmwareVersion.isEmpty()) {
                if (1300 <= Integer.parseInt(SharedState.firmwareVersion)) {
                    this.klawInfoLayout.setVisibility(View.GONE);
                } else {
                    this.klawInfoLayout.setVisibility(View.VISIBLE);
                }
            } else {
                this.klawInfoLayout.setVisibility(View.VISIBLE);
            }
        }

        // Read again here whatever the token, so this value replaces whatever C stored, and
        // restoreSavedAssembly may replace it once more.
        flowProject = (FlowProject) E.getSerializable("assemblydata");

        // For a "Local" project, the saved shield rectangles are pushed into SharedState. Each
        // getter supplies four coordinates, used as left, top, right and bottom. An all-zero set
        // leaves the shared Rect and its flag as they were; for example, {0, 0, 120, 80} becomes
        // Rect(0, 0, 120, 80) and sets playShieldBoundsSet.
        if (SharedState.token.equals("Local")) {
            SharedState.localAssemblyLoaded = true;
            if (flowProject != null) {
                if (flowProject.getBounds()[0] != 0 || flowProject.getBounds()[1] != 0
                        || flowProject.getBounds()[2] != 0 || flowProject.getBounds()[3] != 0) {
                    SharedState.playShieldBounds = new Rect(flowProject.getBounds()[0], flowProject.getBounds()[1],
                            flowProject.getBounds()[2], flowProject.getBounds()[3]);
                    UiHelper.logAppended(new StringBuilder("onCreateView: ").append(flowProject.getBounds()[0])
                            .append(flowProject.getBounds()[1]).append(flowProject.getBounds()[2]),
                            flowProject.getBounds()[3], "p_bounds");
                    SharedState.playShieldBoundsSet = true;
                }
                if (flowProject.getBounds_arm_shield()[0] != 0 || flowProject.getBounds_arm_shield()[1] != 0
                        || flowProject.getBounds_arm_shield()[2] != 0 || flowProject.getBounds_arm_shield()[3] != 0) {
                    SharedState.armShieldBounds = new Rect(flowProject.getBounds_arm_shield()[0],
                            flowProject.getBounds_arm_shield()[1], flowProject.getBounds_arm_shield()[2],
                            flowProject.getBounds_arm_shield()[3]);
                    UiHelper.logAppended(new StringBuilder("onCreateView: ")
                            .append(flowProject.getBounds_arm_shield()[0]).append(flowProject.getBounds_arm_shield()[1])
                            .append(flowProject.getBounds_arm_shield()[2]), flowProject.getBounds_arm_shield()[3],
                            "a_bounds");
                    SharedState.armShieldBoundsSet = true;
                }
                if (flowProject.getBounds_atr()[0] != 0 || flowProject.getBounds_atr()[1] != 0
                        || flowProject.getBounds_atr()[2] != 0 || flowProject.getBounds_atr()[3] != 0) {
                    SharedState.atrBounds = new Rect(flowProject.getBounds_atr()[0], flowProject.getBounds_atr()[1],
                            flowProject.getBounds_atr()[2], flowProject.getBounds_atr()[3]);
                    UiHelper.logAppended(new StringBuilder("onCreateView: ").append(flowProject.getBounds_atr()[0])
                            .append(flowProject.getBounds_atr()[1]).append(flowProject.getBounds_atr()[2]),
                            flowProject.getBounds_atr()[3], "atr_bounds");
                    SharedState.atrBoundsSet = true;
                }
                if (flowProject.getBounds_v1_shield()[0] != 0 || flowProject.getBounds_v1_shield()[1] != 0
                        || flowProject.getBounds_v1_shield()[2] != 0 || flowProject.getBounds_v1_shield()[3] != 0) {
                    SharedState.v1PlayShieldBounds = new Rect(flowProject.getBounds_v1_shield()[0],
                            flowProject.getBounds_v1_shield()[1], flowProject.getBounds_v1_shield()[2],
                            flowProject.getBounds_v1_shield()[3]);
                    SharedState.v1ShieldBoundsSet = true;
                }

                // Copies as many entries as the saved array holds into the front of
                // dualSplitterFlags. A saved array longer than 30 makes System.arraycopy throw; a
                // shorter one leaves the remaining entries at their construction values.
                if (flowProject.getDual_splitter_bool() != null) {
                    Boolean[] flag_array = flowProject.getDual_splitter_bool();
                    System.arraycopy(flag_array, 0, dualSplitterFlags, 0, flag_array.length);
                }
            }
        }

        // With a project present, the screen shows the assembly view when
        // SharedState.currentScreen is "Assembly", "Simulation" or "LogicFlow", and the selection
        // view for any other value. TERN is left out because its selectionLayout was never looked
        // up.
        if (flowProject != null) {
            if ((BoardType) AppContext.getCurrent().boardType != BoardType.QUAVOVEX_TERN) {
                if (!SharedState.currentScreen.equals("Assembly") && !SharedState.currentScreen.equals("Simulation")
                        && !SharedState.currentScreen.equals("LogicFlow")) {
                    this.selectionLayout.setVisibility(View.VISIBLE);
                    this.assemblyLayout.setVisibility(View.GONE);
                } else {
                    this.selectionLayout.setVisibility(View.GONE);
                    this.assemblyLayout.setVisibility(View.VISIBLE);
                }
            }

            // Re-checks the toggles for the connections saved in the project, which fires their
            // listeners. On ACE with a "Local" token, the extra click handlers are attached only
            // after that replay.
            applyConnections(flowProject);

            if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ACE
                    && SharedState.token.equals("Local")) {
                setupTouchClicks();
                setupClickListeners();
                setupSmileLeds();
            }
        }

        // Six views share FragmentActionClickListener, told apart by the indices 0 to 5. Index 4
        // is attached only on ROBOKI, the only board where robokiExpansionLayout was looked up.
        this.armImage.setOnClickListener(new FragmentActionClickListener(this, 0));
        this.headerIcon.setOnClickListener(new FragmentActionClickListener(this, 1));
        this.modeToggle.setOnClickListener(new FragmentActionClickListener(this, 2));
        this.proceedButton.setOnClickListener(new FragmentActionClickListener(this, 3));

        if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ROBOKI) {
            this.robokiExpansionLayout.setOnClickListener(new FragmentActionClickListener(this, 4));
        }
        this.actionButton.setOnClickListener(new FragmentActionClickListener(this, 5));

        // Covers the case where C left selectedComponents null, such as a missing "compsList"
        // entry, since M iterates it.
        if (this.selectedComponents == null) {
            this.selectedComponents = new ComponentList();
        }

        // The carousel shows availableComponents as loaded in C. It is not filtered against
        // selectedComponents here; M and restoreSavedAssembly do that.
        ComponentAdapter componentAdapter = new ComponentAdapter(this.l(), this.availableComponents, this.cameraHelper);
        this.coverFlow.setAdapter(componentAdapter);
        this.coverFlow.setOnItemSelectedListener(new ItemSelectListener(this, 3));

        // Overrides any title set above when the catalog is empty.
        if (this.availableComponents.getCount() == 0) {
            this.titleText.setText("All components are selected.");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.l());

        // Orientation 1 is LinearLayoutManager.VERTICAL, so selected components stack top to
        // bottom.
        layoutManager.setOrientation(1);
        layoutManager.setReverseLayout(false);
        this.recyclerView.setLayoutManager(layoutManager);
        multiTypeAdapter = new MultiTypeAdapter(this, 4);
        recyclerView.setAdapter(multiTypeAdapter);

        new ItemTouchHelper(this.componentRemoveCallback).attachToRecyclerView(this.recyclerView);

        // A fresh empty list on every view creation, dropping any selections kept from an earlier
        // view.
        SharedState.componentSelections = new ArrayList<>();

        // The recovery decision. With the popup "bool" at "true", a concept flag for the session
        // board chooses between the recovery dialog and the delayed refresh. Without it, a pending
        // "view_bool" may restore the saved assembly directly. Either way, the consumed preference
        // is written back as "false".
        String popupBool = popupPrefs.getString("bool", "");

        if (popupBool.equals("true")) {
            // Each board is tied to its own flag keys, the same keys R can raise; HUMANOID accepts
            // four and ACE two. A flag counts only when stored as the exact string "true".
            if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ROBOKI && conceptPrefs.getString("concept_bool_roboki", "").equals("true")
                    || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_HORNBILL && conceptPrefs.getString("concept_bool_toki", "").equals("true")
                    || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ULTRA && conceptPrefs.getString("concept_bool_toki_old", "").equals("true")
                    || (BoardType) AppContext.getCurrent().boardType == BoardType.LOBOT && conceptPrefs.getString("concept_bool_moki", "").equals("true")
                    || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_TERN && conceptPrefs.getString("concept_bool_tern", "").equals("true")
                    || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_V1_ATR && conceptPrefs.getString("concept_bool_atr", "").equals("true")
                    || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_KLAW && conceptPrefs.getString("concept_bool", "").equals("true")
                    || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_CRAWLEE && conceptPrefs.getString("concept_bool_crawlee", "").equals("true")
                    || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_HUMANOID && conceptPrefs.getString("concept_bool", "").equals("true")
                    || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_HUMANOID && conceptPrefs.getString("concept_bool_zing_beta", "").equals("true")
                    || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_HUMANOID && conceptPrefs.getString("concept_bool_zing_s3", "").equals("true")
                    || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_HUMANOID && conceptPrefs.getString("concept_bool_zing_v3", "").equals("true")
                    || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ACE && conceptPrefs.getString("concept_bool", "").equals("true")
                    || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ACE && conceptPrefs.getString("concept_bool_v1", "").equals("true")) {

                // The dialog is offered only when the stored "device" matches the current device
                // name. When a flag is set but the name differs, neither the dialog nor
                // showRecoverDialog2 runs, so no refreshTask is scheduled.
                if (conceptPrefs.getString("device", "").equals(SharedState.deviceName)) {
                    if (!conceptPrefs.getString("selected_device", "").equals("null")) {
                        // The stored list is Base64 text of a marshalled Parcel; unmarshall and
                        // createTypedArrayList rebuild the BluetoothDevice list from it. The
                        // literal "null" marks an entry already consumed, and writing it back
                        // right after means the list is restored only once.
                        byte[] data = Base64.decode(conceptPrefs.getString("selected_device", ""), Base64.DEFAULT);
                        Parcel parcel = Parcel.obtain();
                        parcel.unmarshall(data, 0, data.length);
                        parcel.setDataPosition(0);
                        SharedState.selectedDevices = parcel.createTypedArrayList(BluetoothDevice.CREATOR);
                        // recycle returns the Parcel to the pool, so it must not be touched after
                        // this line.
                        parcel.recycle();
                        SharedPreferences.Editor editor = conceptPrefs.edit();
                        editor.putString("selected_device", "null");
                        editor.apply();
                    }

                    showRecoverDialog();
                }

            } else {
                showRecoverDialog2();
            }

            // Written even when neither dialog ran, so the popup branch fires once per raised
            // flag.
            SharedPreferences.Editor editor = popupPrefs.edit();
            editor.putString("bool", "false");
            editor.apply();

        } else {
            // Without the popup flag, a "view_bool" of "true" restores the assembly saved in
            // conceptPrefs, unless SharedState.skipViewRestore asks to skip once; that skip flag
            // is cleared as it is used. showRecoverDialog2 runs on this path whatever view_bool
            // holds.
            String viewState = viewStatePrefs.getString("view_bool", "");
            if (viewState.equals("true")) {
                if (!SharedState.skipViewRestore) {
                    restoreSavedAssembly();
                } else {
                    SharedState.skipViewRestore = false;
                }

                SharedPreferences.Editor spe = viewStatePrefs.edit();
                spe.putString("view_bool", "false");
                spe.apply();
            }
            showRecoverDialog2();
        }

        return rootView;
    }

    // Wraps ConnectionToggleListener, whose constructor takes the image ids in a different order
    // from this method: disableImgId comes before label and enableImgId after it. Callers here
    // pass the enable image first.
    public final void setCheckChangeHandler(CompoundButton view, int enableImgId, int disableImgId, String label,
            String enableText, String disableText) {
        view.setOnCheckedChangeListener(
                new ConnectionToggleListener(this, view, disableImgId, label, enableImgId, enableText, disableText));
    }

    // Cancels any pending refreshTask. The null check covers a session where showRecoverDialog2
    // never created a handler, such as one with a "Local" token.
    @Override
    public final void E() {
        this.r1 = true;
        if (this.handler != null) {
            this.handler.removeCallbacks(this.refreshTask);
        }
    }

    // Replays SharedState.additionalConnections into per-accessory SharedState flags. For each
    // recognised key, the flag takes the entry's value. When the value is false, the logic flow is
    // cleaned so no block keeps using that accessory: sensor keys reset matching decision
    // conditions, and output keys drop their ports. A null value throws NullPointerException when
    // unboxed, and an unknown key only prints a line to standard output.
    public final void applyAdditionalConnections() {

        HashMap<String, Boolean> connections = SharedState.additionalConnections;

        if (connections != null && !connections.isEmpty()) {
            for (Map.Entry<String, Boolean> pair : SharedState.additionalConnections.entrySet()) {

                String key = pair.getKey();
                Boolean value = pair.getValue();
                boolean isEnabled = value;

                // Several cases test flags that other entries of this same map also set, such as
                // M1 and the two servo keys. HashMap iteration order is unspecified, so such a
                // test sees either the old or the new value of the other flag, depending on the
                // map's order.
                switch (key) {
                    case "BATTERY %":
                        SharedState.zingBatteryEnabled = value;
                        if (!isEnabled) {
                            // Battery and ultrasonic conditions are reset to 0; the accelerometer
                            // and gyro ones below are reset to 30000.
                            applyDecisionConditions("ZING -> BATTERY %", 23, "CRAWLEE -> BATTERY %", "BATTERY % -> Bat", 0);
                        }
                        break;
                    case "ULTRASONIC HEAD":
                        SharedState.zingUltrasonicEnabled = value;
                        if (!isEnabled) {
                            applyDecisionConditions("ZING -> ULTRASONIC HEAD", 32, "CRAWLEE -> ULTRASONIC HEAD", "ULTRASONIC HEAD -> UH", 0);
                        }
                        break;
                    case "ZING HEAD SERVO":
                        SharedState.zingHeadServoEnabled = value;
                        // Port 30 is removed only when M1 is also off, and port 31 under ZING
                        // SINGLE SERVO likewise. M1 clears both ports only when neither servo key
                        // is on.
                        if (!isEnabled && !SharedState.zingM1Enabled) {
                            removeOutputPort(30);
                        }
                        break;
                    case "ZING RIGHT RGB":
                        SharedState.zingRightEyeEnabled = value;
                        if (!isEnabled) {
                            removeOutputPort(1026);
                            removeOutputPort(1027);
                            removeOutputPort(1028);
                        }
                        break;
                    case "ZING 16 SERVO":
                        SharedState.zing16ServoEnabled = value;
                        if (!isEnabled) {
                            // Clears the 18 ports from 51 through 68 inclusive. Port 52 is among
                            // them, the same port ZING ACTION GROUP removes.
                            for (int i = 51; i <= 68; i++) {
                                removeOutputPort(i);
                            }
                        }
                        break;
                    case "M1":
                        SharedState.zingM1Enabled = value;
                        if (!isEnabled && !SharedState.zingHeadServoEnabled && !SharedState.zingSingleServoEnabled) {
                            removeOutputPort(30);
                            removeOutputPort(31);
                        }
                        break;
                    case "M2":
                        SharedState.zingM2Enabled = value;
                        if (!isEnabled) {
                            removeOutputPort(2);
                            removeOutputPort(3);
                        }
                        break;
                    case "ZING MP3":
                        SharedState.zingMp3Enabled = value;
                        if (!isEnabled) {
                            removeOutputPort(29);
                        }
                        break;
                    case "ZING ACTION GROUP":
                        SharedState.zingActionGroupEnabled = value;
                        if (!isEnabled) {
                            removeOutputPort(52);
                        }
                        break;
                    case "ZING LEFT RGB":
                        SharedState.zingLeftEyeEnabled = value;
                        if (!isEnabled) {
                            removeOutputPort(1023);
                            removeOutputPort(1024);
                            removeOutputPort(1025);
                        }
                        break;
                    case "ZING SINGLE SERVO":
                        SharedState.zingSingleServoEnabled = value;
                        if (!isEnabled && !SharedState.zingM1Enabled) {
                            removeOutputPort(31);
                        }
                        break;
                    case "ACCELEROMETER X":
                        SharedState.zingAccXEnabled = value;
                        if (!isEnabled) {
                            applyDecisionConditions("ZING -> ACCELEROMETER X", 26, "CRAWLEE -> ACCELEROMETER X", "ACCELEROMETER X -> X1", 30000);
                        }
                        break;
                    case "ACCELEROMETER Y":
                        SharedState.zingAccYEnabled = value;
                        if (!isEnabled) {
                            applyDecisionConditions("ZING -> ACCELEROMETER Y", 27, "CRAWLEE -> ACCELEROMETER Y", "ACCELEROMETER Y -> Y1", 30000);
                        }
                        break;
                    case "ACCELEROMETER Z":
                        SharedState.zingAccZEnabled = value;
                        if (!isEnabled) {
                            applyDecisionConditions("ZING -> ACCELEROMETER Z", 28, "CRAWLEE -> ACCELEROMETER Z", "ACCELEROMETER Z -> Z1", 30000);
                        }
                        break;
                    case "GYRO X":
                        SharedState.zingGyroXEnabled = value;
                        if (!isEnabled) {
                            applyDecisionConditions("ZING -> GYRO X", 29, "CRAWLEE -> GYRO X", "GYRO X -> X2", 30000);
                        }
                        break;
                    case "GYRO Y":
                        SharedState.zingGyroYEnabled = value;
                        if (!isEnabled) {
                            applyDecisionConditions("ZING -> GYRO Y", 30, "CRAWLEE -> GYRO Y", "GYRO Y -> Y2", 30000);
                        }
                        break;
                    case "GYRO Z":
                        SharedState.zingGyroZEnabled = value;
                        if (!isEnabled) {
                            applyDecisionConditions("ZING -> GYRO Z", 31, "CRAWLEE -> GYRO Z", "GYRO Z -> Z2", 30000);
                        }
                        break;
                    default:
                        // Keys that belong to other boards, such as "SWITCH 1", end up here.
                        System.out.println("No Additional Component");
                        break;
                }
            }
        }
    }

    // Wraps ToggleBoxCheckListener, whose constructor order differs: enableAction comes before
    // description and disableAction after it. Omitted indices arrive as a zero-length array, not
    // null, as with the ROBOKI switch toggles.
    public final void setToggleListener(ToggleButton toggle, String label, int enableImgId, int disableImgId,
            String description, Runnable enableAction, Runnable disableAction, int... indices) {
        toggle.setOnCheckedChangeListener(new ToggleBoxCheckListener(this, toggle, enableImgId, disableImgId, label,
                enableAction, description, disableAction, indices));
    }

    // On HUMANOID, restores the default layer drawable for the eye or music toggle passed in,
    // using the same pairs D sets. The action group toggle clears SharedState.receivedFiles on any
    // board; parseReceivedFiles is the method here that sets it again. Buttons are compared with
    // equals, which views inherit from Object, so this is an identity test.
    public final void handleHumanoidToggle(CompoundButton button) {
        if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_HUMANOID) {
            if (button.equals(zingRightRgbToggle)) {
                setLayerIcon(2131363837, 2131231195);
            } else if (button.equals(zingLeftRgbToggle)) {
                setLayerIcon(2131363818, 2131231195);
            } else if (button.equals(zingMp3Toggle)) {
                setLayerIcon(2131363815, 2131231046);
            }
        }

        if (button.equals(actionGroupToggle)) {
            SharedState.receivedFiles = new ArrayList<>();
        }
    }

    // Swaps one layer of the board image: aceImage on ACE, zingImage on every other board. The
    // image's drawable must be a LayerDrawable, or the cast throws ClassCastException. It must
    // also contain layerId, since a missing layer comes back null and mutate then throws. The
    // previous layer drawable is fetched before the swap and passed to invalidateDrawable
    // afterwards.
    public final void setLayerIcon(int layerId, int drawableResId) {
        LayerDrawable layerIcon;
        if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ACE) {
            layerIcon = (LayerDrawable) aceImage.getDrawable();
        } else {
            layerIcon = (LayerDrawable) zingImage.getDrawable();
        }

        Drawable currentDrawable = layerIcon.findDrawableByLayerId(layerId);
        layerIcon.setDrawableByLayerId(layerId, t().getDrawable(drawableResId));
        layerIcon.invalidateDrawable(currentDrawable.mutate());
    }

    // Same body as E: cancels any pending refreshTask but keeps the handler, so M can post it
    // again.
    @Override
    public final void J() {
        this.r1 = true;
        if (this.handler != null) {
            this.handler.removeCallbacks(this.refreshTask);
        }
    }

    // Re-registers the Bluetooth receiver and rebuilds the catalog views from current state. With
    // a "Program" token the catalog is reloaded fresh, and the proceed button appears when
    // anything is selected. Every selected name is then taken out of availableComponents and a new
    // carousel adapter is set. refreshTask is reposted 3000 ms later when a handler exists, and
    // ROBOKI with its expansion enabled gets the highlighted expansion style.
    @Override
    public final void M() {
        this.r1 = true;

        LocalBroadcast localBroadcast = LocalBroadcast.getInstance(this.mainActivity);
        localBroadcast.registerReceiver(this.bluetoothReceiver, createBluetoothFilter());
        // The extra registration happens once each time SharedState.reRegisterReceivers is set, and
        // only when a selected or paired device list is non-empty. The flag is cleared first.
        if (((SharedState.selectedDevices != null && !SharedState.selectedDevices.isEmpty())
                || (SharedState.pairedDevices != null && !SharedState.pairedDevices.isEmpty()))
                && SharedState.reRegisterReceivers) {
            SharedState.reRegisterReceivers = false;
            LocalBroadcast.getInstance(this.mainActivity).registerReceiver(this.bluetoothReceiver,
                    createBluetoothFilter());
        }

        ToastHelper.clear();
        if (SharedState.token.equals("Program")) {
            loadComponents();
        }

        // Relies on selectedComponents being non-null, which D ensures by substituting an empty
        // list.
        if (this.selectedComponents.getCount() > 0) {
            this.proceedButton.setVisibility(View.VISIBLE);
        }
        // A fresh adapter is set instead of notifying the old one, so the list rebinds from
        // scratch.
        multiTypeAdapter = new MultiTypeAdapter(this, 4);
        recyclerView.setAdapter(multiTypeAdapter);

        // Removal goes by component name, so a selected component drops its catalog entry even
        // though the two are different objects.
        for (Component component : this.selectedComponents.getComponents()) {
            this.availableComponents.removeComponent(component.getComponentName());
        }

        ComponentAdapter componentAdapter = new ComponentAdapter(this.l(), this.availableComponents, this.cameraHelper);
        this.coverFlow.setAdapter(componentAdapter);
        if (this.availableComponents.getCount() == 0) {
            this.titleText.setText("All components are selected.");
        }

        if (SharedState.armAccessoryActive) {
            this.armImage.setImageResource(2131231792);
        }

        if (this.handler != null) {
            // Restarts the delayed refresh that E, J or P cancelled.
            this.handler.postDelayed(this.refreshTask, 3000L);
        }

        if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ROBOKI
                && SharedState.robokiExpansionEnabled) {
            // Applies the highlight only when the expansion is on; nothing here restores the plain
            // style when it is off.
            this.robokiExpansionLayout.setBackgroundResource(2131230885);
            this.robokiExpansionText.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    // Unregisters bluetoothReceiver and cancels refreshTask. If unregisterReceiver throws
    // IllegalArgumentException, the trace is printed and the cancellation still happens.
    @Override
    public final void P() {
        try {
            LocalBroadcast.getInstance(this.l()).unregisterReceiver(this.bluetoothReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(this.refreshTask);
        }
        this.r1 = true;
    }

    // Marks in conceptPrefs that this device has state worth recovering, and sets "view_bool" so
    // the next D without the popup flag restores the saved assembly. The device name from
    // devicePrefs picks the flag key; three names share "concept_bool". Unknown names raise no
    // concept flag but still set view_bool. conceptPrefs and viewStatePrefs are static and set in
    // D, which must have run in this process.
    @Override
    public final void R(Bundle bundle) {
        SharedPreferences.Editor editor = conceptPrefs.edit();
        String deviceName = devicePrefs.getString("name_of_device", "");
        switch (deviceName) {
            case "ROBOKI":
                editor.putString("concept_bool_roboki", "true");
                break;
            case "ZING ALPHA":
            case "KLAW":
            case "PLAYCOMPUTER":
                editor.putString("concept_bool", "true");
                break;
            case "PLAYCOMPUTER V1":
                editor.putString("concept_bool_v1", "true");
                break;
            case "QUAVOVEX TERN":
                editor.putString("concept_bool_tern", "true");
                break;
            case "ATR":
                editor.putString("concept_bool_atr", "true");
                break;
            case "MOKI":
                editor.putString("concept_bool_moki", "true");
                break;
            case "TOKI":
                editor.putString("concept_bool_toki_old", "true");
                break;
            case "TOKI+":
                editor.putString("concept_bool_toki", "true");
                break;
            case "ZING v3":
                editor.putString("concept_bool_zing_v3", "true");
                break;
            case "ZING BETA":
                // Firmware starting with '1' selects the beta key; anything else selects the s3
                // key. An empty firmware string throws StringIndexOutOfBoundsException here.
                if (SharedState.firmwareVersion.charAt(0) == '1') {
                    editor.putString("concept_bool_zing_beta", "true");
                } else {
                    editor.putString("concept_bool_zing_s3", "true");
                }
                break;
            case "CRAWLEE":
                editor.putString("concept_bool_crawlee", "true");
                break;
            default:
                break;
        }

        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so a later D in the same process sees the flag immediately.
        editor.apply();
        SharedPreferences.Editor viewEdit = viewStatePrefs.edit();
        viewEdit.putString("view_bool", "true");
        viewEdit.apply();
        this.r1 = true;
    }

    // Gives each AI toggle its selected background when the matching SharedState flag is set, then
    // attaches an AiToggleListener to all ten. When a flag is unset, the toggle keeps the layout's
    // background; nothing here switches a background back.
    public final void applyButtonBackgrounds() {
        if (SharedState.motionSelected) {
            aiMotionToggle.setBackgroundResource(2131230908);
        }
        if (SharedState.colorRecognitionSelected) {
            aiColorToggle.setBackgroundResource(2131230891);
        }
        if (SharedState.colorTrackingSelected) {
            aiColorPositionToggle.setBackgroundResource(2131230893);
        }
        if (SharedState.faceDetectionSelected) {
            aiFaceDetectToggle.setBackgroundResource(2131230895);
        }
        if (SharedState.faceRecognitionSelected) {
            aiFaceRecogniseToggle.setBackgroundResource(2131230897);
        }
        if (SharedState.faceTrackingSelected) {
            aiFacePositionToggle.setBackgroundResource(2131230899);
        }
        if (SharedState.micSelected) {
            aiSpeechToggle.setBackgroundResource(2131230906);
        }
        if (SharedState.lidarSelected) {
            aiLidarToggle.setBackgroundResource(2131230904);
        }
        if (SharedState.ledSelected) {
            aiLedToggle.setBackgroundResource(2131230902);
        }
        if (SharedState.speakerSelected) {
            aiSpeakerToggle.setBackgroundResource(2131231048);
        }
        setAiToggleListener(aiMotionToggle);
        setAiToggleListener(aiColorToggle);
        setAiToggleListener(aiColorPositionToggle);
        setAiToggleListener(aiFaceDetectToggle);
        setAiToggleListener(aiFaceRecogniseToggle);
        setAiToggleListener(aiFacePositionToggle);
        setAiToggleListener(aiSpeechToggle);
        setAiToggleListener(aiLidarToggle);
        setAiToggleListener(aiLedToggle);
        setAiToggleListener(aiSpeakerToggle);
    }

    // Uses AiToggleListener mode 0, the only mode this class uses.
    public final void setAiToggleListener(ToggleButton toggle) {
        toggle.setOnCheckedChangeListener(new AiToggleListener(this, toggle, 0));
    }

    // Replays a saved project onto the toggles. The project's additional connections become
    // SharedState.additionalConnections. Each entry whose value is true checks the toggle that key
    // names for the session board, while false entries never uncheck anything. Listeners are
    // already attached when D calls this, so each setChecked that changes state runs the same
    // listener a tap would. Keys unknown to a board are skipped.
    public final void applyConnections(FlowProject entity) {
        if (entity.getAdditional_connections() != null && !entity.getAdditional_connections().isEmpty()) {
            SharedState.additionalConnections = entity.getAdditional_connections();
            for (Map.Entry<String, Boolean> entry : entity.getAdditional_connections().entrySet()) {
                // A null value throws NullPointerException on unboxing.
                boolean isEnabled = entry.getValue();
                if (isEnabled) {
                    String name = entry.getKey();
                    // The same key reaches different toggles on different boards. "ZING HEAD
                    // SERVO" checks klawHeadServoToggle on KLAW but zingHeadServoToggle on
                    // HUMANOID and CRAWLEE, and ROBOKI, LOBOT and KLAW all use "SWITCH 1".
                    if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ROBOKI) {
                        switch (name) {
                            case "LEFT EYE":
                                robokiLeftEyeToggle.setChecked(true);
                                break;
                            case "SWITCH 1":
                                switch1Toggle.setChecked(true);
                                break;
                            case "SWITCH 2":
                                switch2Toggle.setChecked(true);
                                break;
                            case "RIGHT EYE":
                                robokiRightEyeToggle.setChecked(true);
                                break;
                        }
                    } else if ((BoardType) AppContext.getCurrent().boardType == BoardType.LOBOT) {
                        switch (name) {
                            case "IR SENSOR":
                                irSensorToggle.setChecked(true);
                                break;
                            case "SWITCH 1":
                                switch1Toggle.setChecked(true);
                                break;
                            case "SWITCH 2":
                                switch2Toggle.setChecked(true);
                                break;
                        }
                    } else if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_HORNBILL
                            || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ULTRA) {
                        if (name.equals("IR SENSOR")) {
                            irSensorToggle.setChecked(true);
                        }
                    } else if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        switch (name) {
                            case "ATR MOTOR1":
                                atrMotor1Toggle.setChecked(true);
                                break;
                            case "ATR MOTOR2":
                                atrMotor2Toggle.setChecked(true);
                                break;
                            case "ATR MOTOR3":
                                atrMotor3Toggle.setChecked(true);
                                break;
                        }
                    } else if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_KLAW) {
                        switch (name) {
                            case "ZING HEAD SERVO":
                                klawHeadServoToggle.setChecked(true);
                                break;
                            case "SWITCH 1":
                                switch1Toggle.setChecked(true);
                                break;
                            case "SWITCH 2":
                                switch2Toggle.setChecked(true);
                                break;
                            case "ACCELEROMETER X":
                                klawAccelXToggle.setChecked(true);
                                break;
                            case "ACCELEROMETER Y":
                                klawAccelYToggle.setChecked(true);
                                break;
                            case "ACCELEROMETER Z":
                                klawAccelZToggle.setChecked(true);
                                break;
                            case "GYRO X":
                                klawGyroXToggle.setChecked(true);
                                break;
                            case "GYRO Y":
                                klawGyroYToggle.setChecked(true);
                                break;
                            case "GYRO Z":
                                klawGyroZToggle.setChecked(true);
                                break;
                        }
                    } else if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_HUMANOID
                            || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                        // HUMANOID with firmware 3000 or above adds the AI keys. CRAWLEE at any
                        // version, HUMANOID below 3000 and an empty firmware string use the list
                        // without AI keys. A non-numeric, non-empty firmware string throws
                        // NumberFormatException.
                        if (!SharedState.firmwareVersion.isEmpty()) {
                            if (3000 <= Integer.parseInt(SharedState.firmwareVersion)
                                    && (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_HUMANOID) {
                                switch (name) {
                                    case "BATTERY %":
                                        batteryPercentToggle.setChecked(true);
                                        break;
                                    case "ULTRASONIC HEAD":
                                        ultrasonicHeadToggle.setChecked(true);
                                        break;
                                    case "AI Motion Detected":
                                        aiMotionToggle.setChecked(true);
                                        break;
                                    case "AI Color Recognised":
                                        aiColorToggle.setChecked(true);
                                        break;
                                    case "AI LIDAR":
                                        aiLidarToggle.setChecked(true);
                                        break;
                                    case "AI Face Recognised":
                                        aiFaceRecogniseToggle.setChecked(true);
                                        break;
                                    case "ZING HEAD SERVO":
                                        zingHeadServoToggle.setChecked(true);
                                        break;
                                    case "ZING RIGHT RGB":
                                        zingRightRgbToggle.setChecked(true);
                                        break;
                                    case "ZING 16 SERVO":
                                        zingServoToggle.setChecked(true);
                                        break;
                                    case "AI Speech Recognised":
                                        aiSpeechToggle.setChecked(true);
                                        break;
                                    case "AI SPEAKER":
                                        aiSpeakerToggle.setChecked(true);
                                        break;
                                    case "AI Color Red Position X":
                                        aiColorPositionToggle.setChecked(true);
                                        break;
                                    case "ZING MP3":
                                        zingMp3Toggle.setChecked(true);
                                        break;
                                    case "AI - Face Position X":
                                        aiFacePositionToggle.setChecked(true);
                                        break;
                                    case "ZING ACTION GROUP":
                                        actionGroupToggle.setChecked(true);
                                        break;
                                    case "ZING LEFT RGB":
                                        zingLeftRgbToggle.setChecked(true);
                                        break;
                                    case "ACCELEROMETER X":
                                        zingAccelXToggle.setChecked(true);
                                        break;
                                    case "ACCELEROMETER Y":
                                        zingAccelYToggle.setChecked(true);
                                        break;
                                    case "ACCELEROMETER Z":
                                        zingAccelZToggle.setChecked(true);
                                        break;
                                    case "AI LED":
                                        aiLedToggle.setChecked(true);
                                        break;
                                    case "AI Face Detecting":
                                        aiFaceDetectToggle.setChecked(true);
                                        break;
                                    case "GYRO X":
                                        zingGyroXToggle.setChecked(true);
                                        break;
                                    case "GYRO Y":
                                        zingGyroYToggle.setChecked(true);
                                        break;
                                    case "GYRO Z":
                                        zingGyroZToggle.setChecked(true);
                                        break;
                                }
                            } else {
                                switch (name) {
                                    case "BATTERY %":
                                        batteryPercentToggle.setChecked(true);
                                        break;
                                    case "ULTRASONIC HEAD":
                                        ultrasonicHeadToggle.setChecked(true);
                                        break;
                                    case "ZING HEAD SERVO":
                                        zingHeadServoToggle.setChecked(true);
                                        break;
                                    case "ZING RIGHT RGB":
                                        zingRightRgbToggle.setChecked(true);
                                        break;
                                    case "ZING 16 SERVO":
                                        zingServoToggle.setChecked(true);
                                        break;
                                    case "ZING MP3":
                                        zingMp3Toggle.setChecked(true);
                                        break;
                                    case "ZING ACTION GROUP":
                                        actionGroupToggle.setChecked(true);
                                        break;
                                    case "ZING LEFT RGB":
                                        zingLeftRgbToggle.setChecked(true);
                                        break;
                                    case "ACCELEROMETER X":
                                        zingAccelXToggle.setChecked(true);
                                        break;
                                    case "ACCELEROMETER Y":
                                        zingAccelYToggle.setChecked(true);
                                        break;
                                    case "ACCELEROMETER Z":
                                        zingAccelZToggle.setChecked(true);
                                        break;
                                    case "GYRO X":
                                        zingGyroXToggle.setChecked(true);
                                        break;
                                    case "GYRO Y":
                                        zingGyroYToggle.setChecked(true);
                                        break;
                                    case "GYRO Z":
                                        zingGyroZToggle.setChecked(true);
                                        break;
                                }
                            }
                        } else {
                            switch (name) {
                                case "BATTERY %":
                                    batteryPercentToggle.setChecked(true);
                                    break;
                                case "ULTRASONIC HEAD":
                                    ultrasonicHeadToggle.setChecked(true);
                                    break;
                                case "ZING HEAD SERVO":
                                    zingHeadServoToggle.setChecked(true);
                                    break;
                                case "ZING RIGHT RGB":
                                    zingRightRgbToggle.setChecked(true);
                                    break;
                                case "ZING 16 SERVO":
                                    zingServoToggle.setChecked(true);
                                    break;
                                case "ZING MP3":
                                    zingMp3Toggle.setChecked(true);
                                    break;
                                case "ZING ACTION GROUP":
                                    actionGroupToggle.setChecked(true);
                                    break;
                                case "ZING LEFT RGB":
                                    zingLeftRgbToggle.setChecked(true);
                                    break;
                                case "ACCELEROMETER X":
                                    zingAccelXToggle.setChecked(true);
                                    break;
                                case "ACCELEROMETER Y":
                                    zingAccelYToggle.setChecked(true);
                                    break;
                                case "ACCELEROMETER Z":
                                    zingAccelZToggle.setChecked(true);
                                    break;
                                case "GYRO X":
                                    zingGyroXToggle.setChecked(true);
                                    break;
                                case "GYRO Y":
                                    zingGyroYToggle.setChecked(true);
                                    break;
                                case "GYRO Z":
                                    zingGyroZToggle.setChecked(true);
                                    break;
                            }
                        }
                    } else if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ACE) {
                        switch (name) {
                            case "TEMPERATURE":
                                temperatureToggle.setChecked(true);
                                break;
                            case "LEFT EYE":
                                leftEyeToggle.setChecked(true);
                                break;
                            case "SMILE LED1":
                                smileLed1Toggle.setChecked(true);
                                break;
                            case "SMILE LED2":
                                smileLed2Toggle.setChecked(true);
                                break;
                            case "SMILE LED3":
                                smileLed3Toggle.setChecked(true);
                                break;
                            case "SMILE LED4":
                                smileLed4Toggle.setChecked(true);
                                break;
                            case "TOUCH PAD0":
                                touchPad0Toggle.setChecked(true);
                                break;
                            case "TOUCH PAD1":
                                touchPad1Toggle.setChecked(true);
                                break;
                            case "TOUCH PAD2":
                                touchPad2Toggle.setChecked(true);
                                break;
                            case "TOUCH PAD3":
                                touchPad3Toggle.setChecked(true);
                                break;
                            case "TOUCH PAD 0":
                                touchPad0AltToggle.setChecked(true);
                                break;
                            case "TOUCH PAD 1":
                                touchPad1AltToggle.setChecked(true);
                                break;
                            case "TOUCH PAD 2":
                                touchPad2AltToggle.setChecked(true);
                                break;
                            case "TOUCH PAD 3":
                                touchPad3AltToggle.setChecked(true);
                                break;
                            case "ACCELEROMETER":
                                accelerometerToggle.setChecked(true);
                                break;
                            case "BATTERY":
                                batteryToggle.setChecked(true);
                                break;
                            case "RIGHT EYE":
                                rightEyeToggle.setChecked(true);
                                break;
                            case "MICROPHONE":
                                this.microphoneToggle.setChecked(true);
                                break;
                            case "BEEPER":
                                beeperToggle.setChecked(true);
                                break;
                        }
                    }
                }
            }
        }

        // The gesture sensor list is applied on every board type, so the four sensor toggles it
        // names must exist in the layout whenever the list has entries.
        if (entity.getGesture_sensor() != null && !entity.getGesture_sensor().isEmpty()) {
            for (String data : entity.getGesture_sensor()) {
                switch (data) {
                    case "COLOR SENSOR":
                        colorSensorToggle.setChecked(true);
                        break;
                    case "GESTURE SENSOR":
                        gestureSensorToggle.setChecked(true);
                        break;
                    case "DISTANCE SENSOR":
                        distanceSensorToggle.setChecked(true);
                        break;
                    case "LIGHT SENSOR":
                        lightSensorToggle.setChecked(true);
                        break;
                }
            }
        }
    }

    // Adds ClickHandler mode 13 to the four ACE sensor toggles, each with its label; the
    // accelerometer gets one only above firmware 1000. firmwareVersion is parsed without an empty
    // check, so it must hold a number.
    public final void setupClickListeners() {
        this.distanceSensorToggle.setOnClickListener(new ClickHandler(13, this, "Distance Sensor"));
        this.gestureSensorToggle.setOnClickListener(new ClickHandler(13, this, "Gesture Sensor"));
        this.lightSensorToggle.setOnClickListener(new ClickHandler(13, this, "Light Sensor"));
        this.colorSensorToggle.setOnClickListener(new ClickHandler(13, this, "Colour Sensor"));

        if (1000 < Integer.parseInt(SharedState.firmwareVersion)) {
            this.accelerometerToggle.setOnClickListener(new ClickHandler(13, this, "Acc/Gyro"));
        }
    }

    // Gives each smile LED a SmileLedDisabledClickListener holding two SharedState flags read at
    // this moment. LED1 and LED2 take the group one pair, LED3 takes group two plus its own flag,
    // and LED4 takes group two plus its own. This is the same grouping setupToggleListeners uses
    // for ledFlags.
    public final void setupSmileLeds() {
        this.smileLed1Toggle.setOnClickListener(new SmileLedDisabledClickListener(this, smileLed1Toggle,
                SharedState.smileGroupOneBlocked, SharedState.smileGroupOneBlockedAlt));
        this.smileLed2Toggle.setOnClickListener(new SmileLedDisabledClickListener(this, smileLed2Toggle,
                SharedState.smileGroupOneBlocked, SharedState.smileGroupOneBlockedAlt));
        this.smileLed3Toggle.setOnClickListener(new SmileLedDisabledClickListener(this, smileLed3Toggle,
                SharedState.smileGroupTwoBlocked, SharedState.smileLedThreeBlocked));
        this.smileLed4Toggle.setOnClickListener(new SmileLedDisabledClickListener(this, smileLed4Toggle,
                SharedState.smileGroupTwoBlocked, SharedState.smileLedFourBlocked));
    }

    // The click listeners carry the pad index, and a pad shares it with its alternate, so pad 2
    // and alternate pad 2 both pass 2. Pad 3 listeners are added only above firmware 1000, and
    // firmwareVersion must parse as a number. These sit alongside the check-change listeners from
    // setupToggleListeners rather than replacing them.
    public final void setupTouchClicks() {
        setIndexedClickListener(touchPad0Toggle, 0);
        setIndexedClickListener(touchPad1Toggle, 1);
        setIndexedClickListener(touchPad2Toggle, 2);

        setIndexedClickListener(touchPad0AltToggle, 0);
        setIndexedClickListener(touchPad1AltToggle, 1);
        setIndexedClickListener(touchPad2AltToggle, 2);

        if (1000 < Integer.parseInt(SharedState.firmwareVersion)) {
            setIndexedClickListener(touchPad3Toggle, 3);
            setIndexedClickListener(touchPad3AltToggle, 3);
        }
    }

    // Rebuilds availableComponents from the catalog for the session board and firmware. Each
    // branch fills three arrays: image ids and names paired by position, plus the input names that
    // mark input types. The loop runs over imageIDs, so each branch needs componentNames at least
    // as long. Input names absent from a catalog, such as "4-in-1 SENSOR" for ROBOKI, simply never
    // match. HORNBILL, ULTRA and any other unlisted board take the final branch, which matches
    // LOBOT's.
    public final void loadComponents() {
        this.availableComponents = new ComponentList();
        // A null selection is replaced so later code can iterate it; an existing selection is
        // kept.
        if (this.selectedComponents == null) {
            this.selectedComponents = new ComponentList();
        }

        ArrayList<String> inputList;
        int[] imageIDs;
        String[] componentNames;
        String[] inputComponents;

        if (AppContext.getCurrent().getBoardType() == BoardType.QUAVOVEX_ROBOKI) {

            // With the expansion enabled, ROBOKI offers 28 entries: the 22 of the base list
            // followed by six more.
            if (SharedState.robokiExpansionEnabled) {
                imageIDs = new int[]{2131232018, 2131232017, 2131231542, 2131231186, 2131231144, 2131231611, 2131231853,
                        2131231851, 2131231852, 2131231184, 2131231699, 2131231033, 2131230983, 2131231174, 2131231185,
                        2131231562, 2131231777, 2131231775, 2131231758, 2131231567, 2131231509, 2131232033, 2131232002,
                        2131232012, 2131231940, 2131231930, 2131231939, 2131231910};

                componentNames = new String[]{"LED", "LED 2C", "LASER", "DYNAMEX MOTOR", "DC MOTOR", "MINI GEARED MOTOR",
                        "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "DUAL SPLITTER", "AI", "BUTTON",
                        "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR", "POT",
                        "LINEAR POT", "JOYSTICK", "ULTRASONIC SENSOR", "BEEPER", "HUMIDITY SENSOR", "TOUCH SENSOR",
                        "GAS SENSOR", "SOUND SENSOR", "TACT SWITCH"};
            } else {
                imageIDs = new int[]{2131232018, 2131232017, 2131231542, 2131231186, 2131231144, 2131231611, 2131231853,
                        2131231851, 2131231852, 2131231184, 2131231699, 2131231033, 2131230983, 2131231174, 2131231185,
                        2131231562, 2131231777, 2131231775, 2131231758, 2131231567, 2131231509, 2131232033};

                componentNames = new String[]{"LED", "LED 2C", "LASER", "DYNAMEX MOTOR", "DC MOTOR", "MINI GEARED MOTOR",
                        "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "DUAL SPLITTER", "AI", "BUTTON",
                        "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR", "POT",
                        "LINEAR POT", "JOYSTICK", "ULTRASONIC SENSOR"};
            }

            inputComponents = new String[]{"BUTTON", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "LIGHT SENSOR",
                    "RANGE SENSOR", "RAIN SENSOR", "POT", "LINEAR POT", "JOYSTICK", "ULTRASONIC SENSOR",
                    "HUMIDITY SENSOR", "TOUCH SENSOR", "GAS SENSOR", "SOUND SENSOR", "4-in-1 SENSOR", "TACT SWITCH"};

        } else if (AppContext.getCurrent().getBoardType() == BoardType.QUAVOVEX_V1_ATR) {

            imageIDs = new int[]{2131232018, 2131232017, 2131231542, 2131231144, 2131231611, 2131231853, 2131231851,
                    2131231852, 2131231184, 2131231699, 2131231033, 2131230983, 2131231174, 2131231185, 2131231562,
                    2131231777, 2131231775, 2131231758, 2131231567, 2131231509, 2131232033};

            componentNames = new String[]{"LED", "LED 2C", "LASER", "DC MOTOR", "MINI GEARED MOTOR", "SERVO MOTOR",
                    "Servo MOTOR 270", "SERVO MOTOR 360", "DUAL SPLITTER", "AI", "BUTTON", "BUTTON 2C", "DIP SWITCH",
                    "DUAL SWITCH", "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR", "POT", "LINEAR POT", "JOYSTICK",
                    "ULTRASONIC SENSOR"};

            inputComponents = new String[]{"BUTTON", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "LIGHT SENSOR",
                    "RANGE SENSOR", "RAIN SENSOR", "POT", "LINEAR POT", "JOYSTICK", "ULTRASONIC SENSOR"};

        } else if (AppContext.getCurrent().getBoardType() == BoardType.LOBOT) {

            imageIDs = new int[]{2131231144, 2131231611, 2131231853, 2131231851, 2131231852, 2131231743, 2131231170,
                    2131230915, 2131231169};

            componentNames = new String[]{"DC MOTOR", "MINI GEARED MOTOR", "SERVO MOTOR", "Servo MOTOR 270",
                    "SERVO MOTOR 360", "PMW 3 PIN OUTPUT", "DIGITAL 3 PIN OUTPUT", "ANALOG 3 PIN INPUT",
                    "DIGITAL 3 PIN INPUT"};

            inputComponents = new String[]{"ANALOG 3 PIN INPUT", "DIGITAL 3 PIN INPUT"};

        } else if (AppContext.getCurrent().getBoardType() == BoardType.QUAVOVEX_KLAW) {

            imageIDs = new int[]{2131232018, 2131232017, 2131231542, 2131231144, 2131231611, 2131231853, 2131231851,
                    2131231852, 2131231184, 2131231699, 2131231033, 2131230983, 2131231174, 2131231185, 2131231562,
                    2131231777, 2131231775, 2131231758, 2131231509, 2131232033};

            componentNames = new String[]{"LED", "LED 2C", "LASER", "DC MOTOR", "MINI GEARED MOTOR", "SERVO MOTOR",
                    "Servo MOTOR 270", "SERVO MOTOR 360", "DUAL SPLITTER", "AI", "BUTTON", "BUTTON 2C", "DIP SWITCH",
                    "DUAL SWITCH", "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR", "POT", "JOYSTICK",
                    "ULTRASONIC SENSOR"};

            inputComponents = new String[]{"BUTTON", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "LIGHT SENSOR",
                    "RANGE SENSOR", "RAIN SENSOR", "POT", "JOYSTICK", "ULTRASONIC SENSOR"};

        } else if (AppContext.getCurrent().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {

            imageIDs = new int[]{2131232018, 2131232017, 2131231542, 2131231144, 2131231611, 2131231853, 2131231851,
                    2131231852, 2131231184, 2131231699, 2131231033, 2131230983, 2131231174, 2131231185, 2131231562,
                    2131231777, 2131231775, 2131231758, 2131231509, 2131232033};

            componentNames = new String[]{"LED", "LED 2C", "LASER", "DC MOTOR", "MINI GEARED MOTOR", "SERVO MOTOR",
                    "Servo MOTOR 270", "SERVO MOTOR 360", "DUAL SPLITTER", "AI", "BUTTON", "BUTTON 2C", "DIP SWITCH",
                    "DUAL SWITCH", "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR", "POT", "JOYSTICK",
                    "ULTRASONIC SENSOR"};

            inputComponents = new String[]{"BUTTON", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "LIGHT SENSOR",
                    "RANGE SENSOR", "RAIN SENSOR", "POT", "JOYSTICK", "ULTRASONIC SENSOR"};

        } else if (AppContext.getCurrent().getBoardType() == BoardType.QUAVOVEX_HUMANOID) {
            // HUMANOID firmware is parsed without an empty check. Firmware 3000 and above gives 20
            // entries without "AI", the same level at which D shows the AI section. Above 1000
            // gives 21 entries with "AI", and 1000 or less gives the older 32-entry list. For
            // example, "2500" lands in the middle branch.
            if (3000 <= Integer.parseInt(SharedState.firmwareVersion)) {

                imageIDs = new int[]{2131232018, 2131232017, 2131231542, 2131231144, 2131231611, 2131231853, 2131231851,
                        2131231852, 2131231184, 2131231033, 2131230983, 2131231174, 2131231185, 2131231562, 2131231777,
                        2131231775, 2131231758, 2131231567, 2131231509, 2131232033};

                componentNames = new String[]{"LED", "LED 2C", "LASER", "DC MOTOR", "MINI GEARED MOTOR", "SERVO MOTOR",
                        "Servo MOTOR 270", "SERVO MOTOR 360", "DUAL SPLITTER", "BUTTON", "BUTTON 2C", "DIP SWITCH",
                        "DUAL SWITCH", "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR", "POT", "LINEAR POT", "JOYSTICK",
                        "ULTRASONIC SENSOR"};

                inputComponents = new String[]{"BUTTON", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "LIGHT SENSOR",
                        "RANGE SENSOR", "RAIN SENSOR", "POT", "LINEAR POT", "JOYSTICK", "ULTRASONIC SENSOR"};

            } else if (1000 < Integer.parseInt(SharedState.firmwareVersion)) {

                imageIDs = new int[]{2131232018, 2131232017, 2131231542, 2131231144, 2131231611, 2131231853, 2131231851,
                        2131231852, 2131231184, 2131231699, 2131231033, 2131230983, 2131231174, 2131231185, 2131231562,
                        2131231777, 2131231775, 2131231758, 2131231567, 2131231509, 2131232033};

                componentNames = new String[]{"LED", "LED 2C", "LASER", "DC MOTOR", "MINI GEARED MOTOR", "SERVO MOTOR",
                        "Servo MOTOR 270", "SERVO MOTOR 360", "DUAL SPLITTER", "AI", "BUTTON", "BUTTON 2C",
                        "DIP SWITCH", "DUAL SWITCH", "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR", "POT", "LINEAR POT",
                        "JOYSTICK", "ULTRASONIC SENSOR"};

                inputComponents = new String[]{"BUTTON", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "LIGHT SENSOR",
                        "RANGE SENSOR", "RAIN SENSOR", "POT", "LINEAR POT", "JOYSTICK", "ULTRASONIC SENSOR"};
            } else {

                imageIDs = new int[]{2131232015, 2131232016, 2131231541, 2131231806, 2131231668, 2131231143, 2131231610,
                        2131231853, 2131231851, 2131231852, 2131231183, 2131231728, 2131230938, 2131230927, 2131231847,
                        2131231882, 2131230876, 2131231173, 2131232027, 2131232025, 2131231598, 2131232019, 2131232006,
                        2131231774, 2131231428, 2131231924, 2131231249, 2131231202, 2131230873, 2131231567, 2131232013,
                        2131232032};

                componentNames = new String[]{"LED", "LED 2C", "LASER", "RGB", "OLED", "DC MOTOR", "MINI GEARED MOTOR",
                        "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "DUAL SPLITTER", "PLAY SHIELD", "ATR",
                        "ARM SHIELD", "SERVO MOTOR ROBOTIC ARM", "SPEAKER", "BUTTON", "DIP SWITCH", "TOUCH SENSOR",
                        "DUAL SWITCH", "METAL SENSOR", "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR", "HUMIDITY SENSOR",
                        "TEMP SENSOR", "GAS SENSOR", "EXTENDER", "POT", "LINEAR POT", "JOYSTICK", "ULTRASONIC SENSOR"};

                inputComponents = new String[]{"BUTTON", "DIP SWITCH", "TOUCH SENSOR", "DUAL SWITCH", "METAL SENSOR",
                        "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR", "HUMIDITY SENSOR", "TEMP SENSOR", "GAS SENSOR",
                        "EXTENDER", "POT", "LINEAR POT", "JOYSTICK", "ULTRASONIC SENSOR"};
            }
        } else if (AppContext.getCurrent().getBoardType() == BoardType.QUAVOVEX_ACE) {
            // ACE above firmware 1000 gets a 26-entry list that includes "MP3", "V1 PLAY SHIELD"
            // and "ATR V1"; 1000 or less gets the older 33-entry list.
            if (1000 < Integer.parseInt(SharedState.firmwareVersion)) {
                imageIDs = new int[]{2131232018, 2131232017, 2131231542, 2131231807, 2131231669, 2131231625, 2131231186,
                        2131231144, 2131231611, 2131231853, 2131231851, 2131231852, 2131231184, 2131231858, 2131230938,
                        2131231699, 2131231033, 2131230983, 2131231174, 2131231185, 2131231562, 2131231777, 2131231775,
                        2131231758, 2131231509, 2131232033};

                componentNames = new String[]{"LED", "LED 2C", "LASER", "RGB", "OLED", "MP3", "DYNAMEX MOTOR", "DC MOTOR",
                        "MINI GEARED MOTOR", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "DUAL SPLITTER",
                        "V1 PLAY SHIELD", "ATR V1", "AI", "BUTTON", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH",
                        "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR", "POT", "JOYSTICK", "ULTRASONIC SENSOR"};

                inputComponents = new String[]{"BUTTON", "BUTTON 2C", "DIP SWITCH", "DUAL SWITCH", "LIGHT SENSOR",
                        "RANGE SENSOR", "RAIN SENSOR", "POT", "JOYSTICK", "ULTRASONIC SENSOR"};
            } else {
                imageIDs = new int[]{2131232015, 2131232016, 2131231541, 2131231806, 2131231668, 2131231186, 2131231143,
                        2131231610, 2131231853, 2131231851, 2131231852, 2131231183, 2131231728, 2131230938, 2131230927,
                        2131231847, 2131231882, 2131230876, 2131231173, 2131232027, 2131232025, 2131231598, 2131232019,
                        2131232006, 2131231774, 2131231428, 2131231924, 2131231249, 2131231202, 2131230873, 2131231567,
                        2131232013, 2131232032};

                componentNames = new String[]{"LED", "LED 2C", "LASER", "RGB", "OLED", "DYNAMEX MOTOR", "DC MOTOR",
                        "MINI GEARED MOTOR", "SERVO MOTOR", "Servo MOTOR 270", "SERVO MOTOR 360", "DUAL SPLITTER",
                        "PLAY SHIELD", "ATR", "ARM SHIELD", "SERVO MOTOR ROBOTIC ARM", "SPEAKER", "BUTTON",
                        "DIP SWITCH", "TOUCH SENSOR", "DUAL SWITCH", "METAL SENSOR", "LIGHT SENSOR", "RANGE SENSOR",
                        "RAIN SENSOR", "HUMIDITY SENSOR", "TEMP SENSOR", "GAS SENSOR", "EXTENDER", "POT", "LINEAR POT",
                        "JOYSTICK", "ULTRASONIC SENSOR"};

                inputComponents = new String[]{"BUTTON", "DIP SWITCH", "TOUCH SENSOR", "DUAL SWITCH", "METAL SENSOR",
                        "LIGHT SENSOR", "RANGE SENSOR", "RAIN SENSOR", "HUMIDITY SENSOR", "TEMP SENSOR", "GAS SENSOR",
                        "EXTENDER", "POT", "LINEAR POT", "JOYSTICK", "ULTRASONIC SENSOR"};
            }
        } else if (AppContext.getCurrent().getBoardType() == BoardType.QUAVOVEX_TERN) {
            imageIDs = new int[]{2131232015, 2131232014, 2131232002, 2131232005, 2131232009, 2131232000, 2131232023,
                    2131232025, 2131232007, 2131232019, 2131232006, 2131232026, 2131232024, 2131232021, 2131232008,
                    2131232003, 2131232012};

            componentNames = new String[]{"LED", "LASER", "BEEPER", "DC MOTOR", "GEARED MOTOR", "MINI GEARED MOTOR",
                    "SERVO MOTOR", "TACT SWITCH", "DUAL SWITCH", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR",
                    "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR"};

            inputComponents = new String[]{"TACT SWITCH", "DUAL SWITCH", "LIGHT SENSOR", "RANGE SENSOR", "TEMP SENSOR",
                    "SOUND SENSOR", "RAIN SENSOR", "GAS SENSOR", "BEND SENSOR", "HUMIDITY SENSOR"};
        } else {
            imageIDs = new int[]{2131231144, 2131231611, 2131231853, 2131231851, 2131231852, 2131231743, 2131231170,
                    2131230915, 2131231169};

            componentNames = new String[]{"DC MOTOR", "MINI GEARED MOTOR", "SERVO MOTOR", "Servo MOTOR 270",
                    "SERVO MOTOR 360", "PMW 3 PIN OUTPUT", "DIGITAL 3 PIN OUTPUT", "ANALOG 3 PIN INPUT",
                    "DIGITAL 3 PIN INPUT"};

            inputComponents = new String[]{"ANALOG 3 PIN INPUT", "DIGITAL 3 PIN INPUT"};
        }

        inputList = new ArrayList<>(Arrays.asList(inputComponents));

        for (int i = 0; i < imageIDs.length; i++) {

            // Each component's id is its position in this catalog, so ids restart at 0 on every
            // load and differ between boards and firmware branches.
            Component comps = new Component(i, this.q());
            comps.setComponentImageID(imageIDs[i]);
            comps.setComponentName(componentNames[i]);
            if (inputList.contains(componentNames[i])) {
                comps.setAsInputType(true);
            }
            // Every catalog entry gets the same color and the ANALOG connection type, whatever its
            // kind.
            comps.setComponentColor(Color.parseColor("#03C7F8"));
            comps.setConnectionType(ConnectionType.ANALOG);
            this.availableComponents.add(comps);
        }
    }

    // Attaches check-change listeners to the built-in accessory toggles of the session board;
    // boards not named here, such as TERN, get none. Each setToggleListener call pairs an enable
    // task and a disable task with optional index arguments. KLAW's accelerometer and gyro toggles
    // use setSimpleToggle with indices 1 to 6.
    public final void setupToggleListeners() {
        BoardType currentModel = (BoardType) AppContext.getCurrent().boardType;
        if (currentModel == BoardType.QUAVOVEX_ROBOKI) {
            this.setToggleListener(this.switch1Toggle, "SWITCH 1", 2131231900, 2131231901, "Switch 1", new FlagTask(13), new FlagTask(24));
            this.setToggleListener(this.switch2Toggle, "SWITCH 2", 2131231904, 2131231905, "Switch 2", new ActionRunnable(3), new ActionRunnable(4));
            this.setToggleListener(this.robokiLeftEyeToggle, "LEFT EYE", 2131231559, 2131231560, "Left Eye", new ActionRunnable(5), new ActionRunnable(6), 23);
            this.setToggleListener(this.robokiRightEyeToggle, "RIGHT EYE", 2131231814, 2131231815, "Right Eye", new ActionRunnable(7), new ActionRunnable(8), 24);
        } else if (currentModel == BoardType.QUAVOVEX_V1_ATR) {
            this.setToggleListener(this.atrMotor1Toggle, "ATR MOTOR1", 2131232075, 2131232074, "Motor 1", new ActionRunnable(9), new ActionRunnable(10), 18);
            this.setToggleListener(this.atrMotor2Toggle, "ATR MOTOR2", 2131232075, 2131232074, "Motor 2", new FlagTask(14), new FlagTask(15), 19);
            this.setToggleListener(this.atrMotor3Toggle, "ATR MOTOR3", 2131232075, 2131232074, "Motor 3", new FlagTask(16), new FlagTask(17), 8, 9);
        } else if ((BoardType) AppContext.getCurrent().boardType == BoardType.LOBOT) {
            this.setToggleListener(this.switch1Toggle, "SWITCH 1", 2131231900, 2131231901, "Switch 1", new FlagTask(18), new FlagTask(19));
            this.setToggleListener(this.switch2Toggle, "SWITCH 2", 2131231904, 2131231905, "Switch 2", new FlagTask(20), new FlagTask(21));
            this.setToggleListener(this.irSensorToggle, "IR SENSOR", 2131231490, 2131231489, "IR Sensor", new FlagTask(22), new FlagTask(23));
        } else if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_HORNBILL
                || (BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ULTRA) {
            this.setToggleListener(this.irSensorToggle, "IR SENSOR", 2131231490, 2131231489, "IR Sensor", new FlagTask(25), new FlagTask(26));
        } else if (currentModel == BoardType.QUAVOVEX_KLAW) {
            this.setToggleListener(this.switch1Toggle, "SWITCH 1", 2131231900, 2131231901, "Switch 1", new FlagTask(27), new FlagTask(28));
            this.setToggleListener(this.switch2Toggle, "SWITCH 2", 2131231904, 2131231905, "Switch 2", new FlagTask(29), new ActionRunnable(0));
            this.setSimpleToggle(this.klawAccelXToggle, 1, "ACCELEROMETER X");
            this.setSimpleToggle(this.klawAccelYToggle, 2, "ACCELEROMETER Y");
            this.setSimpleToggle(this.klawAccelZToggle, 3, "ACCELEROMETER Z");
            this.setSimpleToggle(this.klawGyroXToggle, 4, "GYRO X");
            this.setSimpleToggle(this.klawGyroYToggle, 5, "GYRO Y");
            this.setSimpleToggle(this.klawGyroZToggle, 6, "GYRO Z");
            this.setToggleListener(this.klawHeadServoToggle, "ZING HEAD SERVO", 2131232169, 2131232170, "Servo Motor", new ActionRunnable(1), new ActionRunnable(2), 18, 19, 20, 21, 30);
        } else if (currentModel == BoardType.QUAVOVEX_HUMANOID || currentModel == BoardType.QUAVOVEX_CRAWLEE) {
            // HUMANOID gates toggles by the first firmware character. '0' dims and disables both
            // eyes, the ultrasonic head and the head servo, and '1' disables music. '2' or '3'
            // enables music, and the second character decides the eyes: '0' on, '1' off. For
            // example, "2100" gives music on and eyes off, while "3050" gives both on. Disabled
            // toggles still accept setChecked from applyConnections.
            if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_HUMANOID
                    && !SharedState.firmwareVersion.isEmpty()) {
                if (SharedState.firmwareVersion.charAt(0) == '0') {
                    this.zingLeftRgbToggle.setAlpha(0.5F);
                    this.zingRightRgbToggle.setAlpha(0.5F);
                    this.zingLeftRgbToggle.setEnabled(false);
                    this.zingRightRgbToggle.setEnabled(false);
                    this.ultrasonicHeadToggle.setAlpha(0.5F);
                    this.zingHeadServoToggle.setAlpha(0.5F);
                    this.ultrasonicHeadToggle.setEnabled(false);
                    this.zingHeadServoToggle.setEnabled(false);
                } else if (SharedState.firmwareVersion.charAt(0) == '1') {
                    this.zingMp3Toggle.setAlpha(0.5F);
                    this.zingMp3Toggle.setEnabled(false);
                } else if (SharedState.firmwareVersion.charAt(0) == '2' || SharedState.firmwareVersion.charAt(0) == '3') {
                    this.zingMp3Toggle.setAlpha(1.0F);
                    this.zingMp3Toggle.setEnabled(true);
                    if (SharedState.firmwareVersion.charAt(1) == '0') {
                        this.zingLeftRgbToggle.setAlpha(1.0F);
                        this.zingRightRgbToggle.setAlpha(1.0F);
                        this.zingLeftRgbToggle.setEnabled(true);
                        this.zingRightRgbToggle.setEnabled(true);
                    } else if (SharedState.firmwareVersion.charAt(1) == '1') {
                        this.zingLeftRgbToggle.setAlpha(0.5F);
                        this.zingRightRgbToggle.setAlpha(0.5F);
                        this.zingLeftRgbToggle.setEnabled(false);
                        this.zingRightRgbToggle.setEnabled(false);
                    }
                }
            }

            // CRAWLEE starts with the ultrasonic head on and the eyes, head servo and music off. A
            // first firmware character of '1' or '3' turns the eyes back on, and '3' also turns
            // music on. charAt runs without an empty check, so an empty firmware string throws
            // here.
            if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                this.ultrasonicHeadToggle.setAlpha(1.0F);
                this.zingLeftRgbToggle.setAlpha(0.5F);
                this.zingRightRgbToggle.setAlpha(0.5F);
                this.zingHeadServoToggle.setAlpha(0.5F);
                this.zingMp3Toggle.setAlpha(0.5F);
                this.zingMp3Toggle.setEnabled(false);
                this.ultrasonicHeadToggle.setEnabled(true);
                this.zingLeftRgbToggle.setEnabled(false);
                this.zingRightRgbToggle.setEnabled(false);
                this.zingHeadServoToggle.setEnabled(false);
                if (SharedState.firmwareVersion.charAt(0) == '1' || SharedState.firmwareVersion.charAt(0) == '3') {
                    this.zingLeftRgbToggle.setAlpha(1.0F);
                    this.zingRightRgbToggle.setAlpha(1.0F);
                    this.zingLeftRgbToggle.setEnabled(true);
                    this.zingRightRgbToggle.setEnabled(true);
                }

                if (SharedState.firmwareVersion.charAt(0) == '3') {
                    this.zingMp3Toggle.setAlpha(1.0F);
                    this.zingMp3Toggle.setEnabled(true);
                }
            }

            // All 14 toggles get a listener whether enabled or not, so a disabled toggle checked
            // by applyConnections still runs its handler.
            this.setCheckChangeHandler(this.batteryPercentToggle, 2131232089, 2131232090, "BATTERY %", "Battery Enabled", "Battery Disabled");
            this.setCheckChangeHandler(this.ultrasonicHeadToggle, 2131232173, 2131232172, "ULTRASONIC HEAD", "Ultrasonic Head Enabled", "Ultrasonic Head Disabled");
            this.setCheckChangeHandler(this.zingAccelXToggle, 2131232081, 2131232080, "ACCELEROMETER X", "Accelerometer X Enabled", "Accelerometer X Disabled");
            this.setCheckChangeHandler(this.zingAccelYToggle, 2131232083, 2131232082, "ACCELEROMETER Y", "Accelerometer Y Enabled", "Accelerometer Y Disabled");
            this.setCheckChangeHandler(this.zingAccelZToggle, 2131232079, 2131232078, "ACCELEROMETER Z", "Accelerometer Z Enabled", "Accelerometer Z Disabled");
            this.setCheckChangeHandler(this.zingGyroXToggle, 2131232142, 2131232141, "GYRO X", "Gyro X Enabled", "Gyro X Disabled");
            this.setCheckChangeHandler(this.zingGyroYToggle, 2131232144, 2131232143, "GYRO Y", "Gyro Y Enabled", "Gyro Y Disabled");
            this.setCheckChangeHandler(this.zingGyroZToggle, 2131232079, 2131232078, "GYRO Z", "Gyro Z Enabled", "Gyro Z Disabled");
            this.setCheckChangeHandler(this.zingServoToggle, 2131232075, 2131232074, "ZING 16 SERVO", "Serial Servo Motor Enabled", "Serial Servo Motor Disabled");
            this.setCheckChangeHandler(this.zingHeadServoToggle, 2131232146, 2131232145, "ZING HEAD SERVO", "Head Enabled", "Head Disabled");
            this.setCheckChangeHandler(this.zingLeftRgbToggle, 2131232155, 2131232156, "ZING LEFT RGB", "Left Eye Enabled", "Left Eye Disabled");
            this.setCheckChangeHandler(this.zingRightRgbToggle, 2131232165, 2131232166, "ZING RIGHT RGB", "Right Eye Enabled", "Right Eye Disabled");
            this.setCheckChangeHandler(this.zingMp3Toggle, 2131232161, 2131232162, "ZING MP3", "Music Enabled", "Music Disabled");
            this.setCheckChangeHandler(this.actionGroupToggle, 2131232085, 2131232084, "ZING ACTION GROUP", "Action Group Enabled", "Action Group Disabled");
        } else if (currentModel == BoardType.QUAVOVEX_ACE) {
            // smile LEDs whose pins are already taken by other accessories
            boolean[] flags = ledFlags;
            // Either group one flag blocks LED1 and LED2 together, group two blocks LED3 and LED4,
            // and the single flags block one LED each. A placed arm shield or ATR blocks all four.
            if (SharedState.smileGroupOneBlocked || SharedState.smileGroupOneBlockedAlt) {
                flags[0] = true;
                flags[1] = true;
            }
            if (SharedState.smileGroupTwoBlocked) {
                flags[2] = true;
                flags[3] = true;
            }
            if (SharedState.smileLedThreeBlocked) {
                flags[2] = true;
            }
            if (SharedState.smileLedFourBlocked) {
                flags[3] = true;
            }
            if (SharedState.armShieldBoundsSet || SharedState.atrBoundsSet) {
                flags[0] = true;
                flags[1] = true;
                flags[2] = true;
                flags[3] = true;
            }
            this.distanceSensorToggle.setOnCheckedChangeListener(new SensorToggleListener(this,
                    this.distanceSensorToggle, 2131231176, "DISTANCE SENSOR", new int[]{25}, 2131231177));
            this.gestureSensorToggle.setOnCheckedChangeListener(new SensorToggleListener(this,
                    this.gestureSensorToggle, 2131231251, "GESTURE SENSOR", new int[]{27}, 2131231252));
            this.lightSensorToggle.setOnCheckedChangeListener(new SensorToggleListener(this,
                    this.lightSensorToggle, 2131231563, "LIGHT SENSOR", new int[]{26}, 2131231564));
            this.colorSensorToggle.setOnCheckedChangeListener(new SensorToggleListener(this,
                    this.colorSensorToggle, 2131231067, "COLOR SENSOR", new int[]{23, 24, 1022}, 2131231069));
            // ArmShieldPanel modes 0 to 13 are spread over the ACE toggles, one mode per toggle.
            // Modes 10 to 12 are attached only above firmware 1000, along with the accelerometer's
            // ToggleCheckListener.
            this.touchPad0Toggle.setOnCheckedChangeListener(new ArmShieldPanel(this, 0));
            this.touchPad1Toggle.setOnCheckedChangeListener(new ArmShieldPanel(this, 5));
            this.touchPad2Toggle.setOnCheckedChangeListener(new ArmShieldPanel(this, 6));
            this.touchPad0AltToggle.setOnCheckedChangeListener(new ArmShieldPanel(this, 7));
            this.touchPad1AltToggle.setOnCheckedChangeListener(new ArmShieldPanel(this, 8));
            this.touchPad2AltToggle.setOnCheckedChangeListener(new ArmShieldPanel(this, 9));
            // firmwareVersion is parsed without an empty check, so ACE needs a numeric value here.
            if (1000 < Integer.parseInt(SharedState.firmwareVersion)) {
                this.batteryToggle.setOnCheckedChangeListener(new ArmShieldPanel(this, 10));
                this.accelerometerToggle.setOnCheckedChangeListener(new ToggleCheckListener(this, 0));
                this.touchPad3Toggle.setOnCheckedChangeListener(new ArmShieldPanel(this, 11));
                this.touchPad3AltToggle.setOnCheckedChangeListener(new ArmShieldPanel(this, 12));
            }
            this.microphoneToggle.setOnCheckedChangeListener(new ArmShieldPanel(this, 13));
            this.temperatureToggle.setOnCheckedChangeListener(new ArmShieldPanel(this, 1));
            this.beeperToggle.setOnCheckedChangeListener(new ArmShieldPanel(this, 2));
            this.leftEyeToggle.setOnCheckedChangeListener(new ArmShieldPanel(this, 3));
            this.rightEyeToggle.setOnCheckedChangeListener(new ArmShieldPanel(this, 4));
            // Each ChannelCheckListener receives its LED's blocked flag by value, together with
            // the LED index from 0 to 3.
            this.smileLed1Toggle.setOnCheckedChangeListener(new ChannelCheckListener(this, flags[0],
                    this.smileLed1Toggle, 2131231917, 2131361876, "SMILE LED1", 0, 2131231918, 2131361876));
            this.smileLed2Toggle.setOnCheckedChangeListener(new ChannelCheckListener(this, flags[1],
                    this.smileLed2Toggle, 2131231921, 2131361878, "SMILE LED2", 1, 2131231922, 2131361878));
            this.smileLed3Toggle.setOnCheckedChangeListener(new ChannelCheckListener(this, flags[2],
                    this.smileLed3Toggle, 2131231919, 2131361877, "SMILE LED3", 2, 2131231920, 2131361877));
            this.smileLed4Toggle.setOnCheckedChangeListener(new ChannelCheckListener(this, flags[3],
                    this.smileLed4Toggle, 2131231914, 2131361875, "SMILE LED4", 3, 2131231915, 2131361875));
        }
    }

    // Wraps PotToggleListener with the toggle, the index and the label. On KLAW, the indices 1 to
    // 6 follow the numbering of setAccGyroEnabled.
    public final void setSimpleToggle(ToggleButton toggle, int index, String label) {
        toggle.setOnCheckedChangeListener(new PotToggleListener(this, toggle, index, label));
    }

    // Reloads the last saved assembly from conceptPrefs when the token is not "Local". The twelve
    // key pairs are tried in table order, without checking the session board. The first pair whose
    // flag is "true" and whose save entry is not "null" is deserialized, and the loop stops after
    // that attempt even if reading failed. If flowProject ends up non-null, from this read or from
    // earlier, its connections, bounds and splitter flags are replayed and selectedComponents is
    // taken from it.
    public final void restoreSavedAssembly() {
        if (!SharedState.token.equals("Local")) {

            String[][] configKeys = {{"concept_bool_roboki", "concept_save_roboki"}, {"concept_bool_atr", "concept_save_atr"},
                    {"concept_bool_toki", "concept_save_toki"}, {"concept_bool_toki_old", "concept_save_toki_old"},
                    {"concept_bool_tern", "concept_save_tern"}, {"concept_bool_moki", "concept_save_moki"},
                    {"concept_bool", "concept_save"}, {"concept_bool_v1", "concept_save_v1"},
                    {"concept_bool_zing_beta", "concept_save_zing_beta"},
                    {"concept_bool_zing_s3", "concept_save_zing_s3"}, {"concept_bool_zing_v3", "concept_save_zing_v3"},
                    {"concept_bool_crawlee", "concept_save_crawlee"}};

            for (String[] keys : configKeys) {
                // A missing save entry reads as "", which passes this test, decodes to no bytes
                // and makes the ObjectInputStream constructor throw. objectInputStream is then
                // null, and flowProject keeps its previous value.
                if (!"true".equals(conceptPrefs.getString(keys[0], ""))
                        || "null".equals(conceptPrefs.getString(keys[1], ""))) {
                    continue;
                }
                byte[] byteData = Base64.decode(conceptPrefs.getString(keys[1], ""), Base64.DEFAULT);
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteData);
                ObjectInputStream objectInputStream;
                try {
                    objectInputStream = new ObjectInputStream(byteArrayInputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    objectInputStream = null;
                }
                try {
                    if (objectInputStream != null) {
                        // The result of readObject is cast straight to FlowProject. IO and
                        // class-not-found failures are printed and leave flowProject as it was.
                        flowProject = (FlowProject) objectInputStream.readObject();
                    }
                } catch (ClassNotFoundException | IOException e) {
                    e.printStackTrace();
                }
                // The two streams are closed in separate try blocks, so a failure closing one
                // still lets the other be closed.
                try {
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    byteArrayInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only the first qualifying pair is ever tried.
                break;
            }

            if (flowProject != null) {

                applyConnections(flowProject);

                if (flowProject.getBounds()[0] != 0 || flowProject.getBounds()[1] != 0
                        || flowProject.getBounds()[2] != 0 || flowProject.getBounds()[3] != 0) {
                    SharedState.playShieldBounds = new Rect(flowProject.getBounds()[0], flowProject.getBounds()[1],
                            flowProject.getBounds()[2], flowProject.getBounds()[3]);
                    UiHelper.logAppended(new StringBuilder("onCreateView: ").append(flowProject.getBounds()[0])
                            .append(flowProject.getBounds()[1]).append(flowProject.getBounds()[2]),
                            flowProject.getBounds()[3], "p_bounds");
                    SharedState.playShieldBoundsSet = true;
                }
                if (flowProject.getBounds_arm_shield()[0] != 0 || flowProject.getBounds_arm_shield()[1] != 0
                        || flowProject.getBounds_arm_shield()[2] != 0 || flowProject.getBounds_arm_shield()[3] != 0) {
                    SharedState.armShieldBounds = new Rect(flowProject.getBounds_arm_shield()[0],
                            flowProject.getBounds_arm_shield()[1], flowProject.getBounds_arm_shield()[2],
                            flowProject.getBounds_arm_shield()[3]);
                    UiHelper.logAppended(new StringBuilder("onCreateView: ")
                            .append(flowProject.getBounds_arm_shield()[0]).append(flowProject.getBounds_arm_shield()[1])
                            .append(flowProject.getBounds_arm_shield()[2]), flowProject.getBounds_arm_shield()[3],
                            "a_bounds");
                    SharedState.armShieldBoundsSet = true;
                }
                if (flowProject.getBounds_atr()[0] != 0 || flowProject.getBounds_atr()[1] != 0
                        || flowProject.getBounds_atr()[2] != 0 || flowProject.getBounds_atr()[3] != 0) {
                    SharedState.atrBounds = new Rect(flowProject.getBounds_atr()[0], flowProject.getBounds_atr()[1],
                            flowProject.getBounds_atr()[2], flowProject.getBounds_atr()[3]);
                    UiHelper.logAppended(new StringBuilder("onCreateView: ").append(flowProject.getBounds_atr()[0])
                            .append(flowProject.getBounds_atr()[1]).append(flowProject.getBounds_atr()[2]),
                            flowProject.getBounds_atr()[3], "atr_bounds");
                    SharedState.atrBoundsSet = true;
                }
                if (flowProject.getBounds_v1_shield()[0] != 0 || flowProject.getBounds_v1_shield()[1] != 0
                        || flowProject.getBounds_v1_shield()[2] != 0 || flowProject.getBounds_v1_shield()[3] != 0) {
                    SharedState.v1PlayShieldBounds = new Rect(flowProject.getBounds_v1_shield()[0],
                            flowProject.getBounds_v1_shield()[1], flowProject.getBounds_v1_shield()[2],
                            flowProject.getBounds_v1_shield()[3]);
                    SharedState.v1ShieldBoundsSet = true;
                }

                // Exactly 30 entries are copied here, so a saved array with fewer than 30 makes
                // System.arraycopy throw; D instead copies the saved array's own length.
                Boolean[] flag_array = flowProject.getDual_splitter_bool();
                if (flag_array != null) {
                    System.arraycopy(flag_array, 0, dualSplitterFlags, 0, dualSplitterFlags.length);
                }

                // As in D, the ACE click handlers are attached after the connections replay.
                if ((BoardType) AppContext.getCurrent().boardType == BoardType.QUAVOVEX_ACE) {
                    setupTouchClicks();
                    setupClickListeners();
                    setupSmileLeds();
                }

                // The empty list is replaced at once by the project's hardware list, which then
                // drives the name-based pruning of the catalog. The list view is not rebuilt here.
                selectedComponents = new ComponentList();
                selectedComponents = flowProject.getHardwareComponents();

                for (Component component : selectedComponents.getComponents()) {
                    this.availableComponents.removeComponent(component.getComponentName());
                }

                ComponentAdapter componentAdapter = new ComponentAdapter(this.l(), this.availableComponents, this.cameraHelper);
                this.coverFlow.setAdapter(componentAdapter);
            }
        }
    }

    // Shows a full-screen translucent dialog asking whether to recover data. The OK and cancel
    // buttons get DialogClickListener modes 0 and 1, each holding the dialog.
    public final void showRecoverDialog() {
        Dialog dialog = new Dialog(l(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(2131558553);
        Window window1 = dialog.getWindow();
        WindowManager.LayoutParams params1 = window1.getAttributes();
        TextView title = (TextView) dialog.findViewById(2131363631);
        TextView text = (TextView) dialog.findViewById(2131363632);
        title.setText("Do you want to \nrecover data?");
        text.setText("");
        Button ok = (Button) dialog.findViewById(2131362121);
        Button cancel = (Button) dialog.findViewById(2131362101);
        ok.setOnClickListener(new DialogClickListener(this, dialog, 0));
        cancel.setOnClickListener(new DialogClickListener(this, dialog, 1));
        // Gravity 17 is Gravity.CENTER, the OR of CENTER_HORIZONTAL 1 and CENTER_VERTICAL 16.
        params1.gravity = 17;
        // show is called here only when UiHelper.applyDialogLayout returns false.
        if (!UiHelper.applyDialogLayout(window1, params1, dialog, -1, -1)) {
            dialog.show();
        }
    }

    // Stops the live panel updates (the posted refreshTask) before another panel takes over.
    public final void stopLiveUpdates() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.refreshTask);
        }
    }

    // Despite the name, this schedules refreshTask 3000 ms ahead instead of showing a dialog, and
    // only when the token is not "Local". Each call builds a new Handler on the calling thread's
    // Looper and a new KindRunnable in mode 6, replacing both fields. Later removeCallbacks calls
    // therefore target the newest task.
    public final void showRecoverDialog2() {
        if (!SharedState.token.equals("Local")) {
            (this.handler = new Handler()).postDelayed(this.refreshTask = new androidx.activity.KindRunnable(this, 6), 3000L);
        }
    }

    // Strips one output port from every OUTPUT block in flowProject's logic flow that has it;
    // getPort returning -1 means the port is absent. Unlike applyDecisionConditions, there is no
    // binary tree null check here, only checks on flowProject and its logic flow data.
    public final void removeOutputPort(int portoutputnote) {
        if (this.flowProject != null && this.flowProject.getmLogicFlowData() != null) {
            Iterator iterator = FlowUtils.iterateBinaryTree(this.flowProject);
            while (iterator.hasNext()) {
                Block block = (Block) iterator.next();
                if (block.getType() == NodeType.OUTPUT) {
                    OutputBlock outputblock = (OutputBlock) block;
                    if (outputblock.getPort(portoutputnote) != -1) {
                        outputblock.removePort(portoutputnote);
                    }
                }
            }
        }
    }

    // Calls removePortv1Rgb with the given value on every OUTPUT block, with no presence check
    // first. What happens to a block that lacks the port is up to OutputBlock.
    public final void removeRgbPort(int portcomps) {
        if (this.flowProject != null && this.flowProject.getmLogicFlowData() != null) {
            Iterator iterator = FlowUtils.iterateBinaryTree(this.flowProject);
            while (iterator.hasNext()) {
                Block nodeobj = (Block) iterator.next();
                if (nodeobj.getType() == NodeType.OUTPUT) {
                    ((OutputBlock) nodeobj).removePortv1Rgb(portcomps);
                }
            }
        }
    }

    // Sets the ACE image layers to their starting drawables: nine fixed layers first, then a
    // firmware-dependent set. The set used above 1000 touches different layer ids from the set
    // used at 1000 or below, so a layer named in only one set keeps the layout's drawable under
    // the other. Needs aceImage to hold a LayerDrawable, which D sets just before calling this.
    public final void setupIcons() {
        setLayerIcon(2131361874, 2131231607);
        setLayerIcon(2131361881, 2131231987);
        setLayerIcon(2131361879, 2131231987);
        setLayerIcon(2131361880, 2131231987);
        setLayerIcon(2131361871, 2131231046);
        setLayerIcon(2131361876, 2131231916);
        setLayerIcon(2131361878, 2131231916);
        setLayerIcon(2131361877, 2131231916);
        setLayerIcon(2131361875, 2131231916);

        if (!SharedState.firmwareVersion.isEmpty()) {
            if (1000 < Integer.parseInt(SharedState.firmwareVersion)) {
                // New firmware icons
                setLayerIcon(2131361864, 2131231477);
                setLayerIcon(2131361895, 2131231987);
                setLayerIcon(2131361894, 2131231479);
            } else {
                // Old firmware icons
                setLayerIcon(2131361864, 2131231224);
                setLayerIcon(2131361872, 2131231207);
                setLayerIcon(2131361873, 2131231207);
            }
        } else {
            // Old firmware icons when firmwareVersion is empty
            setLayerIcon(2131361864, 2131231224);
            setLayerIcon(2131361872, 2131231207);
            setLayerIcon(2131361873, 2131231207);
        }
    }
}
