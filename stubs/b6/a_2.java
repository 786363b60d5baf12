package b6;

// A shrunk provider/function interface: get gives a value, apply_2 maps one.
public interface a_2 {
    Object get();

    Object apply_2(Object value);
}
