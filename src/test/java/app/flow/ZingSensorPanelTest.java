package app.flow;

import static org.junit.Assert.assertArrayEquals;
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
import app.model.Robot;
import core.AppContext;

import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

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
        AppState.fourInOneSensors.clear();
        AppState.zingAccXEnabled = false;
        AppState.zingGyroXEnabled = false;
        AppState.zingBatteryEnabled = false;
        AppState.zingUltrasonicEnabled = false;
        // A flowchart walk of an earlier test leaves its mode set; the hexagonal path never sets it.
        AppState.textW4 = "";
    }

    @After
    public void tearDown() {
        // The robot's reply buffer is shared with the other screens' reads.
        AppState.receivedBytes = savedReply;
        AppState.additionalConnections.clear();
        AppState.fourInOneSensors.clear();
        AppState.zingAccXEnabled = false;
        AppState.readingActive = false;
        AppState.sendStarted = false;
        AppState.sensorRequest = null;
        AppState.bluetoothConnected = false;
        // The parts placed on the board stay in the session's connections.
        AppContext.instance = null;
        SensorPanelFragment.instance = null;
    }

    // A Zing (firmware 2005) chosen on the scan screen, offline; its components screen.
    private AccessoriesFragment openComponents() {
        return OfflineBoard.componentsScreen("ZING", "2005");
    }

    @Test
    public void accelerometerSwitchedOnShowsInSensorPanel() {
        AccessoriesFragment components = openComponents();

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
        AppState.additionalConnections.put("TEMPERATURE", true);
        // A 21-byte reply: distance 200 in byte 15, temperature 10000 in bytes 19-20.
        byte[] reply = new byte[21];
        reply[15] = (byte) 200;
        reply[19] = 0x10;
        reply[20] = 0x27;
        AppState.receivedBytes = reply;
        new SensorDisplayTask(new BleManager(panel.l()).gattCallback, 0, 1).run();

        assertEquals(View.VISIBLE, panel.pinLayout.getVisibility());
        assertEquals("200 ", ((TextView) panel.pinLayout.findViewById(2131363307)).getText().toString());
        assertEquals("10000 ", ((TextView) panel.pinLayout.findViewById(2131363308)).getText().toString());
    }

    // An ACE linked with the given firmware, one part placed on a port of its board (as a drop on
    // the components screen joins it), the sensor panel opened and its reading switched on: the
    // request the robot receives.
    private byte[] readingRequest(String firmware, String part, PortType port) throws Exception {
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", firmware);
        AccessoriesFragment components = OfflineBoard.componentsScreen();
        Component component = new Component(1, part);
        component.setComponentName(part);
        component.setAsInputType(true);
        AppContext.getDevice().connectionHelper.connections.add(new Connection(port, component, 0, part + "_" + port));
        components.proceedButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        robot.writes.clear();
        SensorPanelFragment.connectionImage.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        return robot.sent();
    }

    // The request has no slot for a colour sensor's code, nor (on the ten-byte request of an ACE
    // below firmware 1000) for the accelerometer's: reading starts without them.
    @Test
    public void readingStartsWithPartsTheRequestHasNoSlotFor() throws Exception {
        byte[] colour = readingRequest("1005", "COLOR SENSOR", PortType.B1);
        assertEquals(25, colour.length);
        assertArrayEquals(new byte[]{80, 65, 79, 79}, java.util.Arrays.copyOf(colour, 4));

        AppContext.instance = null;
        byte[] accelerometer = readingRequest("0905", "ACCELEROMETER", PortType.C1);
        assertEquals(10, accelerometer.length);
        assertEquals(80, accelerometer[0]);
    }
}
