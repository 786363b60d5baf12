package config;

// Stand-in for CameraX's capture-result holder kept per frame number.
public class EventWrapper {
    public final Object result;

    public EventWrapper(Object result) {
        this.result = result;
    }
}
