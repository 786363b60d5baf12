package app.reflect;

// Stand-in for a library type key built from the class it stands for.
public class ReflectBase {
    public final Class baseType;

    public ReflectBase(Class baseType) {
        this.baseType = baseType;
    }
}
