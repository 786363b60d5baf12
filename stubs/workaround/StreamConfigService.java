package workaround;

// Stand-in for CameraX's extra-output-size device quirk, as the device quirk registry holds it.
public class StreamConfigService extends ServiceProvider {
}
