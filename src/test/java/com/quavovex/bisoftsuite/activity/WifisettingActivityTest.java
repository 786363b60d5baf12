/*
 * Drives the Wi-Fi settings screen end to end under Robolectric. A saved PortMapper entry and a
 * recording Robot represent the linked device, and the shadow WifiManager supplies one scan
 * result. The test then taps that row, fills the password dialog and compares the exact bytes the
 * robot received. The saved mapping, the dataLoaded flag and the AsyncTask executor override are
 * all set before the activity is built.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.listeners.WifiItemViewHolder;
import app.model.Robot;
import core.PortMapper;

import com.quavovex.bisoftsuite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WifisettingActivityTest {

    // The Wi-Fi screen links to the saved robot, lists the networks in range, and a picked network
    // with its password goes to the robot as "WS<ssid>$&<password>@ED".
    @Test
    public void pickedNetworkAndPasswordAreSentToTheRobot() {
        Robot robot = new Robot("ZING", "00:11:22:33:44:88");
        Context context = RuntimeEnvironment.getApplication();
        // The mapping is both stored and committed under the robot's own address, so the screen
        // built below can find a saved link to this robot; only the address comes from the Robot,
        // the other arguments are fixed.
        PortMapper saved = new PortMapper("ZING", robot.device.getAddress(), "ZING", "0", 16);
        PortMapper.store(saved, context);
        PortMapper.commit(saved, context);
        ScanResult network = new ScanResult();
        network.SSID = "home";
        network.BSSID = "aa:bb:cc:dd:ee:ff";
        // The shadow WifiManager returns exactly this one network as its scan results, so the list
        // has a single row at adapter position 0.
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(network));
        // AsyncTask work now runs inline on the calling thread, so background work the screen
        // starts has finished before control returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // dataLoaded is static and outlives a single activity, so it is reset here to keep a value
        // left by an earlier test in the same JVM out of this one.
        WifisettingActivity.dataLoaded = false;

        ActivityController<WifisettingActivity> controller = Robolectric.buildActivity(WifisettingActivity.class).setup();
        WifisettingActivity screen = controller.get();
        // The broadcast is delivered only when the main looper is idled, which also runs whatever
        // the receiver posts.
        screen.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView creates view holders only during layout, so without this measure and layout
        // pass findViewHolderForAdapterPosition would return null and the row cast below would
        // fail.
        screen.wifiList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        screen.wifiList.layout(0, 0, 1000, 1000);

        WifiItemViewHolder row = (WifiItemViewHolder) screen.wifiList.findViewHolderForAdapterPosition(0);
        row.title.performClick();
        // Clicking the row's title opens the password dialog; getLatestDialog returns the most
        // recently shown dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_edittext)).setText("secret");
        // Writes made while linking and opening the screen are dropped, so the assertion sees only
        // what the connect button sends.
        robot.writes.clear();
        dialog.findViewById(R.id.connect).performClick();

        assertEquals("WShome$&secret@ED", new String(robot.sent(), StandardCharsets.US_ASCII));
        // The activity is taken through pause, stop and destroy so it does not linger into the
        // next test.
        controller.pause().stop().destroy();
    }
}
