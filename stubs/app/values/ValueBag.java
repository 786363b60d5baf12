package app.values;

// Stand-in for Lottie's transform values: translation, scale, alpha and rotations.
public class ValueBag {
    public float translationX;
    public float translationY;
    public Object scale;
    public Object alpha;
    public float rotationX;
    public float rotationY;
    public float rotation;
}
