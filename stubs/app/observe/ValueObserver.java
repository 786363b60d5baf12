package app.observe;

// Stand-in for a Crashlytics data-collection observer: its owner and the flag it carries.
public final class ValueObserver {
    public final int kind;
    public final Object owner;
    public final Boolean value;

    public ValueObserver(int kind, Object owner, Boolean value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }
}
