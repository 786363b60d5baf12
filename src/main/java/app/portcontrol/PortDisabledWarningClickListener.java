/*
 * Shows a centred toast saying that port L1 or L2 is disabled because Smile Led 1 or 2 is enabled,
 * with the port chosen by the index given at construction.
 */
package app.portcontrol;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import app.toast.ToastHelper;

public final class PortDisabledWarningClickListener implements View.OnClickListener {

    public final int which;
    public final SmileLedFragment owner;

    public PortDisabledWarningClickListener(SmileLedFragment owner, int which) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // 0 picks the L1 message; every other value picks the L2 message.
        switch (which) {
            case 0: {
                SpannableString s = new SpannableString("Port L1 is Disabled because Smile Led 1 is Enabled");
                // AlignmentSpan.Standard with ALIGN_CENTER centres the toast text over the span 0
                // to 49.
                s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 49,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // ToastHelper.cancel runs before show on every click, and owner.q() is passed to
                // show together with the styled text.
                ToastHelper.cancel();
                ToastHelper.show(owner.q(), s);
                return;
            }
            default: {
                SpannableString s = new SpannableString("Port L2 is Disabled because Smile Led 2 is Enabled");
                s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 49,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ToastHelper.cancel();
                ToastHelper.show(owner.q(), s);
                return;
            }
        }
    }
}
