/*
 * Checks how the sensor panel fills from the robot's reply bytes after the Zing components screen
 * moves on to it. Each test opens the components screen offline, clicks proceed and drains the
 * main looper so SensorPanelFragment.instance is set. It then writes a reply into
 * AppState.receivedBytes and runs, on this thread, the task the link would post for it. AppState
 * is static and shared, so freshSession resets the flags and collections it uses and saves the
 * reply buffer, and tearDown restores the buffer and drops the panel instance.
 */
package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;

import app.assembly.ProjectLoader;
import app.model.BleManager;
import app.model.ConnectionStateRunnable;
import app.model.SensorDisplayTask;
import app.playmode.ui.FlagTask;
import app.state.AppState;
import app.model.OfflineBoard;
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
        // Saved before anything is reset, so tearDown can put back whatever buffer was there
        // before this test.
        savedReply = AppState.receivedBytes;
        AppContext.instance = null;
        ProjectLoader.invalidate();
        AppState.additionalConnections.clear();
        AppState.fourInOneSensors.clear();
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
        AppState.fourInOneSensors.clear();
        AppState.zingAccXEnabled = false;
        // Cleared so a later test's assertNotNull sees only the panel its own proceed click made.
        SensorPanelFragment.instance = null;
    }

    // A Zing (firmware 2005) chosen on the scan screen, offline; its components screen.
    private AccessoriesFragment openComponents() {
        return OfflineBoard.componentsScreen("ZING", "2005");
    }

    @Test
    public void accelerometerSwitchedOnShowsInSensorPanel() {
        AccessoriesFragment components = openComponents();

        // Switched on before proceed, so the panel sees the accelerometer as enabled when it is
        // built.
        components.zingAccelXToggle.setChecked(true);
        components.proceedButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SensorPanelFragment panel = SensorPanelFragment.instance;
        assertNotNull(panel);

        // A 31-byte reply; accelerometer X in bytes 14-15 (new layout), 0x8005 - 32768 = 5.
        byte[] reply = new byte[31];
        // Little-endian: low byte 0x05 at 14, high byte 0x80 at 15 give 0x8005 = 32773, less the
        // 32768 offset, 5.
        reply[14] = 0x05;
        reply[15] = (byte) 0x80;
        AppState.receivedBytes = reply;
        // Run directly instead of posted, so the panel views are updated before the assertions.
        new ConnectionStateRunnable(2).run();

        assertEquals(View.VISIBLE, panel.accelLayout.getVisibility());
        assertEquals(View.VISIBLE, panel.accelRowA.getVisibility());
        // Two spaces before and one after the value are part of the expected text, so any change
        // to the format breaks this check.
        assertEquals("X  5 ", panel.accelXText.getText().toString());

        // The link posts FlagTask 11 on a reply of 20 bytes or more: it redraws the panel's board.
        new FlagTask(11).run();
        // After FlagTask 11 the static AppState.quavovexView must be the panel's own view.
        assertSame(panel.quavovexView, AppState.quavovexView);
    }

    @Test
    public void fourInOneSensorReadingShowsWithTemperature() {
        AccessoriesFragment components = openComponents();
        components.proceedButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SensorPanelFragment panel = SensorPanelFragment.instance;
        assertNotNull(panel);

        // The 4-in-1 sensor set to distance and the temperature sensor on, as the flowchart's
        // sensor switches store them; the link posts the task with the sensor's index.
        AppState.fourInOneSensors.add("DISTANCE SENSOR");
        // Set after the panel exists, so the task reads these at run time and not at panel setup.
        AppState.additionalConnections.put("TEMPERATURE", true);
        // A 21-byte reply: distance 200 in byte 15, temperature 10000 in bytes 19-20.
        byte[] reply = new byte[21];
        reply[15] = (byte) 200;
        // Also little-endian: 0x10 at 19 and 0x27 at 20 make 0x2710 = 10000, with no offset taken
        // off.
        reply[19] = 0x10;
        reply[20] = 0x27;
        AppState.receivedBytes = reply;
        // The task is given a new BleManager's callback built on the panel's l(), plus the
        // arguments 0 and 1, and is run at once on this thread.
        new SensorDisplayTask(new BleManager(panel.l()).gattCallback, 0, 1).run();

        assertEquals(View.VISIBLE, panel.pinLayout.getVisibility());
        // The expected texts keep one trailing space after the number.
        assertEquals("200 ", ((TextView) panel.pinLayout.findViewById(2131363307)).getText().toString());
        assertEquals("10000 ", ((TextView) panel.pinLayout.findViewById(2131363308)).getText().toString());
    }
}
