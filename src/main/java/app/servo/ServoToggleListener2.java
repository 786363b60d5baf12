/*
 * Handles clicks on the four servo buttons of ServoPortFragment2 and keeps each plain servo and
 * its 360 partner on the same side from being switched on together. A click flips a static
 * AppState flag, restyles the button and records the new state in AppState.additionalConnections.
 * On deselection it then calls ServoPortFragment2.applyAdditionalConnections so that the updated
 * map is acted on. Every click ends by refreshing all four info buttons from the enabled state of
 * their servo buttons, and all view access goes through static fields of ServoPortFragment2, which
 * must be set before any click arrives.
 */
package app.servo;

import android.graphics.Color;
import android.view.View;

import app.state.AppState;

/**
 * One listener class serves the four servo buttons of ServoPortFragment2. action 0 is the S1
 * servo, 1 the S2 servo, 2 the S1 360 servo, and any other value the S2 360 servo. Each click
 * flips the matching AppState flag, restyles the button and stores the new state under its key in
 * AppState.additionalConnections.
 */
public final class ServoToggleListener2 implements View.OnClickListener {
    /**
     * Only passed on to applyAdditionalConnections; the views themselves come from static fields,
     * not from this instance.
     */
    public final ServoPortFragment2 fragment;
    /**
     * 0, 1 and 2 are matched exactly. Every other value, negative ones included, falls to the S2
     * 360 branch.
     */
    public final int action;



    /**
     * Stores both arguments unchanged, with no range check on action.
     */
    public ServoToggleListener2(final ServoPortFragment2 fragment, final int action) {
        this.action=action;
        this.fragment = fragment;
    }



