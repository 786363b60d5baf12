/*
 * Answers a tap on the S1 or S2 mode switch with a toast chosen from column 0 of row 16 (S1) or
 * row 17 (S2) of BaseActivity.portStates. A value of 1 gives the only-Output message, 0 gives a
 * centered disabled message, and any other value shows nothing. S1S2ConfigFragment creates one
 * instance per switch, with mode 0 or 1.
 */
package app.ioconfig;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.toast.ToastHelper;

public final class S1S2ModeClickListener implements View.OnClickListener {

    // 0 handles the S1 switch, any other value the S2 switch
    public final int mode;
    /**
     * Owning fragment; its q() result is handed to ToastHelper.show for each message.
     */
    public final S1S2ConfigFragment fragment;

    public S1S2ModeClickListener(S1S2ConfigFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch(this.mode) {
            case 0:
                if (BaseActivity.portStates[16][0] == 1) {
                    // The toast already on screen is cancelled before showing the new one.
                    ToastHelper.cancel();
                    ToastHelper.show(this.fragment.q(), "S1 port is configured as only Output");
                } else if (BaseActivity.portStates[16][0] == 0) {
                    SpannableString spannableString = new SpannableString("S1 Input/Output is Disabled because\n S1 Port is not Enabled");
                    // The AlignmentSpan centers the two-line disabled text; the only-Output
                    // message needs no span and is passed as a String.
                    spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                    ToastHelper.cancel();
                    ToastHelper.show(this.fragment.q(), spannableString);
                }

                // Returning here stops case 0 from falling through into the S2 checks.
                return;
            default:
                // Every mode other than 0 reaches this branch and reads row 17, so it acts as S2.
                if (BaseActivity.portStates[17][0] == 1) {
                    ToastHelper.cancel();
                    ToastHelper.show(this.fragment.q(), "S2 port is configured as only Output");
                } else if (BaseActivity.portStates[17][0] == 0) {
                    SpannableString spannableString = new SpannableString("S2 Input/Output is Disabled because\n S2 Port is not Enabled");
                    spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                    ToastHelper.cancel();
                    ToastHelper.show(this.fragment.q(), spannableString);
                }
        }
    }
}
