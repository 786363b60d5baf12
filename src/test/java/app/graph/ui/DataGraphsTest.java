package app.graph.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.bluetooth.receiver.DispatchTimerTask;
import app.bluetooth.receiver.ProgramTypeAdapter;
import app.chart.ChartData2;
import app.chart.DataPoint;
import app.chart.DataSet;
import app.model.BleManager;
import app.model.BoardType;
import app.model.Robot;
import app.state.AppState;
import core.AppContext;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Data mode graphs: the sensor picked earlier is read from the robot's reply and drawn on the
 * line graph and on the bar graph.
 */
@RunWith(RobolectricTestRunner.class)
public class DataGraphsTest {

    private GraphFinal screen;
    private ActivityController<GraphFinal> controller;

    // Opens data mode from the menu and steps to the graph of kind graphStep (1 line, 2 bar)
    // with the bundle the time step (PortInputFragment) hands on: A1 picked (row 8 on hardware 1.0).
    private Fragment openGraph(int graphStep) {
        return openGraph(BoardType.QUAVOVEX_HUMANOID, "1006", 14, 8, 6, graphStep);
    }

    // The same for a board: rows sensor rows with row a1Row (A1) picked, ports port switches off.
    private Fragment openGraph(BoardType board, String firmware, int rows, int a1Row, int ports, int graphStep) {
        AppContext.getInstance().boardType = board;
        AppState.firmwareVersion = firmware;
        AppState.stepCount = graphStep;
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        new ProgramTypeAdapter(menu, new ArrayList()).openVersioned("1.0");
        Intent started = Shadows.shadowOf(menu).getNextStartedActivity();
        controller = Robolectric.buildActivity(GraphFinal.class, started).setup();
        screen = controller.get();

        HashMap<Integer, Boolean> sensors = new HashMap<>();
        for (int i = 0; i < rows; i++) {
            sensors.put(i, i == a1Row);
        }
        HashMap<Integer, Boolean> switches = new HashMap<>();
        for (int i = 0; i < ports; i++) {
            switches.put(i, false);
        }
        Bundle args = new Bundle();
        args.putSerializable("sensorAndAnalogDigitalValues", sensors);
        args.putSerializable("portValues", switches);
        args.putInt("fragmentLayoutid", screen.fragmentContainerId);
        args.putString("0.1", "1.0");
        GraphSelectFragment select = new GraphSelectFragment();
        select.setArguments(args);
        screen.getSupportFragmentManager().beginTransaction()
                .replace(screen.fragmentContainerId, select).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(screen.fragmentContainerId);
    }

    // The robot answers A1 = 300 (little-endian in bytes 0-1), handed on by the Bluetooth callback.
    private void robotReplies() {
        byte[] reply = new byte[31];
        reply[0] = 0x2C;
        reply[1] = 0x01;
        robotSends(reply);
    }

