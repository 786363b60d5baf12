package app.function;

// Stand-in for a function from one value to another.
public interface ValueMapper {
    Object apply(Object input);
}
