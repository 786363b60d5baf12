/*
 * Click listener for a disabled port control; it shows a centred toast saying E1 input/output is
 * disabled when the type is 0, and an E2 message for any other type.
 */
package app.ioconfig;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import app.toast.ToastHelper;

public final class PortDisabledClickListener implements View.OnClickListener {
    public final IoEPortsFragment fragment;
    public final int type;

    public PortDisabledClickListener(IoEPortsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SpannableString message;
        switch (type) {
            case 0: {
                message = new SpannableString("E1 Input/Output is Disabled because\n E1 Port is not Enabled");
                // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, and the span centres the text
                // inside the toast.
                message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                ToastHelper.reset();
                ToastHelper.show(fragment.q(), message);
                break;
            }
            default: {
                // The default branch covers every type except 0, not only type 1.
                message = new SpannableString("E2 Input/Output is Disabled because\n E2 Port is not Enabled");
                message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                ToastHelper.reset();
                ToastHelper.show(fragment.q(), message);
            }
        }
    }
}
