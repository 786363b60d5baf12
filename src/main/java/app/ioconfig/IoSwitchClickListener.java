/*
 * Handles clicks for the two D-port switches and the sensor button of an
 * AdditionalComponentsFragment2, with mode picking the behaviour. Modes 0 and 1 flip
 * AppState.dPortComponentEnabled and restyle both switches and the button to match. They record
 * their component key in AppState.additionalConnections, and when turning off they call
 * applyAdditionalComponents; both then refresh the pin view switches from portStates rows 6 and 7.
 * Mode 2 and every other value serve port rows 6 and 7. They show an explanatory toast while the
 * component is off, and while it is on they forward the click to the sensor button.
 */
package app.ioconfig;

import core.AppContext;
import app.model.BoardType;
import app.state.AppState;
import app.toast.ToastHelper;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;

public final class IoSwitchClickListener implements View.OnClickListener {
   public final AdditionalComponentsFragment2 fragment;
   /**
    * Fixed at construction: 0 toggles the "OLED" component, 1 toggles "ULTRASONIC D", 2 serves
    * port row 6 (the D1 messages) and every other value serves port row 7 (the D2 messages).
    */
   public final int mode;

   public IoSwitchClickListener(AdditionalComponentsFragment2 fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View v) {

      switch(this.mode) {
      case 0:
         // ^= true flips the shared flag and yields its new value, so isOn is true when this click
         // turned the component on. Two clicks in a row return the flag to where it started.
         boolean isOn = AppState.dPortComponentEnabled ^= true;
         if (isOn) {
            // When turned on, both switches end disabled with grey text and the enable drawables,
            // the button turns green, "OLED" is recorded as true and all four D-port flags are
            // cleared.
            this.fragment.port1Switch.setEnabled(true);
            this.fragment.port1Switch.setTextColor(-7829368);
            this.fragment.port1Switch.setThumbDrawable(this.fragment.t().getDrawable(R.drawable.boardui_enable_thumb_custom, null));
            this.fragment.port1Switch.setTrackDrawable(this.fragment.t().getDrawable(R.drawable.boardui_enable_track_custom, null));
            this.fragment.port1Switch.setEnabled(false);
            this.fragment.port2Switch.setEnabled(true);
            this.fragment.port2Switch.setTextColor(this.fragment.t().getColor(R.color.dark_grey));
            this.fragment.port2Switch.setThumbDrawable(this.fragment.l().getDrawable(R.drawable.boardui_enable_thumb_custom));
            this.fragment.port2Switch.setTrackDrawable(this.fragment.l().getDrawable(R.drawable.boardui_enable_track_custom));
            this.fragment.port2Switch.setEnabled(false);
            this.fragment.ultrasonicButton.setBackgroundResource(R.drawable.button_background_green);
            this.fragment.ultrasonicButton.setTextColor(Color.WHITE);
            AppState.additionalConnections.put("OLED", true);
            AppState.firstDPortFlag = false;
            AppState.thirdDPortFlag = false;
            AppState.secondDPortFlag = false;
            AppState.fourthDPortFlag = false;
         } else {
            // The switches are re-enabled only if some entry in sensorStates is false. When every
            // entry is true, or the list is empty, they stay disabled and greyed.
            if (AppState.sensorStates.contains(false)) {
               this.fragment.port1Switch.setTextColor(Color.BLACK);
               this.fragment.port1Switch.setTrackDrawable(this.fragment.l().getDrawable(R.drawable.boardui_disable_track_custom));
               this.fragment.port1Switch.setThumbDrawable(this.fragment.l().getDrawable(R.drawable.boardui_disable_thumb_custom));
               this.fragment.port1Switch.setEnabled(true);
               this.fragment.port2Switch.setTextColor(Color.BLACK);
               this.fragment.port2Switch.setTrackDrawable(this.fragment.l().getDrawable(R.drawable.boardui_disable_track_custom));
               this.fragment.port2Switch.setThumbDrawable(this.fragment.l().getDrawable(R.drawable.boardui_disable_thumb_custom));
               this.fragment.port2Switch.setEnabled(true);
            }

            this.fragment.ultrasonicButton.setBackgroundResource(R.drawable.button_background_green_disabled);
            this.fragment.ultrasonicButton.setTextColor(Color.parseColor("#717171"));
            // The keys must be set to false before the call, because
            // applyAdditionalComponents acts only on false entries.
            AppState.additionalConnections.put("OLED", false);
            AppState.additionalConnections.put("4-in-1 SENSOR", false);
            AdditionalComponentsFragment2.applyAdditionalComponents(this.fragment);
         }

         // Every board type but one refreshes the pin view switches. Each switch hides only when
         // the component is off and its port row has a nonzero column-0 state. For example, off
         // with portStates[6][0] = 1 hides pinSwitch1, while turning the component on shows both.
         if (AppContext.getInstance().boardType != BoardType.QUAVOVEX_ACE) {
            if (!AppState.dPortComponentEnabled && BaseActivity.portStates[6][0] != 0) {
               AdditionalComponentsFragment2.pinSwitch1.setVisibility(View.INVISIBLE);
            } else {
               AdditionalComponentsFragment2.pinSwitch1.setVisibility(View.VISIBLE);
            }

            if (!AppState.dPortComponentEnabled && BaseActivity.portStates[7][0] != 0) {
               AdditionalComponentsFragment2.pinSwitch2.setVisibility(View.INVISIBLE);
            } else {
               AdditionalComponentsFragment2.pinSwitch2.setVisibility(View.VISIBLE);
            }
         }
         break;
      case 1:
         // Same toggle as mode 0, but for "ULTRASONIC D". While on it also checks port1Switch and
         // unchecks port2Switch. Turning off unchecks port1Switch and re-enables both switches
         // without the sensorStates check before calling applyAdditionalComponents.
         boolean isOn0 = AppState.dPortComponentEnabled ^= true;
         if (isOn0) {
            this.fragment.port1Switch.setEnabled(true);
            this.fragment.port1Switch.setTextColor(-7829368);
            this.fragment.port1Switch.setThumbDrawable(this.fragment.t().getDrawable(R.drawable.boardui_enable_thumb_custom, null));
            this.fragment.port1Switch.setTrackDrawable(this.fragment.t().getDrawable(R.drawable.boardui_enable_track_custom, null));
            this.fragment.port1Switch.setChecked(true);
            this.fragment.port1Switch.setEnabled(false);
            this.fragment.port2Switch.setEnabled(true);
            this.fragment.port2Switch.setTextColor(this.fragment.t().getColor(R.color.dark_grey));
            this.fragment.port2Switch.setThumbDrawable(this.fragment.l().getDrawable(R.drawable.boardui_enable_thumb_custom));
            this.fragment.port2Switch.setTrackDrawable(this.fragment.l().getDrawable(R.drawable.boardui_enable_track_custom));
            this.fragment.port2Switch.setChecked(false);
            this.fragment.ultrasonicButton.setBackgroundResource(R.drawable.button_background_green);
            this.fragment.ultrasonicButton.setTextColor(Color.WHITE);
            AppState.additionalConnections.put("ULTRASONIC D", true);
         } else {
            this.fragment.port1Switch.setTextColor(Color.BLACK);
            this.fragment.port1Switch.setTrackDrawable(this.fragment.l().getDrawable(R.drawable.boardui_disable_track_custom));
            this.fragment.port1Switch.setThumbDrawable(this.fragment.l().getDrawable(R.drawable.boardui_disable_thumb_custom));
            this.fragment.port1Switch.setChecked(false);
            this.fragment.port1Switch.setEnabled(true);
            this.fragment.port2Switch.setTextColor(Color.BLACK);
            this.fragment.port2Switch.setTrackDrawable(this.fragment.l().getDrawable(R.drawable.boardui_disable_track_custom));
            this.fragment.port2Switch.setThumbDrawable(this.fragment.l().getDrawable(R.drawable.boardui_disable_thumb_custom));
            this.fragment.port2Switch.setEnabled(true);
            this.fragment.ultrasonicButton.setBackgroundResource(R.drawable.button_background_green_disabled);
            this.fragment.ultrasonicButton.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("ULTRASONIC D", false);
            AdditionalComponentsFragment2.applyAdditionalComponents(this.fragment);
         }

         if (AppContext.getInstance().boardType != BoardType.QUAVOVEX_ACE) {
            if (!AppState.dPortComponentEnabled && BaseActivity.portStates[6][0] != 0) {
               AdditionalComponentsFragment2.pinSwitch1.setVisibility(View.INVISIBLE);
            } else {
               AdditionalComponentsFragment2.pinSwitch1.setVisibility(View.VISIBLE);
            }

            if (!AppState.dPortComponentEnabled && BaseActivity.portStates[7][0] != 0) {
               AdditionalComponentsFragment2.pinSwitch2.setVisibility(View.INVISIBLE);
            } else {
               AdditionalComponentsFragment2.pinSwitch2.setVisibility(View.VISIBLE);
            }
         }
         break;
      case 2:
         // With the component off, one of three toasts is chosen from row 6's column-0 state and
         // sensorStates. Port on with some sensor false gives the output-only message; if
         // sensorStates holds both values, this first test wins. Port on with some sensor true
         // gives the sensor message, and port state 0 gives the port message. Any other state
         // shows nothing. With the component on, the click goes to the sensor button, running
         // whatever click listener that button holds.
         View target0 = this.fragment.ultrasonicButton;
         if (!AppState.dPortComponentEnabled) {
            if (BaseActivity.portStates[6][0] == 1 && AppState.sensorStates.contains(false)) {
               ToastHelper.cancel();
               ToastHelper.show(AdditionalComponentsFragment2.componentLayout.getContext(), "D1 port is configured as only Output");
            } else if (BaseActivity.portStates[6][0] == 1 && AppState.sensorStates.contains(true)) {
               SpannableString spannableString = new SpannableString("D1 Input/Output is Disabled because\n Sensor is Enabled");
               // AlignmentSpan centres the two-line message inside the toast.
               spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 53, 18);
               ToastHelper.cancel();
               ToastHelper.show(AdditionalComponentsFragment2.componentLayout.getContext(), spannableString);
            } else if (BaseActivity.portStates[6][0] == 0) {
               SpannableString spannableString = new SpannableString("D1 Input/Output is Disabled because\n D1 Port is not Enabled");
               spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
               ToastHelper.cancel();
               ToastHelper.show(AdditionalComponentsFragment2.componentLayout.getContext(), spannableString);
            }
         } else {
            target0.performClick();
         }
         break;
      default:
         // Row 7 counterpart of mode 2, with the same three message choices naming D2 and the same
         // forwarding to the sensor button.
         View target = this.fragment.ultrasonicButton;
         if (!AppState.dPortComponentEnabled) {
            if (BaseActivity.portStates[7][0] == 1 && AppState.sensorStates.contains(false)) {
               ToastHelper.cancel();
               ToastHelper.show(AdditionalComponentsFragment2.componentLayout.getContext(), "D2 port is configured as only Output");
            } else if (BaseActivity.portStates[7][0] == 1 && AppState.sensorStates.contains(true)) {
               SpannableString spannableString = new SpannableString("D2 Input/Output is Disabled because\n Sensor is Enabled");
               spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 53, 18);
               ToastHelper.cancel();
               ToastHelper.show(AdditionalComponentsFragment2.componentLayout.getContext(), spannableString);
            } else if (BaseActivity.portStates[7][0] == 0) {
               SpannableString spannableString = new SpannableString("D2 Input/Output is Disabled because\n D2 Port is not Enabled");
               spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 58, 18);
               ToastHelper.cancel();
               ToastHelper.show(AdditionalComponentsFragment2.componentLayout.getContext(), spannableString);
            }
         } else {
            target.performClick();
         }
      }

   }
}
