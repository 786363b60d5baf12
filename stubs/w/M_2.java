package w;

// A shrunk library type passed to CompositeCallback's constructor (unused there).
public interface M_2 {
}
