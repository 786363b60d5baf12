package coroutine;

/**
 * Adds only DEFAULT_VALUE, 0. Interface fields are implicitly static and final.
 */
public interface ContinuationMarker extends ButtonClickListener2 {
    public static final int DEFAULT_VALUE = 0;
}
