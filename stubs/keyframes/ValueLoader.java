package keyframes;

// Stand-in for Lottie's BaseKeyframeAnimation.KeyframesWrapper: the keyframes an animation runs through.
public interface ValueLoader {
}
