package app.appmode.ui;

import android.graphics.Bitmap;
import android.util.Log;

import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;

/**
 * UI updates for DetectionActivity2.
 *
 * <ul>
 *   <li>{@code action == 0}: when not processing and the camera dialog exists, refresh
 *       the dialog's text size, text and image from the activity's current values.
 *   <li>otherwise: show the shared coordinate value in the footer text, log it, and
 *       repost itself after 10 ms.
 * </ul>
 */
public final class UiUpdateTask implements Runnable {
   public final int action;
   public final DetectionActivity2 host;

   public UiUpdateTask(DetectionActivity2 host, int action) {
      this.action = action;
      this.host = host;
   }

   @Override
   public final void run() {
      switch (action) {
         case 0: {
            DetectionActivity2 h = host;
            // Nothing is refreshed while processing or before the camera dialog exists.
            if (!h.isProcessingBluetooth && h.cameraDialog != null) {
               Integer tf = h.selectedIndex;
               if (tf != null) {
                  // Text size scales with the index: index 2 gives 36.
                  h.dialogText.setTextSize(tf * 18.0F);
               }

               // Null values leave the previous text and image in place.
               String str = h.selectedLabel;
               if (str != null) {
                  h.dialogText.setText(str);
               }

               Bitmap bmp = h.overlayBitmap;
               if (bmp != null) {
                  h.dialogImage.setImageBitmap(bmp);
               }
            }
            return;
         }
         default: {
            String valY = String.valueOf(AppSharedState.selectedIndex);
            Log.d("coordinates", valY);
            DetectionActivity2 h = host;
            h.footerText.setText(valY);
            // Reposts itself unconditionally, so it runs every 10 ms until its callbacks are
            // removed from mainHandler.
            h.mainHandler.postDelayed(this, 10L);
            return;
         }
      }
   }
}
