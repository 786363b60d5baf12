package k4;

// The Tasks API's OnCanceledListener under its shrunk name.
public interface c {

    void h();
}
