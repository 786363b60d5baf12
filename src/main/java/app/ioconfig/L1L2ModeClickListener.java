/*
 * Answers a tap on the L1 or L2 switch with a toast chosen from column 0 of row 12 (L1) or row 13
 * (L2) of BaseActivity.portStates. A value of 1 gives the only-Output message, 0 gives a centered
 * disabled message, and any other value shows nothing. M1M2ConfigFragment creates one instance per
 * switch, with mode 0 or 1.
 */
package app.ioconfig;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.toast.ToastHelper;

public final class L1L2ModeClickListener implements View.OnClickListener {

    // 0 handles the L1 switch, any other value the L2 switch
    public final int mode;
    /**
     * Owning fragment; its q() result is the first argument of every ToastHelper.show call here.
     */
    public final M1M2ConfigFragment fragment;

    public L1L2ModeClickListener(M1M2ConfigFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch(this.mode) {
            case 0:
                if (BaseActivity.portStates[12][0] == 1) {
                    // Any toast already showing is cancelled before the new one, in both branches.
                    ToastHelper.cancel();
                    ToastHelper.show(this.fragment.q(), "L1 port is configured as only Output");
                } else if (BaseActivity.portStates[12][0] == 0) {
                    SpannableString spannableString = new SpannableString("L1 Input/Output is Disabled because\n L1 Port is not Enabled");
                    // The AlignmentSpan centers the two-line disabled message; the only-Output
                    // message is a plain String with no span.
                    spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                    ToastHelper.cancel();
                    ToastHelper.show(this.fragment.q(), spannableString);
                }

                // The return keeps case 0 from falling through into the L2 checks.
                return;
            default:
                // Mode 1, or any value other than 0, reads row 13, so an unexpected mode is
                // handled as L2.
                if (BaseActivity.portStates[13][0] == 1) {
                    ToastHelper.cancel();
                    ToastHelper.show(this.fragment.q(), "L2 port is configured as only Output");
                } else if (BaseActivity.portStates[13][0] == 0) {
                    SpannableString spannableString = new SpannableString("L2 Input/Output is Disabled because\n L2 Port is not Enabled");
                    spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                    ToastHelper.cancel();
                    ToastHelper.show(this.fragment.q(), spannableString);
                }
        }
    }
}
