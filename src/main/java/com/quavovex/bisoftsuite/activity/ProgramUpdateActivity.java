/*
 * Uploads a program to the board and reports the result to the activity that started it. onCreate
 * copies the "bData" bytes and calls startUpload, which either streams them in BLE chunks or hands
 * them to the shared ProgramTypeActivity in one write. Replies reach handleResponse, which steps
 * through a handshake: a two-byte acknowledgement triggers an 'S' command with mode and option
 * flags, its acknowledgement triggers an 'X' command, and that one leads to finishWithSuccess.
 * sendCommand frames each command with a CRC-8 and two closing bytes, and the Bluetooth receivers
 * are registered only between onResume and onPause.
 */
package com.quavovex.bisoftsuite.activity;

import core.AppContext;

import app.bluetooth.receiver.UiHelper;

import app.util.ByteArrayConverter;

import app.listeners.MultiArgTask;
import app.listeners.ProgramUpdateBluetoothReceiver;
import app.listeners.ProgramUpdateTask;

import app.model.BoardType;
import app.model.BleConnection;

import app.data.DatabaseHelper;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.E2_2;

import java.util.ArrayList;
import java.util.Arrays;

import broadcast.LocalBroadcast;

public class ProgramUpdateActivity extends Activity {
    public BoardType quavovexType;
    public byte[] programData;
    /**
     * Read from AppState when the activity object is built, so finishWithSuccess and sendCommand
     * use the ProgramTypeActivity current at that moment; startUpload reads AppState again
     * instead.
     */
    public final ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
    public Handler handler;
    public LinearLayout contentLayout;
    public static final int defaultState = 0;
    public boolean isUploading;
    /**
     * Receivers and tasks take this activity plus a variant number that selects their behaviour;
     * connectionReceiver and receiver1 are the two registered in onResume.
     */
    public final ProgramUpdateBluetoothReceiver connectionReceiver = new ProgramUpdateBluetoothReceiver(this, defaultState);

    public final ProgramUpdateTask runnable1 = new ProgramUpdateTask(this, defaultState);
    public final ProgramUpdateTask runnable2 = new ProgramUpdateTask(this, 1);
    public final ProgramUpdateBluetoothReceiver receiver1 = new ProgramUpdateBluetoothReceiver(this, 1);

    public ProgramUpdateActivity() {
        System.currentTimeMillis();
    }

    public final void handleResponse(byte[] buffer, BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
        System.out.println("write"+Arrays.toString(buffer));
        if (AppState.bluetoothConnected) {
            Log.d("UploadAiByte", "connected");
            // A two-byte reply of 79, 75 is the first acknowledgement and starts the 'S' stage
            // with segment 8.
            if (buffer.length == 2 && buffer[0] == 79 && buffer[1] == 75) {
                Log.d("UploadAiByte", "ok");
                this.sendCommand('S', 8);
            } else if (buffer.length == 8 && buffer[0] == 65 && buffer[1] == 73 && buffer[3] == 83 && buffer[4] == 1) {
                this.sendCommand('X', 2);
            } else if (buffer.length == 8 && buffer[0] == 65 && buffer[1] == 73 && buffer[3] == 88 && buffer[4] == 1) {
                this.finishWithSuccess();
            } else {
                // Any other reply, including a partial one, leads to another read of the same
                // characteristic instead of ending the handshake.
                bluetoothGatt.readCharacteristic(characteristic);
            }
        } else {
            Log.d("UploadAiByte", "not_connected");
            // When the connection flag is clear there is no command handshake, and the first
            // two-byte acknowledgement ends the upload directly.
            if (buffer.length == 2 && buffer[0] == 79 && buffer[1] == 75) {
                this.finishWithSuccess();
            }
        }

    }

    public final void finishWithSuccess() {
        Intent intent = new Intent();
        intent.putExtra("data", "success");
        // -1 is Activity.RESULT_OK, and "success" goes under the "data" extra for the caller.
        this.setResult(-1, intent);
        boolean stateFlag = AppState.stateFlag;
        byte[] restCommand = new byte[]{82, 69, 83, 84};
        Log.d("UploadAiByte", Arrays.toString(restCommand));
        // The activity closes only when the host exists and sendBytes reports the bytes as sent;
        // otherwise it stays open with the result already set.
        if (this.programTypeActivity != null && this.programTypeActivity.sendBytes(restCommand)) {
            this.finish();
        }

    }

