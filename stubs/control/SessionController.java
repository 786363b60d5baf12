package control;

// Stand-in for CameraX's camera-device state callback: the session it reopens or closes (the camera is a device).
public class SessionController {
    public final Session session = new Session();

    public boolean isReadyToReopen() {
        return session.reopenCount < 3;
    }

    // Camera2CameraImpl as the controller sees it: its state and whether it was reopened or closed.
    public static final class Session {
        public Object state;
        public int reopenCount;
        public boolean closed;

        public void reopen(boolean fromScheduledReopen) {
            reopenCount++;
            closed = false;
        }

        public void close(boolean abortInFlight) {
            closed = true;
        }
    }
}
