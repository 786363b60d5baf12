package s;

// Kotlin's Reflection factory under a shrunk name: a the factory, d the class object for a Java class.
public final class j_2 {
    public static final j_2 a = new j_2();

    /**
     * Gives back the Java Class itself, where Kotlin's factory wraps it in a KClass.
     */
    public Object d(Class<?> type) {
        return type;
    }
}
