package capture;

// Stand-in for CameraX's ProcessingException: a surface could not be handed on.
public class SurfaceSendException extends Exception {
    public SurfaceSendException(String message) {
        super(message);
    }
}
