package app.graph.ui;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.toast.ToastHelper;

/**
 * Touch handler for disabled ports:
 *   - mode 0: Port A1 disabled toast when Touchpad 0 is active
 *   - mode 1: Port B1 disabled toast when Touchpad 1 is active
 *   - mode 2: Port C1 disabled toast when Touchpad 2 is active
 *   - mode 3: Port D1 disabled toast when Acc/Gyro/4in1 is active
 *   - any other mode: Port D2 disabled toast when Acc/Gyro/4in1 is active
 */
public final class PortDisabledTouchListener implements View.OnTouchListener {

    public final androidx.fragment.app.m_2 owner;
    public final int mode;

    public PortDisabledTouchListener(androidx.fragment.app.m_2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // onTouch runs for every MotionEvent, so down, each move and up may each show a toast.
        // Case 0 matches by value even though it is written last; default takes 4 and any unlisted
        // value.
        switch (mode) {

            case 1: {
                // Touchpad 1 enabled → Port B1 disabled
                Toast.makeText(this.owner.l(),
                        " Port B1 is disabled due to Touchpad 1 being enabled.", 0).show();
                // Returning false leaves the touch unconsumed, so the view still handles it after
                // the toast.
                return false;
            }

            case 2: {
                // Touchpad 2 enabled → Port C1 disabled
                Toast.makeText(this.owner.l(),
                        " Port C1 is disabled due to Touchpad 2 being enabled.", 0).show();
                return false;
            }

            case 3: {
                // Acc/Gyro/4in1 enabled → Port D1 disabled (centred message)
                androidx.fragment.app.m_2 fragment = this.owner;
                SpannableString spannable = new SpannableString(
                        " Port D1 is disabled due to Acc/Gyro/4in1 sensor being enabled.");
                // The end index 62 is fixed, not taken from the text; a message shorter than 62
                // characters makes setSpan throw.
                spannable.setSpan(
                        new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                        0, 62, 18);
                // D1 and D2 go through ToastHelper with a centred span; A1 to C1 use a plain
                // Toast.
                ToastHelper.prepare();
                ToastHelper.show(fragment.l(), spannable);
                return false;
            }

            default: {
                // Acc/Gyro/4in1 enabled → Port D2 disabled (centred message)
                androidx.fragment.app.m_2 fragment = this.owner;
                SpannableString spannable2 = new SpannableString(
                        " Port D2 is disabled due to Acc/Gyro/4in1 sensor being enabled.");
                spannable2.setSpan(
                        new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                        0, 62, 18);
                ToastHelper.prepare();
                ToastHelper.show(fragment.l(), spannable2);
                return false;
            }

            case 0: {
                // Touchpad 0 enabled → Port A1 disabled
                Toast.makeText(this.owner.l(),
                        " Port A1 is disabled due to Touchpad 0 being enabled.", 0).show();
                return false;
            }
        }
    }
}
