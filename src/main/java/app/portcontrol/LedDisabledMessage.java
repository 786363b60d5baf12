/*
 * Click listener that shows a centred toast saying port L3 or L4 is disabled because smile LED 3
 * or 4 is enabled. The mode stored at construction picks the text: 0 gives the L3 message and any
 * other value gives the L4 one. SmileLedSecondFragment attaches it to its two warning buttons with
 * modes 0 and 1.
 */
package app.portcontrol;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import androidx.fragment.app.m_2;

import app.toast.ToastHelper;

public final class LedDisabledMessage implements View.OnClickListener {

    public final SmileLedSecondFragment owner;

    /**
     * Keeps the owning fragment, whose q() result goes to ToastHelper.show along with the message.
     */
    public LedDisabledMessage(SmileLedSecondFragment owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                m_2 owner1 = owner;
                SpannableString message = new SpannableString("Port L3 is Disabled because Smile Led 3 is Enabled");
                message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                        0, 49, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // ToastHelper.prepare is called before every show call, in both branches.
                ToastHelper.prepare();
                ToastHelper.show(owner1.q(), message);
                return;
            default:
                owner1 = owner;
                message = new SpannableString("Port L4 is Disabled because Smile Led 4 is Enabled");
                message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 49, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ToastHelper.prepare();
                ToastHelper.show(owner1.q(), message);
        }
    }

    public final int mode;

}
