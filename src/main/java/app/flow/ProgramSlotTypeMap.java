/*
 * Gives eight ModuleType constants a case number from 1 to 8, indexed by ordinal, and leaves every
 * other ordinal at 0. Each store sits in its own try, so a constant that cannot be resolved at run
 * time leaves only its own slot at 0 and does not stop class initialization.
 */
package app.flow;

// Ordinal lookup table used by switch statements over ModuleType
public abstract class ProgramSlotTypeMap {
  /**
   * Sized by values().length, so any ordinal is an in-bounds index.
   */
  public static final int[] $SwitchMap$app$flow$ModuleType = new int[ModuleType.values().length];

  static {
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.AA.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.B1.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.PS_C1.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.PS_C2.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.PS_D1.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.PS_D2.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.C1.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.C34.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }
  }
}
