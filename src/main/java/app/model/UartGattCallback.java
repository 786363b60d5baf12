/*
 * Handles the Bluetooth GATT callbacks for two kinds of owner, chosen once by variant: 0 casts
 * owner to BleManager and any other value casts it to BleConnection. For variant 0, a connection
 * may request an MTU, and then service discovery and a broadcast follow. Read replies go through
 * processReadValue, which stores parsed values in static AppState fields and in the owner's buffer
 * fields, then hands them to whichever screens are registered there. For the other variant, reads
 * and connection changes only turn into LocalBroadcastManager intents. Write callbacks for both
 * variants drive chunked sending through the owner's pending data, offset and delay fields, so the
 * owner must set those before the first write.
 */
package app.model;

import core.AppContext;
import app.dispatch.DispatchRunnable;
import app.flow.SensorPanelFragment;
import app.graph.ui.StringHelpers;
import app.playmode.ui.FlagTask;
import app.state.AppState;
import app.bluetooth.receiver.UiHelper;

import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;
import com.quavovex.bisoftsuite.camera.CameraModeActivity;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CreateActionFragment;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionSaveActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionSaveNUpld;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActionsFragment;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActivity;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one owner. Every override switches on variant and casts owner to the
 * matching class, so an owner of the other class fails with ClassCastException at the first
 * callback that casts it.
 */
public final class UartGattCallback extends BluetoothGattCallback {
    // 0: callbacks for a BleManager owner, otherwise for a BleConnection owner
    public final int variant;
    /**
     * Used as a BleManager when variant is 0, otherwise as a BleConnection. Besides the cast there
     * is no check, so the caller must pair owner and variant correctly.
     */
    public final Object owner;

