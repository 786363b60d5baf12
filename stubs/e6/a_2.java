package e6;

// Kotlin's Continuation under its shrunk name.
public interface a_2 {
    f_2 getContext();
}
