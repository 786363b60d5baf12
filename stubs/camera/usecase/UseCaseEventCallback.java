package camera.usecase;

// Stand-in for CameraX's UseCase.EventCallback (told when a use case is attached to or detached from a camera).
public interface UseCaseEventCallback {
}
