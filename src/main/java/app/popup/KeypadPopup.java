/*
 * A full-screen number keypad edits the text of a caller's TextView one key at a time. On OK it
 * turns that text into a SeekBar progress, using rules chosen from the continuous flag, the label,
 * the port, the board type and the firmware version, and it rewrites the text when the value lies
 * outside the chosen range. The constructors inflate the keypad layout and make the popup itself
 * the listener of twelve keys and the OK image, so one onClick switch handles digits, the sign
 * key, backspace and OK. The display text is the only entry buffer, and AppContext's board type
 * and AppState's firmwareVersion and motorPairEnabled are read again on every key. Within onClick,
 * only the OK key calls dismiss.
 */
package app.popup;

import com.quavovex.bisoftsuite.R;
import core.AppContext;

import app.bluetooth.receiver.UiHelper;

import app.model.BoardType;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import app.graph.ui.StringHelpers;

import app.state.AppState;

/**
 * The popup is its own OnClickListener, so every key lands in the single onClick below and is told
 * apart there by view id. The fields are public and are read again on each press, so changing
 * continuous, baseValue or port after construction changes what the next OK does.
 */
public final class KeypadPopup extends PopupWindow implements View.OnClickListener {
    /**
     * The caller's TextView is both the input buffer and the result. Keys edit its text in place,
     * and OK rewrites it with the clamped value, so the caller reads the final number from it.
     */
    public final TextView display;
    /**
     * Picks the range rule in onClick by exact, case-sensitive string match, such as "DC MOTOR" or
     * "PC -> BATTERY %". A label that matches none of them falls to the generic baseValue-capped
     * rule. It also decides whether the minus key may start a negative entry.
     */
    public final String label;
    /**
     * May be null. OK then skips all range handling and only closes the popup, leaving the typed
     * text as it is, apart from an empty display becoming "0".
     */
    public final SeekBar seekBar;
    /**
     * When true, OK maps every entry as value + 20 before any label is looked at. It is boxed, and
     * the constructors set it to FALSE unless the Boolean form passes another value.
     */
    public Boolean continuous;
    /**
     * Half-width of the signed motor and SERVO MOTOR 360 ranges. The progress for value v is v +
     * limit, so 0 sits at the bar's middle; with limit 100, v = -30 gives progress 70.
     */
    public int limit = 100;
    /**
     * Supplied by the caller and used two ways at OK. Its decimal digit count sets how many
     * leading characters the prefix tests compare. Its value sets the cap, which is baseValue,
     * baseValue - 1, baseValue - limit, baseValue - 100 or baseValue + 50 depending on the rule.
     */
    public int baseValue = 0;
    /**
     * Port name such as "M1", "ATR_M3" or "F1". The sign key reads it, and so do the motor, ANALOG
     * and DIGITAL rules. The constructors without a port argument leave it null.
     */
    public String port;

    /**
     * Builds the keypad for an entry tied to a port. The order matters: the layout must be
     * inflated and set as content before the keys are looked up in it, and every key must be wired
     * to this listener or its presses go unhandled. baseValue, seekBar, label and port are only
     * stored here and are read when keys are pressed.
     */
    public KeypadPopup(Context context, TextView view, int baseValue, SeekBar seekBar, String label, String port) {
        display = view;
        this.continuous = Boolean.FALSE;
        this.seekBar = seekBar;
        this.label = label;
        this.port = port;
        // Focusable so the window takes input focus while shown. Outside touches are not enabled,
        // and since the window is sized to the whole display below, there is almost no area
        // outside it.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, which is why the cast
        // to LayoutInflater holds.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // root, and that root becomes the window's content on the next line.
        View inflate = inflater.inflate(R.layout.simple_keypad_number, null, false);
        this.baseValue = baseValue;
        setContentView(inflate);
        // The view has not been through a layout pass yet, so this logs its size before any
        // measuring has happened.
        Log.e("height and width", inflate.getHeight() + "===" + inflate.getWidth());
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 255 dp is converted to pixels for this
        // screen's density. At density 2.0 that is 510 px once the int cast drops any fraction.
        // px2 does the same for 380 dp, giving 760 px. Neither value sizes the window; both go to
        // the touch interceptor.
        int px = (int) TypedValue.applyDimension(1, 255.0f, context.getResources().getDisplayMetrics());
        int px2 = (int) TypedValue.applyDimension(1, 380.0f, context.getResources().getDisplayMetrics());
        // The window takes the full display height and width in pixels from the display metrics,
        // so it covers the screen. The (double) step on the width leaves the int value unchanged.
        setHeight((int) context.getResources().getDisplayMetrics().heightPixels);
        setWidth((int) (double) context.getResources().getDisplayMetrics().widthPixels);
        // Looked up in the inflated view, not in an activity. In onClick, btn1..btn9 add digits
        // 1..9, btn10 adds 0, btn11 is the sign key, btn12 is backspace and imgOk is the OK image.
        Button btn1 = inflate.findViewById(R.id.btn1);
        Button btn2 = inflate.findViewById(R.id.btn2);
        Button btn3 = inflate.findViewById(R.id.btn3);
        Button btn4 = inflate.findViewById(R.id.btn4);
        Button btn5 = inflate.findViewById(R.id.btn5);
        Button btn6 = inflate.findViewById(R.id.btn6);
        Button btn7 = inflate.findViewById(R.id.btn7);
        Button btn8 = inflate.findViewById(R.id.btn8);
        Button btn9 = inflate.findViewById(R.id.btn9);
        Button btn10 = inflate.findViewById(R.id.btn10);
        Button btn11 = inflate.findViewById(R.id.btn11);
        Button btn12 = inflate.findViewById(R.id.btn12);
        ImageView btn13 = inflate.findViewById(R.id.imgOk);
        // All thirteen views share this one listener, so any key that is not wired here never
        // reaches onClick.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btn10.setOnClickListener(this);
        btn11.setOnClickListener(this);
        btn12.setOnClickListener(this);
        btn13.setOnClickListener(this);
        // Touch events for the window go first to a DelayedAction2 built from the 380 dp and 255
        // dp pixel sizes and the value 1; the port-less constructor passes 0 here instead.
        setTouchInterceptor(new DelayedAction2(px2, px, 1));
    }

    /**
     * Same keypad without a port: port stays null, no size is logged, and the touch interceptor
     * gets 0 in place of 1. onClick reads port only for the four motor labels, ANALOG and DIGITAL,
     * so only labels outside that set can use this form without a port.
     */
    public KeypadPopup(Context context, TextView view, int baseValue, SeekBar seekBar, String label) {
        display = view;
        this.continuous = Boolean.FALSE;
        this.seekBar = seekBar;
        this.label = label;
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        View inflate = inflater.inflate(R.layout.simple_keypad_number, null, false);
        this.baseValue = baseValue;
        setContentView(inflate);
        int px = (int) TypedValue.applyDimension(1, 255.0f, context.getResources().getDisplayMetrics());
        int px2 = (int) TypedValue.applyDimension(1, 380.0f, context.getResources().getDisplayMetrics());
        setHeight((int) context.getResources().getDisplayMetrics().heightPixels);
        setWidth((int) (double) context.getResources().getDisplayMetrics().widthPixels);
        Button btn1 = inflate.findViewById(R.id.btn1);
        Button btn2 = inflate.findViewById(R.id.btn2);
        Button btn3 = inflate.findViewById(R.id.btn3);
        Button btn4 = inflate.findViewById(R.id.btn4);
        Button btn5 = inflate.findViewById(R.id.btn5);
        Button btn6 = inflate.findViewById(R.id.btn6);
        Button btn7 = inflate.findViewById(R.id.btn7);
        Button btn8 = inflate.findViewById(R.id.btn8);
        Button btn9 = inflate.findViewById(R.id.btn9);
        Button btn10 = inflate.findViewById(R.id.btn10);
        Button btn11 = inflate.findViewById(R.id.btn11);
        Button btn12 = inflate.findViewById(R.id.btn12);
        ImageView btn13 = inflate.findViewById(R.id.imgOk);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btn10.setOnClickListener(this);
        btn11.setOnClickListener(this);
        btn12.setOnClickListener(this);
        btn13.setOnClickListener(this);
        setTouchInterceptor(new DelayedAction2(px2, px, 0));
    }

    /**
     * The form without a label: a continuous entry moves the bar to value + 20, any other entry
     * takes the plain cap of the OK key.
     */
    public KeypadPopup(Context context, TextView view, int baseValue, SeekBar seekBar, Boolean continuous) {
        // Delegates to the port-less form with an empty label, so port stays null. With that
        // label, short-circuit evaluation skips every port test in onClick, the sign key never
        // inserts '-', and a non-continuous OK falls to the generic baseValue-capped rule.
        this(context, view, baseValue, seekBar, "");
        // Assigned after delegation so that it replaces the FALSE the delegated constructor sets.
        this.continuous = continuous;
    }

