/*
 * Two public mutable fields with no checks; callers set and clear them directly.
 */
package app.async;

/**
 * Holds a target and the source it came from until ArmShieldPanel kind 1 lets go of both.
 */
public final class RefHolder {
    public Object target;
    public Object source;
}
