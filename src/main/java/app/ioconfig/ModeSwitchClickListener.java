/*
 * Handles taps on the RGB and MP3 mode buttons and on the B1 and B2 port controls of an
 * AdditionalComponentsFragment, with the kind field choosing which of the four roles an instance
 * plays. A mode tap flips a flag in AppState and restyles the two input switches. It locks or
 * unlocks the other mode button, records the choice in AppState.additionalConnections, and then
 * recomputes whether the fragment class's static output switches are shown. A port tap changes no
 * state itself: it either replays a click on the active mode button or warns that the port is not
 * enabled. All of this reads and writes static state in AppState and BaseActivity.portStates, so
 * the result depends on what other screens have stored there.
 */
package app.ioconfig;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.state.AppState;
import app.toast.ToastHelper;

public final class ModeSwitchClickListener implements View.OnClickListener {
    // 0: RGB toggle, 1: MP3 toggle, 2: B1 port tap, otherwise B2 port tap
    public final int kind;
    /**
     * The fragment whose views are restyled; mode taps read its inputSwitch1, inputSwitch2,
     * rgbButton and mp3Button, and port taps read only the two buttons.
     */
    public final AdditionalComponentsFragment screen;

    public ModeSwitchClickListener(AdditionalComponentsFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // The compound assignment flips rgbModeOn and tests the new value, so this branch
                // runs when the tap turned RGB on. For example, false before the tap becomes true
                // and lands here; true becomes false and takes the else branch.
                if (AppState.rgbModeOn ^= true) {
                    AppState.rgbSelected = true;
                    // Both input switches are greyed, disabled and forced unchecked; if a switch
                    // was checked, its own checked-change listener runs during this call.
                    screen.inputSwitch1.setTextColor(Color.GRAY);
                    screen.inputSwitch1.setTrackDrawable(screen.l().getDrawable(2131231453));
                    screen.inputSwitch1.setThumbDrawable(screen.l().getDrawable(2131231451));
                    screen.inputSwitch1.setEnabled(false);
                    screen.inputSwitch1.setChecked(false);
                    screen.inputSwitch2.setTextColor(Color.GRAY);
                    screen.inputSwitch2.setTrackDrawable(screen.l().getDrawable(2131231453));
                    screen.inputSwitch2.setThumbDrawable(screen.l().getDrawable(2131231451));
                    screen.inputSwitch2.setEnabled(false);
                    screen.inputSwitch2.setChecked(false);
                    // While RGB is on, the MP3 button is disabled, and additionalConnections marks
                    // RGB and MP3 as mutually exclusive.
                    screen.mp3Button.setBackgroundResource(2131231849);
                    screen.mp3Button.setTextColor(Color.parseColor("#717171"));
                    screen.mp3Button.setEnabled(false);
                    screen.rgbButton.setBackgroundResource(2131231848);
                    screen.rgbButton.setTextColor(Color.WHITE);
                    AppState.additionalConnections.put("RGB", true);
                    AppState.additionalConnections.put("MP3", false);
                    // Unlike the MP3-on branch, turning RGB on also clears all four B1/B2 input
                    // and output flags.
                    AppState.b1InputActive = false;
                    AppState.b2InputActive = false;
                    AppState.b1OutputActive = false;
                    AppState.b2OutputActive = false;
                } else {
                    // Turning RGB off restores the normal style and re-enables both input
                    // switches, leaving them unchecked, and re-enables the MP3 button; only the
                    // RGB key is reset in the map, and the MP3 key keeps its value.
                    AppState.rgbSelected = false;
                    screen.inputSwitch1.setTextColor(Color.BLACK);
                    screen.inputSwitch1.setTrackDrawable(screen.l().getDrawable(2131231452));
                    screen.inputSwitch1.setThumbDrawable(screen.l().getDrawable(2131231450));
                    screen.inputSwitch1.setEnabled(true);
                    screen.inputSwitch1.setChecked(false);
                    screen.inputSwitch2.setTextColor(Color.BLACK);
                    screen.inputSwitch2.setTrackDrawable(screen.l().getDrawable(2131231452));
                    screen.inputSwitch2.setThumbDrawable(screen.l().getDrawable(2131231450));
                    screen.inputSwitch2.setEnabled(true);
                    screen.inputSwitch2.setChecked(false);
                    screen.mp3Button.setEnabled(true);
                    screen.rgbButton.setBackgroundResource(2131231849);
                    screen.rgbButton.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("RGB", false);
                    // applyAdditionalComponents is called only when a mode is switched off, and
                    // after the map update, so it already sees RGB as false.
                    AdditionalComponentsFragment.applyAdditionalComponents(screen);
                }
                // An output switch is shown when either mode is on, or when index 0 of that port's
                // portStates row is 0; otherwise it is hidden. Rows 2 and 3 belong to B1 and B2,
                // as the port-tap messages show. Example: both modes off and portStates[2][0]
                // equal to 1 hides outputSwitch1.
                if (AppState.rgbModeOn || AppState.mp3ModeOn || BaseActivity.portStates[2][0] == 0) {
                    // outputSwitch1 and outputSwitch2 are static fields of the fragment class, not
                    // of screen, so this changes whichever views those fields currently hold.
                    AdditionalComponentsFragment.outputSwitch1.setVisibility(View.VISIBLE);
                } else {
                    AdditionalComponentsFragment.outputSwitch1.setVisibility(View.INVISIBLE);
                }
                if (AppState.rgbModeOn || AppState.mp3ModeOn || BaseActivity.portStates[3][0] == 0) {
                    AdditionalComponentsFragment.outputSwitch2.setVisibility(View.VISIBLE);
                } else {
                    AdditionalComponentsFragment.outputSwitch2.setVisibility(View.INVISIBLE);
                }
                return;
            case 1:
                // Mirrors the RGB case with the roles swapped: the flip-and-test turns MP3 on or
                // off, and turning it on locks the RGB button and stores MP3 true and RGB false.
                if (AppState.mp3ModeOn ^= true) {
                    AppState.mp3Selected = true;
                    screen.inputSwitch1.setTextColor(Color.GRAY);
                    screen.inputSwitch1.setTrackDrawable(screen.l().getDrawable(2131231453));
                    screen.inputSwitch1.setThumbDrawable(screen.l().getDrawable(2131231451));
                    screen.inputSwitch1.setEnabled(false);
                    screen.inputSwitch1.setChecked(false);
                    screen.inputSwitch2.setTextColor(Color.GRAY);
                    screen.inputSwitch2.setTrackDrawable(screen.l().getDrawable(2131231453));
                    screen.inputSwitch2.setThumbDrawable(screen.l().getDrawable(2131231451));
                    screen.inputSwitch2.setEnabled(false);
                    screen.inputSwitch2.setChecked(false);
                    screen.rgbButton.setBackgroundResource(2131231849);
                    screen.rgbButton.setTextColor(Color.parseColor("#717171"));
                    screen.rgbButton.setEnabled(false);
                    screen.mp3Button.setBackgroundResource(2131231848);
                    screen.mp3Button.setTextColor(Color.WHITE);
                    AppState.additionalConnections.put("MP3", true);
                    AppState.additionalConnections.put("RGB", false);
                } else {
                    AppState.mp3Selected = false;
                    screen.inputSwitch1.setTextColor(Color.BLACK);
                    screen.inputSwitch1.setTrackDrawable(screen.l().getDrawable(2131231452));
                    screen.inputSwitch1.setThumbDrawable(screen.l().getDrawable(2131231450));
                    screen.inputSwitch1.setEnabled(true);
                    screen.inputSwitch1.setChecked(false);
                    screen.inputSwitch2.setTextColor(Color.BLACK);
                    screen.inputSwitch2.setTrackDrawable(screen.l().getDrawable(2131231452));
                    screen.inputSwitch2.setThumbDrawable(screen.l().getDrawable(2131231450));
                    screen.inputSwitch2.setEnabled(true);
                    screen.inputSwitch2.setChecked(false);
                    screen.rgbButton.setEnabled(true);
                    screen.mp3Button.setBackgroundResource(2131231849);
                    screen.mp3Button.setTextColor(Color.parseColor("#717171"));
                    // Only the MP3 key is reset here; the RGB key keeps whatever value it had.
                    AppState.additionalConnections.put("MP3", false);
                    AdditionalComponentsFragment.applyAdditionalComponents(screen);
                }
                // The same visibility rule as in the RGB case, recomputed because mp3ModeOn has
                // just changed.
                if (AppState.rgbModeOn || AppState.mp3ModeOn || BaseActivity.portStates[2][0] == 0) {
                    AdditionalComponentsFragment.outputSwitch1.setVisibility(View.VISIBLE);
                } else {
                    AdditionalComponentsFragment.outputSwitch1.setVisibility(View.INVISIBLE);
                }
                if (AppState.rgbModeOn || AppState.mp3ModeOn || BaseActivity.portStates[3][0] == 0) {
                    AdditionalComponentsFragment.outputSwitch2.setVisibility(View.VISIBLE);
                } else {
                    AdditionalComponentsFragment.outputSwitch2.setVisibility(View.INVISIBLE);
                }
                return;
            case 2:
                // performClick runs the click listener set on rgbButton as if the user had tapped
                // it, so a B1 tap while RGB is on acts like a tap on the RGB button.
                View b1RgbView = screen.rgbButton;
                View b1Mp3View = screen.mp3Button;
                if (AppState.rgbModeOn) {
                    b1RgbView.performClick();
                } else if (BaseActivity.portStates[2][0] == 0) {
                    // When RGB is off and B1's portStates[2][0] is 0, the port is reported as not
                    // enabled; ToastHelper.dismiss() runs first so that the new message replaces
                    // any message still on screen.
                    SpannableString spannableString = new SpannableString("B1 Input/Output is Disabled because\n B1 Port is not Enabled");
                    // AlignmentSpan.Standard with ALIGN_CENTER centres both lines of the message.
                    spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                    ToastHelper.dismiss();
                    ToastHelper.showMessage(AdditionalComponentsFragment.extraLayout.getContext(), spannableString);
                }
                // This check is independent of the RGB check above and runs whatever that branch
                // did; each path ends the method with its own return.
                if (AppState.mp3ModeOn) {
                    b1Mp3View.performClick();
                    return;
                } else if (BaseActivity.portStates[2][0] == 0) {
                    SpannableString spannableString = new SpannableString("B1 Input/Output is Disabled because\n B1 Port is not Enabled");
                    spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                    ToastHelper.dismiss();
                    ToastHelper.showMessage(AdditionalComponentsFragment.extraLayout.getContext(), spannableString);
                    return;
                } else {
                    return;
                }
            default:
                // Any kind other than 0, 1 or 2 treats the tap as coming from B2 and repeats the
                // B1 logic against row 3 of portStates and B2's message.
                View b2RgbView = screen.rgbButton;
                View b2Mp3View = screen.mp3Button;
                if (AppState.rgbModeOn) {
                    b2RgbView.performClick();
                } else if (BaseActivity.portStates[3][0] == 0) {
                    SpannableString spannableString = new SpannableString("B2 Input/Output is Disabled because\n B2 Port is not Enabled");
                    spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                    ToastHelper.dismiss();
                    ToastHelper.showMessage(AdditionalComponentsFragment.extraLayout.getContext(), spannableString);
                }
                if (AppState.mp3ModeOn) {
                    b2Mp3View.performClick();
                    return;
                } else if (BaseActivity.portStates[3][0] == 0) {
                    SpannableString spannableString = new SpannableString("B2 Input/Output is Disabled because\n B2 Port is not Enabled");
                    spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                    ToastHelper.dismiss();
                    ToastHelper.showMessage(AdditionalComponentsFragment.extraLayout.getContext(), spannableString);
                    return;
                } else {
                    return;
                }
        }
    }
}
