/*
 * Three alignment choices; TextStyle mixes the chosen one's ordinal into its hash code.
 */
package textlayout;

public enum Alignment {
    LEFT_ALIGN,
    RIGHT_ALIGN,
    CENTER
}
