/*
 * Builds programs on the hexagonal code screen with synthetic touches and checks the bytes a
 * linked PlayTestLink robot receives. Each test connects the robot, walks through OfflineBoard and
 * codeScreen to the PortSettingsFragment, and lays blocks with tap and press. It then clicks the
 * upload icon and builds the ProgramUpdateActivity that starts, so the program is written. Session
 * state is static (AppContext, ProjectLoader, AppState, SensorPanelFragment.instance), so
 * freshSession clears it before each test and tearDown after, or one test's project would carry
 * into the next.
 */
package app.hexview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import app.assembly.ProjectLoader;
import app.flow.SensorPanelFragment;
import app.model.OfflineBoard;
import app.model.Robot;
import app.state.AppState;
import core.AppContext;

import com.google.android.gms.internal.measurement.U3_2;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.ProgramUpdateActivity;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HexOutputDialogTest {

    @Before
    public void freshSession() {
        // Dropping the context singleton and the project cache makes each test start from a new
        // session.
        AppContext.instance = null;
        ProjectLoader.invalidate();
        // A flowchart walk of an earlier test leaves its mode set; the hexagonal path never sets it.
        AppState.textW4 = "";
    }

    @After
    public void tearDown() {
        AppState.additionalConnections.clear();
        AppState.smileLed1Enabled = false;
        AppState.bluetoothConnected = false;
        // The upload marks the last block's kind (Wait, Hardware), which a later upload reads.
        AppState.serverUrl = "";
        // codeScreen reads this static, so it must not still hold an earlier test's panel.
        SensorPanelFragment.instance = null;
    }

    // A PeeCee linked: hexagonal menu -> new -> components (the board's smile LED 1 switched on) ->
    // proceed -> the sensor panel's Encode tab -> the code screen. START -> OUTPUT -> WAIT -> END is
    // drawn by taps; the OUTPUT dialog lists the smile LED, which is switched on at 40; the WAIT dialog
    // is set to 2 s 300 ms; the upload icon sends the program to the robot.
    @Test
    public void programBuiltFromTheHexagonalMenuReachesTheRobot() throws Exception {
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        AccessoriesFragment components = OfflineBoard.componentsScreen();
        components.smileLed1Toggle.performClick();
        PortSettingsFragment code = codeScreen(components);
        HexView hex = code.hexView;

        // A tap on the tip shows the choices around it: lower right OUTPUT, lower left WAIT, right END.
        GridPoint tip = (GridPoint) hex.pointerHexButtonsStack.peek();
        // A block chosen at the tip fills the tip's cell and the next tip appears to its right,
        // which the later taps rely on: OUTPUT lands at (x, y), WAIT at (x + 1, y) and END at (x +
        // 2, y). Rows are offset, so the cells below depend on the row. For odd y the lower right
        // is x + 1 and the lower left is x; for even y they are x and x - 1. The terms y % 2 and
        // (y - 1) % 2 give these offsets.
        int x = tip.getX();
        int y = tip.getY();
        tap(hex, x, y);
        tap(hex, x + y % 2, y + 1);
        tap(hex, x + 1, y);
        tap(hex, x + 1 - (y - 1) % 2, y + 1);
        tap(hex, x + 2, y);
        tap(hex, x + 3, y);
        assertTrue(hex.mLogicFlowData.isEnded());

        // A tap on the OUTPUT block at (x, y) opens its dialog.
        tap(hex, x, y);
        // Waits up to 300 rounds of a 10 ms sleep plus a looper idle for the dialog's list to get
        // its row; if it never comes, the next assert fails.
        for (int i = 0; i < 300 && (code.logicLayout == null || code.logicLayout.getChildCount() < 1); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(1, code.logicLayout.getChildCount());
        // The single row is for the one LED switched on earlier.
        View row = code.logicLayout.getChildAt(0);
        row.findViewById(2131362301).performClick();
        ((SeekBar) row.findViewById(2131363275)).setProgress(40);
        code.progressDialog.findViewById(2131362404).performClick();
        idle();

        // The WAIT block at (x + 1, y) opens its dialog; 2 s and 300 ms make 2300 ms.
        tap(hex, x + 1, y);
        ((SeekBar) code.progressDialog.findViewById(R.id.sec_bar)).setProgress(2);
        ((SeekBar) code.progressDialog.findViewById(R.id.ms_bar)).setProgress(300);
        code.progressDialog.findViewById(R.id.wait_close_button).performClick();
        idle();

        code.actionImage.performClick();
        Intent upload = Shadows.shadowOf(code.l()).getNextStartedActivity();
        assertEquals(ProgramUpdateActivity.class.getName(), upload.getComponent().getClassName());
        // Chunks written while connecting are dropped, so sent() holds only what
        // ProgramUpdateActivity writes.
        robot.writes.clear();
        Robolectric.buildActivity(ProgramUpdateActivity.class, upload).setup();
        byte[] sent = robot.sent();
        // The last 14 bytes are 6 for OUTPUT, 5 for WAIT and 3 for END; 2300 = 0x08FC, written as
        // four bytes with the high byte first.
        assertArrayEquals(upload.getByteArrayExtra("bData"), sent);
        // OUTPUT: 'o' '{' port 15 (smile LED 1), value 40 '}'; WAIT: 'w' and 2300 ms; then "END".
        assertArrayEquals(new byte[]{111, 123, 15, 0, 40, 125, 119, 0, 0, 0x08, (byte) 0xFC, 'E', 'N', 'D'},
                Arrays.copyOfRange(sent, sent.length - 14, sent.length));
    }

    // A PeeCee linked, the code screen reached the same way: START -> WAIT -> Stop end drawn by taps.
    // A long press on the end and a tap on its delete choice take the end away: the upload icon
    // then sends nothing ("Make sure your program is ended") until the user ends the program again.
    @Test
    public void deletedStopEndHoldsTheUploadUntilTheProgramEndsAgain() throws Exception {
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        PortSettingsFragment code = codeScreen(OfflineBoard.componentsScreen());
        HexView hex = code.hexView;
        GridPoint tip = (GridPoint) hex.pointerHexButtonsStack.peek();
        int x = tip.getX();
        int y = tip.getY();
        tap(hex, x, y);
        // START -> WAIT comes from the lower-left choice, then END from the right choice of the
        // next tip, so the end sits at (x + 1, y).
        tap(hex, x - (y - 1) % 2, y + 1);
        tap(hex, x + 1, y);
        tap(hex, x + 2, y);

        // Held for 1000 ms, past the long-press time, so the end's choices open; the one at its
        // upper left, (x + 1 - (y - 1) % 2, y - 1), deletes it.
        press(hex, x + 1, y, 1000);
        tap(hex, x + 1 - (y - 1) % 2, y - 1);
        code.actionImage.performClick();
        assertNull(Shadows.shadowOf(code.l()).getNextStartedActivity());

        // Lets the main looper run 2 s of posted work; the end is then drawn again at (x + 1, y)
        // from the tip's right choice at (x + 2, y).
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(hex, x + 1, y);
        tap(hex, x + 2, y);
        code.actionImage.performClick();
        Intent upload = Shadows.shadowOf(code.l()).getNextStartedActivity();
        robot.writes.clear();
        Robolectric.buildActivity(ProgramUpdateActivity.class, upload).setup();
        byte[] sent = robot.sent();
        assertArrayEquals(new byte[]{'E', 'N', 'D'}, Arrays.copyOfRange(sent, sent.length - 3, sent.length));
    }

    // Proceeds from the components screen to the sensor panel and its Encode tab, the code screen.
    private static PortSettingsFragment codeScreen(AccessoriesFragment components) {
        // proceedButton opens the sensor panel, which is reached through its static instance;
        // calibrateButton then puts the code screen in R.id.primary.
        components.proceedButton.performClick();
        idle();
        SensorPanelFragment panel = SensorPanelFragment.instance;
        panel.calibrateButton.performClick();
        idle();
        return (PortSettingsFragment) panel.getActivity().getSupportFragmentManager().findFragmentById(R.id.primary);
    }

    // A tap at the centre of the cell, through the hex view's own touch handling.
    private static void tap(HexView hex, int x, int y) {
        press(hex, x, y, 50);
    }

    // A touch at the centre of the cell held for the given time (past the long-press time, a long
    // press).
    private static void press(HexView hex, int x, int y, long millis) {
        // The cell's outline is read from its six corners in pathColors (x in B, y in y), and
        // their mean is the centre. The centre is mapped to touch coordinates by dividing by
        // mScaleFactor and adding the translation: at scale 2 and translation 10, a centre at 100
        // becomes 60.
        U3_2 cell = hex.mButtons[x][y].pathColors;
        int[] xs = (int[]) cell.B;
        int[] ys = (int[]) cell.y;
        float cx = 0, cy = 0;
        for (int i = 0; i < 6; i++) {
            cx += xs[i] / 6f;
            cy += ys[i] / 6f;
        }
        float ex = cx / hex.mScaleFactor + hex.mTranslateX;
        float ey = cy / hex.mScaleFactor + hex.mTranslateY;
        // Down is at now and up at now + millis, with the looper run for millis in between. A
        // long-press callback the view posts on down therefore fires only when millis passes its
        // timeout, and 50 ms taps stay short.
        long now = SystemClock.uptimeMillis();
        hex.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, ex, ey, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        hex.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, ex, ey, 0));
        idle();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
