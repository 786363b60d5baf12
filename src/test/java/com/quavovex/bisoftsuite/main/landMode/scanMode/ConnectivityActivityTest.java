package com.quavovex.bisoftsuite.main.landMode.scanMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Intent;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import app.model.Robot;
import app.state.AppState;
import core.PortMapper;

import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner.ScanParams;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityActivityTest {

    // Scan for the picked kit; a robot close by is taken as the device and its screen opens.
    @Test
    public void closeRobotIsPickedAndOpensProgramType() {
        Robot robot = new Robot("ZING", "00:11:22:33:44:55");
        ConnectivityActivity.autoConnect = true;
        AppState.scanBlocked = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectivityActivity.class)
                .putExtra("selectedevice", "ZING");
        ConnectivityActivity activity = Robolectric.buildActivity(ConnectivityActivity.class, intent).setup().get();

        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        ScanParams scan = shadowOf(scanner).getActiveScans().get(0);
        ScanResult seen = robot.scanResult(-40, 10, 5);
        assertTrue(scan.scanFilters().get(0).matches(seen));
        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, seen);

        assertEquals(1, activity.devices.size());
        assertEquals("1005", AppState.textUrl);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProgramTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ZING", next.getStringExtra("DeviceName"));
        assertEquals(robot.device.getAddress(), PortMapper.getDeviceAddress(activity));
    }
}
