/*
 * Click listener that shows a centred toast saying port S1 or S2 is disabled because touchpad 0 or
 * 1 is enabled. Mode 0 picks the S1 text and any other mode the S2 text. The toast receives
 * FlowSwitchFragment's q() result, and ToastHelper.prepare is called before each show.
 */
package app.portcontrol;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import app.toast.ToastHelper;

public final class TouchpadDisabledMessage implements View.OnClickListener {

    public final FlowSwitchFragment owner;

    public TouchpadDisabledMessage(FlowSwitchFragment owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                FlowSwitchFragment owner2 = owner;
                SpannableString message = new SpannableString("Port S1 is Disabled because Touchpad 0 is Enabled");
                // The alignment span centres the message text within the toast.
                message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 48, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ToastHelper.prepare();
                ToastHelper.show(owner2.q(), message);
                return;
            default:
                owner2 = owner;
                message = new SpannableString("Port S2 is Disabled because Touchpad 1 is Enabled");
                message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 48, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ToastHelper.prepare();
                ToastHelper.show(owner2.q(), message);
        }
    }

    public final int mode;

}
