/*
 * Builds a WindowInsetsCompat through a platform WindowInsets.Builder obtained from SeekBarCompat.
 * Construct it empty or seeded from existing insets, record values with setInsets or
 * setMandatoryInsets, then call build to convert the result into a WindowInsetsCompat.
 */
package insets;

import android.view.WindowInsets;

import compat.SeekBarCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class DetectorMode extends BleService {
   public final WindowInsets.Builder builder;

   public DetectorMode() {
      this.builder = SeekBarCompat.newInsetsBuilder();
   }

   /**
    * This constructor runs BleService's no-argument constructor implicitly, not the one taking
    * insets.
    */
   public DetectorMode(WindowInsetsCompat insets) {
      WindowInsets platformInsets = insets.toWindowInsets();
      // toWindowInsets may yield null, in which case it starts from an empty builder instead of a
      // copy.
      if (platformInsets != null) {
         this.builder = SeekBarCompat.copyInsetsBuilder(platformInsets);
      } else {
         this.builder = SeekBarCompat.newInsetsBuilder();
      }
   }

   @Override
   public WindowInsetsCompat build() {
      // The inherited reset is final and does nothing.
      this.reset();
      WindowInsetsCompat result = WindowInsetsCompat.toWindowInsetsCompat(this.builder.build());
      // a fresh holder carries no overridden insets
      return result;
   }

   @Override
   public void setMandatoryInsets(Insets mandatoryInsets) {
      SeekBarCompat.applyMandatoryInsets(this.builder, mandatoryInsets.toPlatformInsets());
   }

   @Override
   public void setInsets(Insets insets) {
      SeekBarCompat.applyInsets(this.builder, insets.toPlatformInsets());
   }
}
