/*
 * Maps seven ModuleType constants by ordinal to case numbers 1 to 7, in the order AA, A1, B12, B1,
 * C12, C1, C34, and leaves every other ordinal at 0. A constant that cannot be resolved at run
 * time leaves only its own slot at 0.
 */
package app.flow;

// Ordinal lookup table used by switch statements over ModuleType
public abstract class TutorialSlotTypeMap {
  public static final int[] $SwitchMap$app$flow$ModuleType = new int[ModuleType.values().length];

  static {
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.AA.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.A1.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.B12.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.B1.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.C12.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.C1.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.C34.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
  }
}
