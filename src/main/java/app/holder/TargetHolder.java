/*
 * A mutable holder with a single untyped public field, which is null until something sets it.
 */
package app.holder;

// Holds the object a posted library task acts on (DispatchRunnable case 23).
public class TargetHolder {
    public Object target;
}