    public final void sendCommand(char command, int segment) {
        ArrayList data = new ArrayList();
        // Frame layout: the header bytes added by appendTwoBytes, then the segment number, then
        // the command character as one byte.
        UiHelper.appendTwoBytes((byte) 65, data, (byte) 73);
        data.add(Byte.valueOf((byte) segment));
        data.add(Byte.valueOf((byte)command));
        byte flag = 0;
        byte resetFlag = 1;
        // 0x53 is the char value of 'S', and only that command carries a payload of two mode bytes
        // and four option bytes, while 'X' goes straight to the checksum slot.
        if (command == 0x53) {
            // Mode precedence: M wins over C1 or C2, which win over F1 to F3, and each of these
            // writes its marker byte followed by 1; with none set, both mode bytes are 0.
            if (AppState.uploadModeM) {
                data.add(Byte.valueOf((byte)0x4D));
                data.add(resetFlag);
            } else if (!AppState.uploadModeC2 && !AppState.uploadModeC1) {
                if (AppState.uploadModeF1 || AppState.uploadModeF2 || AppState.uploadModeF3) {
                    data.add(Byte.valueOf((byte)0x46));
                    data.add(resetFlag);
                } else {
                    data.add(flag);
                    data.add(flag);
                }
            } else {
                data.add(Byte.valueOf((byte)0x43));
                data.add(resetFlag);
            }

            // Each option flag adds one byte, 1 when set and 0 when clear, always in the order
            // option 1 to option 4.
            if (AppState.uploadOption1) {
                data.add(resetFlag);
            } else {
                data.add(flag);
            }

            if (AppState.uploadOption2) {
                data.add(resetFlag);
            } else {
                data.add(flag);
            }

            if (AppState.uploadOption3) {
                data.add(resetFlag);
            } else {
                data.add(flag);
            }

            if (AppState.uploadOption4) {
                data.add(resetFlag);
            } else {
                data.add(flag);
            }
        }
        // Placeholder for the checksum; index points at it, and it is overwritten once the
        // checksum over the bytes before it is known.
        data.add(flag);
        Byte[] dataArray = new Byte[data.size()];
        dataArray = (Byte[])data.toArray(dataArray);
        byte[] fullArray = ByteArrayConverter.toPrimitive(dataArray);
        Integer index = data.size() - 1;
        if (fullArray == null) {
            throw new IllegalArgumentException("Invalid buffer or length");
        }
        byte checksum = 0;

        // Start from the 3rd byte index
        for (int i = 2; i < fullArray.length - 1; i++) {
            checksum ^= fullArray[i];  // XOR the previous checksum with the current byte
            for (int bit = 0; bit < 8; bit++) {
                // The mask tests bit 7 of the sign-extended value, and the cast back to byte drops
                // the bits shifted past it.
                if ((checksum & 0x80) != 0) {
                    checksum = (byte) ((checksum << 1) ^ 0x07); // If MSB is 1, apply shift and XOR with 0x07
                } else {
                    checksum = (byte) (checksum << 1); // Else just shift left
                }
            }
        }

        // The checksum replaces the placeholder, and two fixed closing bytes, 255 and -7, end the
        // frame.
        data.set(index, checksum);
        data.add(Byte.valueOf((byte) 255));
        data.add(Byte.valueOf((byte) (-7)));

        Byte[] finalDataArray = new Byte[data.size()];
        finalDataArray = (Byte[])data.toArray(finalDataArray);
        byte[] productByte = ByteArrayConverter.toPrimitive(finalDataArray);
            this.programTypeActivity.writeData(productByte);
            Log.d("UploadAiByte", Arrays.toString(productByte));
    }

    /**
     * Resets progress to 0. On QUAVOVEX_TERN the data goes out in BLE chunks and a follow-up task
     * gets the start time after 100 ms. Other boards, or a TERN board whose host activity is null,
     * get no chunked write.
     */
    public final void startUpload() {
        AppState.uploadProgress = 0;
        ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
        if (((BoardType)AppContext.getInstance().boardType)== BoardType.QUAVOVEX_TERN) {
            if (programTypeActivity != null) {
                byte[] uploadData = this.programData;
                E2_2 connection = programTypeActivity.connectionHelper;
                if (connection != null) {
                    BleConnection bleConnection = (BleConnection) connection;
                    // Both the service and the characteristic must exist on the connected GATT; if
                    // either is missing, SERVICES_NOT_SUPPORTED is broadcast and nothing is
                    // written.
                    BluetoothGattService service = bleConnection.gatt.getService(BleConnection.SERVICE_UUID);
                    if (service == null) {
                        bleConnection.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
                    } else {
                        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleConnection.CHARACTERISTIC_UUID);
                        if (characteristic == null) {
                            bleConnection.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
                        } else {
                            // The buffer and write index are reset before the first chunk, so the
                            // chunked write is set to start at index 0 of programData.
                            bleConnection.pendingData = uploadData;
                            bleConnection.writeIndex = 0;
                            bleConnection.writeNextChunk(bleConnection.gatt, characteristic);
                        }
                    }
                }
            }

            // The follow-up task is posted even when no host or connection was found; it runs on
            // the field handler, which onCreate creates before calling this method, and it
            // receives a separate new Handler plus the start time.
            Handler handler = new Handler();
            long currentTimeMillis = System.currentTimeMillis();
            this.handler.postDelayed(new MultiArgTask(this, programTypeActivity, currentTimeMillis, handler, 0), 100L);
        } else if (programTypeActivity != null) {
            programTypeActivity.writeData(this.programData);
        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AppState.uploadInProgress = false;

        Thread.interrupted();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558486);
        AppState.hostActivity = this;
        this.contentLayout = (LinearLayout)this.findViewById(2131363121);
        if (AppState.hideUploadLayout) {
            this.contentLayout.setVisibility(View.GONE);
        } else {
            this.contentLayout.setVisibility(View.VISIBLE);
        }

