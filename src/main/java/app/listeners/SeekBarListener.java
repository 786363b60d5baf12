/*
 * Seek bar listener for the remote mode screen; index picks which bar it serves and which
 * packetValue field it writes. While the thumb moves, onProgressChanged stores the progress and,
 * unless activity.suppressSeekListeners is set, calls restorePanels first. On release,
 * onStopTrackingTouch sets the bar's hovered state from whether its progress is nonzero and stores
 * the value again. It then shows or hides a shared layer for its group of three bars, and 400 ms
 * later posts a DispatchRunnable with a code for that bar. Index 1 writes no field and sends state
 * through sendState at once.
 */
package app.listeners;

import android.os.Handler;
import android.widget.SeekBar;

import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
   /**
    * Index to field: 0 to packetValue6, 2 to packetValue7, 3 to packetValue1, 4 to packetValue2, 5
    * to packetValue3, 6 to packetValue4, any other to packetValue5; index 1 writes none.
    */
   public final int index;
   public final PlaycomputerRemoteModeActivity activity;

   public SeekBarListener(PlaycomputerRemoteModeActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   private final void ignoreFirst(SeekBar bar) {
   }

   private final void ignoreSecond(SeekBar bar) {
   }

   private final void ignoreThird(SeekBar bar) {
   }

   private final void ignoreFourth(SeekBar bar) {
   }

   private final void ignoreFifth(SeekBar bar) {
   }

   private final void ignoreSixth(SeekBar bar) {
   }

   private final void ignoreSeventh(SeekBar bar) {
   }

   private final void ignoreEighth(SeekBar bar) {
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      PlaycomputerRemoteModeActivity activity = this.activity;
      switch (this.index) {
         case 0:
            // With the flag set, the value is still stored and only restorePanels is skipped.
            // fromUser is not checked, so programmatic setProgress calls land here too.
            if (!activity.suppressSeekListeners){
               PlaycomputerRemoteModeActivity.restorePanels(activity);
            }
            activity.packetValue6 = progress;
            break;
         case 1:
            // Index 1 only reads fontScale and stores nothing while dragging.
            int scale = PlaycomputerRemoteModeActivity.fontScale;
            activity.getClass();
            break;
         case 2:
            if (!activity.suppressSeekListeners){
               PlaycomputerRemoteModeActivity.restorePanels(activity);
            }
            activity.packetValue7 = progress;
            // Every movement of this bar, including to zero, sets the same powerToggle drawable; a
            // release at zero swaps it in onStopTrackingTouch.
            activity.powerToggle.setBackground(activity.getDrawable(2131231045));
            break;
         case 3:
            if (!activity.suppressSeekListeners){
               PlaycomputerRemoteModeActivity.restorePanels(activity);
            }
            activity.packetValue1 = progress;
            break;
         case 4:
            if (!activity.suppressSeekListeners){
               PlaycomputerRemoteModeActivity.restorePanels(activity);
            }
            activity.packetValue2 = progress;
            break;
         case 5:
            if (!activity.suppressSeekListeners){
               PlaycomputerRemoteModeActivity.restorePanels(activity);
            }
            activity.packetValue3 = progress;
            break;
         case 6:
            if (!activity.suppressSeekListeners){
               PlaycomputerRemoteModeActivity.restorePanels(activity);
            }
            activity.packetValue4 = progress;
            break;
         default:
            if (!activity.suppressSeekListeners){
               PlaycomputerRemoteModeActivity.restorePanels(activity);
            }
            activity.packetValue5 = progress;
      }

   }

   /**
    * Touch start needs no work, because values are written as the progress changes.
    */
   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
      PlaycomputerRemoteModeActivity activity = this.activity;
      switch (this.index) {
         case 0:
            // The hovered state is read from seekBarSeven, not from the seekBar argument, so this
            // listener must be attached to that bar for the two to agree.
            if (activity.seekBarSeven.getProgress() == 0) {
               activity.seekBarSeven.setHovered(false);
            } else {
               activity.seekBarSeven.setHovered(true);
            }

            activity.packetValue6 = seekBar.getProgress();
            // Indexes 0 and 6 and the default share layer 2131362482. It gets alpha 0 only when
            // packetValue4, packetValue5 and packetValue6 are all zero, and 255 otherwise.
            if (activity.packetValue4 == 0 && activity.packetValue6 == 0 && activity.packetValue5 == 0) {
               activity.setLayerAlpha(2131362482, 0);
            } else {
               activity.setLayerAlpha(2131362482, 255);
            }

            (new Handler()).postDelayed(new DispatchRunnable(this, 8), 400L);
            break;
         case 1:
            // The returned progress is discarded, and sendState runs right away with no 400 ms
            // delay, unlike the other bars.
            seekBar.getProgress();

            int scale = PlaycomputerRemoteModeActivity.fontScale;
            activity.getClass();
            PlaycomputerRemoteModeActivity.sendState(activity);
            break;
         case 2:
            if (activity.seekBarMain.getProgress() == 0) {
               activity.seekBarMain.setHovered(false);
            } else {
               activity.seekBarMain.setHovered(true);
            }

            activity.packetValue7 = seekBar.getProgress();
            // Only a release at zero switches powerToggle to the second drawable; a nonzero
            // release keeps the one set during dragging.
            if (activity.packetValue7 == 0)
            {
               activity.powerToggle.setBackground(activity.getDrawable(2131231046));
            }

            (new Handler()).postDelayed(new DispatchRunnable(this, 9), 400L);
            break;
         case 3:
            if (activity.seekBarTwo.getProgress() == 0) {
               activity.seekBarTwo.setHovered(false);
            } else {
               activity.seekBarTwo.setHovered(true);
            }

            activity.packetValue1 = seekBar.getProgress();
            // Indexes 3, 4 and 5 share layer 2131362481. Example: releasing bar 3 at 0 while
            // packetValue2 and packetValue3 are 0 sets alpha 0; if packetValue2 were 40, the alpha
            // would be 255.
            if (activity.packetValue1 == 0 && activity.packetValue3 == 0 && activity.packetValue2 == 0) {
               activity.setLayerAlpha(2131362481, 0);
            } else {
               activity.setLayerAlpha(2131362481, 255);
            }

            (new Handler()).postDelayed(new DispatchRunnable(this, 17), 400L);
            break;
         case 4:
            // Same steps as index 3, using seekBarThree and packetValue2; the post carries code
            // 18.
            if (activity.seekBarThree.getProgress() == 0) {
               activity.seekBarThree.setHovered(false);
            } else {
               activity.seekBarThree.setHovered(true);
            }

            activity.packetValue2 = seekBar.getProgress();
            if (activity.packetValue1 == 0 && activity.packetValue3 == 0 && activity.packetValue2 == 0) {
               activity.setLayerAlpha(2131362481, 0);
            } else {
               activity.setLayerAlpha(2131362481, 255);
            }

            (new Handler()).postDelayed(new DispatchRunnable(this, 18), 400L);
            break;
         case 5:
            if (activity.seekBarFour.getProgress() == 0) {
               activity.seekBarFour.setHovered(false);
            } else {
               activity.seekBarFour.setHovered(true);
            }

            activity.packetValue3 = seekBar.getProgress();
            if (activity.packetValue1 == 0 && activity.packetValue3 == 0 && activity.packetValue2 == 0) {
               activity.setLayerAlpha(2131362481, 0);
            } else {
               activity.setLayerAlpha(2131362481, 255);
            }

            (new Handler()).postDelayed(new DispatchRunnable(this, 19), 400L);
            break;
         case 6:
            // Index 6 writes packetValue4, so it joins index 0 and the default on the second
            // layer.
            if (activity.seekBarFive.getProgress() == 0) {
               activity.seekBarFive.setHovered(false);
            } else {
               activity.seekBarFive.setHovered(true);
            }

            activity.packetValue4 = seekBar.getProgress();
            if (activity.packetValue4 == 0 && activity.packetValue6 == 0 && activity.packetValue5 == 0) {
               activity.setLayerAlpha(2131362482, 0);
            } else {
               activity.setLayerAlpha(2131362482, 255);
            }

            (new Handler()).postDelayed(new DispatchRunnable(this, 20), 400L);
            break;
         default:
            // Any index not matched above lands here and drives seekBarSix and packetValue5.
            if (activity.seekBarSix.getProgress() == 0) {
               activity.seekBarSix.setHovered(false);
            } else {
               activity.seekBarSix.setHovered(true);
            }

            activity.packetValue5 = seekBar.getProgress();
            if (activity.packetValue4 == 0 && activity.packetValue6 == 0 && activity.packetValue5 == 0) {
               activity.setLayerAlpha(2131362482, 0);
            } else {
               activity.setLayerAlpha(2131362482, 255);
            }

            (new Handler()).postDelayed(new DispatchRunnable(this, 21), 400L);
      }

   }
}
