/*
 * Drives nine port buttons of AnalogAndDigitalSelect through three boolean flags per port, kept in
 * public fields of the screen, and plays every animation on the icon view passed in. For port k,
 * where k runs from 0 to 8 over B2, C1, C2, D1, D2, E1, E2, F1 and F2, action 3k plays the first
 * animation and action 3k+1 the second. Both play only when the port's gate flag is set and its
 * image flag allows it. Action 3k+2 toggles the port button itself. Turning a port on sets toggle,
 * gate and image flags together without animating; turning it off clears toggle and gate, which
 * blocks both animation actions until the port is on again.
 */
package app.graph.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.quavovex.bisoftsuite.fragments.Data.AnalogAndDigitalSelect;

/* Click listener for the port buttons of AnalogAndDigitalSelect.
 * The action index selects which port button is toggled or which state change of the given icon is animated.
 */
public final class ImageToggleClickListener implements View.OnClickListener
{
    /**
     * Activity whose flags and port buttons every case reads and writes; the listener keeps no
     * state of its own.
     */
    public final AnalogAndDigitalSelect screen;
    /**
     * View that every animation plays on, whichever port the action belongs to; the port buttons
     * only change background.
     */
    public final ImageView icon;
    /**
     * Fixed at construction. For values 0 to 25, action / 3 gives the port and action % 3 the kind
     * of click; every other value falls to the F2 toggle.
     */
    public final int action;

    public ImageToggleClickListener(AnalogAndDigitalSelect screen, ImageView icon, int action)
    {
        this.action = action;
        this.screen = screen;
        this.icon = icon;
    }

