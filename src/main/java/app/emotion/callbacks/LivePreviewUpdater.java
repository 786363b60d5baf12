/*
 * Applies one of four UI updates to the live preview activity. Action 0 shows displayText, 1
 * resets the labels and image, and 2 fills the dialog's text, size and image; any other code
 * passes an empty emotion result. ActionRunnable action 0 posts action 2 through runOnUiThread
 * after storing a new bitmap.
 */
package app.emotion.callbacks;

import android.view.View;
import android.graphics.Bitmap;

import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;

/**
 * UI update posted to the live preview screen; {@code action} selects the update.
 */
public final class LivePreviewUpdater implements Runnable {
   public final int action;
   public final LivePreviewActivity activity;

   public LivePreviewUpdater(LivePreviewActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      LivePreviewActivity activity = this.activity;
      switch(this.action) {
      case 0:
         // leftLabel changes only when the spinner's selection equals that string; rightLabel
         // always changes.
         if (activity.modeSpinner.getSelectedItem().toString().equals(activity.getString(2131952350))) {
            activity.leftLabel.setText(activity.displayText);
         }

         activity.rightLabel.setText(activity.displayText);
         return;
      case 1:
         activity.leftLabel.setText("Value");
         activity.rightLabel.setText("");
         activity.imageTwo.setImageDrawable(activity.getDrawable(2131231098));
         return;
      case 2:
         // Runs only while sending is off and a dialog exists.
         if (!activity.sendEnabled && activity.dialog != null) {
            Integer emotionId = activity.currentEmotionId;
            if (emotionId != null) {
               // The size scales with the emotion id; id 2 gives 36.
               activity.dialogText.setTextSize(emotionId.intValue() * 18.0F);
            }

            if (activity.displayText != null) {
               activity.dialogText.setVisibility(View.VISIBLE);
            }

            activity.dialogText.setText(activity.displayText);
            Bitmap bitmap = activity.currentBitmap;
            if (bitmap != null) {
               activity.dialogImage.setImageBitmap(bitmap);
            }
         }
         return;
      default:
         // An empty string goes through the same handler that ActionRunnable action 3 uses.
         if (activity != null) {
            activity.handleEmotionResult("");
         }
         return;
      }
   }
}
