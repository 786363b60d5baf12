package r7;

// A TensorFlow Lite support tensor operator under a shrunk name (the op list the classifier keeps; nothing is run through it here).
public final class a_2 {
}
