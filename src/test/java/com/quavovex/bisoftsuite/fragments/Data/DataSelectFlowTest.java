/*
 * Walks the data-mode screens in order under Robolectric. Each step builds one activity from the
 * intent the previous step started, clicks the view whose listener has the right class and mode
 * field, and reads the next started intent from the activity's shadow. Buttons are found by
 * listener rather than by id: the window's view tree is flattened into a list and searched. The
 * first test checks that the delay total and the picked-sensor map reach the graph, and that going
 * back from the graph returns to the delay step. The second test checks that an empty hours box
 * keeps the user on the delay step.
 */
package com.quavovex.bisoftsuite.fragments.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import app.auth.DispatchClickListener;
import app.graph.ui.OpeningClickListener;
import app.graph.ui.SelectNavigationListener;
import app.graph.ui.SensorSelectConfirmListener;

import com.quavovex.bisoftsuite.fragments.DelaySelectClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data mode steps: opening screen, pick sensors, analog/digital ports, delay, then the graph.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSelectFlowTest {

    /**
     * Walks the tree depth first and adds each view before its children, so the list keeps tree
     * order and a leaf view adds only itself.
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

    /**
     * Starting at the decor view means every view in the window is searched, not just the content
     * layout.
     */
    private static List<View> views(Activity screen) {
        List<View> out = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), out);
        return out;
    }

    // The view whose click listener is of the given class (and mode, where it has one)
    private static View clickable(Activity screen, Class<?> listenerClass, int mode) throws Exception {
        // Returns the first match in tree order. Because of the && order, getField runs only on
        // listeners of the wanted class. That class must declare a public int field named mode, or
        // NoSuchFieldException escapes and fails the test.
        for (View view : views(screen)) {
            View.OnClickListener listener = Shadows.shadowOf(view).getOnClickListener();
            if (listener != null && listener.getClass() == listenerClass
                    && listenerClass.getField("mode").getInt(listener) == mode) {
                return view;
            }
        }
        // The error names the listener class and mode, so a missing button shows which step broke.
        throw new AssertionError("no view with " + listenerClass.getSimpleName() + " " + mode);
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each started screen can
     * be read only once; a second call for the same click returns null and fails here.
     */
    private static Intent next(Activity screen) {
        Intent intent = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void sensorsAndDelayPickedReachTheLineGraph() throws Exception {
        OpeningScreen opening = Robolectric.buildActivity(OpeningScreen.class).setup().get();
        // The assertion just below pins which screen the mode-1 opening listener leads to.
        clickable(opening, OpeningClickListener.class, 1).performClick();
        Intent toSensors = next(opening);
        assertEquals(Sensor_Select.class.getName(), toSensors.getComponent().getClassName());

        Sensor_Select sensors = Robolectric.buildActivity(Sensor_Select.class, toSensors).setup().get();
        // Only the first toggle in tree order is clicked; the graph later sees this as sensor 0
        // picked and sensor 1 not.
        for (View view : views(sensors)) {
            if (view instanceof ToggleButton) {
                view.performClick();
                break;
            }
        }
        clickable(sensors, SensorSelectConfirmListener.class, 0).performClick();
        Intent toPorts = next(sensors);
        assertEquals(AnalogAndDigitalSelect.class.getName(), toPorts.getComponent().getClassName());

        AnalogAndDigitalSelect ports = Robolectric.buildActivity(AnalogAndDigitalSelect.class, toPorts).setup().get();
        clickable(ports, SelectNavigationListener.class, 0).performClick();
        Intent toDelay = next(ports);
        assertEquals(DelaySelect.class.getName(), toDelay.getComponent().getClassName());

        DelaySelect delay = Robolectric.buildActivity(DelaySelect.class, toDelay).setup().get();
        // Hours 00, minutes 00, seconds 02, milliseconds 500, so the expected total is 2 × 1000 +
        // 500 = 2500 ms.
        delay.timeFields[0].setText("00");
        delay.timeFields[1].setText("00");
        delay.timeFields[2].setText("02");
        delay.timeFields[3].setText("500");
        clickable(delay, DelaySelectClickListener.class, 1).performClick();
        Intent toGraph = next(delay);
        assertEquals(LineGraphWithnewUi.class.getName(), toGraph.getComponent().getClassName());
        assertEquals(2500, toGraph.getIntExtra("milliseconds", 0));
        HashMap<Integer, Boolean> picked = (HashMap<Integer, Boolean>) toGraph.getSerializableExtra("toggleStates");
        assertTrue(picked.get(0));
        // assertEquals against Boolean.FALSE fails if key 1 is absent, whereas assertFalse would
        // throw on unboxing a null.
        assertEquals(Boolean.FALSE, picked.get(1));

        LineGraphWithnewUi graph = Robolectric.buildActivity(LineGraphWithnewUi.class, toGraph).setup().get();
        // The graph rebuilds its toggles and sampling interval from the intent extras, so both
        // must match what the delay step sent.
        assertTrue(graph.sensorToggles[0].isChecked());
        assertEquals(2500, graph.interval);

        // Back from the graph stops its sampling timer and returns to the delay step.
        for (View view : views(graph)) {
            // Clicks every view with a DispatchClickListener whose action is 19; the loop does not
            // stop at the first one.
            View.OnClickListener listener = Shadows.shadowOf(view).getOnClickListener();
            if (listener instanceof DispatchClickListener && ((DispatchClickListener) listener).action == 19) {
                view.performClick();
            }
        }
        assertEquals(DelaySelect.class.getName(), next(graph).getComponent().getClassName());
        // isFinishing shows the graph closed itself rather than only starting the delay screen on
        // top.
        assertTrue(graph.isFinishing());
    }

    // A delay with the hours box left empty asks for the delay and stays on the delay step.
    @Test
    public void delayWithAnEmptyBoxAsksForTheDelay() throws Exception {
        // The same path as the first test, repeated only to reach the delay step; the intent
        // targets are not checked again.
        OpeningScreen opening = Robolectric.buildActivity(OpeningScreen.class).setup().get();
        clickable(opening, OpeningClickListener.class, 1).performClick();
        Sensor_Select sensors = Robolectric.buildActivity(Sensor_Select.class, next(opening)).setup().get();
        for (View view : views(sensors)) {
            if (view instanceof ToggleButton) {
                view.performClick();
                break;
            }
        }
        clickable(sensors, SensorSelectConfirmListener.class, 0).performClick();
        AnalogAndDigitalSelect ports = Robolectric.buildActivity(AnalogAndDigitalSelect.class, next(sensors)).setup().get();
        clickable(ports, SelectNavigationListener.class, 0).performClick();
        DelaySelect delay = Robolectric.buildActivity(DelaySelect.class, next(ports)).setup().get();
        // Only the hours box is empty, and the other three hold the first test's values, so the
        // toast can only come from the empty box.
        delay.timeFields[0].setText("");
        delay.timeFields[1].setText("00");
        delay.timeFields[2].setText("02");
        delay.timeFields[3].setText("500");
        clickable(delay, DelaySelectClickListener.class, 1).performClick();
        assertEquals("Pls Enter Delay", ShadowToast.getTextOfLatestToast());
        // A null next intent means the click started no screen and the flow stayed on the delay
        // step.
        assertNull(Shadows.shadowOf(delay).getNextStartedActivity());
    }
}
