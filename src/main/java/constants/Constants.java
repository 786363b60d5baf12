/*
 * Holds a single shared int constant, zero, for use as a default.
 */
package constants;

// Shared constant values.
public final class Constants {

    public static final int DEFAULT_VALUE = 0;
}
