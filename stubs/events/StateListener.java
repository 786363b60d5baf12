package events;

// Stand-in for a FirebaseUI/Firebase state listener registered for its owner (kind picks the owner's role).
public final class StateListener {
    public final Object owner;
    public final int kind;

    public StateListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