    /**
     * Runs on the UI thread for each key press, in this order: refresh limit and settingValue from
     * global state, clear a lone zero, then act on the key. Digit, sign and backspace keys only
     * edit the display text. OK parses that text, clamps it for the label and port, writes the
     * clamped text back, sets the seek bar and closes the popup.
     */
    @Override
    public final void onClick(View view) {
        // limit is recomputed from the board type on every click. A value written to the public
        // field from outside lasts only until the next key. On QUAVOVEX_TERN the motor and SERVO
        // MOTOR 360 ranges span -20..20 (progress 0..40); on every other board they span -100..100
        // (progress 0..200).
        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_TERN) {
            limit = 20;
        } else {
            limit = 100;
        }
        int settingValue = -1;
        if (!AppState.firmwareVersion.isEmpty()) {
            // firmwareVersion must be empty or a decimal integer. This parse sits outside the try of
            // the OK key, so any other text throws on every key press. Empty leaves settingValue
            // at -1, which the ZING test of the OK key counts as below 1000.
            settingValue = Integer.parseInt(AppState.firmwareVersion);
        }
        // When textEquals reports "0" or "-0", the display is emptied before any key acts, so a
        // digit replaces the zero instead of following it: "0" then 7 gives "7", not "07". The
        // same clear runs for the other keys. The sign key then sees an empty display and may
        // insert '-', backspace finds nothing to delete, and OK turns the empty text back into
        // "0".
        if (UiHelper.textEquals(display, "0") || UiHelper.textEquals(display, "-0")) {
            display.setText("");
        }
        // Keys are told apart by view id. Any id outside the wired views falls to default and
        // changes nothing.
        switch (view.getId()) {
            case R.id.btn1:
                // Each digit key hands its digit to StringHelpers.appendToTextView with a fresh
                // StringBuilder on every press, so no builder state carries over from one key to
                // the next.
                StringHelpers.appendToTextView(display, new StringBuilder(), "1");
                break;
            case R.id.btn2:
                StringHelpers.appendToTextView(display, new StringBuilder(), "2");
                break;
            case R.id.btn3:
                StringHelpers.appendToTextView(display, new StringBuilder(), "3");
                break;
            case R.id.btn4:
                StringHelpers.appendToTextView(display, new StringBuilder(), "4");
                break;
            case R.id.btn5:
                StringHelpers.appendToTextView(display, new StringBuilder(), "5");
                break;
            case R.id.btn6:
                StringHelpers.appendToTextView(display, new StringBuilder(), "6");
                break;
            case R.id.btn7:
                StringHelpers.appendToTextView(display, new StringBuilder(), "7");
                break;
            case R.id.btn8:
                StringHelpers.appendToTextView(display, new StringBuilder(), "8");
                break;
            case R.id.btn9:
                StringHelpers.appendToTextView(display, new StringBuilder(), "9");
                break;
            case R.id.btn10:
                // btn10 is the zero key.
                StringHelpers.appendToTextView(display, new StringBuilder(), "0");
                break;
            case R.id.btn11:
                // Minus key: only labels that accept negative values may start with '-'
                if (!label.equals("PC -> ACCELEROMETER X") && !label.equals("PC -> ACCELEROMETER Y") && !label.equals("PC -> ACCELEROMETER Z") && !label.equals("PC -> GYRO X") && !label.equals("PC -> GYRO Y") && !label.equals("PC -> GYRO Z") && !label.equals("ZING -> ACCELEROMETER X") && !label.equals("ZING -> ACCELEROMETER Y") && !label.equals("ZING -> ACCELEROMETER Z") && !label.equals("ZING -> GYRO X") && !label.equals("ZING -> GYRO Y") && !label.equals("ZING -> GYRO Z") && !label.equals("CRAWLEE -> ACCELEROMETER X") && !label.equals("CRAWLEE -> ACCELEROMETER Y") && !label.equals("CRAWLEE -> ACCELEROMETER Z") && !label.equals("CRAWLEE -> GYRO X") && !label.equals("CRAWLEE -> GYRO Y") && !label.equals("CRAWLEE -> GYRO Z") && !label.equals("DYNAMEX MOTOR") && !label.equals("DC MOTOR") && !label.equals("MINI GEARED MOTOR") && !label.equals("GEARED MOTOR") && !label.equals("SERVO MOTOR 360") && !label.equals("M1") && !label.equals("M2") && (!label.equals("ANALOG") || !port.equals("M1") && !port.equals("M3")) && (!label.equals("DIGITAL") || !port.equals("M1") && !port.equals("M3") && !port.equals("M5") && !port.equals("M6")) && !label.equals("SERVO 360")) {
                    // Labels outside the list above never get a sign from this key. An empty
                    // display becomes "0" and any other text is set back unchanged, so "PC ->
                    // BATTERY %" showing "45" still shows "45".
                    if (display.getText().equals("")) {
                        display.setText("0");
                    } else {
                        display.setText(display.getText());
                    }
                } else if (!label.equals("DYNAMEX MOTOR") && !label.equals("DC MOTOR") && !label.equals("MINI GEARED MOTOR") && !label.equals("GEARED MOTOR") || !port.equals("M2") && !port.equals("M3") || !AppState.motorPairEnabled) {
                    // A sign is accepted only as the first character. An empty display becomes
                    // "-", while "12" stays "12". Because a lone "0" was cleared above, pressing
                    // the sign key on a fresh "0" also gives "-".
                    if (display.getText().length() == 0) {
                        display.setText("-");
                    }
                } else if (display.getText().equals("")) {
                    // Paired M2/M3 motors behave like unsigned labels here: an empty display
                    // becomes "0" and other text is kept.
                    display.setText("0");
                } else {
                    display.setText(display.getText());
                }
                break;
            case R.id.btn12:
                // Backspace
                if (display.getText().length() >= 1) {
                    if (display.getText().toString().substring(0, display.getText().length() - 1).equals("")) {
                        display.setText("0");
                    } else if (display.getText().toString().substring(0, display.getText().length() - 1).equals("-")) {
                        display.setText("0");
                    } else {
                        display.setText(display.getText().toString().substring(0, display.getText().length() - 1));
                    }
                }
                if (UiHelper.textEquals(display, "-")) {
                    display.setText("-0");
                }
                break;
            case R.id.imgOk:
                // Clamp the typed value to the range of the label and move the seek bar to it
                if (UiHelper.textEquals(display, "")) {
                    display.setText("0");
                }
                // Without a seek bar nothing is moved. The text is left as typed, or "0", and the
                // popup still closes below.
                if (seekBar != null) {
                    // Every parse and setProgress call sits inside this try. Text that
                    // Integer.parseInt rejects, such as a number above 2147483647, throws; the
                    // exception is logged, and the rest of that rule is skipped.
                    try {
                        // A continuous entry bypasses every label rule: progress is value + 20 and
                        // the text is not clamped, so "-5" gives 15 and "20" gives 40.
                        // ProgressBar.setProgress keeps progress within the bar's own min..max, so
                        // "90" moves the bar no further than its maximum while the text still
                        // reads 90.
                        if (continuous) {
                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + 20);
                        } else if (label.equals("SERVO MOTOR 360")) {
                            // SERVO MOTOR 360 is matched here, ahead of the other labels, and uses
                            // ±limit around the bar's middle, progress 0..2*limit. With limit 100,
                            // "-150" gives text "-100" at 0, "150" gives "100" at 200, and "35"
                            // gives 135. On QUAVOVEX_TERN, where limit is 20, "35" becomes "20" at
                            // 40. The "-" test keeps the first parse from seeing a lone sign.
                            if (!(display.getText().toString()).equals("-") && Integer.parseInt(display.getText().toString()) < (-limit)) {
                                display.setText(String.valueOf((-limit)));
                                seekBar.setProgress(0);
                            } else {
                                // A lone sign counts as zero: the text becomes "0" and the
                                // progress becomes limit, the bar's middle. The range check below
                                // then sets that same progress again.
                                if ((display.getText().toString()).equals("-")) {
                                    display.setText("0");
                                    seekBar.setProgress(limit);
                                }
                                // Outside ±limit, the text is replaced by the nearer bound and the
                                // bar goes to that end: 0 below the range, 2 * limit above it.
                                if ((Integer.parseInt(display.getText().toString()) < (-limit)) || (Integer.parseInt(display.getText().toString()) > (limit))) {
                                    if (Integer.parseInt(display.getText().toString()) < (-limit)) {
                                        display.setText(String.valueOf((-limit)));
                                        seekBar.setProgress(0);
                                    } else if (Integer.parseInt(display.getText().toString()) > (limit)) {
                                        display.setText(String.valueOf((limit)));
                                        seekBar.setProgress(limit * 2);
                                    }
                                } else {
                                    // In range, the progress is the value shifted by limit; with
                                    // limit 100, -20 gives 80.
                                    seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (limit));
                                }
                            }
                        } else if (label.equals("PC -> BATTERY %")) {
                            // Battery percent is stored as a step 0..4, not as the percent itself.
                            // Text of three or more characters (String.valueOf(100).length() is 3)
                            // is judged by its first three digits, and 99 or more snaps to "100"
                            // at step 4, so both "150" and "1234" become "100".
                            if (display.getText().toString().length() >= String.valueOf(100).length()) {
                                if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(100).length())) >= (99)) {
                                    display.setText(String.valueOf(100));
                                    seekBar.setProgress(4);
                                } else if ((Integer.parseInt(display.getText().toString()) >= (1)) && (Integer.parseInt(display.getText().toString()) <= (25))) {
                                    display.setText("25");
                                    seekBar.setProgress(1);
                                } else if ((Integer.parseInt(display.getText().toString()) >= (26)) && (Integer.parseInt(display.getText().toString()) <= (50))) {
                                    seekBar.setProgress(2);
                                } else if ((Integer.parseInt(display.getText().toString()) >= (51)) && (Integer.parseInt(display.getText().toString()) <= (75))) {
                                    seekBar.setProgress(3);
                                } else if ((Integer.parseInt(display.getText().toString()) >= (76)) && (Integer.parseInt(display.getText().toString()) <= (100))) {
                                    seekBar.setProgress(4);
                                } else if (Integer.parseInt(display.getText().toString()) == (0)) {
                                    seekBar.setProgress(0);
                                } else if ((Integer.parseInt(display.getText().toString()) > (100))) {
                                    display.setText("100");
                                    seekBar.setProgress(4);
                                }
                            } else {
                                // Shorter text maps to quarter steps: 1..25 snaps the text to "25"
                                // at step 1, 26..50 is step 2, 51..75 step 3, 76..100 step 4 and 0
                                // step 0. Only the lowest quarter rewrites the text, so "40" stays
                                // "40" at step 2 while "7" becomes "25".
                                if ((Integer.parseInt(display.getText().toString()) >= (1)) && (Integer.parseInt(display.getText().toString()) <= (25))) {
                                    display.setText("25");
                                    seekBar.setProgress(1);
                                } else if ((Integer.parseInt(display.getText().toString()) >= (26)) && (Integer.parseInt(display.getText().toString()) <= (50))) {
                                    seekBar.setProgress(2);
                                } else if ((Integer.parseInt(display.getText().toString()) >= (51)) && (Integer.parseInt(display.getText().toString()) <= (75))) {
                                    seekBar.setProgress(3);
                                } else if ((Integer.parseInt(display.getText().toString()) >= (76)) && (Integer.parseInt(display.getText().toString()) <= (100))) {
                                    seekBar.setProgress(4);
                                } else if (Integer.parseInt(display.getText().toString()) == (0)) {
                                    seekBar.setProgress(0);
                                } else if ((Integer.parseInt(display.getText().toString()) > (100))) {
                                    display.setText("100");
                                    seekBar.setProgress(4);
                                }
                            }
                        } else if ((label.equals("PC -> ACCELEROMETER X")) || (label.equals("PC -> ACCELEROMETER Y")) || (label.equals("PC -> ACCELEROMETER Z")) || ((settingValue > (1000)) && ((label.equals("ZING -> ACCELEROMETER X")) || (label.equals("ZING -> ACCELEROMETER Y")) || (label.equals("ZING -> ACCELEROMETER Z")) || (label.equals("CRAWLEE -> ACCELEROMETER X")) || (label.equals("CRAWLEE -> ACCELEROMETER Y")) || (label.equals("CRAWLEE -> ACCELEROMETER Z"))))) {
                            // Accelerometer range: -32768..32768
                            if (display.getText().toString().charAt(0) == (char) '-') {
                                // Selected for the PC accelerometer labels always, and for the
                                // ZING and CRAWLEE accelerometer labels only when settingValue is
                                // above 1000. The value maps to progress value + 32768, clamped to
                                // ±32768, so 0 sits at 32768 on a 0..65536 bar. A negative entry
                                // at least one character wider than baseValue is first checked on
                                // the digits after its sign, cut to baseValue's width. If those
                                // digits reach baseValue - 1, the text becomes -(baseValue - 1) at
                                // progress 0.
                                if (display.getText().toString().length() >= String.valueOf(baseValue).length() + 1) {
                                    // With a baseValue of 500 (width 3), "-4999" compares 499,
                                    // which reaches 499, so the text becomes "-499" at 0. "-4989"
                                    // compares 498 and goes on to the ±32768 mapping, giving
                                    // progress 27779.
                                    if (Integer.parseInt(display.getText().toString().substring(1, String.valueOf(baseValue).length() + 1)) >= (baseValue - 1)) {
                                        display.setText("-" + (baseValue - 1));
                                        seekBar.setProgress(0);
                                    } else {
                                        if ((display.getText().toString()).equals("-")) {
                                            display.setText("0");
                                            seekBar.setProgress(32768);
                                        }
                                        // In range the offset is 32768, so -1000 gives 31768 and
                                        // 1000 gives 33768. Values beyond ±32768 are clamped to
                                        // that bound in both text and progress.
                                        if ((Integer.parseInt(display.getText().toString()) < 0) && (Integer.parseInt(display.getText().toString()) >= (-32768))) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (32768));
                                        } else if ((Integer.parseInt(display.getText().toString()) > 0) && (Integer.parseInt(display.getText().toString()) <= (32768))) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (32768));
                                        } else if (Integer.parseInt(display.getText().toString()) == 0) {
                                            seekBar.setProgress((32768));
                                        } else if ((Integer.parseInt(display.getText().toString()) < (-32768))) {
                                            display.setText("-32768");
                                            seekBar.setProgress(0);
                                        } else if ((Integer.parseInt(display.getText().toString()) > (32768))) {
                                            display.setText("32768");
                                            seekBar.setProgress((32768) * 2);
                                        }
                                    }
                                } else {
                                    // Negative entries no wider than baseValue skip the prefix
                                    // cap. A lone "-" is read as 0 and placed at the middle,
                                    // 32768.
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(32768);
                                    }
                                    if ((Integer.parseInt(display.getText().toString()) < 0) && (Integer.parseInt(display.getText().toString()) >= (-32768))) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (32768));
                                    } else if ((Integer.parseInt(display.getText().toString()) > 0) && (Integer.parseInt(display.getText().toString()) <= (32768))) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (32768));
                                    } else if (Integer.parseInt(display.getText().toString()) == 0) {
                                        seekBar.setProgress((32768));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-32768))) {
                                        display.setText("-32768");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (32768))) {
                                        display.setText("32768");
                                        seekBar.setProgress((32768) * 2);
                                    }
                                }
                            } else if (display.getText().toString().length() >= String.valueOf(baseValue).length()) {
                                // Positive entries at least as wide as baseValue compare their
                                // leading digits, cut to that width, with baseValue - 1. Reaching
                                // it sets the text to baseValue - 1 and the bar to its top, 65536;
                                // with a baseValue of 500, "520" becomes "499".
                                if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue - 1)) {
                                    display.setText(String.valueOf(baseValue - 1));
                                    seekBar.setProgress((32768) * 2);
                                } else {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(32768);
                                    }
                                    if ((Integer.parseInt(display.getText().toString()) < 0) && (Integer.parseInt(display.getText().toString()) >= (-32768))) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (32768));
                                    } else if ((Integer.parseInt(display.getText().toString()) > 0) && (Integer.parseInt(display.getText().toString()) <= (32768))) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (32768));
                                    } else if (Integer.parseInt(display.getText().toString()) == 0) {
                                        seekBar.setProgress((32768));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-32768))) {
                                        display.setText("-32768");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (32768))) {
                                        display.setText("32768");
                                        seekBar.setProgress((32768) * 2);
                                    }
                                }
                            } else {
                                // Positive entries narrower than baseValue go straight to the
                                // ±32768 mapping; "12" gives 32780.
                                if ((display.getText().toString()).equals("-")) {
                                    display.setText("0");
                                    seekBar.setProgress(32768);
                                }
                                if ((Integer.parseInt(display.getText().toString()) < 0) && (Integer.parseInt(display.getText().toString()) >= (-32768))) {
                                    seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (32768));
                                } else if ((Integer.parseInt(display.getText().toString()) > 0) && (Integer.parseInt(display.getText().toString()) <= (32768))) {
                                    seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (32768));
                                } else if (Integer.parseInt(display.getText().toString()) == 0) {
                                    seekBar.setProgress((32768));
                                } else if ((Integer.parseInt(display.getText().toString()) < (-32768))) {
                                    display.setText("-32768");
                                    seekBar.setProgress(0);
                                } else if ((Integer.parseInt(display.getText().toString()) > (32768))) {
                                    display.setText("32768");
                                    seekBar.setProgress((32768) * 2);
                                }
                            }
                        } else if ((label.equals("PC -> GYRO X")) || (label.equals("PC -> GYRO Y")) || (label.equals("PC -> GYRO Z")) || ((settingValue > (1000)) && ((label.equals("ZING -> GYRO X")) || (label.equals("ZING -> GYRO Y")) || (label.equals("ZING -> GYRO Z")) || (label.equals("CRAWLEE -> GYRO X")) || (label.equals("CRAWLEE -> GYRO Y")) || (label.equals("CRAWLEE -> GYRO Z"))))) {
                            // Gyro range: -2500..2500
                            if (display.getText().toString().charAt(0) == (char) '-') {
                                // Same structure as the accelerometer rule with a half-width of
                                // 2500 and progress 0..5000. It is selected for the PC gyro labels
                                // always, and for the ZING and CRAWLEE gyro labels when
                                // settingValue is above 1000. Once an entry is past the baseValue
                                // prefix cap, "-300" gives 2200, "3000" is clamped to "2500" at
                                // 5000, and a lone "-" becomes "0" at 2500.
                                if (display.getText().toString().length() >= String.valueOf(baseValue).length() + 1) {
                                    if (Integer.parseInt(display.getText().toString().substring(1, String.valueOf(baseValue).length() + 1)) >= (baseValue - 1)) {
                                        display.setText("-" + (baseValue - 1));
                                        seekBar.setProgress(0);
                                    } else {
                                        if ((display.getText().toString()).equals("-")) {
                                            display.setText("0");
                                            seekBar.setProgress(2500);
                                        }
                                        // In range, progress is value + 2500, so -2500 maps to 0
                                        // and 2500 maps to 5000.
                                        if ((Integer.parseInt(display.getText().toString()) < 0) && (Integer.parseInt(display.getText().toString()) >= (-2500))) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (2500));
                                        } else if ((Integer.parseInt(display.getText().toString()) > 0) && (Integer.parseInt(display.getText().toString()) <= (2500))) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (2500));
                                        } else if (Integer.parseInt(display.getText().toString()) == 0) {
                                            seekBar.setProgress((2500));
                                        } else if ((Integer.parseInt(display.getText().toString()) < (-2500))) {
                                            display.setText("-2500");
                                            seekBar.setProgress(0);
                                        } else if ((Integer.parseInt(display.getText().toString()) > (2500))) {
                                            display.setText("2500");
                                            seekBar.setProgress((2500) * 2);
                                        }
                                    }
                                } else {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(2500);
                                    }
                                    if ((Integer.parseInt(display.getText().toString()) < 0) && (Integer.parseInt(display.getText().toString()) >= (-2500))) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (2500));
                                    } else if ((Integer.parseInt(display.getText().toString()) > 0) && (Integer.parseInt(display.getText().toString()) <= (2500))) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (2500));
                                    } else if (Integer.parseInt(display.getText().toString()) == 0) {
                                        seekBar.setProgress((2500));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-2500))) {
                                        display.setText("-2500");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (2500))) {
                                        display.setText("2500");
                                        seekBar.setProgress((2500) * 2);
                                    }
                                }
                            } else if (display.getText().toString().length() >= String.valueOf(baseValue).length()) {
                                // Positive cap: leading digits at or above baseValue - 1 set the
                                // text to baseValue - 1 and the bar to 5000.
                                if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue - 1)) {
                                    display.setText(String.valueOf(baseValue - 1));
                                    seekBar.setProgress((2500) * 2);
                                } else {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(2500);
                                    }
                                    if ((Integer.parseInt(display.getText().toString()) < 0) && (Integer.parseInt(display.getText().toString()) >= (-2500))) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (2500));
                                    } else if ((Integer.parseInt(display.getText().toString()) > 0) && (Integer.parseInt(display.getText().toString()) <= (2500))) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (2500));
                                    } else if (Integer.parseInt(display.getText().toString()) == 0) {
                                        seekBar.setProgress((2500));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-2500))) {
                                        display.setText("-2500");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (2500))) {
                                        display.setText("2500");
                                        seekBar.setProgress((2500) * 2);
                                    }
                                }
                            } else {
                                if ((display.getText().toString()).equals("-")) {
                                    display.setText("0");
                                    seekBar.setProgress(2500);
                                }
                                if ((Integer.parseInt(display.getText().toString()) < 0) && (Integer.parseInt(display.getText().toString()) >= (-2500))) {
                                    seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (2500));
                                } else if ((Integer.parseInt(display.getText().toString()) > 0) && (Integer.parseInt(display.getText().toString()) <= (2500))) {
                                    seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (2500));
                                } else if (Integer.parseInt(display.getText().toString()) == 0) {
                                    seekBar.setProgress((2500));
                                } else if ((Integer.parseInt(display.getText().toString()) < (-2500))) {
                                    display.setText("-2500");
                                    seekBar.setProgress(0);
                                } else if ((Integer.parseInt(display.getText().toString()) > (2500))) {
                                    display.setText("2500");
                                    seekBar.setProgress((2500) * 2);
                                }
                            }
                        } else if (((settingValue <= (1000)) && ((label.equals("ZING -> ACCELEROMETER X")) || (label.equals("ZING -> ACCELEROMETER Y")) || (label.equals("ZING -> ACCELEROMETER Z")) || (label.equals("ZING -> GYRO X")) || (label.equals("ZING -> GYRO Y")) || (label.equals("ZING -> GYRO Z")) || (label.equals("CRAWLEE -> ACCELEROMETER X")) || (label.equals("CRAWLEE -> ACCELEROMETER Y")) || (label.equals("CRAWLEE -> ACCELEROMETER Z")) || (label.equals("CRAWLEE -> GYRO X")) || (label.equals("CRAWLEE -> GYRO Y")) || (label.equals("CRAWLEE -> GYRO Z")))) || (label.equals("ZING -> GYRO X")) || (label.equals("ZING -> GYRO Y")) || (label.equals("ZING -> GYRO Z"))) {
                            // Reached by the ZING and CRAWLEE accelerometer and gyro labels when
                            // settingValue is 1000 or less, which includes the -1 of an empty
                            // firmware version. With a higher version, the gyro rule above has
                            // already taken the ZING gyro labels. All these labels share one
                            // range, ±30000, with progress value + 30000 over 0..60000. Past the
                            // prefix cap, "-12000" gives 18000 and "45000" is clamped to "30000"
                            // at 60000.
                            if (display.getText().toString().charAt(0) == (char) '-') {
                                if (display.getText().toString().length() >= String.valueOf(baseValue).length() + 1) {
                                    if (Integer.parseInt(display.getText().toString().substring(1, String.valueOf(baseValue).length() + 1)) >= (baseValue - 1)) {
                                        display.setText("-" + (baseValue - 1));
                                        seekBar.setProgress(0);
                                    } else {
                                        if ((display.getText().toString()).equals("-")) {
                                            display.setText("0");
                                            seekBar.setProgress(30000);
                                        }
                                        // The 30000 offset keeps 0 at the middle of the 60000-step
                                        // bar.
                                        if ((Integer.parseInt(display.getText().toString()) < 0) && (Integer.parseInt(display.getText().toString()) >= (-30000))) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (30000));
                                        } else if ((Integer.parseInt(display.getText().toString()) > 0) && (Integer.parseInt(display.getText().toString()) <= (30000))) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (30000));
                                        } else if (Integer.parseInt(display.getText().toString()) == 0) {
                                            seekBar.setProgress((30000));
                                        } else if ((Integer.parseInt(display.getText().toString()) < (-30000))) {
                                            display.setText("-30000");
                                            seekBar.setProgress(0);
                                        } else if ((Integer.parseInt(display.getText().toString()) > (30000))) {
                                            display.setText("30000");
                                            seekBar.setProgress((30000) * 2);
                                        }
                                    }
                                } else {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(30000);
                                    }
                                    if ((Integer.parseInt(display.getText().toString()) < 0) && (Integer.parseInt(display.getText().toString()) >= (-30000))) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (30000));
                                    } else if ((Integer.parseInt(display.getText().toString()) > 0) && (Integer.parseInt(display.getText().toString()) <= (30000))) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (30000));
                                    } else if (Integer.parseInt(display.getText().toString()) == 0) {
                                        seekBar.setProgress((30000));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-30000))) {
                                        display.setText("-30000");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (30000))) {
                                        display.setText("30000");
                                        seekBar.setProgress((30000) * 2);
                                    }
                                }
                            } else if (display.getText().toString().length() >= String.valueOf(baseValue).length()) {
                                // As in the other signed rules, a positive entry whose leading
                                // digits reach baseValue - 1 is cut to baseValue - 1, with the bar
                                // at its top.
                                if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue - 1)) {
                                    display.setText(String.valueOf(baseValue - 1));
                                    seekBar.setProgress((30000) * 2);
                                } else {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(30000);
                                    }
                                    if ((Integer.parseInt(display.getText().toString()) < 0) && (Integer.parseInt(display.getText().toString()) >= (-30000))) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (30000));
                                    } else if ((Integer.parseInt(display.getText().toString()) > 0) && (Integer.parseInt(display.getText().toString()) <= (30000))) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (30000));
                                    } else if (Integer.parseInt(display.getText().toString()) == 0) {
                                        seekBar.setProgress((30000));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-30000))) {
                                        display.setText("-30000");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (30000))) {
                                        display.setText("30000");
                                        seekBar.setProgress((30000) * 2);
                                    }
                                }
                            } else {
                                if ((display.getText().toString()).equals("-")) {
                                    display.setText("0");
                                    seekBar.setProgress(30000);
                                }
                                if ((Integer.parseInt(display.getText().toString()) < 0) && (Integer.parseInt(display.getText().toString()) >= (-30000))) {
                                    seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (30000));
                                } else if ((Integer.parseInt(display.getText().toString()) > 0) && (Integer.parseInt(display.getText().toString()) <= (30000))) {
                                    seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (30000));
                                } else if (Integer.parseInt(display.getText().toString()) == 0) {
                                    seekBar.setProgress((30000));
                                } else if ((Integer.parseInt(display.getText().toString()) < (-30000))) {
                                    display.setText("-30000");
                                    seekBar.setProgress(0);
                                } else if ((Integer.parseInt(display.getText().toString()) > (30000))) {
                                    display.setText("30000");
                                    seekBar.setProgress((30000) * 2);
                                }
                            }
                        } else if ((label.equals("DYNAMEX MOTOR")) || (label.equals("DC MOTOR")) || (label.equals("MINI GEARED MOTOR")) || (label.equals("GEARED MOTOR"))) {
                            // The four motor labels use one of three scales, chosen by port and
                            // board. The ordinary scale is ±limit around the middle, progress
                            // value + limit. ATR_M3 and ATR_M4 use ±1 with progress 0..2. Paired
                            // M2/M3 motors and positive entries on F1/F2 of a QUAVOVEX_KLAW board
                            // use a direct scale: progress equals the value, capped at baseValue.
                            // C1, C2 and D1 on a QUAVOVEX_V1_ATR board use the direct scale only
                            // for entries as wide as baseValue.
                            Log.d("value_txt", "onClick: " + display.getText().toString());
                            // A leading '-' selects the negative paths. The sign key allows one
                            // for these motors except on paired M2/M3.
                            if (display.getText().toString().charAt(0) == (char) '-') {
                                if (display.getText().toString().length() >= String.valueOf(baseValue).length() + 1) {
                                    // This is the ordinary offset path for negative entries at
                                    // least one character wider than baseValue. ATR_M3, ATR_M4,
                                    // and F1/F2 on a QUAVOVEX_KLAW board go to the else branches
                                    // instead.
                                    if (!port.equals("ATR_M3") && !port.equals("ATR_M4") && (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_KLAW || !port.equals("F1") && !port.equals("F2"))) {
                                        // Negative cap on the ordinary scale: the digits after the
                                        // sign, cut to baseValue's width, are compared with
                                        // baseValue - limit. With baseValue 200 and limit 100,
                                        // "-150" compares 150 ≥ 100, so the text becomes "-100" at
                                        // progress 0. With baseValue 500, "-150" compares 150 <
                                        // 400, and the range check below clamps it to "-100" all
                                        // the same.
                                        if (Integer.parseInt(display.getText().toString().substring(1, String.valueOf(baseValue).length() + 1)) >= (baseValue - limit)) {
                                            display.setText("-" + (baseValue - limit));
                                            seekBar.setProgress(0);
                                        } else {
                                            if ((display.getText().toString()).equals("-")) {
                                                display.setText("0");
                                                seekBar.setProgress(limit);
                                            }
                                            // In range, progress is value + limit: -40 gives 60
                                            // with limit 100, and on QUAVOVEX_TERN -15 gives 5
                                            // with limit 20.
                                            if (Integer.parseInt(display.getText().toString()) >= (-limit) && Integer.parseInt(display.getText().toString()) <= (limit)) {
                                                seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (limit));
                                            } else if ((Integer.parseInt(display.getText().toString()) < (-limit))) {
                                                display.setText(String.valueOf((-limit)));
                                                seekBar.setProgress(0);
                                            } else if ((Integer.parseInt(display.getText().toString()) > (limit))) {
                                                display.setText(String.valueOf((limit)));
                                                seekBar.setProgress((limit) * 2);
                                            }
                                        }
                                    } else if (Integer.parseInt(display.getText().toString().substring(1, String.valueOf(baseValue).length() + 1)) >= (baseValue - 1)) {
                                        // Negatives on ATR_M3, ATR_M4 and KLAW F1/F2: the
                                        // sign-stripped prefix is compared with baseValue - 1, and
                                        // reaching it sets the text to -(baseValue - 1) at
                                        // progress 0.
                                        display.setText("-" + (baseValue - 1));
                                        seekBar.setProgress(0);
                                    } else {
                                        if ((display.getText().toString()).equals("-")) {
                                            display.setText("0");
                                            seekBar.setProgress(1);
                                        }
                                        // Only the ATR ports take the ±1 mapping, with progress
                                        // value + 1: -1 gives 0, 0 gives 1, and "-7" is clamped to
                                        // "-1" at 0.
                                        if (port.equals("ATR_M3") || port.equals("ATR_M4")) {
                                            if (Integer.parseInt(display.getText().toString()) >= (-1) && Integer.parseInt(display.getText().toString()) <= (1)) {
                                                seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (1));
                                            } else if ((Integer.parseInt(display.getText().toString()) < (-1))) {
                                                display.setText("-1");
                                                seekBar.setProgress(0);
                                            } else if ((Integer.parseInt(display.getText().toString()) > (1))) {
                                                display.setText("1");
                                                seekBar.setProgress((1) * 2);
                                            }
                                        }
                                    }
                                } else if (!port.equals("ATR_M3") && !port.equals("ATR_M4") && (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_KLAW || !port.equals("F1") && !port.equals("F2"))) {
                                    // Short negative entries on an ordinary port use the ±limit
                                    // mapping without a prefix cap. With limit 100, "-5" gives 95,
                                    // and a lone "-" becomes "0" at 100.
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(limit);
                                    }
                                    if (Integer.parseInt(display.getText().toString()) >= (-limit) && Integer.parseInt(display.getText().toString()) <= (limit)) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (limit));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-limit))) {
                                        display.setText(String.valueOf((-limit)));
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (limit))) {
                                        display.setText(String.valueOf((limit)));
                                        seekBar.setProgress((limit) * 2);
                                    }
                                } else {
                                    // Short negative entries on ATR_M3, ATR_M4 or KLAW F1/F2 use
                                    // the ±1 mapping, so "-3" becomes "-1" at progress 0.
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(1);
                                    }
                                    if (Integer.parseInt(display.getText().toString()) >= (-1) && Integer.parseInt(display.getText().toString()) <= (1)) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (1));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-1))) {
                                        display.setText("-1");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (1))) {
                                        display.setText("1");
                                        seekBar.setProgress((1) * 2);
                                    }
                                }
                            } else if (display.getText().toString().length() >= String.valueOf(baseValue).length()) {
                                // Positive entries at least as wide as baseValue. The ATR ports go
                                // to the ±1 cap further down; the other ports test pairing and
                                // board next.
                                if (!port.equals("ATR_M3") && !port.equals("ATR_M4")) {
                                    // Paired M2/M3 motors (motorPairEnabled) and F1/F2 on a
                                    // QUAVOVEX_KLAW board skip to the direct scale further down.
                                    if ((!port.equals("M2") && !port.equals("M3") || !AppState.motorPairEnabled) && (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_KLAW || !port.equals("F1") && !port.equals("F2"))) {
                                        // On a QUAVOVEX_V1_ATR board, ports C1, C2 and D1 take
                                        // entries this wide on a direct scale: progress equals the
                                        // value, capped at baseValue.
                                        if (AppContext.getInstance().getBoardType() == BoardType.QUAVOVEX_V1_ATR && (port.equals("C1") || port.equals("C2") || port.equals("D1"))) {
                                            // Direct scale for these three ports. Text wider than
                                            // baseValue becomes baseValue, text of the same width
                                            // is compared whole with baseValue, and anything below
                                            // it is used unchanged as the progress. With a
                                            // baseValue of 255, "1000" becomes "255", "300"
                                            // becomes "255", and "200" gives progress 200.
                                            if (display.getText().toString().length() >= String.valueOf(baseValue).length()) {
                                                if (display.getText().toString().length() > String.valueOf(baseValue).length()) {
                                                    display.setText(String.valueOf(baseValue));
                                                    seekBar.setProgress(baseValue);
                                                } else if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue)) {
                                                    display.setText(String.valueOf(baseValue));
                                                    seekBar.setProgress(baseValue);
                                                } else {
                                                    seekBar.setProgress(Integer.parseInt(display.getText().toString()));
                                                }
                                            } else if (Integer.parseInt(display.getText().toString()) < seekBar.getMin()) {
                                                display.setText(String.valueOf(seekBar.getMin()));
                                                seekBar.setProgress(seekBar.getMin());
                                            } else {
                                                seekBar.setProgress(Integer.parseInt(display.getText().toString()));
                                            }
                                        } else if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue - limit)) {
                                            // Positive cap on the ordinary scale: leading digits
                                            // at or above baseValue - limit set the text to
                                            // baseValue - limit and the bar to 2 * limit. With
                                            // baseValue 200 and limit 100, "180" becomes "100" at
                                            // 200. With baseValue 500, "180" compares 180 < 400
                                            // and is clamped below to "100" at 200 instead.
                                            display.setText(String.valueOf(baseValue - limit));
                                            seekBar.setProgress((limit) * 2);
                                        } else {
                                            if ((display.getText().toString()).equals("-")) {
                                                display.setText("0");
                                                seekBar.setProgress(limit);
                                            }
                                            if (Integer.parseInt(display.getText().toString()) >= (-limit) && Integer.parseInt(display.getText().toString()) <= (limit)) {
                                                // In range, the value is shifted by limit: "60"
                                                // gives 160 with limit 100.
                                                seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (limit));
                                            } else if ((Integer.parseInt(display.getText().toString()) < (-limit))) {
                                                display.setText(String.valueOf((-limit)));
                                                seekBar.setProgress(0);
                                            } else if ((Integer.parseInt(display.getText().toString()) > (limit))) {
                                                display.setText(String.valueOf((limit)));
                                                seekBar.setProgress((limit) * 2);
                                            }
                                        }
                                    } else if (display.getText().toString().length() >= String.valueOf(baseValue).length()) {
                                        // Direct scale for paired M2/M3 and KLAW F1/F2, after
                                        // logging the leading digits. It applies the same width
                                        // and baseValue caps as the V1_ATR ports, so with
                                        // baseValue 255, "256" becomes "255" while "128" gives
                                        // progress 128.
                                        Log.d("check", "onClick: " + Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())));
                                        if (display.getText().toString().length() > String.valueOf(baseValue).length()) {
                                            display.setText(String.valueOf(baseValue));
                                            seekBar.setProgress(baseValue);
                                        } else if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue)) {
                                            display.setText(String.valueOf(baseValue));
                                            seekBar.setProgress(baseValue);
                                        } else {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()));
                                        }
                                    } else {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()));
                                    }
                                } else if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue - 1)) {
                                    // Positive cap for ATR_M3 and ATR_M4: leading digits at or
                                    // above baseValue - 1 set the text to baseValue - 1 and the
                                    // progress to 2, the top of the ±1 bar.
                                    display.setText(String.valueOf(baseValue - 1));
                                    seekBar.setProgress((1) * 2);
                                } else {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(1);
                                    }
                                    // ±1 mapping for the ATR ports: "1" gives 2, and "5" becomes
                                    // "1" at 2.
                                    if (port.equals("ATR_M3") || port.equals("ATR_M4")) {
                                        if (Integer.parseInt(display.getText().toString()) >= (-1) && Integer.parseInt(display.getText().toString()) <= (1)) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (1));
                                        } else if ((Integer.parseInt(display.getText().toString()) < (-1))) {
                                            display.setText("-1");
                                            seekBar.setProgress(0);
                                        } else if ((Integer.parseInt(display.getText().toString()) > (1))) {
                                            display.setText("1");
                                            seekBar.setProgress((1) * 2);
                                        }
                                    }
                                }
                            } else if (!port.equals("ATR_M3") && !port.equals("ATR_M4")) {
                                // Short positive entries on ordinary ports use ±limit, so "30"
                                // gives 130 with limit 100. This includes V1_ATR C1, C2 and D1,
                                // because the board test sits only in the wide branch. Paired
                                // M2/M3 and KLAW F1/F2 use the value as the progress directly, so
                                // "30" gives 30.
                                if ((!port.equals("M2") && !port.equals("M3") || !AppState.motorPairEnabled) && (AppContext.getInstance().getBoardType() != BoardType.QUAVOVEX_KLAW || !port.equals("F1") && !port.equals("F2"))) {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(limit);
                                    }
                                    if (Integer.parseInt(display.getText().toString()) >= (-limit) && Integer.parseInt(display.getText().toString()) <= (limit)) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (limit));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-limit))) {
                                        display.setText(String.valueOf((-limit)));
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (limit))) {
                                        display.setText(String.valueOf((limit)));
                                        seekBar.setProgress((limit) * 2);
                                    }
                                } else if (display.getText().toString().length() >= String.valueOf(baseValue).length()) {
                                    Log.d("check", "onClick: " + Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())));
                                    if (display.getText().toString().length() > String.valueOf(baseValue).length()) {
                                        display.setText(String.valueOf(baseValue));
                                        seekBar.setProgress(baseValue);
                                    } else if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue)) {
                                        display.setText(String.valueOf(baseValue));
                                        seekBar.setProgress(baseValue);
                                    } else {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()));
                                    }
                                } else {
                                    // No cap is applied here. Being narrower than baseValue, a
                                    // plain positive number is already below it.
                                    seekBar.setProgress(Integer.parseInt(display.getText().toString()));
                                }
                            } else {
                                // Short positive entries on ATR_M3 or ATR_M4 use the ±1 mapping:
                                // "0" gives 1, and "9" becomes "1" at 2.
                                if ((display.getText().toString()).equals("-")) {
                                    display.setText("0");
                                    seekBar.setProgress(1);
                                }
                                if (Integer.parseInt(display.getText().toString()) >= (-1) && Integer.parseInt(display.getText().toString()) <= (1)) {
                                    seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (1));
                                } else if ((Integer.parseInt(display.getText().toString()) < (-1))) {
                                    display.setText("-1");
                                    seekBar.setProgress(0);
                                } else if ((Integer.parseInt(display.getText().toString()) > (1))) {
                                    display.setText("1");
                                    seekBar.setProgress((1) * 2);
                                }
                            }
                        } else if (label.equals("SERVO MOTOR 360")) {
                            if (display.getText().toString().charAt(0) == (char) '-') {
                                if (display.getText().toString().length() >= String.valueOf(baseValue).length() + 1) {
                                    if (Integer.parseInt(display.getText().toString().substring(1, String.valueOf(baseValue).length() + 1)) >= (baseValue - limit)) {
                                        display.setText("-" + (baseValue - limit));
                                        seekBar.setProgress(0);
                                    } else {
                                        if ((display.getText().toString()).equals("-")) {
                                            display.setText("0");
                                            seekBar.setProgress(limit);
                                        }
                                        if (Integer.parseInt(display.getText().toString()) >= (-limit) && Integer.parseInt(display.getText().toString()) <= (limit)) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (limit));
                                        } else if ((Integer.parseInt(display.getText().toString()) < (-limit))) {
                                            display.setText(String.valueOf((-limit)));
                                            seekBar.setProgress(0);
                                        } else if ((Integer.parseInt(display.getText().toString()) > (limit))) {
                                            display.setText(String.valueOf((limit)));
                                            seekBar.setProgress((limit) * 2);
                                        }
                                    }
                                } else {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(limit);
                                    }
                                    if (Integer.parseInt(display.getText().toString()) >= (-limit) && Integer.parseInt(display.getText().toString()) <= (limit)) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (limit));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-limit))) {
                                        display.setText(String.valueOf((-limit)));
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (limit))) {
                                        display.setText(String.valueOf((limit)));
                                        seekBar.setProgress((limit) * 2);
                                    }
                                }
                            } else {
                                if (display.getText().toString().length() >= String.valueOf(baseValue).length()) {
                                    if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue - limit)) {
                                        display.setText(String.valueOf(baseValue - limit));
                                        seekBar.setProgress((limit) * 2);
                                    } else {
                                        if ((display.getText().toString()).equals("-")) {
                                            display.setText("0");
                                            seekBar.setProgress(limit);
                                        }
                                        if (Integer.parseInt(display.getText().toString()) >= (-limit) && Integer.parseInt(display.getText().toString()) <= (limit)) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (limit));
                                        } else if ((Integer.parseInt(display.getText().toString()) < (-limit))) {
                                            display.setText(String.valueOf((-limit)));
                                            seekBar.setProgress(0);
                                        } else if ((Integer.parseInt(display.getText().toString()) > (limit))) {
                                            display.setText(String.valueOf((limit)));
                                            seekBar.setProgress((limit) * 2);
                                        }
                                    }
                                } else {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(limit);
                                    }
                                    if (Integer.parseInt(display.getText().toString()) >= (-limit) && Integer.parseInt(display.getText().toString()) <= (limit)) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (limit));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-limit))) {
                                        display.setText(String.valueOf((-limit)));
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (limit))) {
                                        display.setText(String.valueOf((limit)));
                                        seekBar.setProgress((limit) * 2);
                                    }
                                }
                            }
                        } else if (label.equals("SERVO 360")) {
                            // SERVO 360 uses a fixed ±100 on every board, since it does not use
                            // limit, with progress value + 100 over 0..200. Its prefix caps use
                            // baseValue - 100. With baseValue 200, "-150" becomes "-100" at 0 and
                            // "150" becomes "100" at 200, while "-30" gives 70.
                            if (display.getText().toString().charAt(0) == (char) '-') {
                                if (display.getText().toString().length() >= String.valueOf(baseValue).length() + 1) {
                                    if (Integer.parseInt(display.getText().toString().substring(1, String.valueOf(baseValue).length() + 1)) >= (baseValue - 100)) {
                                        display.setText("-" + (baseValue - 100));
                                        seekBar.setProgress(0);
                                    } else {
                                        if ((display.getText().toString()).equals("-")) {
                                            display.setText("0");
                                            seekBar.setProgress(100);
                                        }
                                        // In range, the value is shifted by 100; outside it, the
                                        // text is cut to ±100 and the bar goes to the matching
                                        // end.
                                        if (Integer.parseInt(display.getText().toString()) >= (-100) && Integer.parseInt(display.getText().toString()) <= (100)) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (100));
                                        } else if ((Integer.parseInt(display.getText().toString()) < (-100))) {
                                            display.setText("-100");
                                            seekBar.setProgress(0);
                                        } else if ((Integer.parseInt(display.getText().toString()) > (100))) {
                                            display.setText("100");
                                            seekBar.setProgress((100) * 2);
                                        }
                                    }
                                } else {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(100);
                                    }
                                    if (Integer.parseInt(display.getText().toString()) >= (-100) && Integer.parseInt(display.getText().toString()) <= (100)) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (100));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-100))) {
                                        display.setText("-100");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (100))) {
                                        display.setText("100");
                                        seekBar.setProgress((100) * 2);
                                    }
                                }
                            } else {
                                if (display.getText().toString().length() >= String.valueOf(baseValue).length()) {
                                    // Positive prefix cap at baseValue - 100, which puts the bar
                                    // at its top, 200.
                                    if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue - 100)) {
                                        display.setText(String.valueOf(baseValue - 100));
                                        seekBar.setProgress((100) * 2);
                                    } else {
                                        if ((display.getText().toString()).equals("-")) {
                                            display.setText("0");
                                            seekBar.setProgress(100);
                                        }
                                        if (Integer.parseInt(display.getText().toString()) >= (-100) && Integer.parseInt(display.getText().toString()) <= (100)) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (100));
                                        } else if ((Integer.parseInt(display.getText().toString()) < (-100))) {
                                            display.setText("-100");
                                            seekBar.setProgress(0);
                                        } else if ((Integer.parseInt(display.getText().toString()) > (100))) {
                                            display.setText("100");
                                            seekBar.setProgress((100) * 2);
                                        }
                                    }
                                } else {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(100);
                                    }
                                    if (Integer.parseInt(display.getText().toString()) >= (-100) && Integer.parseInt(display.getText().toString()) <= (100)) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (100));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-100))) {
                                        display.setText("-100");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (100))) {
                                        display.setText("100");
                                        seekBar.setProgress((100) * 2);
                                    }
                                }
                            }
                        } else if (label.equals("ARM SHIELD MOTOR TIME")) {
                            // Motor time is an unsigned range starting at 50, with progress value
                            // - 50, so text from 50 to baseValue + 50 covers the bar's
                            // 0..baseValue. Entries at least as wide as baseValue + 50 compare
                            // their first baseValue-width digits with baseValue + 50. With
                            // baseValue 100, "200" compares 200 ≥ 150, giving text "150" at
                            // progress 100; "80" is narrower and gives 30; "20" is raised to "50"
                            // at 0.
                            if (display.getText().toString().length() >= String.valueOf(baseValue + 50).length()) {
                                if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue + 50)) {
                                    display.setText(String.valueOf(baseValue + 50));
                                    seekBar.setProgress(baseValue);
                                } else {
                                    // Below the cap the offset still applies, so "120" with
                                    // baseValue 100 gives 70.
                                    seekBar.setProgress(Integer.parseInt(display.getText().toString()) - 50);
                                }
                            } else if ((Integer.parseInt(display.getText().toString()) < (50))) {
                                // Narrow entries under 50 are raised to the floor of 50, and the
                                // bar goes to 0.
                                display.setText("50");
                                seekBar.setProgress(0);
                            } else {
                                seekBar.setProgress(Integer.parseInt(display.getText().toString()) - 50);
                            }
                        } else if (label.equals("ZING MOTOR TIME")) {
                            // ZING MOTOR TIME follows the ARM SHIELD MOTOR TIME rule exactly:
                            // floor 50, cap baseValue + 50 and progress value - 50. With baseValue
                            // 100, "95" gives 45.
                            if (display.getText().toString().length() >= String.valueOf(baseValue + 50).length()) {
                                if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue + 50)) {
                                    display.setText(String.valueOf(baseValue + 50));
                                    seekBar.setProgress(baseValue);
                                } else {
                                    seekBar.setProgress(Integer.parseInt(display.getText().toString()) - 50);
                                }
                            } else if ((Integer.parseInt(display.getText().toString()) < (50))) {
                                display.setText("50");
                                seekBar.setProgress(0);
                            } else {
                                seekBar.setProgress(Integer.parseInt(display.getText().toString()) - 50);
                            }
                        } else if ((label.equals("M1")) || (label.equals("M2"))) {
                            // M1 and M2 are signed ±100 on every board, since they do not use
                            // limit, with progress value + 100. Their prefix caps use baseValue -
                            // 100 as in SERVO 360, so "-60" gives 40 and "0" gives 100.
                            if (display.getText().toString().charAt(0) == (char) '-') {
                                if (display.getText().toString().length() >= String.valueOf(baseValue).length() + 1) {
                                    if (Integer.parseInt(display.getText().toString().substring(1, String.valueOf(baseValue).length() + 1)) >= (baseValue - 100)) {
                                        display.setText("-" + (baseValue - 100));
                                        seekBar.setProgress(0);
                                    } else {
                                        if ((display.getText().toString()).equals("-")) {
                                            display.setText("0");
                                            seekBar.setProgress(100);
                                        }
                                        if (Integer.parseInt(display.getText().toString()) >= (-100) && Integer.parseInt(display.getText().toString()) <= (100)) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (100));
                                        } else if ((Integer.parseInt(display.getText().toString()) < (-100))) {
                                            display.setText("-100");
                                            seekBar.setProgress(0);
                                        } else if ((Integer.parseInt(display.getText().toString()) > (100))) {
                                            display.setText("100");
                                            seekBar.setProgress((100) * 2);
                                        }
                                    }
                                } else {
                                    // A negative entry no wider than baseValue skips the cap. A
                                    // lone "-" becomes "0", with the bar centred at 100.
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(100);
                                    }
                                    if (Integer.parseInt(display.getText().toString()) >= (-100) && Integer.parseInt(display.getText().toString()) <= (100)) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (100));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-100))) {
                                        display.setText("-100");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (100))) {
                                        display.setText("100");
                                        seekBar.setProgress((100) * 2);
                                    }
                                }
                            } else if (display.getText().toString().length() >= String.valueOf(baseValue).length()) {
                                // Positive prefix cap at baseValue - 100, with the bar at its top,
                                // 200.
                                if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue - 100)) {
                                    display.setText(String.valueOf(baseValue - 100));
                                    seekBar.setProgress((100) * 2);
                                } else {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(100);
                                    }
                                    if (Integer.parseInt(display.getText().toString()) >= (-100) && Integer.parseInt(display.getText().toString()) <= (100)) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (100));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-100))) {
                                        display.setText("-100");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (100))) {
                                        display.setText("100");
                                        seekBar.setProgress((100) * 2);
                                    }
                                }
                            } else {
                                if ((display.getText().toString()).equals("-")) {
                                    display.setText("0");
                                    seekBar.setProgress(100);
                                }
                                if (Integer.parseInt(display.getText().toString()) >= (-100) && Integer.parseInt(display.getText().toString()) <= (100)) {
                                    seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (100));
                                } else if ((Integer.parseInt(display.getText().toString()) < (-100))) {
                                    display.setText("-100");
                                    seekBar.setProgress(0);
                                } else if ((Integer.parseInt(display.getText().toString()) > (100))) {
                                    display.setText("100");
                                    seekBar.setProgress((100) * 2);
                                }
                            }
                        } else if (label.equals("ANALOG") && (port.equals("M1") || port.equals("M3"))) {
                            // ANALOG is signed only on ports M1 and M3, where it uses the same
                            // fixed ±100 rule as M1 and M2. ANALOG on any other port falls to the
                            // generic rule at the end.
                            if (display.getText().toString().charAt(0) == (char) '-') {
                                if (display.getText().toString().length() >= String.valueOf(baseValue).length() + 1) {
                                    if (Integer.parseInt(display.getText().toString().substring(1, String.valueOf(baseValue).length() + 1)) >= (baseValue - 100)) {
                                        display.setText("-" + (baseValue - 100));
                                        seekBar.setProgress(0);
                                    } else {
                                        if ((display.getText().toString()).equals("-")) {
                                            display.setText("0");
                                            seekBar.setProgress(100);
                                        }
                                        if (Integer.parseInt(display.getText().toString()) >= (-100) && Integer.parseInt(display.getText().toString()) <= (100)) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (100));
                                        } else if ((Integer.parseInt(display.getText().toString()) < (-100))) {
                                            display.setText("-100");
                                            seekBar.setProgress(0);
                                        } else if ((Integer.parseInt(display.getText().toString()) > (100))) {
                                            display.setText("100");
                                            seekBar.setProgress((100) * 2);
                                        }
                                    }
                                } else {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(100);
                                    }
                                    if (Integer.parseInt(display.getText().toString()) >= (-100) && Integer.parseInt(display.getText().toString()) <= (100)) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (100));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-100))) {
                                        display.setText("-100");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (100))) {
                                        display.setText("100");
                                        seekBar.setProgress((100) * 2);
                                    }
                                }
                            } else {
                                if (display.getText().toString().length() >= String.valueOf(baseValue).length()) {
                                    // Same positive cap as the M1/M2 rule: text at baseValue - 100
                                    // and the bar at 200.
                                    if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue - 100)) {
                                        display.setText(String.valueOf(baseValue - 100));
                                        seekBar.setProgress((100) * 2);
                                    } else {
                                        if ((display.getText().toString()).equals("-")) {
                                            display.setText("0");
                                            seekBar.setProgress(100);
                                        }
                                        if (Integer.parseInt(display.getText().toString()) >= (-100) && Integer.parseInt(display.getText().toString()) <= (100)) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (100));
                                        } else if ((Integer.parseInt(display.getText().toString()) < (-100))) {
                                            display.setText("-100");
                                            seekBar.setProgress(0);
                                        } else if ((Integer.parseInt(display.getText().toString()) > (100))) {
                                            display.setText("100");
                                            seekBar.setProgress((100) * 2);
                                        }
                                    }
                                } else {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(100);
                                    }
                                    if (Integer.parseInt(display.getText().toString()) >= (-100) && Integer.parseInt(display.getText().toString()) <= (100)) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (100));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-100))) {
                                        display.setText("-100");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (100))) {
                                        display.setText("100");
                                        seekBar.setProgress((100) * 2);
                                    }
                                }
                            }
                        } else if (label.equals("DIGITAL") && (port.equals("M1") || port.equals("M3") || port.equals("M5") || port.equals("M6"))) {
                            // DIGITAL on ports M1, M3, M5 or M6 is a three-state value, -1, 0 or
                            // 1, with progress value + 1 over 0..2. "-4" becomes "-1" at 0, "0"
                            // gives 1, and "3" becomes "1" at 2. Prefix caps use baseValue - 1.
                            // DIGITAL on other ports takes the generic rule.
                            if (display.getText().toString().charAt(0) == (char) '-') {
                                if (display.getText().toString().length() >= String.valueOf(baseValue).length() + 1) {
                                    if (Integer.parseInt(display.getText().toString().substring(1, String.valueOf(baseValue).length() + 1)) >= (baseValue - 1)) {
                                        display.setText("-" + (baseValue - 1));
                                        seekBar.setProgress(0);
                                    } else {
                                        if ((display.getText().toString()).equals("-")) {
                                            display.setText("0");
                                            seekBar.setProgress(1);
                                        }
                                        if (Integer.parseInt(display.getText().toString()) >= (-1) && Integer.parseInt(display.getText().toString()) <= (1)) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (1));
                                        } else if ((Integer.parseInt(display.getText().toString()) < (-1))) {
                                            display.setText("-1");
                                            seekBar.setProgress(0);
                                        } else if ((Integer.parseInt(display.getText().toString()) > (1))) {
                                            display.setText("1");
                                            seekBar.setProgress((1) * 2);
                                        }
                                    }
                                } else {
                                    // Short negative DIGITAL entries: a lone "-" becomes "0" at 1,
                                    // and any lower value is clamped to "-1" at 0.
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(1);
                                    }
                                    if (Integer.parseInt(display.getText().toString()) >= (-1) && Integer.parseInt(display.getText().toString()) <= (1)) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (1));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-1))) {
                                        display.setText("-1");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (1))) {
                                        display.setText("1");
                                        seekBar.setProgress((1) * 2);
                                    }
                                }
                            } else {
                                if (display.getText().toString().length() >= String.valueOf(baseValue).length()) {
                                    // Positive prefix cap at baseValue - 1, with the bar at 2.
                                    if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue - 1)) {
                                        display.setText(String.valueOf(baseValue - 1));
                                        seekBar.setProgress((1) * 2);
                                    } else {
                                        if ((display.getText().toString()).equals("-")) {
                                            display.setText("0");
                                            seekBar.setProgress(1);
                                        }
                                        if (Integer.parseInt(display.getText().toString()) >= (-1) && Integer.parseInt(display.getText().toString()) <= (1)) {
                                            seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (1));
                                        } else if ((Integer.parseInt(display.getText().toString()) < (-1))) {
                                            display.setText("-1");
                                            seekBar.setProgress(0);
                                        } else if ((Integer.parseInt(display.getText().toString()) > (1))) {
                                            display.setText("1");
                                            seekBar.setProgress((1) * 2);
                                        }
                                    }
                                } else {
                                    if ((display.getText().toString()).equals("-")) {
                                        display.setText("0");
                                        seekBar.setProgress(1);
                                    }
                                    if (Integer.parseInt(display.getText().toString()) >= (-1) && Integer.parseInt(display.getText().toString()) <= (1)) {
                                        seekBar.setProgress(Integer.parseInt(display.getText().toString()) + (1));
                                    } else if ((Integer.parseInt(display.getText().toString()) < (-1))) {
                                        display.setText("-1");
                                        seekBar.setProgress(0);
                                    } else if ((Integer.parseInt(display.getText().toString()) > (1))) {
                                        display.setText("1");
                                        seekBar.setProgress((1) * 2);
                                    }
                                }
                            }
                        } else if (display.getText().toString().length() >= String.valueOf(baseValue).length()) {
                            // Every other label uses the bar directly, including the empty label
                            // of the continuous form when continuous is false: progress equals the
                            // value, capped at baseValue. Text wider than baseValue becomes
                            // baseValue outright, and text of the same width is compared whole.
                            // With baseValue 1023, "12345" becomes "1023", "2000" becomes "1023",
                            // and "800" gives 800.
                            Log.d("check", "onClick: " + Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())));
                            if (display.getText().toString().length() > String.valueOf(baseValue).length()) {
                                display.setText(String.valueOf(baseValue));
                                seekBar.setProgress(baseValue);
                            } else if (Integer.parseInt(display.getText().toString().substring(0, String.valueOf(baseValue).length())) >= (baseValue)) {
                                display.setText(String.valueOf(baseValue));
                                seekBar.setProgress(baseValue);
                            } else {
                                seekBar.setProgress(Integer.parseInt(display.getText().toString()));
                            }
                        } else {
                            // Narrower entries below seekBar.getMin() are raised to that minimum,
                            // text included, so a minimum of 10 turns "3" into "10". Otherwise the
                            // value itself becomes the progress.
                            if (Integer.parseInt(display.getText().toString()) < seekBar.getMin()) {
                                display.setText(String.valueOf(seekBar.getMin()));
                                seekBar.setProgress(seekBar.getMin());
                            } else
                                seekBar.setProgress(Integer.parseInt(display.getText().toString()));
                        }
                        // Requests a redraw of the bar after whichever rule set its progress.
                        seekBar.invalidate();
                    } catch (Exception e) {
                        // A parse or index failure lands here. The message is logged, and the
                        // popup still closes below, with text and bar left as far as the rule got.
                        Log.d("keyad", e.getLocalizedMessage());
                    }
                }
                // The popup closes after every OK press, with or without a seek bar and even after
                // an exception. The digit, sign and backspace keys leave it open.
                dismiss();
                break;
            default:
                break;
        }
    }
}
