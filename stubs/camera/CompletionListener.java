package camera;

// Stand-in for CameraX's completion callback: h is called once the awaited camera work has ended.
public interface CompletionListener {
    void h();
}
