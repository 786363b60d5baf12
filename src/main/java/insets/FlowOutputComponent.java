/*
 * A concrete DetectorMode that adds nothing; both constructors defer to DetectorMode.
 */
package insets;

import androidx.core.view.WindowInsetsCompat;

public final class FlowOutputComponent extends DetectorMode {
   public FlowOutputComponent() {
   }

   public FlowOutputComponent(WindowInsetsCompat insets) {
      super(insets);
   }
}
