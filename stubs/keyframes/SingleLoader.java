package keyframes;

import java.util.List;

// Stand-in for Lottie's SingleKeyframeWrapper: the one keyframe of a static value.
public final class SingleLoader implements ValueLoader {
    public final Object keyframe;
    public final int kind;

    public SingleLoader(List keyframes, int kind) {
        this.keyframe = keyframes.get(0);
        this.kind = kind;
    }
}
