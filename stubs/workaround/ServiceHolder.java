package workaround;

// Stand-in for a CameraX camera quirk that carries a service object.
public class ServiceHolder {
    public Object service;
}