        // This second flag decides the final visibility: when it is false the layout is made
        // visible even if hideUploadLayout hid it above, and when it is true the layout is also
        // made fully transparent.
        if (AppState.hideUploadLayoutCompletely) {
            this.contentLayout.setVisibility(View.GONE);
            this.contentLayout.setAlpha(0.0F);
        } else {
            this.contentLayout.setVisibility(View.VISIBLE);
        }

        AppState.programUpdateActivity = this;
        this.quavovexType = (BoardType)AppContext.getInstance().boardType;
        // With no board type in AppContext there is nothing to upload to, so the activity closes
        // at once.
        if (this.quavovexType == null) {
            this.finish();
        } else {
            this.handler = new Handler();
            new DatabaseHelper(this, "bisoft.db", null, 1);
            // DatabaseHelper.context is static; it is set here and read just below for the package
            // name.
            DatabaseHelper.context = this;

            try {
                PackageInfo packageInfo = this.getPackageManager().getPackageInfo(DatabaseHelper.context.getPackageName(), 0);
                int versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException exception) {
                exception.printStackTrace();
            }

            ProgressBar progressBar = (ProgressBar)this.findViewById(2131363122);
            AppState.textInfo = (TextView)this.findViewById(2131363128);
            // Requires the starting intent to carry a "bData" byte array, which is copied byte by
            // byte into programData for every later send.
            byte[] bData = this.getIntent().getExtras().getByteArray("bData");
            this.programData = new byte[bData.length];

            for (int i = 0; i < bData.length; ++i) {
                byte b = bData[i];
                this.programData[i] = b;
            }

            AppState.textInfo.setText("Connecting to " + this.quavovexType.toString());
            this.startUpload();
            AppState.textInfo.setText("Uploading Program ( 0% )");
            // Touches outside the window no longer close it. Task variant 2 is then posted with a
            // delay of programData.length / 20 * 1500 ms, divided as integers first, so 100 bytes
            // give 7500 ms and anything under 20 bytes gives 0 ms.
            this.setFinishOnTouchOutside(false);
            (new Handler()).postDelayed(new ProgramUpdateTask(this, 2), (long)(this.programData.length / 20 * 1500));
        }
    }

    @Override
    public final void onPause() {
        // Unregisters the same two receivers that onResume registers, keeping each register and
        // unregister paired across the pause and resume cycle.
        LocalBroadcast.getInstance(this).unregisterReceiver(this.connectionReceiver);
        this.unregisterReceiver(this.receiver1);
        super.onPause();
    }

    @Override
    public final void onResume() {
        LocalBroadcast broadcast = LocalBroadcast.getInstance(this);
        ProgramUpdateBluetoothReceiver receiver = this.connectionReceiver;
        // connectionReceiver hears the app's own Bluetooth status actions through LocalBroadcast
        // plus the system ACL connect and disconnect actions, while receiver1 is registered with
        // the system for bond state changes only.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_CONNECTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DISCOVER_FINISHED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DEVICE_NOT_IN_RANGE");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_WRITE_PROGRESS");
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        broadcast.registerReceiver(receiver, filter);
        this.registerReceiver(this.receiver1, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"));
        super.onResume();
    }

    @Override
    public final void onStop() {
        // Removes pending runs of the two field tasks so they do not fire after the activity
        // leaves the screen.
        this.handler.removeCallbacks(this.runnable1);
        this.handler.removeCallbacks(this.runnable2);
        super.onStop();
    }
}
