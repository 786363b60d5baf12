/*
 * Hosts the AI accessory screen, which shows an AI mode fragment and answers the board's Bluetooth
 * notifications. Creating it loads any saved project files and registers the activity in AppState.
 * On some board types it then checks the seventh character of the device name against a per-board
 * minimum. handleNotification sends each 8-byte "AI" packet to whichever face, color or voice
 * fragment passes its x() check. Those fragments reach back into this activity's name lists, maps
 * and preferences. Outgoing training commands are framed by sendTextCommand with a CRC-8 byte from
 * computeChecksum, then forwarded through AppState.programTypeActivity. resetAndExit undoes the
 * AppState registration when the user leaves.
 */
package com.quavovex.bisoftsuite.activity;

import core.AppContext;

import app.assembly.AppData;
import app.assembly.AssemblyHost;
import app.assembly.DataStoreManager;
import app.assembly.FileMarker;
import app.assembly.FileRegistry;

import app.bluetooth.receiver.UiHelper;

import app.dispatch.DispatchRunnable;

import app.model.BoardType;

import app.state.AppState;

import app.util.ByteArrayConverter;

import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.a_2;
import androidx.fragment.app.z_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Seeker;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.fragments.appmode.MultiTaskRunnable;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.ColorFragment;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.FaceSettingsFragment;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.FaceTrainRunnable;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.SpeechSettingsFragment;

import com.google.gson.Gson;

import base.BaseActivity2;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Shared holder for the AI mode fragments; they read and change its public lists, maps and
 * preferences directly rather than through accessors.
 */
public class HardwareBaseActivity extends BaseActivity2 implements AssemblyHost {


    public final static int DEFAULT_STATE = 0;
    public AiModeFragment cameraFragment;
    public FaceSettingsFragment faceFragment;
    public SpeechSettingsFragment textFragment;
    public ColorFragment colorFragment;
    /**
     * Put into the first fragment's arguments under "savedData" in onCreate; it is not assigned
     * anywhere in this class.
     */
    public AppData savedData;
    public LinkedHashMap valueMap = new LinkedHashMap();
    /**
     * Statements for voice training, walked in order by the speech fragment's trainingState; blank
     * entries are skipped when sending.
     */
    public ArrayList programLines = new ArrayList();
    public LinkedHashMap faceMap = new LinkedHashMap();
    /**
     * Face names indexed by the face adapter's selected position; a trained name is copied from
     * here into AppState.faceNameMap under the id the hardware returns.
     */
    public ArrayList faceNames = new ArrayList();
    public LinkedHashMap colorMap = new LinkedHashMap();
    /**
     * Each entry is itself a List whose first two elements are Seeker views; colorMap stores an
     * entry under selectedIndex + 1 once the board confirms it.
     */
    public ArrayList colorNames = new ArrayList();
    /**
     * Preferences file "aimodepref", holding JSON maps under "faceNameList" and "colorList".
     */
    public SharedPreferences aiPrefs;
    public String lastMessage = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Saved files are read only when the data store has a target file; a failure is printed
        // and creation still goes on to build the screen.
        if(DataStoreManager.getDataStoreHandler().getFile() != null){
            try{
                loadSavedFiles();
            }catch (Exception x){
                x.printStackTrace();
            }
        }

        // view data -> files/aimodepref.xml
        aiPrefs = getSharedPreferences("aimodepref", MODE_PRIVATE);

        // Other classes reach this activity through these static references; resetAndExit sets
        // them back to null, so they hold only while the screen is active.
        AppState.appHostAiRef = this;
        AppState.hostActivity = this;

        z_2 fragmentManager = u();
        // The first fragment is placed in container_fragment_ai_holder with a transaction built
        // through UiHelper.
        a_2 transaction = UiHelper.newFragmentTransaction(fragmentManager, fragmentManager);

        cameraFragment = new AiModeFragment();
        Bundle arg1 = new Bundle();
        arg1.putString("msg", "FirstFragment, Instance 1"); //Bundling the msg with arg1
        cameraFragment.d0(arg1);
        // send data
        Bundle b = new Bundle();
        // A second Bundle is handed to the same fragment through d0 after the "msg" one.
        b.putSerializable("savedData", savedData);
        cameraFragment.d0(b);

        transaction.l(R.id.container_fragment_ai_holder, cameraFragment, null);
        transaction.e(false);

