package app.graph.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.bluetooth.receiver.DispatchTimerTask;
import app.bluetooth.receiver.ProgramTypeAdapter;
import app.chart.ChartData2;
import app.chart.DataPoint;
import app.chart.DataSet;
import app.model.BleManager;
import app.model.BoardType;
import app.state.AppState;
import core.AppContext;

import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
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
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_HUMANOID;
        AppState.firmwareVersion = "1006";
        AppState.stepCount = graphStep;
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        new ProgramTypeAdapter(menu, new ArrayList()).openVersioned("1.0");
        Intent started = Shadows.shadowOf(menu).getNextStartedActivity();
        controller = Robolectric.buildActivity(GraphFinal.class, started).setup();
        screen = controller.get();

        HashMap<Integer, Boolean> sensors = new HashMap<>();
        for (int i = 0; i < 14; i++) {
            sensors.put(i, i == 8);
        }
        HashMap<Integer, Boolean> ports = new HashMap<>();
        for (int i = 0; i < 6; i++) {
            ports.put(i, false);
        }
        Bundle args = new Bundle();
        args.putSerializable("sensorAndAnalogDigitalValues", sensors);
        args.putSerializable("portValues", ports);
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
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0);
        characteristic.setValue(reply);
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

    @Test
    public void replyFromRobotIsDrawnOnTheBarGraph() {
        BarGraphFragment2 graph = (BarGraphFragment2) openGraph(2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        robotReplies();
        new DispatchTimerTask(graph, 9).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        graph.stopRecording();

        assertEquals(300f, lastY((ChartData2) graph.chart.getData(), null), 0f);
    }
}
