package app.hexview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.a_2;

import app.assembly.ProjectLoader;
import app.state.AppState;
import app.model.OfflineBoard;
import core.AppContext;

import com.google.android.gms.internal.measurement.U3_2;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView;
import com.quavovex.bisoftsuite.utility.Direction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HexOutputDialogTest {

    @Before
    public void freshSession() {
        AppContext.instance = null;
        ProjectLoader.invalidate();
    }

    // A tap on an OUTPUT block of the hexagonal editor opens its dialog; its timers fill the
    // dialog's list with a row per connection (here the LED on A1). Switching the row on and
    // setting its bar puts the port and value into the program that is uploaded.
    @Test
    public void portChosenInTheOutputDialogReachesTheUploadedProgram() throws Exception {
        PortSettingsFragment code = openHexEditor();
        Component led = new Component(0, "LED");
        led.setComponentName("LED");
        AppContext.getInstance().connectionHelper.connections.add(new Connection(PortType.A1, led, 0, "LED_A1"));

        HexView hex = code.hexView;
        OutputBlock output = new OutputBlock(2, 1);
        hex.mLogicFlowData.getBinaryTree().add(output, Direction.RIGHT);
        tap(hex, 2, 1);

        for (int i = 0; i < 300 && (code.logicLayout == null || code.logicLayout.getChildCount() < 1); i++) {
            Thread.sleep(10);
            idle();
        }
        assertSame(output, code.dataSource);
        assertSame(code.progressDialog.findViewById(2131362314), code.logicLayout);
        assertEquals(1, code.logicLayout.getChildCount());
        View row = code.logicLayout.getChildAt(0);
        assertEquals("LED_A1".hashCode(), row.getId());

        row.findViewById(2131362301).performClick();
        ((SeekBar) row.findViewById(2131363275)).setProgress(40);
        idle();
        byte[] program = code.buildProgramBytes();
        // The OUTPUT block closes the program: '{' port 3 (A1), value 40, '}'.
        assertArrayEquals(new byte[]{111, 123, 3, 0, 40, 125},
                Arrays.copyOfRange(program, program.length - 6, program.length));
    }

    // A PeeCee (ACE, firmware 1005), hexagonal menu -> new project -> the mid-level editor, whose
    // container then takes the hexagonal code screen.
    private PortSettingsFragment openHexEditor() {
        OfflineBoard.choose("PLAYCOMPUTER", "1005");
        HexagonalmainActivity menu = Robolectric.buildActivity(HexagonalmainActivity.class).setup().get();
        menu.cardLeft.performClick();
        MidLevelMainActivity mid = Robolectric.buildActivity(MidLevelMainActivity.class,
                Shadows.shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        PortSettingsFragment code = new PortSettingsFragment();
        a_2 transaction = new a_2(mid.getSupportFragmentManager());
        transaction.l(R.id.fragment_container, code, null);
        transaction.e(false);
        idle();
        return code;
    }

    // A single tap at the centre of the cell, through the hex view's own gesture handling.
    private static void tap(HexView hex, int x, int y) {
        U3_2 cell = hex.mButtons[x][y].pathColors;
        int[] xs = (int[]) cell.B;
        int[] ys = (int[]) cell.y;
        float cx = 0, cy = 0;
        for (int i = 0; i < 6; i++) {
            cx += xs[i] / 6f;
            cy += ys[i] / 6f;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                cx / hex.mScaleFactor + hex.mTranslateX, cy / hex.mScaleFactor + hex.mTranslateY, 0);
        new HexTouchListener(hex).onSingleTapUp(up);
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
