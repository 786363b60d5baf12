/*
 * Tests the data-mode screen that swaps a sensor panel, a port grid and a graph as fragments in
 * one container, moving between them with its right and left buttons. openDataMode sets the board
 * type and firmware in app-wide state, opens the screen through ProgramTypeAdapter as the menu
 * would, and keeps the controller for closeScreen. Fragment changes run on the main looper, so
 * each click is followed by idling the looper before the container's fragment is read. The static
 * AppState fields are reset after every test because all tests share one process.
 */
package com.quavovex.bisoftsuite.fragments.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.bluetooth.receiver.ProgramTypeAdapter;
import app.graph.ui.PortPanelFragment;
import app.graph.ui.SensorGraphFragment;
import app.graph.ui.ToggleGridFragment;
import app.model.BoardType;
import app.state.AppState;
import core.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GraphFinalTest {

    private ActivityController<GraphFinal> controller;

    // Data mode from the menu for an ACE whose firmware reports 1005.
    private GraphFinal openDataMode() {
        // The board type and firmware are set before openVersioned; the assertion below checks
        // that with these values the adapter starts GraphFinal.
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        AppState.firmwareVersion = "1005";
        // The adapter gets a plain Activity as host, so the intent it starts can be read from that
        // host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ProgramTypeAdapter(host, new ArrayList()).openVersioned("1.0");
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(GraphFinal.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(GraphFinal.class, started).setup();
        return controller.get();
    }

    // Left as a user leaves it: its Bluetooth receiver must not answer later tests' links; the
    // link flag and the picked sensors go back to how the app starts.
    @After
    public void closeScreen() {
        // The null check covers a test that failed before openDataMode stored a controller.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppState.bluetoothConnected = false;
        AppState.sensorStates = new ArrayList<>();
        AppState.outputStates = new HashMap<>();
        AppState.switchStates = new HashMap<>();
        AppState.stepCount = 1;
    }

    // The steps a user takes once the robot is connected: a sensor on the panel, port A1 on the
    // grid (the full ACE grid, as the firmware is above 1000), then the time step (100 ms) and
    // the line graph, which gets both choices.
    @Test
    public void sensorAndPortPickedReachTheLineGraph() {
        GraphFinal screen = openDataMode();
        // The link flag is set after the screen opens and before the first step forward;
        // closeScreen sets it back to false.
        AppState.bluetoothConnected = true;
        PortPanelFragment panel = (PortPanelFragment) screen.getSupportFragmentManager().findFragmentById(screen.fragmentContainerId);
        panel.portButtons[0].setChecked(true);
        screen.rightButton.performClick();
        // Idling runs the posted fragment change, so the lookup below finds the grid and not the
        // panel.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ToggleGridFragment grid = (ToggleGridFragment) screen.getSupportFragmentManager().findFragmentById(screen.fragmentContainerId);
        // Toggle 0 of the large grid is the one the graph reports as portValueMap key 0.
        grid.largeToggles[0].setChecked(true);
        screen.rightButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = screen.getSupportFragmentManager().findFragmentById(screen.fragmentContainerId);
        assertEquals(SensorGraphFragment.class, shown.getClass());
        SensorGraphFragment graph = (SensorGraphFragment) shown;
        // Comparing key 1 against Boolean.FALSE means an unpicked entry must be present as false;
        // a missing key fails too.
        assertEquals(Boolean.TRUE, graph.sensorValueMap.get(0));
        assertEquals(Boolean.FALSE, graph.sensorValueMap.get(1));
        assertEquals(Boolean.TRUE, graph.portValueMap.get(0));
        assertEquals(Boolean.FALSE, graph.portValueMap.get(1));
    }

    // The panel's 17 buttons name the ACE's sensors in the order the graphs read them.
    @Test
    public void panelButtonsNameTheSensors() {
        GraphFinal screen = openDataMode();
        PortPanelFragment panel = (PortPanelFragment) screen.getSupportFragmentManager().findFragmentById(screen.fragmentContainerId);
        String[] names = {"Microphone", "Temperature", "Battery", "Touch 0", "Touch 1", "Touch 2", "Touch 3",
                "DISTANCE SENSOR", "GESTURE SENSOR", "Light", "Color", "Accelerometer x", "Accelerometer y",
                "Accelerometer z", "Gyro X", "Gyro Y", "Gyro Z"};
        // Checks only the first 17 buttons, and each index must carry the name at the same
        // position in the list.
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], panel.portButtons[i].getText().toString());
        }
    }

    // Back from the grid to the panel and forward again: the grid shows the port picked before.
    @Test
    public void portPickedIsKeptWhenSteppingBackAndForth() {
        GraphFinal screen = openDataMode();
        PortPanelFragment panel = (PortPanelFragment) screen.getSupportFragmentManager().findFragmentById(screen.fragmentContainerId);
        panel.portButtons[0].setChecked(true);
        screen.rightButton.performClick();
        // Moves the main looper clock 300 ms forward, so work posted with a delay of up to that
        // also runs before the fragment is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ToggleGridFragment grid = (ToggleGridFragment) screen.getSupportFragmentManager().findFragmentById(screen.fragmentContainerId);
        grid.largeToggles[0].setChecked(true);
        screen.leftButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The panel is looked up again after stepping back, because the earlier reference need not
        // be the fragment now in the container.
        panel = (PortPanelFragment) screen.getSupportFragmentManager().findFragmentById(screen.fragmentContainerId);
        // A panel button is checked again before stepping forward, as the first forward step
        // needed.
        panel.portButtons[0].setChecked(true);
        screen.rightButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        grid = (ToggleGridFragment) screen.getSupportFragmentManager().findFragmentById(screen.fragmentContainerId);
        // The grid is fetched fresh; toggle 0 still checked shows that the pick survived going
        // back and forth.
        assertTrue(grid.largeToggles[0].isChecked());
    }
}
