package workaround;

// Stand-in for a CameraX device quirk, as the device quirk registry holds it.
public class ServiceProvider {
}
