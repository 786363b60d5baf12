/*
 * Handles clicks for the ultrasonic sensor controls on the I/O configuration screen, with
 * behaviour chosen by the index given at construction. Index 0 toggles AppState.ultrasonicEnabled
 * and restyles the owner's port switches and sensor button to match. It records the new state in
 * AppState.additionalConnections, and when turning the mode off it calls
 * IoConfigFragment.applyAdditionalComponentValues. Index 1 handles the C1 switch, and any other
 * index handles the C2 switch. While ultrasonic mode is on, a click on either of those switches is
 * passed on to the sensor button. While it is off, a toast is shown if that port is disabled.
 */
package app.ioconfig;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.state.AppState;
import app.toast.ToastHelper;

public final class IoClickListener2 implements android.view.View.OnClickListener {


        /**
         * The owner supplies the widgets this listener restyles, so it must have looked them up
         * before any click arrives.
         */
        public IoClickListener2(IoConfigFragment owner, int index) {

            this.index = index;
            this.owner = owner;
        }

        @Override
        public final void onClick( View view) {

            // default is written first but is only taken when index is neither 0 nor 1, which
            // makes it the C2 handler.
            switch (index) {
                default:
                    if (AppState.ultrasonicEnabled) {

                        // Sends the click to the owner's sensor button, so that button's own click
                        // handling runs in place of the port switch's.
                        owner.sensorButton.performClick();
                    } else {
                        // portStates row 5 is tested for C2 and row 4 for C1, matching the port
                        // names in the two messages.
                        if (BaseActivity.portStates[5][0] == 0) {
                            SpannableString s = new SpannableString("C2 Input/Output is Disabled because\n C2 Port is not Enabled");
                            // Flag value 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. Centre alignment
                            // lets the two-line message display centred.
                            s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                            ToastHelper.reset();
                            ToastHelper.show(IoConfigFragment.ioContainer.getContext(), s);
                        }
                    }
                    break;

                case 1:
                    if (AppState.ultrasonicEnabled) {
                        owner.sensorButton.performClick();
                    } else {
                        if (BaseActivity.portStates[4][0] == 0) {
                            SpannableString s = new SpannableString("C1 Input/Output is Disabled because\n C1 Port is not Enabled");
                            s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
                            ToastHelper.reset();
                            ToastHelper.show(IoConfigFragment.ioContainer.getContext(), s);
                        }
                    }
                    break;

                case 0:
                    // The flag is flipped first, and both the branch below and the visibility
                    // checks after it read the new value.
                    AppState.ultrasonicEnabled = !AppState.ultrasonicEnabled;
                    if (AppState.ultrasonicEnabled) {
                        owner.port1Switch.setTextColor(Color.GRAY);
                        owner.port1Switch.setTrackDrawable(owner.l().getDrawable(R.drawable.bg_switch_tick));
                        owner.port1Switch.setThumbDrawable(owner.l().getDrawable(R.drawable.bg_switch_off_1));
                        owner.port1Switch.setChecked(false);

                        owner.port2Switch.setTextColor(Color.GRAY);
                        owner.port2Switch.setTrackDrawable(owner.l().getDrawable(R.drawable.bg_switch_tick));
                        owner.port2Switch.setThumbDrawable(owner.l().getDrawable(R.drawable.bg_switch_off_1));
                        owner.port2Switch.setChecked(false);


                        // enable ultrasonic button
                        owner.sensorButton.setBackgroundResource(R.drawable.bg_oval_black);
                        owner.sensorButton.setTextColor(Color.WHITE);


                        // enable ultrasonic button in ioMap
                        AppState.additionalConnections.put("ULTRASONIC C", true);
                        // Turning ultrasonic on clears all four port C flags.
                        AppState.portCFlag1 = false;
                        AppState.portCFlag3 = false;
                        AppState.portCFlag2 = false;
                        AppState.portCFlag4 = false;


                    } else {
                        // Turning ultrasonic off restores the normal switch look and re-enables
                        // both switches, unchecked.
                        owner.port1Switch.setTextColor(Color.BLACK);
                        owner.port1Switch.setTrackDrawable(this.owner.l().getDrawable(R.drawable.bg_switch_tick_1));
                        owner.port1Switch.setThumbDrawable(owner.l().getDrawable(R.drawable.bg_switch_off));
                        owner.port1Switch.setChecked(false);
                        owner.port1Switch.setEnabled(true);

                        owner.port2Switch.setTextColor(Color.BLACK);
                        owner.port2Switch.setTrackDrawable(owner.l().getDrawable(R.drawable.bg_switch_tick_1));
                        owner.port2Switch.setThumbDrawable(owner.l().getDrawable(R.drawable.bg_switch_off));
                        owner.port2Switch.setEnabled(true);
                        owner.port2Switch.setChecked(false);


                        // reset sensor button style
                        owner.sensorButton.setBackgroundResource(R.drawable.bg_oval_all);
                        owner.sensorButton.setTextColor(Color.parseColor("#717171"));

                        // disable ultrasonic button in ioMap
                        AppState.additionalConnections.put("ULTRASONIC C", false);

                        // The map entry is written before this call, so any read of the map during
                        // it sees ULTRASONIC C as false.
                        IoConfigFragment.applyAdditionalComponentValues(owner);
                    }

                    // The two port switch views are hidden only when ultrasonic is off and their
                    // port is not disabled. For example, ultrasonic off with row 4 = 1 hides the
                    // first view, while ultrasonic on always shows both.
                    if (!AppState.ultrasonicEnabled && (BaseActivity.portStates[4][0] != 0)) {
                        IoConfigFragment.ioPort1ViewSwitch.setVisibility(View.INVISIBLE);

                    }else{
                        IoConfigFragment.ioPort1ViewSwitch.setVisibility(View.VISIBLE);
                    }

                    if(!AppState.ultrasonicEnabled && (BaseActivity.portStates[5][0] != 0)) {
                        IoConfigFragment.ioPort2ViewSwitch.setVisibility(View.INVISIBLE);
                    }

                    else{
                        IoConfigFragment.ioPort2ViewSwitch.setVisibility(View.VISIBLE);
                    }

                    break;
            }
        }

        /**
         * Both fields are set once by the constructor and never change.
         */
        public final int index;
        public final IoConfigFragment owner;
}
