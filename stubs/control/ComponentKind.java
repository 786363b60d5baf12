package control;

// Stand-in for a CameraX resource released once (dispose marks it disposed).
public class ComponentKind {
    public boolean disposed;

    public static void dispose(ComponentKind kind) {
        kind.disposed = true;
    }
}