    private void robotSends(byte[] packet) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0);
        characteristic.setValue(packet);
        new BleManager(screen).gattCallback.onCharacteristicRead(null, characteristic, 0);
    }

    private static float lastY(ChartData2 data, String label) {
        for (DataSet set : data.entries) {
            if (label == null || label.equals(set.label)) {
                assertTrue(set.entries.size() > 0);
                DataPoint last = set.entries.get(set.entries.size() - 1);
                return last.y;
            }
        }
        throw new AssertionError("no data set " + label);
    }

    // The screen is left as a user leaves it, so its Bluetooth receiver does not answer later tests' links.
    @After
    public void closeScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppState.stepCount = 1;
        // A graph left open keeps its read flag; the next test's replies would go to it too.
        AppState.sensorReadActive = false;
        AppState.graphActive = false;
    }

    @Test
    public void replyFromRobotIsDrawnOnTheLineGraph() {
        SensorGraphFragment graph = (SensorGraphFragment) openGraph(1);
        graph.startToggle.setChecked(true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        robotReplies();
        new DispatchTimerTask(graph, 11).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        graph.stopAcquisition();

        assertEquals(300f, lastY((ChartData2) graph.chart.getData(), "A1"), 0f);
    }

    // From the line graph the user picks "Bar Graph" in the graph-type list.
    @Test
    public void barGraphPickedOnTheLineGraphDrawsTheReply() {
        SensorGraphFragment line = (SensorGraphFragment) openGraph(1);
        line.graphTypeSpinner.setSelection(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        BarGraphFragment2 graph = (BarGraphFragment2) screen.getSupportFragmentManager().findFragmentById(screen.fragmentContainerId);

        robotReplies();
        new DispatchTimerTask(graph, 9).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        graph.stopRecording();

        assertEquals(300f, lastY((ChartData2) graph.chart.getData(), null), 0f);
    }

    // The user taps the bar drawn from the robot's reply: the dot that marks it lands on the
    // bar's middle.
    @Test
    public void tappedBarIsMarkedOnTheBar() {
        BarGraphFragment2 graph = (BarGraphFragment2) openGraph(2);
        robotReplies();
        new DispatchTimerTask(graph, 9).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        graph.stopRecording();

        Canvas canvas = new Canvas(Bitmap.createBitmap(graph.chart.getWidth(), graph.chart.getHeight(), Bitmap.Config.ARGB_8888));
        graph.chart.draw(canvas);
        ShadowCanvas.RectPaintHistoryEvent bar = ((ShadowLegacyCanvas) Shadow.extract(canvas)).getLastDrawnRect();
        float x = (bar.left + bar.right) / 2;
        graph.chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, (bar.top + bar.bottom) / 2, 0));
        Canvas marked = new Canvas(Bitmap.createBitmap(graph.chart.getWidth(), graph.chart.getHeight(), Bitmap.Config.ARGB_8888));
        graph.chart.draw(marked);

        float dotX = ((ShadowLegacyCanvas) Shadow.extract(marked)).getDrawnCircle(0).centerX;
        assertEquals((bar.left + bar.right) / 2, dotX, 1f);
    }

    // The user sets a one-minute interval on the bar graph, then picks the line graph: the bar
    // graph's timer thread ends with it and does not wait out the minute.
    @Test
    public void barGraphTimerEndsWhenTheUserPicksTheLineGraph() throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        BarGraphFragment2 graph = (BarGraphFragment2) openGraph(2);
        // The time dialog's minute wheel turned to 1 (its wheel scrolls only on drawn frames).
        graph.resetLayout.performClick();
        new TimePickerValueListener(graph, 1).onValueChange(null, 0, 1);
        graph.graphTypeSpinner.setSelection(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Timer")) {
                thread.join(1000);
                assertFalse(thread.getName(), thread.isAlive());
            }
        }
    }

    // A Crawl-e's 31-byte reply to the line graph asks the robot for the next reading once.
    @Test
    public void crawleeReplyAsksForTheNextReadingOnce() throws Exception {
        Robot robot = PlayTestLink.connect("CRAWLEE", "1005");
        SensorGraphFragment graph = (SensorGraphFragment) openGraph(BoardType.QUAVOVEX_CRAWLEE, "1005", 14, 8, 6, 1);
        graph.startToggle.setChecked(true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        robot.writes.clear();

        robotReplies();
        graph.stopAcquisition();

        assertArrayEquals(AppState.sensorRequest, robot.sent());
    }

    // The same on the bar graph.
    @Test
    public void crawleeReplyAsksTheBarGraphsNextReadingOnce() throws Exception {
        Robot robot = PlayTestLink.connect("CRAWLEE", "1005");
        BarGraphFragment2 graph = (BarGraphFragment2) openGraph(BoardType.QUAVOVEX_CRAWLEE, "1005", 14, 8, 6, 2);
        robot.writes.clear();

        robotReplies();
        graph.stopRecording();

        assertArrayEquals(AppState.sensorRequest, robot.sent());
    }

    // An ACE (firmware above 1000) answers in 20-byte packets: the callback joins three of them
    // into one 60-byte frame before the line graph reads A1 from it (bytes 0-1).
    @Test
    public void aceFrameJoinedFromThreePacketsIsDrawnOnTheLineGraph() {
        SensorGraphFragment graph = (SensorGraphFragment) openGraph(BoardType.QUAVOVEX_ACE, "1005", 29, 17, 12, 1);
        graph.startToggle.setChecked(true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        byte[] first = new byte[20];
        first[0] = 0x2C;
        first[1] = 0x01;
        robotSends(first);
        robotSends(new byte[20]);
        robotSends(new byte[20]);
        new DispatchTimerTask(graph, 11).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        graph.stopAcquisition();

        assertEquals(300f, lastY((ChartData2) graph.chart.getData(), "A1"), 0f);
    }

    // On an ACE above 1000 the colour sensor picked for the graph is listed as its three channels.
    @Test
    public void aceColourSensorIsListedAsThreeChannels() {
        SensorGraphFragment graph = (SensorGraphFragment) openGraph(BoardType.QUAVOVEX_ACE, "1005", 29, 10, 12, 1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < graph.sensorListLayout.getChildCount(); i++) {
            TextView name = graph.sensorListLayout.getChildAt(i).findViewById(R.id.sensor_name_edittext);
            names.add(name.getText().toString());
        }
        assertEquals(List.of("Color blue", "Color green", "Color brown"), names);
    }
}
