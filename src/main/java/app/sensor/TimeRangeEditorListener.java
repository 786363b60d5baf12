/*
 * Responds to a keyboard action on a time field by padding and clamping the number entered, with
 * mode choosing the limit. Modes 0 and 3 cap at 23 and modes 1 and 4 cap at 59, all padding to two
 * digits; mode 2 and any other value cap at 999 with three-digit padding. Blankness is checked on
 * the stored field, while the number is read from, and written back to, the view that fired the
 * action.
 */
package app.sensor;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Zero-pads an entered time value and clamps it to the field's maximum
 * (hours 23, minutes/seconds 59, milliseconds 999).
 */
public final class TimeRangeEditorListener implements TextView.OnEditorActionListener {
    /**
     * Set to "00" when blank, before any parsing.
     */
    public final EditText field;
    /**
     * Values outside 0 to 4 behave like 2.
     */
    public final int mode;

    public TimeRangeEditorListener(EditText editText, int mode) {
        this.mode = mode;
        this.field = editText;
    }

    /**
     * Padding runs before the range check, so an over-limit value ends up with the clamped text:
     * in mode 0, "7" becomes "07", while "75" keeps two digits and then becomes "23".
     */
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent event) {
        switch (mode) {
            case 0: {
                EditText editText = this.field;

                if (editText.getText().toString().isEmpty()) {
                    editText.setText("00");
                }

                // Parsing goes through int, so leading zeros drop first: "007" gives 7 and is
                // rewritten as "07". Non-digit text or a number beyond int range throws
                // NumberFormatException.
                int valueInt = Integer.parseInt(textView.getText().toString());
                String valueStr = String.valueOf(valueInt);
                if (valueStr.length() == 1) {
                    textView.setText("0" + valueInt);
                }
                if (valueInt > 23) {
                    textView.setText("23");
                }
                break;
            }
            case 1: {
                EditText editText = this.field;

                if (editText.getText().toString().isEmpty()) {
                    editText.setText("00");
                }

                int valueInt = Integer.parseInt(textView.getText().toString());
                String valueStr = String.valueOf(valueInt);
                if (valueStr.length() == 1) {
                    textView.setText("0" + valueInt);
                }
                if (valueInt > 59) {
                    textView.setText("59");
                }
                break;
            }
            case 2: {
                EditText editText = this.field;

                if (editText.getText().toString().isEmpty()) {
                    editText.setText("00");
                }

                // Three-digit padding: 5 becomes "005", 42 becomes "042", 150 stays as it is, and
                // 1500 becomes "999".
                int valueInt = Integer.parseInt(textView.getText().toString());
                String valueStr = String.valueOf(valueInt);
                if (valueStr.length() == 1) {
                    textView.setText("00" + valueInt);
                }
                // Checks the length from before the first setText, so a one-digit value is padded
                // only once.
                if (valueStr.length() == 2) {
                    textView.setText("0" + valueInt);
                }
                if (valueInt > 999) {
                    textView.setText("999");
                }
                break;
            }
            // Repeats mode 0's two-digit padding and 23 cap.
            case 3: {
                EditText editText = this.field;

                if (editText.getText().toString().isEmpty()) {
                    editText.setText("00");
                }

                int valueInt = Integer.parseInt(textView.getText().toString());
                String valueStr = String.valueOf(valueInt);
                if (valueStr.length() == 1) {
                    textView.setText("0" + valueInt);
                }
                if (valueInt > 23) {
                    textView.setText("23");
                }
                break;
            }
            case 4: {
                EditText editText = this.field;

                if (editText.getText().toString().isEmpty()) {
                    editText.setText("00");
                }

                int valueInt = Integer.parseInt(textView.getText().toString());
                String valueStr = String.valueOf(valueInt);
                if (valueStr.length() == 1) {
                    textView.setText("0" + valueInt);
                }
                if (valueInt > 59) {
                    textView.setText("59");
                }
                break;
            }
            // Any mode other than 0 to 4 lands here and gets mode 2's three-digit padding and 999
            // cap.
            default: {
                EditText editText = this.field;

                if (editText.getText().toString().isEmpty()) {
                    editText.setText("00");
                }

                int valueInt = Integer.parseInt(textView.getText().toString());
                String valueStr = String.valueOf(valueInt);
                if (valueStr.length() == 1) {
                    textView.setText("00" + valueInt);
                }
                if (valueStr.length() == 2) {
                    textView.setText("0" + valueInt);
                }
                if (valueInt > 999) {
                    textView.setText("999");
                }
                break;
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling for that
        // key still runs.
        return false;
    }
}
