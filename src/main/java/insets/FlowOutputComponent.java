package insets;

/**
 * Adds nothing to DetectorMode; both constructors forward to it.
 */
public final class FlowOutputComponent extends DetectorMode {
   public FlowOutputComponent() {
   }

   public FlowOutputComponent(WindowInsetsHolder insets) {
      super(insets);
   }
}
