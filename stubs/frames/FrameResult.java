package frames;

// Stand-in for a camera frame's detection result.
public class FrameResult {
}
