/*
 * Fills an ordinal-indexed table with case numbers 1 to 11 for eleven ModuleType constants, from
 * AA through ULTRASONIC in the order listed, and leaves unlisted ordinals at 0. Each store is in
 * its own try, so a NoSuchFieldError for one constant skips just that entry while the rest are
 * still filled.
 */
package app.flow;

// Ordinal lookup table used by switch statements over ModuleType
public abstract class SensorSlotTypeMap {
  /**
   * Its length equals the enum's constant count, so every ordinal, mapped or not, stays in bounds
   * and reads 0 when unmapped.
   */
  public static final int[] $SwitchMap$app$flow$ModuleType = new int[ModuleType.values().length];

  static {
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.AA.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.AB.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.MOTOR.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.BC.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.DE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.C12.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.BC31.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.BC42.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.DB.ordinal()] = 9;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.BATTERY.ordinal()] = 10;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$app$flow$ModuleType[ModuleType.ULTRASONIC.ordinal()] = 11;
    } catch (NoSuchFieldError e) {
    }
  }
}
