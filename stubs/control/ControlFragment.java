package control;

// Stand-in for a CameraX state observer that is told to update and to pass an update on.
public interface ControlFragment {
    void update(ControlFragment source);

    void dispatch(ControlFragment source);
}
