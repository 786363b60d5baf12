package s;

// A shrunk Kotlin class used only as a key for j_2.d.
public final class C_2 {
}
