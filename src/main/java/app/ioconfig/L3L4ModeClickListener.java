/*
 * Answers a tap on the L3 or L4 switch with a toast chosen from column 0 of row 14 (L3) or row 15
 * (L4) of BaseActivity.portStates. A value of 1 gives the only-Output message, 0 gives a centered
 * disabled message, and any other value shows nothing. M3M4ConfigFragment creates one instance per
 * switch, with mode 0 or 1.
 */
package app.ioconfig;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.toast.ToastHelper;

public final class L3L4ModeClickListener implements View.OnClickListener {

    // 0 handles the L3 switch, any other value the L4 switch
    public final int mode;
    /**
     * Owning fragment; its q() result is passed to ToastHelper.show for each toast.
     */
    public final M3M4ConfigFragment fragment;

    public L3L4ModeClickListener(M3M4ConfigFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch(this.mode) {
            case 0:
                if (BaseActivity.portStates[14][0] == 1) {
                    // The current toast is cancelled first, so only the newest message is shown.
                    ToastHelper.cancel();
                    ToastHelper.show(this.fragment.q(), "L3 port is configured as only Output");
                } else if (BaseActivity.portStates[14][0] == 0) {
                    SpannableString spannableString = new SpannableString("L3 Input/Output is Disabled because\n L3 Port is not Enabled");
                    // A centered AlignmentSpan is applied to the two-line text; the only-Output
                    // case passes a plain String instead.
                    spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                    ToastHelper.cancel();
                    ToastHelper.show(this.fragment.q(), spannableString);
                }

                // Without this return, case 0 would fall through and also run the L4 checks.
                return;

            default:
                // Any mode other than 0 lands here and reads row 15, so it behaves as L4.
                if (BaseActivity.portStates[15][0] == 1) {
                    ToastHelper.cancel();
                    ToastHelper.show(this.fragment.q(), "L4 port is configured as only Output");
                } else if (BaseActivity.portStates[15][0] == 0) {
                    SpannableString spannableString = new SpannableString("L4 Input/Output is Disabled because\n L4 Port is not Enabled");
                    spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                    ToastHelper.cancel();
                    ToastHelper.show(this.fragment.q(), spannableString);
                }
        }
    }
}
