package common;

/**
 * Marks the static helper classes of the app; it declares nothing.
 */
public interface Helper {
}
