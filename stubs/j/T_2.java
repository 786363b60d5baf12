package j;

// A shrunk AppCompat widget callback: c is told an item id and answers whether it handled it.
public interface T_2 {
    boolean c(int id);
}
