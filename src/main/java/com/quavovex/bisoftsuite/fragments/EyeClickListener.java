/*
 * Handles a click on an eye's value label by opening a keypad popup tied to that eye's slider, but
 * only while the eye's red port is enabled in the output node. The connection's component name
 * decides which side applies: "LEFT EYE" selects the left red port, and any other name is treated
 * as the right eye. The port index comes from the fragment's flowHelper and the enable flag from
 * the OutputNode. The popup is placed relative to the clicked view's left and bottom edges.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import app.popup.KeypadPopup;

/**
 * Opens a KeypadPopup for an eye's slider when that eye's red port is enabled. There is no
 * fragment.active check, unlike in PortSettingsFragment.
 */
public final class EyeClickListener implements View.OnClickListener {

   public final Connection eye;
   public final OutputNode flow;
   public final LogicFlowFragment fragment;
   public final TextView anchor;
   public final SeekBar slider;
   public final int mode;

   public EyeClickListener(int mode, SeekBar slider, TextView anchor, Connection eye, LogicFlowFragment fragment, OutputNode flow){
      this.mode = mode;
      this.fragment = fragment;
      this.eye = eye;
      this.flow = flow;
      this.anchor = anchor;
      this.slider = slider;
   }

   @Override
   public void onClick(View view) {
      // Worked out once before the switch, and both branches use it to pick the side.
      boolean leftEye = FlowUtils.hasComponentName(eye, "LEFT EYE");
      // Mode 1 and every other mode run the same checks and build the same popup.
      switch (this.mode){
         case 1:
            if (leftEye) {
               if(flow.getcomp_enable_status_bool(fragment.flowHelper.getPortIndex(PortType.LEFT_RED))){
                  // The keypad receives the fragment's q() value, the anchor text view, the
                  // slider's current maximum and the slider itself.
                  PopupWindow eyePopupMenu = new KeypadPopup(fragment.q(), anchor, slider.getMax(), slider, "", "");
                  // The popup is shifted 300 left of the view's left edge and 20 below its bottom.
                  // For example, a view with left 400 and bottom 150 puts the popup at (100, 170).
                  eyePopupMenu.showAtLocation(anchor, Gravity.NO_GRAVITY, view.getLeft() - 300, view.getBottom() + 20);
               }
            } else {
               if(flow.getcomp_enable_status_bool(fragment.flowHelper.getPortIndex(PortType.RIGHT_RED))){
                  PopupWindow eyePopupMenu = new KeypadPopup(fragment.q(), anchor, slider.getMax(), slider, "", "");
                  eyePopupMenu.showAtLocation(anchor, Gravity.NO_GRAVITY, view.getLeft() - 300, view.getBottom() + 20);
               }
            }
            break;
         default:
            if (leftEye) {
               if(flow.getcomp_enable_status_bool(fragment.flowHelper.getPortIndex(PortType.LEFT_RED))){
                  PopupWindow eyePopupMenu = new KeypadPopup(fragment.q(), anchor, slider.getMax(), slider, "", "");
                  eyePopupMenu.showAtLocation(anchor, Gravity.NO_GRAVITY, view.getLeft() - 300, view.getBottom() + 20);
               }
            } else {
               if(flow.getcomp_enable_status_bool(fragment.flowHelper.getPortIndex(PortType.RIGHT_RED))){
                  PopupWindow eyePopupMenu = new KeypadPopup(fragment.q(), anchor, slider.getMax(), slider, "", "");
                  eyePopupMenu.showAtLocation(anchor, Gravity.NO_GRAVITY, view.getLeft() - 300, view.getBottom() + 20);
               }
            }
      }
   }
}
