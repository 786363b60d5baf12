/*
 * Robolectric test that walks the data screen's fragment steps forward with the right button and
 * back with the left one. It checks that the sensor toggled in the first step reaches the chart
 * fragment. The controller is kept in a field so @After can take the screen through its full
 * teardown. @After also resets the static AppState fields the test set, so later tests in the same
 * JVM start from the same state.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.dataMode;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.model.BoardType;
import app.sensor.GraphSelectFragment;
import app.sensor.PortInputFragment;
import app.sensor.SensorChartFragment;
import app.sensor.SensorSelectClickListener;
import app.sensor.SensorTestFragment;
import app.state.AppState;
import core.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataMainActivityTest {

    /**
     * Null when a test failed before building the screen; closeScreen checks for that.
     */
    private ActivityController<DataMainActivity> controller;

    @After
    public void closeScreen() {
        if (controller != null) {
            // Ends the activity's lifecycle so nothing it started keeps running into the next
            // test.
            controller.pause().stop().destroy();
        }
        AppState.bluetoothConnected = false;
        // A new empty list replaces the sensor states, so choices made here do not carry over.
        AppState.sensorStates = new ArrayList<>();
    }

    private Fragment shown(DataMainActivity screen) {
        // Button clicks commit fragment transactions through the main looper. Idling first makes
        // findFragmentById return the fragment now on screen, not the previous one.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(screen.containerId);
    }

    // The data screen's steps on an ACE (firmware 1005): a sensor, the ports, the time (100 ms),
    // then the line graph, which gets the picked sensor; then back the same way.
    @Test
    public void sensorPickedReachesTheLineGraph() {
        // Board type, firmware and the connected flag are set before the screen is built, so its
        // setup sees them. The connected flag is what the menu button's drawable check depends on.
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        AppState.firmwareVersion = "1005";
        AppState.bluetoothConnected = true;
        // The "0.1" extra carries "1.0", the same version value the program type screen puts on
        // its Data intent for this firmware.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataMainActivity.class).putExtra("0.1", "1.0");
        controller = Robolectric.buildActivity(DataMainActivity.class, intent).setup();
        DataMainActivity screen = controller.get();
        // The connect button shows the robot as connected.
        assertEquals(com.quavovex.bisoftsuite.R.drawable.ic_menu,
                Shadows.shadowOf(screen.menuButton.getBackground()).getCreatedFromResId());
        SensorTestFragment sensors = (SensorTestFragment) shown(screen);
        // Toggle 0 is checked here. The chart is later expected to hold TRUE at index 0 and FALSE
        // at index 1.
        sensors.toggleButtons[0].setChecked(true);
        screen.rightButton.performClick();
        // Each right click moves forward one step. Calling shown() between clicks commits each
        // transaction before the next click.
        shown(screen);
        screen.rightButton.performClick();
        shown(screen);
        screen.rightButton.performClick();
        ViewGroup graphChoice = (ViewGroup) shown(screen).getView();
        // The graph icons are told apart by their click listener, not by position. Every
        // SensorSelectClickListener with type 1 is clicked.
        for (int i = 0; i < graphChoice.getChildCount(); i++) {
            View icon = graphChoice.getChildAt(i);
            View.OnClickListener listener = Shadows.shadowOf(icon).getOnClickListener();
            if (listener instanceof SensorSelectClickListener && ((SensorSelectClickListener) listener).type == 1) {
                icon.performClick();
            }
        }
        SensorChartFragment graph = (SensorChartFragment) shown(screen);
        assertEquals(Boolean.TRUE, graph.sensorValues.get(0));
        assertEquals(Boolean.FALSE, graph.sensorValues.get(1));

        // Back from the graph stops its sampling timer (its ticks need the screen) and returns to
        // the graph choice; back from there returns to the time step.
        screen.leftButton.performClick();
        // Advances 400 ms of looper time, so delayed posts from the back step run before the shown
        // fragment is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(GraphSelectFragment.class, shown(screen).getClass());
        screen.leftButton.performClick();
        assertEquals(PortInputFragment.class, shown(screen).getClass());
    }
}