        // checks firmware version
        if (AppState.flagA2) {
            // The check needs a device name longer than six characters, because it reads
            // charAt(6).
            String selectedMode = AppState.deviceName;
            if (selectedMode != null && selectedMode.length() > 6) {
                char textChar = AppState.deviceName.charAt(6);
            // The seventh character is compared by char code with a minimum per board type: '5'
            // for the first case, '3' for the next two, '1' for the two after, '8' for the last.
            // For example, a '4' on the first board type shows the dialog, because '4' < '5'.
            // Other board types skip the check.
            switch ((BoardType) AppContext.getInstance().boardType) {
              case QUAVOVEX_HUMANOID:
                if (textChar < '5') {
                  showFirmwareDialog();
                }
                break;
              case QUAVOVEX_ROBOKI:
              case QUAVOVEX_CRAWLEE:
                if (textChar < '3') {
                  showFirmwareDialog();
                }
                break;
              case QUAVOVEX_V1_ATR:
              case QUAVOVEX_KLAW:
                if (textChar < '1') {
                  showFirmwareDialog();
                }
                break;
              case QUAVOVEX_ACE:
                if (textChar < '8') {
                  showFirmwareDialog();
                }
                break;
              default:
                break;
              }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is taken over to ask for confirmation first; the screen is only left through the
        // dialog's OK button.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_box_ahd_disconnect);
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams wlp = window.getAttributes();
        Button ok = dialog.findViewById(2131362121);
        Button cancel = dialog.findViewById(R.id.cancel_button_disconnect);

        wlp.gravity = Gravity.CENTER;
        // show is called only when UiHelper.applyDialogLayout returns false, and both -1 values
        // are passed through as given.
        if (!UiHelper.applyDialogLayout(window, wlp, dialog, -1, -1)) {
            dialog.show();
        }

        // The listeners are attached after show, which works because clicks only arrive later on
        // the UI thread.
        ok.setOnClickListener(v -> resetAndExit(this, dialog));

        cancel.setOnClickListener(v -> dialog.dismiss());
    }

    // The OK of the leave dialog (also reached through ClickHandler case 10): clears the AI mode
    // state, closes the dialog and leaves the screen.
    public static void resetAndExit(HardwareBaseActivity activity, Dialog dialog) {
        // The Handler is bound to the calling thread's looper, so this must run on a thread that
        // has one (here the UI thread). DispatchRunnable with code 16 runs 200 ms later, after the
        // cleanup below.
        new Handler().postDelayed(new DispatchRunnable(activity, 16), 200);
        // The clearing has to finish before leaveScreen, so no other code finds this activity
        // through AppState while it is closing.
        AppSharedState.pendingMap.clear();
        AppState.appHostAiRef = null;
        AppState.hostActivity = null;
        AppState.aiModeActive = false;
        DataStoreManager.invalidate();
        dialog.dismiss();
        activity.leaveScreen();
    }

    /**
     * Calls the base back behaviour directly; calling this class's onBackPressed here would open
     * the confirmation dialog again instead of leaving.
     */
    public final void leaveScreen() {
        super.onBackPressed();
    }

    /**
     * Branches are tried in a fixed order: a status packet, then the face, color and voice
     * fragments (whichever is non-null and passes its x() check first), then the 'X' packet for
     * the camera mode. Within the AI packet checks, a data[4] of 255 only triggers a read of the
     * characteristic, with no other action.
     */
    public final void handleNotification(final byte[] data, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // check callback responses
        if (data.length == 8 && data[0] == 'A' && data[1] == 'I' && data[3] == 0) {
            if (data[4] == (byte) 255) {
                gatt.readCharacteristic(characteristic);
            }
        } else if (faceFragment != null && faceFragment.x()) {
            if (data.length == 8 && data[0] == 'A' && data[1] == 'I' && data[3] == 'F') { // callback for face
                if (data[4] == (byte) 255) {
                    gatt.readCharacteristic(characteristic);
                } else {
                    FaceSettingsFragment fragment = faceFragment;
                    if (data.length == 8 && data[0] == 'A' && data[1] == 'I' && data[3] == 'F') {
                        byte faceId = data[4];
                        // A nonzero id means training succeeded. The name is stored under that id,
                        // the whole map is saved again as JSON, and selectedIndex + 1 is added to
                        // the trained list. A zero id falls through to FaceTrainRunnable with 1
                        // instead of 0.
                        if (faceId != 0) {
                            // store the trained face name under the id reported by the hardware
                            AbstractMap faceNameMap = AppState.faceNameMap;
                            faceNameMap.put((int) faceId, (String) fragment.hardwareActivity.faceNames.get(fragment.faceAdapter.selectedPosition));
                            String json = new Gson().toJson(faceNameMap);
                            SharedPreferences.Editor editor = fragment.hardwareActivity.aiPrefs.edit();
                            editor.putString("faceNameList", json);
                            editor.apply();
                            // faceIds is rebuilt as a new int array from the list each time, so it
                            // always matches faceIdList in length and order.
                            ArrayList trainedIds = fragment.faceIdList;
                            trainedIds.add(fragment.selectedIndex + 1);
                            fragment.faceIds = new int[trainedIds.size()];
                            for (int i = 0; i < trainedIds.size(); i++) {
                                fragment.faceIds[i] = (Integer) trainedIds.get(i);
                            }
                            fragment.hardwareActivity.runOnUiThread(new FaceTrainRunnable(fragment, 0));
                            return;
                        }
                    }
                    fragment.hardwareActivity.runOnUiThread(new FaceTrainRunnable(fragment, 1));
                }
            }
        } else if (colorFragment != null && colorFragment.x()) {
            if (data.length == 8 && data[0] == 'A' && data[1] == 'I') { // callback for color
                if (data[4] == (byte) 255) {
                    gatt.readCharacteristic(characteristic);
                } else {
                    // commandSent is cleared straight away, so only the first confirming packet
                    // after a color command is used and later ones are ignored.
                    if (colorFragment.commandSent) {
                        colorFragment.commandSent = false;
                        colorFragment.addButton.setEnabled(false);
                        colorFragment.addButton.setAlpha(.5f);
                        // The map key is one-based, so selectedIndex 2 is stored under 3. Locking
                        // the first Seeker and enabling the second then marks that color as added
                        // in the list.
                        colorFragment.hardwareActivity.colorMap.put((colorFragment.selectedIndex + 1), (List) colorFragment.hardwareActivity.colorNames.get(colorFragment.selectedIndex));
                        colorFragment.refreshColorList();

                        ((Seeker) ((List) colorFragment.hardwareActivity.colorNames.get(colorFragment.selectedIndex)).get(0)).setEnabled(false);
                        ((Seeker) ((List) colorFragment.hardwareActivity.colorNames.get(colorFragment.selectedIndex)).get(1)).setEnabled(true);

                        colorFragment.hardwareActivity.runOnUiThread(new MultiTaskRunnable(colorFragment, 3));
                    }
                }
            }
        } else if (textFragment != null && textFragment.x()) { // Voice
            if (data.length == 8 && data[0] == 'A' && data[1] == 'I') { // callback for voice
                if (data[4] == (byte) 255) {
                    gatt.readCharacteristic(characteristic);
                } else {
                    // Each confirming packet sends the next non-blank statement, so the board's
                    // replies drive the sending one line at a time. For example, with ["hello",
                    // "", "bye"] and trainingState 1, the blank line is skipped and "bye" goes out
                    // with index 3, leaving trainingState at 3. The next reply then saves the
                    // list.
                    if (textFragment.trainingState < textFragment.hardwareActivity.programLines.size()) {
                        while (textFragment.trainingState < textFragment.hardwareActivity.programLines.size() && ((String) textFragment.hardwareActivity.programLines.get(textFragment.trainingState)).trim().isEmpty()) {
                            textFragment.trainingState++;
                        }
                        if (textFragment.trainingState < textFragment.hardwareActivity.programLines.size()) {
                            String currentStatement = ((String) textFragment.hardwareActivity.programLines.get(textFragment.trainingState)).trim();
                            // The index is one-based (trainingState + 1), and speechMap uses the
                            // same key, so the two stay in step.
                            textFragment.hardwareActivity.sendTextCommand((char)'V', currentStatement.length(), textFragment.trainingState + 1, currentStatement);
                            AppState.speechMap.put((textFragment.trainingState + 1), currentStatement);

                            textFragment.trainingState++;
                        } else {
                            textFragment.saveSpeechList();
                        }
                    } else {
                        textFragment.saveSpeechList();
                    }
                    // reschedule the reset task
                    Handler handler = textFragment.mainHandler;
                    // Removing and posting again moves resetTask to 2 s after the latest reply, so
                    // it runs only after the replies stop.
                    if (handler.hasCallbacks(textFragment.resetTask)) {
                        handler.removeCallbacks(textFragment.resetTask);
                    }
                    handler.postDelayed(textFragment.resetTask, 2000L);
                }
            }
        } else if (data.length == 8 && data[0] == 'A' && data[1] == 'I' && data[3] == 'X') {
            if (cameraFragment != null && cameraFragment.x() && cameraFragment.selectedMode.equalsIgnoreCase("Camera")) { // Camera
                if ((Boolean) AppSharedState.pendingMap.get("color")) {
                    cameraFragment.activity.colorMap.clear();
                    cameraFragment.activity.colorNames.clear();

                    // The cleared map is saved, so the stored color list is empty before the color
                    // screen opens.
                    String json = new Gson().toJson(cameraFragment.activity.colorMap);
                    SharedPreferences.Editor editor2 = cameraFragment.activity.aiPrefs.edit();
                    editor2.putString("colorList", json);
                    editor2.apply();

                    // An existing ColorFragment is reused so its state survives. Otherwise a new
                    // one is made and kept on the activity for the next time.
                    if (cameraFragment.hardwareActivity.colorFragment != null) {
                        cameraFragment.secondaryFragment = cameraFragment.hardwareActivity.colorFragment;
                        z_2 fragmentManager = cameraFragment.l().u();
                        a_2 transaction = new a_2(fragmentManager);
                        transaction.l(R.id.container_fragment_ai_holder, cameraFragment.secondaryFragment, null);
                        transaction.e(false);
                    } else {
                        Bundle bundle = new Bundle();
                        ColorFragment colorFrag = new ColorFragment();
                        colorFrag.d0(bundle);
                        cameraFragment.secondaryFragment = colorFrag;
                        cameraFragment.hardwareActivity.colorFragment = colorFrag;

                        z_2 fragmentManager = cameraFragment.l().u();
                        a_2 transaction = new a_2(fragmentManager);
                        transaction.l(R.id.container_fragment_ai_holder, cameraFragment.secondaryFragment, null);
                        transaction.e(false);
                    }
                } else if ((Boolean) AppSharedState.pendingMap.get("face")) {
                    // Mirrors the color path: face data is cleared and saved as empty under
                    // "faceNameList", then the face fragment is reused or created through
                    // newInstance.
                    cameraFragment.activity.faceMap.clear();
                    cameraFragment.activity.faceNames.clear();
                    String json = new Gson().toJson(cameraFragment.activity.faceMap);
                    SharedPreferences.Editor editor2 = cameraFragment.activity.aiPrefs.edit();
                    editor2.putString("faceNameList", json);
                    editor2.apply();

                    if (cameraFragment.hardwareActivity.faceFragment != null) {
                        cameraFragment.faceFragment = cameraFragment.hardwareActivity.faceFragment;
                        z_2 fragmentManager = cameraFragment.l().u();
                        a_2 transaction = new a_2(fragmentManager);
                        transaction.l(R.id.container_fragment_ai_holder, cameraFragment.faceFragment, null);
                        transaction.e(false);
                    } else {
                        FaceSettingsFragment faceFrag = FaceSettingsFragment.newInstance();
                        cameraFragment.faceFragment = faceFrag;
                        cameraFragment.hardwareActivity.faceFragment = faceFrag;

                        z_2 fragmentManager = cameraFragment.l().u();
                        a_2 transaction = new a_2(fragmentManager);
                        transaction.l(R.id.container_fragment_ai_holder, cameraFragment.faceFragment, null);
                        transaction.e(false);
                    }
                }
            }
        }
    }


        /**
         * Frame layout: 'A', 'I', length + 3, command, the optional index, one byte per message
         * char, the checksum, -1, then the byte added by the final appendByte. For example, 'V'
         * with index 1 and "Hi" gives a length byte of 5.
         */
        public final void sendTextCommand(char command, int length, int index, String message) {
        ArrayList<Byte> buffer = new ArrayList<>();
        buffer.add((byte) 'A');
        buffer.add((byte) 'I');
        buffer.add((byte) (length + 3));
        buffer.add((byte) command);

        // An index of -1 leaves the index byte out, but the length byte is still length + 3.
        if (index != -1) {
            buffer.add((byte) index);
        }

        // Convert message to bytes
        for (char c : message.toCharArray()) {
            // Each char is cast to a byte, keeping only its low 8 bits.
            buffer.add((byte) c);
        }

        // 1. Append a checksum placeholder and get the new size
        int alarmSize = UiHelper.appendByte((byte) 0, buffer);

        // 2. Create a temporary array of Byte objects
        Byte[] byteWrappers = new Byte[alarmSize];

        // 3. Fill it
        buffer.toArray(byteWrappers);

        // 4. Convert to primitive byte[] using ByteArrayConverter
        byte[] messageBytes = ByteArrayConverter.convert(byteWrappers);

        // 5. Calculate checksum on the correct type (byte[])
        byte checksum = computeChecksum(messageBytes);

        // 6. Update the LAST element in the list with the checksum
        buffer.set(buffer.size() - 1, checksum);

        // 7. Add end marker
        buffer.add((byte) -1);

        // 8. Append the trailing byte and size the list for the final transmission
        Byte[] responseArray = new Byte[UiHelper.appendByte((byte) -7, buffer)];
        buffer.toArray(responseArray);
        byte[] finalMessage = ByteArrayConverter.convert(responseArray);

        sendBytes(finalMessage);
        Log.d("byte_ai_train", Arrays.toString(finalMessage));
    }

    /**
     * Returns 0 when the array is shorter than four bytes, because the loop then never runs. A
     * null array throws IllegalArgumentException.
     */
    public final byte computeChecksum(byte[] buffer) {
        if (buffer == null) {
            throw new IllegalArgumentException("Invalid buffer or length");
        }

        byte crc = 0x00;

        // Starting at 2 skips the 'A' 'I' header, and stopping before the last byte leaves out the
        // checksum slot itself. So the result covers the length byte through the end of the
        // message.
        for (int i = 2; i < buffer.length - 1; i++) {
            crc ^= buffer[i]; // XOR byte into CRC
            for (int bit = 0; bit < 8; bit++) {
                // CRC-8, MSB first, with polynomial 0x07 and a start value of 0. A single byte
                // 0x01 shifts up to 0x80 in seven steps, and on the eighth step becomes (0x100 ^
                // 0x07), which narrows to 0x07.
                if ((crc & 0x80) != 0) {
                    crc = (byte)((crc << 1) ^ 0x07); // CRC-8 polynomial
                } else {
                    crc <<= 1;
                }
            }
        }
        return crc;
    }

    /**
     * Requires AppState.programTypeActivity to be set; this class does not check it for null.
     */
    public final void sendBytes(byte[] data) {
        Log.d("sendDataBytes", Arrays.toString(data));
        // The link is the program-type screen's, as in AIModule and CameraModeActivity.
        AppState.programTypeActivity.sendBytes(data);
    }

    /*
     * read the existing files
     * */
    public final void loadSavedFiles() {
        // Registers this activity with FileRegistry before any file is read.
        FileRegistry scanner = new FileRegistry();
        FileRegistry.addEntry(this); // provide context

        File destDir = DataStoreManager.getDataStoreHandler().getFile();

        if (destDir.exists()) {
            // loop over the saved files
            File[] filesList = destDir.listFiles();
            // Only files ending in ".bbd" are read. Each one has its own try, so a file that fails
            // is printed and the loop moves on to the next.
            for (File file : filesList) {
                if (file.getName().endsWith(".bbd")) {
                    try {
                        // read from disk
                        {
                            AppState.assets = getAssets(); // share the assets manager
                            FileInputStream fileIn = new FileInputStream(new File(file.getAbsolutePath()));
                            // Only the first object is read, to decide which loader to use. The
                            // stream is closed before that loader opens the same path again.
                            ObjectInputStream in = new app.assembly.ProjectLoader.ProjectInputStream(fileIn);
                            Object obj = in.readObject();
                            in.close();
                            // A FileMarker object sends the path to FileRegistry.readFile; any
                            // other object, or null, sends it to the data store handler's load.
                            if (obj != null && obj instanceof FileMarker) {
                                FileMarker model = (FileMarker) obj;
                                // read file content
                                FileRegistry.readFile(file.getAbsolutePath());
                            } else {
                                DataStoreManager.getDataStoreHandler().load(file.getAbsolutePath(), this);
                            }
                        }
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }
            }
        }
    }

    /*
     * Shows a dialog asking to update the board firmware
     * */
    public final void showFirmwareDialog() {
        // The message names the board type through its toString value.
        String title = AppContext.getInstance().boardType.toString();
        // Build
        Dialog gDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        gDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        gDialog.setContentView(R.layout.dialog_box_common);
        Window window = gDialog.getWindow();
        android.view.WindowManager.LayoutParams wlp = window.getAttributes();
        Button disconnect = gDialog.findViewById(R.id.ok_close_dialog_ID);
        TextView descp = gDialog.findViewById(R.id.forget_text_id);
        String text = "AI-1 accessory is not compatible with the current firmware version. Please update the "+title+" using the firmware updation tool - https://firmware.example";
        descp.setText(text);

        disconnect.setOnClickListener(view -> gDialog.dismiss());

        wlp.gravity = Gravity.CENTER;
        // As with the back dialog, show runs only when applyDialogLayout returns false, and the OK
        // button only dismisses the dialog.
        if (!UiHelper.applyDialogLayout(window, wlp, gDialog, -1, -1)) {
            gDialog.show();
        }
    }
}
