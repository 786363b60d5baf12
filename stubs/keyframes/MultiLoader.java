package keyframes;

import java.util.List;

// Stand-in for Lottie's KeyframesWrapperImpl: the keyframes of an animated value, in order.
public final class MultiLoader implements ValueLoader {
    public final List keyframes;

    public MultiLoader(List keyframes) {
        this.keyframes = keyframes;
    }
}
