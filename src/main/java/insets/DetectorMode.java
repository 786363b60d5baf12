package insets;

import android.view.WindowInsets;

import compat.SeekBarCompat;
import emotion.EdgeInsets;

public class DetectorMode extends BleService {
   public final WindowInsets.Builder builder;

   public DetectorMode() {
      this.builder = SeekBarCompat.newInsetsBuilder();
   }

   /**
    * Starts from a copy of the holder's platform insets; when the holder yields none, starts from
    * an empty builder.
    */
   public DetectorMode(WindowInsetsHolder insets) {
      WindowInsets platformInsets = insets.toWindowInsets();
      if (platformInsets != null) {
         this.builder = SeekBarCompat.copyInsetsBuilder(platformInsets);
      } else {
         this.builder = SeekBarCompat.newInsetsBuilder();
      }
   }

   @Override
   public WindowInsetsHolder build() {
      // reset() is a no-op in BleService, so the builder is read exactly as the setters left it.
      this.reset();
      // Each call builds a new holder from the builder's current state.
      WindowInsetsHolder result = WindowInsetsHolder.fromWindowInsets(this.builder.build(), null);
      result.impl.setOverride(null);
      return result;
   }

   @Override
   public void setMandatoryInsets(EdgeInsets mandatoryInsets) {
      SeekBarCompat.applyMandatoryInsets(this.builder, mandatoryInsets.toPlatformInsets());
   }

   @Override
   public void setInsets(EdgeInsets insets) {
      SeekBarCompat.applyInsets(this.builder, insets.toPlatformInsets());
   }
}
