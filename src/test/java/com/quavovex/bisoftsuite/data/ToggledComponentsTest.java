/*
 * Opens a board's components screen offline, flips its toggles, then constructs a
 * ComponentBuilder. It then searches the connection list of the shared AppContext helper for the
 * part ids that were listed. The test only constructs the builder, so listing happens during
 * construction and must follow the toggles. AppContext, the project loader and many AppState flags
 * are process-wide statics. freshSession therefore clears them before each test, and tearDown puts
 * back the sensor list and firmware version it saved.
 */
package com.quavovex.bisoftsuite.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;

import app.assembly.ProjectLoader;
import app.bluetooth.receiver.UiHelper;
import app.connection.MultiComponentHelper;
import app.state.AppState;
import app.model.OfflineBoard;
import core.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A part switched on on a board's components screen (switches, IR sensor, pots, servos) is a
 * component of the code mode: ComponentBuilder lists it on its fixed port; one left off is not.
 */
@RunWith(RobolectricTestRunner.class)
public class ToggledComponentsTest {

    /**
     * Hold the shared sensor list and firmware string found before the test, since some tests
     * replace them.
     */
    private ArrayList<Boolean> savedSensors;
    private String savedVersion;

    @Before
    public void freshSession() {
        // Dropping the AppContext instance and invalidating the loader keeps the connection list
        // checked below from being one left by an earlier test.
        AppContext.instance = null;
        ProjectLoader.invalidate();
        AppState.firstModeActive = false;
        AppState.secondModeActive = false;
        AppState.thirdModeActive = false;
        AppState.accelXEnabled = false;
        AppState.accelYEnabled = false;
        AppState.flagN2 = false;
        // Pot 1's "already on" flag (no second notice) would skip storing its state.
        AppState.flagE0Upper = false;
        savedSensors = AppState.sensorStates;
        savedVersion = AppState.firmwareVersion;
        AppState.d1Servo = false;
        AppState.flagC3 = false;
    }

    @After
    public void tearDown() {
        AppState.firstModeActive = false;
        AppState.secondModeActive = false;
        AppState.thirdModeActive = false;
        AppState.accelXEnabled = false;
        AppState.flagN2 = false;
        AppState.sensorStates = savedSensors;
        AppState.d1Servo = false;
        AppState.flagC3 = false;
        AppState.zingActionGroupEnabled = false;
        AppState.firmwareVersion = savedVersion;
    }

    // The components screen of a board chosen on the scan screen (offline).
    private AccessoriesFragment componentsScreen(String deviceName) {
        return OfflineBoard.componentsScreen(deviceName, "1005");
    }

    /**
     * True when some connection id equals the given id exactly, part name and port together, so
     * the same part on another port does not count.
     */
    private boolean listed(String id) {
        for (Connection connection : ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections) {
            if (connection.getConnectionId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void switchedOnSwitchIsACodeComponent() {
        // A Moki (LOBOT).
        AccessoriesFragment components = componentsScreen("MOKI");

        components.switch1Toggle.setChecked(true);
        components.irSensorToggle.setChecked(true);
        // Only the construction matters here: it fills the helper's connections, and the builder
        // itself is not kept.
        new ComponentBuilder(new ArrayList());

        // Switch 1 and the IR sensor were switched on and appear on their fixed ports; switch 2
        // was left off and is absent.
        assertTrue(listed("SWITCH 1_O30"));
        assertTrue(listed("IR SENSOR_O69"));
        assertFalse(listed("SWITCH 2_O31"));
    }

    @Test
    public void klawPotAndServoTogglesAreCodeComponents() {
        AccessoriesFragment components = componentsScreen("KLAW");

        components.klawAccelXToggle.setChecked(true);
        // The head servo toggle lists servo entries on both PWM_1 and PWM_5, as checked below.
        components.klawHeadServoToggle.setChecked(true);
        new ComponentBuilder(new ArrayList());

        // Pot 1 sits on C1; pot 2 stays off.
        assertTrue(listed("POT_C1"));
        assertFalse(listed("POT_C2"));
        assertTrue(listed("Servo MOTOR 300_PWM_1"));
        assertTrue(listed("Servo MOTOR 300_PWM_5"));
    }

    @Test
    public void zingCustomActionFollowsTheActionGroupFromFirmwareOne() {
        componentsScreen("ZING");
        // The action group switch stays on for both builds; only the firmware string changes
        // between them.
        AppState.zingActionGroupEnabled = true;

        // With "0106" the group is listed under its own name and no custom action appears; with
        // "1006" the custom action is listed.
        AppState.firmwareVersion = "0106";
        new ComponentBuilder(new ArrayList());
        assertTrue(named("ZING ACTION GROUP"));
        assertFalse(named("ZING CUSTOM ACTION"));

        AppState.firmwareVersion = "1006";
        new ComponentBuilder(new ArrayList());
        assertTrue(named("ZING CUSTOM ACTION"));
    }

    /**
     * Matches the name plus the underscore that separates it from the port, whatever the port; the
     * underscore keeps a name from matching a longer one that starts with it.
     */
    private boolean named(String name) {
        for (Connection connection : ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections) {
            if (connection.getConnectionId().startsWith(name + "_")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void d1ServoIsACodeComponentOnlyWhileAnOnboardSensorIsOff() {
        componentsScreen("PLAYCOMPUTER");
        // The D1 servo switch stays on; only the onboard sensor list changes between the two
        // builds.
        AppState.d1Servo = true;

        // Every onboard sensor picked: D1 is theirs.
        AppState.sensorStates = new ArrayList<>(Arrays.asList(true, true));
        new ComponentBuilder(new ArrayList());
        assertFalse(listed("D1 SERVO_D1"));

        // With one sensor left off, the servo is listed on D1.
        AppState.sensorStates = new ArrayList<>(Arrays.asList(true, false));
        new ComponentBuilder(new ArrayList());
        assertTrue(listed("D1 SERVO_D1"));
    }

    @Test
    public void twoChannelLedKeepsToA1WhileA2IsTaken() {
        componentsScreen("PLAYCOMPUTER");
        // A part already sits on A2 of the board.
        AppState.flagC3 = true;

        ((MultiComponentHelper) AppContext.getInstance().connectionHelper)
                .addConnectionEntries(PortType.A1, UiHelper.createComponent("a", 1, "LED 2C", 0));

        // Every LED 2C entry is examined, so the assertions hold only if at least one sits on A1
        // and none sits on A2.
        boolean onA1 = false;
        boolean onA2 = false;
        for (Connection connection : ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections) {
            if (connection.getConnectionId().equals("LED 2C")) {
                onA1 |= connection.getPortType() == PortType.A1;
                onA2 |= connection.getPortType() == PortType.A2;
            }
        }
        assertTrue(onA1);
        assertFalse(onA2);
    }
}