    /**
     * Stores both values without validating them; the first GATT callback is where a wrong pairing
     * surfaces.
     */
    public UartGattCallback(Object owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // For variant 0, a finished MTU exchange starts service discovery, whatever the status.
        // onConnectionStateChange also calls discoverServices right after it requests the MTU, so
        // discovery can be asked for twice on one connection.
        switch (this.variant) {
            case 0:
                gatt.discoverServices();
                return;
            default:
                super.onMtuChanged(gatt, mtu, status);
                return;
        }
    }

/**
 * Handles one read reply on variant 0. Each block below tests the raw packet or receivedBytes on its
 * own, so one packet can trigger several blocks. The board-specific reassembly of receivedBytes must
 * stay ahead of every consumer of receivedBytes. Checks above it still see the previous buffer.
 */
private void processReadValue(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    // Common data from characteristic
    byte[] data = characteristic.getValue();
    // A read without a value stops everything here, including the broadcast near the end of this
    // method.
    if (data == null) {
        return;
    }

    // Process numberR, numberT, etc.
    if (data != null && data.length > 5 && data[0] == 'C' && data[1] == 'F') {
        // Needs at least 6 bytes after the "CF" header. Example: {'C','F',1,2,3,4} gives
        // numberR=1, numberT=2, numberS=3, numberU=4.
        AppState.numberR = data[2];
        AppState.numberT = data[3];
        AppState.numberS = data[4];
        AppState.numberU = data[5];
    }

    Log.d("Data_Bytes", "Data_Bytes: " + Arrays.toString(data));

    // Logs the packet length under its own tag so that it can be filtered apart from the byte dump
    // above.
    UiHelper.logAppended(new StringBuilder("LENGTH : "), data.length, "size_read_LENGTH");

    // Every packet longer than 4 bytes overwrites responseFlag (the AI module's set-up steps wait
    // for 1 there), including packets claimed by other blocks. For a "CF" reply it gets the same
    // byte as numberS.
    if (data.length > 4) {
        AppState.responseFlag = data[4];
    }

    // Handle AI Version detection
    if (data.length >= 10 && data[0] == 'A' && data[1] == 'L' && data[4] == 63) {
        // Keeps the bytes from index 5 up to the last two, which are dropped, and decodes them
        // with the platform default charset. Example: a 12-byte packet yields new String(data, 5,
        // 5), which covers bytes 5 to 9. With the length of 10 or more required, at least three
        // bytes are kept.
        AppState.deviceAddress = new String(data, 5, data.length - 7);
        Log.d("AI_VERSION", AppState.deviceAddress);
    }

    // Handle SD command replies
    if (data.length >= 3) {
        // Decodes the first three bytes with the platform default charset. Only "FOK" and "FER"
        // change flagY6Boxed; any other prefix leaves its last value in place.
        String hashLabelString = new String(data, 0, 3); // Extract first 3 bytes as string
        Log.d("SD_COMMAND", UiHelper.buildString("Received: ", hashLabelString, " | Bytes: ").append(Arrays.toString(data)).toString());

        if (hashLabelString.equals("FOK")) {
            AppState.flagY6Boxed = true;
        } else if (hashLabelString.equals("FER")) {
            AppState.flagY6Boxed = false;
        }
    }

    // Handle labelArray
    if (data.length >= 9) {
        // No header is checked here, so every packet of 9 bytes or more, sensor data included,
        // rebuilds labelArray. It uses bytes from index 5 up to three bytes before the end; a
        // 9-byte packet contributes only byte 5. String.split drops trailing empty strings.
        String hashLabelList = new String(Arrays.copyOfRange(data, 5, data.length - 3), StandardCharsets.UTF_8);
        String[] dataArray = hashLabelList.split("\n");

        // Clear existing labelArray before reassigning
        if (AppState.labelArray != null) {
            // Blanks the old array in place, so any code still holding the previous array
            // reference sees nulls rather than stale labels.
            Arrays.fill(AppState.labelArray, null); // Clear previous labels
        }

        // The new array is sized to the number of split pieces, so its length follows each reply.
        AppState.labelArray = new String[dataArray.length]; // Ensure labelArray is reset
        System.arraycopy(dataArray, 0, AppState.labelArray, 0, dataArray.length); // Copy new data

        // Log new labels
        for (String s : AppState.labelArray) {
            Log.d("SSID: ", s);
        }
    }


    // Handle faceHashList
    if (data.length >= 5 && data[0] == 'A' && data[1] == 'L' && data[4] == 31) {
        // The whole packet is decoded as UTF-8, header bytes included, so the header ends up in
        // the first line, which the subList below drops together with the last line. With two
        // lines or fewer, mapM1 ends up empty.
        String hashLabelString = new String(data, StandardCharsets.UTF_8);
        // Split the string into lines using "\r\n"
        List<String> lines = Arrays.asList(hashLabelString.split("\r\n"));

        // Extract valid lines, excluding first and last
        List<String> validLines = lines.size() > 2 ? lines.subList(1, lines.size() - 1) : new ArrayList<>();

        // Reset mapM1 and populate it properly
        AppState.mapM1.clear();
        int index = 1; // Start numbering from 1
        // IDs count only the non-empty trimmed names, so they stay consecutive. Example: lines
        // hdr, "Ann", "", "Bob", end give {1: Ann, 2: Bob}.
        for (String line : validLines) {
            String name = line.trim(); // Trim spaces
            if (!name.isEmpty()) { // Ignore empty lines
                AppState.mapM1.put(index++, name); // Assign index and increment
            }
        }

        // Log the updated mapM1 mapping
        for (Map.Entry<Integer, String> entry : AppState.mapM1.entrySet()) {
            Log.d("faceHashList", "ID: " + entry.getKey() + ", Name: " + entry.getValue());
        }
    }

    // Handle speechHashList
    if ((data.length >= 5 && data[0] == 'A' && data[1] == 'L' && data[4] == 21)) {
        // The map is cleared as soon as the header matches, even if no entry parses, so a
        // malformed reply empties mapN1.
        AppState.mapN1.clear();

        // Parsing starts after the 7 header bytes. The loop bound length - 2 keeps the lookahead
        // to data[i + 2] inside the array.
        int i = 7;
        while (i < data.length - 2) {
            byte currentByte = data[i];

            // An entry begins with an ID byte followed by CR LF. Bytes are signed, so only IDs 1
            // to 127 can start an entry; bytes 0x80 and above are negative and are skipped one at
            // a time.
            if (currentByte >= 0x01 && data[i + 1] == 0x0D && data[i + 2] == 0x0A) {
                byte id = currentByte;
                i += 3;

                StringBuilder nameBuilder = new StringBuilder();
                // Each byte becomes one char, so multi-byte UTF-8 names are not decoded. The name
                // runs until the next CR LF or until the second-to-last byte of the packet.
                while (i < data.length - 1 && !(data[i] == 0x0D && data[i + 1] == 0x0A)) {
                    nameBuilder.append((char) data[i]);
                    i++;
                }

                // Consumes the terminating CR LF so that the next iteration lands on the next ID
                // byte.
                if (i < data.length - 1 && data[i] == 0x0D && data[i + 1] == 0x0A) {
                    i += 2;
                }

                String name = nameBuilder.toString().trim();
                if (!name.isEmpty()) {
                    // Example: the bytes 05 0D 0A 'H' 'i' 0D 0A starting at index 7 store 5 ->
                    // "Hi". A repeated ID replaces the earlier name.
                    AppState.mapN1.put((int) id, name);
                }
            } else {
                i++;
            }
        }

        if (AppState.mapN1.isEmpty()) {
            Log.d("speechHashList", "No valid ID-name pairs found");
        } else {
            for (Map.Entry<Integer, String> entry : AppState.mapN1.entrySet()) {
                Log.d("speechHashList", "ID: " + entry.getKey() + ", Name: " + entry.getValue());
            }
        }
    }

    if ((data.length >= 4 && data[0] == 'L' && data[1] == 'M' && data[2] == 'P')) {
        // Only sub-type 3 of an "LMP" reply is a file list. It is split on "\n" alone, so a CR at
        // the end of a line stays in the stored name.
        if (data[3] == 3) {
            String hashLabelString = new String(data, StandardCharsets.UTF_8);
            List<String> lines = Arrays.asList(hashLabelString.split("\n"));
            List<String> validLines = lines.size() > 2 ? lines.subList(1, lines.size() - 1) : new ArrayList<>();

            // The existing list is refilled rather than replaced, so any code holding listL1 sees
            // the new names.
            if (AppState.listL1 != null) {
                AppState.listL1.clear();
            } else {
                AppState.listL1 = new ArrayList<>();
            }

            // Store only valid MP3 file names (excluding first and last lines)
            AppState.listL1.addAll(validLines);

            // Log valid MP3 files
            for (String mp3FileName : AppState.listL1) {
                Log.d("zingMp3Files", mp3FileName);
            }
        }
    }

    // Several routes below pick a screen by comparing this simple class name without regard to
    // case, so they depend on these class names staying as they are. Without a host activity the
    // name is empty and no such route matches.
    String v = (AppState.hostActivity != null) ? AppState.hostActivity.getClass().getSimpleName() : "";

    // flagQ is a one-shot request. It is cleared before use, so only the first reply after it is
    // set is stored as deviceName. ISO-8859-1 maps each byte to exactly one char, so no byte is
    // lost.
    if (AppState.flagQ) {
        AppState.flagQ = false;
        String strlinkWiFi = new String(data, StandardCharsets.ISO_8859_1);
        Log.d("Data_String", "Converted data to String: " + strlinkWiFi);
        AppState.deviceName = strlinkWiFi;

        if (v.equalsIgnoreCase("ProgramTypeActivity")) {
            try {
                ((ProgramTypeActivity) AppState.hostActivity).checkFirmwareVersion(data);
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                // The checked JSON exception is rethrown unchecked, which ends this method before
                // any of the later handling runs.
                throw new RuntimeException(e);
            }
        }
    }

    if (data.length == 4 && AppState.flagW1Set) {
        // receivedBytes still holds the previous buffer here; a buffer under 4 bytes matches nothing. A reply
        // whose bytes 1 to 3 match it is dropped; index 0 is ignored.
        if (AppState.receivedBytes.length >= 4 && data[1] == AppState.receivedBytes[1] && data[2] == AppState.receivedBytes[2] && data[3] == AppState.receivedBytes[3]) {
            // Do nothing
        } else if (data.length == 4 && AppState.flagW1Set) {
            // Four-byte replies reach the music screen only while flagW1Set is on and a
            // MusicModeActivity is registered.
            MusicModeActivity musicMode = AppState.musicModeActivity;
            if (musicMode != null) {
                musicMode.handleSoundUpdate(data);
            }
        }
    }

    // Five-byte replies under flagW1Set go to handleSoundCode instead. Since the lengths differ, a
    // packet never reaches both music handlers.
    if (data.length == 5 && AppState.flagW1Set) {
        MusicModeActivity musicMode = AppState.musicModeActivity;
        if (musicMode != null) {
            musicMode.handleSoundCode(data);
        }
    }

    if (data.length == 2 && AppState.flagW1Set) {
        // A static call that runs for every 2-byte packet under flagW1Set, whether or not a remote
        // screen is open.
        CodableRemoteActivity.applyCode(data);
    }

    // The manager supplies the Hornbill halves, the lazily created handler, gatt,
    // pendingCharacteristic and d(), which is called below when a buffer is complete.
    BleManager manager = (BleManager) this.owner;
    // ACE reassembly of receivedBytes. An empty firmwareVersion skips the whole block, so the buffer keeps the
    // previous packet; any other non-numeric value throws NumberFormatException. Above 1000,
    // 20-byte packets build up as 20, then 40 (refresh), then 60; the packet after that restarts
    // the buffer with itself and refreshes. At 1000 or below, each packet simply replaces the
    // buffer.
    if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
        UiHelper.logByteArray(data, new StringBuilder("onRead: "), "size_read_check");
        if (!AppState.firmwareVersion.equals("")) {
        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
            // A full 60-byte buffer is swapped for a 19-byte placeholder. That length matches
            // neither test below, so the fresh-start branch replaces it with the current packet.
            if (AppState.receivedBytes.length == 60) {
                StringBuilder stringBuilder = new StringBuilder("onRead1: ");
                UiHelper.logByteArray(AppState.receivedBytes, stringBuilder, "size_read_check");
                AppState.receivedBytes = new byte[19];
            }

            byte[] bytes2;
            // Appends only to a 20- or 40-byte buffer, and only while one of the five read flags
            // is on. d() is called when the result is 40; reaching 60 calls nothing here.
            if ((bytes2 = AppState.receivedBytes).length == 20 || bytes2.length == 40) {
                if (AppState.flagW1Set || AppState.flagU4 || AppState.flagV4 || AppState.sensorReadActive || AppState.graphActive) {
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                    try {
                        outputStream.write(AppState.receivedBytes);
                        outputStream.write(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The stream always produces a new array, so earlier holders of receivedBytes
                    // keep the shorter buffer.
                    AppState.receivedBytes = outputStream.toByteArray();
                    if (AppState.receivedBytes.length == 40) {
                        manager.d();
                    }
                }
            }

            // Any buffer length other than 20, 40 or 60 counts as a fresh start. It is replaced by
            // this packet and refreshed, but only while one of flagW1Set, flagU4, flagV4,
            // sensorReadActive or graphActive is set.
            if ((bytes2 = AppState.receivedBytes).length != 20) {
                if (bytes2.length != 40) {
                    if (bytes2.length != 60) {
                        if (AppState.flagW1Set || AppState.flagU4 || AppState.flagV4 || AppState.sensorReadActive || AppState.graphActive) {
                            AppState.receivedBytes = data;
                            manager.d();
                        }
                    }
                }
            }
        } else {
            // At firmware 1000 or below, the packet replaces the buffer with no flag test and no
            // d() call.
            AppState.receivedBytes = data;
        }
        }
    } else if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
        StringBuilder stringBuilder = new StringBuilder("onRead: ");
        // This dumps the buffer left by the previous packet, because the steps below have not yet
        // replaced it.
        UiHelper.logByteArray(AppState.receivedBytes, stringBuilder, "size_read_check1");
        // With none of the five flags on, nothing in this branch changes the buffer. A 43-byte
        // buffer is replaced by the packet before the checks below.
        if (AppState.receivedBytes.length == 43) {
            if (AppState.flagW1Set || AppState.flagU4 || AppState.flagV4 || AppState.sensorReadActive || AppState.graphActive) {
                AppState.receivedBytes = data;
            }
        }

        // A 32-byte buffer, which is two 16-byte halves joined, becomes a 19-byte placeholder so
        // that the next test replaces it with this packet.
        if (AppState.receivedBytes.length == 32) {
            if (AppState.flagW1Set || AppState.flagU4 || AppState.flagV4 || AppState.sensorReadActive || AppState.graphActive) {
                AppState.receivedBytes = new byte[19];
            }
        }
        byte[] bytes2;
        // Example: with a 19-byte buffer, a 16-byte packet becomes the buffer and d() is called.
        // The next 16-byte packet fails this test, takes the branch below and is appended, giving
        // 32. The packet after that clears the 32 bytes again.
        if (((bytes2 = AppState.receivedBytes).length == 19 || bytes2.length >= 26)
                && (AppState.flagW1Set || AppState.flagU4 || AppState.flagV4 || AppState.sensorReadActive || AppState.graphActive)) {
            AppState.receivedBytes = data;
            manager.d();
        } else if (AppState.receivedBytes.length == 16) {
            if (AppState.flagW1Set || AppState.flagU4 || AppState.flagV4 || AppState.sensorReadActive || AppState.graphActive) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                try {
                    outputStream.write(AppState.receivedBytes);
                    outputStream.write(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                AppState.receivedBytes = outputStream.toByteArray();
            }
        }
    }else if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW) {
            // On Klaw each packet becomes the buffer, followed by d(), but only while one of the
            // read flags is on.
            if (AppState.flagW1Set || AppState.flagU4 || AppState.flagV4 || AppState.sensorReadActive || AppState.graphActive) {
                AppState.receivedBytes = data;
                manager.d();
            }
    } else if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL) {
        // Hornbill replies come in two parts. A packet starting "PA" supplies the bytes after
        // those two letters. A packet of 4 or more bytes ending "ER" supplies the bytes before
        // them. Example: "PA"+X followed by Y+"ER" yields receivedBytes = X+Y.
        if (data.length >= 2 && data[0] == 'P' && data[1] == 'A') {
            // Extract data after 'PA'
            byte[] receivedData = Arrays.copyOfRange(data, 2, data.length);
            // Stores the bytes after "PA" on the manager; the merge below reads them back as
            // manager.receivedData.
            BleManager.setReceivedData(manager, receivedData);
        }
        // Check for data ending with "ER"
        else if (data.length >= 4 && data[data.length - 2] == 'E' && data[data.length - 1] == 'R') {
            // Extract data before 'ER'
            byte[] receivedData = Arrays.copyOfRange(data, 0, data.length - 2);
            // Stores the bytes before "ER" on the manager; the merge reads them back as
            // manager.rawData.
            BleManager.setRawData(manager, receivedData);

        }

        // Whenever pendingBytes is set, extraBytes must be non-null too. receivedBytes is rebuilt from
        // whatever both fields hold now, even on packets that matched neither marker.
        if (manager.receivedData != null) {
            // Merge pending bytes and extra bytes
            byte[] combinedData = new byte[manager.receivedData.length + manager.rawData.length];
            // receivedData comes first and rawData follows it, so the "PA" part always leads
            // whatever order the packets arrived in.
            System.arraycopy(manager.receivedData, 0, combinedData, 0, manager.receivedData.length);
            System.arraycopy(manager.rawData, 0, combinedData, manager.receivedData.length, manager.rawData.length);

            // Assign combined data to AppState.receivedBytes
            AppState.receivedBytes = combinedData;
        }
        // Every Hornbill packet under flagW1Set or flagU4 posts a new ReadingDisplayTask 500 ms
        // later on the main thread. Nothing cancels earlier posts, so fast replies can queue
        // several tasks.
        if (AppState.flagW1Set || AppState.flagU4) {
            Log.d("responseBytes_test", Arrays.toString(AppState.receivedBytes));
            // The handler is created lazily on the main looper and kept in manager.handler, where
            // getHandler reads it back.
            if (BleManager.getHandler(manager) == null) {
                 manager.handler = new Handler(Looper.getMainLooper());
            }
            // Post the Runnable to handler2
            BleManager.getHandler(manager).postDelayed(new ReadingDisplayTask(this, 2), 500L);

        }
    }else if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ULTRA) {
                // Extract the response bytes starting from index 2
                byte[] responseBytes = Arrays.copyOfRange(data, Math.min(2, data.length), data.length);
                // Math.min keeps copyOfRange valid for packets shorter than 2, which yield an
                // empty array. Example: {a, b, 1, 2} gives {1, 2}. Without flagW1Set or flagU4,
                // receivedBytes is left as it was.
                if (AppState.flagW1Set || AppState.flagU4){
                    AppState.receivedBytes = responseBytes;
                    Log.d("responseBytes_test", Arrays.toString(responseBytes));
                    if (BleManager.getHandler(manager) == null) {
                        manager.handler = new Handler(Looper.getMainLooper());
                    }
                    // Post the Runnable to handler2
                    BleManager.getHandler(manager).postDelayed(new DispatchRunnable(this, 20), 500L);
                }
    }else{
        // For every other board type, each packet replaces receivedBytes unconditionally.
        AppState.receivedBytes = data;
    }

    // Both fields now point at the same array as data, so the tests below such as bytesZ6.length
    // == 5 && data.length == 5 amount to data.length == 5.
    AppState.bytesZ6 = data;   // save last raw packet
    AppState.bytesA7 = data;

    // Klaw: 5-byte response
    if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW &&
            AppState.bytesZ6.length == 5 && data.length == 5) {
        // The Klaw's remote screen registers itself as currentActivity. getClass() only throws
        // NullPointerException when it is null; it has no other effect.
        AppState.currentActivity.getClass();
    }

    // Humanoid / Crawlee special handling
    if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE ||
            AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID) {

        {
            // AnimatronicsRemoteActivity registers itself as currentActivity while it exists (the
            // Crawlee screens use listenerHolder). This runs for every Crawlee/Humanoid packet.
            Object i = AppState.currentActivity;
            if (i instanceof AnimatronicsRemoteActivity) {
                ((AnimatronicsRemoteActivity) i).updateFromResponse();
            }
        }

        {
            // getClass() on cameraActivity throws NullPointerException if flagC7 is set while no
            // camera screen is registered; otherwise the static checkFlag runs.
            if (AppState.bytesZ6.length == 5 && data.length == 5 && AppState.flagC7) {
                AppState.cameraActivity.getClass();
                CameraModeActivity.checkFlag();
            }
        }

        {
            // flagF7 is cleared before the speak screen handles this 5-byte reply, so the 4-byte
            // block below stops firing until flagF7 is set again elsewhere.
            if (AppState.bytesZ6.length == 5 && data.length == 5 && AppState.speakModeSelected) {
                AppState.flagF7 = false;
                AppState.speakActivity.handleIncomingBytes();
            }
        }

        {

            // Four-byte replies reach the speak screen only while flagF7 and speakModeSelected are
            // both on.
            if (AppState.bytesA7.length == 4 && data.length == 4 && AppState.flagF7) {
                if (AppState.speakModeSelected) {
                    AppState.speakActivity.handleIncomingBytes();
                }
            }
        }

        {
            // As with the camera, getClass() throws when musicActivity is null; otherwise the
            // static checkReadyMarker runs.
            if (AppState.bytesZ6.length == 5 && data.length == 5 && AppState.musicModeSelected) {
                AppState.musicActivity.getClass();
                MusicModeActivity.checkReadyMarker();
            }
        }
    }

    // "YES" response
    if (data.length == 3 && data[0] == 'Y' && data[1] == 'E' && data[2] == 'S') {
        // restartSending(1) is called on a newly constructed fragment rather than on one that is
        // already displayed.
        new CreateActionFragment().restartSending(1);
    }

    // 5-byte responses while firmwareVersion starts with '0'
    if (data.length == 5 && !AppState.firmwareVersion.isEmpty() && AppState.firmwareVersion.charAt(0) == '0') {

        // The enclosing test calls firmwareVersion.charAt(0) only when firmwareVersion is non-empty, so an
        // empty version skips this block.
        boolean isSaved =
                data[0] == 'S' && data[1] == 'A' && data[2] == 'V' && data[3] == 'E' && data[4] == 'D';

        // A "SAVED" reply only saves slots on Humanoid and Crawlee. Any other 5-byte reply under
        // this firmware prefix may go to both parsers, since their two flags are tested
        // separately.
        if (isSaved) {
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID ||
                    AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
                CrtActionSaveNUpld.saveSlots();
            }
        } else {

            if (AppState.flagL7Upper) {
                ZingActionsFragment.checkSavedActions(data);
            }

            if (AppState.flagM7Upper) {
                CreateActionFragment.parseSavedActions(data);
            }
        }
    }

    // CrtActionSaveActivity routing (4 or 5 bytes, Humanoid/Crawlee)
    if ((data.length == 4 || data.length == 5) &&
            (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID ||
                    AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE)) {

        // The cast is done only after the simple name has matched, so it cannot fail on a class of
        // another name.
        if (v.equalsIgnoreCase("CrtActionSaveActivity")) {
            ((CrtActionSaveActivity) AppState.hostActivity).handleDeviceResponse(data);
        } else if (v.equalsIgnoreCase("ZingActivity")) {
            ((ZingActivity) AppState.hostActivity).handleDeviceResponse(data);
        }
    }

    // AI Feature fragment update
    if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID ||
            AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {

        // The static parser runs for every Humanoid or Crawlee packet while a fragment instance
        // exists; the instance itself is used only as a presence check.
        AccessoriesFragment aiFragment = AccessoriesFragment.instance;
        if (aiFragment != null) {
            AccessoriesFragment.parseReceivedFiles(data);
        }
    }

    // Sensor panel update (humanoid / klaw / crawlee)
    if (AppState.flagW1Set && AppState.receivedBytes.length >= 20) {
        // FlagTask(11) is posted through runOnUiThread on the object that l() returns, once for
        // every qualifying packet.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID ||
                AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW ||
                AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {

            SensorPanelFragment.getInstance()
                    .l()
                    .runOnUiThread(new FlagTask(11));
        }
    }

    // Only the ACE check is gated by flagW1Set and the length
    if (AppState.flagW1Set && AppState.receivedBytes.length >= 12 && AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE
            || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI
            || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL
            || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ULTRA
            || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR
            || AppContext.getInstance().getBoardType() == BoardType.LOBOT) {

        // This is the only place in this file that sets flagZ1Set, and nothing here sets it back
        // to false.
        if (!AppState.additionalConnections.isEmpty()) {
            AppState.flagZ1Set = true;
        }

        // ConnectionStateRunnable(0) is posted only when an instance exists and x() returns true.
        SensorPanelFragment sp = SensorPanelFragment.getInstance();
        if (sp != null) {
            if (sp.x()) {
                sp.l().runOnUiThread(new ConnectionStateRunnable(0));
            }
        }
    }

    Log.d("play_comp_res", Arrays.toString(AppState.receivedBytes) + " ");

    // Each 21-byte packet under flagW1Set posts ConnectionStateRunnable(1), whatever the board
    // type.
    if (AppState.flagW1Set && data.length == 21) {

        if (AppState.additionalConnections.size() > 0) {
            AppState.flagZ1Set = true;
        }

        SensorPanelFragment.getInstance()
                .l()
                .runOnUiThread(new ConnectionStateRunnable(1));
    }

    // Tests the buffer rather than the packet, so on boards that keep an older buffer, a stale
    // "NA" can fire again.
    if (AppState.flagW1Set && AppState.receivedBytes.length == 2) {
        if (AppState.receivedBytes[0] == 'N' && AppState.receivedBytes[1] == 'A') {

            // Hornbill and Ultra are skipped here; they build their buffers from their own markers
            // and use a delayed task.
            boolean skipBoard = (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL
                    || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ULTRA);

            if (!skipBoard) {
                SensorPanelFragment sp = SensorPanelFragment.getInstance();
                if (sp != null && sp.l() != null) {
                    boolean z = sp.w();
                    if (z) {
                        sp.l().runOnUiThread(new FlagTask(12));
                    }
                }
            }
        }
    }

    // Dynamic port value binding (fourInOneSensors)
    if (AppState.fourInOneSensors.size() > 0 && AppState.flagW1Set && data.length == 21) {
        // One runnable is posted per fourInOneSensors entry, with the entry's index passed along. "COLOR
        // SENSOR" entries use a different runnable.
        for (int id = 0; id < AppState.fourInOneSensors.size(); id++) {

            // Each entry is compared with equals, so the list must not hold null entries.
            String i = AppState.fourInOneSensors.get(id);

            if (i.equals("COLOR SENSOR")) {
                SensorPanelFragment.getInstance()
                        .l()
                        .runOnUiThread(new ReadingDisplayTask(this, 3));
            } else {
                SensorPanelFragment.getInstance()
                        .l()
                        .runOnUiThread(new SensorDisplayTask(this, id, 1));
            }
        }
    }

    // Sensor/card mapping (additionalConnections)
    if (AppState.additionalConnections.size() > 0 && AppState.flagW1Set && data.length == 21) {
        // One runnable is posted for each map entry, which is passed along, in the map's own
        // iteration order.
        for (Map.Entry<String, Boolean> i : AppState.additionalConnections.entrySet()) {
            SensorPanelFragment.getInstance()
                    .l()
                    .runOnUiThread(new app.listeners.DispatchRunnable(i, 26));
        }
    }

    // The test reduces to a length of 26 or more. Humanoid posts ConnectionStateRunnable(2) and
    // Crawlee posts (4) in the matching block below.
    if (AppState.additionalConnections.size() > 0 &&
            (AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) &&
            AppState.flagW1Set) {

        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID) {
            SensorPanelFragment.getInstance()
                    .l()
                    .runOnUiThread(new ConnectionStateRunnable(2));
        }
    }

    // Klaw needs only 21 buffered bytes and posts ConnectionStateRunnable(3).
    if (AppState.receivedBytes.length >= 21 && AppState.flagW1Set) {
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW) {
            SensorPanelFragment.getInstance()
                    .l()
                    .runOnUiThread(new ConnectionStateRunnable(3));
        }
    }

    if (AppState.additionalConnections.size() > 0 &&
            (AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) &&
            AppState.flagW1Set) {

        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
            SensorPanelFragment.getInstance()
                    .l()
                    .runOnUiThread(new ConnectionStateRunnable(4));
        }
    }

    // Runs when fourInOneSensors or additionalConnections has entries (flagW1)
    if ((AppState.fourInOneSensors.size() > 0 || AppState.additionalConnections.size() > 0) && AppState.flagW1Set) {

        // This block has no length test, so any packet under flagW1Set posts these runnables. If
        // there are no sensor entries but there are connections, a single ReadingDisplayTask(this,
        // 0) is posted.
        if (AppState.fourInOneSensors.size() > 0) {
            for (int id = 0; id < AppState.fourInOneSensors.size(); id++) {
                SensorPanelFragment.getInstance()
                        .l()
                        .runOnUiThread(new SensorDisplayTask(this, id, 0));
            }
        } else {
            SensorPanelFragment.getInstance()
                    .l()
                    .runOnUiThread(new ReadingDisplayTask(this, 0));
        }
    }

    // PortSettingsFragment parsing (flagU4)
    if (data.length == 21 && AppState.flagU4) {
        // 21-byte, 12-byte and, on Klaw only, 25-byte packets go to port settings as raw packets;
        // the blocks further down pass the assembled buffer instead.
        if (AppState.portSettingsFragment != null) {
            AppState.portSettingsFragment.showParsedValues(data);
        }
    }

    if (data.length == 25 && AppState.flagU4 &&
            AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW) {

        if (AppState.portSettingsFragment != null) {
            AppState.portSettingsFragment.showParsedValues(data);
        }
    }

    if (data.length == 12 && AppState.flagU4) {
        if (AppState.portSettingsFragment != null) {
            AppState.portSettingsFragment.showParsedValues(data);
        }
    }

    // Humanoid and Klaw buffers of 26 bytes or more go to port settings. Crawlee is handled by the
    // next block with the same test.
    if (AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) {
        if (AppState.flagU4) {
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID ||
                    AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_KLAW) {

                if (AppState.portSettingsFragment != null) {
                    AppState.portSettingsFragment.showParsedValues(AppState.receivedBytes);
                }
            }
        }
    }

    if (AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) {
        if (AppState.flagU4) {
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {

                if (AppState.portSettingsFragment != null) {
                    AppState.portSettingsFragment.showParsedValues(AppState.receivedBytes);
                }
            }
        }
    }

    // ACE port settings need the full 41-byte buffer that the ACE reassembly builds.
    if (AppState.receivedBytes.length >= 41) {
        if (AppState.flagU4 && AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {

            if (AppState.portSettingsFragment != null) {
                AppState.portSettingsFragment.showParsedValues(AppState.receivedBytes);
            }
        }
    }

    // The length test is on the packet, but the buffer is what gets passed. For Hornbill and Ultra
    // that is the stripped or merged payload.
    if (data.length > 12 &&
            AppState.flagU4 &&
            (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HORNBILL
                    || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ULTRA
                    || AppContext.getInstance().getBoardType() == BoardType.LOBOT)) {

        if (AppState.portSettingsFragment != null) {
            AppState.portSettingsFragment.showParsedValues(AppState.receivedBytes);
        }
    }

    // HardwareBaseActivity notifications
    if (v.equalsIgnoreCase("HardwareBaseActivity")) {
        ((HardwareBaseActivity) AppState.hostActivity).handleNotification(data, manager.gatt, manager.pendingCharacteristic);
    }

    if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_ACE
            && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_ROBOKI) {
        if (AppState.receivedBytes.length >= 41 && AppState.sensorReadActive) {
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                if (AppState.graphFragment != null) {
                    StringBuilder builder = new StringBuilder("onCharacteristicRead: ");
                    UiHelper.logByteArray(AppState.receivedBytes, builder, "lineyes");
                    AppState.graphFragment.parseSensorData(AppState.receivedBytes);
                }
            }
        }

        if (AppState.receivedBytes.length >= 41) {
            if (AppState.graphActive) {
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                    if (AppState.barGraphFragment != null) {
                        StringBuilder builder = new StringBuilder("onCharacteristicRead: ");
                        UiHelper.logByteArray(AppState.receivedBytes, builder, "lineno");
                        AppState.barGraphFragment.readAllSensors(AppState.receivedBytes);
                    }
                }
            }
        }
    } else if (!AppState.firmwareVersion.isEmpty() && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
        // Reached only for ACE and ROBOKI; a non-empty firmwareVersion must parse as an integer here. Above 1000,
        // ACE needs 41 bytes and ROBOKI 12. Otherwise ACE needs 21 and ROBOKI is skipped.
        if (AppState.receivedBytes.length >= 41 && AppState.sensorReadActive) {
            // At firmware above 1000, the ACE graph needs 41 buffered bytes.
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                if (AppState.graphFragment != null) {
                    StringBuilder builder = new StringBuilder("onCharacteristicRead: ");
                    UiHelper.logByteArray(AppState.receivedBytes, builder, "lineyes");
                    AppState.graphFragment.parseSensorData(AppState.receivedBytes);
                }
            }
        }
        // ROBOKI feeds both the line graph and the bar graph from 12 buffered bytes.
        if (AppState.receivedBytes.length >= 12) {
            if (AppState.sensorReadActive) {
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI) {
                    if (AppState.graphFragment != null) {
                        AppState.graphFragment.parseSensorData(AppState.receivedBytes);
                    }
                }
            }
        }
        if (AppState.receivedBytes.length >= 12) {
            if (AppState.graphActive) {
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI) {
                    if (AppState.barGraphFragment != null) {
                        AppState.barGraphFragment.readAllSensors(AppState.receivedBytes);
                    }
                }
            }
        }
        if (AppState.receivedBytes.length >= 41) {
            if (AppState.graphActive) {
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                    if (AppState.barGraphFragment != null) {
                        StringBuilder builder = new StringBuilder("onCharacteristicRead: ");
                        UiHelper.logByteArray(AppState.receivedBytes, builder, "lineno");
                        AppState.barGraphFragment.readAllSensors(AppState.receivedBytes);
                    }
                }
            }
        }
    } else {
        if (AppState.receivedBytes.length >= 21 && AppState.sensorReadActive) {
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                if (AppState.graphFragment != null) {
                    StringBuilder builder = new StringBuilder("onCharacteristicRead: ");
                    UiHelper.logByteArray(AppState.receivedBytes, builder, "lineyes");
                    AppState.graphFragment.parseSensorData(AppState.receivedBytes);
                }
            }
        }

        if (AppState.receivedBytes.length >= 21) {
            if (AppState.graphActive) {
                if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
                    if (AppState.barGraphFragment != null) {
                        StringBuilder builder = new StringBuilder("onCharacteristicRead: ");
                        UiHelper.logByteArray(AppState.receivedBytes, builder, "lineno");
                        AppState.barGraphFragment.readAllSensors(AppState.receivedBytes);
                    }
                }
            }
        }
    }

    // Humanoid and Crawlee graphs parse any buffer of 26 bytes or more.
    if (AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) {
        if (AppState.sensorReadActive) {
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID
                    || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
                if (AppState.graphFragment != null) {
                    StringBuilder builder = new StringBuilder("onCharacteristicRead: ");
                    UiHelper.logByteArray(AppState.receivedBytes, builder, "lineyes");
                    AppState.graphFragment.parseSensorData(AppState.receivedBytes);
                }
            }
        }
    }

    if (AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) {
        if (AppState.graphActive) {
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
                if (AppState.barGraphFragment != null) {
                    StringBuilder builder = new StringBuilder("onCharacteristicRead: ");
                    UiHelper.logByteArray(AppState.receivedBytes, builder, "lineno");
                    AppState.barGraphFragment.readAllSensors(AppState.receivedBytes);
                }
            }
        }
    }

    if (AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) {
        if (AppState.graphActive) {
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID) {
                if (AppState.barGraphFragment != null) {
                    StringBuilder builder = new StringBuilder("onCharacteristicRead: ");
                    UiHelper.logByteArray(AppState.receivedBytes, builder, "lineyes");
                    AppState.barGraphFragment.readAllSensors(AppState.receivedBytes);
                }
            }
        }
    }

    // Under flagV4 the condition text gets raw 21-byte packets. Humanoid and Crawlee buffers of 26
    // bytes or more, and ACE buffers of 41 or more, follow in the blocks below.
    if (data.length == 21 && AppState.flagV4) {
        if (AppState.flowFragment != null) {
            AppState.flowFragment.updateConditionText(data);
        }
    }

    if (AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) {
        if (AppState.flagV4) {
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID) {
                if (AppState.flowFragment != null) {
                    AppState.flowFragment.updateConditionText(AppState.receivedBytes);
                }
            }
        }
    }

    if (AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) {
        if (AppState.flagV4) {
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
                if (AppState.flowFragment != null) {
                    AppState.flowFragment.updateConditionText(AppState.receivedBytes);
                }
            }
        }
    }

    if (AppState.receivedBytes.length >= 41 && AppState.flagV4) {
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
            if (AppState.flowFragment != null) {
                AppState.flowFragment.updateConditionText(AppState.receivedBytes);
            }
        }
    }

    // Only the broadcast depends on status 0, which is GATT_SUCCESS; all the parsing above has
    // already run for failed reads too.
    if (status == 0) {
        BleManager.broadcastData(manager, characteristic);
    }

    // Only the first matching branch of this chain runs. With no music screen open nothing is
    // sent. The 2-byte reply is sent only when bottomPanel is VISIBLE (0).
    if (data.length == 4 && AppState.flagW1Set) {
        MusicModeActivity musicMode = AppState.musicModeActivity;
        AppState.flagW1Set = true;
        boolean z = musicMode != null && musicMode.bottomPanel.getVisibility() == 0;

        if (z) {
            byte[] profileBytes = {75, 80};
            Log.d("printb", Arrays.toString(profileBytes));

            // The 2-byte reply goes out through programTypeActivity, with a response, and only
            // while that activity is registered.
            ProgramTypeActivity progact = AppState.programTypeActivity;
            if (progact != null) {
                progact.writeDataWithResponse(profileBytes);
            }
        }

    } else if (data.length >= 12 && AppState.flagW1Set) {
        // Hornbill and Ultra are left out because they refresh through their delayed tasks. Since
        // 4-byte packets take the first branch, this branch sees packets of 12 bytes or more other
        // than 4.
        if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_HORNBILL
                && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_ULTRA) {
            manager.d();
        }
    } else if ((AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) && AppState.flagW1Set
            && (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID
                    || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE)) {
        // Reached only when the packet is shorter than 12 bytes and not 4 bytes long, while the
        // Humanoid or Crawlee buffer already holds 26 bytes or more.
        SensorPanelFragment panel = SensorPanelFragment.getInstance();
        panel.sendBytes(AppState.sensorRequest);
    } else if (AppState.receivedBytes.length >= 41 && AppState.flagW1Set
            && AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE) {
        // ACE reaches this only when a short packet arrives while the buffer holds 41 bytes or
        // more.
        manager.d();
    } else if (data.length == 2) {
        if (data[0] == 'O' && data[1] == 'K') {
            if (!AppState.flagD8) {
                AppState.programUpdateActivity.finishWithSuccess();
            }
        }

    } else if (data.length == 5 && AppSharedState.isRunning && AppSharedState.detectionScreen != null) {
        // Five-byte replies while AppSharedState is running go to the first registered screen:
        // detection, then camera, then live preview.
        AppSharedState.detectionScreen.showMatchedEntries(data);
    } else if (data.length == 5 && AppSharedState.isRunning && AppSharedState.cameraScreen != null) {
        AppSharedState.cameraScreen.showMatchedImages(data);
    } else if (data.length == 5 && AppSharedState.isRunning && AppSharedState.livePreview != null) {
        AppSharedState.livePreview.showMatchedImages(data);
    } else if (data.length >= 12 && AppState.flagU4) {
        if (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_HORNBILL
                && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_ULTRA) {
            manager.d();
        }
    } else if (AppState.receivedBytes.length >= 26 && AppState.flagU4
            && (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID
                    || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE)) {
        // Reached only when packets shorter than 12 bytes arrive under flagU4 with a buffer of 26
        // bytes or more.
        AppState.portSettingsFragment.forwardBytes(AppState.sensorRequest);
    } else if (AppState.receivedBytes.length >= 60 && AppState.flagU4) {
        manager.d();
    }

    // Any non-empty reply other than exactly "NA" is handed to the update screen. An empty or "NA"
    // reply issues another read of the same characteristic, so polling continues until real data
    // comes back.
    if (v.equalsIgnoreCase("ProgramUpdateActivity")) {
        if (data.length >= 1 && (data.length != 2 || data[0] != 'N' || data[1] != 'A')) {
            StringBuilder builder = new StringBuilder(" ");
            UiHelper.logByteArray(AppState.receivedBytes, builder, "ProgramUpdateActivity");
            AppState.programUpdateActivity.handleResponse(data, manager.gatt, manager.pendingCharacteristic);
        } else {
            manager.gatt.readCharacteristic(manager.pendingCharacteristic);
        }
    }

    if (v.equalsIgnoreCase("MidLevelMainActivity")) {
        if (data.length >= 2) {
            if (data[0] == 'A') {
                if (data[1] == 'L') {
                    ((MidLevelMainActivity) AppState.hostActivity).getClass();
                    // File lists beginning with "AL" are parsed statically; the getClass() call
                    // above only throws if hostActivity became null after the name check.
                    MidLevelMainActivity.parseFileList(data);
                }
            }
        }
    }

    if (AppState.receivedBytes.length >= 21 && AppState.sensorReadActive) {
        Log.d("60bytes", "onCharacteristicRead: " + Arrays.toString(AppState.receivedBytes));
        // Short-circuit evaluation parses firmwareVersion only for ACE. At 1000 or below, each 21-byte
        // buffer causes a refresh.
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE && 1000 >= Integer.parseInt(AppState.firmwareVersion)) {
            // For ACE, an empty firmwareVersion makes parseInt throw NumberFormatException here.
            // When both sensorReadActive and graphActive are on, this block and the next can each
            // call d() for the same packet.
            manager.d();
        }
    }

    if (AppState.receivedBytes.length >= 21) {
        if (AppState.graphActive) {
            Log.d("60bytes", "onCharacteristicRead: " + Arrays.toString(AppState.receivedBytes));
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ACE && 1000 >= Integer.parseInt(AppState.firmwareVersion)) {
                manager.d();
            }
        }
    }

    // graphFragment must be non-null under sensorReadActive on Crawlee, since it is not checked here.
    if (AppState.receivedBytes.length >= 31) {
        // Crawlee sends the sensor request on 31 buffered bytes; barGraphFragment is used the same
        // way in the next block under graphActive.
        if (AppState.sensorReadActive) {
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
                StringBuilder builder = new StringBuilder("onCharacteristicRead: ");
                UiHelper.logByteArray(AppState.receivedBytes, builder, "60bytes");
                AppState.graphFragment.sendToProgram(AppState.sensorRequest);
            }
        }
    }
    if (AppState.receivedBytes.length >= 31) {
        if (AppState.graphActive) {
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
                StringBuilder builder = new StringBuilder("onCharacteristicRead: ");
                UiHelper.logByteArray(AppState.receivedBytes, builder, "60bytes");
                AppState.barGraphFragment.forwardToProgram(AppState.sensorRequest);
            }
        }
    }

    // ROBOKI needs only 12 bytes. graphFragment and barGraphFragment must be non-null when their flags are set.
    if (AppState.receivedBytes.length >= 12) {
        // With 26 bytes or more buffered, ROBOKI also sends in the blocks that exclude only
        // Crawlee, so the request can go out twice for one packet.
        if (AppState.sensorReadActive) {
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI) {
                AppState.graphFragment.sendToProgram(AppState.sensorRequest);
            }
        }
    }
    if (AppState.receivedBytes.length >= 12) {
        if (AppState.graphActive) {
            if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_ROBOKI) {
                AppState.barGraphFragment.forwardToProgram(AppState.sensorRequest);
            }
        }
    }

    if (AppState.receivedBytes.length >= 60) {
        if (AppState.sensorReadActive) {
            // The final chain below can call d() again for the same buffer of 60 bytes or more.
            Log.d("60bytes", "onCharacteristicRead: " + Arrays.toString(AppState.receivedBytes));
            manager.d();
        }
    }

    // Crawlee's request goes out once, above.
    if (AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) {
        // Humanoid and every other board except Crawlee send the request here once the buffer
        // reaches 26 bytes, with no null check on graphFragment.
        if (AppState.sensorReadActive && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_CRAWLEE) {
            StringBuilder builder = new StringBuilder("onCharacteristicRead: ");
            UiHelper.logByteArray(AppState.receivedBytes, builder, "60bytes");
            AppState.graphFragment.sendToProgram(AppState.sensorRequest);
        }
    }

    if (AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) {
        if (AppState.graphActive && AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_CRAWLEE) {
            StringBuilder builder = new StringBuilder("onCharacteristicRead: ");
            UiHelper.logByteArray(AppState.receivedBytes, builder, "60bytes");
            AppState.barGraphFragment.forwardToProgram(AppState.sensorRequest);
        }
    }

    // A last chain where only the first match runs. A 5-byte reply in a running AppSharedState posts
    // its runnable 500 ms later, and only if no earlier branch matched.
    if (AppState.receivedBytes.length >= 60 && (AppState.graphActive || AppState.sensorReadActive)) {
        // Graph or sensor reading with a buffer of 60 bytes or more takes priority over the flagV4
        // branches.
        Log.d("60bytes", "onCharacteristicRead: " + Arrays.toString(AppState.receivedBytes));
        manager.d();
    } else if (data.length == 21 && AppState.flagV4) {
        manager.d();
    } else if ((AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) && AppState.flagV4
            && (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_HUMANOID
                    || AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_CRAWLEE)) {
        // getClass() only throws when flowFragment is null. The bytes themselves go through
        // programTypeActivity.
        LogicFlowFragment fragment = AppState.flowFragment;
        byte[] toSend = AppState.sensorRequest;
        fragment.getClass();
        Log.d("printb", Arrays.toString(toSend));

        ProgramTypeActivity progact = AppState.programTypeActivity;

        if (progact != null) {
            // Unlike the music reply above, this goes out with writeData rather than
            // writeDataWithResponse.
            progact.writeData(toSend);
        }
    } else if (AppState.receivedBytes.length >= 60 && AppState.flagV4) {
        manager.d();
    } else if (data.length == 5 && AppSharedState.isRunning) {
        // This is the only branch in the chain that runs later: ReadingDisplayTask(this, 1) waits
        // 500 ms on the main looper.
        if (BleManager.getHandler(manager) == null) {
            manager.handler = new Handler(Looper.getMainLooper());
        }
        // Post the Runnable to handler2
        BleManager.getHandler(manager).postDelayed(new ReadingDisplayTask(this, 1), 500L);
    }
}

