/*
 * Checks how KeypadPopup turns keys pressed on its content view into both the text of a value
 * label and the position of a SeekBar. Each case builds a fresh label and bar, presses digit keys,
 * confirms with the OK image, then reads back the label and the bar's progress. The ZING case sets
 * the shared firmware version before the popup is built, because the expected scale depends on it.
 */
package app.popup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import app.state.AppState;
import core.AppContext;

import com.quavovex.bisoftsuite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The keypad of a sensor value moves the value's bar on the scale of the board's generation: a
 * ZING whose firmware is above 1000 reports its accelerometer on the -32768..32768 scale, an older
 * one on -30000..30000.
 */
@RunWith(RobolectricTestRunner.class)
public class KeypadPopupTest {

    private Activity activity;

    @Before
    public void setUp() {
        AppContext.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private int typeOnKeypad(String firmware, int... keys) {
        // Static and shared with other tests, so the caller resets it to an empty string after its
        // cases.
        AppState.firmwareVersion = firmware;
        TextView value = new TextView(activity);
        value.setText("0");
        SeekBar bar = new SeekBar(activity);
        // A range of 65536 spans the whole -32768..32768 scale, and the older -30000..30000 scale
        // fits inside it. Progress is therefore the typed value shifted up by the scale's lower
        // bound.
        bar.setMax(65536);
        KeypadPopup keypad = new KeypadPopup(activity, value, 32769, bar, "ZING -> ACCELEROMETER X");
        for (int key : keys) {
            keypad.getContentView().findViewById(key).performClick();
        }
        keypad.getContentView().findViewById(R.id.imgOk).performClick();
        assertEquals("100", value.getText().toString());
        return bar.getProgress();
    }

    @Test
    public void zingAccelerometerScaleFollowsTheFirmwareGeneration() {
        // Keys 1, 10, 10 type 100, as the label check inside typeOnKeypad shows. On 1005 the bar
        // is 100 + 32768 = 32868; on 0005 it is 100 + 30000 = 30100.
        assertEquals(32868, typeOnKeypad("1005", R.id.btn1, R.id.btn10, R.id.btn10));
        assertEquals(30100, typeOnKeypad("0005", R.id.btn1, R.id.btn10, R.id.btn10));
        AppState.firmwareVersion = "";
    }

    // A SERVO MOTOR 360 speed of 100 typed on its keypad is full speed forward, the bar's end.
    @Test
    public void servo360SpeedKeepsItsSign() {
        TextView value = new TextView(activity);
        value.setText("0");
        SeekBar bar = new SeekBar(activity);
        // A range of 200 with 100 at the end means the speed is shifted by 100: a typed 100
        // becomes 100 + 100 = 200, and a -100 would sit at 0.
        bar.setMax(200);
        KeypadPopup keypad = new KeypadPopup(activity, value, 200, bar, "SERVO MOTOR 360");
        for (int key : new int[]{R.id.btn1, R.id.btn10, R.id.btn10, R.id.imgOk}) {
            keypad.getContentView().findViewById(key).performClick();
        }
        assertEquals("100", value.getText().toString());
        assertEquals(200, bar.getProgress());
    }
}
