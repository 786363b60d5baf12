/*
 * Restarts speech recognition with the stored intent on the recognizer of the listener's activity.
 * Both action values run the same call. The listener's activity must be a LivePreviewActivity
 * whose speechRecognizer is already set.
 */
package app.emotion.callbacks;

import android.content.Intent;

import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;
import com.quavovex.bisoftsuite.fragments.appmode.SpeechResultListener;

/**
 * Restarts speech recognition on the listener's activity.
 */
public final class SpeechRestartRunnable implements Runnable {
   public final int action;
   public final SpeechResultListener listener;
   public final Intent intent;

   public SpeechRestartRunnable(SpeechResultListener listener, Intent intent, int action) {
      this.action = action;
      this.listener = listener;
      this.intent = intent;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         ((LivePreviewActivity)this.listener.activity).speechRecognizer.startListening(this.intent);
         return;
      default:
         ((LivePreviewActivity)this.listener.activity).speechRecognizer.startListening(this.intent);
         return;
      }
   }
}
