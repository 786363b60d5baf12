/*
 * Walks the data mode's screens in order: opening, sensor select, port select, delay select and
 * bar graph. Each step's view is found by the class and public int field of its click listener.
 * Each next screen is built from the intent the previous one started. A PlayTestLink robot records
 * the bytes sent, so the test can check the read request and then drive one timer tick by hand.
 * Every controller is kept in screens and closed after the test.
 */
package com.quavovex.bisoftsuite.fragments.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import app.auth.DispatchClickListener;
import app.bluetooth.receiver.DispatchTimerTask;
import app.chart.DataSet;
import app.graph.ui.OpeningClickListener;
import app.graph.ui.SelectNavigationListener;
import app.graph.ui.SensorSelectConfirmListener;
import app.model.Robot;

import com.quavovex.bisoftsuite.fragments.DelaySelectClickListener;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The bar graph of the data mode: the sensor and delay picked reach it, it asks the robot for the
 * sensor readings and draws one bar per picked sensor on each tick.
 */
@RunWith(RobolectricTestRunner.class)
public class BarGraphWithNewUiTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    // The screens leave as the user leaves them, so nothing of them answers later tests.
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Builds and fully sets up the screen with the given intent, or with none when null, and
     * records its controller for cleanup.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Adds the view and then its descendants, depth first, so the order follows the layout tree.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static List<View> views(Activity screen) {
        List<View> out = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), out);
        return out;
    }

    // The view whose click listener is of the given class and mode (field name)
    private static View clickable(Activity screen, Class<?> listenerClass, String field, int mode) throws Exception {
        for (View view : views(screen)) {
            View.OnClickListener listener = Shadows.shadowOf(view).getOnClickListener();
            if (listener != null && listener.getClass() == listenerClass
                    && listenerClass.getField(field).getInt(listener) == mode) {
                return view;
            }
        }
        throw new AssertionError("no view with " + listenerClass.getSimpleName() + " " + mode);
    }

    /**
     * Takes the next intent the screen started from the shadow's queue, so each call consumes one;
     * it fails when none was started or when it targets another class.
     */
    private static Intent next(Activity screen, Class<?> expected) {
        Intent intent = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void pickedSensorIsReadFromTheRobotAndDrawnAsABar() throws Exception {
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        robot.writes.clear();

        OpeningScreen opening = open(OpeningScreen.class, null);
        // Mode 2 on the opening screen leads to the sensor selection, as next then checks.
        clickable(opening, OpeningClickListener.class, "mode", 2).performClick();
        Sensor_Select sensors = open(Sensor_Select.class, next(opening, Sensor_Select.class));
        // Only the first ToggleButton in tree order is clicked, so exactly one sensor is picked.
        for (View view : views(sensors)) {
            if (view instanceof ToggleButton) {
                view.performClick();
                break;
            }
        }
        clickable(sensors, SensorSelectConfirmListener.class, "mode", 0).performClick();
        AnalogAndDigitalSelect ports = open(AnalogAndDigitalSelect.class, next(sensors, AnalogAndDigitalSelect.class));
        clickable(ports, SelectNavigationListener.class, "mode", 0).performClick();
        DelaySelect delay = open(DelaySelect.class, next(ports, DelaySelect.class));
        // 00, 00, 01 and 000 give 1000 ms, so the third field counts seconds and the fourth
        // milliseconds.
        delay.timeFields[0].setText("00");
        delay.timeFields[1].setText("00");
        delay.timeFields[2].setText("01");
        delay.timeFields[3].setText("000");
        clickable(delay, DelaySelectClickListener.class, "mode", 1).performClick();
        Intent toGraph = next(delay, BarGraphWithNewUi.class);
        assertEquals(1000, toGraph.getIntExtra("milliseconds", 0));

        // The graph receives the exact intent the delay step started, extras included.
        BarGraphWithNewUi graph = open(BarGraphWithNewUi.class, toGraph);
        assertTrue(graph.sensorToggles[0].isChecked());
        // The read request for all sensors went to the robot.
        String sent = new String(robot.sent(), StandardCharsets.US_ASCII);
        // The request only has to appear somewhere in what was sent, so writes around it do not
        // break the check; sent is passed as the failure message.
        assertTrue(sent, sent.contains("PAOOOOOOOOOOOOMTTTTTDABER"));

        // A tick of the graph's timer draws one bar, in the picked sensor's colour.
        new DispatchTimerTask(graph, 8).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DataSet bars = graph.barChart.getData().getDataSetByIndex(0);
        assertEquals(1, bars.entries.size());
        assertEquals(Color.parseColor("#FF0000"), (int) bars.colors.get(0));

        // Back from the graph stops its timer and returns to the delay step.
        clickable(graph, DispatchClickListener.class, "action", 17).performClick();
        Intent back = next(graph, DelaySelect.class);
        assertEquals("barGraph", back.getStringExtra("barGraph"));
        assertTrue(graph.isFinishing());
    }
}
