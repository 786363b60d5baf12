/*
 * Fires TimeInputFormatter as an editor action on a bare EditText and checks how it pads and
 * clamps the typed text for each field kind.
 */
package app.graph.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeInputFormatterTest {

    /**
     * Runs the formatter once, with action id 0 and no key event, and returns the field's text
     * afterwards.
     */
    private String enter(int kind, String typed) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(typed);
        new TimeInputFormatter(field, kind).onEditorAction(field, 0, null);
        return field.getText().toString();
    }

    @Test
    public void hoursMinutesAndMillisArePaddedAndClamped() {
        // Kind 0 pads to two digits and caps at 23, kind 1 caps at 59, and kind 2 pads to three
        // digits and caps at 999: "42" becomes "23" and "5" becomes "005".
        assertEquals("07", enter(0, "7"));
        assertEquals("23", enter(0, "42"));
        assertEquals("59", enter(1, "75"));
        assertEquals("005", enter(2, "5"));
        assertEquals("999", enter(2, "1234"));
    }
}
