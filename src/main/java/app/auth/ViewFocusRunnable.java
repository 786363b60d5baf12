/*
 * Runnable that performs one deferred view action chosen by kind: 0 requests focus on the view,
 * and any other value animates the view back to zero horizontal translation over 100 ms with an
 * accelerate-decelerate curve, using a hardware layer.
 */
package app.auth;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class ViewFocusRunnable implements Runnable {

   public final int kind;
   public final View view;

   public ViewFocusRunnable(View view, int kind){
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void run() {
      switch(this.kind){
         case 0:{
            this.view.requestFocus();
            return;
         }
         default:{
            this.view.animate().setDuration(100L).translationX(0.0F).setInterpolator(new AccelerateDecelerateInterpolator()).withLayer();
            return;
         }
      }
   }
}
