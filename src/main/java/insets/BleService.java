package insets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Base for builders of a WindowInsetsCompat; it keeps no state itself.
 */
public abstract class BleService {
   public BleService() {
      this(new WindowInsetsCompat((WindowInsetsCompat) null));
   }

   public BleService(WindowInsetsCompat insets) {
   }

   // No-op hook invoked before building.
   public final void reset() {
   }

   public abstract WindowInsetsCompat build();

   public abstract void setMandatoryInsets(Insets mandatoryInsets);

   public abstract void setInsets(Insets insets);
}
