/*
 * Each listener is bound to one output, identified by an OutputBlock together with an index into
 * its enable flags. The popup is given the owner's q() value, the anchor text view, and the slider
 * with its maximum. It is positioned at (view left − 300, view bottom + 20), with both coordinates
 * taken from the clicked view. In modes other than 0, the popup object is built whenever the
 * output is enabled, and only showing it depends on fragment.active, which is read at click time.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.OutputBlock;

import app.popup.KeypadPopup;

/**
 * Opens a KeypadPopup for one output's slider, but only when that output is enabled. Every mode
 * builds the same popup. Mode 0 alone skips the fragment.active check.
 */
public final class PopupClickListener implements View.OnClickListener {
   public final PortSettingsFragment owner;
   public final SeekBar slider;
   public final OutputBlock status;
   /**
    * Position passed to OutputBlock.getcomp_enable_status_bool. It selects which output's enable
    * flag gates the popup.
    */
   public final int index;
   /**
    * Values 1 to 6 and any other non-zero value all behave the same way, so only 0 differs.
    */
   public final int mode;
   public final TextView anchor;

   public PopupClickListener(PortSettingsFragment owner, OutputBlock status, int index, TextView anchor, SeekBar slider, int mode){
      this.mode = mode;
      this.owner = owner;
      this.status = status;
      this.index = index;
      this.anchor = anchor;
      this.slider = slider;
   }

   @Override
   public void onClick(View view) {
      // owner and fragment refer to the same object. fragment is used only for the active check.
      PortSettingsFragment owner = this.owner;
      TextView anchor = this.anchor;
      PortSettingsFragment fragment=owner;
      SeekBar slider=this.slider;
      switch (mode){
         case 0:
            // A disabled output ignores the click, and no popup is built or shown.
            if(status.getcomp_enable_status_bool(index)){
               PopupWindow popup=new KeypadPopup(owner.q(),anchor,slider.getMax(),slider,"","");
               // For example, a view with left 350 and bottom 80 opens the popup at (50, 100).
               popup.showAtLocation(anchor, Gravity.NO_GRAVITY, view.getLeft() - 300, view.getBottom() + 20);
            }
            break;
         case 1:
            if(status.getcomp_enable_status_bool(index)){
               PopupWindow popup=new KeypadPopup(owner.q(),anchor,slider.getMax(),slider,"","");
               // Read on each click, so a fragment that turns inactive after the listener is
               // attached stops later popups from appearing.
               if(fragment.active)
                  popup.showAtLocation(anchor, Gravity.NO_GRAVITY, view.getLeft() - 300, view.getBottom() + 20);
            }
            break;
         case 2:
            if(status.getcomp_enable_status_bool(index)){
               PopupWindow popup=new KeypadPopup(owner.q(),anchor,slider.getMax(),slider,"","");
               if(fragment.active)
                  popup.showAtLocation(anchor, Gravity.NO_GRAVITY, view.getLeft() - 300, view.getBottom() + 20);
            }
            break;
         case 3:
            if(status.getcomp_enable_status_bool(index)){
               PopupWindow popup=new KeypadPopup(owner.q(),anchor,slider.getMax(),slider,"","");
               if(fragment.active)
                  popup.showAtLocation(anchor, Gravity.NO_GRAVITY, view.getLeft() - 300, view.getBottom() + 20);
            }
            break;
         case 4:
            if(status.getcomp_enable_status_bool(index)){
               PopupWindow popup=new KeypadPopup(owner.q(),anchor,slider.getMax(),slider,"","");
               if(fragment.active)
                  popup.showAtLocation(anchor, Gravity.NO_GRAVITY, view.getLeft() - 300, view.getBottom() + 20);
            }
            break;
         case 5:
            if(status.getcomp_enable_status_bool(index)){
               PopupWindow popup=new KeypadPopup(owner.q(),anchor,slider.getMax(),slider,"","");
               if(fragment.active)
                  popup.showAtLocation(anchor, Gravity.NO_GRAVITY, view.getLeft() - 300, view.getBottom() + 20);
            }
            break;
         case 6:
            if(status.getcomp_enable_status_bool(index)){
               PopupWindow popup=new KeypadPopup(owner.q(),anchor,slider.getMax(),slider,"","");
               if(fragment.active)
                  popup.showAtLocation(anchor, Gravity.NO_GRAVITY, view.getLeft() - 300, view.getBottom() + 20);
            }
            break;
         // Negative modes and modes above 6 land here and act like modes 1 to 6.
         default:
            if(status.getcomp_enable_status_bool(index)){
               PopupWindow popup=new KeypadPopup(owner.q(),anchor,slider.getMax(),slider,"","");
               if(fragment.active)
                  popup.showAtLocation(anchor, Gravity.NO_GRAVITY, view.getLeft() - 300, view.getBottom() + 20);
            }
      }
   }
}
