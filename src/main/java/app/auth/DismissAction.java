/*
 * Dismiss listener that picks one of three actions by the kind given at construction and casts
 * target to the type that action needs. Kind 0 passes a new empty Intent and -1 to a
 * RecoverPasswordActivity's z method. Kind 1 forwards the dismiss to a DialogFragment. Any other
 * kind resets the read button of a LogicFlowFragment.
 */
package app.auth;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.firebase.ui.auth.ui.email.RecoverPasswordActivity;

public final class DismissAction implements DialogInterface.OnDismissListener {

   public final int kind;
   /**
    * Its type must match kind, or the cast in onDismiss throws ClassCastException.
    */
   public final Object target;


   public DismissAction(Object target, int kind){
       this.kind = kind;
       this.target = target;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface){
       switch(this.kind){
           case 0:{
               Intent resultIntent = new Intent();
               ((RecoverPasswordActivity)this.target).z(resultIntent, -1);
           }
           break;
           case 1:{
               DialogFragment dialogFragment = (DialogFragment) this.target;
               Dialog dialog = dialogFragment.getDialog();
               // The fragment's onDismiss is forwarded only when the fragment holds a dialog.
               if(dialog != null){
                   dialogFragment.onDismiss(dialog);
               }
           }
           break;
           default:{
               LogicFlowFragment logicFlowKitkatFragment1= (LogicFlowFragment) this.target;
               logicFlowKitkatFragment1.resetReadButton2();
           }
       }
   }

}
