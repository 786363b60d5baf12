package app.dispatch2;

// Stand-in for CameraX's ShaderProvider: what the preview renderer is set up with besides its format.
public class RenderOptions {
}
