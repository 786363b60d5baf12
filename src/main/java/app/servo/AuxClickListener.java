/*
 * Handles one click, chosen by action: action 0 flips AppState.mp3Enabled, restyles
 * owner.servo1Button, stores opposite SPEAKER and BUTTON M4 entries in
 * AppState.additionalConnections, then calls ComponentSettingsFragment.disconnectComponentPorts
 * and restyles switch2. Other actions only show a centered toast explaining why a control is off,
 * based on the MP3 flag and column 0 of BaseActivity.portStates rows 14 and 15. No state is kept
 * here beyond the two final fields; everything else read or written is static state shared with
 * the fragments.
 */
package app.servo;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.View;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.state.AppState;
import app.toast.ToastHelper;

// action 0 toggles the MP3 speaker, the other actions explain why a control is disabled
public final class AuxClickListener implements View.OnClickListener {

    /**
     * 0, 1 and 2 have their own cases; any other value, including negatives, takes the default MP3
     * branch.
     */
    public final int action;
    /**
     * Source of the views restyled by action 0 and of the q() value passed to each toast.
     */
    public final ComponentSettingsFragment owner;

    public AuxClickListener(ComponentSettingsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {

            case 0:
                AppState.mp3Enabled = !AppState.mp3Enabled;
                if (AppState.mp3Enabled) {
                    owner.servo1Button.setBackgroundResource(R.drawable.button_enabled);
                    owner.servo1Button.setTextColor(Color.WHITE);
                    // Example: turning MP3 on stores SPEAKER true and BUTTON M4 false, and turning
                    // it off stores the reverse; both writes happen before the port call in each
                    // branch.
                    AppState.additionalConnections.put("SPEAKER",true);
                    AppState.additionalConnections.put("BUTTON M4",false);
                    ComponentSettingsFragment.disconnectComponentPorts(owner);
                } else {
                    owner.servo1Button.setBackgroundResource(R.drawable.button_disabled);
                    owner.servo1Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("SPEAKER",false);
                    AppState.additionalConnections.put("BUTTON M4",true);
                    ComponentSettingsFragment.disconnectComponentPorts(owner);
                }
                // Runs after either branch with the new flag, so switch2 at index 15 is restyled
                // to match whichever way the toggle went.
                owner.componentConfig.resetSwitchStyle(owner.switch2, 15, AppState.mp3Enabled);
                break;

            case 1:
                if (BaseActivity.portStates[14][0] == 0) {
                    SpannableString message = new SpannableString("L3 Digital/Analog is Disabled because\n L3 Port is not Enabled");
                    message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, message.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ToastHelper.cancel();
                    ToastHelper.show(owner.q(), message);
                }
             break;
             case 2:
                // The MP3 reason wins: with MP3 on it is shown even if row 15 column 0 is also 0,
                // and the port message appears only with MP3 off.
                if(AppState.mp3Enabled == true) {
                    SpannableString message = new SpannableString("L4 Digital/Analog is Disabled because\n MP3 is Enabled");
                    message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, message.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ToastHelper.cancel();
                    ToastHelper.show(owner.q(), message);
                }else {
                    if (BaseActivity.portStates[15][0] == 0) {
                        SpannableString message = new SpannableString("L4 Digital/Analog is Disabled because\n L4 Port is not Enabled");
                        message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, message.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        ToastHelper.cancel();
                        ToastHelper.show(owner.q(), message);
                    }
                }
                break;
           default:
               // Nothing is shown unless row 15 column 0 is exactly 0.
               if (BaseActivity.portStates[15][0] == 0) {
                   SpannableString message = new SpannableString("MP3 is Disabled because\n L4 Port is not Enabled");
                   message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, message.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                   ToastHelper.cancel();
                   ToastHelper.show(owner.q(), message);
               }
               break;
        }
    }
}
