/*
 * Shows a centered toast saying that an F port's input/output is disabled because the port is not
 * enabled. IoFPortsFragment attaches one instance to each F port switch. Mode 0 yields the F1
 * text, and every other mode the F2 text. Each message is a SpannableString carrying a center
 * AlignmentSpan, passed with the fragment's q() result to ToastHelper.show.
 */
package app.ioconfig;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import app.toast.ToastHelper;

public final class PortDisabledClickListener2 implements View.OnClickListener {
    /**
     * Chosen once at construction: 0 for F1, anything else for F2.
     */
    public final int mode;
    public final IoFPortsFragment fragment;

    public PortDisabledClickListener2(IoFPortsFragment ioFPortsFragment, int i) {
        this.mode = i;
        this.fragment = ioFPortsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SpannableString spannableString = new SpannableString("F1 Input/Output is Disabled because\n F1 Port is not Enabled");
                // The span is set from index 0 to 58 of the literal, with a center alignment.
                spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                ToastHelper.getInstance();
                ToastHelper.show(this.fragment.q(), spannableString);
                return;
            default:
                SpannableString spannableString2 = new SpannableString("F2 Input/Output is Disabled because\n F2 Port is not Enabled");
                spannableString2.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                ToastHelper.getInstance();
                ToastHelper.show(this.fragment.q(), spannableString2);
                return;
        }
    }
}
