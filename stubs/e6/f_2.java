package e6;

// Kotlin's CoroutineContext under its shrunk name; EMPTY the empty context.
public class f_2 {
    public static final f_2 EMPTY = new f_2();
}
