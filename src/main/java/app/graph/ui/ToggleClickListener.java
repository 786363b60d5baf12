/*
 * Applies the same three-flag port scheme as ImageToggleClickListener to ports B1, A1 and A2, but
 * plays each animation on a fixed portSwitchImage of the screen. Action 0 toggles B1
 * (portSwitchImage1), 2 to 4 cover A1 (portSwitchImage2) and 5 to 7 cover A2 (portSwitchImage3).
 * Action 8 and the default are B1's two animation actions. Action 1 only starts
 * IconConnectActivity.
 */
package app.graph.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quavovex.bisoftsuite.fragments.Data.AnalogAndDigitalSelect;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

/* Click listener for the port buttons and switch images of AnalogAndDigitalSelect.
 * The action index selects which port button is toggled or which switch image is animated;
 * action 1 opens the connection screen.
 */
public final class ToggleClickListener implements View.OnClickListener
{
    /**
     * Holds every flag, port button and switch image the cases use; the listener keeps no state of
     * its own.
     */
    public final AnalogAndDigitalSelect screen;
    /**
     * Chosen at construction. Values 0 to 8 have their own case, and every other value runs the
     * default.
     */
    public final int action;

    public ToggleClickListener(AnalogAndDigitalSelect screen, int action)
    {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v)
    {
        switch (action)
        {
            case 0:
                // B1 uses stateFlag03 as toggle, stateFlag15 as gate for action 8 and the default,
                // and stateFlag27 as image flag.
                if (screen.stateFlag03) {
                    screen.portButtonB1.setBackgroundResource(2131230982);
                    screen.stateFlag03 = screen.stateFlag15 = false;
                    // On turning off, the first animation plays only when stateFlag27 is false;
                    // turning on sets stateFlag27 true without animating.
                    if (!screen.stateFlag27) {
                        Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                        screen.portSwitchImage1.startAnimation(slideOut);
                    }
                } else {
                    screen.portButtonB1.setBackgroundResource(2131231043);
                    screen.stateFlag03 = screen.stateFlag15 = screen.stateFlag27 = true;
                }
                break;
            case 1:
                // Starts IconConnectActivity without finishing this screen and without touching
                // any flag.
                screen.startActivity(new Intent(screen, IconConnectActivity.class));
                break;
            case 2:
                // A1 uses stateFlag01 as toggle, stateFlag13 as gate for actions 3 and 4, and
                // stateFlag25 as image flag on portSwitchImage2.
                if (screen.stateFlag01) {
                    screen.portButtonA1.setBackgroundResource(2131230982);
                    screen.stateFlag01 = screen.stateFlag13 = false;
                    if (!screen.stateFlag25) {
                        Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                        screen.portSwitchImage2.startAnimation(slideOut);
                    }
                } else {
                    screen.portButtonA1.setBackgroundResource(2131231043);
                    screen.stateFlag01 = screen.stateFlag13 = screen.stateFlag25 = true;
                }
                break;

            case 3:
                // Example: right after turning A1 on with action 2, stateFlag25 is already true,
                // so action 3 does nothing until action 4 has cleared it.
                if (screen.stateFlag13 && !screen.stateFlag25) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                    screen.portSwitchImage2.startAnimation(slideOut);
                    screen.stateFlag25 = true;
                }
                break;
            case 4:
                if (screen.stateFlag13 && screen.stateFlag25) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771980);
                    screen.portSwitchImage2.startAnimation(slideOut);
                    screen.stateFlag25 = false;
                }
                break;
            case 5:
                // A2 uses stateFlag02 as toggle, stateFlag14 as gate for actions 6 and 7, and
                // stateFlag26 as image flag on portSwitchImage3.
                if (screen.stateFlag02) {
                    screen.portButtonA2.setBackgroundResource(2131230982);
                    screen.stateFlag02 = screen.stateFlag14 = false;
                    if (!screen.stateFlag26) {
                        Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                        screen.portSwitchImage3.startAnimation(slideOut);
                    }
                } else {
                    screen.portButtonA2.setBackgroundResource(2131231043);
                    screen.stateFlag02 = screen.stateFlag14 = screen.stateFlag26 = true;
                }
                break;
            case 6:
                if (screen.stateFlag14 && !screen.stateFlag26) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                    screen.portSwitchImage3.startAnimation(slideOut);
                    screen.stateFlag26 = true;
                }
                break;
            case 7:
                if (screen.stateFlag14 && screen.stateFlag26) {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771980);
                    screen.portSwitchImage3.startAnimation(slideOut);
                    screen.stateFlag26 = false;
                }
                break;
            case 8:
                // Action 8 and the default form B1's animation pair, kept apart from its toggle in
                // action 0.
                if (screen.stateFlag15 && !screen.stateFlag27)
                {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771981);
                    screen.portSwitchImage1.startAnimation(slideOut);
                    screen.stateFlag27 = true;
                }
                break;
            default:
                // Any action outside 0 to 8 also ends up here and acts as B1's second animation.
                if (screen.stateFlag15 && screen.stateFlag27)
                {
                    Animation slideOut = AnimationUtils.loadAnimation(screen.getApplicationContext(), 2130771980);
                    screen.portSwitchImage1.startAnimation(slideOut);
                    screen.stateFlag27 = false;
                }
                break;
        }
    }
}
