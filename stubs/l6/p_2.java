package l6;

// Kotlin's Function2 under a shrunk name (the body of a sequence builder).
public interface p_2 {
    Object e(Object p1, Object p2);
}