@Override
public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications are only logged, for both variants. Data reaches processReadValue only
        // through characteristic reads.
        switch (this.variant) {
            case 0:
                Log.d("cvvs", Arrays.toString(characteristic.getValue()));
                return;
            default:
                Log.d("BisoftUART", "Characteristic changed: " + Arrays.toString(characteristic.getValue()));
                return;
    }
}

@Override
public final void onCharacteristicRead
        (BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        switch (this.variant) {
            case 0:
                // For variant 0 the status is passed through, and processReadValue parses the
                // value even when the read failed.
                processReadValue(gatt, characteristic, status);
                return;
            default:
                // Failed reads produce no broadcast. A read from any other characteristic is
                // broadcast without the data extra, so receivers must allow for the extra being
                // absent.
                if (status == 0) {
                    BleConnection bleManager = ((BleConnection) this.owner);
                    Intent intent = new Intent("com.evobibibox.bisoft.BLUETOOTH_DATA_AVAILABLE");
                    if (BleConnection.CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
                        intent.putExtra("com.evobibibox.bisoft.BLUETOOTH_EXTRA_DATA", characteristic.getValue());
                    }
                    LocalBroadcastManager.getInstance(bleManager.context).sendBroadcast(intent);
                }
                return;
        }
}

@Override
public final void onCharacteristicWrite
        (BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // For variant 0, each successful write callback sends the next chunk while the offset is
        // still below the payload length. Once it reaches the length, nothing further happens
        // here: there is no completion broadcast and pendingData is kept.
        switch (this.variant) {
            case 0: {
                super.onCharacteristicWrite(gatt, characteristic, status);
                // Logs the write status code under the tag "status".
                StringHelpers.logDebug("onCharacteristicWrite: ", status, "status");
                BleManager manager = (BleManager) this.owner;

                // Process callback based on result code.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Write completed successfully.
                    Log.d("status1", "onCharacteristicWrite: ");
                    // A null pendingData means no chunked transfer is running, so a successful
                    // single write ends here.
                    if ((manager.pendingData != null) && (manager.writeOffset < manager.pendingData.length)) {
                        // More data to send, send the next chunk.
                        manager.writeOffset += characteristic.getValue().length;
                        // The offset grows by the size of the chunk just written. Example: with a
                        // 50-byte payload and chunks of 20, 20 and 10, progress reads 40.0, 80.0
                        // and then 100.0.
                        double progress = (double) manager.writeOffset / (double) manager.pendingData.length * 100.0;
                        Intent intent = new Intent("com.evobibibox.bisoft.BLUETOOTH_WRITE_PROGRESS");
                        intent.putExtra("com.evobibibox.bisoft.BLUETOOTH_EXTRA_DATA", progress);
                        LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
                        try {
                            // Sleeps on the callback thread between chunks. An interrupt is only
                            // logged, and sending carries on.
                            Thread.sleep(manager.customDelay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // The four mode flags are tested separately, so the owner must set exactly
                        // one; each flag that is set calls its own writer for the same step.
                        if (manager.writingNoResponseKeepAlive) {
                            manager.writeChunkNoResponseAndRead(gatt, characteristic);
                        }
                        if (manager.writingNoResponse) {
                            manager.writeChunkNoResponse(gatt, characteristic);
                        }
                        if (manager.writingKeepAlive) {
                            manager.writeChunkAndRead(gatt, characteristic);
                        }
                        if (manager.writing) {
                            manager.writeChunk(gatt, characteristic);
                        }

                    }
                } else {
                    // A failed write drops the payload and resets the offset before announcing the
                    // interruption, so a new transfer can start cleanly.
                    Log.d("status2", "onCharacteristicWrite: ");
                    // Write failed. Reset state
                    manager.pendingData = null;
                    manager.writeOffset = 0;
                    manager.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED");
                }
                return;
            }
            default: {
                BleConnection bleManager = ((BleConnection) this.owner);
                if (status == 0) {
                    // This mirrors variant 0 but uses writeIndex and chunkDelay and always calls
                    // writeNextChunk.
                    if (bleManager.pendingData != null && bleManager.writeIndex < bleManager.pendingData.length) {
                        int chunkSize = characteristic.getValue().length;
                        bleManager.writeIndex += chunkSize;

                        double progress = (double) bleManager.writeIndex / (double) bleManager.pendingData.length * 100.0;
                        Intent intent = new Intent("com.evobibibox.bisoft.BLUETOOTH_WRITE_PROGRESS");
                        intent.putExtra("com.evobibibox.bisoft.BLUETOOTH_EXTRA_DATA", progress);
                        LocalBroadcastManager.getInstance(bleManager.context).sendBroadcast(intent);

                        try {
                            Thread.sleep(bleManager.chunkDelay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        bleManager.writeNextChunk(gatt, characteristic);
                    } else {
                        // The completion broadcast is sent before the state reset. It also fires
                        // when pendingData is null, as after a plain single write.
                        bleManager.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE");
                        bleManager.pendingData = null;
                        bleManager.writeIndex = 0;
                    }
                } else {
                    // On failure, the state is reset before the interruption broadcast.
                    bleManager.pendingData = null;
                    bleManager.writeIndex = 0;
                    bleManager.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED");
                }
                return;
            }
        }
}

@Override
public final void onConnectionStateChange
        (BluetoothGatt gatt, int status, int newState) {
        switch (this.variant) {
            case 0: {
                BleManager manager = ((BleManager) this.owner);
                // newState 2 is BluetoothProfile.STATE_CONNECTED and 0 is STATE_DISCONNECTED; the
                // connecting and disconnecting states fall through without action.
                if (newState == 2) {
                    // Connected to the GATT device.
                    manager.connected = true;
                    BoardType x = (BoardType) AppContext.getInstance().boardType;
                    // ACE requests an MTU of 100 only when firmwareVersion is 1000 or more. The read path
                    // treats exactly 1000 as the lower branch. An empty firmwareVersion requests no MTU for
                    // ACE and the final branch.
                    if((!AppState.firmwareVersion.isEmpty() && x == BoardType.QUAVOVEX_ACE)){
                        // ACE below firmware 1000 requests no MTU, so it keeps the default MTU.
                        if(Integer.parseInt(AppState.firmwareVersion) >= 1000) {
                            Log.d("mtuver_no1", "onCreate: " + AppState.firmwareVersion);
                            gatt.requestMtu(100);
                        }
                    }else if (x == BoardType.QUAVOVEX_KLAW || x == BoardType.QUAVOVEX_ROBOKI) {
                        // Klaw and ROBOKI always ask for 100 and Humanoid and Crawlee for 500,
                        // whatever the firmware.
                        gatt.requestMtu(100);
                    }else if((x == BoardType.QUAVOVEX_HUMANOID) || (x == BoardType.QUAVOVEX_CRAWLEE)){
                        gatt.requestMtu(500);
                    } else {
                        // Every other board asks for 100 only at firmware 1000 or above. A
                        // non-empty version that is not a number throws NumberFormatException
                        // here, before the connected broadcast.
                        if ((!AppState.firmwareVersion.isEmpty()) && Integer.parseInt(AppState.firmwareVersion) >= 1000) {
                            gatt.requestMtu(100);
                        }
                    }
                    // The broadcast goes out before discovery starts, on the owner's gatt field
                    // rather than on the callback argument.
                    manager.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_CONNECTED");
                    // Discover services right away.
                    manager.gatt.discoverServices();

                } else if (newState == 0) {
                    // Disconnected from the GATT device.

                    try {
                        // refresh is not part of the public BluetoothGatt API, so it is looked up
                        // by reflection. getMethod throws rather than returning null when it is
                        // absent, and any failure is logged so that close() still runs.
                        Method localMethod = gatt.getClass().getMethod("refresh");
                        if (localMethod != null) {
                            ((Boolean) localMethod.invoke(gatt)).booleanValue();
                        }
                    } catch (Exception e) {
                        Log.e("BisoftUART", "An exception occured while refreshing device");
                    }
                    // After close() this BluetoothGatt cannot be used again, so reconnecting needs
                    // a new connectGatt call.
                    gatt.close();

                    // connected is cleared before the broadcast, so receivers already see the
                    // disconnected state.
                    manager.connected = false;
                    manager.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
                }
                return;
            }
            default: {
                BleConnection bleManager = ((BleConnection) this.owner);
                // Unlike variant 0, this variant requests no MTU and keeps no connected flag; it
                // broadcasts and then discovers services.
                if (newState == 2) {
                    bleManager.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_CONNECTED");
                    bleManager.gatt.discoverServices();
                } else if (newState == 0) {
                    try {
                        Method localMethod = gatt.getClass().getMethod("refresh");
                        if (localMethod != null) {
                            ((Boolean) localMethod.invoke(gatt)).booleanValue();
                        }
                    } catch (Exception e) {
                        Log.e("BisoftUART", "An exception occurred while refreshing device", e);
                    }
                    gatt.close();
                    bleManager.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
                }
                return;
            }
        }
}

@Override
public final void onReadRemoteRssi
        (BluetoothGatt gatt, int rssi, int status) {
        switch (this.variant) {
            case 0:
                // seedValue takes the RSSI reading even when the status reports failure; the
                // success test only controls the log line.
                super.onReadRemoteRssi(gatt, rssi, status);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Log.d("BluetoothRssi", "Robinrss");
                }
                AppState.seedValue = rssi;
                return;
            default:
                if (status == 0) {
                    Log.d("BluetoothRssi", "Robinrss");
                }
                return;
        }
}

@Override
public final void onServicesDiscovered
        (BluetoothGatt gatt, int status) {
        switch (this.variant) {
            case 0: {
                // Notify UART service discovered.
                BleManager manager = (BleManager) this.owner;
                // For variant 0, discovery is announced whatever the status, so receivers must
                // cope with services being missing.
                manager.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED");
                return;
            }
            default: {
                BleConnection bleManager = ((BleConnection) this.owner);
                // Only a successful discovery reaches handleServices, but the broadcast is sent in
                // either case.
                if (status == 0) {
                    bleManager.handleServices();
                }
                bleManager.broadcastUpdate("com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED");
                return;
            }
        }
}
}
