/*
 * Holds a graphic overlay and a bitmap together as a pair in final fields; it has no behaviour of
 * its own.
 */
package app.emotion.callbacks;

import android.graphics.Bitmap;

import com.quavovex.bisoftsuite.fragments.appmode.emotion.GraphicOverlay;

public final class OverlayBitmap {
   public final GraphicOverlay overlay;
   public final Bitmap bitmap;

   public OverlayBitmap(GraphicOverlay overlay, Bitmap bitmap) {
      this.overlay = overlay;
      this.bitmap = bitmap;
   }

}
