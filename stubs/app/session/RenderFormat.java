package app.session;

// Stand-in for CameraX's DynamicRange / output format the renderer is set up for.
public class RenderFormat {
}
