package insets;

import emotion.EdgeInsets;

/**
 * Base for builders of a WindowInsetsHolder; it keeps no state itself.
 */
public abstract class BleService {
   public BleService() {
      this(new WindowInsetsHolder());
   }

   public BleService(WindowInsetsHolder insets) {
   }

   // No-op hook invoked before building.
   public final void reset() {
   }

   public abstract WindowInsetsHolder build();

   public abstract void setMandatoryInsets(EdgeInsets mandatoryInsets);

   public abstract void setInsets(EdgeInsets insets);
}
