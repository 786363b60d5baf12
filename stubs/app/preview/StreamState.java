package app.preview;

// Stand-in for PreviewView.StreamState: whether the preview shows frames.
public enum StreamState {
    IDLE,
    STREAMING
}
