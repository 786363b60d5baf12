/*
 * Pads and clamps a time field when the user presses an editor action key, and kind picks the
 * limit. Kind 0 is hours up to 23, kind 1 is minutes or seconds up to 59, and any other kind is
 * milliseconds up to 999. Every branch returns false, so the default editor action still runs
 * afterwards.
 */
package app.graph.ui;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public final class TimeInputFormatter implements TextView.OnEditorActionListener {
    public final int kind;
    public final EditText field;

    public TimeInputFormatter(EditText field, int kind) {
        this.kind = kind;
        this.field = field;
    }

    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0: {
                if (field.getText().toString().isEmpty()) {
                    field.setText("00");
                }
                // Parsing drops leading zeros, so "7" and "07" both give 7 and both become "07". A
                // value above 23, such as 30, is replaced by "23", and text that is not a number
                // throws NumberFormatException.
                int value = Integer.parseInt(v.getText().toString());
                if (String.valueOf(value).length() == 1) { v.setText("0" + value); }
                if (value > 23) { v.setText("23"); }
                return false;
            }
            case 1: {
                if (field.getText().toString().isEmpty()) {
                    field.setText("00");
                }
                int value = Integer.parseInt(v.getText().toString());
                // Minutes and seconds follow the same rule with a limit of 59, so 75 becomes "59".
                if (String.valueOf(value).length() == 1) { v.setText("0" + value); }
                if (value > 59) { v.setText("59"); }
                return false;
            }
            default: {
                if (field.getText().toString().isEmpty()) {
                    field.setText("00");
                }
                int value = Integer.parseInt(v.getText().toString());
                String text = String.valueOf(value);
                // Milliseconds are padded to three digits, so 5 becomes "005" and 42 becomes
                // "042".
                if (text.length() == 1) { v.setText("00" + value); }
                if (text.length() == 2) { v.setText("0" + value); }
                if (value > 999) { v.setText("999"); }
                return false;
            }
        }
    }
}