    @Override
    public final void onClick(View view) {

        // The flag is flipped before it is tested, so the branch taken depends on the new value: a
        // first click on an unselected button selects it.
        switch (action) {
            //s1ServoButton
            case 0: {
                AppState.s1ServoSelected = !AppState.s1ServoSelected;
                if (AppState.s1ServoSelected) {
                    ServoPortFragment2.s1ServoButton.setBackgroundResource(2131231848);
                    // -1 is the ARGB int of Color.WHITE, the same selected text colour that
                    // ComponentSettingsFragment uses with this background.
                    ServoPortFragment2.s1ServoButton.setTextColor(-1);
                    AppState.additionalConnections.put("S1 SERVO", true);

                    // While S1 is selected the S1 360 button is disabled, and a second click on S1
                    // enables it again. This keeps the partner button unusable while this one is
                    // on.
                    ServoPortFragment2.s1Servo360Button.setEnabled(false);
                } else {
                    ServoPortFragment2.s1ServoButton.setBackgroundResource(2131231849);
                    ServoPortFragment2.s1ServoButton.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("S1 SERVO", false);


                    // The false entry is stored before applyAdditionalConnections runs, so that
                    // call sees the deselection. The 360 button is enabled only after the call.
                    ServoPortFragment2.applyAdditionalConnections(this.fragment);
                    ServoPortFragment2.s1Servo360Button.setEnabled(true);
                }

                // Each info button is shown exactly when its servo button is disabled. For
                // example, after S1 is selected only s1Servo360InfoButton turns visible, if the
                // other three buttons were enabled.
                if (ServoPortFragment2.s1ServoButton.isEnabled()) {
                    ServoPortFragment2.s1ServoInfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s1ServoInfoButton.setVisibility(View.VISIBLE);
                }

                if (ServoPortFragment2.s2ServoButton.isEnabled()) {
                    ServoPortFragment2.s2ServoInfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s2ServoInfoButton.setVisibility(View.VISIBLE);
                }

                if (ServoPortFragment2.s1Servo360Button.isEnabled()) {
                    ServoPortFragment2.s1Servo360InfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s1Servo360InfoButton.setVisibility(View.VISIBLE);
                }

                if (ServoPortFragment2.s2Servo360Button.isEnabled()) {
                    ServoPortFragment2.s2Servo360InfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s2Servo360InfoButton.setVisibility(View.VISIBLE);
                }

                break;
            }




            //s2ServoButton
            case 1: {
                // Mirrors case 0 for the S2 pair, using the S2 SERVO key and disabling
                // s2Servo360Button while S2 is selected.
                AppState.s2ServoSelected = !AppState.s2ServoSelected;
                if (AppState.s2ServoSelected) {
                    ServoPortFragment2.s2ServoButton.setBackgroundResource(2131231848);
                    ServoPortFragment2.s2ServoButton.setTextColor(-1);
                    AppState.additionalConnections.put("S2 SERVO", true);


                    ServoPortFragment2.s2Servo360Button.setEnabled(false);
                } else {
                    ServoPortFragment2.s2ServoButton.setBackgroundResource(2131231849);
                    ServoPortFragment2.s2ServoButton.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("S2 SERVO", false);


                    // As in case 0, the map entry is updated before applyAdditionalConnections
                    // reads it.
                    ServoPortFragment2.applyAdditionalConnections(this.fragment);
                    ServoPortFragment2.s2Servo360Button.setEnabled(true);
                }

                if (ServoPortFragment2.s1ServoButton.isEnabled()) {
                    ServoPortFragment2.s1ServoInfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s1ServoInfoButton.setVisibility(View.VISIBLE);
                }

                if (ServoPortFragment2.s2ServoButton.isEnabled()) {
                    ServoPortFragment2.s2ServoInfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s2ServoInfoButton.setVisibility(View.VISIBLE);
                }

                if (ServoPortFragment2.s1Servo360Button.isEnabled()) {
                    ServoPortFragment2.s1Servo360InfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s1Servo360InfoButton.setVisibility(View.VISIBLE);
                }

                if (ServoPortFragment2.s2Servo360Button.isEnabled()) {
                    ServoPortFragment2.s2Servo360InfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s2Servo360InfoButton.setVisibility(View.VISIBLE);
                }
                break;
            }


            //s1Servo360Button
            case 2: {
                // The 360 branches mirror the plain ones. Selecting S1 360 disables s1ServoButton,
                // so s1ServoInfoButton appears in the refresh below.
                AppState.s1Servo360Selected = !AppState.s1Servo360Selected;
                if (AppState.s1Servo360Selected) {
                    ServoPortFragment2.s1Servo360Button.setBackgroundResource(2131231848);
                    ServoPortFragment2.s1Servo360Button.setTextColor(-1);
                    AppState.additionalConnections.put("S1 360 SERVO", true);


                    ServoPortFragment2.s1ServoButton.setEnabled(false);
                } else {
                    ServoPortFragment2.s1Servo360Button.setBackgroundResource(2131231849);
                    ServoPortFragment2.s1Servo360Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("S1 360 SERVO", false);


                    // Deselecting stores false first, calls applyAdditionalConnections, then
                    // enables s1ServoButton again.
                    ServoPortFragment2.applyAdditionalConnections(this.fragment);
                    ServoPortFragment2.s1ServoButton.setEnabled(true);
                }

                if (ServoPortFragment2.s1ServoButton.isEnabled()) {
                    ServoPortFragment2.s1ServoInfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s1ServoInfoButton.setVisibility(View.VISIBLE);
                }

                if (ServoPortFragment2.s2ServoButton.isEnabled()) {
                    ServoPortFragment2.s2ServoInfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s2ServoInfoButton.setVisibility(View.VISIBLE);
                }

                if (ServoPortFragment2.s1Servo360Button.isEnabled()) {
                    ServoPortFragment2.s1Servo360InfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s1Servo360InfoButton.setVisibility(View.VISIBLE);
                }

                if (ServoPortFragment2.s2Servo360Button.isEnabled()) {
                    ServoPortFragment2.s2Servo360InfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s2Servo360InfoButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            //s2Servo360Button
            default:{
                // Any action other than 0 to 2 lands here and handles the S2 360 servo under the
                // key S2 360 SERVO.
                AppState.s2Servo360Selected = !AppState.s2Servo360Selected;
                if (AppState.s2Servo360Selected) {
                    ServoPortFragment2.s2Servo360Button.setBackgroundResource(2131231848);
                    ServoPortFragment2.s2Servo360Button.setTextColor(-1);
                    AppState.additionalConnections.put("S2 360 SERVO", true);


                    ServoPortFragment2.s2ServoButton.setEnabled(false);
                } else {
                    ServoPortFragment2.s2Servo360Button.setBackgroundResource(2131231849);
                    ServoPortFragment2.s2Servo360Button.setTextColor(Color.parseColor("#717171"));
                    AppState.additionalConnections.put("S2 360 SERVO", false);


                    // Same order as the other branches: store false, apply the connections, then
                    // enable s2ServoButton again.
                    ServoPortFragment2.applyAdditionalConnections(this.fragment);
                    ServoPortFragment2.s2ServoButton.setEnabled(true);
                }
                if (ServoPortFragment2.s1ServoButton.isEnabled()) {
                    ServoPortFragment2.s1ServoInfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s1ServoInfoButton.setVisibility(View.VISIBLE);
                }

                if (ServoPortFragment2.s2ServoButton.isEnabled()) {
                    ServoPortFragment2.s2ServoInfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s2ServoInfoButton.setVisibility(View.VISIBLE);
                }

                if (ServoPortFragment2.s1Servo360Button.isEnabled()) {
                    ServoPortFragment2.s1Servo360InfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s1Servo360InfoButton.setVisibility(View.VISIBLE);
                }

                // The refresh runs on every click, not only on changes, so the info buttons also
                // catch up with enabled states that were set elsewhere.
                if (ServoPortFragment2.s2Servo360Button.isEnabled()) {
                    ServoPortFragment2.s2Servo360InfoButton.setVisibility(View.INVISIBLE);
                }else {
                    ServoPortFragment2.s2Servo360InfoButton.setVisibility(View.VISIBLE);
                }
                break;

            }


        }
    }
}
