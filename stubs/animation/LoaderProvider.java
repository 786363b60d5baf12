package animation;

import keyframes.ValueLoader;

// Stand-in for Lottie's AnimatableValue.createAnimation: makes the keyframe wrapper of an animatable value.
public interface LoaderProvider {
    ValueLoader createLoader();
}
