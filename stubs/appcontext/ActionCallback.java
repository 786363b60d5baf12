package appcontext;

// Stand-in for FirebaseUI's continuation that passes the sign-in response on.
public final class ActionCallback {
    public final Object value;
    public final int kind;

    public ActionCallback(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
