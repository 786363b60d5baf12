/*
 * Has two timer forms. The one-argument constructor sets mode 0, a 500 ms countdown; when it
 * finishes, it clears activity.repeatTimer and posts MultiTaskRunnable 18 to the UI thread. The
 * two-argument constructor sets mode 1, a countdown of the given length; when it finishes, it
 * resets the labels, main image and dialog and clears activity.firstTimer. Neither mode does
 * anything on a tick.
 */
package app.emotion.callbacks;

import android.os.CountDownTimer;
import android.util.Log;

import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;
import com.quavovex.bisoftsuite.fragments.appmode.MultiTaskRunnable;

/**
 * Countdown timer for the live preview screen; {@code mode} selects the behaviour on finish.
 */
public final class LivePreviewTimer extends CountDownTimer {
   public final int mode;
   public final LivePreviewActivity activity;

   public LivePreviewTimer(LivePreviewActivity activity) {
      // 500 ms in all, with a tick every 200 ms.
      super(500L, 200L);
      this.mode = 0;
      this.activity = activity;
   }

   public LivePreviewTimer(LivePreviewActivity activity, long millisInFuture) {
      // Ticks every 50 ms for the given length.
      super(millisInFuture, 50L);
      this.mode = 1;
      this.activity = activity;
   }

   private final void pauseTimer(long millis) {
   }

   private final void resumeTimer(long millis) {
   }

   @Override
   public final void onFinish() {
      LivePreviewActivity activity;
      switch(this.mode) {
      case 0:
         activity = this.activity;
         activity.repeatTimer = null;
         activity.runOnUiThread(new MultiTaskRunnable(this, 18));
         return;
      default:
         Log.d("not_finished", "finished");
         activity = this.activity;
         activity.leftLabel.setText("Value");
         activity.rightLabel.setText("");
         // Once firstTimer is null, LivePreviewClickListener action 5 skips its cancel step.
         activity.firstTimer = null;
         activity.imageTwo.setImageDrawable(activity.getDrawable(2131231098));
         activity.dialogText.setText("");
         activity.dialogImage.setImageBitmap(null);
         return;
      }
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      switch(this.mode) {
      case 0:
         return;
      default:
      }
   }
}
