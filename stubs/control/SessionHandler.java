package control;

// Stand-in for CameraX's scheduled camera reopen: its controller and whether it was cancelled.
public class SessionHandler {
    public final Object controller;
    public boolean closed;

    public SessionHandler(Object controller) {
        this.controller = controller;
    }
}
