package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import app.model.BleManager;
import app.model.BoardType;
import app.model.Robot;
import app.state.AppState;
import core.AppContext;

import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The upload screen sends the program to the robot, then answers the robot's handshake with the
 * start and end frames (header "AI", segment, command, options, CRC-8 of segment..options with
 * polynomial 7, trailer 255 -7), and on the robot's end reply sends REST and closes with success.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramUpdateActivityTest {

    private Robot robot;

    // Earlier screens in the same run may leave upload options set; the start frame reads them.
    @Before
    public void clearUploadOptions() {
        AppState.uploadModeM = AppState.uploadModeC1 = AppState.uploadModeC2 = false;
        AppState.uploadModeF1 = AppState.uploadModeF2 = AppState.uploadModeF3 = false;
        AppState.uploadOption1 = AppState.uploadOption2 = AppState.uploadOption3 = AppState.uploadOption4 = false;
    }

    private ProgramUpdateActivity start(byte[] program) {
        robot = new Robot("ACE", "00:11:22:33:44:55");
        // The program type screen holds the link to the robot, as BluetoothCheckTask leaves it.
        ProgramTypeActivity programType = Robolectric.buildActivity(ProgramTypeActivity.class).get();
        programType.bleConnection = C2_2.c(programType);
        assertTrue(programType.bleConnection.a(robot.device.getAddress()));
        C2_2.a = programType.bleConnection;
        AppState.programTypeActivity = programType;
        AppState.bluetoothConnected = true;
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        return Robolectric.buildActivity(ProgramUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProgramUpdateActivity.class).putExtra("bData", program)).setup().get();
    }

    @Test
    public void programIsSentAndHandshakeFramesCarryTheirChecksum() {
        byte[] program = new byte[30];
        for (int i = 0; i < program.length; i++) {
            program[i] = (byte) (i * 7);
        }
        ProgramUpdateActivity update = start(program);
        assertArrayEquals(program, robot.sent());

        robot.writes.clear();
        update.handleResponse("OK".getBytes(StandardCharsets.US_ASCII), robot.gatt, robot.uart);
        assertArrayEquals(new byte[]{65, 73, 8, 83, 0, 0, 0, 0, 0, 0, 104, (byte) 255, -7}, robot.sent());

        robot.writes.clear();
        update.handleResponse(new byte[]{65, 73, 8, 83, 1, 0, 0, 0}, robot.gatt, robot.uart);
        assertArrayEquals(new byte[]{65, 73, 2, 88, -91, (byte) 255, -7}, robot.sent());

        robot.writes.clear();
        update.handleResponse(new byte[]{65, 73, 2, 88, 1, 0, 0, 0}, robot.gatt, robot.uart);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("REST", new String(robot.sent(), StandardCharsets.US_ASCII));
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        assertTrue(update.isFinishing());
    }

    // The start frame carries the upload mode ('M' and a set flag) and the option flags, and the
    // checksum covers them.
    @Test
    public void startFrameCarriesModeAndOptions() {
        ProgramUpdateActivity update = start(new byte[]{1, 2, 3});
        AppState.uploadModeM = true;
        AppState.uploadOption1 = true;
        try {
            robot.writes.clear();
            update.handleResponse("OK".getBytes(StandardCharsets.US_ASCII), robot.gatt, robot.uart);
            assertArrayEquals(new byte[]{65, 73, 8, 83, 77, 1, 1, 0, 0, 0, -88, (byte) 255, -7}, robot.sent());
        } finally {
            AppState.uploadModeM = false;
            AppState.uploadOption1 = false;
        }
    }

    // While the upload screen is open, a bond change of the linked robot gets its PIN and the
    // pairing confirmation; one of any other device nearby is left to the user and its dialog.
    @Test
    public void onlyTheLinkedRobotsPairingIsConfirmed() {
        start(new byte[]{1, 2, 3});
        BluetoothDevice stranger = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("66:77:88:99:AA:BB");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, stranger));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(stranger).getPairingConfirmation());
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertFalse(Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(sent.getAction()));
        }

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, robot.device));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(robot.device).getPairingConfirmation());
    }
}
