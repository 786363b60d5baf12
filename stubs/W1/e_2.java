package W1;

// A shrunk library type passed to appmode.DispatchRunnable's constructor (unused there).
public interface e_2 {
}
