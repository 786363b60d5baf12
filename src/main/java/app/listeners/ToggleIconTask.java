/*
 * Runnable that acts on a ModeClickListener's activity. Kinds 0 and 1 send an empty byte array
 * through sendBytes, and any other kind opens or closes the left panel. Opening resets the UI,
 * sends the default packet and, 190 ms later, posts a DispatchTask with an empty payload and code
 * 23. Closing posts a DispatchRunnable with code 7 after 130 ms.
 */
package app.listeners;

import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.async.DispatchTask;
import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;

public final class ToggleIconTask implements Runnable {
   public final int kind;
   public final ModeClickListener listener;

   public ToggleIconTask(ModeClickListener listener, int kind) {
      this.kind = kind;
      this.listener = listener;
   }

   @Override
   public final void run() {
      ModeClickListener listener = this.listener;
      switch (this.kind) {
         case 0:
            listener.activity.sendBytes(new byte[0]);
            break;
         case 1:
            listener.activity.sendBytes(new byte[0]);
            break;
         default:
            PlaycomputerRemoteModeActivity activity = listener.activity;
            // Toggle the panel state and swap the arrow icon accordingly
            if (activity.firstPanelOpen == 0) {
               activity.firstPanelOpen = 1;
               activity.leftArrowImage.setImageDrawable(activity.getResources().getDrawable(2131230989));
               // Both directions play the same animation on the arrow after swapping its drawable.
               Animation anim = AnimationUtils.loadAnimation(listener.activity.getApplicationContext(), 2130772009);
               listener.activity.leftArrowImage.startAnimation(anim);
               PlaycomputerRemoteModeActivity.resetUi(listener.activity);
               // resetUi runs before sendDefaultPacket, and the delayed empty payload follows
               // both.
               listener.activity.sendDefaultPacket();
               byte[] payload = new byte[0];
               (new Handler()).postDelayed(new DispatchTask(this, payload, 23, false), 190L);
            } else if (activity.firstPanelOpen == 1) {
               activity.firstPanelOpen = 0;
               activity.leftArrowImage.setImageDrawable(activity.getResources().getDrawable(2131230990));
               Animation anim = AnimationUtils.loadAnimation(listener.activity.getApplicationContext(), 2130772009);
               listener.activity.leftArrowImage.startAnimation(anim);
               (new Handler()).postDelayed(new DispatchRunnable(this, 7), 130L);
            }
      }

   }
}
