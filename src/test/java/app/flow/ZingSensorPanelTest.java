package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import app.assembly.ProjectLoader;
import app.model.ConnectionStateRunnable;
import app.playmode.ui.FlagTask;
import app.state.AppState;
import core.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A Zing sensor switched on on the components screen shows as its row in the sensor panel, filled
 * from the robot's reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ZingSensorPanelTest {

    private byte[] savedReply;

    @Before
    public void freshSession() {
        savedReply = AppState.receivedBytes;
        AppContext.instance = null;
        ProjectLoader.invalidate();
        AppState.additionalConnections.clear();
        AppState.zingAccXEnabled = false;
        AppState.zingGyroXEnabled = false;
        AppState.zingBatteryEnabled = false;
        AppState.zingUltrasonicEnabled = false;
    }

    @After
    public void tearDown() {
        // The robot's reply buffer is shared with the other screens' reads.
        AppState.receivedBytes = savedReply;
        AppState.additionalConnections.clear();
        AppState.zingAccXEnabled = false;
        SensorPanelFragment.instance = null;
    }

    @Test
    public void accelerometerSwitchedOnShowsInSensorPanel() {
        // A Zing (firmware 2005) chosen on the scan screen, offline; its components screen.
        AppState.offlineMode = true;
        AppState.textUrl = "2005";
        Intent connect = new Intent();
        connect.putExtra("DeviceName", "ZING");
        connect.putExtra("DeviceInfo", "{}");
        Robolectric.buildActivity(ProgramTypeActivity.class, connect).setup();
        HexagonalmainActivity menu = Robolectric.buildActivity(HexagonalmainActivity.class).setup().get();
        menu.cardLeft.performClick();
        Intent editor = Shadows.shadowOf(menu).getNextStartedActivity();
        MidLevelMainActivity mid = Robolectric.buildActivity(MidLevelMainActivity.class, editor).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AccessoriesFragment components = (AccessoriesFragment) mid.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        components.zingAccelXToggle.setChecked(true);
        components.proceedButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SensorPanelFragment panel = SensorPanelFragment.instance;
        assertNotNull(panel);

        // A 31-byte reply; accelerometer X in bytes 14-15 (new layout), 0x8005 - 32768 = 5.
        byte[] reply = new byte[31];
        reply[14] = 0x05;
        reply[15] = (byte) 0x80;
        AppState.receivedBytes = reply;
        new ConnectionStateRunnable(2).run();

        assertEquals(View.VISIBLE, panel.accelLayout.getVisibility());
        assertEquals(View.VISIBLE, panel.accelRowA.getVisibility());
        assertEquals("X  5 ", panel.accelXText.getText().toString());

        // The link posts FlagTask 11 on a reply of 20 bytes or more: it redraws the panel's board.
        new FlagTask(11).run();
        assertSame(panel.quavovexView, AppState.quavovexView);
    }
}
