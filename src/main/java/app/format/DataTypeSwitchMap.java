package app.format;

import p7.b;

/**
 * Lookup table that maps each tensor data type to its case index for switch statements.
 */
public abstract class DataTypeSwitchMap {

    public static final int[] $SwitchMap$app$tensor$TensorDataType = new int[b.values().length];

    static {
        // Each slot is set in its own guard so a constant missing at run time leaves that slot 0
        // instead of failing class setup.
        try {
            $SwitchMap$app$tensor$TensorDataType[b.UINT8.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$tensor$TensorDataType[b.FLOAT32.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
