/*
 * Keeps the ultrasonic toggle, the two analog input switches and the two output switches of
 * IoSettingsFragment consistent when one of them is clicked. Mode 0 is attached to the ultrasonic
 * button. It flips the shared AppState.ultrasonicEnabled flag, restyles the fragment's input
 * switches, records the new state under "ULTRASONIC A" in AppState.additionalConnections and
 * recomputes output switch visibility. Modes 1 and 2 sit on the A1 and A2 output switches and
 * either explain a disabled port with a toast or hand the click to the ultrasonic button. Every
 * branch reads views that IoSettingsFragment.Q stored, so Q must run first.
 */
package app.ioconfig;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.toast.ToastHelper;
import app.state.AppState;

// Listener for IO sensor button actions
public final class IoClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 runs the ultrasonic toggle, 1 handles port A1, and any
     * other value handles port A2.
     */
    public final int mode;
    public final IoSettingsFragment fragment;

    /**
     * The fragment's input switches, ultrasonicButton and static views are dereferenced on click,
     * so the fragment's view setup (Q) must already have assigned them.
     */
    public IoClickListener(IoSettingsFragment iosf, int mode) {
        this.mode = mode;
        this.fragment = iosf;
    }

    @Override
    public final void onClick(View view) {
        IoSettingsFragment iosf;
        switch (this.mode) {
            case 0:
                iosf = this.fragment;
                // XOR with true flips the flag, so each click alternates the two branches below;
                // the branch is chosen from the new value.
                AppState.ultrasonicEnabled ^= true;

                // Ultrasonic enabled
                if (AppState.ultrasonicEnabled) {
                    // Turning ultrasonic on greys out and unchecks both input switches, because
                    // the A1/A2 inputs cannot be used while the sensor holds the ports.
                    iosf.inputSwitchA1.setTextColor(-7829368);
                    iosf.inputSwitchA1.setTrackDrawable(iosf.l().getDrawable(R.drawable.switch_track_disabled));
                    iosf.inputSwitchA1.setThumbDrawable(iosf.l().getDrawable(R.drawable.switch_thumb_disabled_new));
                    // setChecked fires any OnCheckedChangeListener Q attached when the state
                    // actually changes; for board variants 2 and 3 that is PortCheckListener,
                    // which writes 0 into portStates[0][1].
                    iosf.inputSwitchA1.setChecked(false);
                    iosf.inputSwitchA2.setTextColor(-7829368);
                    iosf.inputSwitchA2.setTrackDrawable(iosf.l().getDrawable(R.drawable.switch_track_disabled));
                    iosf.inputSwitchA2.setThumbDrawable(iosf.l().getDrawable(R.drawable.switch_thumb_disabled_new));
                    iosf.inputSwitchA2.setChecked(false);
                    iosf.ultrasonicButton.setBackgroundResource(R.drawable.bt_selected);
                    iosf.ultrasonicButton.setTextColor(-1);
                    // Recording true makes applyAdditionalConnections only log for this key, and
                    // clearing the four AppState port flags keeps the input and output state from
                    // still claiming A1/A2.
                    AppState.additionalConnections.put("ULTRASONIC A", true);
                    AppState.a1InputActive = false;
                    AppState.a2InputActive = false;
                    AppState.a1OutputActive = false;
                    AppState.a2OutputActive = false;
                }
                // Ultrasonic disabled
                else {
                    // Turning ultrasonic off restores the enabled look using the same colour
                    // constants and drawables as the fragment's inactive setup.
                    iosf.inputSwitchA1.setTextColor(-16777216);
                    iosf.inputSwitchA1.setTrackDrawable(iosf.l().getDrawable(R.drawable.switch_track_enabled));
                    iosf.inputSwitchA1.setThumbDrawable(iosf.l().getDrawable(R.drawable.switch_thumb_enabled));
                    iosf.inputSwitchA1.setChecked(false);
                    iosf.inputSwitchA1.setEnabled(true);
                    iosf.inputSwitchA2.setTextColor(-16777216);
                    iosf.inputSwitchA2.setTrackDrawable(iosf.l().getDrawable(R.drawable.switch_track_enabled));
                    iosf.inputSwitchA2.setThumbDrawable(iosf.l().getDrawable(R.drawable.switch_thumb_enabled));
                    iosf.inputSwitchA2.setEnabled(true);
                    iosf.inputSwitchA2.setChecked(false);
                    iosf.ultrasonicButton.setBackgroundResource(R.drawable.bt_unselected);
                    iosf.ultrasonicButton.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("ULTRASONIC A", false);

                    // Runs after "ULTRASONIC A" is set to false, so ultrasonic decision conditions
                    // on the logic canvas are reset to their defaults; any other false entries in
                    // the map are reset in the same pass.
                    IoSettingsFragment.applyAdditionalConnections(iosf);
                }

                // Output switch visibility logic
                if (AppState.ultrasonicEnabled || BaseActivity.portStates[0][0] == 0) {
                    // An output switch is shown when ultrasonic is on or its port is disabled
                    // (portStates[n][0] == 0). Example: ultrasonic just turned off and A1 enabled
                    // (1) gives false || false, so A1's output switch becomes INVISIBLE.
                    IoSettingsFragment.outputSwitchA1.setVisibility(Switch.VISIBLE);
                } else {
                    IoSettingsFragment.outputSwitchA1.setVisibility(Switch.INVISIBLE);
                }

                if (AppState.ultrasonicEnabled || BaseActivity.portStates[1][0] == 0) {
                    IoSettingsFragment.outputSwitchA2.setVisibility(Switch.VISIBLE);
                } else {
                    IoSettingsFragment.outputSwitchA2.setVisibility(Switch.INVISIBLE);
                }
                break;

            // A click on the A1 output switch only reaches here while it is visible, which is when
            // ultrasonic is on or port A1 is disabled.
            case 1:
                iosf = this.fragment;
                Button button = iosf.ultrasonicButton;
                // With ultrasonic off, a message appears only if A1's port flag is 0; otherwise
                // the click does nothing.
                if (!AppState.ultrasonicEnabled) {
                    if (BaseActivity.portStates[0][0] == 0) {
                        // The span range is the literal 0..58 rather than the string's length, so
                        // changing the message text means checking the span end as well.
                        SpannableString spannableString = new SpannableString("A1 Input/Output is Disabled because\n A1 Port is not Enabled");
                        spannableString.setSpan(
                                new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                                0, 58, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        );
                        ToastHelper.reset();
                        // The toast context comes from the static containerLayout, which holds the
                        // layout from the most recent Q call.
                        Context context = IoSettingsFragment.containerLayout.getContext();
                        ToastHelper.show(context, spannableString);
                    }
                } else {
                    // Replays a click on the ultrasonic button, which runs whatever listener Q
                    // attached to it (the mode-0 listener when both ports are enabled), turning
                    // ultrasonic off.
                    button.performClick();
                }
                break;

            // Mirrors mode 1 for port A2 (portStates row 1); any mode other than 0 and 1 lands
            // here.
            default:
                iosf = this.fragment;
                Button button2 = iosf.ultrasonicButton;
                if (!AppState.ultrasonicEnabled) {
                    if (BaseActivity.portStates[1][0] == 0) {
                        SpannableString spannableString2 = new SpannableString("A2 Input/Output is Disabled because\n A2 Port is not Enabled");
                        spannableString2.setSpan(
                                new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                                0, 58, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        );
                        ToastHelper.reset();
                        Context context2 = IoSettingsFragment.containerLayout.getContext();
                        ToastHelper.show(context2, spannableString2);
                    }
                } else {
                    button2.performClick();
                }
                break;
        }
    }
}
