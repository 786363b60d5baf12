/*
 * Checks the reconnect screen under Robolectric. Static app state is set first, then the activity
 * is built, and a scan result is pushed through the callback that the shadow BLE scanner
 * registered. The main looper is drained before the screen's lists are read.
 */
package com.quavovex.bisoftsuite.main.landMode.scanMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;

import app.model.BoardType;
import app.model.Robot;
import app.state.AppState;
import core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothLeScanner.ScanParams;

@RunWith(RobolectricTestRunner.class)
public class IconConnectActivityTest {

    // Reconnect screen: the kits in range are listed with their version; connect leaves the screen.
    // After a connect the scan callback only broadcasts (scanBlocked), so the screen's receiver lists.
    @Test
    public void robotInRangeIsListed() {
        Robot robot = new Robot("ZING", "00:11:22:33:44:77");
        // These statics must be set before setup(), because setup() runs the screen through
        // create, start and resume.
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_HUMANOID;
        AppState.scanBlocked = true;
        AppState.requiredVersion = "";
        ActivityController<IconConnectActivity> screen = Robolectric.buildActivity(IconConnectActivity.class).setup();
        IconConnectActivity activity = screen.get();
        assertEquals("Zing", activity.titleText.getText().toString());

        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        // get(0) needs the screen to have started at least one scan by the end of setup();
        // otherwise it throws IndexOutOfBoundsException.
        ScanParams scan = shadowOf(scanner).getActiveScans().get(0);
        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, robot.scanResult(-60, 10, 5));
        // The broadcast stays queued until the looper is idled, so without this deviceList would
        // still be empty at the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.deviceList.contains(robot.device));
        // deviceMap maps a device to a String array, and its second slot is the version text
        // checked here.
        assertEquals("1005", ((String[]) activity.deviceMap.get(robot.device))[1]);

        activity.connectButton.performClick();
        assertTrue(activity.isFinishing());
        // Runs the lifecycle down to destroy, so the screen's teardown code runs inside this test.
        screen.pause().stop().destroy();
    }
}
