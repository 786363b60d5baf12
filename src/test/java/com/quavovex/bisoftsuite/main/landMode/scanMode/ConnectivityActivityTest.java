/*
 * Robolectric tests for the scan screen and its hand-off to the program type screen.
 * Advertisements are fed through the shadow BLE scanner's callback. The checks cover which robots
 * are listed or taken, the firmware string put in AppState.textUrl, the address PortMapper saves
 * and the intent started. Other tests build ProgramTypeActivity against a stored device and check
 * that its link connects, sends bytes and survives the two-second check. pickAtHome goes through
 * the home screen, so the scan receives the intent the app itself builds. scan() always feeds the
 * newest active scan.
 */
package com.quavovex.bisoftsuite.main.landMode.scanMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.BluetoothLeScanner;
import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DeviceViewHolder;
import app.model.BleManager;
import app.model.Robot;
import app.model.Rows;
import app.state.AppState;
import core.PortMapper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner.ScanParams;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityActivityTest {

    // Scan for the picked kit; a robot close by is taken as the device and its screen opens.
    @Test
    public void closeRobotIsPickedAndOpensProgramType() {
        Robot robot = new Robot("ZING", "00:11:22:33:44:55");
        // These static flags are set before setup, because setup starts the scan.
        ConnectivityActivity.autoConnect = true;
        AppState.scanBlocked = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectivityActivity.class)
                .putExtra("selectedevice", "ZING");
        ConnectivityActivity activity = Robolectric.buildActivity(ConnectivityActivity.class, intent).setup().get();

        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        // The first active scan is the one setup started. Its filter has to accept the
        // advertisement, or a real scanner would never report it.
        ScanParams scan = shadowOf(scanner).getActiveScans().get(0);
        // The last two arguments become the firmware string: 10 and 5 give "1005" here, as 11 and
        // 4 give "1104" and 0 and 18 give "0018" in later tests.
        ScanResult seen = robot.scanResult(-40, 10, 5);
        assertTrue(scan.scanFilters().get(0).matches(seen));
        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, seen);

        assertEquals(1, activity.devices.size());
        assertEquals("1005", AppState.textUrl);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProgramTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ZING", next.getStringExtra("DeviceName"));
        // The scan saved the taken robot's address through PortMapper, where the program type
        // screen reads it.
        assertEquals(robot.device.getAddress(), PortMapper.getDeviceAddress(activity));
    }

    // The picked robot's screen opens the app's UART link to it and sends through it.
    @Test
    public void programTypeConnectsToThePickedRobot() {
        Robot robot = new Robot("ZING", "00:11:22:33:44:66");
        Context context = RuntimeEnvironment.getApplication();
        PortMapper picked = new PortMapper("ZING", robot.device.getAddress(), "ZING", "0", 16);
        PortMapper.store(picked, context);
        PortMapper.commit(picked, context);
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // AsyncTask work runs inline, so the connect finishes inside setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Intent intent = new Intent(context, ProgramTypeActivity.class).putExtra("DeviceName", "ZING");
        ProgramTypeActivity screen = Robolectric.buildActivity(ProgramTypeActivity.class, intent).setup().get();
        // Idling delivers the connect callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        BleManager link = (BleManager) screen.bleConnection;
        assertTrue(link.connected);
        // The screen registers itself in AppState while it connects.
        assertSame(screen, AppState.programTypeActivity);
        screen.sendBytes(new byte[]{80, 65, 67, 75});
        // Bytes passed to sendBytes reach the robot unchanged.
        assertArrayEquals(new byte[]{80, 65, 67, 75}, robot.sent());
    }

    // Two seconds on, the screen finds the link up (the flag its receiver set on connect): the start
    // button is enabled and the link is kept, not dropped for another version check.
    @Test
    public void programTypeKeepsTheLinkAndEnablesStart() {
        Robot robot = new Robot("ZING", "00:11:22:33:44:77");
        Context context = RuntimeEnvironment.getApplication();
        PortMapper picked = new PortMapper("ZING", robot.device.getAddress(), "ZING", "0", 16);
        PortMapper.store(picked, context);
        PortMapper.commit(picked, context);
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppState.offlineMode = false;
        AppState.bluetoothConnected = false;
        // Firmware and flags are set as the scan would leave them, and the connected flag starts
        // false so its later true value comes from this screen.
        AppState.textUrl = "1005";

        Intent intent = new Intent(context, ProgramTypeActivity.class).putExtra("DeviceName", "ZING");
        ProgramTypeActivity screen = Robolectric.buildActivity(ProgramTypeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppState.bluetoothConnected);
        // The flag is already true, yet start stays disabled until the delayed check runs.
        assertFalse(screen.startButton.isEnabled());
        // This gatt is kept so the test can later show the same object is still in use.
        BluetoothGatt link = robot.gatt;

        // Two seconds of looper time runs the screen's delayed check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(screen.startButton.isEnabled());
        assertTrue(shadowOf(link).isConnected());
        // The same gatt object still in use shows the link was not dropped and opened again.
        assertSame(link, ((BleManager) screen.bleConnection).gatt);
        assertTrue(AppState.bluetoothConnected);
    }

    // Home -> PeeCee finds a board with firmware 1.x; Home -> PeeCee v0.1 passes over it and finds
    // one with firmware 0.x.
    @Test
    public void peeCeePickedAtHomeIsFoundByTheScan() {
        Robot peeCee = new Robot("PLAYCOMPUTER", "00:11:22:33:44:88");
        Robot peeCeeV01 = new Robot("PLAYCOMPUTER", "00:11:22:33:44:99");
        ConnectivityActivity scan = pickAtHome("PeeCee");
        scan(peeCee.scanResult(-40, 10, 5));
        assertEquals("PLAYCOMPUTER", shadowOf(scan).getNextStartedActivity().getStringExtra("DeviceName"));
        assertEquals(peeCee.device.getAddress(), PortMapper.getDeviceAddress(scan));

        scan = pickAtHome("PeeCee v0.1");
        // The 1.x board is seen first at -70 and then the 0.x one at -40. Only the second is
        // listed, and its "0018" firmware is kept.
        scan(peeCee.scanResult(-70, 10, 5));
        scan(peeCeeV01.scanResult(-40, 0, 18));
        assertEquals(List.of(peeCeeV01.device), scan.devices);
        assertEquals("0018", AppState.textUrl);
        assertEquals(peeCeeV01.device.getAddress(), PortMapper.getDeviceAddress(scan));
        // Static state is reset so later tests start with no device code and scanning allowed.
        AppState.deviceCode = "";
        AppState.scanBlocked = false;
    }

    // Home -> Zing: a PeeCee close by is passed over (neither listed nor taken); the Zing is listed,
    // and tapped in the list it is taken with its firmware (11.04 -> "1104").
    @Test
    public void zingScanPassesOverAPeeCee() {
        Robot peeCee = new Robot("PLAYCOMPUTER", "00:11:22:33:44:AA");
        Robot zing = new Robot("ZING", "00:11:22:33:44:BB");
        ConnectivityActivity scan = pickAtHome("Zing");
        scan(peeCee.scanResult(-40, 10, 5));
        scan(zing.scanResult(-60, 11, 4));
        assertEquals(List.of(zing.device), scan.devices);
        // Nothing started: the listed robot was not taken automatically.
        assertNull(shadowOf(scan).getNextStartedActivity());

        scan.scanToggle.performClick();
        RecyclerView list = scan.findViewById(R.id.rv_wifi_list11);
        // The adapter is driven directly: a holder created and bound to position 0 gives a
        // clickable row without any layout.
        DeviceViewHolder row = (DeviceViewHolder) list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.nameView.performClick();
        assertEquals("ZING", shadowOf(scan).getNextStartedActivity().getStringExtra("DeviceName"));
        // The tapped robot's firmware, 11 and 4, becomes "1104".
        assertEquals("1104", AppState.textUrl);
        assertEquals(zing.device.getAddress(), PortMapper.getDeviceAddress(scan));
        // Reset for later tests, since taking the robot left the connected flag set.
        AppState.bluetoothConnected = false;
    }

    // Types the kit's name into the home screen's search, taps the kit and opens the scan that the
    // tap starts.
    private static ConnectivityActivity pickAtHome(String kit) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        CalneLixActivity home = Robolectric.buildActivity(CalneLixActivity.class).setup().get();
        // The kit name goes into the search field before the row with that text is clicked.
        home.searchField.setText(kit);
        Rows.clickRow(home.categoryList, kit);
        ConnectivityActivity.autoConnect = true;
        AppState.scanBlocked = false;
        // The scan screen is built from the intent the home tap started, so its extras are the
        // ones the app sets.
        return Robolectric.buildActivity(ConnectivityActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    // The latest scan sees the advertisement.
    private static void scan(ScanResult seen) {
        List<ScanParams> scans = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans();
        // Each pickAtHome starts a new scan, and the newest one is the last entry in the active
        // list.
        scans.get(scans.size() - 1).scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, seen);
    }
}