    @Override
    public final void onClick(View v)
    {
        // Worked example: action 7 gives 7 / 3 = 2, port C2, and 7 % 3 = 1, so the second
        // animation plays only if stateFlag18 and stateFlag30 are both true, and stateFlag30 is
        // then false.
        switch (action)
        {
            case 0:
                // Needs gate stateFlag16 set and image flag stateFlag28 clear. Once the first
                // animation starts, stateFlag28 becomes true, so a repeat click does nothing until
                // action 1 runs.
                if (screen.stateFlag16 && !screen.stateFlag28) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                    icon.startAnimation(slideOut);
                    screen.stateFlag28 = true;
                }
                break;
            case 1:
                // Mirror of action 0: it needs stateFlag28 set and clears it, so actions 0 and 1
                // alternate and neither animation plays twice in a row.
                if (screen.stateFlag16 && screen.stateFlag28) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771980);
                    icon.startAnimation(slideOut);
                    screen.stateFlag28 = false;
                }
                break;
            case 2:
                // stateFlag04 records which of the two backgrounds the last toggle set, so each
                // click flips the button between them.
                if (screen.stateFlag04) {
                    screen.portButtonB2.setBackgroundResource(2131230982);
                    // Clearing the gate stateFlag16 disables actions 0 and 1 for this port.
                    // stateFlag28 keeps its value, and the first animation plays only when it is
                    // false.
                    screen.stateFlag04 = screen.stateFlag16 = false;
                    if (!screen.stateFlag28) {
                        Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                        icon.startAnimation(slideOut);
                    }
                } else {
                    screen.portButtonB2.setBackgroundResource(2131231043);
                    // Turning on sets the image flag true without playing an animation, so action
                    // 0 is then blocked and action 1 is the next one that can play.
                    screen.stateFlag04 = screen.stateFlag16 = screen.stateFlag28 = true;
                }
                break;
            // Actions 3 to 5 repeat the pattern for portButtonC1, with toggle stateFlag05, gate
            // stateFlag17 and image flag stateFlag29.
            case 3:
                if (screen.stateFlag17 && !screen.stateFlag29) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                    icon.startAnimation(slideOut);
                    screen.stateFlag29 = true;
                }
                break;
            case 4:
                if (screen.stateFlag17 && screen.stateFlag29) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771980);
                    icon.startAnimation(slideOut);
                    screen.stateFlag29 = false;
                }
                break;
            case 5:
                // Example: right after turning C1 on, all three flags are true, so action 5 clears
                // stateFlag05 and stateFlag17 but plays no animation, because stateFlag29 is still
                // true.
                if (screen.stateFlag05) {
                    screen.portButtonC1.setBackgroundResource(2131230982);
                    screen.stateFlag05 = screen.stateFlag17 = false;
                    // Sequence for C1: turn on with action 5; action 4 then plays the second
                    // animation and clears stateFlag29; turning off with action 5 now plays the
                    // first animation, because stateFlag29 is false.
                    if (!screen.stateFlag29) {
                        Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                        icon.startAnimation(slideOut);
                    }
                } else {
                    screen.portButtonC1.setBackgroundResource(2131231043);
                    screen.stateFlag05 = screen.stateFlag17 = screen.stateFlag29 = true;
                }
                break;
            // Actions 6 to 8 cover portButtonC2, with flags stateFlag06, stateFlag18 and
            // stateFlag30.
            case 6:
                if (screen.stateFlag18 && !screen.stateFlag30) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                    icon.startAnimation(slideOut);
                    screen.stateFlag30 = true;
                }
                break;
            case 7:
                if (screen.stateFlag18 && screen.stateFlag30) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771980);
                    icon.startAnimation(slideOut);
                    screen.stateFlag30 = false;
                }
                break;
            case 8:
                if (screen.stateFlag06) {
                    screen.portButtonC2.setBackgroundResource(2131230982);
                    screen.stateFlag06 = screen.stateFlag18 = false;
                    if (!screen.stateFlag30) {
                        Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                        icon.startAnimation(slideOut);
                    }
                } else {
                    screen.portButtonC2.setBackgroundResource(2131231043);
                    screen.stateFlag06 = screen.stateFlag18 = screen.stateFlag30 = true;
                }
                break;
            // Actions 9 to 11 cover portButtonD1, with flags stateFlag07, stateFlag19 and
            // stateFlag31.
            case 9:
                if (screen.stateFlag19 && !screen.stateFlag31) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                    icon.startAnimation(slideOut);
                    screen.stateFlag31 = true;
                }
                break;
            case 10:
                if (screen.stateFlag19 && screen.stateFlag31) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771980);
                    icon.startAnimation(slideOut);
                    screen.stateFlag31 = false;
                }
                break;
            case 11:
                if (screen.stateFlag07) {
                    screen.portButtonD1.setBackgroundResource(2131230982);
                    screen.stateFlag07 = screen.stateFlag19 = false;
                    if (!screen.stateFlag31) {
                        Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                        icon.startAnimation(slideOut);
                    }
                } else {
                    screen.portButtonD1.setBackgroundResource(2131231043);
                    screen.stateFlag07 = screen.stateFlag19 = screen.stateFlag31 = true;
                }
                break;
            // Actions 12 to 14 cover portButtonD2, with flags stateFlag08, stateFlag20 and
            // stateFlag32.
            case 12:
                if (screen.stateFlag20 && !screen.stateFlag32) {
                    Animation animation = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                    icon.startAnimation(animation);
                    screen.stateFlag32 = true;
                }
                break;
            case 13:
                if (screen.stateFlag20 && screen.stateFlag32) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771980);
                    icon.startAnimation(slideOut);
                    screen.stateFlag32 = false;
                }
                break;
            case 14:
                if (screen.stateFlag08) {
                    screen.portButtonD2.setBackgroundResource(2131230982);
                    screen.stateFlag08 = screen.stateFlag20 = false;
                    if (!screen.stateFlag32) {
                        Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                        icon.startAnimation(slideOut);
                    }
                } else {
                    screen.portButtonD2.setBackgroundResource(2131231043);
                    screen.stateFlag08 = screen.stateFlag20 = screen.stateFlag32 = true;
                }
                break;
            // Actions 15 to 17 cover portButtonE1, with flags stateFlag09, stateFlag21 and
            // stateFlag33.
            case 15:
                if (screen.stateFlag21 & !screen.stateFlag33) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                    icon.startAnimation(slideOut);
                    screen.stateFlag33 = true;
                }
                break;
            case 16:
                if (screen.stateFlag21 && screen.stateFlag33) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771980);
                    icon.startAnimation(slideOut);
                    screen.stateFlag33 = false;
                }
                break;
            case 17:
                if (screen.stateFlag09) {
                    screen.portButtonE1.setBackgroundResource(2131230982);
                    screen.stateFlag09 = screen.stateFlag21 = false;
                    if (!screen.stateFlag33) {
                        Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                        icon.startAnimation(slideOut);
                    }
                } else {
                    screen.portButtonE1.setBackgroundResource(2131231043);
                    screen.stateFlag09 = screen.stateFlag21 = screen.stateFlag33 = true;
                }
                break;
            // Actions 18 to 20 cover portButtonE2, with flags stateFlag10, stateFlag22 and
            // stateFlag34.
            case 18:
                if (screen.stateFlag22 && !screen.stateFlag34) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                    icon.startAnimation(slideOut);
                    screen.stateFlag34 = true;
                }
                break;
            case 19:
                if (screen.stateFlag22 && screen.stateFlag34) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771980);
                    icon.startAnimation(slideOut);
                    screen.stateFlag34 = false;
                }
                break;
            case 20:
                if (screen.stateFlag10) {
                    screen.portButtonE2.setBackgroundResource(2131230982);
                    screen.stateFlag10 = screen.stateFlag22 = false;
                    if (!screen.stateFlag34) {
                        Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                        icon.startAnimation(slideOut);
                    }
                } else {
                    screen.portButtonE2.setBackgroundResource(2131231043);
                    screen.stateFlag10 = screen.stateFlag22 = screen.stateFlag34 = true;
                }
                break;
            // Actions 21 to 23 cover portButtonF1, with flags stateFlag11, stateFlag23 and
            // stateFlag35. Setting the flag before starting the animation has the same effect as
            // the other cases, since both happen within the one click.
            case 21:
                if (screen.stateFlag23 && !screen.stateFlag35) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                    screen.stateFlag35 = true;
                    icon.startAnimation(slideOut);
                }
                break;
            case 22:
                if (screen.stateFlag23 && screen.stateFlag35) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771980);
                    screen.stateFlag35 = false;
                    icon.startAnimation(slideOut);
                }
                break;
            case 23:
                if (screen.stateFlag11) {
                    screen.portButtonF1.setBackgroundResource(2131230982);
                    screen.stateFlag11 = screen.stateFlag23 = false;
                    if (!screen.stateFlag35) {
                        Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                        icon.startAnimation(slideOut);
                    }
                } else {
                    screen.portButtonF1.setBackgroundResource(2131231043);
                    screen.stateFlag11 = screen.stateFlag23 = screen.stateFlag35 = true;
                }
                break;
            // Actions 24, 25 and the default cover portButtonF2, with flags stateFlag12,
            // stateFlag24 and stateFlag36.
            case 24:
                if (screen.stateFlag24 && !screen.stateFlag36) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                    icon.startAnimation(slideOut);
                    screen.stateFlag36 = true;
                }
                break;
            case 25:
                if (screen.stateFlag24 && screen.stateFlag36) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771980);
                    icon.startAnimation(slideOut);
                    screen.stateFlag36 = false;
                }
                break;
            // Any action outside 0 to 25, including 26 and negative values, lands here and toggles
            // portButtonF2.
            default:
                if (screen.stateFlag12) {
                    screen.portButtonF2.setBackgroundResource(2131230982);
                    screen.stateFlag12 = screen.stateFlag24 = false;
                    if (!screen.stateFlag36) {
                        Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                        icon.startAnimation(slideOut);
                    }
                } else {
                    screen.portButtonF2.setBackgroundResource(2131231043);
                    screen.stateFlag12 = screen.stateFlag24 = screen.stateFlag36 = true;
                }
                break;
        }
    }
}
