/*
 * Shows a centred toast that explains why one of four smile LED toggles is disabled. The tapped
 * LED is found by comparing ledView's id with the fragment's four toggle ids. The reason comes
 * from the two flags passed in at construction and from the global arm shield and ATR flags.
 */
package com.quavovex.bisoftsuite.fragments;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import app.toast.ToastHelper;
import app.state.AppState;

public final class SmileLedDisabledClickListener implements View.OnClickListener {
   public final AccessoriesFragment fragment;
   public final View ledView;
   /**
    * Whether the port that shares this LED is in use; LEDs 1 and 2 report it as port M12, and LEDs
    * 3 and 4 as port M34.
    */
   public final boolean portConnected;
   /**
    * Checked only for LEDs 3 and 4, which report it as the speaker and the arm motor; for those
    * two LEDs it takes priority over portConnected.
    */
   public final boolean deviceConnected;

   public SmileLedDisabledClickListener(AccessoriesFragment fragment, View ledView, boolean portConnected, boolean deviceConnected) {
      this.fragment = fragment;
      this.ledView = ledView;
      this.portConnected = portConnected;
      this.deviceConnected = deviceConnected;
   }

   // Tells the user why the tapped smile LED cannot be used.
   @Override
   public final void onClick(View view) {
      AccessoriesFragment fragment = this.fragment;
      String message = "";
      if (this.ledView.getId() == fragment.smileLed1Toggle.getId()) {
         // Reasons are checked in a fixed order: port first, then arm shield, then ATR. Only the
         // first one that holds is shown.
         if (this.portConnected) {
            message = "Smile LED 1 is Disabled because\n Port M12 is Connected";
         } else if (AppState.armShieldUsed) {
            message = "Smile LED 1 is Disabled because\n Armshield is Connected";
         } else if (AppState.atrUsed) {
            message = "Smile LED 1 is Disabled because\n ATR is Connected";
         }
      } else if (this.ledView.getId() == fragment.smileLed2Toggle.getId()) {
         if (this.portConnected) {
            message = "Smile LED 2 is Disabled because\n Port M12 is Connected";
         } else if (AppState.armShieldUsed) {
            message = "Smile LED 2 is Disabled because\n Armshield is Connected";
         } else if (AppState.atrUsed) {
            message = "Smile LED 2 is Disabled because\n ATR is Connected";
         }
      } else if (this.ledView.getId() == fragment.smileLed3Toggle.getId()) {
         if (this.deviceConnected) {
            message = "Smile LED 3 is Disabled because\n Speaker is Connected";
         } else if (this.portConnected) {
            message = "Smile LED 3 is Disabled because\n Port M34 is Connected";
         } else if (AppState.armShieldUsed) {
            message = "Smile LED 3 is Disabled because\n Armshield is Connected";
         } else if (AppState.atrUsed) {
            message = "Smile LED 3 is Disabled because\n ATR is Connected";
         }
      } else if (this.ledView.getId() == fragment.smileLed4Toggle.getId()) {
         if (this.deviceConnected) {
            message = "Smile LED 4 is Disabled because\n Arm Motor is Connected";
         } else if (this.portConnected) {
            message = "Smile LED 4 is Disabled because\n Port M34 is Connected";
         } else if (AppState.armShieldUsed) {
            message = "Smile LED 4 is Disabled because\n Armshield is Connected";
         } else if (AppState.atrUsed) {
            message = "Smile LED 4 is Disabled because\n ATR is Connected";
         }
      }

      // When no reason applies, or ledView matches none of the four toggles, message stays empty
      // and no toast appears. Otherwise any current toast is dismissed before the new one is
      // shown, with the centring span covering the whole text.
      if (!message.isEmpty()) {
         SpannableString text = new SpannableString(message);
         text.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, message.length(), 18);
         ToastHelper.dismiss();
         ToastHelper.show(fragment.q(), text);
      }

   }
}
